/*
 * A single listener class serves several views of a PaymentFragment. The action code given at
 * construction decides what a click does: open the terms page in an external viewer, start
 * sign-in, flip the terms-accepted flag together with its checkbox image, or go to the home
 * screen. It reads and writes the fragment's fields directly, so the fragment's views and its
 * message-bar field must exist before the first click.
 */
package app.billing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.weltator.R;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.loginRegister.SignIn;

import messagebar.MessageBar;

// Click handler for the billing fragment; the action code selects what a click does.
public final class FragmentClickListener implements View.OnClickListener {

    public final PaymentFragment fragment;
    /**
     * Codes 0, 1 and 2 pick terms, sign-in and the terms toggle; any other value, negatives
     * included, opens the home screen.
     */
    public final int action;

    public FragmentClickListener(PaymentFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // "View Terms & Conditions" link.
                try {
                    Uri uri = Uri.parse(TERMS_URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    fragment.snackbar = MessageBar.make(fragment.rootLayout,
                            "No Supporting App found on Device", 0);
                    fragment.snackbar.show();
                }
                break;
            }
            case 1: {
                // Opens the sign-in screen.
                FragmentActivity activity = fragment.l();
                Intent intent = new Intent(activity, SignIn.class);
                fragment.startActivity(intent);
                break;
            }
            case 2: {
                // The terms-acceptance checkbox/toggle.
                if (!fragment.termsAccepted) {
                    fragment.termsAccepted = true;
                    fragment.backButton.setBackgroundResource(R.drawable.checkbox);
                } else {
                    fragment.termsAccepted = false;
                    fragment.backButton.setBackgroundResource(R.drawable.uncheckbox);
                }
                break;
            }
            // Reached for every action code outside 0 to 2.
            default: {
                // Opens the home screen.
                FragmentActivity activity = fragment.l();
                Intent intent = new Intent(activity, HomeActivity.class);
                fragment.startActivity(intent);
                break;
            }
        }
    }

    private static final String TERMS_URL = "http://app.example/terms-and-condition/";
}
