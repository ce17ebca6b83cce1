/*
 * Drives a scripted player by building JavaScript call strings and passing them to jsBridge.a. It
 * reads position and duration from the PipStatusTracker held in state. Seeks are clamped to the
 * duration and dropped while adPlaying is true; onAction sets that flag, and onDraw and onAlert
 * clear it. loadAndPlayItem fires a "play" event through the related playlist's dispatcher, stores
 * a one-item PlayerConfig in the tracker, and only then loads and plays the item. Rate changes
 * also reach rateListener when it exists and its a() returns true.
 */
package player.control;

import app.events1.ActionEvent;
import app.events1.AdBreakEndEvent;
import app.events1.DrawEvent;
import app.playback.TaskDispatcher;
import app.model.PlaylistItem;
import app.pip.PipSettings;
import app.pip.PipStatusTracker;

import com.jwplayer.media.json.t_2;
import com.jwplayer.util.e_2;
import com.longtailvideo.jwplayer.scripting.g;
import com.longtailvideo.jwplayer.scripting.k_2;

import player.api.PlayerStateUtil;
import player.config.PlayerConfig;
import player.config.PlayerConfigBuilder;
import player.json.ParserFactory;
import player.related.RelatedEventDispatcher;
import player.related.RelatedPlaylistController;
import player.script.ScriptCallback;

import util.text.StringUtil;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaybackController implements e_2 {
    /**
     * Declared as k_2, but every read casts it to PipStatusTracker, which is what the constructor
     * receives.
     */
    public final k_2 state;
    public final com.jwplayer.b.g rateListener;
    public final RelatedPlaylistController playlistData;
    public final g jsBridge;
    public boolean adPlaying = false;

    public PlaybackController(PipSettings config, PipStatusTracker registry, com.jwplayer.b.g valueListener, RelatedPlaylistController relatedPlaylistController) {
        this.jsBridge = config;
        this.state = registry;
        this.rateListener = valueListener;
        this.playlistData = relatedPlaylistController;
    }

    @Override
    public final void onDraw(DrawEvent drawEvent) {
        adPlaying = false;
    }

    public final void seekBackward() {
        // Steps back 15 s. With duration 100 and position 10, the target -5 becomes 0, while
        // position 40 seeks to 25. With a negative duration, a target of 0 or less is kept and a
        // positive one becomes the duration.
        double duration = ((PipStatusTracker) state).duration;
        double target = ((PipStatusTracker) state).position - 15.0d;
        if (duration < 0.0d) {
            seekTo(target <= 0.0d ? target : duration);
            return;
        }
        seekTo(!(target >= 0.0d) ? 0.0d : target);
    }

    public final void seekForward() {
        // Steps forward 15 s and lets seekTo cap the result: with duration 100 and position 95,
        // the target 110 ends at 100. With a negative duration, position -10 gives target 5, which
        // becomes 0.
        double duration = ((PipStatusTracker) state).duration;
        double target = ((PipStatusTracker) state).position + 15.0d;
        if (duration < 0.0d) {
            seekTo(target <= 0.0d ? target : 0.0d);
            return;
        }
        seekTo(!(target >= 0.0d) ? 0.0d : target);
    }

    @Override
    public final void onAction(ActionEvent actionEvent) {
        adPlaying = true;
    }

    @Override
    public final void onAlert(AdBreakEndEvent adBreakEndEvent) {
        adPlaying = false;
    }

    public final void play() {
        // The reason is lower-cased with Locale.US, so the script text does not change with the
        // device locale.
        String str = "playerInstance.play({'reason':'" + PlayerStateUtil.sourceName(2).toLowerCase(Locale.US) + "'});";
        ScriptCallback[] callbacks = new ScriptCallback[0];
        jsBridge.a(str, true, true, callbacks);
    }

    public final void seekTo(double position) {
        // While an ad plays every seek is dropped, including those from seekForward and
        // seekBackward.
        if (adPlaying) {
            return;
        }
        double duration = ((PipStatusTracker) state).duration;
        // a negative duration marks a live stream with a DVR window
        final boolean isLive = duration < 0.0d;
        if (isLive) {
            // Live positions get a floor at the negative duration: duration -300 and request -400
            // gives -300. VOD positions are capped at the duration: request 150 with duration 120
            // gives 120. seekTo does not raise a negative VOD position; only seekBackward does
            // that.
            position = Math.max(position, duration);
        }
        if (!isLive) {
            position = Math.min(position, duration);
        }

        // The double is concatenated through Java's default formatting, so 25 becomes
        // "playerInstance.seek(25.0);".
        String str = "playerInstance.seek(" + position + ");";
        ScriptCallback[] callbacks = new ScriptCallback[0];
        jsBridge.a(str, true, true, callbacks);
    }

    public final void setPlaybackRate(float rate) {
        // The script is sent before the listener is told, and the listener is notified only when
        // non-null and a() is true.
        jsBridge.a("playerInstance.setPlaybackRate(" + rate + ");", true, true);
        com.jwplayer.b.g value = this.rateListener;
        if (value != null && value.a()) {
            this.rateListener.a.a(rate);
        }
    }

    public final void loadAndPlayItem(PlaylistItem playlistItem, int position, int autoplayTimer) {
        RelatedPlaylistController xyzplaylistDataSource = this.playlistData;
        TaskDispatcher taskDispatcher = xyzplaylistDataSource.analytics;
        JSONObject jSONObject = xyzplaylistDataSource.feedData;
        String str = xyzplaylistDataSource.currentUrl;
        t_2 itemParser = ParserFactory.playlistItemParser();
        JSONObject eventData = new JSONObject();
        // A failing put is printed and swallowed, so the event still fires with the fields added
        // before the failure.
        try {
            eventData.put("item", itemParser.c(playlistItem));
            eventData.put("feedData", jSONObject);
            eventData.put("auto", true);
            eventData.put("autoplaytimer", autoplayTimer);
            eventData.put("position", position);
            eventData.put("method", "manual");
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // The "play" event is triggered before the item is loaded, with JSON built from the event
        // data and the source's current URL.
        RelatedEventDispatcher dispatcher = (RelatedEventDispatcher) taskDispatcher.target;
        JSONObject playJson = TaskDispatcher.buildPlayJson(eventData, str);
        String eventName = "play";
        dispatcher.trigger(eventName, playJson);
        ArrayList<PlaylistItem> playlist = new ArrayList<>();
        playlist.add(playlistItem);
        PlayerConfigBuilder builder = new PlayerConfigBuilder();
        // The new config holds only this item plus the source's related data, and it replaces the
        // tracker's previous config.
        builder.playlist = playlist;
        builder.related = xyzplaylistDataSource.relatedData;

        PlayerConfig config = builder.build();
        ((PipStatusTracker) this.state).config = config;
        // The item is serialized again for the load call; play(true) must follow load so that
        // playback starts on the new item.
        String playerInstanceLoadJsCall = StringUtil.concat("playerInstance.load(", ParserFactory.playlistItemParser().c(playlistItem).toString(), ");");
        ScriptCallback[] callbacks = new ScriptCallback[0];
        jsBridge.a(playerInstanceLoadJsCall, true, true, callbacks);
        jsBridge.a("playerInstance.play(true);", true, true);
    }

    /**
     * Unlike play(), this sends play(true) with no reason object.
     */
    public final void resume() {
        ScriptCallback[] callbacks = new ScriptCallback[0];
        jsBridge.a("playerInstance.play(true);", true, true, callbacks);
    }

    public final void pause() {
        ScriptCallback[] callbacks = new ScriptCallback[0];
        jsBridge.a("playerInstance.pause(true);", true, true, callbacks);
    }
}
