/*
 * Activity that hosts a WebView with zoom, JavaScript and file access enabled. onCreate inflates
 * the layout, configures and loads the view, and hands downloads and the back image to helper
 * classes. The hardware back key walks the WebView history first. When there is no history left,
 * both that key and the toolbar home item call releaseWebView and then finish, and after the
 * release the webView field is null.
 */
package com.weltator.fcm;

import app.ui.clicklisteners.ClickActionDispatcher;
import app.ui.clicklisteners.HybridWebViewClient;
import clicklisteners.DownloadListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltator.R;

import timber.log.Timber;

public class NotificationWebview extends AppCompatActivity {

	public WebView webView;
	public ImageView backButton;
	public ProgressDialog progressDialog;

	/**
	 * To start specific page.
	 */
	public final String startUrl = " ";

	public NotificationWebview() {
	}

	/**
	 * Activity create phase.
	 * 
	 * @param savedInstanceState
	 *            instance of Bundle.
	 * 
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.web_view);
		setContentView(R.layout.web_view);

		webView = (WebView) findViewById(R.id.page_web);

		backButton = (ImageView) findViewById(R.id.back_button);

		ImageView audioSetUnsetBkgnImgOne = (ImageView) findViewById(R.id.audio_settingsImgOne);

		Timber.d("NotificationWebview");
		webView = (WebView) findViewById(R.id.page_web);
		webView.getSettings().setUseWideViewPort(true);

		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		// enable javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// enable local file access
		webView.getSettings().setAllowFileAccess(true);

		webView.setWebViewClient(new HybridWebViewClient(this, HybridWebViewClient.MODE_DIALOG));
		webView.loadUrl(startUrl);

		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);

		// Downloads started by the page go to DownloadListener, which receives this activity.
		webView.setDownloadListener(new DownloadListener(NotificationWebview.this));

		// The on-screen back image is handled by ClickActionDispatcher with argument 0, not by
		// onKeyDown.
		backButton.setOnClickListener(new ClickActionDispatcher(
				NotificationWebview.this, 0));

	}

	/**
	 * Handles the back key: goes back in the web view or closes the screen.
	 * 
	 * @param event
	 *            the KeyEvent.
	 * 
	 * @param keyCode
	 *            the keyCode.
	 * 
	 * 
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The web view is released only when the screen closes.
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					// The release happens only on this branch and before finish, because goBack on
					// the other branch still needs a live view.
					releaseWebView();
					finish();
				}				
				// Returning true consumes the back key, so the default back handling does not also
				// run.
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			releaseWebView();
			finish();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Destroys the web view and releases it.
	 */
	public final void releaseWebView() {
		// History and cache are cleared and a blank page is loaded while the view is still usable;
		// only then is it paused and destroyed. pauseTimers stops timers for every WebView in the
		// process, not only this one. Nulling the field drops the reference, so later code sees
		// null.
		webView.removeAllViews();
		webView.clearHistory();
		webView.clearCache(true);
		webView.loadUrl("about:blank");
		webView.onPause();
		webView.removeAllViews();
		webView.destroyDrawingCache();
		webView.pauseTimers();
		webView.destroy();
		webView = null;

	}

}
