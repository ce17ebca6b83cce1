package app.signin.callbacks;

import android.location.Location;
import android.util.Log;

import com.weltator.network.CustomProgress;
import app.player.ModeCountDownTimer;

import com.weltator.R;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.loginRegister.SignIn;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.location.LocationListener;
import com.google.android.material.snackbar.Snackbar;

/**
 * Handles the send-OTP response and location updates for the sign-in screen.
 */
public final class SignInCallback implements Response.Listener<String>, LocationListener {
    public final SignIn signIn;

    public SignInCallback(SignIn signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onResponse(String obj) {
        String str = (String) obj;
        JSONObject object;
        System.out.println("responseIPAPi : " + str);
        JSONObject jsonObject = null;
        try {
            object = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON is treated as an empty object, so it reaches the final
            // branch and the progress dialog still closes.
            object = new JSONObject();
        }
        String optString = object.optString("response");
        String optString2 = object.optString("code");
        String optString3 = object.optString("message");
        SignIn signIn;
        // Code 201 rejects the OTP request and returns the form to password mode, undoing the
        // switch made when OTP mode was entered.
        if (optString2.equals("201")) {
            SignIn signIn2 = this.signIn;
            signIn2.snackbar = Snackbar.make(signIn2.rootLayout, optString3, Snackbar.LENGTH_LONG);
            this.signIn.snackbar.show();
            signIn = this.signIn;
            signIn.isLoggedIn = false;
            signIn.passwordToggleIcon.setBackgroundResource(R.drawable.signin_toggle);
            this.signIn.passwordField.setHint("Enter Password");
            this.signIn.signInButton.setText("SIGN IN");
        } else if (optString2.equals("200")) {
            signIn = this.signIn;
            // On 200 the response field is stored as user_id, which OtpRequest later sends as
            // "id".
            PtcPreferences.putStringPref(signIn.getApplicationContext(), "user_id", optString);
            SignIn signIn3 = this.signIn;
            signIn3.snackbar = Snackbar.make(signIn3.rootLayout, optString3, Snackbar.LENGTH_LONG);
            this.signIn.snackbar.show();
            new ModeCountDownTimer(this, 2).start();
        } else {
            SignIn signIn4 = this.signIn;
            signIn4.snackbar = Snackbar.make(signIn4.rootLayout, optString3, Snackbar.LENGTH_LONG);
            this.signIn.snackbar.show();
        }
        CustomProgress.getInstance(this.signIn).closeDialog();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Latitude goes into rating and longitude into ratio, as the click listener and
        // SignInRequest read them.
        this.signIn.rating = location.getLatitude();
        this.signIn.ratio = location.getLongitude();
        String address = this.signIn.connectivityReceiver.reverseGeocode(location.getLatitude(), location.getLongitude());
        // Updates stop only once reverse geocoding gives an address, so a null address keeps
        // location requests running.
        if (address != null) {
            Log.e("gy", address);
            this.signIn.defaultValue = address;
            this.signIn.connectivityReceiver.stopLocationUpdates();
        }
    }
}
