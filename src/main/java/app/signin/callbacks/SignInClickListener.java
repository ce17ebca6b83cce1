/*
 * Handles every button on the sign-in screen through one listener, with the branch chosen by the
 * type given at construction. 0 signs in with a password, or through validateAndLogin in OTP mode;
 * 1 opens SignUp; 2 shows ForgotPasswordFragment; 3 starts Google sign-in; 4 switches between
 * password and OTP entry or validates; any other type asks the server to resend the OTP. Types 0
 * to 3 ignore a click that comes within 900 ms of the previous one, each keeping its own timestamp
 * field on the screen. Network branches open the progress dialog and queue Volley requests whose
 * callbacks close it again.
 */
package app.signin.callbacks;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.location.ApiRequest;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.CustomProgress;
import com.weltator.network.Helper;
import app.click.MultiParamsRequest;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.startup.FetchLocation;
import com.weltator.ui.startup.ForgotPasswordFragment;
import com.weltator.ui.startup.SignUp;
import com.weltator.ui.startup.loginRegister.SignIn;

import com.google.android.material.snackbar.Snackbar;

public final class SignInClickListener implements View.OnClickListener {
   /**
    * Selects the onClick branch; values other than 0 to 4 reach the resend branch.
    */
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
            // A click within 900 ms of the last one, accepted or not, is dropped, and the
            // timestamp is still refreshed. Example: taps at 0, 500 and 1000 ms handle only the
            // first, since each later tap is under 900 ms from the one before.
            if (SystemClock.elapsedRealtime() - this.signIn.lastSyncTime < 900L) {
               this.signIn.lastSyncTime = SystemClock.elapsedRealtime();
               return;
            } else {
               this.signIn.lastSyncTime = SystemClock.elapsedRealtime();
               // A cached FetchLocation fix is used only when it has a non-empty address and a
               // non-zero latitude; otherwise a new location request is made, and the check below
               // sees whatever coordinates the screen already holds.
               if (!FetchLocation.getAddress().isEmpty() && FetchLocation.getLattitute() != 0.0D) {
                  this.signIn.longitude = FetchLocation.getLongitude();
                  this.signIn.latitude = FetchLocation.getLattitute();
                  this.signIn.address = FetchLocation.getAddress();
               } else {
                  this.signIn.locationHelper.requestLocation();
               }

               // Sign-in is blocked while either coordinate is exactly 0.0, which is the case
               // until some fix has been stored.
               if (this.signIn.latitude != 0.0D && this.signIn.longitude != 0.0D) {
                  this.signIn.username = this.signIn.usernameField.getText().toString();
                  this.signIn.password = this.signIn.passwordField.getText().toString();
                  if (this.signIn.isOtpMode) {
                     this.signIn.usernameField.getText().toString().trim().replace((char)160, ' ');
                     this.signIn.passwordField.getText().toString().trim().replace((char)160, ' ');
                     // In OTP mode the raw field values are stored on the screen, and validation
                     // and the request are left to validateAndLogin.
                     SignIn.validateAndLogin(this.signIn);
                  } else {
                     // trim removes only characters up to code 32, so character 160 at either end
                     // survives trim and becomes a plain space that stays in the value sent.
                     String username = this.signIn.usernameField.getText().toString().trim().replace((char)160, ' ');
                     String password = this.signIn.passwordField.getText().toString().trim().replace((char)160, ' ');

                     try {
                        if (Helper.isConnected(this.signIn)) {
                           // The checks run on trimmed values, so a username or password made only
                           // of spaces is rejected.
                           if (username.trim().isEmpty()) {
                              this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_signin_username_empty), Snackbar.LENGTH_LONG);
                              this.signIn.snackbar.show();
                              // Each early exit sets the sign-in button enabled again, so the user
                              // can retry.
                              this.signIn.signInButton.setEnabled(true);
                           } else if (password.trim().isEmpty()) {
                              this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_signin_password_empty), Snackbar.LENGTH_LONG);
                              this.signIn.snackbar.show();
                              this.signIn.signInButton.setEnabled(true);
                           } else if (password.equals("")) {
                              this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, this.signIn.getString(R.string.str_signin_password_empty), Snackbar.LENGTH_LONG);
                              this.signIn.snackbar.show();
                              this.signIn.signInButton.setEnabled(true);
                           } else {
                              // Only a connected attempt with both values non-blank reaches
                              // loginWithEmail, with the cleaned credentials.
                              this.signIn.loginWithEmail(AppConstants.loginUrl, username, password);
                           }
                        } else {
                           this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_noInternet_error), Snackbar.LENGTH_LONG);
                           this.signIn.snackbar.show();
                           this.signIn.signInButton.setEnabled(true);
                        }
                     } catch (Exception exception) {
                        exception.printStackTrace();
                        // Any exception from the checks or from loginWithEmail is printed, and the
                        // button is enabled again, so the click fails without a message.
                        this.signIn.signInButton.setEnabled(true);
                     }
                  }
               } else {
                  // Permission is requested only when neither fine nor coarse location is granted
                  // (0 is PERMISSION_GRANTED); the location message is shown in both cases.
                  if (ContextCompat.checkSelfPermission(this.signIn, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(this.signIn, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                     ActivityCompat.requestPermissions(this.signIn, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
                  }

                  this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, "Unable to fetch Location.Kindly provide permission and try again!", Snackbar.LENGTH_LONG);
                  this.signIn.snackbar.show();
                  this.signIn.signInButton.setEnabled(true);
               }

               return;
            }
         case 1:
            // Same 900 ms debounce as type 0, tracked in lastBackPressTime.
            if (SystemClock.elapsedRealtime() - this.signIn.lastBackPressTime < 900L) {
               this.signIn.lastBackPressTime = SystemClock.elapsedRealtime();
               return;
            } else {
               this.signIn.lastBackPressTime = SystemClock.elapsedRealtime();
               this.signIn.startActivity(new Intent(this.signIn, SignUp.class));
               // Finishing after starting SignUp takes this screen off the back stack.
               this.signIn.finish();
               return;
            }
         case 2:
            if (SystemClock.elapsedRealtime() - this.signIn.lastLoadTime < 900L) {
               this.signIn.lastLoadTime = SystemClock.elapsedRealtime();
               return;
            } else {
               this.signIn.lastLoadTime = SystemClock.elapsedRealtime();
               ForgotPasswordFragment otpFormView = new ForgotPasswordFragment();
               String tag = ForgotPasswordFragment.class.getName();
               FragmentManager fm = SignIn.fragmentManager;
               if (fm != null) {
                  // A true result means an earlier entry with this tag was brought back by popping
                  // the entries above it; only on false is a new fragment added under the tag.
                  boolean fragmentPopped = fm.popBackStackImmediate(tag, 0);
                  // The scroll content is hidden and the overlay frame shown in both cases; with a
                  // null fragment manager nothing changes at all.
                  SignIn.contentScroll.setVisibility(View.GONE);
                  SignIn.overlayFrame.setVisibility(View.VISIBLE);
                  if (!fragmentPopped) {
                     FragmentTransaction fragmentTransaction = fm.beginTransaction();
                     fragmentTransaction.add(R.id.frame, otpFormView, tag);
                     fragmentTransaction.addToBackStack(tag);
                     // commitAllowingStateLoss lets the commit run even after the activity has
                     // saved its state, at the cost of the transaction possibly being lost on
                     // restore.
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
               this.signIn.lastPollTime = SystemClock.elapsedRealtime();
               // Same cached-location step as type 0, but Google sign-in below goes ahead whatever
               // the coordinates are.
               if (!FetchLocation.getAddress().isEmpty() && FetchLocation.getLattitute() != 0.0D) {
                  this.signIn.longitude = FetchLocation.getLongitude();
                  this.signIn.latitude = FetchLocation.getLattitute();
                  this.signIn.address = FetchLocation.getAddress();
               } else {
                  this.signIn.locationHelper.requestLocation();
               }

               if (Helper.isConnected(this.signIn)) {
                  // Options that request an ID token for the server client id, plus the email.
                  GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                          .requestIdToken(this.signIn.getResources().getString(R.string.default_web_client_id))
                          .requestEmail()
                          .build();
                  // The client is kept on the screen, and request code 5 marks this result when it
                  // comes back to the screen.
                  this.signIn.signInClient = GoogleSignIn.getClient(this.signIn, gso);
                  Intent signInIntent = this.signIn.signInClient.getSignInIntent();
                  this.signIn.startActivityForResult(new Intent(signInIntent), 5);
               } else {
                  this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_noInternet_error), Snackbar.LENGTH_LONG);
                  this.signIn.snackbar.show();
                  // When offline, the Google button is enabled again rather than the sign-in
                  // button.
                  this.signIn.gmailSignInButton.setEnabled(true);
               }

               return;
            }
         case 4:
            // Type 4 has no debounce; when offline it only shows the no-internet message.
            if (!Helper.isConnected(this.signIn)) {
               this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_noInternet_error), Snackbar.LENGTH_LONG);
               this.signIn.snackbar.show();
               this.signIn.signInButton.setEnabled(true);
               return;
            }

            // With a user name entered this button toggles between password and OTP mode; entering OTP
            // mode also sends the OTP.
            if (this.signIn.hasUsername) {
               if (!this.signIn.isOtpMode) {
                  this.signIn.isOtpMode = true;
                  // The password field is cleared because the OTP is typed into it, as the new
                  // hint asks.
                  this.signIn.passwordField.setText("");
                  this.signIn.passwordToggleIcon.setBackgroundResource(R.drawable.signin_toggle_close);
                  this.signIn.passwordField.setHint("Enter OTP");
                  this.signIn.signInButton.setText("Verify OTP");
                  String username = this.signIn.usernameField.getText().toString().trim().replace((char)160, ' ');
                  // The dialog opened here is closed by SignInCallback or CountryCodeCallback,
                  // whichever Volley calls for this request.
                  CustomProgress.getInstance(this.signIn).openDialog(true);
                  SignInCallback responseCallback = new SignInCallback(this.signIn);
                  CountryCodeCallback errorCallback = new CountryCodeCallback(this.signIn);
                  ApiRequest apiRequest = new ApiRequest(this.signIn, AppConstants.sendOtpUrl, responseCallback, errorCallback, username, 3);
                  // Timeout 5000 ms, 1 retry and backoff 1.0 allow at most two attempts: the first
                  // waits 5000 ms and the retry 10000 ms.
                  apiRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
                  CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addToRequestQueue(apiRequest);
                  CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addRequestFinishListener(this.signIn);
               } else {
                  // Leaving OTP mode sends nothing; it only restores the password UI.
                  this.signIn.isOtpMode = false;
                  this.signIn.passwordToggleIcon.setBackgroundResource(R.drawable.signin_toggle);
                  this.signIn.passwordField.setHint("Enter Password");
                  this.signIn.signInButton.setText("SIGN IN");
               }
            } else {
               // Without a known user name, this click does what type 0's OTP path does, but
               // without the debounce or the location checks.
               this.signIn.username = this.signIn.usernameField.getText().toString();
               this.signIn.password = this.signIn.passwordField.getText().toString();
               this.signIn.usernameField.getText().toString().trim().replace((char)160, ' ');
               this.signIn.passwordField.getText().toString().trim().replace((char)160, ' ');
               SignIn.validateAndLogin(this.signIn);
            }
            break;
         default:
            if (!Helper.isConnected(this.signIn)) {
               this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_noInternet_error), Snackbar.LENGTH_LONG);
               this.signIn.snackbar.show();
               this.signIn.signInButton.setEnabled(true);
               return;
            }

            // The password toggle is disabled and the field cleared before the resend is queued.
            this.signIn.passwordToggleIcon.setEnabled(false);
            this.signIn.passwordField.setText("");
            CustomProgress.getInstance(this.signIn).openDialog(true);
            IpApiResponseCallback resendResponseCallback = new IpApiResponseCallback(this.signIn);
            ErrorCallback resendErrorCallback = new ErrorCallback(this.signIn, 0);
            // MultiParamsRequest gets mode 24 and the same two-attempt retry policy as type 4's
            // request.
            MultiParamsRequest resendRequest = new MultiParamsRequest(this.signIn, AppConstants.resendOtpUrl, resendResponseCallback, resendErrorCallback, 24);
            resendRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
            CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addToRequestQueue(resendRequest);
            CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addRequestFinishListener(this.signIn);
      }

   }
}
