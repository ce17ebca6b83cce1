/*
 * Zero-argument callback that loads WebPlayerFragment's home URL into the owner's WebView and
 * returns Unit; both kind branches behave the same.
 */
package app.webview;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewLoader extends Lambda implements Function0 {
    public final int kind;
    public final WebPlayerFragment owner;

    public WebViewLoader(WebPlayerFragment webPlayerFragment, int kind) {
        super(0);
        this.kind = kind;
        this.owner = webPlayerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    WebView webView = this.owner.webView;
                    // Throws when the fragment has no WebView, so it may only be invoked while
                    // owner.webView is set.
                    Intrinsics.checkNotNull(webView);
                    // The URL comes from the static getHomeUrl on each call, so a change there
                    // applies to the next load.
                    webView.loadUrl(WebPlayerFragment.getHomeUrl());
                    return Unit.INSTANCE;
                }
            default:
                {
                    WebView webView = this.owner.webView;
                    Intrinsics.checkNotNull(webView);
                    webView.loadUrl(WebPlayerFragment.getHomeUrl());
                    return Unit.INSTANCE;
                }
        }
    }
}
