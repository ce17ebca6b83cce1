/*
 * Drives the next-up overlay for related content. It subscribes to playlist, ad, fullscreen and
 * play events and registers with the RelatedPlaylistController, then reacts to their callbacks by
 * updating its y_2 fields. onUpdate reads the controller's RelatedData behavior and delay to
 * decide whether to show the overlay, start a countdown through the shared countdownRunnable on a
 * main-thread Handler, or advance at once. Showing pauses playback through nextUpView and records
 * the player state, so that hiding can resume it, and playItem reports a feed click before asking
 * nextUpView to load the item. onAttach must run before the callbacks, since it loads the strings
 * and subscriptions they use, and unregisterListeners must come before clearReferences, which
 * nulls those dispatchers.
 */
package app.playback;

import app.events.DrawEvent;
import app.events.FullscreenEvent;
import app.events.LoadEvent;
import app.events.TouchEvent;

import app.feed.PlaylistLoadedEvent;

import app.json.PlaylistJsonProvider;

import app.tasks.DelayedRunnable;

import app.billing.callbacks.CallbackDispatcher;

import app.events2.DrawListener;
import app.events2.LoadListener;
import app.events2.OpenListener;
import app.events2.TouchListener;
import app.events2.UpdateListener;
import app.events2.ValueListener;


import app.startup.StartupInitializer;

import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;
import app.switchmap.MuteEventHandler;

import app.util.MetadataParser;

import com.google.android.gms.internal.measurement.K1_2;

import app.config.ConfigModel;
import app.config.PipStatusTracker;

import app.eventtypes.AdKind;
import app.eventtypes.FullscreenEventType;
import app.eventtypes.PlaybackEventType;
import app.eventtypes.PlaylistActionKind;

import app.media.PlaylistItem;

import player.related.RelatedEventDispatcher;
import player.related.RelatedListener;
import player.related.RelatedPlaylistController;

import app.playbackcontrol.PlaybackController;

import app.session.PlaybackSession;
import app.session.RelatedData;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.y_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NextUpPresenter extends PlayerController implements ValueListener, OpenListener, UpdateListener, DrawListener, LoadListener, TouchListener, RelatedListener {
    public StartupInitializer uiContext;
    public EventDispatcher playlistEvents;
    public MuteEventHandler stateEvents;
    public EventDispatcher2 playEvents;
    public EventDispatcher controlEvents;
    public ConfigModel configModel;
    public K1_2 playlistController;
    public com.longtailvideo.jwplayer.f.k_2 playerState;
    public RelatedPlaylistController feedController;
    public String countdownFormat;
    public String nextUpTitle;
    public int previousPlayerState;
    /**
     * Views passed to MetadataParser.apply, together with the visibility computed in setVisible.
     */
    public final List views;
    public final com.jwplayer.c.e_2 nextUpView;
    /**
     * Seconds of the current countdown; the same value is sent with feed-shown events and passed
     * to loadItem.
     */
    public int countdown = 0;
    /**
     * Set from the touch state in onTouch and sent with the feed-shown and feed-click events.
     */
    public boolean isCompleted = false;
    /**
     * Null until onUpdate first sets it from the related behavior; setVisible treats null as no
     * override of the requested visibility.
     */
    public Boolean autoAdvance = null;
    public final y_2 titleText;
    public final y_2 isAutoplayEnabled;
    public int remainingSeconds = 0;
    // Shared runnable; id 27 selects the next-up countdown tick.
    public final DelayedRunnable countdownRunnable = new DelayedRunnable(this, 27);
    public final Handler handler;
    public final y_2 isCountdownActive;
    public final y_2 countdownText;
    public final y_2 isVisible;
    public final y_2 currentTitle;
    public final y_2 currentItem;
    /**
     * Sent with the feed-shown and click events; onAttach replaces it with a new empty list.
     */
    public ArrayList shownItems = new ArrayList<>();
    public final y_2 items;
    public final y_2 itemIndex;

    public NextUpPresenter(StartupInitializer startupInitializer, EventDispatcher eventDispatcher, EventDispatcher eventDispatcher2, MuteEventHandler muteEventHandler, EventDispatcher2 eventDispatcher22, EventDispatcher eventDispatcher3, ConfigModel configModel, K1_2 playlistController, PipStatusTracker pipStatusTracker, ArrayList arrayList, RelatedPlaylistController relatedPlaylistController, com.jwplayer.c.e_2 nextUpView) {
        super(eventDispatcher);
        this.isAutoplayEnabled = new y_2(Boolean.FALSE);
        this.isCountdownActive = new y_2();
        this.countdownText = new y_2();
        this.isVisible = new y_2();
        this.currentTitle = new y_2();
        this.currentItem = new y_2();
        this.items = new y_2();
        this.itemIndex = new y_2();
        this.titleText = new y_2();
        this.uiContext = startupInitializer;
        this.playlistEvents = eventDispatcher2;
        this.stateEvents = muteEventHandler;
        this.playEvents = eventDispatcher22;
        this.controlEvents = eventDispatcher3;
        this.configModel = configModel;
        this.playlistController = playlistController;
        this.playerState = pipStatusTracker;
        this.views = arrayList;
        this.feedController = relatedPlaylistController;
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        this.nextUpView = nextUpView;
    }

    @Override
    public final void onOpen() {
        // Any open event dismisses the overlay and reports the interaction as "interaction".
        dismissNextUp("interaction");
    }

    @Override
    public final void onDraw(DrawEvent drawEvent) {
        // A draw event resets the overlay: the index is taken from the event, the overlay is
        // hidden, the text goes back to the plain next-up title, and any scheduled countdown tick
        // is removed.
        this.itemIndex.l(drawEvent.index);
        setVisible(Boolean.FALSE);
        this.countdownText.l(this.nextUpTitle);
        stopCountdown();
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        this.feedController.listeners.remove(this);
        this.playlistEvents.unsubscribe(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.playlistEvents.unsubscribe(PlaylistActionKind.PLAYLIST, this);
        this.playlistEvents.unsubscribe(PlaylistActionKind.PLAYLIST_COMPLETE, this);
        this.stateEvents.unsubscribe(AdKind.AD, this);
        this.controlEvents.unsubscribe(FullscreenEventType.FULLSCREEN, this);
        this.playEvents.unsubscribe(PlaybackEventType.PLAY, this);
        // Empties the list returned by items.d() in place, when one is present.
        if (this.items.d() != null) {
            ((List) this.items.d()).clear();
        }
    }

    @Override
    public final void onLoad(LoadEvent loadEvent) {
        // A new load hides the overlay, clears the title and records the loaded item for
        // setVisible to check.
        this.isVisible.l(Boolean.FALSE);
        this.titleText.l("");
        this.currentItem.l(loadEvent.item);
    }

    @Override
    public final void clearReferences() {
        super.clearReferences();
        this.playlistEvents = null;
        this.stateEvents = null;
        this.playEvents = null;
        this.controlEvents = null;
        this.configModel = null;
        this.feedController = null;
        this.playlistController = null;
        this.playerState = null;
        this.uiContext = null;
        // Removes any scheduled countdown tick, so it cannot run after the references above are
        // nulled.
        this.handler.removeCallbacks(this.countdownRunnable);
    }

    @Override
    public final void onUpdate() {
        RelatedData relatedData = this.feedController.relatedData;
        y_2 itemsData = this.items;
        // The overlay is handled only when related data exists and the item list is non-empty.
        boolean hasItems = itemsData.d() != null && ((List) itemsData.d()).size() > 0;
        if (relatedData != null && hasItems) {
            this.isVisible.l(Boolean.TRUE);
            this.itemIndex.l(0);
            String behavior = relatedData.behavior;
            // A missing behavior is treated as "none".
            if (behavior == null) {
                behavior = "none";
            }
            // "autoplay" gives autoplayOrNone true and autoAdvance true; "none" gives true and
            // false; "show" gives false and true; any other value gives false and false.
            boolean autoplayOrNone = behavior.equals("autoplay") || behavior.equals("none");
            this.isAutoplayEnabled.l(Boolean.valueOf(autoplayOrNone));
            this.autoAdvance = Boolean.valueOf(behavior.equals("autoplay") || behavior.equals("show"));
            if (autoplayOrNone) {
                if (relatedData.delaySeconds().intValue() > 0) {
                    // With "none", autoAdvance is false, so seconds becomes 0, the countdown is
                    // marked inactive and the text is the unformatted string. With "autoplay" and
                    // a delay of 5, countdown is 5 and the text is formatted with 5.
                    int seconds = this.autoAdvance.booleanValue() ? relatedData.delaySeconds().intValue() : 0;
                    this.remainingSeconds = seconds;
                    this.countdown = seconds;
                    this.isCountdownActive.l(Boolean.valueOf(seconds > 0));
                    updateCountdownText();
                    // A tick queued by an earlier update is dropped before the runnable runs once
                    // now.
                    this.handler.removeCallbacks(this.countdownRunnable);
                    this.countdownRunnable.run();
                } else {
                    // A delay of zero or less skips the countdown: auto-advance is turned off, the
                    // advance is reported (with 0 the ui is "nextup"), the first item plays at
                    // once, and no overlay is shown below.
                    this.autoAdvance = Boolean.FALSE;
                    reportAutoAdvance(relatedData.delaySeconds().intValue());
                    advanceTo(0);
                }
            }
            // Reached for "autoplay" with a positive delay and for "show"; "show" skips the
            // countdown block because autoplayOrNone is false.
            if (this.autoAdvance.booleanValue()) {
                showOverlay("complete", "complete");
            }
        }
    }

    @Override
    public final void onTouch(TouchEvent touchEvent) {
        this.isCompleted = touchEvent.touching;
    }

    @Override
    public final void setVisible(Boolean bool) {
        // When currentItem.d() is null, the request is ignored and the presenter is forced hidden
        // instead.
        if (this.currentItem.d() != null) {
            boolean booleanValue = bool.booleanValue();
            super.setVisible(Boolean.valueOf(booleanValue));
            boolean showViews = booleanValue;
            Boolean autoAdvanceValue = this.autoAdvance;
            if (autoAdvanceValue != null) {
                // Once autoAdvance is set, the views are shown only for a show request while
                // auto-advance is off; for example, autoAdvance true with bool true gives false.
                showViews = !autoAdvanceValue.booleanValue() && booleanValue;
            }
            MetadataParser.apply(this.views, showViews);
            com.jwplayer.c.e_2 view = this.nextUpView;
            if (booleanValue) {
                // Saves the player state on show, so hiding can tell whether it needs to resume
                // again.
                this.previousPlayerState = ((PipStatusTracker) this.playerState).state;
                ((PlaybackController) view).pausePlayback();
                return;
            } else {
                // On hide it resumes only when the saved state was 3 and the current state is no
                // longer 3.
                if (this.previousPlayerState != 3 || ((PipStatusTracker) this.playerState).state == 3) {
                    return;
                }
                ((PlaybackController) view).resumePlayback();
                return;
            }
        }
        super.setVisible(Boolean.FALSE);
        MetadataParser.apply(this.views, false);
    }

    public final void showOverlay(String feedShownId, String mode) {
        // setVisible is called only when visibleState is false, so a repeated show does not pause
        // again or overwrite the recorded player state.
        if (!((Boolean) this.visibleState.d()).booleanValue()) {
            setVisible(Boolean.TRUE);
        }
        // The visibility and shown events are sent on every call, even when the overlay was
        // already visible.
        this.feedController.sendFeedVisibility(feedShownId, true);
        this.feedController.sendFeedShown(mode, "overlay", 0, this.shownItems, this.isCompleted, this.countdown);
    }

    public final void playItem(int index) {
        // Requires items.d() to hold a list with an entry at index; selectItem checks this before
        // calling.
        PlaylistItem playlistItem = (PlaylistItem) ((List) this.items.d()).get(index);
        this.feedController.sendFeedClick("overlay", 0, this.shownItems, playlistItem, this.isCompleted);
        // Dismissing before loadItem hides the overlay first, so any resume in setVisible happens
        // before the new item is loaded.
        dismissNextUp("play");
        ((PlaybackController) this.nextUpView).loadItem(playlistItem, index, this.countdown);
    }

    public final void dismissNextUp(String interaction) {
        // Only a visible overlay is hidden and reported, so repeated dismissals send a single
        // visibility event.
        if (((Boolean) this.visibleState.d()).booleanValue()) {
            setVisible(Boolean.FALSE);
            this.feedController.sendFeedVisibility(interaction, false);
        }
    }

    public final void updateCountdownText() {
        String format = this.countdownFormat;
        int seconds = this.countdown;
        // With countdown 5, the format string receives 5; at 0 or below, the format string is used
        // as is.
        String text = seconds > 0 ? String.format(format, Integer.valueOf(seconds)) : format;
        this.countdownText.l(text);
    }

    public final void reportAutoAdvance(int countdownSeconds) {
        // A count of zero reports "nextup" as the ui; any other value reports "overlay".
        String ui = countdownSeconds == 0 ? "nextup" : "overlay";
        RelatedPlaylistController relatedPlaylistController = this.feedController;
        PlaybackAnalytics playbackAnalytics = relatedPlaylistController.analytics;
        String mode = relatedPlaylistController.mode;
        List relatedItems = relatedPlaylistController.relatedItems;
        PlaylistItem targetItem = relatedPlaylistController.currentItem;
        JSONObject feedData = relatedPlaylistController.feedData;
        String currentUrl = relatedPlaylistController.currentUrl;
        String feedShownId = relatedPlaylistController.feedShownId;
        JSONObject payload = new JSONObject();
        com.jwplayer.a.c.a.t_2 serializer = PlaylistJsonProvider.create();
        try {
            payload.put("mode", mode);
            payload.put("feedData", feedData);
            payload.put("feedShownId", feedShownId);
            payload.put("itemsShown", serializer.d(relatedItems));
            payload.put("ui", ui);
            // target is left out when the controller has no current item.
            if (targetItem != null) {
                payload.put("target", serializer.c(targetItem));
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        ((RelatedEventDispatcher) playbackAnalytics.dispatcher).trigger("feedAutoAdvance", PlaybackAnalytics.wrap(payload, currentUrl));
    }

    @Override
    public final void onPlaylistLoaded(PlaylistLoadedEvent playlistLoadedEvent) {
        // A loaded related playlist marks the overlay visible and autoplay enabled; items and
        // index are replaced only when the event carries a list.
        this.isVisible.l(Boolean.TRUE);
        this.isAutoplayEnabled.l(Boolean.TRUE);
        List list = playlistLoadedEvent.items;
        if (list != null) {
            this.items.l(list);
            this.itemIndex.l(0);
        }
        RelatedData relatedData = this.feedController.relatedData;
        if (relatedData != null) {
            this.remainingSeconds = relatedData.delaySeconds();
        }
    }

    public final void stopCountdown() {
        this.isCountdownActive.l(Boolean.FALSE);
        this.handler.removeCallbacks(this.countdownRunnable);
        // The title text is restored only when related data exists.
        if (this.feedController.relatedData != null) {
            this.countdownText.l(this.nextUpTitle);
        }
    }

    public final void selectItem(int index) {
        y_2 itemsData = this.items;
        // Returns without action when there is no list or the index is at or beyond its size.
        if (itemsData.d() == null || index >= ((List) itemsData.d()).size()) {
            return;
        }
        // When the overlay is not visible, showDiscovery is sent for the controller's related
        // items before the item plays.
        if (!((Boolean) this.isVisible.d()).booleanValue()) {
            RelatedPlaylistController relatedPlaylistController = this.feedController;
            relatedPlaylistController.showDiscovery(relatedPlaylistController.relatedItems);
        }
        playItem(index);
    }

    public final void advanceTo(int index) {
        // When not visible, the index goes to playlistController.a and the overlay is dismissed
        // with "play"; when visible, it goes through playItem, which also reports the click.
        if (!((Boolean) this.isVisible.d()).booleanValue()) {
            this.playlistController.a(index);
            dismissNextUp("play");
        } else {
            playItem(index);
        }
    }

    @Override
    public final void onItemChanged(CallbackDispatcher callbackDispatcher) {
        this.titleText.l(((PlaylistItem) callbackDispatcher.target).title);
    }

    @Override
    public final void onValue(FullscreenEvent fullscreenEvent) {
        this.currentTitle.l(fullscreenEvent.value);
    }

    @Override
    public final void onAttach(PlaybackSession playbackSession) {
        super.onAttach(playbackSession);
        // Both strings come from the context held by uiContext, so uiContext must be set before
        // attach.
        this.nextUpTitle = this.uiContext.context.getString(R.string.jwpsdk_next_up);
        this.countdownFormat = this.uiContext.context.getString(R.string.jwpsdk_next_up_countdown);
        // Starts from state 1 so the first hide does not resume unless a later show records state
        // 3.
        this.previousPlayerState = 1;
        this.isVisible.l(Boolean.FALSE);
        this.isCountdownActive.l(Boolean.FALSE);
        this.feedController.listeners.add(this);
        this.playlistEvents.subscribe(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.playlistEvents.subscribe(PlaylistActionKind.PLAYLIST_COMPLETE, this);
        this.playlistEvents.subscribe(PlaylistActionKind.PLAYLIST, this);
        this.stateEvents.subscribe(AdKind.AD, this);
        this.controlEvents.subscribe(FullscreenEventType.FULLSCREEN, this);
        this.playEvents.subscribe(PlaybackEventType.PLAY, this);
        List list = playbackSession.items;
        int index;
        y_2 currentItemData = this.currentItem;
        // A non-empty session list is passed to currentItem and the start index defaults to 0; a
        // null or empty list gives null and index -1.
        if (list != null && list.size() > 0) {
            currentItemData.l(list);
            Integer startIndex = playbackSession.startIndex;
            index = startIndex != null ? startIndex.intValue() : 0;
        } else {
            currentItemData.l(null);
            index = -1;
        }
        this.itemIndex.l(index);
        // shownItems, the title and the autoplay flag are reset on every attach.
        this.shownItems = new ArrayList<>();
        this.titleText.l("");
        this.isAutoplayEnabled.l(Boolean.FALSE);
    }
}
