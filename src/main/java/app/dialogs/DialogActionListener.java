/*
 * Runs a dialog button action chosen by actionType against a target whose class depends on that
 * number: 0 finishes a HomeActivity, 2 logs out from a MoreFragment, 3 and 4 go back to
 * HomeActivity and finish the current screen, and any other value, 1 included, finishes a
 * PaymentWebViewActivity. The target is cast inside each case, so pairing a number with the wrong
 * target throws ClassCastException on click.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import com.weltator.PtcPlayApplication;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.more.MoreFragment;
import com.weltator.ui.homescreen.footer.more.More_ForgotPasswordFragment;
import com.weltator.ui.homescreen.footer.more.PromoCodeActivity;
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Object target;

    public DialogActionListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (actionType) {
            case 0:
                ((HomeActivity) target).finish();
                return;
            case 2:
                MoreFragment moreFragment = (MoreFragment) target;
                // The step order is start home, clear the preferences, mark the user as not valid,
                // then finish the host.
                moreFragment.startActivity(new Intent(moreFragment.requireContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                // Written after the clear so the false flag is not wiped along with the rest of
                // the preferences.
                PtcPreferences.putBooleanPref(moreFragment.requireContext(), "valid_user", false);
                moreFragment.requireActivity().finish();
                return;
            case 3:
                More_ForgotPasswordFragment more_ForgotPasswordFragment = (More_ForgotPasswordFragment) target;
                // The target serves as the intent's Context and is then finished, so it has to be
                // an activity.
                more_ForgotPasswordFragment.startActivity(new Intent(more_ForgotPasswordFragment, HomeActivity.class));
                more_ForgotPasswordFragment.finish();
                return;
            case 4:
                PromoCodeActivity promoCodeActivity = (PromoCodeActivity) target;
                // An existing home activity is brought forward and the ones above it are dropped.
                promoCodeActivity.startActivity(new Intent(promoCodeActivity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                promoCodeActivity.finish();
                return;
            default:
                ((PaymentWebViewActivity) target).finish();
        }
    }

}
