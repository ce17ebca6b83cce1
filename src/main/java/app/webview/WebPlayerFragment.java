package app.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.ui.clicklisteners.HybridWebViewClient;

import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;

/**
 * The News page of NewPtcNews (page 0 of NewsPagerAdapter): the news site in a WebView. Written from
 * its callers (NewPtcNews, NewsPagerAdapter, HybridWebViewClient mode 1, WebViewLoader,
 * DialogClickListener kind 1); NewPtcNews named it app.news.WebContentFragment.
 */
public class WebPlayerFragment extends Fragment {
    public WebView webView;
    public ProgressBar progressBar;

    /**
     * The page the news screen was opened for (set by the home screen before it starts NewPtcNews).
     */
    public static String getHomeUrl() {
        return AppConstants.newsUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_player_fragment, container, false);
        webView = view.findViewById(R.id.web_player_webview);
        progressBar = view.findViewById(R.id.web_player_progress);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HybridWebViewClient(this, 1));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                new AlertDialog.Builder(requireContext()).setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogClickListener(result, 1))
                        .setCancelable(false).show();
                return true;
            }
        });
        new WebViewLoader(this, 0).invoke();
        return view;
    }

    public void reload() {
        new WebViewLoader(this, 1).invoke();
    }
}
