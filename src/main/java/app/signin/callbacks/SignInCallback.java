/*
 * Receives the server's answer to the OTP send request and also listens for location updates for
 * the sign-in screen. In onResponse, code 200 stores the returned response value as user_id, shows
 * the message and starts a ModeCountDownTimer with mode 2; 201 returns the screen to password
 * mode; other codes only show the message; the progress dialog closes on every path.
 * onLocationChanged copies each fix into the screen's latitude and longitude and, once reverse
 * geocoding yields an address, keeps it and stops location updates.
 */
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

public final class SignInCallback implements Response.Listener<String>, LocationListener {
    public final SignIn signIn;

    public SignInCallback(SignIn signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onResponse(String response) {
        JSONObject object;
        System.out.println("responseIPAPi : " + response);
        try {
            object = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON is treated as an empty object, so it reaches the final
            // branch and the progress dialog still closes.
            object = new JSONObject();
        }
        // The response field holds the user id; OtpRequest reads it back from preferences and
        // sends it as id.
        String userId = object.optString("response");
        String code = object.optString("code");
        String message = object.optString("message");
        if (code.equals("201")) {
            this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, message, Snackbar.LENGTH_LONG);
            this.signIn.snackbar.show();
            this.signIn.isOtpMode = false;
            this.signIn.passwordToggleIcon.setBackgroundResource(R.drawable.signin_toggle);
            this.signIn.passwordField.setHint("Enter Password");
            this.signIn.signInButton.setText("SIGN IN");
        } else if (code.equals("200")) {
            PtcPreferences.putStringPref(this.signIn.getApplicationContext(), "user_id", userId);
            this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, message, Snackbar.LENGTH_LONG);
            this.signIn.snackbar.show();
            new ModeCountDownTimer(this, 2).start();
        } else {
            this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, message, Snackbar.LENGTH_LONG);
            this.signIn.snackbar.show();
        }
        CustomProgress.getInstance(this.signIn).closeDialog();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Coordinates are stored before geocoding, so a fix without an address still passes the
        // click handler's non-zero check and lets sign-in go ahead.
        this.signIn.latitude = location.getLatitude();
        this.signIn.longitude = location.getLongitude();
        String address = this.signIn.locationHelper.reverseGeocode(location.getLatitude(), location.getLongitude());
        if (address != null) {
            Log.e("gy", address);
            this.signIn.address = address;
            // Updates continue until some fix geocodes to an address; a null result leaves them
            // running.
            this.signIn.locationHelper.stopLocationUpdates();
        }
    }
}
