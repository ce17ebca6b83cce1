/*
 * Moves the user from the welcome screen to sign-in for kind 0, or to sign-up for any other kind.
 * Each tap plays the activity's fade animation on the clicked view, starts the next screen and
 * finishes Welcome, so back does not return to it.
 */
package app.ui.core;

import android.content.Intent;
import android.view.View;

import com.weltator.ui.startup.SignUp;
import com.weltator.ui.startup.Welcome;
import com.weltator.ui.startup.loginRegister.SignIn;

public final class WelcomeClickListener implements View.OnClickListener {
    /**
     * 0 opens SignIn, and every other value opens SignUp.
     */
    public final int kind;
    public final Welcome welcomeActivity;

    public WelcomeClickListener(Welcome welcome, int kind) {
        this.kind = kind;
        this.welcomeActivity = welcome;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    Welcome welcome = this.welcomeActivity;
                    view.startAnimation(welcome.fadeAnimation);
                    welcome.startActivity(new Intent(welcome, SignIn.class));
                    welcome.finish();
                    return;
                }
            default:
                {
                    Welcome welcome = this.welcomeActivity;
                    view.startAnimation(welcome.fadeAnimation);
                    welcome.startActivity(new Intent(welcome, SignUp.class));
                    welcome.finish();
                    return;
                }
        }
    }
}
