/*
 * Turns the selected video and audio formats into a metadata JSON event each time the player's
 * tracks change. onTracksChanged reads the track lists and selected indices from the wrapped
 * player and fills a MetadataBuilder seeded from the last published metadata. It then hands the
 * builder to publishMetadata, which stores it, serializes it and emits it with the quoted tag.
 * Because lastMetadata carries over, each event holds the latest known video and audio fields
 * together. The other listener callbacks do nothing.
 */
package app.playback;

import androidx.media3.common.v_2;
import androidx.media3.common.x0_2;

import context.PlayerContext;
import emitters.EventEmitter;
import player.events.MetadataEventHandler;
import listeners.PlayerEventListener;
import mediainfo.MediaMetadata;
import mediainfo.MetadataBuilder;
import app.metadata.CueDispatcher;
import app.metadata.ListenerSet;
import player.PlayerWrapper;
import app.player.TrackSelectionController;
import reporting.EventReporter;
import serialization.MetadataJson;
import session.PlayerSession;
import util.Logger;

import java.util.ArrayList;

/**
 * Publishes video and audio format details as metadata events whenever the tracks change.
 */
public final class MetadataListener implements PlayerEventListener {
    public final EventReporter logger;
    public final ListenerSet sink;
    public final CueDispatcher clock;
    public final PlayerContext session;
    public final String tag;
    public final PlayerWrapper player;
    /**
     * Null until the first publish; after that, each track change builds on it instead of starting
     * empty.
     */
    public MediaMetadata lastMetadata;
    public final MetadataEventHandler tracker;

    public MetadataListener(PlayerWrapper player,
                            EventReporter logger,
                            MetadataEventHandler tracker,
                            ListenerSet sink,
                            String tag,
                            PlayerSession session,
                            CueDispatcher clock) {
        this.player = player;
        this.logger = logger;
        this.tracker = tracker;
        this.tag = tag;
        this.sink = sink;
        this.session = session;
        this.clock = clock;
    }

    /**
     * State changes are ignored; only track changes produce metadata.
     */
    @Override
    public final void onStateChanged(int numPositions, boolean ms) {
    }

    public final void publishMetadata(MetadataBuilder metadata) {
        // Kept so the next update starts from these values and only overwrites the fields it
        // changes.
        this.lastMetadata = new MediaMetadata(metadata);
        // Serialized from the stored object, so the emitted JSON matches lastMetadata.
        String metaJsonStr = MetadataJson.toJson(this.lastMetadata).toString();

        // The tag is wrapped in single quotes, the same way as the event name.
        String logOut = Logger.concat(new StringBuilder("'"), this.tag, "'");
        ((EventEmitter) this.logger.emitter).emit("'metadata'", logOut, metaJsonStr);
    }

    @Override
    public final void onTracksChanged() {
        MetadataBuilder metadata;
        v_2 track;

        // Track type 0 is video, 1 is audio.
        TrackSelectionController controller = (TrackSelectionController) this.player;
        ArrayList tracks = controller.getTrackIds(0);
        int selectedIndex = controller.getSelectedTrack(0);
        // Video metadata is published only when there is more than one video track and a valid
        // selection.
        if (tracks.size() > 1) {
            // For example, two video tracks with index 1 selected publish the second track's
            // bitrate, frame rate, size, id and MIME type. A single video track publishes nothing
            // even when it is selected, and a negative index skips the branch.
            if (selectedIndex >= 0) {
                track = (v_2) tracks.get(selectedIndex);
                if (this.lastMetadata == null) {
                    metadata = new MetadataBuilder();
                } else {
                    metadata = new MetadataBuilder(this.lastMetadata);
                }
                // Only video fields are set here, so audio fields from an earlier event stay as
                // they were.
                metadata.videoBitrate = track.h;
                metadata.videoFrameRate = track.s_3;
                metadata.videoHeight = track.r;
                metadata.videoWidth = track.q;
                metadata.videoTrackId = track.a;
                metadata.videoMimeType = track.l;
                this.publishMetadata(metadata);
            }
        }

        // Audio is checked after video. When both branches run, the audio builder is seeded from
        // the metadata the video branch just stored, so the second event carries both.
        tracks = controller.getTrackIds(1);
        selectedIndex = controller.getSelectedTrack(1);
        // Like the video branch, this requires a valid selected index.
        if (tracks.size() > 1 && selectedIndex >= 0) {
            track = (v_2) tracks.get(selectedIndex);
            if (this.lastMetadata == null) {
                metadata = new MetadataBuilder();
            } else {
                metadata = new MetadataBuilder(this.lastMetadata);
            }
            metadata.audioChannels = track.y;
            metadata.audioSampleRate = track.z;
            metadata.audioBitrate = track.h;
            metadata.audioLanguage = track.c;
            metadata.audioMimeType = track.l;
            // Each branch publishes on its own, so one track change can emit zero, one or two
            // metadata events.
            this.publishMetadata(metadata);
        }
    }

    /**
     * Media info and errors produce no metadata.
     */
    @Override
    public final void onMediaInfo(x0_2 format) {
    }

    @Override
    public final void onError(Exception e) {
    }
}
