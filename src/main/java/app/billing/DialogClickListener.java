/*
 * Click listener that cancels the Dialog it was built with. The int mode is stored, but every
 * branch of onClick, including default, runs the same steps, so all mode values behave alike.
 */
package app.billing;

import android.app.Dialog;
import android.view.View;

import checks.Checks;

import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

public final class DialogClickListener implements View.OnClickListener {

    public final int mode;
    public final Dialog dialog;

    /**
     * Both fields are final, so each listener stays tied to one dialog for its whole life.
     */
    public DialogClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0: {
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Dialog dialog = this.dialog;
                Checks.checkNotNullParameter(dialog, "$dialog");
                // cancel() rather than dismiss() means any cancel listener set on the dialog also
                // runs before the dialog is dismissed.
                dialog.cancel();
                return;
            }

            case 1:{
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Dialog dialog = this.dialog;
                Checks.checkNotNullParameter(dialog, "$dialog");
                dialog.cancel();
                return;
            }
            case 2: {
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Dialog dialog = this.dialog;
                Checks.checkNotNullParameter(dialog, "$dialog");
                dialog.cancel();
                return;
            }
            default: {
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Dialog dialog = this.dialog;
                Checks.checkNotNullParameter(dialog, "$dialog");
                dialog.cancel();
                return;
            }
        }
    }
}
