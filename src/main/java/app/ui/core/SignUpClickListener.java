/*
 * Handles every clickable control of the sign-up screen, one listener instance per kind. The
 * controls are the terms checkbox, the terms link, form submission, and navigation to sign-in,
 * country selection or the welcome screen. Submission debounces taps with the activity's
 * lastClickTime, requires a known location and checks the fields in a fixed order. When every
 * check passes, it copies the values onto the activity and calls requestRegistration. Every
 * rejected submission except a debounced tap sets submitButton enabled.
 */
package app.ui.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.startup.SignUp;
import com.weltator.ui.startup.Welcome;
import com.weltator.ui.startup.country.CountryActivity;
import com.weltator.ui.startup.loginRegister.SignIn;

import java.io.PrintStream;
import java.util.HashMap;

import activitycompat.PermissionCompat;
import connectivity.NetworkUtils;
import contextcompat.ContextPermissions;
import feedback.MessageBar;
import logging.AppLogger;
import toast.ToastHelper;

public final class SignUpClickListener implements View.OnClickListener {
    /**
     * 0 is the terms checkbox, 1 the terms link, 2 submit, 3 the sign-in link, 4 and 5 the country
     * picker, and any other value returns to Welcome.
     */
    public final int kind;
    public final SignUp signUpActivity;

    public SignUpClickListener(SignUp signUp, int kind) {
        this.kind = kind;
        this.signUpActivity = signUp;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    SignUp signUp = this.signUpActivity;
                    // termsAccepted is the last flag the submit path checks. The background
                    // switches between two drawables to show the new state.
                    if (!signUp.termsAccepted) {
                        signUp.termsAccepted = true;
                        signUp.termsCheck.setBackgroundResource(2131231661);
                    } else {
                        signUp.termsAccepted = false;
                        signUp.termsCheck.setBackgroundResource(2131231662);
                    }
                    return;
                }
            case 1:
                {
                    Context context = this.signUpActivity;
                    // The page opens in whichever app handles ACTION_VIEW for the link. If none is
                    // installed, ActivityNotFoundException is caught and a toast is shown.
                    try {
                        Uri uri = Uri.parse("http://terms.example/terms-and-condition/");
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.show(context, "No Supporting App found on Device");
                    }
                    return;
                }
            case 2:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    SignUp signUp = this.signUpActivity;
                    // A tap within 900 ms of the last recorded one is ignored
                    if (elapsedRealtime - signUp.lastClickTime < 900L) {
                        // Even an ignored tap updates lastClickTime. With the last accepted tap at
                        // 10000 ms, taps at 10500 and 11200 are both dropped, and the next tap
                        // passes only at 12100 or later.
                        signUp.lastClickTime = SystemClock.elapsedRealtime();
                    } else {
                        signUp.lastClickTime = elapsedRealtime;
                        // countryHelper.reset() runs on every accepted tap, before the location
                        // check.
                        signUp.countryHelper.reset();
                        // A coordinate of exactly 0.0 counts as no location, so a fix on the
                        // equator or on the prime meridian also takes the permission branch.
                        if (signUp.latitude != 0.0 && signUp.longitude != 0.0) {
                            String name = signUp.nameField.getText().toString();
                            String mobile = signUp.mobileField.getText().toString();
                            String email = signUp.emailField.getText().toString();
                            String password = signUp.passwordField.getText().toString();
                            String confirmPassword = signUp.confirmPasswordField.getText().toString();
                            try {
                                // Connectivity is checked first. When offline, no field is
                                // validated and only the offline message is shown.
                                if (NetworkUtils.isOnline()) {
                                    // Checks stop at the first failure, in this order: empty name,
                                    // email or mobile; mobile shorter than 3; password empty or
                                    // shorter than 4; passwords differ; no country code; the
                                    // activity's name and email checks; then terms. Trimmed text
                                    // is used, so "abc " counts as 3 characters and is rejected.
                                    if (name.trim().isEmpty()) {
                                        MessageBar messageBar = MessageBar.make(signUp.rootLayout,
                                                signUp.getResources().getString(2132017785), 0);
                                        messageBar.show();
                                        signUp.submitButton.setEnabled(true);
                                    } else if (email.trim().isEmpty()) {
                                        MessageBar messageBar = MessageBar.make(signUp.rootLayout,
                                                signUp.getResources().getString(2132017379), 0);
                                        messageBar.show();
                                        signUp.submitButton.setEnabled(true);
                                    } else if (mobile.trim().isEmpty()) {
                                        MessageBar messageBar = MessageBar.make(signUp.rootLayout,
                                                signUp.getResources().getString(2132017825), 0);
                                        messageBar.show();
                                        signUp.submitButton.setEnabled(true);
                                    } else if (mobile.trim().length() < 3) {
                                        MessageBar messageBar = MessageBar.make(signUp.rootLayout,
                                                signUp.getResources().getString(2132017824), 0);
                                        messageBar.show();
                                        signUp.submitButton.setEnabled(true);
                                    } else if (password.trim().isEmpty()) {
                                        MessageBar messageBar = MessageBar.make(signUp.rootLayout,
                                                signUp.getResources().getString(2132017812), 0);
                                        messageBar.show();
                                        signUp.submitButton.setEnabled(true);
                                    } else if (password.trim().length() < 4) {
                                        MessageBar messageBar = MessageBar.make(signUp.rootLayout,
                                                signUp.getResources().getString(2132017811), 0);
                                        messageBar.show();
                                        signUp.submitButton.setEnabled(true);
                                    } else if (!password.trim().equals(confirmPassword.trim())) {
                                        MessageBar messageBar = MessageBar.make(signUp.rootLayout,
                                                signUp.getResources().getString(2132017813), 0);
                                        messageBar.show();
                                        signUp.submitButton.setEnabled(true);
                                    } else if (signUp.countryCodeText.getText().toString().isEmpty()) {
                                        MessageBar messageBar = MessageBar.make(signUp.rootLayout,
                                                signUp.getResources().getString(2132017879), 0);
                                        messageBar.show();
                                        signUp.submitButton.setEnabled(true);
                                    } else if (signUp.isInvalidName(name)) {
                                        // For a name rejected by isInvalidName or an email
                                        // rejected by validateEmail, this listener shows no
                                        // message itself and only enables the button again.
                                        signUp.submitButton.setEnabled(true);
                                    } else if (!signUp.validateEmail(email.trim())) {
                                        signUp.submitButton.setEnabled(true);
                                    } else if (!signUp.termsAccepted) {
                                        MessageBar messageBar = MessageBar.make(signUp.rootLayout,
                                                signUp.getResources().getString(2132017184), 0);
                                        messageBar.show();
                                        signUp.submitButton.setEnabled(true);
                                    } else {
                                        // The mobile is the country code text joined to the raw
                                        // mobile field, so "+1" and "2345" give "+12345". Unlike
                                        // the checks, this uses the text untrimmed.
                                        String fullMobile = signUp.countryCodeText.getText().toString()
                                                + signUp.mobileField.getText().toString();
                                        HashMap map = new HashMap<>();
                                        map.put("type", "0");
                                        // Name, email and password are stored as typed, including
                                        // any surrounding spaces, even though the checks above
                                        // used trimmed copies.
                                        map.put("name", name);
                                        map.put("email", email);
                                        map.put("device_type", "android");
                                        map.put("mobile", fullMobile);
                                        map.put("password", password);
                                        String currentLocale = CountryHolder.currentLocale;
                                        PrintStream out = System.out;
                                        out.println("CurrLocale: " + currentLocale);
                                        // Coordinates become text through string concatenation, so
                                        // 12.5 becomes "12.5".
                                        map.put("latitude", "" + signUp.latitude);
                                        map.put("longitude", "" + signUp.longitude);
                                        // country_code comes from the static
                                        // CountryHolder.currentLocale, while ip_CountryCode below
                                        // comes from the activity's countryCode field.
                                        map.put("country_code", currentLocale);
                                        String defaultValue = AppConstants.emptyConstant;
                                        // device_id and language come from the
                                        // "PTCSHAREDPREFERENCE" preferences. They fall back to
                                        // AppConstants.emptyConstant and "en" when unset.
                                        map.put("device_id",
                                                signUp.getSharedPreferences("PTCSHAREDPREFERENCE", 0)
                                                .getString("device_reg_Id", defaultValue));
                                        map.put("address", signUp.address);
                                        map.put("api_version", signUp.appVersion);
                                        map.put("language",
                                                signUp.getSharedPreferences("PTCSHAREDPREFERENCE", 0)
                                                .getString("Language", "en"));
                                        AppLogger.instance.log("url");
                                        String url = AppConstants.registrationUrl;
                                        DebugTrace.trace();
                                        map.put("ip_CountryCode", signUp.countryCode);
                                        // The accepted values are stored on the activity before
                                        // requestRegistration is called with only the registration
                                        // URL.
                                        signUp.mobileValue = fullMobile;
                                        signUp.typeValue = "0";
                                        signUp.nameValue = name;
                                        signUp.emailValue = email;
                                        signUp.passwordValue = password;
                                        // The password stays out of the logged parameters
                                        HashMap loggedParams = new HashMap(map);
                                        loggedParams.remove("password");
                                        out.println("mParams" + loggedParams);
                                        Log.wtf("jdoe", String.valueOf(loggedParams));
                                        Log.i("jdoe", String.valueOf(loggedParams));
                                        Log.d("jdoe", String.valueOf(loggedParams));
                                        signUp.requestRegistration(url);
                                    }
                                } else {
                                    MessageBar messageBar = MessageBar.make(signUp.rootLayout,
                                            signUp.getResources().getString(2132017792), 0);
                                    messageBar.show();
                                    signUp.submitButton.setEnabled(true);
                                }
                            } catch (Exception e) {
                                // Any exception during the checks or while building the values is
                                // printed, and the button is enabled again.
                                e.printStackTrace();
                                signUp.submitButton.setEnabled(true);
                            }
                        } else {
                            // Permission is requested only when both fine and coarse location are
                            // denied, and then for fine location alone, with request code 101. The
                            // message and the button reset follow in either case.
                            if (ContextPermissions.checkSelfPermission(signUp, "android.permission.ACCESS_FINE_LOCATION") != 0
                                    && ContextPermissions.checkSelfPermission(signUp,
                                            "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                                PermissionCompat.requestPermissions(signUp,
                                        new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
                            }
                            MessageBar messageBar = MessageBar.make(signUp.rootLayout,
                                    "Unable to fetch Location.Kindly provide permission and try again!", 0);
                            messageBar.show();
                            signUp.submitButton.setEnabled(true);
                        }
                    }
                    return;
                }
            case 3:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    SignUp signUp = this.signUpActivity;
                    // The sign-in link uses a 1000 ms window and shares lastClickTime with the
                    // submit button. A quick tap on one can therefore cause a tap on the other to
                    // be ignored.
                    if (elapsedRealtime - signUp.lastClickTime < 1000L) {
                        signUp.lastClickTime = SystemClock.elapsedRealtime();
                    } else {
                        signUp.lastClickTime = elapsedRealtime;
                        // finish() removes the sign-up screen, so sign-in replaces it instead of
                        // sitting on top of it.
                        signUp.startActivity(new Intent(signUp, SignIn.class));
                        signUp.finish();
                    }
                    return;
                }
            case 4:
                {
                    Context context = this.signUpActivity;
                    // Kinds 4 and 5 both open CountryActivity without finishing, so back returns
                    // to this screen.
                    context.startActivity(new Intent(context, CountryActivity.class));
                    return;
                }
            case 5:
                {
                    Context context = this.signUpActivity;
                    context.startActivity(new Intent(context, CountryActivity.class));
                    return;
                }
            default:
                {
                    SignUp signUp = this.signUpActivity;
                    // Welcome is started with the application context as the Intent's context, and
                    // then this screen finishes.
                    Context applicationContext = signUp.getApplicationContext();
                    signUp.startActivity(new Intent(applicationContext, Welcome.class));
                    signUp.finish();
                    return;
                }
        }
    }
}
