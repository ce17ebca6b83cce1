/*
 * Makes the ExoPlayer-backed player callable from JavaScript in a WebView through the Player
 * interface, mostly by passing each call through. Calls that change playback are wrapped in small
 * Runnable tasks (LoadTask, PlaybackTask, FloatTask, TrackSelectTask, SetSourceTask and others).
 * Each task's integer kind picks the player method, and all of them are posted to one Handler so
 * they run one at a time on that handler's thread. getWebTickData is the one call that posts work
 * and then waits for it, using a one-element array and a latch to bring the result back to the
 * calling thread.
 */
package app.playback;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import callbacks.PlayerCallback;
import app.messaging.RunnableTask;
import startup.InitTask;
import tasks.TickDataCall;
import video.BooleanTask;

import java.util.concurrent.CountDownLatch;

/**
 * JavaScript calls arrive on a WebView binder thread. Setters are posted to the handler and return
 * at once, while most getters read the player directly on the calling thread.
 */
public final class JsPlayerBridge implements Player {
    /**
     * Every posted task goes through this one handler, and a Handler runs its Runnables in the
     * order they were posted, so a load posted before play is carried out first.
     */
    public final Handler handler;
    /**
     * Always the ExoPlayerAdapter given to the constructor. Tasks reach it through this field, and
     * the getters that are not posted call it directly, where the final AbstractPlayer methods
     * answer, for example getTickInterval with 100.
     */
    public final Player player;

    public JsPlayerBridge(Handler handler, ExoPlayerAdapter player, int cfg, PlayerCallback callback) {
        this.player = player;
        this.handler = handler;
        // Setup is posted to the handler as well, so it runs before any task queued after
        // construction.
        handler.post(new androidx.media3.exoplayer.drm.h_2(this, callback, cfg, 4));
    }

    @Override
    public final com.longtailvideo.jwplayer.player.i_2 getMediaItem() {
        // The bridge does not expose a media item, so this is always null.
        return null;
    }

    @Override
    @JavascriptInterface
    public final void destroy() {
        // Kind 1 makes LoadTask call destroy; load below uses kind 0.
        LoadTask task = new LoadTask(this, 1);
        // Nothing is torn down yet when this returns; destroy happens once the handler runs the
        // task.
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final String getAudioTracks() {
        // Answered on the calling thread; with the adapter this is always "[]",
        // getCurrentAudioTrack is always 0 and getQualityLevels is always "[]".
        return this.player.getAudioTracks();
    }

    @Override
    @JavascriptInterface
    public final int getBufferPercentage() {
        return this.player.getBufferPercentage();
    }

    @Override
    @JavascriptInterface
    public final int getCurrentAudioTrack() {
        return this.player.getCurrentAudioTrack();
    }

    @Override
    @JavascriptInterface
    public final float getCurrentPositionJS() {
        // Not posted. The adapter's version reads the ExoPlayer position while holding a lock on
        // the adapter and gives 0 until a wrapper exists, so 2500 ms comes back as 2.5.
        return this.player.getCurrentPositionJS();
    }

    @Override
    @JavascriptInterface
    public final float getDurationJS() {
        return this.player.getDurationJS();
    }

    @Override
    @JavascriptInterface
    public final float getPositionJS() {
        return this.player.getPositionJS();
    }

    @Override
    @JavascriptInterface
    public final String getProviderId() {
        return this.player.getProviderId();
    }

    @Override
    @JavascriptInterface
    public final String getQualityLevels() {
        return this.player.getQualityLevels();
    }

    @Override
    @JavascriptInterface
    public final int getTickInterval() {
        return this.player.getTickInterval();
    }

    @Override
    @JavascriptInterface
    public final String getWebTickData() {
        // Runs on the handler thread and blocks until the result has been written.
        String[] out = new String[1];
        // A count of one, so await returns after a single countDown.
        CountDownLatch latch = new CountDownLatch(1);
        TickDataCall task = new TickDataCall(this.player);
        RunnableTask runnable = new RunnableTask(out, 13, task, latch);
        this.handler.post(runnable);
        try {
            // If this wait is interrupted, the stack trace is printed and out[0] is returned as it
            // stands at that moment.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return out[0];
    }

    @Override
    @JavascriptInterface
    public final void init(String powerEvent, String data, int cfg) {
        InitTask runnable = new InitTask(this, powerEvent, data, cfg);
        this.handler.post(runnable);
    }

    @Override
    @JavascriptInterface
    public final boolean isAudioFile() {
        return this.player.isAudioFile();
    }

    @Override
    @JavascriptInterface
    public final void load() {
        LoadTask task = new LoadTask(this, 0);
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void mute(boolean arg) {
        BooleanTask task = new BooleanTask(4, this, arg);
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void pause() {
        // PlaybackTask kinds are 0 for pause here, 1 for stop and 2 for play; the task holds the
        // player itself rather than this bridge.
        PlaybackTask task = new PlaybackTask(this.player, 0);
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void play() {
        PlaybackTask task = new PlaybackTask(this.player, 2);
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void seek(float value) {
        // FloatTask kind 1 calls seek with the value exactly as JavaScript passed it.
        FloatTask task = new FloatTask(this, value, 1);
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void setCurrentAudioTrack(int index) {
        // TrackSelectTask kinds are 0 for the audio track here, 2 for quality and 1 for subtitles.
        // The index is passed on with no range check at this point.
        TrackSelectTask task = new TrackSelectTask(this, index, 0);
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void setCurrentQuality(int index) {
        TrackSelectTask task = new TrackSelectTask(this, index, 2);
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void setPlaybackRate(float rate) {
        FloatTask task = new FloatTask(this, rate, 0);
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void setProviderId(String mediaInfo) {
        // Provider id changes also go through the handler, so they stay in order with other posted
        // calls.
        androidx.media3.exoplayer.audio.f_2 runnable = new androidx.media3.exoplayer.audio.f_2(this, 25, mediaInfo);
        this.handler.post(runnable);
    }

    @Override
    @JavascriptInterface
    public final void setSource(String url, String label, String mPrefix, float cfg, boolean autoplayDelayTicks, float callback) {
        // All six arguments are stored in SetSourceTask and reach the player's setSource in this
        // same order when the task runs.
        SetSourceTask task = new SetSourceTask(this, url, label, mPrefix, cfg, autoplayDelayTicks, callback);
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void setSubtitlesTrack(int index) {
        TrackSelectTask task = new TrackSelectTask(this, index, 1);
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void stop() {
        PlaybackTask task = new PlaybackTask(this.player, 1);
        this.handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final boolean supports(String codecs) {
        // Runs directly on the calling thread without being posted.
        return this.player.supports(codecs);
    }

    @Override
    @JavascriptInterface
    public final void volume(float volume) {
        // Kind 2 falls to FloatTask's default branch, which sets the volume.
        FloatTask task = new FloatTask(this, volume, 2);
        this.handler.post(task);
    }

}
