/*
 * Receives ExoPlayer callbacks and hands each kind of event to its own listener list. Video size,
 * state changes, first frames and errors go to state listeners, and speed changes go to
 * playback-rate adapters. Timelines go to timeline listeners, cue lists go to cue listeners, and
 * timed metadata goes to one optional analytics listener. The constructor attaches this dispatcher
 * to the player, so callbacks start as soon as it exists; listeners join by being added to the
 * public lists. Callbacks with no use here are empty methods.
 */
package app.player;

import app.eventmodel.MetadataEvent;
import app.events.MetadataTypeEvent;
import app.eventtypes.ErrorKind;
import app.listeners.CueListener;
import app.listeners.PlaybackRateListener;
import app.listeners.PlayerStateListener;
import app.listeners.TimelineListener;
import app.messages.EventEntry;
import app.playback.ExoPlayerAdapter;
import app.playback.MetadataListener;
import app.channels.AnalyticsChannel;
import app.reporting.EventReporter;
import app.tags.TagFrame;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.internal.measurement.C0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerEventDispatcher implements Player.Listener {
    /**
     * Single receiver for timed metadata; while it is null, onMetadata returns without doing
     * anything.
     */
    public MetadataListener analytics;
    public final ExoPlayer player;
    /**
     * The lists are copy-on-write, so each dispatch loop walks a snapshot, and a listener may add
     * or remove itself during dispatch without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList stateListeners;
    /**
     * The lists are raw; each dispatch casts elements to the expected listener type, so an element
     * of the wrong type fails with ClassCastException only when an event arrives.
     */
    public final CopyOnWriteArrayList playbackRateListeners;
    public final CopyOnWriteArrayList cueListeners;
    public final CopyOnWriteArrayList timelineListeners;

    public PlayerEventDispatcher(ExoPlayer exoPlayer, PlaybackListener playbackListener) {
        this.stateListeners = new CopyOnWriteArrayList();
        this.playbackRateListeners = new CopyOnWriteArrayList();
        this.cueListeners = new CopyOnWriteArrayList();
        this.timelineListeners = new CopyOnWriteArrayList();
        this.player = exoPlayer;
        // The playback listener is attached to the same player, so it gets every player callback
        // directly and not through these lists.
        exoPlayer.addListener(this);
        exoPlayer.addListener(playbackListener);
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
    }

    /**
     * The CueGroup form does nothing; cue listeners are fed only by the List overload further
     * down.
     */
    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onVolumeChanged(float f) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Iterator it = this.stateListeners.iterator();
        while (it.hasNext()) {
            ((PlayerStateListener) it.next()).onVideoSizeChanged(videoSize);
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Iterator it = this.playbackRateListeners.iterator();
        while (it.hasNext()) {
            // Every registered rate listener must be an ExoPlayerAdapter. Each one is updated
            // while holding that adapter's own monitor, so the rate write and the report happen as
            // one step relative to the adapter's other synchronized code.
            ExoPlayerAdapter exoPlayerAdapter = (ExoPlayerAdapter) ((PlaybackRateListener) it.next());
            synchronized (exoPlayerAdapter) {
                // Null parameters reset the adapter to normal speed through its setter. Otherwise
                // the speed is written straight into the field and reported: speed 1.5 with tag
                // main sends 'playbackRateChanged', 'main' and 1.5 on the channel, with the first
                // two wrapped in single quotes.
                if (playbackParameters == null) {
                    exoPlayerAdapter.setPlaybackRate(1.0f);
                } else {
                    float f = playbackParameters.speed;
                    exoPlayerAdapter.playbackRate = f;
                    EventReporter eventReporter = exoPlayerAdapter.eventReporter;
                    String str = exoPlayerAdapter.tag;
                    // getClass throws NullPointerException for a missing reporter before its
                    // channel is cast to AnalyticsChannel.
                    eventReporter.getClass();
                    ((AnalyticsChannel) eventReporter.channel).send("'playbackRateChanged'", "'" + str + "'", String.valueOf(f));
                }
            }
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        Iterator it = this.stateListeners.iterator();
        while (it.hasNext()) {
            PlayerStateListener listener = (PlayerStateListener) it.next();
            // The arguments are passed in swapped order: playback state first, then the
            // play-when-ready flag.
            listener.onStateChanged(i, z);
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        Iterator it = this.stateListeners.iterator();
        while (it.hasNext()) {
            PlayerStateListener listener = (PlayerStateListener) it.next();
            listener.onFirstFrame();
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        // Each timeline listener also receives the player's current manifest, read again for every
        // listener; the change reason is not forwarded.
        Iterator it = this.timelineListeners.iterator();
        while (it.hasNext()) {
            ((TimelineListener) it.next()).onTimelineChanged(timeline, this.player.getCurrentManifest());
        }
    }

    @Override
    public final void onCues(List list) {
        Iterator it = this.cueListeners.iterator();
        while (it.hasNext()) {
            ((CueListener) it.next()).onCues(list);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        // Errors go only to the state listeners, and each one receives the same exception object.
        Iterator it = this.stateListeners.iterator();
        while (it.hasNext()) {
            PlayerStateListener listener = (PlayerStateListener) it.next();
            listener.onError(playbackException);
        }
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        MetadataListener metadataListener = this.analytics;
        // Nothing happens without an analytics listener, with null metadata, or with metadata of
        // zero entries.
        if (metadataListener != null && metadata != null) {
            if (!(metadata.length() == 0)) {
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                // Entries are split by type, TagFrame into one list and EventEntry into another;
                // entries of any other kind are ignored.
                for (int i = 0; i < metadata.length(); i++) {
                    Metadata.Entry entry = metadata.get(i);
                    if (entry instanceof TagFrame) {
                        arrayList2.add((TagFrame) entry);
                    } else if (entry instanceof EventEntry) {
                        arrayList.add((EventEntry) entry);
                    }
                }
                // At least one EventEntry triggers a type 0 metadata cue on the listener's clock.
                if (arrayList.size() > 0) {
                    metadataListener.clock.dispatchCue(new MetadataTypeEvent(0));
                    Iterator it = metadataListener.sink.listeners.iterator();
                    if (it.hasNext()) {
                        C0_2.z(it.next());
                        throw null;
                    }
                }
                // At least one TagFrame triggers a type 1 cue, then a META event built from the
                // listener's session goes to its tracker. For example, two TagFrames and no
                // EventEntry run only this branch.
                if (arrayList2.size() > 0) {
                    metadataListener.clock.dispatchCue(new MetadataTypeEvent(1));
                    ArrayList arrayList3 = new ArrayList();
                    MetadataEvent metadataEvent = new MetadataEvent(metadataListener.session);
                    metadataListener.tracker.dispatch(ErrorKind.META, metadataEvent);
                }
            }
        }
    }
}
