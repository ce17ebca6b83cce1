/*
 * Derives two observables for the ad controls. adsVisible is recomputed whenever either the
 * visible state or the ads-started state changes, combining the new argument with the other flag's
 * currently stored value. isLoaded follows the fullscreen value of each FullscreenEvent delivered
 * through eventSource. onAttach registers for FULLSCREEN events and unregisterListeners removes
 * that registration. clearReferences sets eventSource to null, so it has to run after
 * unregisterListeners.
 */
package app.playback;

import events.FullscreenEvent;

import app.events2.ValueListener;

import androidx.lifecycle.y_2;

import ads.AdConfig;
import config.PlayerConfig;
import app.switchmap.EventDispatcher;
import eventtypes.FullscreenEventType;
import web.WebViewBridge;

/**
 * Controller that tracks the visibility of the ad controls.
 */
public final class AdPlaybackController extends PlayerController implements ValueListener {

    /**
     * Observable that mirrors the value of the latest {@link FullscreenEvent}.
     */
    public final y_2 isLoaded = new y_2(false);

    /**
     * Observable boolean that is only true while both the visible state and the ads started state are set.
     */
    public final y_2 adsVisible = new y_2(false);

    public EventDispatcher eventSource;
    public AdConfig adConfig;
    public final com.jwplayer.c.e_2 adTracker;
    public final WebViewBridge webView;

    public AdPlaybackController(EventDispatcher adEvents, EventDispatcher eventSource,
                                WebViewBridge webView, AdConfig adConfig, com.jwplayer.c.e_2 adTracker) {
        super(adEvents);
        this.eventSource = eventSource;
        this.webView = webView;
        this.adConfig = adConfig;
        this.adTracker = adTracker;
    }

    @Override
    public final void setVisibleState(Boolean hasUserAction) {
        // Unboxing the argument means a null value throws NullPointerException here.
        boolean userAction = hasUserAction;
        Boolean adsStartedValue = (Boolean) adsStarted.d();
        // An unset ads-started value counts as started, so before setAdsStarted has run,
        // adsVisible simply follows the argument: setVisibleState(true) yields true.
        boolean showSkipController = adsStartedValue != null ? adsStartedValue : true;
        if (!showSkipController) {
            adsVisible.l(false);
        } else {
            adsVisible.l(userAction);
        }
        super.setVisibleState(hasUserAction);
    }

    @Override
    public final void setAdsStarted(Boolean hasUserAction) {
        Boolean visibleValue = (Boolean) visibleState.d();
        // Here an unset visible state counts as hidden, the opposite default to setVisibleState,
        // so setAdsStarted(true) before any visible state has been stored yields false.
        boolean showSkipController = visibleValue != null ? visibleValue : false;
        if (!hasUserAction) {
            adsVisible.l(false);
        } else {
            adsVisible.l(showSkipController);
        }
        super.setAdsStarted(hasUserAction);
    }

    @Override
    public final void onValue(FullscreenEvent sizeTime) {
        isLoaded.l(sizeTime.fullscreen);
    }

    @Override
    public final void clearReferences() {
        super.clearReferences();
        eventSource = null;
        adConfig = null;
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        // eventSource is null after clearReferences, so this call throws if the two are run in the
        // wrong order.
        eventSource.removeListener(FullscreenEventType.FULLSCREEN, this);
    }

    @Override
    public final void onAttach(PlayerConfig config) {
        super.onAttach(config);
        eventSource.addListener(FullscreenEventType.FULLSCREEN, this);
    }
}
