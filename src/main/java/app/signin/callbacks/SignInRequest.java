/*
 * Builds the POST form for the sign-in server, in one of two layouts fixed by the constructor
 * used. The LoginCallback constructor sets variant 0 and type "0", and the DispatchHolder one sets
 * variant 1 and type "1". Both layouts send the same location, device, country and language
 * fields, read from the screen and from preferences at the moment Volley calls getParams. Type "0"
 * adds the password from credential, and type "1" adds the Google id, token and name held on the
 * screen.
 */
package app.signin.callbacks;

import app.playback.DispatchHolder;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.loginRegister.SignIn;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class SignInRequest extends StringRequest {
   // selects the parameter layout built in getParams
   public final int variant;
   public final SignIn signIn;
   /**
    * Login kind sent as type; it also picks which credential fields are added.
    */
   public final String type;
   public final String email;
   /**
    * Sent as password when type is "0", or as otp under type "2"; the Google path leaves it out.
    */
   public final String credential;

   /**
    * Password sign-in, in which credential is the password.
    */
   public SignInRequest(SignIn signIn, String url, LoginCallback responseListener, ErrorCallback errorListener, String email, String credential) {
      super(1, url, responseListener, errorListener);
      this.variant = 0;
      this.signIn = signIn;
      this.type = "0";
      this.email = email;
      this.credential = credential;
   }

   @Override
   public final Map getParams() {
      switch (this.variant) {
         case 0: {
            HashMap map = new HashMap<>();
            map.put("type", this.type);
            map.put("email", this.email);
            // String concatenation turns each double into text, so 12.5 becomes "12.5" and a
            // missing fix "0.0".
            map.put("latitude", "" + this.signIn.latitude);
            map.put("longitude", "" + this.signIn.longitude);
            map.put("address", this.signIn.address);
            // ipCountryCode is sent under two keys, ip_CountryCode and country_code.
            map.put("ip_CountryCode", this.signIn.ipCountryCode);
            map.put("device_type", "android");
            map.put("api_version", this.signIn.appVersion);
            map.put("country_code", this.signIn.ipCountryCode);
            // A missing device id falls back to emptyConstant, and a missing language falls back
            // to "en".
            map.put("device_id", PtcPreferences.getStringPref(this.signIn, "device_reg_Id", AppConstants.emptyConstant));
            map.put("language", PtcPreferences.getStringPref(this.signIn, "Language", "en"));
            // Variant 0 picks the credential fields by type; a type other than "0", "1" or "2"
            // sends none.
            switch (this.type) {
               case "0":
                  map.put("password", this.credential);
                  break;
               case "1":
                  map.put("social_id", this.signIn.googleId);
                  map.put("server_token", this.signIn.googleToken);
                  map.put("name", this.signIn.googleName);
                  break;
               case "2":
                  map.put("otp", this.credential);
                  break;
               default:
                  break;
            }
            System.out.println("System.out.println mParams" + map.keySet());
            return map;
         }
         // Variant 1 sends the same common fields; the different put order has no effect, since a
         // HashMap keeps no insertion order.
         default: {
            HashMap map = new HashMap<>();
            map.put("type", this.type);
            map.put("latitude", "" + this.signIn.latitude);
            map.put("longitude", "" + this.signIn.longitude);
            map.put("ip_CountryCode", this.signIn.ipCountryCode);
            map.put("address", this.signIn.address);
            map.put("email", this.email);
            map.put("device_id", PtcPreferences.getStringPref(this.signIn, "device_reg_Id", AppConstants.emptyConstant));
            map.put("country_code", this.signIn.ipCountryCode);
            map.put("language", PtcPreferences.getStringPref(this.signIn, "Language", "en"));
            map.put("device_type", "android");
            map.put("api_version", this.signIn.appVersion);
            // Here every type other than "0" gets the Google fields, unlike variant 0's switch.
            if (this.type.equals("0")) {
               map.put("password", this.credential);
               System.out.println("System.out.println mParams" + map.keySet());
            } else {
               map.put("social_id", this.signIn.googleId);
               map.put("server_token", this.signIn.googleToken);
               map.put("name", this.signIn.googleName);
               System.out.println("System.out.println mParams" + map.keySet());
            }
            return map;
         }
      }
   }

   /**
    * The credential given here is stored but not sent, because type "1" takes the Google fields
    * from the screen.
    */
   public SignInRequest(SignIn signIn, String url, DispatchHolder responseListener, ErrorCallback errorListener, String email, String credential) {
      super(1, url, responseListener, errorListener);
      this.variant = 1;
      this.signIn = signIn;
      this.type = "1";
      this.email = email;
      this.credential = credential;
   }
}
