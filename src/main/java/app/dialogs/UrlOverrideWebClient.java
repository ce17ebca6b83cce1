/*
 * Loads each requested URL in the same WebView and returns true, keeping navigation inside it.
 */
package app.dialogs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideWebClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
