/*
 * Payment screen that fetches a key for its web view: on creation it reads an access code, order
 * id and key URL from the launching intent, shows a progress dialog and queues a network request.
 * A successful response goes to a HomeFragment handler of kind 20, and a failure only closes the
 * dialog. Back navigation reopens HomeActivity, and showErrorDialog reports messages with an OK
 * button.
 */
package com.weltator.ui.homescreen.footer.payment;

import app.ui.clicklisteners.ClickActionDispatcher;
import app.dialogs.DialogActionListener;
import app.playback.HomeFragment;
import app.location.ApiRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.weltator.R;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.ui.homescreen.HomeActivity;

import androidx.appcompat.app.AppCompatActivity;

public class PaymentWebViewActivity extends AppCompatActivity {

    public String accessCode;
    public WebView webView;
    public Intent intent;
    public String orderId;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Starts HomeActivity afresh and then finishes this activity, so going back always lands
        // on the home screen.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web_view);
        intent = getIntent();
        webView = (WebView) findViewById(R.id.webview);

        // A missing extra comes back as null and is passed to the request unchanged.
        String accessCodeExtra = intent.getStringExtra("access_code");
        String orderIdExtra = intent.getStringExtra("order_id");

        String rsa_key_url = intent.getStringExtra("rsa_key_url");


        // The error listener below closes this dialog when the request fails.
        CustomProgress.getInstance(this).openDialog(true);

        // The answer (the RSA key) is handled by HomeFragment kind 20.
        Request apiRequest = new ApiRequest(rsa_key_url, new HomeFragment(this, 20), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CustomProgress.getInstance(PaymentWebViewActivity.this).closeDialog();
            }
        }, accessCodeExtra, orderIdExtra);
        // The first attempt waits 30000 ms; the single retry's timeout grows by the 1.0 multiplier
        // to 60000 ms.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(this).addToRequestQueue(apiRequest);



        ((ImageView) findViewById(R.id.ccAvenue_back)).setOnClickListener(new ClickActionDispatcher(this, 17));


    }

    public final void showErrorDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Add the dialog title
        alertDialog.setTitle("Error!!!");
        // Add the dialog message
        if (message.contains("\n")) {
            // The regex matches a literal newline, so every newline is dropped; "Card\ndeclined"
            // becomes "Carddeclined".
            message = message.replaceAll("\\\n", "");
        }
        alertDialog.setMessage(message);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogActionListener(PaymentWebViewActivity.this, 5));
        alertDialog.show();
    }


}
