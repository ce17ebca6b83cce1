/*
 * Lets a signed-in user send a device-authentication code typed into a text field to
 * Constant.AUTH_VERIFY, together with the stored user_id and access_token, through the shared
 * Volley queue. A blocking progress dialog opens before the request is queued, and every branch of
 * the response and error listeners closes it. A parsed reply whose code is "200" clears the
 * valid_user preference and starts SignIn in a fresh task. Any other parsed reply shows its
 * message in a Snackbar on the root layout.
 */
package com.weltator.ui.homescreen.footer.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class AuthenticateDeviceActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Holds this activity. It is set in onCreate and used for the preference write after a
     * successful reply.
     */
    private Context mContext;

    private EditText edt_enter_code;
    private Button btn_auth_device;
    private Snackbar snackbar;
    /**
     * Root layout that anchors each Snackbar shown for a reply.
     */
    private RelativeLayout rl_parent_auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authenticate_device);
        mContext = AuthenticateDeviceActivity.this;
        // Must run after setContentView, because findViewById searches the inflated layout and
        // would return null before it.
        initialize();
    }

    private void initialize() {

        edt_enter_code = (EditText) findViewById(R.id.edt_enter_code);
        btn_auth_device = (Button) findViewById(R.id.btn_authenticate);
        // The activity is its own click listener, so onClick tells views apart by reference.
        btn_auth_device.setOnClickListener(this);
        rl_parent_auth = (RelativeLayout) findViewById(R.id.rl_parent_auth);
    }

    @Override
    public void onClick(View v) {

        // Compares by identity, so clicks from any other view do nothing.
        if (v == btn_auth_device) {
            postData(Request.Method.POST, Constant.AUTH_VERIFY);
        }

    }

    /**
     * val is a Volley Request.Method constant and serverurl the endpoint. The request is built,
     * queued and given its retry policy here, and its listeners run later on the main thread.
     */
    private void postData(int val, String serverurl) {
        CustomProgress.getInstance(AuthenticateDeviceActivity.this)
                .openDialog(true);
        StringRequest authemticateDeviceVerifyRequest = new StringRequest(val, serverurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Timber.tag("Your Response").d(response);
                            // A plain "Fail" body is not JSON, so it is handled before parsing.
                            // Because of the return, the dialog must be closed here and not at the
                            // end of the listener.
                            if ("Fail".equals(response)) {
                                MyToast.getToast(
                                        PtcPlayApplication.getAppContext(),
                                        getResources().getString(R.string.some_error));
                                CustomProgress.getInstance(
                                        AuthenticateDeviceActivity.this).closeDialog();
                                return;
                            }
                            try {
                                JSONObject jsonResponse = new JSONObject(
                                        response);
                                jsonResponse.optString("result");
                                // optString yields an empty string for a missing key, so a reply
                                // without "code" takes the else branch.
                                final String code = jsonResponse.optString("code");
                                final String message = jsonResponse.optString("message");
                                //Response on success
                                if (code.equals("200")) {
                                    // Mark the user as signed out and return to the sign-in screen.
                                    CommonUtil.setBooleanValueinPrefs(mContext,"valid_user", false);
                                    // NEW_TASK together with CLEAR_TASK empties the current task,
                                    // so Back from SignIn cannot return to screens opened while
                                    // signed in.
                                    startActivity(new Intent(AuthenticateDeviceActivity.this ,SignIn.class).
                                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    finish();
                                    snackbar = Snackbar.make(rl_parent_auth,
                                            message, Snackbar.LENGTH_LONG);
                                    snackbar.show();

                                } else {
                                    snackbar = Snackbar.make(rl_parent_auth,
                                            message, Snackbar.LENGTH_LONG);
                                    snackbar.show();

                                }
                            } catch (Exception e) {
                                // Malformed JSON lands here and shows the generic error string.
                                // The dialog is still closed below.
                                snackbar = Snackbar.make(rl_parent_auth,
                                        getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                snackbar.show();

                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        // Single close point for the null, success, non-200 and parse-failure
                        // paths.
                        CustomProgress.getInstance(
                                AuthenticateDeviceActivity.this).closeDialog();

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and server errors are only logged, and the user sees no message.
                Timber.tag("error is ").d(error + "");
                CustomProgress.getInstance(AuthenticateDeviceActivity.this)
                        .closeDialog();


            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();


                params.put("auth_device_token", edt_enter_code.getText().toString());
                params.put("user_id", CommonUtil.getStrPrefrenceValue(AuthenticateDeviceActivity.this,"user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(AuthenticateDeviceActivity.this,"access_token", Constant.EMPTY));

                return params;
            }
        };
        // The queue is obtained with the application context, so it is not tied to this activity's
        // lifetime.
        CustomVolleyRequestQueue.getInstance(
                PtcPlayApplication.getAppContext()).addToRequestQueue(
                authemticateDeviceVerifyRequest);
        CustomVolleyRequestQueue.getInstance(
                PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
        // The timeout is 5000 ms with one retry and a backoff multiplier of 1.0.
        // DefaultRetryPolicy grows the timeout by timeout × multiplier, so the first attempt waits
        // 5000 ms and the retry waits 10000 ms.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                1, 1.0f);
        authemticateDeviceVerifyRequest.setRetryPolicy(policy);
    }
}
