package com.weltator.ui.homescreen;

import app.ui.clicklisteners.ClickActionDispatcher;

import webclient.WebPageChromeClient;

import app.dialogs.UrlOverrideWebClient;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.network.ServerSetting;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.sharedpreferences.AppConstants;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This class extends {@link AppCompatActivity} and is used to display the
 * page given by the "show_name" extra in a WebView.
 */
public class UGCWebview extends AppCompatActivity {
    public WebView webView;
    public String userId;
    public ImageView backButton;
    public ProgressBar progressBar;

    public String showName;

    /**
     * This is a method called when the class is instantiated
     * And this method is invoked on onCreate of the activity
     *
     * @param savedInstanceState Bundle Object
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.webview_ugc);

        System.out.println("hihi UGCWebview");

        Intent intent = getIntent();
        intent.getStringExtra("v_type");
        showName = intent.getStringExtra("show_name");
        userId = PtcPreferences.getStringPref(PtcPlayApplication.appContext, "user_id", AppConstants.emptyConstant);
        PtcPreferences.getStringPref(PtcPlayApplication.appContext, "access_token", AppConstants.emptyConstant);

        webView = (WebView) findViewById(R.id.ugc_webview);
        backButton = (ImageView) findViewById(R.id.backButton);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(false);

        if (isWebUrl(showName)) {
            webView.loadUrl(ServerSetting.route(showName) + "?user_id=" + userId);
        }
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
        System.out.println("show_name" + showName + "?user_id=" + userId);

        backButton.setOnClickListener(new ClickActionDispatcher(this, 13));
        webView.setWebViewClient(new UrlOverrideWebClient());

        webView.setWebChromeClient(new WebPageChromeClient(this, 1));

    }

    /**
     * Passes the result of the file chooser back to the WebView.
     *
     * @param requestCode the request code of the started activity.
     * @param resultCode  the result code of the started activity.
     * @param data        the returned data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (filePathCallback == null) {
                return;
            }
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }

    }

    /**
     * Goes back in the WebView history when the back key is pressed and it can go back.
     *
     * @param keyCode  the code of the pressed key.
     * @param keyEvent the key event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * {@code ValueCallback} is a callback interface you supply to
     * asynchronous methods to be notified of their callback code.
     */
    public ValueCallback filePathCallback;
}
