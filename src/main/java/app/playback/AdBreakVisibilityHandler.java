/*
 * Shows or hides the controls depending on whether the player config carries a logo, and hides
 * them for the length of an ad break. onAttach stores the logo config, passes its presence to
 * hasAdBreak and the visibility, then registers for ad-break start and end. show is passed to the
 * parent only when a logo exists and is marked visible. onDetach unregisters the listeners, and
 * release then drops adEvents. onDetach therefore has to run before release, or it would reach a
 * null dispatcher.
 */
package app.playback;

import events.ActionEvent;
import events.AdBreakEndEvent;

import app.events2.ActionListener;
import app.events2.AlertListener;

import androidx.lifecycle.y_2;

import app.controls.ControlBarVisibility;
import app.switchmap.EventDispatcher;
import config.LogoConfig;
import config.PlayerConfig;
import eventtypes.ActionKind;
import layout.LayoutController;
import playerstate.PipStatusTracker;

public final class AdBreakVisibilityHandler extends SpanListener implements AlertListener, ActionListener {
    public EventDispatcher adEvents;
    public y_2 hasAdBreak;
    public LogoConfig logoConfig;

    public AdBreakVisibilityHandler(EventDispatcher eventDispatcher, ControlBarVisibility controlBarVisibility, LayoutController layoutController, ControlBarVisibility controlBarVisibility2, PipStatusTracker pipStatusTracker) {
        super(eventDispatcher, controlBarVisibility, layoutController, controlBarVisibility2, pipStatusTracker);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.adEvents.removeListener(ActionKind.AD_BREAK_START, this);
        this.adEvents.removeListener(ActionKind.AD_BREAK_END, this);
    }

    @Override
    public final void release() {
        super.release();
        // Runs after onDetach has used adEvents.
        this.adEvents = null;
    }

    @Override
    public final void onAdBreakStart(ActionEvent actionEvent) {
        setControlsVisible(Boolean.FALSE);
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        // Restores the same rule onAttach applies: visible exactly when a logo config was present
        // at attach time.
        setControlsVisible(this.logoConfig != null);
    }

    @Override
    public final void show() {
        LogoConfig logoConfig = this.logoConfig;
        // A missing logo config or one with visible false blocks show entirely. The parent show is
        // never reached.
        if (logoConfig != null && logoConfig.visible) {
            super.show();
        }
    }

    @Override
    public final void onAttach(PlayerConfig playerConfig) {
        super.onAttach(playerConfig);
        // The field must be set before the next two lines read it.
        LogoConfig logo = this.logoConfig = playerConfig.logo;
        this.hasAdBreak.l(logo != null);
        setControlsVisible(this.logoConfig != null);
        this.adEvents.addListener(ActionKind.AD_BREAK_START, this);
        this.adEvents.addListener(ActionKind.AD_BREAK_END, this);
    }
}
