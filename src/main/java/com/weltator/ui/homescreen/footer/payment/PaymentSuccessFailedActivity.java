/*
 * Shows the result of a gateway payment and reports it to the backend. onCreate styles the screen
 * from the transStatus intent extra and fills the receipt from the cca_ preferences that
 * CCAvenuePackageAdapter wrote. It then saves a local payment-history entry with paymentstatus
 * false and calls sendPaymentData. That method builds the POST parameters, stores expires_date and
 * hands them to postData_PaymentInfoToBackEnd, which queues a Volley request behind a progress
 * dialog. If the response JSON says isPackage is true, the same history entry is saved again with
 * paymentstatus true and isPayment is set. The done button finishes the screen and opens
 * HomeActivity with cca_payment_flag set.
 */
package com.weltator.ui.homescreen.footer.payment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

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
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;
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

/**
 * PTCPlay
 * posting server payments data
 */
public class PaymentSuccessFailedActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView txt_date,txt_packagename,txt_packaeamount,txt_status,txt_ordenumber,txt_header,txt_title;
    private String strDate,ccavenue_satatus,isscreen;
    private Button btn_done;
    public static boolean paymentdone=false;
    public static FragmentManager fragmentManager;
    private Intent mainIntent;
    private ImageView img_declined,img_success;

    /**
     * Kept as a field so the response callback can set paymentstatus on the same entry and save it
     * again.
     */
    private LocalPaymentStatusModel localPaymentStatusMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_success_failed_layout);
        // The views must be bound before the status branches below set their text and colours.
        initilize_id();

        mainIntent = getIntent();
        // Matching is exact and case-sensitive against three failure strings. Any other value,
        // including one not listed, gets the green success styling.
        ccavenue_satatus = mainIntent.getStringExtra("transStatus");
        if (mainIntent.getStringExtra("transStatus").equals("Transaction Declined!")) {
            txt_header.setText("Transaction Declined!");
            txt_header.setTextColor(getResources().getColor(R.color.red));
            txt_title.setText("Your Transaction is Declined !");
            txt_title.setTextColor(getResources().getColor(R.color.red));
            txt_status.setText("Transaction Declined!");
            txt_status.setTextColor(getResources().getColor(R.color.red));

        }else if (mainIntent.getStringExtra("transStatus").equals("Transaction Cancelled!")) {
            txt_header.setText("Transaction Cancelled!");
            txt_header.setTextColor(getResources().getColor(R.color.red));
            txt_title.setText("Your Transaction is Cancelled!");
            txt_title.setTextColor(getResources().getColor(R.color.red));
            txt_status.setText("Transaction Cancelled!");
            txt_status.setTextColor(getResources().getColor(R.color.red));

        }else if (mainIntent.getStringExtra("transStatus").equals("Status Not Known!")) {
            txt_header.setText("Transaction Status Not Known!");
            txt_header.setTextColor(getResources().getColor(R.color.red));
            txt_title.setText("Your Transaction Status Not Known!");
            txt_title.setTextColor(getResources().getColor(R.color.red));
            txt_status.setText("Transaction Status Not Known!");
            txt_status.setTextColor(getResources().getColor(R.color.red));

        }else {

            txt_header.setText("Thank You !");
            txt_header.setTextColor(getResources().getColor(R.color.green));
            txt_title.setText("Your Transaction is Successfully !");
            txt_title.setTextColor(getResources().getColor(R.color.green));
            txt_status.setText("Transaction Successfully!");
            txt_status.setTextColor(getResources().getColor(R.color.green));

        }
        Calendar cal = Calendar.getInstance();
        // The display pattern has spaces around the slashes and a trailing space. strDate is
        // parsed back with this same formatter below, so the two must stay matched.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy / MM / dd ");
        strDate=sdf.format(cal.getTime());

        txt_date.setText(strDate);


        // Both fall back to "0" when nothing is stored, so the receipt shows "0" and "INR0"; there
        // is no space after INR.
        String packagename= CommonUtil.getStrPrefrenceValue(getApplicationContext(),"cca_package_packageDescription","0");
        txt_packagename.setText(packagename);

        String packageamount=CommonUtil.getStrPrefrenceValue(getApplicationContext(),"cca_package_amount","0");
        txt_packaeamount.setText("INR"+packageamount);

        // The order id is shown on the receipt, and sendPaymentData also sends it as orderId and
        // inside both si_ reference numbers.
        String ordernumber= CommonUtil.getStrPrefrenceValue(getApplicationContext(),"order_ID","0");

        // Kept in a field because sendPaymentData adds it to the request parameters.
        isscreen= CommonUtil.getStrPrefrenceValue(getApplicationContext(),"isscreen","0");
        txt_ordenumber.setText(ordernumber);


        Calendar cal1 = null;


        // Expiry: one year for packages 2 and 4, otherwise one month
        try {
            // Parsing the day-only string gives midnight today, so this expiry has no time of day,
            // unlike the one sendPaymentData computes. Calendar.add by one month clamps the day,
            // so day 31 becomes the last day of a shorter next month.
            Date date1=sdf.parse(strDate);
            cal1 = Calendar.getInstance();
            cal1.setTime(date1);

            // Any id other than exactly "2" or "4" takes the one-month branch.
            String promoproductid= CommonUtil.getStrPrefrenceValue(getApplicationContext(),"cca_package_id", Constant.EMPTY);

            if (promoproductid.equals("2")||promoproductid.equals("4"))
                cal1.add(Calendar.YEAR, 1);
            else
                cal1.add(Calendar.MONTH, 1);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The local history uses yyyy-MM-dd, while sendPaymentData sends yyyy-MM-dd HH:mm:ss to
        // the server.
        String Expiry_date = new SimpleDateFormat("yyyy-MM-dd").format(cal1.getTime());

        localPaymentStatusMode = new LocalPaymentStatusModel();
        // Saved before the server call with paymentstatus false, so a failed or unanswered request
        // still leaves a local record for this order; a success response saves it again with true.
        localPaymentStatusMode.setPayment_gateway("ccavenue")
                .setCcavenue_status(ccavenue_satatus)
                .setRequestFrom("ccavenue")
                .setPaymentstatus(false)
                .setExpiartdate(Expiry_date)
                .setOrderId(CommonUtil.getStrPrefrenceValue(getApplicationContext(),"order_ID",Constant.EMPTY));

        CommonUtil.savePaymentLOcalHistory(localPaymentStatusMode,PaymentSuccessFailedActivity.this);

        //*********************** CCAvenue Payment *********************//
        System.out.println("actual amount : " + packageamount);

        // These two exceptions are caught only because sendPaymentData declares them. If either is
        // thrown before the request is queued, it is printed and nothing is sent.
        try {
            sendPaymentData();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

    }
    /**
     * posting data to server
     */
    private void postData_PaymentInfoToBackEnd(int Method, final String url, final Map<String, String> mParams) {
        // Shows the progress dialog before queueing; the "Fail", null, JSON-error and
        // error-listener paths below each close it again.
        CustomProgress.getInstance(PaymentSuccessFailedActivity.this).openDialog(false);
        StringRequest postRequest = new StringRequest(Method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {

                            Timber.tag("Your Response").d(response);
                            // A plain "Fail" body is not JSON, so it is checked before parsing; it
                            // shows a toast, closes the dialog and returns.
                            if (response.equals("Fail")) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                CustomProgress.getInstance(PaymentSuccessFailedActivity.this).closeDialog();
                                return;
                            }
                            System.out.println("ccavenue  hashmap response"+response);
                            try {
                                JSONObject obj = new JSONObject(response);

                                // As soon as the body parses as JSON, a set
                                // UGC_VOPCC_Activity.isugcpayment is cleared and
                                // Constant.Inugcpurchesed becomes "yes", even before isPackage is
                                // read.
                                if (UGC_VOPCC_Activity.isugcpayment) {
                                    Constant.Inugcpurchesed="yes";
                                    UGC_VOPCC_Activity.isugcpayment=false;
                                }

                                // getString throws JSONException when isPackage is missing, which
                                // skips the rest. A JSON null reads as "null" and the replace
                                // turns it into "", which parses as false; only a case-insensitive
                                // "true" counts.
                                boolean isPackage = Boolean.parseBoolean(obj.getString("isPackage").replaceAll("null",""));
                                // optString gives "" when the key is missing, so payment_type is
                                // stored even if it is empty.
                                String payment_type = obj.optString("payment_type");

                                CommonUtil.setStrPrefrenceValue(PtcPlayApplication.getAppContext(),"payment_type",payment_type);


                                        // Only a true isPackage marks the user as paid and
                                        // rewrites the local history; false leaves the unpaid
                                        // entry saved in onCreate.
                                        if (isPackage){
                                            CommonUtil.setBooleanValueinPrefs(getApplicationContext() , "isPayment",isPackage);

                                            if (localPaymentStatusMode==null)
                                                localPaymentStatusMode = new LocalPaymentStatusModel();

                                            localPaymentStatusMode.setPaymentstatus(true);
                                            CommonUtil.savePaymentLOcalHistory(localPaymentStatusMode,PaymentSuccessFailedActivity.this);

                                        }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }

                        CustomProgress.getInstance(PaymentSuccessFailedActivity.this).closeDialog();
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Timber.tag("error is ").e(error);
                        CustomProgress.getInstance(PaymentSuccessFailedActivity.this).closeDialog();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {

                // Volley form-encodes this map as the body of the POST.
                return mParams;

            }

        };

        // Allows 5000 ms for the first attempt, with Volley's default retry count and backoff
        // multiplier. Each retry sends the same payment report again.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(postRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(PaymentSuccessFailedActivity.this);
    }


    /**
     * Initialization of Id's & Button
     */
    public void initilize_id(){
        // Finds the views that onCreate fills; the done button routes its clicks to onClick below.
        txt_date = (TextView) findViewById(R.id.date_txt);
        txt_packagename = (TextView) findViewById(R.id.txt_packageplan);
        txt_packaeamount = (TextView) findViewById(R.id.time_txt);
        txt_status = (TextView) findViewById(R.id.status_success);
        txt_ordenumber = (TextView) findViewById(R.id.order_id);
        btn_done = (Button)findViewById(R.id.btn_success);
        btn_done.setOnClickListener(this);
        txt_header = (TextView) findViewById(R.id.txt_header);
        txt_title = (TextView) findViewById(R.id.title);
    }


    @Override
    public void onClick(View v) {

        // finish only takes effect after this method returns, so the flag is still set and
        // HomeActivity is still started.
        if(v==btn_done){
            finish();
            HomeActivity.cca_payment_flag = true;
            startActivity(new Intent(getApplicationContext(),HomeActivity.class));
        }
    }

    /**
     * Pops only while more than one entry is on the back stack, so the bottom entry is kept.
     */
    private void popbackstack() {

        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        }
        Log.e("popping BACKSTRACK===> ","" + fm.getBackStackEntryCount());
    }

    /**
     * Builds the report from the cca_ preferences, the stored order and user ids, and the status
     * extra read in onCreate, so onCreate must set ccavenue_satatus and isscreen before calling
     * this.
     */
    private void sendPaymentData() throws NoSuchAlgorithmException, KeyManagementException {
        String serverlink = Constant.CCAVENUE_POST_DATA;

        Map<String, String> browser_params = new HashMap<String, String>();

        String  orderId = CommonUtil.getStrPrefrenceValue(getApplicationContext(),"order_ID",Constant.EMPTY);
        String  userId = CommonUtil.getStrPrefrenceValue(getApplicationContext(),"user_id",Constant.EMPTY);

        String  amount = CommonUtil.getStrPrefrenceValue(getApplicationContext(),"cca_package_amount",Constant.EMPTY);
        String  amount_type = CommonUtil.getStrPrefrenceValue(getApplicationContext(),"cca_package_currency",Constant.EMPTY);
        String  productId = CommonUtil.getStrPrefrenceValue(getApplicationContext(),"cca_package_id",Constant.EMPTY);
        String  title = CommonUtil.getStrPrefrenceValue(getApplicationContext(),"cca_package_title",Constant.EMPTY);
        // autoRenewing is sent as "0" for every payment reported here.
        String strautoRenewing = "0";
        Date currentTime = new Date();

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = dateFormat.format(currentTime);

        Calendar cal = Calendar.getInstance();
        cal.setTime(currentTime);

        // Applies the same id rule as onCreate, but to the current time including seconds: a
        // 14:30:05 purchase of id "2" expires at 14:30:05 one year later.
        if (productId.equals("2")||productId.equals("4"))
            cal.add(Calendar.YEAR, 1);
        else
            cal.add(Calendar.MONTH, 1);
        Date currentTimePlus = cal.getTime();

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String Expiry_date = dateFormat.format(currentTimePlus);

        System.out.println("\nnow : " + currentTimePlus);
        System.out.println("\nExpiryDate : " + Expiry_date);

        // Stored and then read straight back for the expires_date parameter, so the preference and
        // the request carry the same value.
        CommonUtil.setStrPrefrenceValue(getApplicationContext(),"expires_date",Expiry_date);

        browser_params.put("userId", userId);
        // Removes every ".00", so "499.00" becomes "499" while "499.50" stays unchanged.
        browser_params.put("amount",amount.replace(".00",""));
        browser_params.put("amount_type", amount_type);
        browser_params.put("autoRenewing", strautoRenewing);
        browser_params.put("orderId", orderId);
        browser_params.put("productId", productId);
        browser_params.put("title", title);
        browser_params.put("date", now);
        browser_params.put("type", "android");
        browser_params.put("country_code", CommonUtil.getStrPrefrenceValue(getApplicationContext(),"cca_package_country",Constant.EMPTY));
        browser_params.put("expires_date", CommonUtil.getStrPrefrenceValue(getApplicationContext(),"expires_date",Constant.EMPTY));
        browser_params.put("access_token", CommonUtil.getStrPrefrenceValue(getApplicationContext(),"access_token",Constant.EMPTY));
        browser_params.put("payment_gateway","ccavenue");
        // Both reference numbers are built from the same order id: order 123 gives "PTC123" here
        // and "PTCPLAY123" for si_mar_ref_no.
        browser_params.put("si_ref_no","PTC"+orderId);
        browser_params.put("si_created",now);

        // "si_status": ACTI (active) or INAC (inactive)
        if (ccavenue_satatus.contains("Success")||ccavenue_satatus.contains("success"))
            browser_params.put("si_status","ACTI");
        else
            browser_params.put("si_status","INAC");

        // Success is found by substring. A status containing "Success" or "success" gives ACTI and
        // Purchased; anything else, including all-capitals "SUCCESS", gives INAC and Fail.
        browser_params.put("si_mar_ref_no","PTCPLAY"+orderId);

        // "status": Purchased (success) or Fail
        if (ccavenue_satatus.contains("Success")||ccavenue_satatus.contains("success"))
            browser_params.put("status", "Purchased");
        else
            browser_params.put("status", "Fail");

        // log the request without the access token
        Map<String, String> logged_params = new HashMap<String, String>(browser_params);
        logged_params.remove("access_token");
        System.out.println("ccavenue  hashmap request<><>"+logged_params);

        // version and isscreen are added after the logged copy is taken, so they are sent but not
        // printed.
        browser_params.put("version", "7.2");
        browser_params.put("isscreen", isscreen);

        // Sends the map as a form POST to Constant.CCAVENUE_POST_DATA; the response handling in
        // postData_PaymentInfoToBackEnd decides whether the local record becomes paid.
        postData_PaymentInfoToBackEnd(Request.Method.POST, serverlink, browser_params);
    }


}
