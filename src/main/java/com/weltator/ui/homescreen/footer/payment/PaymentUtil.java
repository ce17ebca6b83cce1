/*
 * Builds payment records from a stored payment model and saved preferences, and posts each one as
 * form parameters to a backend endpoint. Each of the four public builders fills a map: one for an
 * in-app store purchase, one for each of two payment gateways, and one for a cancelled payment.
 * The three non-cancel builders also compute an expiry one month or one year ahead and save it
 * under "expires_date". Each builder then hands its map to a private poster that opens a progress
 * dialog, queues a Volley POST and closes the dialog in both listeners. When the JSON reply has
 * isPackage true, the three non-cancel posters set "isPayment" and save the shared model back as
 * paid.
 */
package com.weltator.ui.homescreen.footer.payment;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.LocalPaymentStatusModel;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.startup.FetchLocation;
import com.weltator.util.MyToast;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PaymentUtil {

    /**
     * Used for every preference read and write in the builders, and passed to the posters as the
     * context for the dialog, toast and resources.
     */
    private Context _context;
    /**
     * Read once in the constructor and used only by payment_inApp_LocalDrafting; the other
     * builders read user_id from preferences again into a local of the same name.
     */
    private String user_id;
    /**
     * Read once at construction, so a token saved later is not seen by
     * payment_inApp_LocalDrafting; the other builders read the token from preferences each time
     * they run.
     */
    private String access_token;
    /**
     * Snapshot of the stored payment history, taken at construction and shared between a builder
     * and its poster's callback. Builders read purchase and gateway fields from it, and callbacks
     * set its payment status and save it back. Only postData_CCAVENUEPaymentInfoToBackEnd creates
     * a fresh model when this is null.
     */
    private LocalPaymentStatusModel localPaymentStatusMode;

    /**
     * Loads all state up front with Constant.EMPTY as the default, so changes to preferences or
     * history after this point need a new instance.
     */
    public PaymentUtil(Context _context) {
        this._context = _context;

        localPaymentStatusMode = CommonUtil.getPaymentLOcalHistory(_context);
        user_id = CommonUtil.getStrPrefrenceValue(_context, "user_id", Constant.EMPTY);
        access_token = CommonUtil.getStrPrefrenceValue(_context, "access_token", Constant.EMPTY);
    }

    /**
     * Builds the in-app purchase record from the model (order id, token, product, purchase time
     * and state). It derives the purchase and expiry timestamps, then posts the map to
     * Constant.PAYMENT_PLAN_API.
     */
    public void payment_inApp_LocalDrafting() {
        //////////// Local Draft //////////////////////////////////////////////////////////////////////////////////////////////
        String url = Constant.PAYMENT_PLAN_API;
        Map<String, String> dataMap = new HashMap<String, String>();
        String MY_PREFS_NAME = "orderId";
        // The order id is written to preferences first, so it is stored even if a later step such
        // as the time parse throws.
        CommonUtil.setStrPrefrenceValue(_context, MY_PREFS_NAME, localPaymentStatusMode.getOrderId());
        // The amount comes from preferences, not the model; an empty default yields an empty
        // "amount" parameter.
        String amount = CommonUtil.getStrPrefrenceValue(_context, "amount", "");// Product amount

        // The title sent for this path is the app's package name, while the gateway builders use
        // the saved "cca_package_title".
        String packageTitle = PtcPlayApplication.getAppContext().getPackageName();

        // Purchase time must be a decimal epoch-millisecond string. Anything else makes parseLong
        // throw NumberFormatException to the caller, and nothing is posted.
        long milliSeconds = Long.parseLong(localPaymentStatusMode.getPurchaseTime());// purchase time
        Date purchasedDate = new Date(milliSeconds);

        // Pattern is 24-hour, in the device's default time zone. The same formatter renders both
        // "date" and "expires_date", so the two share that zone.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String stringDate = formatter.format(purchasedDate);
        System.out.println("\npurchase time stringDate : " + stringDate);


        Date dateBeforOneMont = new Date(milliSeconds);
        // The Calendar starts at the purchase instant, so the add below moves forward from the
        // purchase, not from now.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateBeforOneMont);
        System.out.println("\npurchase time stringDate : " + cal);

        String productID = localPaymentStatusMode.getProductId(); // product ID
        // Yearly plans expire after one year, all others after one month
        if (productID.equals("2") || productID.equals("4") || productID.equals("com.weltator.subscription.oneyear") || productID.equals("com.weltator.12month.vod") || productID.equals("com.weltator.twoelevemonth.vod.livetv")) {

            // Calendar keeps the day and time of day: a purchase at 10:15:00 on 29 February
            // expires at 10:15:00 on 28 February the next year, because the day is clamped.
            cal.add(Calendar.YEAR, 1);

        } else {
            // Adding a month clamps the day: a purchase on the 31st with a 30-day month next
            // expires on the 30th.
            cal.add(Calendar.MONTH, 1);
        }


        Date dateAfterOneMont = cal.getTime();
        String ExpiryDate = formatter.format(dateAfterOneMont);
        System.out.println("\nnow : " + dateAfterOneMont);
        System.out.println("\nExpiryDate : " + ExpiryDate);
        // Expiry is saved before the request is sent, so it stays in preferences even if the post
        // fails or the server answers "Fail".
        CommonUtil.setStrPrefrenceValue(_context, "expires_date", ExpiryDate);


        // String concatenation turns the purchase state into text, e.g. 0 becomes "0", for the
        // comparison below.
        String responsecode = localPaymentStatusMode.getPurchaseState() + "";

        String country_code;
        // The country code from FetchLocation is preferred; the saved "user_country" is used only
        // when that code is an empty string.
        if (FetchLocation.countryISOCode.isEmpty()) {
            country_code = CommonUtil.getStrPrefrenceValue(_context, "user_country", Constant.EMPTY);
        } else {
            country_code = FetchLocation.getCountryISOCode();
        }

        dataMap.put("userId", user_id);
        dataMap.put("purchaseIdentifier", localPaymentStatusMode.getPurchaseToken());
        // Only the literal ".00" is removed: "199.00" becomes "199", while "199.50" is sent
        // unchanged.
        dataMap.put("amount", amount.replace(".00", ""));
        dataMap.put("orderId", localPaymentStatusMode.getOrderId());
        dataMap.put("productId", productID);
        dataMap.put("title", packageTitle);
        dataMap.put("date", stringDate);
        dataMap.put("expires_date", ExpiryDate);
        dataMap.put("access_token", access_token);
        // Purchase states 0 and 1 are reported as "Purchased"; any other state, such as 2, is
        // reported as "Fail".
        if (responsecode.equals("0") || responsecode.equals("1")) {
            dataMap.put("status", "Purchased");
        } else {
            dataMap.put("status", "Fail");
        }
        dataMap.put("type", "android");
        dataMap.put("country_code", country_code);
        dataMap.put("amount_type", localPaymentStatusMode.getAmount_type());
        dataMap.put("autoRenewing", localPaymentStatusMode.getAutoRenewing());

        // Returns as soon as the request is queued; the outcome arrives later on the Volley
        // callbacks.
        postData_GooglePaymentInfoToBackEnd(Request.Method.POST, Constant.PAYMENT_PLAN_API, dataMap, _context);
    }

    /**
     * Posts the in-app record and applies the server's verdict. A JSON reply with isPackage true
     * marks the purchase as paid in preferences and in the saved history.
     */
    private void postData_GooglePaymentInfoToBackEnd(final int Method, String url, final Map<String, String> mParams, final Context _context1) {
        // The dialog opens before the request is queued; every listener branch below closes it, so
        // each call opens and closes exactly one dialog.
        CustomProgress.getInstance(_context1).openDialog(false);
        StringRequest stringRequest = new StringRequest(Method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {

                    Timber.tag("Your Response").d(response);
                    // A plain-text body of exactly "Fail" shows the error toast; any other body is
                    // treated as JSON.
                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), _context1.getResources().getString(R.string.some_error));
                    } else {
                        System.out.println(response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when "isPackage" is absent. A JSON null comes back
                            // as the text "null" and is stripped to "", so parseBoolean yields
                            // false. Only a case-insensitive "true" gives true.
                            String false1 = jsonObject.getString("isPackage");
                            false1 = false1.replaceAll("null", "");
                            boolean isPackage = Boolean.parseBoolean(false1);

                            // A false or empty flag leaves preferences and the model untouched.
                            if (isPackage) {

                                CommonUtil.setBooleanValueinPrefs(_context1, "isPayment", isPackage);

                                localPaymentStatusMode.setPaymentstatus(true);

                                // Saves the whole shared model with its status set, so later
                                // PaymentUtil instances load it as paid.
                                CommonUtil.savePaymentLOcalHistory(localPaymentStatusMode, _context1);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing flag is only printed; nothing is saved,
                            // and the dialog is still closed below.
                            e.printStackTrace();
                        }
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                // Runs after every response branch, including the null and "Fail" cases.
                CustomProgress.getInstance(_context1).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                // On network errors or timeouts only the log and the dialog close happen; no
                // preference changes and no toast.
                CustomProgress.getInstance(_context1).closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // For a POST, Volley form-encodes this map as the request body.
                return mParams;
            }
        };
        // Initial timeout is 5000 ms with one retry. With a multiplier of 1.0, the retry's timeout
        // grows to 5000 + 5000 × 1.0 = 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(_context1);
    }


    //////////////////////paytm payment ///////////////////////////

    public void sendPaymentData() {

        //////////// Local Draft_Paytm //////////////////////////////////////////////////////////////////////////////////////////////
        String url = Constant.PAYMENT_POST_DATA;
        // Builds the record for the first gateway flow from the model's transaction fields and the
        // saved "cca_package_*" preferences, then posts it to Constant.PAYMENT_POST_DATA.
        Map<String, String> dataMap = new HashMap<String, String>();

        String user_id = CommonUtil.getStrPrefrenceValue(_context, "user_id", Constant.EMPTY);
        String packageTitle = CommonUtil.getStrPrefrenceValue(_context, "cca_package_title", Constant.EMPTY);
        String plan_id = CommonUtil.getStrPrefrenceValue(_context, "cca_package_id", Constant.EMPTY);


        Date dateBeforOneMont = null;
        DateFormat formatterName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The transaction date must match the same yyyy-MM-dd HH:mm:ss pattern. On a
            // ParseException the trace is printed and the date stays null.
            dateBeforOneMont = formatterName.parse(localPaymentStatusMode.getTxn_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateBeforOneMont);

        // Here only plan ids "2" and "4" get a year, a narrower list than the product ids checked
        // in payment_inApp_LocalDrafting.
        if (plan_id.equals("2") || plan_id.equals("4")) {

            cal.add(Calendar.YEAR, 1);
        } else {
            cal.add(Calendar.MONTH, 1);
        }

        Date dateAfterOneMont = cal.getTime();
        String ExpiryDate = formatterName.format(dateAfterOneMont);
        System.out.println("\nnow : " + dateAfterOneMont);
        System.out.println("\nExpiryDate : " + ExpiryDate);
        // The saved expiry is computed from the transaction date. The "expires_date" sent to the
        // server comes from the model instead, and only on success.
        CommonUtil.setStrPrefrenceValue(_context, "expires_date", ExpiryDate);


        dataMap.put("userId", user_id);
        dataMap.put("productId", plan_id);
        dataMap.put("title", packageTitle);
        dataMap.put("type", "android");
        dataMap.put("country_code", CommonUtil.getStrPrefrenceValue(_context, "cca_package_country", Constant.EMPTY));
        dataMap.put("access_token", CommonUtil.getStrPrefrenceValue(_context, "access_token", Constant.EMPTY));
        dataMap.put("payment_gateway", "paytm");
        dataMap.put("amount", localPaymentStatusMode.getTxn_amount());
        dataMap.put("amount_type", localPaymentStatusMode.getCurrency());

        // Only the exact text "TXN_SUCCESS" counts as success. Any other status is sent as
        // "Failed" with no "expires_date" key.
        if (localPaymentStatusMode.getStatus().equals("TXN_SUCCESS")) {
            dataMap.put("status", "Purchased");
            dataMap.put("expires_date", localPaymentStatusMode.getExpiartdate());
        } else {

            dataMap.put("status", "Failed");
        }


        dataMap.put("txnid", localPaymentStatusMode.getTxnid());
        dataMap.put("subs_id", localPaymentStatusMode.getSubs_id());
        dataMap.put("loadReceipt", localPaymentStatusMode.getLoadReceipt());
        dataMap.put("bank_name", localPaymentStatusMode.getBank_name());
        dataMap.put("orderId", localPaymentStatusMode.getOrderId());
        dataMap.put("date", localPaymentStatusMode.getTxn_date());
        dataMap.put("mid", localPaymentStatusMode.getMid());
        dataMap.put("respcode", localPaymentStatusMode.getResponce_code());
        dataMap.put("paymentmode", localPaymentStatusMode.getPaymentmode());
        dataMap.put("banktxnid", localPaymentStatusMode.getBanktxnid());
        dataMap.put("gatewayname", localPaymentStatusMode.getGatewayname());
        dataMap.put("respmsg", localPaymentStatusMode.getRespmsg());
        // This path always reports autoRenewing as "0", unlike the in-app path, which copies it
        // from the model.
        dataMap.put("autoRenewing", "0");

        // Log the request without the access token
        Map<String, String> logMap = new HashMap<String, String>(dataMap);
        logMap.remove("access_token");
        System.out.println("hashmap data<><>" + logMap);
        postData_PaytmPaymentInfoToBackEnd(Request.Method.POST, url, dataMap, _context);

    }

    /**
     * Same flow as the in-app poster; in addition, it saves the reply's "payment_type" before
     * checking the flag.
     */
    private void postData_PaytmPaymentInfoToBackEnd(final int Method, String url, final Map<String, String> mParams, final Context _context1) {

        CustomProgress.getInstance(_context1).openDialog(false);
        StringRequest stringRequest = new StringRequest(Method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    if (response.equals("Fail")) {

                        MyToast.getToast(PtcPlayApplication.getAppContext(), _context1.getResources().getString(R.string.some_error));

                    } else {
                        System.out.println("output<><><><><>" + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String false1 = jsonObject.getString("isPackage");
                            false1 = false1.replaceAll("null", "");
                            boolean isPackage = Boolean.parseBoolean(false1);
                            // optString gives "" when the key is absent, so any parsed reply
                            // overwrites the saved payment_type, even when isPackage is false. If
                            // "isPackage" is missing, getString has already thrown and
                            // payment_type is not touched.
                            String payment_type = jsonObject.optString("payment_type");
                            CommonUtil.setStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", payment_type);
                            if (isPackage) {

                                CommonUtil.setBooleanValueinPrefs(_context1, "isPayment", isPackage);
                                localPaymentStatusMode.setPaymentstatus(true);
                                // Marks the shared model paid and persists it, the same way the
                                // in-app poster does.
                                CommonUtil.savePaymentLOcalHistory(localPaymentStatusMode, _context1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                // Closes the dialog on every response branch; the error listener closes it
                // separately.
                CustomProgress.getInstance(_context1).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(_context1).closeDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return mParams;
            }
        };

        // Same retry timing as the other posters: 5000 ms, then one retry at 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(_context1);
    }

    ////////////////////ccavenue payment ///////////////////////////
    public void sendCCAvenue_PaymentData() throws NoSuchAlgorithmException, KeyManagementException {

        //////////// Local Draft_ccavenue //////////////////////////////////////////////////////////////////////////////////////////////
        String url = Constant.CCAVENUE_POST_DATA;
        // Builds the second gateway's record almost entirely from preferences. It uses the current
        // time as both purchase date and expiry base, and takes the result from the model's status
        // text.
        Map<String, String> dataMap = new HashMap<String, String>();


        // The order id is read from the "order_ID" key, a different key from the "orderId" written
        // by payment_inApp_LocalDrafting.
        String order_id = CommonUtil.getStrPrefrenceValue(_context, "order_ID", Constant.EMPTY);
        String user_id = CommonUtil.getStrPrefrenceValue(_context, "user_id", Constant.EMPTY);
        String amount = CommonUtil.getStrPrefrenceValue(_context, "cca_package_amount", Constant.EMPTY);
        String packageTitle = CommonUtil.getStrPrefrenceValue(_context, "cca_package_title", Constant.EMPTY);
        String plan_id = CommonUtil.getStrPrefrenceValue(_context, "cca_package_id", Constant.EMPTY);
        String currency = CommonUtil.getStrPrefrenceValue(_context, "cca_package_currency", Constant.EMPTY);
        // The expiry base is "now" on the device, not a gateway timestamp.
        Date dateBeforOneMont = new Date();

        DateFormat formatterName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String stringDate = formatterName.format(dateBeforOneMont);

        Calendar cal = Calendar.getInstance();
        cal.setTime(dateBeforOneMont);

        if (plan_id.equals("2") || plan_id.equals("4")) {

            cal.add(Calendar.YEAR, 1);
        } else {
            cal.add(Calendar.MONTH, 1);
        }

        Date dateAfterOneMont = cal.getTime();
        String ExpiryDate = formatterName.format(dateAfterOneMont);
        System.out.println("\nnow : " + dateAfterOneMont);
        System.out.println("\nExpiryDate : " + ExpiryDate);
        // The computed expiry is only saved locally; the request's "expires_date" comes from the
        // model below.
        CommonUtil.setStrPrefrenceValue(_context, "expires_date", ExpiryDate);

        dataMap.put("userId", user_id);
        dataMap.put("amount", amount.replace(".00", ""));
        dataMap.put("amount_type", currency);
        dataMap.put("autoRenewing", "0");
        dataMap.put("orderId", order_id);

        dataMap.put("productId", plan_id);
        dataMap.put("title", packageTitle);
        dataMap.put("date", stringDate);
        dataMap.put("type", "android");
        dataMap.put("country_code", CommonUtil.getStrPrefrenceValue(_context, "cca_package_country", Constant.EMPTY));
        // Uses the model's stored expiry, not ExpiryDate computed above.
        dataMap.put("expires_date", localPaymentStatusMode.getExpiartdate());
        dataMap.put("access_token", CommonUtil.getStrPrefrenceValue(_context, "access_token", Constant.EMPTY));

        dataMap.put("payment_gateway", "ccavenue");
        // For order id "123" this sends "PTC123"; the si_mar_ref_no below becomes "PTCPLAY123".
        dataMap.put("si_ref_no", "PTC"+order_id);
        dataMap.put("si_created", stringDate);
        // Substring match on two spellings only: "Payment Success" and "success" both match, but
        // "SUCCESS" falls to the inactive, "Fail" branch.
        if (localPaymentStatusMode.getCcavenue_status().contains("Success") || localPaymentStatusMode.getCcavenue_status().contains("success")) {
            dataMap.put("si_status", "ACTI");
            dataMap.put("status", "Purchased");
        } else {
            dataMap.put("si_status", "INAC");
            dataMap.put("status", "Fail");
        }
        dataMap.put("si_mar_ref_no", "PTCPLAY"+order_id);
        // Log the request without the access token
        Map<String, String> logMap = new HashMap<String, String>(dataMap);
        logMap.remove("access_token");
        System.out.println("ccavenue local hashmap request<><>" + logMap);
        postData_CCAVENUEPaymentInfoToBackEnd(Request.Method.POST, url, dataMap, _context);

    }

    /**
     * Posts the second gateway's record. Like the other posters, it saves payment_type and, on
     * isPackage true, the paid flag and the model.
     */
    private void postData_CCAVENUEPaymentInfoToBackEnd(final int Method, String url, final Map<String, String> mParams, final Context _context1) {

        CustomProgress.getInstance(_context1).openDialog(false);
        StringRequest stringRequest = new StringRequest(Method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    if (response.equals("Fail")) {

                        MyToast.getToast(PtcPlayApplication.getAppContext(), _context1.getResources().getString(R.string.some_error));

                    } else {
                        System.out.println("ccavenue local hashmap" + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String false1 = jsonObject.getString("isPackage");
                            false1 = false1.replaceAll("null", "");
                            boolean isPackage = Boolean.parseBoolean(false1);
                            String payment_type = jsonObject.optString("payment_type");
                            CommonUtil.setStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", payment_type);
                            if (isPackage) {
                                CommonUtil.setBooleanValueinPrefs(_context1, "isPayment", isPackage);
                                // Creating a model here keeps the save from failing when no
                                // history existed. The new model carries only the payment status
                                // set next.
                                if (localPaymentStatusMode == null)
                                    localPaymentStatusMode = new LocalPaymentStatusModel();
                                localPaymentStatusMode.setPaymentstatus(true);
                                CommonUtil.savePaymentLOcalHistory(localPaymentStatusMode, _context1);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                // Closes the dialog on every response branch.
                CustomProgress.getInstance(_context1).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(_context1).closeDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return mParams;
            }
        };

        // Uses the same 5000 ms timeout and single retry as the other posters.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(_context1);
    }

    ////////////////////payment on cancel ///////////////////////////
    public void sendPaymentDataOnCancel(String code, String amount, String orderid, String loadReceipt) throws NoSuchAlgorithmException, KeyManagementException {

        //////////// Local Draft_Paytm //////////////////////////////////////////////////////////////////////////////////////////////
        String url = Constant.PAYMENT_POST_DATA;
        // Reports a cancelled payment using caller-supplied amount, order id and receipt. The
        // remaining gateway fields are filled with "Cancelled" and a fixed placeholder date. It
        // uses neither the model nor an expiry.
        Map<String, String> dataMap = new HashMap<String, String>();

        String user_id = CommonUtil.getStrPrefrenceValue(_context, "user_id", Constant.EMPTY);
        String packageTitle = CommonUtil.getStrPrefrenceValue(_context, "cca_package_title", Constant.EMPTY);
        String plan_id = CommonUtil.getStrPrefrenceValue(_context, "cca_package_id", Constant.EMPTY);


        dataMap.put("userId", user_id);
        dataMap.put("productId", plan_id);
        dataMap.put("title", packageTitle);
        dataMap.put("type", "android");
        dataMap.put("country_code", CommonUtil.getStrPrefrenceValue(_context, "cca_package_country", Constant.EMPTY));
        dataMap.put("access_token", CommonUtil.getStrPrefrenceValue(_context, "access_token", Constant.EMPTY));
        dataMap.put("payment_gateway", "paytm");
        dataMap.put("amount", amount);
        dataMap.put("amount_type", amount);
        // A status is added only when code equals "cancelled" in any letter case; a null or other
        // code sends no "status" key at all.
        if (code != null && code.equalsIgnoreCase("cancelled")) {
            dataMap.put("status", "Cancelled");
        }
        dataMap.put("txnid", "Cancelled");
        dataMap.put("subs_id", "Cancelled");
        dataMap.put("loadReceipt", loadReceipt);
        dataMap.put("bank_name", "Cancelled");
        dataMap.put("orderId", orderid);
        dataMap.put("date", "0000-00-00 00:00:00");
        dataMap.put("mid", "Cancelled");
        dataMap.put("respcode", "Cancelled");
        dataMap.put("paymentmode", "Cancelled");
        dataMap.put("banktxnid", "Cancelled");
        dataMap.put("gatewayname", "Cancelled");
        dataMap.put("respmsg", "Cancelled");
        dataMap.put("autoRenewing", "0");


        // Log the request without the access token
        Map<String, String> logMap = new HashMap<String, String>(dataMap);
        logMap.remove("access_token");
        System.out.println("hashmap data on cancel<><>" + logMap);
        // Posts to the same Constant.PAYMENT_POST_DATA endpoint as sendPaymentData.
        postData_OnPaymentCancel(Request.Method.POST, url, dataMap, _context);

    }

    /**
     * Poster for cancellations: it does not parse the reply or change any preference or model, and
     * only a "Fail" body shows the error toast.
     */
    private void postData_OnPaymentCancel(final int Method, String url, final Map<String, String> mParams, final Context _context1) {

        CustomProgress.getInstance(_context1).openDialog(false);
        StringRequest stringRequest = new StringRequest(Method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    System.out.println("output<><><>" + response);
                    if (response.equals("Fail")) {

                        MyToast.getToast(PtcPlayApplication.getAppContext(), _context1.getResources().getString(R.string.some_error));

                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                // Closes the dialog for both null and non-null replies.
                CustomProgress.getInstance(_context1).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(_context1).closeDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return mParams;
            }
        };

        // Same timing as the other posters: one retry after a 5000 ms timeout, at 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(_context1);
    }

}
