/*
 * Runs one of two jobs off the main thread through the AsyncTask lifecycle, chosen by mode. In
 * mode 0, doInBackground reverse-geocodes the first Location into a comma-joined address and
 * onPostExecute publishes it to FetchLocation's static fields. In mode 1, onPreExecute shows a
 * progress dialog, doInBackground RSA-encrypts amount and currency with the key held in the
 * activity's accessCode and writes the result to its orderId, and onPostExecute closes the dialog,
 * wires JavaScript into the activity's WebView and POSTs the payment form. In mode 1 the phases
 * share state through the activity's fields, not the return value.
 */
package app.billing.callbacks;

import app.billing.PaymentJsInterface;

import app.ui.clicklisteners.HybridWebViewClient;
import com.weltator.ui.startup.FetchLocation;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.weltator.network.CustomProgress;
import com.weltator.network.ServerSetting;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity;
import com.weltator.ui.homescreen.footer.payment.ccavenuepayment.ServiceUtility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * Mode selects the job: 0 turns a location into an address string, 1 encrypts payment parameters.
 * Mode 0 needs a Context; mode 1 needs the PaymentWebViewActivity as context.
 */
public final class BackgroundTask extends AsyncTask {
    /**
     * Fixed at construction; any value other than 0 or 1 makes every lifecycle method do nothing
     * beyond the superclass.
     */
    public final int mode;
    /**
     * Used in mode 0 only to build the Geocoder; in mode 1 every phase casts it to
     * PaymentWebViewActivity, so it must be one.
     */
    public final Context context;

    /**
     * This constructor always selects mode 0, the geocoding job.
     */
    public BackgroundTask(Context context) { this.mode = 0; this.context = context; }
    public BackgroundTask(Activity context, int mode) { this.mode = mode; this.context = context; }

    // ════════════════════════════════════════════════════════════════════
    //  background
    // ════════════════════════════════════════════════════════════════════
    @Override public final Object doInBackground(Object[] args) {
        switch (mode) {
            // Only the first Location passed to execute is read.
            case 0: Location[] locations = (Location[]) args;
                // Addresses are requested in the device's default locale, so names such as the
                // country come back in that language.
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String errorMsg = null;
                List<Address> addresses = null;
                String callingArea = AppConstants.emptyConstant;

                try {
                    // Asks for at most one match; the call blocks on the lookup, which is why it
                    // runs in doInBackground.
                    addresses = geocoder.getFromLocation(locations[0].getLatitude(), locations[0].getLongitude(), 1);
                } catch (IOException ioException) {
                    Log.e("LocationService", "IO Exception in getFromLocation()");
                    ioException.printStackTrace();
                    // On a lookup failure null is returned, so onPostExecute keeps the
                    // previous address.
                    return null;
                } catch (IllegalArgumentException illegalArgumentException) {
                    // Thrown for a latitude outside -90..90 or a longitude outside -180..180; the
                    // message is returned as the result and, being non-empty, is then stored by
                    // onPostExecute as the address.
                    errorMsg = "Illegal arguments " + Double.toString(locations[0].getLatitude())
                            + " , " + Double.toString(locations[0].getLongitude()) + " passed to address service";
                    Log.e("LocationService", errorMsg);
                    illegalArgumentException.printStackTrace();
                    return errorMsg;
                }


                // "No address found" is likewise a non-empty result that onPostExecute stores as
                // the address.
                if (addresses == null || addresses.size() <= 0) {
                    errorMsg = "No address found";
                } else {
                    // Only the first match is used; each named field read below may be null.
                    Address address = addresses.get(0);
                    String addressSplitByComma[] = null;

                    // When the first address line is null, nothing is split and the else branch
                    // below builds the result from the named fields alone.
                    String addressLine = address.getAddressLine(0);
                    if (addressLine != null) {
                        addressSplitByComma = addressLine.split(",");}

                    String locality = address.getLocality();
                    String city = address.getAdminArea();
                    String country = address.getCountryName();
                    String code = address.getPostalCode();
                    String feature = address.getFeatureName();
                    String premise = address.getPremises();
                    String countryCode = address.getCountryCode();

                    // The ISO code is written only when present, so an earlier
                    // FetchLocation.countryISOCode survives an address without one; the write
                    // happens on the background thread.
                    if(null!=countryCode && !countryCode.isEmpty()){
                        FetchLocation.countryISOCode = countryCode;
                    }

                    if (null != addressSplitByComma) {
                        // Keep only the address parts not already covered by the named fields
                        for(int i = 0; i < addressSplitByComma.length; i++) {
                            // A part is kept only if it contains none of the non-null fields.
                            // Example: the line "12, Park Street, Kolkata, West Bengal 700016,
                            // India" with feature "12", locality "Kolkata", admin area "West
                            // Bengal", postal code "700016" and country "India" keeps only " Park
                            // Street".
                            if (null == locality || !addressSplitByComma[i].contains(locality)) {
                                if (null == city || !addressSplitByComma[i].contains(city)) {
                                    if (null == country || !addressSplitByComma[i].contains(country)) {
                                        if (null == code || !addressSplitByComma[i].contains(code)) {
                                            if (null == feature || !addressSplitByComma[i].contains(feature)) {
                                                if (null == premise || !addressSplitByComma[i].contains(premise)) {
                                                    if (null == city || !addressSplitByComma[i].contains(city)) {
                                                        // Kept parts are joined with no separator and keep
                                                        // the leading space left by split(","), so " Park
                                                        // Street" and " Ring Road" become " Park Street Ring
                                                        // Road".
                                                        callingArea = new StringBuilder(callingArea).append(addressSplitByComma[i]).toString();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        // The tail is always ",place,country,postalCode", with a missing field
                        // written as AppConstants.emptyConstant; a non-empty locality is used as
                        // the place, otherwise the admin area. For the example above it appends
                        // ",Kolkata,India,700016".
                        if (!(null == locality ? AppConstants.emptyConstant : locality).isEmpty()) {
                            callingArea = new StringBuilder(callingArea + ",").append(null == locality ? AppConstants.emptyConstant : locality)
                                    .append(",").append(null == country ? AppConstants.emptyConstant : country)
                                    .append(",").append(null == code ? AppConstants.emptyConstant : code).toString();
                        } else if (!(null == city ? AppConstants.emptyConstant : city).isEmpty()) {
                            callingArea = new StringBuilder(callingArea + ",").append(null == city ? AppConstants.emptyConstant : city)
                                    .append(",").append(null == country ? AppConstants.emptyConstant : country)
                                    .append(",").append(null == code ? AppConstants.emptyConstant : code).toString();
                        } else {
                            callingArea = new StringBuilder(callingArea + ",").append(null == city ? AppConstants.emptyConstant : city)
                                    .append(",").append(null == country ? AppConstants.emptyConstant : country)
                                    .append(",").append(null == code ? AppConstants.emptyConstant : code).toString();
                        }
                        // The built address, not an error, is what errorMsg carries back as the
                        // result.
                        errorMsg = callingArea;
                    } else {

                        // Same tail as above, appended directly to callingArea's starting value
                        // because there are no address-line parts.
                        if (!(null == locality ? AppConstants.emptyConstant : locality).isEmpty()) {
                            callingArea = new StringBuilder(callingArea + ",").append(null == locality ? AppConstants.emptyConstant : locality)
                                    .append(",").append(null == country ? AppConstants.emptyConstant : country)
                                    .append(",").append(null == code ? AppConstants.emptyConstant : code).toString();
                        } else if (!(null == city ? AppConstants.emptyConstant : city).isEmpty()) {
                            callingArea = new StringBuilder(callingArea + ",").append(null == city ? AppConstants.emptyConstant : city)
                                    .append(",").append(null == country ? AppConstants.emptyConstant : country)
                                    .append(",").append(null == code ? AppConstants.emptyConstant : code).toString();
                        } else {
                            callingArea = new StringBuilder(callingArea + ",").append(null == city ? AppConstants.emptyConstant : city)
                                    .append(",").append(null == country ? AppConstants.emptyConstant : country)
                                    .append(",").append(null == code ? AppConstants.emptyConstant : code).toString();
                        }
                        errorMsg = callingArea;
                    }
                }

                return errorMsg;

            // The arguments passed to execute are not used; the inputs come from the activity's
            // intent and fields.
            case 1: Void[] params = (Void[])args;
                String urls = "";
                PaymentWebViewActivity paymentWebViewActivity = (PaymentWebViewActivity)context;
                // Encryption runs only when accessCode is non-null, non-empty and free of the text
                // "ERROR"; otherwise orderId keeps whatever value it had and onPostExecute still
                // posts the form.
                if(!(null == paymentWebViewActivity.accessCode ? "" : paymentWebViewActivity.accessCode).equals("") && paymentWebViewActivity.accessCode.toString().indexOf("ERROR") == -1){
                    StringBuffer requestParam = new StringBuffer("");
                    String amount = paymentWebViewActivity.intent.getStringExtra("amount");
                    // Each extra that is present adds "name=value&" unencoded; a missing extra
                    // adds nothing, so with only currency set the text is "currency=INR&".
                    if (null != amount) requestParam.append("amount".concat("=").concat(amount).concat("&"));
                    else requestParam.append("");
                    String currency = paymentWebViewActivity.intent.getStringExtra("currency");
                    if (null != currency) requestParam.append("currency".concat("=").concat(currency).concat("&"));
                    else requestParam.append("");
                    // Drops the trailing "&". Example: "amount=10&currency=INR&" becomes
                    // "amount=10&currency=INR".
                    String encVal = requestParam.substring(0, requestParam.length() - 1);
                    // accessCode carries the Base64 text of an X.509-encoded RSA public key,
                    // decoded below.
                    String rsaKeyUrl = paymentWebViewActivity.accessCode;
                    // Reset to null so a failure anywhere in the try block stores null in orderId.
                    urls = null;
                    try {
                        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                        byte[] decoded = Base64.decode(rsaKeyUrl, Base64.DEFAULT);
                        PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(decoded));
                        // PKCS#1 v1.5 padding caps the plaintext at the key size in bytes minus
                        // 11, e.g. 245 bytes for a 2048-bit key; longer input makes doFinal throw
                        // and leaves urls null.
                        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                        byte[] bytesOfMessage = encVal.getBytes("UTF-8");
                        byte[] encryptedBytes = cipher.doFinal(bytesOfMessage);
                        // Base64.DEFAULT wraps its output with newlines, which the URL encoding in
                        // onPostExecute carries as %0A.
                        urls = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((PaymentWebViewActivity)context).orderId = urls;
                }
                // Mode 1 returns nothing; its output travels through the activity's orderId field,
                // which AsyncTask makes visible to onPostExecute on the main thread.
                return null;

            default: return null;
        }
    }
    // ════════════════════════════════════════════════════════════════════
    //  postExecute
    // ════════════════════════════════════════════════════════════════════
    @Override public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: String addressOutput = (String) result;
                // A null or empty result leaves FetchLocation.address unchanged.
                if (null != addressOutput && !addressOutput.isEmpty()) {
                    FetchLocation.address = addressOutput;
                } break;

            case 1: super.onPostExecute((Void) result);
                PaymentWebViewActivity paymentWebViewActivity =  (PaymentWebViewActivity)context;
                // Closes the dialog opened in onPreExecute before the page load starts.
                CustomProgress.getInstance(paymentWebViewActivity).closeDialog();
                // JavaScript and the "HTMLOUT" bridge are set up before postUrl so the pages the
                // form leads to can call into PaymentJsInterface, which is handed this task.
                paymentWebViewActivity.webView.getSettings().setJavaScriptEnabled(true);
                paymentWebViewActivity.webView.addJavascriptInterface(new PaymentJsInterface(this), "HTMLOUT");
                paymentWebViewActivity.webView.setWebViewClient(new HybridWebViewClient(this, 3));
                // The body is an application/x-www-form-urlencoded string; the billing name, phone
                // and email come from shared preferences and default to empty when unset, while a
                // missing access_code, merchant_id, order_id, redirect_url or cancel_url extra
                // also makes URLEncoder.encode throw.
                try {
                    // Every value is URL-encoded; a null orderId makes URLEncoder.encode throw.
                    // The billing screen sets no card_type (the card is chosen on the payment
                    // page), so it goes as "".
                    String postData =
                            "access_code=" + URLEncoder.encode(paymentWebViewActivity.intent.getStringExtra("access_code"), "UTF-8")
                                    + "&merchant_id=" + URLEncoder.encode(paymentWebViewActivity.intent.getStringExtra("merchant_id"), "UTF-8")
                                    + "&card_type=" + URLEncoder.encode((String) ServiceUtility.chkNull(paymentWebViewActivity.intent.getStringExtra("card_type")), "UTF-8")
                                    + "&order_id=" + URLEncoder.encode(paymentWebViewActivity.intent.getStringExtra("order_id"), "UTF-8")
                                    + "&redirect_url=" + URLEncoder.encode(paymentWebViewActivity.intent.getStringExtra("redirect_url"), "UTF-8")
                                    + "&cancel_url=" + URLEncoder.encode(paymentWebViewActivity.intent.getStringExtra("cancel_url"), "UTF-8")
                                    + "&enc_val=" + URLEncoder.encode(paymentWebViewActivity.orderId, "UTF-8")
                                    + "&billing_name=" + URLEncoder.encode(PtcPreferences.getPrefs(paymentWebViewActivity).getString("user_name",""), "UTF-8")
                                    + "&billing_tel=" + URLEncoder.encode(PtcPreferences.getPrefs(paymentWebViewActivity).getString("mobile",""), "UTF-8")
                                    + "&billing_email=" + URLEncoder.encode(PtcPreferences.getPrefs(paymentWebViewActivity).getString("user_email",""), "UTF-8");

                    // These print to standard output, which Android routes to logcat.
                    System.out.println("payment data 1 " + paymentWebViewActivity.intent.getStringExtra("merchant_id"));
                    System.out.println("payment data 2 " + paymentWebViewActivity.intent.getStringExtra("card_type"));
                    System.out.println("payment data 3 " + paymentWebViewActivity.intent.getStringExtra("order_id"));
                    System.out.println("payment data 4 " + paymentWebViewActivity.intent.getStringExtra("redirect_url"));
                    System.out.println("payment data 5 " + paymentWebViewActivity.intent.getStringExtra("cancel_url"));
                    // ServerSetting.route is applied to the gateway endpoint before posting;
                    // getBytes uses the platform charset, which does not matter here since URL
                    // encoding left only ASCII.
                    paymentWebViewActivity.webView.postUrl(ServerSetting.route("https://secure.ccavenue.com/transaction/initTrans"), postData.getBytes());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
            default: break;
        }
    }
    @Override public void onPreExecute() {
        switch (mode) {
            case 1: super.onPreExecute();
                // The dialog opened here is closed in onPostExecute; other modes only call the
                // superclass.
                CustomProgress.getInstance((PaymentWebViewActivity)context).openDialog(true); break;
            default: super.onPreExecute(); break;
        }
    }
}
