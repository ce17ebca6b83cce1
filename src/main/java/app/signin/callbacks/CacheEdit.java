package app.signin.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltator.ui.startup.loginRegister.SignIn;

/**
 * Watches the mobile-number field of the sign-in screen (kind 0): once a number is entered, the
 * toggle icon may switch to OTP mode; while the field is empty it runs the usual checks instead.
 */
public final class CacheEdit implements TextWatcher {
    public final int kind;
    public final SignIn signIn;

    public CacheEdit(SignIn signIn, int kind) {
        this.kind = kind;
        this.signIn = signIn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.signIn.hasUsername = !s.toString().trim().isEmpty();
    }
}
