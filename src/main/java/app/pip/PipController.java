/*
 * Drives Android picture-in-picture for a JW Player view. It tracks a playback state from player
 * events and decides whether PiP is available. It enters PiP with an aspect ratio and source
 * rectangle taken from the view, and keeps three broadcast-backed remote actions on the PiP window
 * in step with that state. Availability needs an activity, API 26 or newer and an allowed PiP
 * app-op. refreshPipEnabled, run on every resume, pushes that availability into the playback
 * controller and ad presenter. A successful entry hides the controls, notifies the status tracker,
 * reports screen size to the ad-break state and fires an 'open' event in the player script.
 */
package app.pip;

import app.events2.ActionListener;
import app.events2.AlertListener;
import app.events2.ChangeListener;
import app.events2.OpenListener;

import app.playback.AdBreakStateHandler;
import app.playback.AdPresenter;
import app.playback.PlaybackController;

import app.controls.ControlsManager;
import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;
import player.events.PlaybackEventHandler;
import player.related.RelatedEventDispatcher;

import player.callbacks.PipCallback;
import player.core.PlayerCore;
import player.tracking.PipStatusTracker;

import player.eventdata.ActionEvent;
import player.eventdata.AdBreakEndEvent;

import player.lifecycle.LifecycleEvent;
import player.lifecycle.LifecycleObserverBase;
import player.lifecycle.PlayerLifecycleCallback;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Rational;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;
import com.weltator.R;

import java.util.ArrayList;

/**
 * The playback callbacks onPlay, onPause, onAction and onAdBreakEnd set playbackState to 0, 1 or
 * 2, the only values it takes here. That range matters because the value indexes the three-entry
 * icon table in updatePipActions.
 */
public final class PipController implements LifecycleObserverBase, PlayerLifecycleCallback, ActionListener, AlertListener, ChangeListener, OpenListener {
    /**
     * Starts null in the constructor. While it is null, isPipSupported and isInPipMode return
     * false and enterPipMode returns false.
     */
    public Activity activity;
    /**
     * Created only on API 26+ and reused for every entry and action update, so the aspect ratio,
     * source hint and actions set earlier persist between builds.
     */
    public PictureInPictureParams.Builder pipParamsBuilder;
    public final PipStatusTracker pipStatusTracker;
    public PlaybackController playerController;
    public final PlaybackEventHandler errorReporter;
    public final ControlsManager uiState;
    public PipCallback pipCallback;
    public AdPresenter pipSession;
    public AdBreakStateHandler pipStateHolder;
    /**
     * Starts at 1, the same value onPause sets.
     */
    public int playbackState = 1;
    /**
     * Computed from the view size on the first entry only and reused afterwards, even if the view
     * is resized later.
     */
    public Rational aspectRatio = null;
    /**
     * Recomputed on every entry from the view's on-screen position.
     */
    public Rect sourceRect = null;
    public final RelatedEventDispatcher scriptRunner;
    public final JWPlayerView playerView;
    public final EventDispatcher2 configStore;
    public final EventDispatcher settingsStore;

    public PipController(PlayerCore playerCore, ControlsManager controlsManager, PipStatusTracker pipStatusTracker, PlaybackEventHandler playbackEventHandler, EventDispatcher2 eventDispatcher2, EventDispatcher eventDispatcher, RelatedEventDispatcher relatedEventDispatcher, JWPlayerView jWPlayerView, LifecycleEventDispatcher lifecycleEventDispatcher) {
        this.scriptRunner = relatedEventDispatcher;
        this.activity = null;
        this.errorReporter = playbackEventHandler;
        this.uiState = controlsManager;
        this.pipStatusTracker = pipStatusTracker;
        this.playerView = jWPlayerView;
        this.configStore = eventDispatcher2;
        this.settingsStore = eventDispatcher;
        // PictureInPictureParams exists only from API 26, so older devices keep a null builder,
        // and enterPipMode never gets past its SDK check.
        if (Build.VERSION.SDK_INT >= 26) {
            this.pipParamsBuilder = ApiCompat.newPipParamsBuilder();
        }
        // Only pause and resume are observed, and resume re-runs refreshPipEnabled.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
    }

    @Override
    public final void onPlay() {
        this.playbackState = 0;
        // Outside PiP the params are left alone here. enterPipMode applies the stored state when
        // PiP starts.
        if (isInPipMode()) {
            updatePipActions(0);
        }
    }

    @Override
    public final void onAction(ActionEvent actionEvent) {
        this.playbackState = 2;
        // Unlike onPlay, this updates the actions whenever PiP is supported, even before PiP is
        // entered. setPictureInPictureParams stores them for the next PiP window.
        if (Build.VERSION.SDK_INT >= 26 && isPipSupported()) {
            updatePipActions(2);
        }
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        this.playbackState = 0;
        if (Build.VERSION.SDK_INT >= 26 && isPipSupported()) {
            updatePipActions(0);
        }
    }

    @Override
    public final void onLifecycleResume() {
        // Re-evaluated on each resume, so a change to the PiP app-op made while the activity was
        // in the background reaches the controllers.
        refreshPipEnabled();
    }

    @Override
    public final void onLifecyclePause() {
    }

    /**
     * Returns true only when the activity accepts the request. Each failed guard logs a numbered
     * warning before returning false.
     */
    public final boolean enterPipMode() {
        PlaybackEventHandler playbackEventHandler = this.errorReporter;
        if (Build.VERSION.SDK_INT >= 26 && isPipSupported()) {
            Activity activity = this.activity;
            if (activity != null && this.pipParamsBuilder != null && !isInPipMode()) {
                // For example, a 1280x720 view gives the ratio 1280/720 on the first entry, and
                // later entries reuse it.
                if (this.aspectRatio == null) {
                    this.aspectRatio = new Rational(this.playerView.getWidth(), this.playerView.getHeight());
                }
                ApiCompat.setAspectRatio(this.pipParamsBuilder, this.aspectRatio);
                int[] location = new int[2];
                this.playerView.getLocationOnScreen(location);
                // For example, a view at screen position (0, 200) sized 1080x608 gives the hint
                // Rect(0, 200, 1080, 808).
                this.sourceRect = new Rect(location[0], location[1], location[0] + this.playerView.getWidth(), location[1] + this.playerView.getHeight());
                ApiCompat.setSourceRectHint(this.pipParamsBuilder, this.sourceRect);
                // The actions are applied before entering, so the first PiP window already shows
                // the icon for the current state.
                updatePipActions(this.playbackState);
                this.uiState.controls.hide();
                this.pipStatusTracker.onEnterPip();
                AdBreakStateHandler stateHandler = this.pipStateHolder;
                if (stateHandler != null) {
                    if (activity instanceof Activity) {
                        // A screen diagonal of at least 7 inches counts as a large screen
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // For example, 1080x1920 px at 420 dpi on both axes gives 2.57 x 4.57
                        // inches and a diagonal of about 5.24, so FALSE is posted.
                        float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
                        float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
                        if (Math.sqrt((widthInches * widthInches) + (heightInches * heightInches)) >= 7.0d) {
                            stateHandler.largeScreen.l(Boolean.TRUE);
                        } else {
                            stateHandler.largeScreen.l(Boolean.FALSE);
                        }
                    } else {
                        stateHandler.largeScreen.l(Boolean.FALSE);
                    }
                }
                PipCallback pipCallback = this.pipCallback;
                if (pipCallback != null) {
                    pipCallback.onPipStarting();
                }
                // build() takes the builder as it stands, including the actions set just above.
                // The 'open' trigger runs in the player script only when entry succeeds.
                if (this.activity.enterPictureInPictureMode(this.pipParamsBuilder.build())) {
                    this.scriptRunner.playerApi.runScript("playerInstance." + "trigger('open', {});", true, true);
                    return true;
                }
                return false;
            }
            // Picks one reason in this order: no activity, already in PiP, otherwise a generic
            // failure.
            Activity activity2 = this.activity;
            if (activity2 == null) {
                playbackEventHandler.warn(309102, "Error Code: 309102 Activity was not registered for picture in picture");
            } else if (isInPipMode()) {
                playbackEventHandler.warn(309105, "Error code 309105 Attempting to enter PiP mode while PiP mode was already enabled.");
            } else {
                playbackEventHandler.warn(309103, "Error Code: 309103 There was an error entering picture in picture");
            }
            return false;
        }
        // Reached below API 26, with no activity, or when the PiP app-op is not allowed.
        playbackEventHandler.warn(309101, "Error Code: 309101 Picture in picture is not supported");
        return false;
    }

    public final boolean isInPipMode() {
        Activity activity = this.activity;
        // The guards return false before touching the activity, so callers may use this while no
        // activity is set.
        if (activity == null || Build.VERSION.SDK_INT < 26 || !isPipSupported()) {
            return false;
        }
        return this.activity.isInPictureInPictureMode();
    }

    public final boolean isPipSupported() {
        Activity activity = this.activity;
        if (activity == null) {
            return false;
        }
        // The app-op reflects the per-app PiP toggle in system settings, and mode 0 is
        // AppOpsManager.MODE_ALLOWED. The SDK check comes first in the &&, so checkOpNoThrow runs
        // only on API 26+.
        AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService("appops");
        return Build.VERSION.SDK_INT >= 26 && appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, this.activity.getApplicationInfo().uid, this.activity.getPackageName()) == 0;
    }

    public final void refreshPipEnabled() {
        boolean adPipAllowed = true;
        boolean pipAvailable = Build.VERSION.SDK_INT >= 26 && isPipSupported() && this.activity != null;
        PlaybackController playbackController = this.playerController;
        byte callbackKind = 0;
        if (playbackController != null) {
            playbackController.pipEnabled = pipAvailable;
            // Set true only when PiP is available and the player model state is neither 6 nor 1.
            playbackController.captionsVisible.l(pipAvailable && playbackController.playerModel.state != 6 && playbackController.playerModel.state != 1);
            // The callback is replaced on every refresh: a new PlayerController with kind 0 when
            // PiP is available, null otherwise, so losing the app-op drops it.
            this.playerController.pipAdCallback = pipAvailable ? new PlayerController(this, callbackKind) : null;
        }
        AdPresenter adPresenter = this.pipSession;
        if (adPresenter != null) {
            // Devices whose model starts with "AFT" never get ad PiP
            if (!pipAvailable || Build.MODEL.startsWith("AFT")) {
                adPipAllowed = false;
            }
            adPresenter.isAdActive = adPipAllowed;
            this.pipSession.adTracker = pipAvailable ? new PlayerController(this, callbackKind) : null;
        }
    }

    @Override
    public final void onPause() {
        this.playbackState = 1;
        if (isInPipMode()) {
            updatePipActions(1);
        }
    }

    /**
     * i must be 0, 1 or 2 because it indexes stateIcons. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void updatePipActions(int i) {
        if (Build.VERSION.SDK_INT >= 26 && isPipSupported()) {
            ArrayList arrayList = new ArrayList();
            // Icon for the middle action, indexed by playback state
            int[] stateIcons = {R.drawable.stat_play, R.drawable.stat_pause, R.color.white};
            Activity activity = this.activity;
            Icon createWithResource = Icon.createWithResource(activity.getApplicationContext(), stateIcons[i]);
            Activity activity2 = this.activity;
            Icon notificationIcon = SystemCompat.getNotificationIcon(activity2.getApplicationContext());
            Activity activity3 = this.activity;
            Icon playbackIcon = SystemCompat.getPlaybackIcon(activity3.getApplicationContext());
            String packageName = this.activity.getPackageName();
            // The three intents share the action and package and differ only in the player_state
            // extra. setPackage keeps each broadcast inside this app.
            Intent stateIntent = new Intent("media_control").setPackage(packageName).putExtra("player_state", i);
            Intent intent2 = new Intent("media_control").setPackage(packageName).putExtra("player_state", 3);
            Intent intent3 = new Intent("media_control").setPackage(packageName).putExtra("player_state", 4);
            Activity activity4 = this.activity;
            // Request codes i, 3 and 4 are kept distinct because PendingIntents whose intents
            // differ only in extras would otherwise resolve to the same one, and i never reaches 3
            // or 4. FLAG_IMMUTABLE is required for PendingIntents on API 31+.
            PendingIntent broadcast = PendingIntent.getBroadcast(activity4.getApplicationContext(), i, stateIntent, PendingIntent.FLAG_IMMUTABLE);
            Activity activity5 = this.activity;
            PendingIntent broadcast2 = PendingIntent.getBroadcast(activity5.getApplicationContext(), 3, intent2, PendingIntent.FLAG_IMMUTABLE);
            Activity activity6 = this.activity;
            PendingIntent broadcast3 = PendingIntent.getBroadcast(activity6.getApplicationContext(), 4, intent3, PendingIntent.FLAG_IMMUTABLE);
            RemoteAction createRemoteAction = ApiCompat.createRemoteAction(notificationIcon, broadcast2);
            RemoteAction createRemoteAction2 = ApiCompat.createRemoteAction(createWithResource, broadcast);
            RemoteAction createRemoteAction3 = ApiCompat.createRemoteAction(playbackIcon, broadcast3);
            // The list order is the notification icon for state 3, the state icon for i, then the
            // playback icon for state 4.
            arrayList.add(createRemoteAction);
            arrayList.add(createRemoteAction2);
            arrayList.add(createRemoteAction3);
            ApiCompat.setActions(this.pipParamsBuilder, arrayList);
            // Pushes the rebuilt params to the activity, so an open PiP window updates immediately
            // and a later one starts with them.
            this.activity.setPictureInPictureParams(this.pipParamsBuilder.build());
        }
    }
}
