/*
 * Submits a promo code for the signed-in user. The authenticate button needs non-empty input and a
 * connection, then postData POSTs the code with the stored userId and access_token. The JSON
 * reply's code picks the outcome: 200 sets the prmo_code_valid preference and shows a dialog whose
 * OK returns to HomeActivity, and any other code shows the server message in a Snackbar. The
 * progress dialog opened before the request is closed once the reply or error has been handled.
 */
package com.weltator.ui.homescreen.footer.more;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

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
import com.weltator.util.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class PromoCodeActivity extends AppCompatActivity implements View.OnClickListener{

    private EditText edt_enter_code;
    private Button btn_auth_device;
    private Snackbar snackbar;
    private RelativeLayout rl_parent_auth;
    /**
     * Set in onCreate and used to build the HomeActivity intent inside the dialog callback, where
     * this refers to the listener.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_code);
        mContext = PromoCodeActivity.this;

         // Runs after setContentView so that the findViewById lookups resolve.
         initialize();

    }

    private void initialize() {
        edt_enter_code = findViewById(R.id.edt_enter_code);
        btn_auth_device = findViewById(R.id.btn_authenticate);
        btn_auth_device.setOnClickListener(this);

        rl_parent_auth = findViewById(R.id.rl_parent_auth);
    }


    @Override
    public void onClick(View v) {
        if(v == btn_auth_device){
            // Any non-empty text passes, including spaces only, and it is sent untrimmed.
            if(!edt_enter_code.getText().toString().isEmpty()){
                if (Helper.isConnected(this)) {

                    // 1 is Volley's POST method, so getParams supplies the form body.
                    postData( 1 , Constant.VALIDATE_PROMO_CODE);
                } else {
                    MyToast.getToast(this, getResources().getString(R.string.no_internet));

                }
            } else {
                MyToast.getToast(this, "Please enter Promo Code!");
            }

        }
    }

    private void postData( int Method , String Url) {

        CustomProgress.getInstance(this).openDialog(true);

        StringRequest stringRequest = new StringRequest(Method, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {

                            Timber.tag("Your Response").d(response);

                            // The plain "Fail" body is not JSON and is handled before parsing, so
                            // it closes the dialog itself before returning.
                            if (response.equals("Fail")) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                CustomProgress.getInstance(PromoCodeActivity.this).closeDialog();
                                return;
                            }

                            try {


                                // Only malformed JSON reaches the catch. optString returns "" for
                                // missing keys, so a reply with no code goes to the Snackbar
                                // branch.
                                JSONObject jobj = new JSONObject(response);
                                String result = jobj.optString("result");
                                String code = jobj.optString("code");
                                String str_msg = jobj.optString("message");

                                if(code.equals("200")){
                                    // Written before the dialog appears, so it stays true even if
                                    // OK is never tapped.
                                    CommonUtil.setBooleanValueinPrefs(PromoCodeActivity.this, "prmo_code_valid", true);
                                    showpopup_ugc_forpayment( "Alert" , str_msg);

                                } else{

                                    snackbar = Snackbar.make(rl_parent_auth, str_msg, Snackbar.LENGTH_LONG);
                                    snackbar.show();

                                }


                            } catch (Exception e) {

                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                            }

                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        // Runs after the try/catch too, so a parse error still closes the progress
                        // dialog.
                        CustomProgress.getInstance(PromoCodeActivity.this).closeDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this after its retries are used up; the progress dialog is closed
                // before the toast is shown.
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(PromoCodeActivity.this).closeDialog();
                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));


            }
        }

        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                    // Read when Volley builds the request body, along with the session values
                    // stored in preferences (Constant.EMPTY when missing).
                    params.put("code", edt_enter_code.getText().toString());
                    params.put("userId", CommonUtil.getStrPrefrenceValue(PromoCodeActivity.this, "user_id", Constant.EMPTY));
                    params.put("access_token", CommonUtil.getStrPrefrenceValue(PromoCodeActivity.this, "access_token", Constant.EMPTY));

                return params;

            }
        };
        // 5000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }



    /**
     * The title shown is always "Alert" and txt_desc is the body. The dialog cannot be dismissed
     * except through OK.
     */
    private void showpopup_ugc_forpayment(String txt_title , String txt_desc) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alertDialogBuilder.setTitle("Alert");
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(txt_desc);
        alertDialogBuilder.create();

        alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int which) {
                // CLEAR_TOP reuses a HomeActivity already in the back stack and removes the
                // activities above it, rather than stacking a second copy.
                Intent intent = new Intent(mContext, HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing here removes this screen, so Back from HomeActivity does not return to
                // the promo form.
                finish();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

}
