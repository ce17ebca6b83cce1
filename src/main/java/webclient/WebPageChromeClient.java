package webclient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.weltator.ui.homescreen.UGCWebview;

/**
 * WebChromeClient of the app's web pages. kind 1 serves UGCWebview: it shows the page's loading
 * progress and lets the page pick a file from the device (the answer comes back through
 * UGCWebview.onActivityResult, request code 100).
 */
public final class WebPageChromeClient extends WebChromeClient {
    public final Activity activity;
    public final int kind;

    public WebPageChromeClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        UGCWebview ugcWebview = (UGCWebview) activity;
        ugcWebview.progressBar.setProgress(newProgress);
        ugcWebview.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        UGCWebview ugcWebview = (UGCWebview) activity;
        if (ugcWebview.filePathCallback != null) {
            ugcWebview.filePathCallback.onReceiveValue(null);
        }
        ugcWebview.filePathCallback = filePathCallback;
        try {
            ugcWebview.startActivityForResult(fileChooserParams.createIntent(), 100);
        } catch (ActivityNotFoundException e) {
            ugcWebview.filePathCallback = null;
            return false;
        }
        return true;
    }
}
