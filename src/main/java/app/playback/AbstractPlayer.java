/*
 * Base class for players driven from a script bridge. Subclasses supply the duration and the
 * position, and the final methods here divide them by 1000. They also return fixed defaults for
 * the tick interval, quality levels and audio tracks. Buffer, position, current time and duration
 * are bundled into one JSON tick string. JSON errors are printed rather than thrown.
 */
package app.playback;

import player.PlayerWrapper;
import app.player.TrackSelectionController;
import reporting.EventReporter;
import app.stats.MediaSourceJson;
import timing.PlaybackTimer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractPlayer implements Player {
    public final PlaybackTimer timer;
    public int bufferPercentage;
    public String sourceName;
    public String providerId;
    public final EventReporter logger;

    public AbstractPlayer(EventReporter logger, PlaybackTimer timer) {
        this.logger = logger;
        this.timer = timer;
    }

    public abstract long getDuration();
    public abstract long getPosition();

    @Override
    public final float getDurationJS() {
        // The cast to float happens before the division, so fractions survive: 2500 becomes 2.5.
        return (float) getDuration() / 1000.0F;
    }

    @Override
    public final float getPositionJS() {
        return (float) getPosition() / 1000.0F;
    }

    @Override
    public final int getTickInterval() {
        // The tick interval is fixed at 100 for every subclass.
        return 100;
    }

    @Override
    public final String getQualityLevels() {
        return "[]";
    }

    @Override
    public final String getProviderId() {
        return this.providerId;
    }

    @Override
    public final void setProviderId(String id) {
        this.providerId = id;
    }

    @Override
    public final String getWebTickData() {
        JSONObject obj = new JSONObject();
        try {
            // If a put fails, the returned string still holds the fields added before it.
            obj.put("bufferPercent", this.getBufferPercentage());
            obj.put("position", this.getPositionJS());
            obj.put("currentTime", this.getCurrentPositionJS());
            obj.put("duration", this.getDurationJS());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public final String getAudioTracks() {
        return "[]";
    }

    @Override
    public final int getCurrentAudioTrack() {
        return 0;
    }

    @Override
    public final boolean supports(String mediaMime) {
        boolean r = false;
        try {
            // mediaMime must be JSON text. Malformed input prints a stack trace and yields false,
            // and a parsed type of 0 also yields false.
            MediaSourceJson source = MediaSourceJson.fromJson(new JSONObject(mediaMime));
            if (source.type != 0) {
                r = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return r;
    }

    public void teardown() {
        this.destroy();
    }

    @Override
    public final float getCurrentPositionJS() {
        // The only concrete player is the ExoPlayer adapter; read its position under its lock.
        ExoPlayerAdapter pl = (ExoPlayerAdapter) this;
        long pos;
        // The null check and the position read both happen under the adapter's monitor. With no
        // wrapper the result is 0; otherwise a position of 1500 becomes 1.5.
        synchronized (pl) {
            PlayerWrapper wrapper = pl.exoPlayerWrapper;
            if (wrapper != null) {
                pos = ((TrackSelectionController) wrapper).exoPlayer.getCurrentPosition();
            } else {
                pos = 0L;
            }
        }
        return (float) pos / 1000.0F;
    }
}
