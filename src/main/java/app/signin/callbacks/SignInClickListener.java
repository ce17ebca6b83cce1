package app.signin.callbacks;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.location.ApiRequest;
import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.MultiParamsRequest;
import app.ui.core.CountryHolder;
import app.ui.core.OtpFormView;

import auth.AuthApi;
import auth.signin.SignInApiHelper;
import auth.signin.SignInClientImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.startup.SignUp;
import com.weltator.ui.startup.loginRegister.SignIn;

import common.NullChecks;

import compat.app.PermissionRequester;
import compat.content.ColorUtils;

import googleapi.Api;
import googleapi.ApiClient;
import googleapi.ApiClientBuilder;

import http.RetryPolicy;

import net.NetworkUtils;

import widget.MessageBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Click handler shared by the sign-in screen's buttons; the type given at construction picks the
 * action.
 */
public final class SignInClickListener implements View.OnClickListener {
   public final int type;
   public final SignIn signIn;

   public SignInClickListener(SignIn signIn, int type) {
      this.type = type;
      this.signIn = signIn;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            // Debounce: a click within 900 ms of the last recorded one is dropped and resets the
            // timer, so rapid repeated taps keep being ignored. For example, taps at 0, 500 and
            // 1300 ms are all dropped because each gap is under 900 ms.
            if (SystemClock.elapsedRealtime() - this.signIn.lastSyncTime < 900L) {
               this.signIn.lastSyncTime = SystemClock.elapsedRealtime();
               return;
            } else {
               // A cached location is used only when it has an address and a non-zero latitude;
               // otherwise a fresh request starts and this click may still see zero coordinates.
               if (!CountryHolder.address.isEmpty() && CountryHolder.latitude != 0.0D) {
                  // Longitude goes into ratio and latitude into rating, matching SignInRequest,
                  // which sends rating as latitude.
                  this.signIn.ratio = CountryHolder.longitude;
                  this.signIn.rating = CountryHolder.latitude;
                  this.signIn.defaultValue = CountryHolder.address;
               } else {
                  this.signIn.connectivityReceiver.requestLocation();
               }

               // Sign-in goes ahead only when both coordinates are non-zero; a location exactly on
               // the equator or the prime meridian is treated as missing.
               if (this.signIn.rating != 0.0D && this.signIn.ratio != 0.0D) {
                  this.signIn.username = this.signIn.usernameField.getText().toString();
                  this.signIn.password = this.signIn.passwordField.getText().toString();
                  if (this.signIn.isLoggedIn) {
                     // These trimmed values are discarded; validateAndLogin works from the raw
                     // username and password stored just above.
                     this.signIn.usernameField.getText().toString().trim().replace((char)160, ' ');
                     this.signIn.passwordField.getText().toString().trim().replace((char)160, ' ');
                     SignIn.validateAndLogin(this.signIn);
                  } else {
                     // Non-breaking spaces (char 160) become normal spaces before trimming is
                     // checked, so input made only of them counts as empty.
                     String username = this.signIn.usernameField.getText().toString().trim().replace((char)160, ' ');
                     String password = this.signIn.passwordField.getText().toString().trim().replace((char)160, ' ');

                     try {
                        if (NetworkUtils.isOnline()) {
                           if (username.trim().isEmpty()) {
                              this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_signin_username_empty), 0);
                              this.signIn.snackbar.show();
                              // Each failure path enables the button again so the user can retry.
                              this.signIn.signInButton.setEnabled(true);
                           } else if (password.trim().isEmpty()) {
                              this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_signin_password_empty), 0);
                              this.signIn.snackbar.show();
                              this.signIn.signInButton.setEnabled(true);
                           } else if (password.equals("")) {
                              this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, this.signIn.getString(R.string.str_signin_password_empty), 0);
                              this.signIn.snackbar.show();
                              this.signIn.signInButton.setEnabled(true);
                           } else {
                              this.signIn.loginWithEmail(AppConstants.loginUrl, username, password);
                           }
                        } else {
                           this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_noInternet_error), 0);
                           this.signIn.snackbar.show();
                           this.signIn.signInButton.setEnabled(true);
                        }
                     } catch (Exception exception) {
                        exception.printStackTrace();
                        this.signIn.signInButton.setEnabled(true);
                     }
                  }
               } else {
                  // Permission is requested only when both fine and coarse location are denied;
                  // with coarse alone granted, only the message is shown.
                  if (ColorUtils.checkPermission(this.signIn, "android.permission.ACCESS_FINE_LOCATION") != 0 && ColorUtils.checkPermission(this.signIn, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                     PermissionRequester.requestPermissions(this.signIn, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
                  }

                  this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, "Unable to fetch Location.Kindly provide permission and try again!", 0);
                  this.signIn.snackbar.show();
                  this.signIn.signInButton.setEnabled(true);
               }

               return;
            }
         case 1:
            if (SystemClock.elapsedRealtime() - this.signIn.lastBackPressTime < 900L) {
               this.signIn.lastBackPressTime = SystemClock.elapsedRealtime();
               return;
            } else {
               this.signIn.startActivity(new Intent(this.signIn, SignUp.class));
               this.signIn.finish();
               return;
            }
         case 2:
            // Same 900 ms debounce, with its own timestamp for this button.
            if (SystemClock.elapsedRealtime() - this.signIn.lastLoadTime < 900L) {
               this.signIn.lastLoadTime = SystemClock.elapsedRealtime();
               return;
            } else {
               OtpFormView otpFormView = new OtpFormView();
               String tag = OtpFormView.class.getName();
               FragmentManager fm = SignIn.fragmentManager;
               if (fm != null) {
                  // Reuses an OtpFormView already on the back stack; a new one is added only when
                  // none could be popped.
                  boolean fragmentPopped = fm.popBackStackImmediate(tag, 0);
                  SignIn.contentScroll.setVisibility(View.GONE);
                  SignIn.overlayFrame.setVisibility(View.VISIBLE);
                  if (!fragmentPopped) {
                     FragmentTransaction fragmentTransaction = fm.beginTransaction();
                     fragmentTransaction.add(R.id.frame, otpFormView, tag);
                     fragmentTransaction.addToBackStack(tag);
                     // State-loss commit allows the transaction even after the activity has saved
                     // its state.
                     fragmentTransaction.commitAllowingStateLoss();
                  }
               }

               return;
            }
         case 3:
            if (SystemClock.elapsedRealtime() - this.signIn.lastPollTime < 900L) {
               this.signIn.lastPollTime = SystemClock.elapsedRealtime();
               return;
            } else {
               if (!CountryHolder.address.isEmpty() && CountryHolder.latitude != 0.0D) {
                  this.signIn.ratio = CountryHolder.longitude;
                  this.signIn.rating = CountryHolder.latitude;
                  this.signIn.defaultValue = CountryHolder.address;
               } else {
                  this.signIn.connectivityReceiver.requestLocation();
               }

               if (NetworkUtils.isOnline()) {
                  // Fixed coordinates overwrite the cached or fetched location for Google sign-in
                  // whenever the device is online.
                  this.signIn.rating = 28.5485816D;
                  this.signIn.ratio = 77.2677698D;
                  this.signIn.getString(R.string.default_web_client_id);
                  GoogleSignInOptions gsoDefault = GoogleSignInOptions.DEFAULT_SIGN_IN;
                  // These collections are discarded; only the copies built below are used.
                  new HashSet<>();
                  new HashMap<>();
                  NullChecks.requireNotNull(gsoDefault);
                  HashSet<Scope> scopes = new HashSet<>(gsoDefault.scopes);
                  String clientId = gsoDefault.clientId;
                  Account account = gsoDefault.account;
                  String hostedDomain = gsoDefault.hostedDomain;
                  HashMap optionsExtensions = GoogleSignInOptions.extensionsToMap(gsoDefault.extensions);
                  String logSessionId = gsoDefault.logSessionId;
                  String serverClientId = this.signIn.getResources().getString(R.string.default_web_client_id);
                  NullChecks.requireNonEmpty(serverClientId);
                  boolean sameClientId;
                  // A preset client id must equal the server client id, otherwise requireArgument
                  // rejects the options; none set counts as matching.
                  if (clientId != null) {
                     sameClientId = clientId.equals(serverClientId);
                  } else {
                     sameClientId = true;
                  }

                  NullChecks.requireArgument("two different server client ids provided", sameClientId);
                  // Email and OpenID scopes are always requested; the full games scope takes the
                  // place of the lite one when both are present.
                  scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
                  scopes.add(GoogleSignInOptions.SCOPE_OPENID);
                  if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES) && scopes.contains(GoogleSignInOptions.SCOPE_GAMES_LITE)) {
                     scopes.remove(GoogleSignInOptions.SCOPE_GAMES_LITE);
                  }

                  // OpenID is added again here; since the set already holds it, this has no
                  // effect.
                  if (account == null || !scopes.isEmpty()) {
                     scopes.add(GoogleSignInOptions.SCOPE_OPENID);
                  }

                  ArrayList scopeList = new ArrayList(scopes);
                  // Builds options that request an ID token for the server client id while keeping
                  // the default account, extensions and auth-code flags.
                  GoogleSignInOptions gso = new GoogleSignInOptions(3, scopeList, account, true, gsoDefault.isServerAuthCodeRequested, gsoDefault.forceCodeForRefreshToken, serverClientId, hostedDomain, optionsExtensions, logSessionId);
                  ApiClientBuilder signInClientBuilder = new ApiClientBuilder(this.signIn);
                  Api googleSignInApi = AuthApi.api;
                  NullChecks.requireNotNull(googleSignInApi, "Api must not be null");
                  signInClientBuilder.optionsMap.put(googleSignInApi, gso);
                  var baseClientBuilder = googleSignInApi.clientBuilder;
                  NullChecks.requireNotNull(baseClientBuilder, "Base client builder must not be null");
                  List clients = baseClientBuilder.getImpliedScopes(gso);
                  signInClientBuilder.clientList.addAll(clients);
                  signInClientBuilder.clientTypes.addAll(clients);
                  this.signIn.signInClient = signInClientBuilder.build();
                  ApiClient signInClient = this.signIn.signInClient;
                  Context context = signInClient.getContext();
                  SignInClientImpl signInClientImsetp = (SignInClientImpl)signInClient.getClient(AuthApi.clientKey);
                  GoogleSignInOptions options = signInClientImsetp.options;
                  Intent signInIntent = SignInApiHelper.getSignInIntent(context, options);
                  // The result returns to SignIn with request code 5.
                  this.signIn.startActivityForResult(new Intent(signInIntent), 5);
               } else {
                  this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_noInternet_error), 0);
                  this.signIn.snackbar.show();
                  this.signIn.registerButton.setEnabled(true);
               }

               return;
            }
         case 4:
            if (!NetworkUtils.isOnline()) {
               this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_noInternet_error), 0);
               this.signIn.snackbar.show();
               this.signIn.signInButton.setEnabled(true);
               return;
            }

            // With isLoading set this button toggles between password and OTP mode; entering OTP
            // mode also sends the OTP.
            if (this.signIn.isLoading) {
               if (!this.signIn.isLoggedIn) {
                  this.signIn.isLoggedIn = true;
                  // The password field is cleared so the OTP is typed into an empty field.
                  this.signIn.passwordField.setText("");
                  this.signIn.passwordToggleIcon.setBackgroundResource(R.drawable.signin_toggle_close);
                  this.signIn.passwordField.setHint("Enter OTP");
                  this.signIn.signInButton.setText("Verify OTP");
                  String username = this.signIn.usernameField.getText().toString().trim().replace((char)160, ' ');
                  LoadingDialogHelper.getDialog(this.signIn).setLoading(true);
                  SignInCallback responseCallback = new SignInCallback(this.signIn);
                  CountryCodeCallback errorCallback = new CountryCodeCallback(this.signIn);
                  ApiRequest apiRequest = new ApiRequest(this.signIn, AppConstants.sendOtpUrl, responseCallback, errorCallback, username, 3);
                  CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(apiRequest);
                  CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(this.signIn);
                  // One retry with a 5000 ms timeout and a backoff multiplier of 1.0, so the retry
                  // waits the same time again.
                  apiRequest.retryPolicy = new RetryPolicy(1.0F, 5000, 1);
               } else {
                  // Leaving OTP mode only restores the password form; no request is sent.
                  this.signIn.isLoggedIn = false;
                  this.signIn.passwordToggleIcon.setBackgroundResource(R.drawable.signin_toggle);
                  this.signIn.passwordField.setHint("Enter Password");
                  this.signIn.signInButton.setText("SIGN IN");
               }
            } else {
               this.signIn.username = this.signIn.usernameField.getText().toString();
               this.signIn.password = this.signIn.passwordField.getText().toString();
               this.signIn.usernameField.getText().toString().trim().replace((char)160, ' ');
               this.signIn.passwordField.getText().toString().trim().replace((char)160, ' ');
               SignIn.validateAndLogin(this.signIn);
            }
            break;
         default:
            if (!NetworkUtils.isOnline()) {
               this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_noInternet_error), 0);
               this.signIn.snackbar.show();
               this.signIn.signInButton.setEnabled(true);
               return;
            }

            // The toggle is disabled while a resend is in progress, so the mode cannot change
            // mid-request.
            this.signIn.passwordToggleIcon.setEnabled(false);
            this.signIn.passwordField.setText("");
            LoadingDialogHelper.getDialog(this.signIn).setLoading(true);
            IpApiResponseCallback resendResponseCallback = new IpApiResponseCallback(this.signIn);
            ErrorCallback resendErrorCallback = new ErrorCallback(this.signIn, 0);
            MultiParamsRequest resendRequest = new MultiParamsRequest(this.signIn, AppConstants.resendOtpUrl, resendResponseCallback, resendErrorCallback, 24);
            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(resendRequest);
            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(this.signIn);
            // Same retry policy as the send-OTP request: one retry after 5000 ms.
            resendRequest.retryPolicy = new RetryPolicy(1.0F, 5000, 1);
      }

   }
}
