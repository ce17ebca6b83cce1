/*
 * Lets a signed-in user set a new password. The verify button passes a 900 ms tap debounce, a
 * connectivity check and validate(), then postData_ForgotPassword sends a POST with the stored
 * user_id and access_token plus both password fields. The Volley callback parses a JSON reply
 * whose code picks the outcome: 201 opens a dialog that leads to HomeActivity, 605 clears the task
 * and opens SignIn with valid_user reset, and other codes show the server message in a Snackbar. A
 * shared progress dialog is opened before the request and closed once the reply or error has been
 * handled.
 */
package com.weltator.ui.homescreen.footer.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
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
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class More_ForgotPasswordFragment extends AppCompatActivity implements View.OnClickListener{

    /**
     * Bound in initilizeid to layout ids that differ from these names; for example editText_otp
     * reads R.id.edttxt_password.
     */
    private EditText editText_mobilenumber,editText_otp,editText_newpassword,
            editText_confimrpassword,edttxt_countrycode;
    private Button btn_verify;
    private TextView textview_sendactivationCode;
    private RelativeLayout Relativelayout;
    /**
     * Filled in onClick after validation, but getParams reads the EditTexts directly when the body
     * is built.
     */
    String MobileNumber, ItemName, OTP, PASSWORD, mobile_countryCode;
    /**
     * Elapsed-realtime time of the last verify tap, compared against 900 ms in onClick.
     */
    private long mLastClickTime = 0,mBtnLastClickTime=0;
    Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_more__forgot_password);
        // Must follow setContentView, because findViewById searches the layout inflated there.
        initilizeid();

    }

    public void initilizeid() {
        editText_mobilenumber=(EditText)findViewById(R.id.edttxt_username);
        editText_otp=(EditText)findViewById(R.id.edttxt_password);
        editText_newpassword=(EditText)findViewById(R.id.edittext_newpassword);
        editText_confimrpassword=(EditText)findViewById(R.id.edittext_confirmpassword);
        btn_verify=(Button)findViewById(R.id.signin);
        textview_sendactivationCode=(TextView)findViewById(R.id.textview_sendactivationcode);
        edttxt_countrycode=(EditText)findViewById(R.id.edttxt_countrycode);
        Relativelayout=(RelativeLayout)findViewById(R.id.relative_layout);
        // Both views send taps to onClick, which acts only when the tapped view is btn_verify.
        btn_verify.setOnClickListener(this);
        textview_sendactivationCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==btn_verify){
            // The timestamp is refreshed even for ignored taps, so steady tapping stays blocked.
            // For example, taps at 1000, 1500 and 2300 ms give gaps of 500 and 800, and both later
            // taps are ignored.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 900) {
                mLastClickTime = SystemClock.elapsedRealtime();
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if(Helper.isConnected(this))
            {
                if (validate()){
                    // Concatenated with no separator, so "44" and "700" give "44700".
                    mobile_countryCode = edttxt_countrycode.getText().toString() + editText_mobilenumber.getText().toString();
                    OTP = editText_otp.getText().toString().trim();
                    PASSWORD = editText_confimrpassword.getText().toString().trim();
                    // 1 is Volley's Request.Method.POST, so getParams supplies a form-encoded
                    // body.
                    postData_ForgotPassword(1, Constant.Change_PASSWORD_URL);
                }
            } else {
                snackbar = Snackbar.make(Relativelayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                snackbar.show();
                btn_verify.setEnabled(true);
            }

        }

    }

    private void postData_ForgotPassword(int method, String serviceURL) {
        // Opened before queuing and closed in the success and error listeners.
        CustomProgress.getInstance(this).openDialog(true);

        StringRequest stringRequest = new StringRequest(method, serviceURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null) {

                    Timber.d(response);

                    // A bare "Fail" body is not JSON, so it is handled before parsing, and the
                    // dialog is closed here because the return skips the close at the end.
                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                        CustomProgress.getInstance(More_ForgotPasswordFragment.this).closeDialog();
                        return;
                    }

                    try {
                        if (response.equals("Fail")) {
                            snackbar = Snackbar.make(Relativelayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                            snackbar.show();
                            btn_verify.setEnabled(true);
                            return;
                        }

                        // getString throws if "message" is missing, which lands in the catch and
                        // shows the generic toast. optString turns a missing "code" into "", which
                        // falls through to the Snackbar branch.
                        JSONObject jobj = new JSONObject(response);

                        String message = jobj.getString("message");
                        String code = jobj.optString("code");

                        // NEW_TASK with CLEAR_TASK makes SignIn the only activity in the task. The
                        // code checks below still run, so 605 also reaches the else branch's
                        // Snackbar.
                        if(code.equals("605")){

                            Intent intent = new Intent(More_ForgotPasswordFragment.this, SignIn.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            CommonUtil.setBooleanValueinPrefs(More_ForgotPasswordFragment.this, "valid_user", false);
                            finish();


                            snackbar = Snackbar.make(Relativelayout, message, Snackbar.LENGTH_LONG);
                            snackbar.show();
                            btn_verify.setEnabled(true);
                        }

                        // Only 201 leads on to HomeActivity; every other code leaves the user here
                        // with the message and a re-enabled button.
                        if (code.equals("201")) {
                            showpopup_ugc_forpayment2(message);
                        } else {
                            snackbar = Snackbar.make(Relativelayout, message, Snackbar.LENGTH_LONG);
                            snackbar.show();
                            btn_verify.setEnabled(true);

                        }

                    } catch (Exception e) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                    }

                } else {
                    Timber.d("Data Null");
                }
                // Placed after the try/catch, so a parse failure also closes the progress dialog.
                CustomProgress.getInstance(More_ForgotPasswordFragment.this).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts and error statuses arrive here after Volley's retries
                // run out.
                Timber.e(error);
                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                CustomProgress.getInstance(More_ForgotPasswordFragment.this).closeDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Session values saved in preferences, with Constant.EMPTY used when a key is
                // absent.
                params.put("user_id", CommonUtil.getStrPrefrenceValue(More_ForgotPasswordFragment.this,"user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(More_ForgotPasswordFragment.this,"access_token", Constant.EMPTY));
                params.put("api_version", "7.2");
                // Sent as typed, untrimmed; validate has already required the two fields to be
                // equal.
                params.put("new_password", editText_newpassword.getText().toString());
                params.put("confirm_password", editText_confimrpassword.getText().toString());
                return params;
            }

        };
        // 5000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    /**
     * Shows the server message with a single OK button that opens HomeActivity and closes this
     * screen.
     */
    private void showpopup_ugc_forpayment2(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alertDialogBuilder.setTitle("Alert");
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.create();

        // The dialog is built again at the next create call, so this button is included in the
        // dialog that is shown.
        alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int which) {
                startActivity(new Intent( More_ForgotPasswordFragment.this, HomeActivity.class));
                finish();

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        // Non-cancelable, so Back and outside taps do nothing and OK is the only way out.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Returns false and shows one Snackbar when the new password is empty or differs from the
     * confirmation.
     */
    public boolean validate() {
        boolean valid = true;

        String OTP = editText_otp.getText().toString();
        String passwrod_new = editText_newpassword.getText().toString();
        String passwrod_confirm = editText_confimrpassword.getText().toString();
        String mobile_countryCode = edttxt_countrycode.getText().toString();

        // The emptiness check comes first, and equality is tested only for a non-empty value. The
        // comparison is exact, so "abc " against "abc" fails.
        if (passwrod_new.length() == 0) {
            snackbar = Snackbar.make(Relativelayout, "Please enter new password", Snackbar.LENGTH_LONG);
            snackbar.show();
            btn_verify.setEnabled(true);
            valid = false;
        } else if (!passwrod_new.equals(passwrod_confirm)) {
            snackbar = Snackbar.make(Relativelayout, "confirm password and new password not match", Snackbar.LENGTH_LONG);
            snackbar.show();
            btn_verify.setEnabled(true);
            valid = false;
        }
        return valid;
    }


}
