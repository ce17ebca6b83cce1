/*
 * Drives the ad overlay from ad, controls and fullscreen events, storing formatted countdown and
 * pod strings and ad state flags in its y_2 fields. onAttach must run first: it loads the
 * localized labels, turns the session's VAST title, call-to-action and description into format
 * strings, stores the pod length used as a threshold, and then subscribes. formatAdTime fills the
 * message with the rounded seconds left, and onPlay calls it twice on each progress event. The
 * shared ControlBarVisibility timer is rescheduled or cancelled around break end, bind and connect
 * events. unregisterListeners reads the dispatchers and timer, so it has to run before
 * clearReferences nulls them.
 */
package app.playback;

import app.events.ActionEvent;
import app.events.AdBreakEndEvent;
import app.events.AdProgressEvent;
import app.events.AdStartedEvent;
import app.events.BindEvent;
import app.events.ConnectEvent;
import app.events.FullscreenEvent;

import app.events2.ActionListener;
import app.events2.AlertListener;
import app.events2.BindListener;
import app.events2.ConnectListener;
import app.events2.NoteListener;
import app.events2.PlayListener;
import app.events2.ValueListener;

import app.controls.ControlBarVisibility;
import app.controls.VisibilityTarget;

import app.pip.AdTracker;

import app.startup.StartupInitializer;

import app.switchmap.EventDispatcher;

import app.adhost.ControllerHolder;

import app.config.ConfigModel;

import app.eventtypes.ActionKind;
import app.eventtypes.ControlsEventType;
import app.eventtypes.FullscreenEventType;

import app.playbackcontrol.AdPlaybackListener;

import app.admeta.AdMetadata;
import app.admeta.VastAdMetadata;

import app.session.PlaybackSession;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.y_2;

/**
 * Ad overlay presenter. It formats ad countdown and pod text, and tracks ad paused and playing
 * states for the controls.
 */
public final class AdPresenter extends PlayerController implements AlertListener, ActionListener, NoteListener, BindListener, ConnectListener, PlayListener, ValueListener, VisibilityTarget {
    public y_2 adPositionText;
    public y_2 adRemainingText;
    public y_2 adPositionSeconds;
    public y_2 adDurationSeconds;
    public y_2 adRemainingMillis;
    public y_2 adDurationMillis;
    public y_2 adMessage;
    public y_2 adCountdownLabel;
    /**
     * Supplies the Android context that onAttach reads every label string from, so it must be set
     * before attach.
     */
    public StartupInitializer context;
    public y_2 adPosition;
    public y_2 adPodLabel;
    public y_2 adPodIndex;
    public y_2 adPodLength;
    public y_2 adPlaybackState;
    public y_2 isAdInRange;
    public y_2 isLastAdSecond;
    public y_2 isAdClickable;
    public y_2 isAdPlayingLive;
    public y_2 adLabelText;
    public y_2 adRemainingFormat;
    public EventDispatcher eventBus;
    public EventDispatcher controlsEvents;
    public ConfigModel configModel;
    /**
     * Cast to ControllerHolder for registering and unregistering the fullscreen event, so it must
     * be that type.
     */
    public com.longtailvideo.jwplayer.f.a.a.h_2 adHost;
    public AdTracker adTracker;
    public AdPlaybackListener adListener;
    public androidx.media3.common.y_2 mediaPlayer;
    /**
     * Shared control-bar timer; this presenter adds itself to its listeners in onAttach and
     * removes itself in unregisterListeners.
     */
    public ControlBarVisibility timer;
    /**
     * Filled in onAttach and used by onNote with two integers, pod index then pod length, when the
     * metadata has no pod template.
     */
    public String adPodFallbackFormat;
    public String adPlayingLabel;
    public String adButtonLabel;
    public String defaultAdTitle;
    public String adClickLabel;
    public String adPodTemplate;
    public String adCtaText;
    public String adDescription;
    public String adTitleText;
    public boolean isAdActive;
    /**
     * Set true by onConnect and false by onBind; it changes together with isAdPlayingLive.
     */
    public boolean isAdPaused;
    /**
     * True only when the session's ad metadata is VAST; setVisible uses it to block showing.
     */
    public boolean hasAdMetadata;

    /**
     * Only the dispatcher reaches the superclass; context, eventBus, controlsEvents, adHost, timer
     * and configModel are public fields that must hold values before onAttach or setVisible runs,
     * since both use them without null checks.
     */
    public AdPresenter(EventDispatcher eventDispatcher) {
        super(eventDispatcher);
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        this.eventBus.unsubscribe(ActionKind.AD_IMPRESSION, this);
        this.eventBus.unsubscribe(ActionKind.AD_BREAK_START, this);
        this.eventBus.unsubscribe(ActionKind.AD_BREAK_END, this);
        this.eventBus.unsubscribe(ActionKind.AD_PLAY, this);
        this.eventBus.unsubscribe(ActionKind.AD_PAUSE, this);
        this.eventBus.unsubscribe(ActionKind.AD_TIME, this);
        this.eventBus.unsubscribe(ActionKind.AD_META, this);
        this.controlsEvents.unsubscribe(ControlsEventType.CONTROLS, this);
        ((ControllerHolder) this.adHost).unregister(FullscreenEventType.FULLSCREEN, this);
        // Reverses the listeners.add in onAttach, so the timer stops calling back into a detached
        // presenter.
        this.timer.listeners.remove(this);
    }

    @Override
    public final void clearReferences() {
        super.clearReferences();
        // Nulled after super, so unregisterListeners cannot run after this point without failing
        // on eventBus or timer.
        this.eventBus = null;
        this.controlsEvents = null;
        this.adHost = null;
        this.timer = null;
    }

    @Override
    public final void onAction(ActionEvent actionEvent) {
        // The show request still passes through the gate in setVisible, so it stays hidden without
        // enabled ads and VAST metadata.
        setVisible(Boolean.TRUE);
        this.adPlaybackState.l(Boolean.valueOf(this.isAdActive));
        this.isAdInRange.l(Boolean.FALSE);
        this.adLabelText.l(this.adPlayingLabel);
    }

    @Override
    public final void onAlert(AdBreakEndEvent adBreakEndEvent) {
        setVisible(Boolean.FALSE);
        this.adPlaybackState.l(Boolean.valueOf(this.isAdActive));
        // A break end resets the millisecond position to zero, so the next ad's values do not
        // start from stale progress.
        this.adRemainingMillis.l(Double.valueOf(0.0));
        // The hide is scheduled first, then cancelled for type 1, so controls stay shown after
        // that kind of break end.
        this.timer.scheduleHide();
        if (adBreakEndEvent.type == 1) {
            ControlBarVisibility controlBarVisibility = this.timer;
            Runnable runnable = controlBarVisibility.pendingHide;
            if (runnable != null) {
                controlBarVisibility.handler.removeCallbacks(runnable);
            }
            return;
        }
        this.timer.scheduleHide();
    }

    @Override
    public final void setVisible(Boolean bool) {
        // Visibility requires ads enabled in config and VAST metadata. Otherwise every show
        // request is turned into hide.
        super.setVisible(Boolean.valueOf(bool.booleanValue() && this.configModel.settings.ads.ad.enabled && this.hasAdMetadata));
    }

    /**
     * Also passes position and duration to the seconds fields each time, so both calls from onPlay
     * write the same values. Example: position 31 and duration 30 gives -1, so an overrun shows a
     * negative count.
     */
    public final String formatAdTime(boolean withTitle, double position, double duration) {
        // Rounds the remaining time. Example: position 12.4 and duration 30 gives 18.
        int round = (int) Math.round(duration - position);
        this.adPositionSeconds.l(Double.valueOf(position));
        this.adDurationSeconds.l(Double.valueOf(duration));
        y_2 message = this.adMessage;
        if (withTitle) {
            // The pod label is prepended to the message before formatting, so only the message
            // should contain the %d.
            return String.format((String) this.adPodLabel.d() + (String) message.d(), Integer.valueOf(round));
        }
        return String.format((String) message.d(), Integer.valueOf(round));
    }

    @Override
    public final void show() {
        // A show passes FALSE to isAdClickable and a hide passes TRUE.
        this.isAdClickable.l(Boolean.FALSE);
    }

    @Override
    public final void hide() {
        this.isAdClickable.l(Boolean.TRUE);
    }

    @Override
    public final void onBind(BindEvent bindEvent) {
        this.isAdPaused = false;
        this.isAdPlayingLive.l(Boolean.FALSE);
        // Cancels only a hide that is still pending; a null pendingHide means nothing is
        // scheduled.
        ControlBarVisibility controlBarVisibility = this.timer;
        Runnable runnable = controlBarVisibility.pendingHide;
        if (runnable != null) {
            controlBarVisibility.handler.removeCallbacks(runnable);
        }
    }

    @Override
    public final void onValue(FullscreenEvent fullscreenEvent) {
        this.adPodIndex.l(fullscreenEvent.value);
    }

    @Override
    public final void onNote(AdStartedEvent adStartedEvent) {
        // The position is passed on as given, before the pod label is worked out.
        this.adPosition.l(adStartedEvent.position);
        y_2 podLabel = this.adPodLabel;
        String template = this.adPodTemplate;
        String label = "";
        int podLength = adStartedEvent.podLength;
        // Single-ad pods get an empty label.
        if (podLength > 1) {
            int podIndex = adStartedEvent.podIndex;
            if (template != null && !template.equals("")) {
                // Example: "Ad __AD_POD_CURRENT__ of __AD_POD_LENGTH__" with index 2 of 3 gives
                // "Ad 2 of 3".
                label = template.replace("__AD_POD_CURRENT__", Integer.toString(podIndex)).replace("__AD_POD_LENGTH__", Integer.toString(podLength));
            } else {
                // Used when the template is null or empty. Example: index 2 of length 3 fills the
                // fallback format with 2, then 3.
                label = String.format(this.adPodFallbackFormat, Integer.valueOf(podIndex), Integer.valueOf(podLength));
            }
        }
        podLabel.l(label);
    }

    @Override
    public final void onPlay(AdProgressEvent adProgressEvent) {
        // With the pod label first, then without it. Both calls use the message format that
        // onAttach prepared.
        this.adPositionText.l(formatAdTime(true, adProgressEvent.position, adProgressEvent.duration));
        this.adRemainingText.l(formatAdTime(false, adProgressEvent.position, adProgressEvent.duration));
        double position = adProgressEvent.position;
        // Example: position 12.4 s gives 12400.0 ms, and duration 30 s gives 30000.0 ms.
        Double positionMillis = Double.valueOf(position * 1000.0);
        double duration = adProgressEvent.duration;
        Double durationMillis = Double.valueOf(1000.0 * duration);
        // Millisecond values are truncated to int, so ads longer than about 24 days would
        // overflow.
        int abs = Math.abs(positionMillis.intValue());
        this.adDurationMillis.l(Double.valueOf((double) Math.abs(durationMillis.intValue())));
        // adRemainingMillis receives the absolute position in milliseconds, not a remainder.
        // Example: 12.4 s gives 12400.0.
        this.adRemainingMillis.l(Double.valueOf((double) abs));
        // The cast and unboxing need adPodLength to hold an Integer, and onAttach stores one only
        // when the metadata is VAST.
        int podLength = ((Integer) this.adPodLength.d()).intValue();
        int elapsedSeconds = (int) Math.floor(position);
        // The pod length field is used here as a skip threshold in seconds; -1 (unset) makes it
        // out of range.
        this.isAdInRange.l(Boolean.valueOf(podLength < duration && podLength >= 0));
        int remaining = podLength - elapsedSeconds;
        // Example: threshold 5 at 3.7s gives 2 remaining; at 5.0s or later the button label shows.
        boolean reached = remaining <= 0;
        this.isLastAdSecond.l(Boolean.valueOf(reached));
        // adRemainingFormat comes from the call-to-action text or the click label, and is filled
        // with the whole seconds left before the threshold.
        this.adCountdownLabel.l(reached ? this.adButtonLabel : String.format((String) this.adRemainingFormat.d(), Integer.valueOf(remaining)));
    }

    @Override
    public final void onConnect(ConnectEvent connectEvent) {
        this.isAdPaused = true;
        // Paused state schedules a control-bar hide, which onBind later cancels.
        this.isAdPlayingLive.l(Boolean.TRUE);
        this.timer.scheduleHide();
    }

    @Override
    public final void onAttach(PlaybackSession playbackSession) {
        super.onAttach(playbackSession);
        StartupInitializer startupInitializer = this.context;
        // All strings are read before subscribing, so no handler runs with a null label or format.
        this.adPodFallbackFormat = startupInitializer.context.getString(R.string.jwpsdk_ad_pod);
        Context appContext = startupInitializer.context;
        this.defaultAdTitle = appContext.getString(R.string.jwpsdk_ad_label);
        this.adPlayingLabel = appContext.getString(R.string.jwpsdk_ad_playing);
        appContext.getString(R.string.jwpsdk_ad_mute);
        this.adClickLabel = appContext.getString(R.string.jwpsdk_ad_click);
        this.adButtonLabel = appContext.getString(R.string.jwpsdk_ad_button);
        boolean empty = TextUtils.isEmpty("");
        y_2 message = this.adMessage;
        // Rewrites a standalone "xx" or "%d" to "%1$d", so String.format can fill in the seconds.
        message.l(empty ? this.defaultAdTitle : "".replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
        AdMetadata adMetadata = playbackSession.adMetadata;
        // Any other metadata type, including null, leaves hasAdMetadata false and skips the whole
        // block, so adPodLength is not set.
        boolean isVast = adMetadata instanceof VastAdMetadata;
        this.hasAdMetadata = isVast;
        if (isVast) {
            VastAdMetadata vastAdMetadata = (VastAdMetadata) adMetadata;
            String title = vastAdMetadata.title;
            this.adTitleText = title;
            // A missing or empty title falls back to the default ad label, replacing the value set
            // just above.
            message.l(TextUtils.isEmpty(title) ? this.defaultAdTitle : title.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
            String ctaText = vastAdMetadata.ctaText;
            this.adCtaText = ctaText;
            // An empty call-to-action falls back to the click label; onPlay later formats this
            // value with the remaining seconds.
            this.adRemainingFormat.l(TextUtils.isEmpty(ctaText) ? this.adClickLabel : ctaText.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
            String description = vastAdMetadata.description;
            this.adDescription = description;
            // Only an initial value: onPlay overwrites adCountdownLabel on every progress event.
            this.adCountdownLabel.l(TextUtils.isEmpty(description) ? this.adButtonLabel : description.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
            this.adPodTemplate = vastAdMetadata.podTemplate;
            Integer num = vastAdMetadata.podLength;
            // A missing pod length becomes -1, which onPlay treats as out of range.
            this.adPodLength.l(Integer.valueOf(num != null ? num.intValue() : -1));
            // Starts the seconds position at zero for the new ad, ahead of the first progress
            // event.
            this.adPositionSeconds.l(Double.valueOf(0.0));
        }
        // Mirrors unregisterListeners one for one; adding a kind here needs the matching
        // unsubscribe there.
        this.eventBus.subscribe(ActionKind.AD_IMPRESSION, this);
        this.eventBus.subscribe(ActionKind.AD_BREAK_START, this);
        this.eventBus.subscribe(ActionKind.AD_BREAK_END, this);
        this.eventBus.subscribe(ActionKind.AD_PLAY, this);
        this.eventBus.subscribe(ActionKind.AD_PAUSE, this);
        this.eventBus.subscribe(ActionKind.AD_TIME, this);
        this.eventBus.subscribe(ActionKind.AD_META, this);
        this.controlsEvents.subscribe(ControlsEventType.CONTROLS, this);
        ((ControllerHolder) this.adHost).register(FullscreenEventType.FULLSCREEN, this);
        this.timer.listeners.add(this);
    }
}
