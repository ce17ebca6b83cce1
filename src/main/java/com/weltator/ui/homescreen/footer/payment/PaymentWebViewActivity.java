package com.weltator.ui.homescreen.footer.payment;

import app.ui.clicklisteners.ClickActionDispatcher;
import app.dialogs.DialogActionListener;
import app.playback.HomeFragment;
import app.location.ApiRequest;
import app.dispatch.ResponseCallback;

import helpers.ActivitySetup;

import network.Request;
import network.TimeoutRetryPolicy;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.weltator.R;
import com.weltator.ui.homescreen.HomeActivity;

import base.BaseActivity;

import trace.DebugTrace;

public class PaymentWebViewActivity extends BaseActivity {

    public String accessCode;
    public WebView webView;
    public Intent intent;
    public String orderId;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web_view);
        intent = getIntent();
        webView = (WebView) findViewById(R.id.webview);

        String accessCodeExtra = intent.getStringExtra("access_code");
        String orderIdExtra = intent.getStringExtra("order_id");

        String rsa_key_url = intent.getStringExtra("rsa_key_url");


        ActivitySetup.prepare(this);

        Request apiRequest = new ApiRequest(rsa_key_url, new HomeFragment(this, 20), new ResponseCallback(this, 22),
                accessCodeExtra, orderIdExtra);
        apiRequest.retryPolicy = new TimeoutRetryPolicy(1.0f, 30000, 1);
        DebugTrace.getInstance(this).add(apiRequest);



        ((ImageView) findViewById(R.id.ccAvenue_back)).setOnClickListener(new ClickActionDispatcher(this, 17));


    }

    public final void showErrorDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Add the dialog title
        alertDialog.setTitle("Error!!!");
        // Add the dialog message
        if (message.contains("\n")) {
            message = message.replaceAll("\\\n", "");
        }
        alertDialog.setMessage(message);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogActionListener(PaymentWebViewActivity.this, 5));
        alertDialog.show();
    }


}
