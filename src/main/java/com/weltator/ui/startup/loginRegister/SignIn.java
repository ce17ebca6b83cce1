/*
 * Drives the sign-in screen: onCreate binds the views, gives each clickable view a
 * SignInClickListener chosen by an int, and queues an IP lookup when no country code is cached. A
 * user name and password, or a Google account result, go out as Volley requests through the shared
 * CustomVolleyRequestQueue, each behind a progress dialog and the same retry policy, and the
 * callbacks given to each request receive the reply asynchronously. handleLoginResponse stores the
 * account fields from a server reply in PtcPreferences and then opens either the home screen or
 * the billing screen. The static view and fragment-manager fields set in onCreate are read by
 * onBackPressed, which switches between the scroll content and the fragment overlay.
 */
package com.weltator.ui.startup.loginRegister;

import app.music.FormRequest;

import app.playback.DispatchHolder;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.signin.callbacks.OtpRequest;
import app.signin.callbacks.SignInRequest;
import app.signin.callbacks.CacheEdit;
import app.signin.callbacks.ErrorCallback;
import app.signin.callbacks.SignInCallback;
import app.signin.callbacks.CountryCodeCallback;
import app.signin.callbacks.LoginPaymentCallback;
import app.signin.callbacks.LoginCallback;
import app.signin.callbacks.IpApiResponseCallback;
import app.signin.callbacks.SignInClickListener;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.Welcome;

import androidx.appcompat.app.AppCompatActivity;

import com.weltator.util.MyToast;

import helpers.LocationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SignIn extends AppCompatActivity {
    public EditText usernameField;
    public EditText passwordField;
    public String googleName;
    public String googleId;
    public Button signInButton;
    public Button gmailSignInButton;
    public String username;
    public LocationHelper locationHelper;
    public TextView errorText;
    public ImageView passwordToggleIcon;
    /**
     * Self-reference set in onCreate, used as the Intent context when handleLoginResponse starts
     * the next activity from a static method.
     */
    public SignIn activity;
    public RelativeLayout rootLayout;
    public Button retryButton;
    /**
     * Stays 0.0, as does longitude, until code outside this file assigns a location.
     */
    public double latitude = 0.0d;
    public boolean isOtpMode = false;
    // a user name has been entered, so the toggle icon may switch to OTP mode
    public boolean hasUsername = false;
    public String loginMode;
    public Snackbar snackbar;
    /**
     * Static, so every SignIn instance shares it; onCreate overwrites it along with
     * fragmentManager and contentScroll, and onBackPressed reads all three.
     */
    public static FrameLayout overlayFrame;
    public static FragmentManager fragmentManager;
    public static ScrollView contentScroll;
    public String googleToken;
    public double longitude = 0.0d;
    public String address = AppConstants.emptyConstant;
    public String statusMessage = AppConstants.emptyConstant;
    /**
     * Elapsed-realtime stamp that onBackPressed compares against to drop presses arriving within
     * 1000 ms.
     */
    public long lastBackPressTime = 0;
    public long lastSyncTime = 0;
    public long lastLoadTime = 0;
    public long lastPollTime = 0;
    // the last server message, shown again when a later answer can't be read
    public String lastMessage = this.statusMessage;
    public GoogleSignInClient signInClient;
    public String password;
    public String appVersion;
    /**
     * Country code cached in the PTCSHAREDPREFERENCE file; an empty value makes onCreate request
     * it again.
     */
    public String ipCountryCode;

    /**
     * Both branches write the same preference keys. A paid user (isPaidUser true) goes to
     * HomeActivity with the task cleared, while anyone else goes to InAppBillingActivity with the
     * back stack kept. Missing optional fields are stored as the empty strings optString returns,
     * but a missing isPayment or user_id makes getBoolean or getString throw JSONException before
     * anything is stored.
     */
    public static void handleLoginResponse(SignIn signIn, JSONObject response, boolean isPaidUser, String source) throws JSONException {
        if (isPaidUser) {
            // getBoolean and getString throw here if the key is absent, so isPayment and user_id
            // must be in the reply.
            PtcPreferences.putBooleanPref(signIn.getApplicationContext(), "valid_user", true);
            PtcPreferences.putBooleanPref(signIn.getApplicationContext(), "isPayment", response.getBoolean("isPayment"));
            PtcPreferences.putStringPref(signIn.getApplicationContext(), "user_id", response.getString("user_id"));
            PtcPreferences.putStringPref(signIn.getApplicationContext(), "user_name", response.optString("user_name"));
            PtcPreferences.putStringPref(signIn.getApplicationContext(), "mobile", response.optString("user_mobile"));
            PtcPreferences.putStringPref(signIn.getApplicationContext(), "user_email", response.optString("user_email"));
            PtcPreferences.putStringPref(signIn.getApplicationContext(), "user_country", response.optString("user_country"));
            PtcPreferences.putStringPref(signIn.getApplicationContext(), "profile_country", response.optString("user_country"));
            PtcPreferences.putStringPref(signIn.getApplicationContext(), "user_language", response.optString("user_language"));
            PtcPreferences.putStringPref(signIn.getApplicationContext(), "address", response.optString("address"));
            PtcPreferences.putStringPref(signIn.getApplicationContext(), "access_token", response.optString("access_token"));
            // The access token is logged only as *** when non-empty, so it never appears in the
            // output.
            System.out.println("System.out.println SignIn_Login  case1" + source + "--" + isPaidUser + "valid_user " + response.getString("user_id") + " " + response.getString("user_id") + " " + response.optString("user_name") + " " + response.optString("user_mobile") + " " + response.optString("user_email") + " " + response.optString("user_country") + " " + response.optString("user_language") + " " + response.optString("address") + " " + (response.optString("access_token").isEmpty() ? "" : "***"));
            // Reads user_id back through the application context to confirm the write before
            // leaving the screen; if the value is empty, the method returns and stays on this
            // screen.
            String userId = PtcPreferences.getStringPref(PtcPlayApplication.appContext, "user_id", AppConstants.emptyConstant);
            if (!userId.isEmpty()) {
                System.out.println("System.out.println SignIn_Login  case1 " + source + "--" + isPaidUser + "valid_user " + userId);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back
                // from the home screen cannot return to sign-in.
                signIn.startActivity(new Intent(signIn.activity, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                signIn.finish();
                // Buttons are re-enabled after finish because validateAndLogin leaves them
                // disabled or re-enables them itself only on its failure paths.
                signIn.signInButton.setEnabled(true);
                signIn.gmailSignInButton.setEnabled(true);
                return;
            }
            return;
        }
        PtcPreferences.putBooleanPref(signIn.getApplicationContext(), "valid_user", true);
        PtcPreferences.putBooleanPref(signIn.getApplicationContext(), "isPayment", response.getBoolean("isPayment"));
        PtcPreferences.putStringPref(signIn.getApplicationContext(), "user_id", response.getString("user_id"));
        PtcPreferences.putStringPref(signIn.getApplicationContext(), "user_name", response.optString("user_name"));
        PtcPreferences.putStringPref(signIn.getApplicationContext(), "mobile", response.optString("user_mobile"));
        PtcPreferences.putStringPref(signIn.getApplicationContext(), "user_email", response.optString("user_email"));
        PtcPreferences.putStringPref(signIn.getApplicationContext(), "user_country", response.optString("user_country"));
        PtcPreferences.putStringPref(signIn.getApplicationContext(), "profile_country", response.optString("user_country"));
        PtcPreferences.putStringPref(signIn.getApplicationContext(), "user_language", response.optString("user_language"));
        PtcPreferences.putStringPref(signIn.getApplicationContext(), "address", response.optString("address"));
        PtcPreferences.putStringPref(signIn.getApplicationContext(), "access_token", response.optString("access_token"));
        // Unlike case 1, this log line uses getString, so a reply missing any of these keys throws
        // JSONException after the preferences above are already written.
        System.out.println("System.out.println SignIn_Login  case2  " + source + "--" + isPaidUser + "valid_user " + response.getString("user_id") + " " + response.getString("user_id") + " " + response.getString("user_name") + " " + response.getString("user_mobile") + " " + response.getString("user_email") + " " + response.getString("user_country") + " " + response.getString("user_language") + " " + response.getString("address") + " " + (response.getString("access_token").isEmpty() ? "" : "***"));
        // Billing is opened without clearing the task, so this activity's finish is what removes
        // sign-in from the back stack.
        signIn.startActivity(new Intent(signIn.activity, InAppBillingActivity.class));
        signIn.finish();
        signIn.signInButton.setEnabled(true);
        signIn.gmailSignInButton.setEnabled(true);
    }

    /**
     * Checks the network first, then that username and password are non-blank, showing a snackbar
     * and re-enabling the sign-in button on each failure. An exception from any step, including a
     * null username or password in trim, reaches the catch, which also re-enables the button. Only
     * the last branch sends a request, and it passes the password to loginWithPassword with the
     * mobile OTP URL.
     */
    public static void validateAndLogin(SignIn signIn) {
        try {
            if (Helper.isConnected(signIn)) {
                // username and password must already be copied from the fields; this method reads
                // only the String fields, never the EditTexts.
                if (signIn.username.trim().isEmpty()) {
                    signIn.snackbar = Snackbar.make(signIn.rootLayout, signIn.getResources().getString(R.string.enter_username), Snackbar.LENGTH_LONG);
                    signIn.snackbar.show();
                    signIn.signInButton.setEnabled(true);
                } else if (signIn.password.trim().isEmpty()) {
                    signIn.snackbar = Snackbar.make(signIn.rootLayout, signIn.getResources().getString(R.string.enter_pswd), Snackbar.LENGTH_LONG);
                    signIn.snackbar.show();
                    signIn.signInButton.setEnabled(true);
                } else {
                    if (signIn.password == null || signIn.password.equals("")) {
                        signIn.snackbar = Snackbar.make(signIn.rootLayout, signIn.getString(R.string.enter_pswd), Snackbar.LENGTH_LONG);
                        signIn.snackbar.show();
                        signIn.signInButton.setEnabled(true);
                        return;
                    }
                    signIn.loginWithPassword(AppConstants.mobileOtpUrl, signIn.password);
                }
            } else {
                signIn.snackbar = Snackbar.make(signIn.rootLayout, signIn.getResources().getString(R.string.network_toast), Snackbar.LENGTH_LONG);
                signIn.snackbar.show();
                signIn.signInButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            signIn.signInButton.setEnabled(true);
        }
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results with request code 5 and non-null data are handled; any other result is
        // ignored after the super call.
        if (intent != null && requestCode == 5) {
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            Status status = signInResult.getStatus();
            if (status.isSuccess()) {
                GoogleSignInAccount googleSignInAccount = signInResult.getSignInAccount();
                // The Google profile is copied into the fields that the request and later
                // callbacks read, and the e-mail address becomes username.
                this.googleName = googleSignInAccount.getDisplayName();
                this.username = googleSignInAccount.getEmail();
                this.googleId = googleSignInAccount.getId();
                this.googleToken = googleSignInAccount.getIdToken();
                CustomProgress.getInstance(this).openDialog(true);
                // Sent to the registration URL with DispatchHolder and ErrorCallback(this, 1) as
                // its callbacks; the password field is passed unchanged from wherever it was last
                // set.
                SignInRequest signInRequest = new SignInRequest(this, AppConstants.registrationUrl, new DispatchHolder(this), new ErrorCallback(this, 1), this.username, this.password);
                // 5000 ms first timeout, one retry, multiplier 1.0; Volley grows the timeout by
                // timeout × multiplier, so the retry waits 10000 ms, about 15 s in the worst case.
                signInRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addToRequestQueue(signInRequest);
                CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addRequestFinishListener(this);
                return;
            }
            // A failed Google status is only printed and shown as a toast, so the user stays on
            // this screen.
            System.out.println("google status : " + status);
            MyToast.getToast(this, "" + status);
        }
    }

    @Override
    public final void onBackPressed() {
        // Always shows the scroll content and hides the overlay first, so a Back press that closes
        // a fragment also restores the form.
        try {
            contentScroll.setVisibility(View.VISIBLE);
            overlayFrame.setVisibility(View.GONE);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // A press within 1000 ms of the stored stamp refreshes the stamp and does nothing
            // else; e.g. stamp 20000 and now 20500 gives 500 < 1000, so the press is dropped.
            if (elapsedRealtime - this.lastBackPressTime < 1000) {
                this.lastBackPressTime = SystemClock.elapsedRealtime();
                return;
            }
            // Pops one fragment if any are stacked; only with an empty back stack does the
            // activity close.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                contentScroll.setVisibility(View.VISIBLE);
                overlayFrame.setVisibility(View.GONE);
                return;
            }
            super.finish();
        } catch (Exception e) {
            System.out.println("backstack issue " + e);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // FLAG_SECURE is set before the content view exists, so the window is never shown without
        // it; this blocks screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(bundle);
        setContentView(R.layout.activity_signin);
        this.ipCountryCode = getSharedPreferences("PTCSHAREDPREFERENCE", MODE_PRIVATE).getString("ipCountryCode", AppConstants.emptyConstant);
        // The lookup runs only when no code is cached, so a stored country code skips the request
        // and its progress dialog.
        if (this.ipCountryCode.isEmpty()) {
            CustomProgress.getInstance(this).openDialog(false);
            FormRequest formSubmitRequest = new FormRequest(Request.Method.GET, "http://ip-api.com/json", new CountryCodeCallback(this), new LoginPaymentCallback(this), 5);
            formSubmitRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
            CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addToRequestQueue(formSubmitRequest);
            CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addRequestFinishListener(this);
        }
        this.rootLayout = (RelativeLayout) findViewById(R.id.signInRl);
        this.errorText = (TextView) findViewById(R.id.dataErrormsgTv);
        this.retryButton = (Button) findViewById(R.id.offlineButton);
        this.errorText.setVisibility(View.GONE);
        this.retryButton.setVisibility(View.GONE);
        // The fused location client is created only once and stored on Welcome, so later screens
        // reuse the same instance.
        if (Welcome.mFusedLocationClient == null) {
            Welcome.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        // The helper needs its callback, set further down, before onResume starts it.
        this.locationHelper = new LocationHelper(this, this);
        this.appVersion = "14.03";
        this.activity = this;
        this.usernameField = (EditText) findViewById(R.id.mobileED);
        this.passwordField = (EditText) findViewById(R.id.passwordED);
        this.usernameField.requestFocus();
        this.passwordField.setHint("Password");
        this.signInButton = (Button) findViewById(R.id.signIn);
        // Each SignInClickListener gets the int that selects its action: 0 sign in, 2 forgot
        // password, 3 Google, 1 message text, 4 password toggle, 5 retry.
        this.signInButton.setOnClickListener(new SignInClickListener(this, 0));
        ((TextView) findViewById(R.id.forgotPassword)).setOnClickListener(new SignInClickListener(this, 2));
        this.gmailSignInButton = (Button) findViewById(R.id.gmailSignIn);
        this.gmailSignInButton.setOnClickListener(new SignInClickListener(this, 3));
        fragmentManager = getSupportFragmentManager();
        this.appVersion = "14.03";
        contentScroll = (ScrollView) findViewById(R.id.rootScrollView);
        contentScroll.setVisibility(View.VISIBLE);
        overlayFrame = (FrameLayout) findViewById(R.id.fragmentContainer);
        overlayFrame.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.messageTV)).setOnClickListener(new SignInClickListener(this, 1));
        this.passwordToggleIcon = (ImageView) findViewById(R.id.passwordToggle);
        // Location updates from the helper are delivered to SignInCallback, which holds this
        // activity.
        this.locationHelper.callback = new SignInCallback(this);
        this.passwordToggleIcon.setOnClickListener(new SignInClickListener(this, 4));
        this.retryButton.setOnClickListener(new SignInClickListener(this, 5));
        // Watches the user-name field, the input that hasUsername reflects.
        this.usernameField.addTextChangedListener(new CacheEdit(this, 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Location runs from onResume until onStop, so it keeps running while paused but visible.
        this.locationHelper.start();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.locationHelper.stop();
    }

    /**
     * Sends the user name and password to the URL given, with LoginCallback, which also receives
     * the password, and ErrorCallback(this, 1) as callbacks. It uses the same dialog, retry policy
     * and queue registration as the other requests.
     */
    public final void loginWithEmail(String url, String username, String password) {
        CustomProgress.getInstance(this).openDialog(true);
        SignInRequest signInRequest = new SignInRequest(this, url, new LoginCallback(this, password), new ErrorCallback(this, 1), username, password);
        signInRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addToRequestQueue(signInRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addRequestFinishListener(this);
    }

    /**
     * Posts one value, named otp here, which validateAndLogin fills with the typed password.
     * LoginPaymentCallback and IpApiResponseCallback receive the reply.
     */
    public final void loginWithPassword(String url, String otp) {
        CustomProgress.getInstance(this).openDialog(true);
        OtpRequest otpRequest = new OtpRequest(this, url, new LoginPaymentCallback(this), new IpApiResponseCallback(this), otp);
        otpRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addToRequestQueue(otpRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addRequestFinishListener(this);
    }
}
