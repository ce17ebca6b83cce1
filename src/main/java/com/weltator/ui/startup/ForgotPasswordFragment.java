/*
 * Drives a two-step password reset screen. The user picks a country code, enters a mobile number
 * and asks for a one-time code, then enters that code with a new password and submits. Clicks on
 * the send-code text and on the verify button both land in onClick, which validates the fields,
 * checks connectivity and then posts a form request through the shared Volley queue. The combined
 * number, the code and the password are stored in fields just before each post, so each request's
 * getParams reads them when the body is built. Responses appear as snackbars or toasts, set the
 * "valid_user" preference, and on success go back to the sign-in screen; a local broadcast
 * receiver, registered while the view exists, fills the country code field.
 */
package com.weltator.ui.startup;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.startup.country.CountryActivity;
import com.weltator.util.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as its own click listener, so the verify button and the send-code text share one onClick,
 * which tells them apart by object identity.
 */
public class ForgotPasswordFragment extends Fragment implements View.OnClickListener {

    /**
     * Builds a fragment and attaches an argument Bundle that holds no entries.
     */
    public static ForgotPasswordFragment newInstance(String param1, String param2) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;

    }

    String MobileNumber;
    private RelativeLayout Relativelayout;

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so it is available
     * for connectivity checks, the progress dialog, preferences and unregistering the receiver.
     */
    private Context mContext;
    /**
     * Kept across view recreations, so onCreateView inflates only on its first call and afterwards
     * returns the same view hierarchy.
     */
    private View rootView;

    private EditText editText_mobilenumber, editText_otp, editText_newpassword, editText_confimrpassword, edttxt_countrycode;
    Snackbar snackbar;
    private Button btn_verify;
    private TextView textview_sendactivationCode;
    /**
     * Elapsed-realtime time of the last verify click, which onClick compares against to drop taps
     * that come within 900 ms of the previous one.
     */
    private long mLastClickTime = 0;
    private long mBtnLastClickTime = 0;
    /**
     * mobile_countryCode is the country code text followed directly by the mobile number, e.g.
     * "91" and "9876543210" give "919876543210"; it is set in onClick right before either request
     * and sent as the "mobile" parameter.
     */
    String ItemName,mobile_countryCode;
    /**
     * Copied, trimmed, from the form in onClick after validate passes, so getParams sends the
     * values that were checked.
     */
    String OTP, PASSWORD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the layout for this fragment

        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.forgotpassword, container, false);
        }
        // Runs on every call, so the view fields and click listeners point at this fragment even
        // when the cached view is reused.
        initilizeid();

        // Asks only for the SMS permissions not yet granted; the screen is built the same way
        // whatever the answer.
        checkAndRequestPermissions();
        // Paired with the unregister in onDestroyView, so intents with action "Country_code" reach
        // the receiver only while the view exists.
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(mMessageReceiver, new IntentFilter("Country_code"));

        MobileNumber = editText_mobilenumber.getText().toString();
        // Returning true consumes every key event, so nothing can be typed into the country code
        // field; its text comes from the receiver.
        edttxt_countrycode.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // Tapping the field opens the country picker screen instead of taking input.
        edttxt_countrycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CountryActivity.class));
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onDestroyView() {
        // Runs before the view is torn down so later broadcasts no longer write into its fields;
        // LocalBroadcastManager.getInstance works from the application context, so mContext
        // reaches the same instance the activity registered with.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {

        if (view == btn_verify) {
            // mis-clicking prevention, using threshold of 900 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 900) {
                mLastClickTime = SystemClock.elapsedRealtime();
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if (Helper.isConnected(mContext)) {
                if (validate()) {
                    // Both parts are read again here rather than reused from MobileNumber, so
                    // edits made after the view was created are sent.
                    mobile_countryCode = edttxt_countrycode.getText().toString() + editText_mobilenumber.getText().toString();
                    OTP = editText_otp.getText().toString().trim();
                    // The confirm field is sent as the password; validate has already required it
                    // to equal the new password field.
                    PASSWORD = editText_confimrpassword.getText().toString().trim();
                    postData_ForgotPassword(Request.Method.POST,Constant.FORGOT_PASSWORD_URL);
                }
            } else {

                    snackbar = Snackbar.make(Relativelayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_verify.setEnabled(true);

            }
        } else if (view == textview_sendactivationCode){
            if (ValidateOTP()) {
                if (Helper.isConnected(mContext)) {
                    mobile_countryCode = edttxt_countrycode.getText().toString() + editText_mobilenumber.getText().toString();
                    postData_OTPVerification(Request.Method.POST,Constant.FORGOT_PASSWORD_SEND_OTP_URL);
                } else {
                    snackbar = Snackbar.make(Relativelayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        }
    }

    /**
     * Asks the server to send a code to the combined number. The progress dialog opens first, and
     * the response and error listeners close it.
     */
    private void postData_OTPVerification(int type, String URL) {
        CustomProgress.getInstance(mContext).openDialog(true);
        StringRequest mStringRequest = new StringRequest(type, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            Timber.tag("Your Response").d(response);
                            if (response == null) {
                                snackbar = Snackbar.make(Relativelayout, "unable to retrieve data", Snackbar.LENGTH_LONG);
                                snackbar.show();
                                return;
                            } else if (response.equals("Fail")) {
                                snackbar = Snackbar.make(Relativelayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                snackbar.show();
                                CustomProgress.getInstance(mContext).closeDialog();
                                return;
                            } else {

                                try {
                                    // The body must be a JSON object with a "message" string; a
                                    // non-JSON body or a missing key throws and shows the generic
                                    // failure snackbar.
                                    JSONObject mJsonObjectRef = new JSONObject(response);
                                    String message = mJsonObjectRef.getString("message");
                                    // Success is judged from the message text alone, e.g. "OTP
                                    // sent successfully" matches through "success"; a match marks
                                    // the user valid in preferences, and any other message is only
                                    // displayed.
                                    if ((message.contains("Success")) || (message.contains("success"))) {

                                        snackbar = Snackbar.make(Relativelayout, message, Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                        CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", true);

                                    } else {
                                        snackbar = Snackbar.make(Relativelayout, message, Snackbar.LENGTH_LONG);
                                        snackbar.show();

                                    }
                                } catch (Exception e) {
                                    snackbar = Snackbar.make(Relativelayout, getResources().getString(R.string.failed), Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                }
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        // Reached by every path that did not return early, including a null body,
                        // so the dialog closes after each handled response.
                        CustomProgress.getInstance(mContext).closeDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network error or timeout the dialog closes and the error is logged;
                        // the user sees no message.
                        Timber.tag("error is ").e(error);
                        CustomProgress.getInstance(mContext).closeDialog();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile_countryCode);

                return params;
            }
        };
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(mStringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).
                addRequestFinishListener(mContext);
        // Each attempt waits 5000 ms, with one retry, and the 1.0 multiplier keeps the retry at
        // 5000 ms, so there are at most two attempts, about 10 seconds in all, before the error
        // listener runs.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
    }

    /**
     * Submits the number, the code and the new password. A "Fail" body shows a toast, code "605"
     * restarts at sign-in, a success message returns to sign-in through its back stack, and any
     * other message is shown with the button re-enabled.
     */
    private void postData_ForgotPassword(int postmethod, String URL) {
        CustomProgress.getInstance(mContext).openDialog(true);
        StringRequest mStringRequest = new StringRequest(postmethod, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            Timber.d(response);
                            if (response.equals("Fail")) {

                                // The toast uses the application context, so it does not depend on
                                // this fragment's attached context.
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                CustomProgress.getInstance(mContext).closeDialog();
                                return;
                            } else {

                                try {
                                    if (response.equals("Fail")) {
                                        snackbar = Snackbar.make(Relativelayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                        btn_verify.setEnabled(true);
                                        return;

                                    } else {
                                        JSONObject mJsonObjectRef = new JSONObject(response);
                                        String message = mJsonObjectRef.getString("message");

                                        // optString yields an empty string when "code" is absent,
                                        // so such responses skip the 605 branch and go on to the
                                        // message check instead of throwing.
                                        String status = mJsonObjectRef.optString("code");
                                        // This branch stops handling the response once sign-in opens.
                                        if (status.equals("605")) {
                                            // The new-task and clear-task flags start sign-in as
                                            // the only activity of a fresh task; the user is then
                                            // marked not valid and the hosting activity is
                                            // finished.
                                            startActivity(new Intent(mContext, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                                            getActivity().finish();
                                            snackbar = Snackbar.make(Relativelayout, message, Snackbar.LENGTH_LONG);
                                            snackbar.show();
                                            btn_verify.setEnabled(true);
                                            CustomProgress.getInstance(mContext).closeDialog();
                                            return;
                                        }
                                        // The same text test as the send-code response decides
                                        // success; it sets valid_user to true before leaving the
                                        // screen.
                                        if ((message.contains("Success")) || (message.contains("success"))) {
                                            MyToast.getToast(mContext, message);

                                            CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", true);
                                            try {
                                                // Uses static members of SignIn: if its back stack
                                                // holds entries, the top one is popped, its scroll
                                                // view is shown and the frame hosting this screen is
                                                // hidden; with an empty stack the screen stays as it
                                                // is.
                                                FragmentManager fragmentManager = SignIn.signin_fragmentManager;
                                                int  count = fragmentManager.getBackStackEntryCount();
                                                if (count > 0) {
                                                    fragmentManager.popBackStack();
                                                    SignIn.scrollView.setVisibility(View.VISIBLE);
                                                    SignIn.signin_frame_layout.setVisibility(View.GONE);

                                                }
                                                btn_verify.setEnabled(true);
                                            } catch (Exception e) {
                                                // Any exception while changing the sign-in screen is
                                                // printed and the button re-enabled; the success
                                                // toast has already been shown.
                                                btn_verify.setEnabled(true);
                                                System.out.println("backstack issue : " + e);
                                            }

                                        } else {
                                            snackbar = Snackbar.make(Relativelayout, message, Snackbar.LENGTH_LONG);
                                            snackbar.show();
                                            btn_verify.setEnabled(true);

                                        }
                                    }
                                } catch (Exception e) {
                                    // Catches JSON failures, including a missing "message" key,
                                    // and shows the generic error toast; the dialog is still
                                    // closed below.
                                    MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                }
                            }
                        } else {
                            Timber.d("Data Null");
                        }
                        // Closes the dialog for each handled response that did not return early,
                        // including a null body.
                        CustomProgress.getInstance(mContext).closeDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Failed or timed-out requests only close the dialog and log; the form
                        // keeps its input for another try.
                        Timber.e(error);
                        CustomProgress.getInstance(mContext).closeDialog();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Read when Volley builds the body, so these are the values stored in onClick just
                // before this request was queued.
                params.put("mobile", mobile_countryCode);
                params.put("otp", OTP);
                params.put("password", PASSWORD);
                return params;
            }
        };
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(mStringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).
                addRequestFinishListener(mContext);
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));

    }

    /**
     * Must run after rootView is set and before anything reads the view fields. The ids differ
     * from the fields' roles: the mobile number lives in edttxt_username, the code in
     * edttxt_password, and the verify button is signin.
     */
    public void initilizeid() {

        editText_mobilenumber = (EditText) rootView.findViewById(R.id.edttxt_username);
        editText_otp = (EditText) rootView.findViewById(R.id.edttxt_password);
        editText_newpassword = (EditText) rootView.findViewById(R.id.edittext_newpassword);
        editText_confimrpassword = (EditText) rootView.findViewById(R.id.edittext_confirmpassword);
        btn_verify = (Button) rootView.findViewById(R.id.signin);
        textview_sendactivationCode = (TextView) rootView.findViewById(R.id.textview_sendactivationcode);
        edttxt_countrycode = (EditText) rootView.findViewById(R.id.edttxt_countrycode);
        Relativelayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout);
        btn_verify.setOnClickListener(this);
        textview_sendactivationCode.setOnClickListener(this);

    }

    /**
     * Returns true only when the code is non-empty, the new password is non-empty and the confirm
     * field equals it exactly. For example, code "1234", new "abc" and confirm "abd" fail at the
     * match check, and an empty code with matching passwords still returns false, because later
     * checks only ever set the result to false.
     */
    public boolean validate() {
        String numbers = editText_otp.getText().toString();
        String NEWPassword = editText_newpassword.getText().toString();
        String ConfirmPassword = editText_confimrpassword.getText().toString();
        String countrycode = edttxt_countrycode.getText().toString();

        boolean validate = false;

        if (numbers == null || numbers.equals("")) {
            String numbe_digit = "Please enter 4 digit OTP";
            snackbar = Snackbar.make(Relativelayout, numbe_digit, Snackbar.LENGTH_LONG);
            snackbar.show();
            btn_verify.setEnabled(true);
        } else {

            validate = true;
        }
        // Checked even after an empty code has failed, so both problems can raise a snackbar in
        // one tap.
        if (NEWPassword.length() <= 0) {
            String numbe_digit = "Please enter new password";
            snackbar = Snackbar.make(Relativelayout, numbe_digit, Snackbar.LENGTH_LONG);
            snackbar.show();
            btn_verify.setEnabled(true);
            validate = false;

        } else {
             // The comparison uses the untrimmed texts and is case-sensitive.
             if (!NEWPassword.equals(ConfirmPassword)) {
                String numbe_digit = "confirm password and new password not match";
                snackbar = Snackbar.make(Relativelayout, numbe_digit, Snackbar.LENGTH_LONG);
                snackbar.show();
                btn_verify.setEnabled(true);
                 validate = false;

            }
        }

        return validate;
    }

    /**
     * Returns true only when both the country code and the mobile number are non-empty; each
     * missing one makes its own snackbar, and with both empty two are made and the result is
     * false.
     */
    public boolean ValidateOTP() {
        String numbers = edttxt_countrycode.getText().toString();
        String mobile_no = editText_mobilenumber.getText().toString();
        boolean validate = false;
        if (numbers != null && !numbers.equals("")) {
            validate = true;
        } else {
            String combile_name = "Please select country code";
            snackbar = Snackbar.make(Relativelayout, combile_name, Snackbar.LENGTH_LONG);
            snackbar.show();
            validate = false;
        }
        if (mobile_no == null || mobile_no.equals("")) {
            String mobileno = "Please enter mobile number";
            snackbar = Snackbar.make(Relativelayout, mobileno, Snackbar.LENGTH_LONG);
            snackbar.show();
            validate = false;
        }

        return validate;
    }

    /**
     * Each received intent overwrites the country code field with its "code" extra; when the
     * action equals "otp", ignoring case, its "message" extra is also copied into the code field.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            ItemName = intent.getStringExtra("code");
            edttxt_countrycode.setText(ItemName);

            if (intent.getAction().equalsIgnoreCase("otp")) {

                String OTP_mesaage = intent.getStringExtra("message");
                editText_otp.setText(OTP_mesaage);
            }
        }

    };

    /**
     * Collects RECEIVE_SMS and READ_SMS when not granted and requests them together; returns false
     * when a request was made and true when both were already granted.
     */
    private boolean checkAndRequestPermissions() {
        int permissionRECEIVE_SMS_Status = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECEIVE_SMS);
        int permissionREAD_SMS_Status = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionRECEIVE_SMS_Status != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }
        if (permissionREAD_SMS_Status != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // Request code 100; the answer is delivered to the hosting activity's permission
            // callback.
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
            return false;
        }

        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Warns once when the screen is created offline; Relativelayout is already set because
        // onCreateView runs before this callback.
        if (!Helper.isConnected(mContext)) {

            snackbar = Snackbar.make(Relativelayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snackbar.show();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
