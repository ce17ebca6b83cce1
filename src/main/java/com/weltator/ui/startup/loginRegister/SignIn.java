package com.weltator.ui.startup.loginRegister;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;

import widgets.MessageBar;

import network.NetworkUtils;

import app.music.FormRequest;

import app.playback.DispatchHolder;

import app.stats.SignInResults;
import app.stats.FetchResponseListener;

import requests.RetryPolicy;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.session.z_2;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.G_2;
import androidx.fragment.app.H_2;

import api.ApiClient;
import api.ApiDescriptor;
import api.ApiOptions;
import api.ApiOptionsHolder;
import api.ClientSettings;

import app.signin.callbacks.OtpRequest;
import app.signin.callbacks.SignInRequest;
import app.signin.callbacks.CacheEdit;
import app.signin.callbacks.ErrorCallback;
import app.signin.callbacks.SignInCallback;
import app.signin.callbacks.CountryCodeCallback;
import app.signin.callbacks.LoginPaymentCallback;
import app.signin.callbacks.IpApiResponseCallback;
import app.signin.callbacks.SignInClickListener;

import auth.SignInResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.Welcome;

import base.BaseActivity;

import helpers.LifecycleWatcher;
import helpers.ToastHelper;

import java.io.PrintStream;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import registry.ApiEntries;

import services.SpanListener;

public class SignIn extends BaseActivity {
    public EditText mobileEditText;
    public EditText passwordEditText;
    public String googleName;
    public String googleId;
    public Button signInButton;
    public Button gmailSignInButton;
    public String username;
    public LifecycleWatcher lifecycleWatcher;
    public TextView dataErrorText;
    public ImageView passwordToggle;
    public SignIn activity;
    public RelativeLayout signInLayout;
    public Button offlineButton;
    public double latitude = 0.0d;
    public boolean passwordVisible = false;
    public boolean loginInProgress = false;
    public String loginMode;
    public MessageBar messageBar;
    public static FrameLayout fragmentContainer;
    public static H_2 fragmentManager;
    public static ScrollView rootScrollView;
    public String googleToken;
    public double longitude = 0.0d;
    public String statusMessage = AppConstants.emptyConstant;
    public long lastBackPressTime = 0;
    public long requestStartTime = 0;
    public long requestEndTime = 0;
    public long requestDuration = 0;
    public String resultMessage = this.statusMessage;
    public ApiClient apiClient;
    public String password;
    public String appVersion;
    public String ipCountryCode;

    public static void handleLoginResponse(SignIn signIn, JSONObject response, boolean isPaidUser, String source) throws JSONException {
        if (isPaidUser) {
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
            PrintStream printStream = System.out;
            printStream.println("System.out.println SignIn_Login  case1" + source + "--" + isPaidUser + "valid_user " + response.getString("user_id") + " " + response.getString("user_id") + " " + response.getString("user_name") + " " + response.getString("user_mobile") + " " + response.getString("user_email") + " " + response.getString("user_country") + " " + response.getString("user_language") + " " + response.getString("address") + " " + (response.getString("access_token").isEmpty() ? "" : "***"));
            String stringPref = PtcPreferences.getStringPref(PtcPlayApplication.appContext, "user_id", AppConstants.emptyConstant);
            if (!stringPref.isEmpty()) {
                printStream.println("System.out.println SignIn_Login  case1 " + source + "--" + isPaidUser + "valid_user " + stringPref);
                signIn.startActivity(new Intent(signIn.activity, HomeActivity.class).setFlags(32768));
                signIn.finish();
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
        System.out.println("System.out.println SignIn_Login  case2  " + source + "--" + isPaidUser + "valid_user " + response.getString("user_id") + " " + response.getString("user_id") + " " + response.getString("user_name") + " " + response.getString("user_mobile") + " " + response.getString("user_email") + " " + response.getString("user_country") + " " + response.getString("user_language") + " " + response.getString("address") + " " + (response.getString("access_token").isEmpty() ? "" : "***"));
        signIn.startActivity(new Intent(signIn.activity, InAppBillingActivity.class));
        signIn.finish();
        signIn.signInButton.setEnabled(true);
        signIn.gmailSignInButton.setEnabled(true);
    }

    public static void validateAndLogin(SignIn signIn) {
        try {
            if (NetworkUtils.isConnected()) {
                if (signIn.username.trim().isEmpty()) {
                    MessageBar usernameMessage = MessageBar.make(signIn.signInLayout, signIn.getResources().getString(R.string.enter_username), 0);
                    signIn.messageBar = usernameMessage;
                    usernameMessage.show();
                    signIn.signInButton.setEnabled(true);
                } else if (signIn.password.trim().isEmpty()) {
                    MessageBar passwordMessage = MessageBar.make(signIn.signInLayout, signIn.getResources().getString(R.string.enter_pswd), 0);
                    signIn.messageBar = passwordMessage;
                    passwordMessage.show();
                    signIn.signInButton.setEnabled(true);
                } else {
                    String str = signIn.password;
                    if (str == null || str.equals("")) {
                        MessageBar missingPasswordMessage = MessageBar.make(signIn.signInLayout, signIn.getString(R.string.enter_pswd), 0);
                        signIn.messageBar = missingPasswordMessage;
                        missingPasswordMessage.show();
                        signIn.signInButton.setEnabled(true);
                        return;
                    }
                    signIn.loginWithPassword(AppConstants.mobileOtpUrl, signIn.password);
                }
            } else {
                MessageBar networkMessage = MessageBar.make(signIn.signInLayout, signIn.getResources().getString(R.string.network_toast), 0);
                signIn.messageBar = networkMessage;
                networkMessage.show();
                signIn.signInButton.setEnabled(true);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            signIn.signInButton.setEnabled(true);
        }
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
        if (intent != null && i2 == 5) {
            SignInResult signInResult = SignInResults.fromIntent(intent);
            Status status = signInResult.status;
            if (status.g()) {
                GoogleSignInAccount googleSignInAccount = signInResult.account;
                this.googleName = googleSignInAccount.e;
                this.username = googleSignInAccount.d;
                this.googleId = googleSignInAccount.b;
                this.googleToken = googleSignInAccount.c;
                LoadingDialogHelper.with(this).show(true);
                SignInRequest signInRequest = new SignInRequest(this, AppConstants.registrationUrl, new DispatchHolder(this), new ErrorCallback(this, 1), this.username, this.password);
                CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(signInRequest);
                CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(this);
                signInRequest.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
                return;
            }
            System.out.println("google status : " + status);
            ToastHelper.show(this, "" + status);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        try {
            rootScrollView.setVisibility(0);
            fragmentContainer.setVisibility(8);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - this.lastBackPressTime < 1000) {
                this.lastBackPressTime = SystemClock.elapsedRealtime();
                return;
            }
            G_2 homeFragmentManager = HomeActivity.fragmentManager;
            if (homeFragmentManager.C() > 0) {
                homeFragmentManager.N();
                rootScrollView.setVisibility(0);
                fragmentContainer.setVisibility(8);
                return;
            }
            super.finish();
        } catch (Exception e2) {
            Logger.printError("backstack issue ", e2, System.out);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        getWindow().setFlags(8192, 8192);
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_signin);
        String str = AppConstants.emptyConstant;
        this.ipCountryCode = getSharedPreferences("PTCSHAREDPREFERENCE", 0).getString("ipCountryCode", str);
        if (this.ipCountryCode.isEmpty()) {
            LoadingDialogHelper.with(this).show(false);
            CountryCodeCallback countryCodeCallback = new CountryCodeCallback(this);
            LoginPaymentCallback loginPaymentCallback = new LoginPaymentCallback(this);
            FormRequest formSubmitRequest = new FormRequest(0, "http://ip-api.com/json", countryCodeCallback, loginPaymentCallback, 5);
            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(formSubmitRequest);
            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(this);
            formSubmitRequest.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
        }
        this.signInLayout = (RelativeLayout) findViewById(R.id.signInRl);
        this.dataErrorText = (TextView) findViewById(R.id.dataErrormsgTv);
        this.offlineButton = (Button) findViewById(R.id.offlineButton);
        this.dataErrorText.setVisibility(8);
        this.offlineButton.setVisibility(8);
        if (Welcome.locationClient == null) {
            ApiDescriptor defaultApi = ApiEntries.defaultApi;
            ApiOptions apiOptions = ApiOptionsHolder.none;
            ClientSettings settings = ClientSettings.DEFAULT;
            ApiDescriptor apiDescriptor = SpanListener.apiDescriptor;
            Welcome.locationClient = new SpanListener(this, this, apiDescriptor, apiOptions, settings);
        }
        this.lifecycleWatcher = new LifecycleWatcher(this, this);
        this.appVersion = "14.03";
        this.activity = this;
        this.mobileEditText = (EditText) findViewById(R.id.mobileED);
        this.passwordEditText = (EditText) findViewById(R.id.passwordED);
        this.mobileEditText.requestFocus();
        this.passwordEditText.setHint("Password");
        this.signInButton = (Button) findViewById(R.id.signIn);
        this.signInButton.setOnClickListener(new SignInClickListener(this, 0));
        ((TextView) findViewById(R.id.forgotPassword)).setOnClickListener(new SignInClickListener(this, 1));
        this.gmailSignInButton = (Button) findViewById(R.id.gmailSignIn);
        this.gmailSignInButton.setOnClickListener(new SignInClickListener(this, 3));
        fragmentManager = l0();
        this.appVersion = "14.03";
        ScrollView scrollView = (ScrollView) findViewById(R.id.rootScrollView);
        rootScrollView = scrollView;
        scrollView.setVisibility(0);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fragmentContainer);
        fragmentContainer = frameLayout;
        frameLayout.setVisibility(8);
        ((TextView) findViewById(R.id.messageTV)).setOnClickListener(new SignInClickListener(this, 2));
        this.passwordToggle = (ImageView) findViewById(R.id.passwordToggle);
        this.lifecycleWatcher.callback = new SignInCallback(this);
        this.passwordToggle.setOnClickListener(new SignInClickListener(this, 4));
        this.offlineButton.setOnClickListener(new SignInClickListener(this, 5));
        this.mobileEditText.addTextChangedListener(new CacheEdit(this, 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.lifecycleWatcher.start();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.lifecycleWatcher.stop();
    }

    public final void loginWithEmail(String str, String str2, String str3) {
        LoadingDialogHelper.with(this).show(true);
        SignInRequest signInRequest = new SignInRequest(this, str, new z_2(this, str3), new FetchResponseListener(this, 8), str2, str3);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(signInRequest);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(this);
        signInRequest.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
    }

    public final void loginWithPassword(String str, String str2) {
        LoadingDialogHelper.with(this).show(true);
        OtpRequest otpRequest = new OtpRequest(this, str, new LoginPaymentCallback(this), new IpApiResponseCallback(this), str2);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(otpRequest);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(this);
        otpRequest.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
    }
}
