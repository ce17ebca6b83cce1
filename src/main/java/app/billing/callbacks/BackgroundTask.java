package app.billing.callbacks;

import app.billing.PaymentJsInterface;

import app.ui.clicklisteners.PaymentWebViewClient;
import app.ui.core.CountryHolder;

import app.payment.LanguageNames;
import app.payment.PaymentCallback;
import app.payment.PaytmService;

import webview.WebViewHelper;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import com.paytm.pgsdk.PaytmPGActivity;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import javax.crypto.Cipher;

/**
 * Mode selects the job: 0 turns a location into an address string, 1 encrypts payment parameters,
 * and any other value posts a request and reads the response. Mode 0 needs a Context; modes 1 and
 * other need the matching activity as context.
 */
public final class BackgroundTask extends AsyncTask {
    public final int mode;
    public final Context context;

    public BackgroundTask(Context context) { this.mode = 0; this.context = context; }
    public BackgroundTask(Activity context, int mode) { this.mode = mode; this.context = context; }

    // ════════════════════════════════════════════════════════════════════
    //  background
    // ════════════════════════════════════════════════════════════════════
    @Override public final Object doInBackground(Object[] args) {
        switch (mode) {
            case 0: Location[] locations = (Location[]) args;
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String errorMsg = null;
                List<Address> addresses = null;
                // Result text starts from the app's empty constant and collects the address parts.
                String callingArea = AppConstants.emptyConstant;

                try {
                    // Asks for at most one result, and only the first Location in args is used.
                    addresses = geocoder.getFromLocation(locations[0].getLatitude(), locations[0].getLongitude(), 1);
                } catch (IOException ioException) {
                    Log.e("LocationService", "IO Exception in getFromLocation()");
                    ioException.printStackTrace();
                    // On a lookup failure the error text is returned as the result, and
                    // onPostExecute stores it as the address.
                    return "IO Exception trying to get address";
                } catch (IllegalArgumentException illegalArgumentException) {
                    errorMsg = "Illegal arguments " + Double.toString(locations[0].getLatitude())
                            + " , " + Double.toString(locations[0].getLongitude()) + " passed to address service";
                    Log.e("LocationService", errorMsg);
                    illegalArgumentException.printStackTrace();
                    return errorMsg;
                }


                // The method never throws for an empty lookup; it returns this message, which then
                // replaces the stored address.
                if (addresses == null || addresses.size() <= 0) {
                    errorMsg = "No address found";
                } else {
                    Address address = addresses.get(0);
                    String addressSplitByComma[] = null;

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

                    // Updates the shared country code only when the lookup returned a non-empty
                    // one.
                    if(null!=countryCode && !countryCode.isEmpty()){
                        CountryHolder.countryCode = countryCode;
                    }

                    if (null != addressSplitByComma) {
                        // Keep only the address parts not already covered by the named fields
                        for(int i = 0; i < addressSplitByComma.length; i++) {
                            // A fragment is kept only when it contains none of the non-null named
                            // fields. Example: for "12 Main St, Springfield" with locality
                            // "Springfield", only "12 Main St" is kept.
                            if (null == locality || !addressSplitByComma[i].contains(locality)) {
                                if (null == city || !addressSplitByComma[i].contains(city)) {
                                    if (null == country || !addressSplitByComma[i].contains(country)) {
                                        if (null == code || !addressSplitByComma[i].contains(code)) {
                                            if (null == feature || !addressSplitByComma[i].contains(feature)) {
                                                if (null == premise || !addressSplitByComma[i].contains(premise)) {
                                                    if (null == city || !addressSplitByComma[i].contains(city)) {
                                                        // Kept fragments are joined with no separator, and
                                                        // each keeps its leading space from the split.
                                                        callingArea = new StringBuilder(callingArea).append(addressSplitByComma[i]).toString();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        // Suffix is ",locality,country,code" when a locality exists, else
                        // ",city,country,code". Null fields become empty, so the comma slots stay
                        // fixed.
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
                    } else {

                        // Same suffix as above, built when the address had no first line to split.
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

            case 1: Void[] params = (Void[])args;
                String urls = "";
                PaymentWebViewActivity paymentWebViewActivity = (PaymentWebViewActivity)context;
                // Runs only when an access code is present and does not contain "ERROR"; otherwise
                // orderId is left untouched.
                if(!(null == paymentWebViewActivity.accessCode ? "" : paymentWebViewActivity.accessCode).equals("") && paymentWebViewActivity.accessCode.toString().indexOf("ERROR") == -1){
                    StringBuffer requestParam = new StringBuffer("");
                    String amount = paymentWebViewActivity.intent.getStringExtra("amount");
                    if (null != amount) requestParam.append("amount".concat("=").concat(amount).concat("&"));
                    else requestParam.append("");
                    String currency = paymentWebViewActivity.intent.getStringExtra("currency");
                    if (null != currency) requestParam.append("currency".concat("=").concat(currency).concat("&"));
                    else requestParam.append("");
                    // Drops the trailing "&". Example: "amount=10&currency=INR&" becomes
                    // "amount=10&currency=INR".
                    String encVal = requestParam.substring(0, requestParam.length() - 1);
                    // The access code is read as a Base64 X.509 public key, not as a URL.
                    String rsaKeyUrl = paymentWebViewActivity.accessCode;
                    // Stays null if any step fails, and that null is what goes into orderId.
                    urls = null;
                    try {
                        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                        byte[] decoded = Base64.decode(rsaKeyUrl, Base64.DEFAULT);
                        PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(decoded));
                        // PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus
                        // 11.
                        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                        byte[] bytesOfMessage = encVal.getBytes("UTF-8");
                        byte[] encryptedBytes = cipher.doFinal(bytesOfMessage);
                        // Base64.DEFAULT inserts line breaks, which URL encoding turns into
                        // escapes in the form body.
                        urls = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((PaymentWebViewActivity)context).orderId = urls;
                }
                return null;

            default: String[] strings = (String[])args;
                return download(strings);
        }
    }
    // ════════════════════════════════════════════════════════════════════
    //  postExecute
    // ════════════════════════════════════════════════════════════════════
    @Override public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: String addressOutput = (String) result;
                // Keeps the previous address when the result is null or empty.
                if (null != addressOutput && !addressOutput.isEmpty()) {
                    CountryHolder.address = addressOutput;
                } break;

            case 1: super.onPostExecute((Void) result);
                PaymentWebViewActivity paymentWebViewActivity =  (PaymentWebViewActivity)context;
                // The WebView is set up before posting, so the script bridge and client are in
                // place for the first page.
                WebViewHelper.attach(paymentWebViewActivity);
                paymentWebViewActivity.webView.getSettings().setJavaScriptEnabled(true);
                paymentWebViewActivity.webView.addJavascriptInterface(new PaymentJsInterface(this), "HTMLOUT");
                paymentWebViewActivity.webView.setWebViewClient(new PaymentWebViewClient(this, 3));
                try {
                    // Every value is URL-encoded; a missing intent extra or a null orderId makes
                    // URLEncoder.encode throw.
                    String postData =
                            "access_code=" + URLEncoder.encode(paymentWebViewActivity.intent.getStringExtra("access_code"), "UTF-8")
                                    + "&merchant_id=" + URLEncoder.encode(paymentWebViewActivity.intent.getStringExtra("merchant_id"), "UTF-8")
                                    + "&card_type=" + URLEncoder.encode(paymentWebViewActivity.intent.getStringExtra("card_type"), "UTF-8")
                                    + "&order_id=" + URLEncoder.encode(paymentWebViewActivity.intent.getStringExtra("order_id"), "UTF-8")
                                    + "&redirect_url=" + URLEncoder.encode(paymentWebViewActivity.intent.getStringExtra("redirect_url"), "UTF-8")
                                    + "&cancel_url=" + URLEncoder.encode(paymentWebViewActivity.intent.getStringExtra("cancel_url"), "UTF-8")
                                    + "&enc_val=" + URLEncoder.encode(paymentWebViewActivity.orderId, "UTF-8")
                                    + "&billing_name=" + URLEncoder.encode(PtcPreferences.getPrefs(paymentWebViewActivity).getString("user_name",""), "UTF-8")
                                    + "&billing_tel=" + URLEncoder.encode(PtcPreferences.getPrefs(paymentWebViewActivity).getString("mobile",""), "UTF-8")
                                    + "&billing_email=" + URLEncoder.encode(PtcPreferences.getPrefs(paymentWebViewActivity).getString("user_email",""), "UTF-8");

                    System.out.println("payment data 1 " + paymentWebViewActivity.intent.getStringExtra("merchant_id"));
                    System.out.println("payment data 2 " + paymentWebViewActivity.intent.getStringExtra("card_type"));
                    System.out.println("payment data 3 " + paymentWebViewActivity.intent.getStringExtra("order_id"));
                    System.out.println("payment data 4 " + paymentWebViewActivity.intent.getStringExtra("redirect_url"));
                    System.out.println("payment data 5 " + paymentWebViewActivity.intent.getStringExtra("cancel_url"));
                    // Sends the form as the POST body using the platform default charset, which is
                    // safe because every value is already URL-encoded.
                    paymentWebViewActivity.webView.postUrl("https://secure.ccavenue.com/transaction/initTrans", postData.getBytes());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
            default: String output = (String)result;
                synchronized (this) {
                    try {
                        // An empty response is treated as a server-side authentication failure.
                        if (null != output && !output.equalsIgnoreCase("")) {
                            "Response is ".concat(output);
                            LanguageNames.trace();
                            // The payment page loads only if the response passes the activity's
                            // check; otherwise the activity closes and the callback, if any, gets
                            // an auth error.
                            if (PaytmPGActivity.d(((PaytmPGActivity) context), output)) {
                                ((PaytmPGActivity) context).c.setVisibility(View.VISIBLE);
                                ((PaytmPGActivity) context).c.postUrl(PaytmService.getConfig().url,
                                        LanguageNames.getWebViewPostData(((PaytmPGActivity) context).e).getBytes());
                                ((PaytmPGActivity) context).c.requestFocus(View.FOCUS_DOWN);
                            } else {
                                ((PaytmPGActivity) context).finish();
                                PaymentCallback callback = PaytmService.getConfig().getCallback();
                                if (null != callback) {
                                    callback.notifyAuthError("Client authentication failed. Please try again later.");}}
                        } else {
                            ((PaytmPGActivity) context).finish();
                            PaymentCallback callback = PaytmService.getConfig().getCallback();
                            if (null != callback) {
                                callback.notifyAuthError("Client authentication failed due to server error. Please try again later.");
                            } }}
                    catch (Exception e) {
                        ((PaytmPGActivity) context).finish();
                        PaymentCallback callback = PaytmService.getConfig().getCallback();
                        if (null != callback) {
                            callback.notifyNetworkError("Some UI error occured in WebView of Payment Gateway Activity");
                        } LanguageNames.trace();
                        LanguageNames.traceError(e);
                    }
                } break;
        }
    }
    @Override public void onPreExecute() {
        switch (mode) {
            // Shows the loading state on the payment activity before the background work starts.
            case 1: super.onPreExecute();
                WebViewHelper.showLoading((PaymentWebViewActivity)context); break;
            default: super.onPreExecute(); break;
        }
    }
    /**
     * Posts the request body to strings[0] and returns the response lines joined without
     * separators. The result is "" on any error, a non-200 status or an empty body.
     */
    private String download(String[] strings) {
        URLConnection connection = null;
        String result = "";
        synchronized (this) {
            try {
                URL url = new URL(strings[0]);
                url.toString();
                LanguageNames.trace();
                connection = url.openConnection();
                LanguageNames.trace();
                if (URLUtil.isHttpsUrl(url.toString())) {
                    LanguageNames.trace();
                    LanguageNames.trace();
                    LanguageNames.trace();
                }
                connection.setDoOutput(true);
                ((HttpURLConnection)connection).setRequestMethod("POST");
                String tempString = LanguageNames.getRequestBody(((PaytmPGActivity) context).e);
                // With no request body, nothing is sent and the empty result is returned.
                if (null == tempString || tempString.length() <= 0) {
                }
                else {LanguageNames.trace();
                    OutputStream outputStream = connection.getOutputStream();
                    PrintWriter printWriter = new PrintWriter(outputStream);
                    LanguageNames.trace();
                    printWriter.print(tempString);
                    // Closing the writer flushes the body, which must happen before the response
                    // code is read.
                    printWriter.close();
                    LanguageNames.trace();
                    int responseCode = ((HttpURLConnection)connection).getResponseCode();
                    ((HttpURLConnection)connection).getResponseMessage();
                    LanguageNames.trace();
                    LanguageNames.trace();
                    if (responseCode == 200) {
                        LanguageNames.trace();
                        InputStream inputStream = connection.getInputStream();
                        Scanner scanner = new Scanner(inputStream);
                        LanguageNames.trace();
                        String responseString = "";
                        while (scanner.hasNextLine()) {
                            responseString = scanner.nextLine();
                            result = result + responseString;}
                        scanner.close();
                        LanguageNames.trace();
                    }
                }
            }
            catch (Exception e) {
                LanguageNames.trace();
                LanguageNames.traceError(e);
            }
            try {
                // Runs after both success and failure, so the connection is always released; an
                // error here is only traced.
                if (null != connection) {
                    ((HttpURLConnection)connection).disconnect();
                }
                LanguageNames.trace();
            }
            catch (Exception e) {
                LanguageNames.traceError(e);
            }
        }
        return result;
    }
}
