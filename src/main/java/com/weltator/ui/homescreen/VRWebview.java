package com.weltator.ui.homescreen;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.weltator.R;
import com.weltator.network.ServerSetting;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This class extends {@link AppCompatActivity} and is used to display the
 * VR 360 web page.
 */
public class VRWebview extends AppCompatActivity {
    public WebView webView;

    /**
     * This is a method called when the class is instantiated
     * And this method is invoked on onCreate of the activity
     *
     * @param savedInstanceState Bundle Object
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.webview_vr);
        webView = (WebView) findViewById(R.id.vr_webview);
        Toast toast1 = Toast.makeText(getApplicationContext(), "This is a message displayed in a Toast", Toast.LENGTH_SHORT);

        System.out.println("hihi VRWebview");

        toast1.show();
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ServerSetting.route("https://api.streaming.example/webapp/vr360.html"));
    }
}
