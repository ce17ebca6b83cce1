/*
 * Adapts a Media3 ExoPlayer, held through the PlayerHost in exoPlayerWrapper, to the player
 * command interface, and turns player callbacks into reported states and events. Commands flow in
 * one direction: setSource stores the source, stream type, start position, rate and sideloaded
 * tracks. Then load, play or error recovery call releasePlayer and startLoading, which hand those
 * values to the PlaybackController kept in jsBridge. Callbacks for state, timeline, video size,
 * cues and errors flow back: they update the live, DVR and seek fields, build quality and caption
 * lists, and emit events through the EventReporter channel and the EventDispatcher buses.
 * Lifecycle pause and resume toggle awaitingSource and replay actions queued while in the
 * background. playPending is read and written under this object's monitor.
 */
package app.playback;

import app.ads.RemoteAdBreak;
import app.analytics.AnalyticsChannel;
import app.captionevents.CaptionTextEvent;
import app.captions.AudioTrackState;
import app.collections.PreferenceMap;
import app.compat.AndroidBuildInfoCompat;
import app.config.PlayerApiModel;
import app.controller.PlayerControllerAware;
import app.cuecast.ClassCastTarget;
import app.cues.CueItem;
import app.errors.ErrorCodes;
import app.errors.ErrorKind;
import app.errors.PlayerErrorInfo;
import app.errorstore.ErrorRegistry;
import app.eventkinds.EventKind;
import app.http.HttpStatusException;
import app.intent.EnumNames;
import app.payment.LanguageNames;
import app.lifecycle.DestroyObserver;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.PlayerLifecycleCallback;
import app.listeners.CueListener;
import app.listeners.PlaybackErrorListener;
import app.listeners.PlaybackStateListener;
import app.listeners.TimelineListener;
import app.listeners.VideoSizeListener;
import app.media.ActionRunnable;
import app.metadata.CueDispatcher;
import app.metadata.HlsMetadataHandler;
import app.metadata.ListenerSet;
import app.net.UrlResolver;
import app.player.AudioTrackManager;
import app.player.PlaybackController;
import app.player.PlayerHost;
import app.player.TrackSelectionController;
import app.playerevents.PlayerEventListener;
import app.playlist.PlaylistItem;
import app.position.PlaybackPosition;
import app.quality.AudioRendition;
import app.quality.AudioRenditionBuilder;
import app.reporting.EventReporter;
import app.scripting.ScriptCallback;
import app.seekrange.PlayerEventType;
import app.seekrange.SeekRangeEvent;
import app.startup.StartupInitializer;
import app.state.PipStatusTracker;
import app.state.ProgressTimer;
import app.stats.QualityJsonMapper;
import app.strings.FileNameBuilder;
import app.switchmap.EventDispatcher;
import app.text.CaptionTextParser;
import app.timing.TimingReporter;
import app.timing.TimingStep;
import app.timing.TtffTracker;
import app.trackbuilder.NetworkTypeMonitor;
import app.tracks.AudioTrackInfo;
import app.ui.PlayerViewState;
import app.widget.SurfaceContainer;

import player.controller.PlayerController;
import player.events.MetadataEventHandler;
import player.events.PlaybackEventHandler;
import player.events.QualityEventHandler;

import com.google.android.gms.internal.measurement.C0_2;
import com.jwplayer.media.json.h_2;
import com.jwplayer.media.json.t_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import android.media.MediaCodec;
import android.os.Handler;
import android.view.View;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.source.BehindLiveWindowException;

public final class ExoPlayerAdapter extends AbstractPlayer implements PlayerControllerAware, DestroyObserver, LifecycleObserver, PlayerLifecycleCallback, PlayerEventListener, PlaybackStateListener, PlaybackErrorListener, TimelineListener, VideoSizeListener, CueListener {
    /**
     * Main-thread handler that onResume uses to post actions queued while the app was in the
     * background.
     */
    public final Handler handler;
    public final HlsMetadataHandler hlsMetadataHandler;
    public final MetadataEventHandler metadataEventHandler;
    public final t_2 playlistParser;
    /**
     * Holds the PlaybackController passed to the constructor. getPlayerProvider returns it as is,
     * and every other use casts it back to PlaybackController.
     */
    public final com.longtailvideo.jwplayer.player.i_2 jsBridge;
    public final com.longtailvideo.jwplayer.f.c.a_2 captionsNotifier;
    /**
     * Time-to-first-frame tracker. load or play starts it, the first ready-and-playing state
     * closes it once, and onPlayerError records failures into its reporter.
     */
    public final TtffTracker adTimingTracker;
    public final ListenerSet eventSink;
    /**
     * Every use casts this to CodecExclusionList, and both load and play attach this adapter to
     * it.
     */
    public final com.jwplayer.c.b.e_2 loader;
    public final CaptionTextParser textOutput;
    /**
     * Progress ticker owned by this adapter. It is started when the player is ready and playing,
     * and stopped on pause, end and destroy.
     */
    public final ProgressTimer progressTimer;
    /**
     * Receives SEEK_RANGE events from onTimelineChanged and play.
     */
    public final EventDispatcher rangeEventBus;
    /**
     * Ad cue dispatcher. setSource and the first playing state enable it, ad breaks queued while
     * it is disabled are flushed when playback starts, and it is reset when playback ends.
     */
    public final CueDispatcher adsStatus;
    /**
     * Runnables held back while the app is in the background. onResume posts them and then clears
     * the list.
     */
    public final ArrayList pendingActions;
    /**
     * Both this bus and secondaryEventBus receive a CAPTION_TEXT event for every cue update.
     */
    public final EventDispatcher primaryEventBus;
    public final EventDispatcher secondaryEventBus;
    /**
     * Its state field gates the paused report on becoming ready, and its position field supplies
     * the restart point for decoder retries.
     */
    public final PipStatusTracker playerSettings;
    public final QualityEventHandler eventBus;
    /**
     * Its errorRegistry keeps each reported exception under the index sent with the error event.
     */
    public final PlaybackEventHandler errorReporter;
    public final StartupInitializer viewHolder;

    /**
     * Set only through setPlayerController. setSource and play dereference it without a null
     * check, so it must be set before either runs.
     */
    public PlayerController playerContext;
    /**
     * Null whenever no player exists. This class only reads and clears it, and every use casts it
     * to TrackSelectionController.
     */
    public PlayerHost exoPlayerWrapper;
    /**
     * Playlist item parsed from the item JSON in init and setSource. It is null when parsing
     * fails.
     */
    public PlaylistItem adConfig;
    public AudioTrackManager trackSelector;
    /**
     * Seek range in whole seconds, built by onTimelineChanged. It stays null until a timeline with
     * a known duration arrives, which is why play checks it first.
     */
    public PlaybackPosition seekRange;
    /**
     * Removed from the player's video listeners on release, alongside the adapter itself.
     */
    public VideoRenderListener renderListener;

    /**
     * Kind-1 tracks with resolved file URLs, passed to every load. setSource replaces this list
     * only when the item parses, so a failed parse keeps the previous list.
     */
    public ArrayList sideloadedTracks;

    /**
     * Compared with the configured start index in setSource to decide whether ad cues start
     * enabled.
     */
    public int playlistIndex;

    /**
     * Set from the manifest on every timeline change and cleared by releasePlayer. getDuration,
     * getPosition and toPlayerPosition all branch on these two flags.
     */
    public boolean isLive;
    public boolean isDvr;

    /**
     * Holds the timeline window's default position in milliseconds, not its duration. seek
     * restores seekPositionMs to this value after jumping to the live edge.
     */
    public long windowDuration;
    /**
     * -1 means no start position. stop sets it to 0, and decoder retries set it to the last known
     * position.
     */
    public long startPositionMs;
    /**
     * DVR seek offset in milliseconds. getPosition reads it for live streams instead of the player
     * position.
     */
    public long seekPositionMs;

    /**
     * Rate passed to the next load. setPlaybackRate changes only the running player and does not
     * update this value.
     */
    public float playbackRate;
    /**
     * Volume to restore on unmute. volume() writes it even while muted.
     */
    public float savedVolume;

    /**
     * Starts as true but is always overwritten in the constructor by the allowSeek argument.
     */
    public boolean allowSeekToDefault;

    /**
     * While true, a buffering state is reported. onPause clears it, and a ready state with
     * play-when-ready sets it again.
     */
    public boolean readyForPlayback;
    /**
     * True between onPause and onResume. play consults background-playback permission only while
     * this is set.
     */
    public boolean awaitingSource;
    /**
     * Guards the single itemLoaded event per load.
     */
    public boolean itemLoadedSent;
    /**
     * Written and read only under this object's monitor, through setSource, play and the
     * synchronized isPlayPending.
     */
    public boolean playPending;
    /**
     * True when the item JSON contains adType. Ad items never dispatch SEEK_RANGE events.
     */
    public boolean isAdPlayback;

    public boolean muted;
    /**
     * Decoder-failure retries since playback last started. It is capped at 3 in onPlayerError.
     */
    public int errorRetryCount;
    /**
     * Set by seek and consumed by stopSeekReporting, so each seek yields exactly one seeked event.
     */
    public boolean seekPending;

    /**
     * HLS audio group last applied to the audio track list. Setting it to null forces
     * onVideoSizeChanged to rebuild that list on the next size change.
     */
    public String audioGroupId;

    public AudioTrackState captionTrackManager;

    /**
     * Copies collaborators into final fields, sets defaults, registers for lifecycle pause, resume
     * and destroy, and makes this adapter the progress timer's owner. allowSeek is unboxed, so a
     * null argument throws NullPointerException.
     */
    public ExoPlayerAdapter(StartupInitializer viewHolder, LifecycleEventDispatcher dispatcher, Handler handler, PlaybackController playbackController, PipStatusTracker playerSettings, QualityEventHandler eventBus, TtffTracker adTimer,
                             HlsMetadataHandler hlsMetadataHandler, MetadataEventHandler metadataEventHandler, PlaybackEventHandler errorReporter,
                             t_2 playlistParser, ListenerSet eventSink, Boolean allowSeek, com.longtailvideo.jwplayer.f.c.a_2 captionsHandler,
                             final CaptionTextParser textOutput, EventDispatcher primaryEventBus, EventDispatcher secondaryEventBus, ProgressTimer progressTimer, EventReporter eventReporter,
                             UrlResolver urlResolver, CodecExclusionList loader, EventDispatcher rangeEventBus, CueDispatcher adsStatus) {
        super(eventReporter, urlResolver);

        this.audioGroupId = null;
        this.pendingActions = new ArrayList();
        this.startPositionMs = -1L;
        this.playlistIndex = 0;
        this.playbackRate = 1.0f;
        this.seekPositionMs = -25000L;
        // Starts as true so buffering is reported for the first item, before any lifecycle pause
        // has happened.
        this.readyForPlayback = true;
        this.muted = false;
        this.savedVolume = 1.0f;
        this.allowSeekToDefault = true;
        this.errorRetryCount = 0;
        this.playerSettings = playerSettings;
        this.viewHolder = viewHolder;
        this.handler = handler;
        this.jsBridge = playbackController;
        this.eventBus = eventBus;
        this.adTimingTracker = adTimer;
        this.hlsMetadataHandler = hlsMetadataHandler;
        this.metadataEventHandler = metadataEventHandler;
        this.errorReporter = errorReporter;
        this.playlistParser = playlistParser;
        this.captionsNotifier = captionsHandler;
        this.eventSink = eventSink;
        this.textOutput = textOutput;
        this.primaryEventBus = primaryEventBus;
        this.secondaryEventBus = secondaryEventBus;
        this.rangeEventBus = rangeEventBus;
        this.adsStatus = adsStatus;
        this.allowSeekToDefault = allowSeek.booleanValue();
        this.progressTimer = progressTimer;
        // These registrations route the host's lifecycle to onPause, onResume and destroy.
        dispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        dispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        dispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        progressTimer.owner = this;
        this.loader = loader;
    }

    /**
     * Media3 playback states: 1 is idle, 2 buffering, 3 ready, 4 ended. The ready branch returns
     * early, so at most one of the ready, buffering or ended branches runs per call. Other states
     * only affect the progress timer.
     */
    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        boolean paused = !playWhenReady;
        PlayerHost playerHost = this.exoPlayerWrapper;
        // Without a player, the current state falls back to 1 (Player.STATE_IDLE in Media3).
        int currentState = playerHost == null ? 1 : ((TrackSelectionController) playerHost).player.getPlaybackState();
        ProgressTimer progressTimer = this.progressTimer;
        // Progress ticking stops whenever play-when-ready is off and restarts only when the
        // wrapped player is both ready and playing.
        if (paused) {
            progressTimer.handler.removeCallbacks(progressTimer.tick);
        }
        // This dereferences exoPlayerWrapper without the null check used just above, so a callback
        // after releasePlayer would fail here.
        if (((TrackSelectionController) this.exoPlayerWrapper).player.getPlayWhenReady() && currentState == 3) {
            progressTimer.start();
        }
        EventReporter eventReporter = this.eventReporter;
        CueDispatcher cueDispatcher = this.adsStatus;
        // A seek completes when the player becomes ready, so the pending seeked event is sent here
        // before any state report.
        if (playbackState == 3) {
            stopSeekReporting();
            int settingsState = this.playerSettings.state;
            // Reports paused when the tracked state is 4 or 2 and the player just became ready
            // without playing.
            if ((settingsState == 4 || settingsState == 2) && !playWhenReady) {
                eventReporter.reportState(2, this.providerId);
            }
            String str = this.providerId;
            // itemLoaded is sent once per load; load() clears the flag.
            if (!this.itemLoadedSent) {
                this.itemLoadedSent = true;
                // Arguments to the analytics channel are passed pre-quoted, and the event name is
                // quoted as well.
                String quotedId = "'" + str + "'";
                ((AnalyticsChannel) eventReporter.channel).triggerEvent("'itemLoaded'", quotedId);
            }
            if (playWhenReady) {
                // Successful playback resets the decoder retry budget used by onPlayerError.
                this.errorRetryCount = 0;
                // Cue dispatch is switched on as playback actually starts, before the queued
                // breaks are replayed.
                cueDispatcher.enabled = true;
                // Ad breaks queued while cue dispatch was disabled are flushed in order, then
                // dropped so they fire only once.
                for (RemoteAdBreak remoteAdBreak : (ArrayList<RemoteAdBreak>) cueDispatcher.pendingAdBreaks) {
                    cueDispatcher.dispatch(remoteAdBreak);
                }
                cueDispatcher.pendingAdBreaks.clear();
                TtffTracker ttffTracker = this.adTimingTracker;
                if (!ttffTracker.reported) {
                    TimingReporter reporter = ttffTracker.reporter;
                    reporter.stop("raw-ttff");
                    HashMap steps = reporter.steps;
                    TimingStep rawStep = (TimingStep) steps.get("raw-ttff");
                    TimingStep exclusionStep = (TimingStep) steps.get("ima-ttff-exclusion");
                    // The time spent in the exclusion step (elapsed plus offset) is subtracted
                    // from raw time to first frame; absent steps count as 0.
                    long exclusion = exclusionStep != null ? exclusionStep.elapsed + exclusionStep.offset : 0L;
                    // The result is stored as step "ss". For example, raw 1800 ms with exclusion
                    // elapsed 500 and offset 100 gives 1800 − 600 = 1200.
                    TimingStep step = new TimingStep("ss");
                    step.setValue((rawStep != null ? rawStep.elapsed : 0L) - exclusion);
                    reporter.add(step);
                    ttffTracker.reported = true;
                }
                AudioTrackManager trackSelector = this.trackSelector;
                // The manager's player is refreshed on every playing state, so its later calls
                // reach the current player rather than one from an earlier load.
                PlayerHost selectorPlayer = trackSelector.player = this.exoPlayerWrapper;
                // Track lists and captions are built only on the first ready-and-playing state;
                // selectionPending is set at the end to stop repeats.
                if (!trackSelector.selectionPending) {
                    TrackSelectionController controller = (TrackSelectionController) selectorPlayer;
                    // Track type 0 is video, 1 is audio and 2 is text. The same codes are used by
                    // setCurrentQuality, setCurrentAudioTrack and setSubtitlesTrack.
                    ArrayList videoTracks = controller.getTracks(0);
                    ArrayList audioTracks = controller.getTracks(1);
                    ArrayList textTracks = controller.getTracks(2);
                    // With neither video nor audio tracks, nothing is built and selectionPending
                    // stays false. The next ready-and-playing state therefore tries again.
                    if (videoTracks.size() > 0 || audioTracks.size() > 0) {
                        LinkedList renditions = trackSelector.renditions;
                        EventReporter trackReporter = trackSelector.eventReporter;
                        String playerId = trackSelector.playerId;
                        if (videoTracks.size() > 0) {
                            ArrayList arrayList = new ArrayList();
                            // An extra entry labelled with autoLabel is prepended only when there
                            // is more than one video track to choose between.
                            if (videoTracks.size() > 1) {
                                AudioRenditionBuilder builder = new AudioRenditionBuilder();
                                builder.label = trackSelector.autoLabel;
                                arrayList.add(new AudioRendition(builder));
                            }
                            for (int i4 = 0; i4 < videoTracks.size(); i4++) {
                                Format exoFormat = (Format) videoTracks.get(i4);
                                // Skip trick-play renditions.
                                if ((exoFormat.roleFlags & 16384) == 0) {
                                    int bitrate = exoFormat.averageBitrate;
                                    // Some formats leave averageBitrate unset (zero or negative),
                                    // so the peak bitrate is used instead.
                                    if (bitrate <= 0) {
                                        bitrate = exoFormat.peakBitrate;
                                    }
                                    AudioRenditionBuilder builder2 = new AudioRenditionBuilder();
                                    builder2.width = exoFormat.width;
                                    builder2.height = exoFormat.height;
                                    builder2.bitrate = bitrate;
                                    // trackIndex keeps the position in the player's video list,
                                    // while index is renumbered after sorting.
                                    builder2.trackIndex = i4;
                                    arrayList.add(new AudioRendition(builder2));
                                }
                            }
                            // Sorting then reversing gives descending order; index is reassigned
                            // afterwards so it follows the reported order rather than the player's
                            // track order.
                            Collections.sort(arrayList);
                            Collections.reverse(arrayList);
                            renditions.clear();
                            for (int i6 = 0; i6 < arrayList.size(); i6++) {
                                AudioRenditionBuilder builder3 = new AudioRenditionBuilder((AudioRendition) arrayList.get(i6));
                                builder3.index = i6;
                                renditions.add(new AudioRendition(builder3));
                            }
                            // The selected index is used below as an index into videoTracks, the
                            // player's unsorted list, not into renditions.
                            int selectedTrack = ((TrackSelectionController) trackSelector.player).getSelectedTrack(0);
                            int[] iArr = trackSelector.selectedIndices;
                            iArr[0] = selectedTrack;
                            trackReporter.reportQualityLevels(playerId, QualityJsonMapper.toJson(renditions));
                            int initialIndex = iArr[0];
                            // A negative selected index means no video track is selected, and no
                            // initial quality change is reported.
                            if (initialIndex >= 0) {
                                // For example, if the player has picked its track 2, that track's
                                // format is converted and reported as the initial choice.
                                trackReporter.reportQualityChange(playerId, true, trackSelector.toRendition((Format) videoTracks.get(initialIndex)), "initial choice");
                            }
                        } else {
                            // Audio-only streams report whatever renditions the manager already
                            // holds, plus a zero-sized rendition labelled "0" as the initial
                            // choice.
                            trackReporter.reportQualityLevels(playerId, QualityJsonMapper.toJson(renditions));
                            AudioRenditionBuilder builder4 = new AudioRenditionBuilder();
                            builder4.width = 0;
                            builder4.height = 0;
                            builder4.bitrate = 0;
                            builder4.label = "0";
                            trackReporter.reportQualityChange(playerId, true, new AudioRendition(builder4), "initial choice");
                        }
                        // The audio list is built here only for streams without video. When video
                        // exists, onVideoSizeChanged builds it from the playing variant's audio
                        // group.
                        if (videoTracks.size() == 0) {
                            trackSelector.retryCount = 0;
                            trackSelector.updateAudioTracks(audioTracks);
                        }
                        AudioTrackState captionState = trackSelector.qualityState;
                        ((TrackSelectionController) captionState.player).textTrackSelected = false;
                        StartupInitializer holder = (StartupInitializer) captionState.startup;
                        // string labels the "off" entry, and careString is the fallback label for
                        // tracks that have none.
                        String string = holder.context.getString(2132017562);
                        String careString = holder.context.getString(2132017580);
                        String currentTrackLabel = (String) captionState.preferredLabel;
                        // A stored preferred label other than the "off" label means the user
                        // already chose a caption track, so that choice wins over default flags.
                        boolean alreadySelected = currentTrackLabel != null && !currentTrackLabel.equals(string);
                        int defaultCount = 0;
                        ArrayList availableTracks = (ArrayList) captionState.tracks;
                        for (int i3 = 0; i3 < textTracks.size(); i3++) {
                            Format exoFormat2 = (Format) textTracks.get(i3);
                            AudioTrackInfo track = null;
                            if (exoFormat2 != null && exoFormat2.sampleMimeType != null) {
                                String id = exoFormat2.id;
                                boolean sideloaded = id != null && id.startsWith("SIDELOADED");
                                if (sideloaded) {
                                    // Sideloaded caption ids carry JSON after the 10-character
                                    // prefix; unparsable JSON drops the track.
                                    String json = id.substring(10);
                                    try {
                                        AudioTrackInfo captionTrack = h_2.c(new JSONObject(json));
                                        if (captionTrack.label == null) {
                                            NetworkTypeMonitor builder5 = new NetworkTypeMonitor(captionTrack);
                                            builder5.label = careString;
                                            captionTrack = new AudioTrackInfo(builder5);
                                        }
                                        track = captionTrack;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    String languageName = LanguageNames.getDisplayName(exoFormat2.language, careString);
                                    // The device language's English display name is compared with
                                    // the track's language name from LanguageNames to judge forced
                                    // tracks.
                                    String iso3Language = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
                                    String label = exoFormat2.label;
                                    if (label == null) {
                                        label = languageName;
                                    }
                                    // When the id holds a colon, the part after it replaces the
                                    // label if it contains the current label.
                                    if (id != null && id.contains(":")) {
                                        // Only the segment between the first and second colon is
                                        // considered. For example, id "1:English CC" with label
                                        // "English" yields the label "English CC".
                                        String labelCandidate = id.split(":")[1];
                                        if (labelCandidate.contains(label)) {
                                            label = labelCandidate;
                                        }
                                    }
                                    int selectionFlags = exoFormat2.selectionFlags;
                                    // For forced tracks (flag 4), default means the language
                                    // matches the device language; otherwise the default selection
                                    // flag (1) decides.
                                    boolean md = (selectionFlags & 4) != 0 ? iso3Language.equals(languageName) : (selectionFlags & 1) != 0;
                                    NetworkTypeMonitor builder6 = new NetworkTypeMonitor();
                                    builder6.isDefault = Boolean.valueOf(md);
                                    builder6.kind = 1;
                                    builder6.file = id;
                                    builder6.label = label;
                                    track = new AudioTrackInfo(builder6);
                                }
                            }
                            // A track already in the list, by AudioTrackInfo.equals, is skipped
                            // and gets no format-index mapping.
                            if (track != null && !availableTracks.contains(track)) {
                                boolean isDefault = track.isDefault != null && track.isDefault.booleanValue();
                                // A null preferred label never matches a track label.
                                boolean shouldSelect = captionState.preferredLabel != null && ((String) captionState.preferredLabel).equals(track.label);
                                if (exoFormat2 != null) {
                                    String mimeType = exoFormat2.sampleMimeType;
                                    if (mimeType != null && !mimeType.equals("application/cea-608")) {
                                        mimeType.equals("application/cea-708");
                                    }
                                }
                                if (isDefault) {
                                    defaultCount++;
                                }
                                // The "off" entry is inserted at index 0 only when the first real
                                // track is added, so captionTrackIndex counts from 1 for real
                                // tracks.
                                if (availableTracks.isEmpty()) {
                                    NetworkTypeMonitor builder7 = new NetworkTypeMonitor();
                                    builder7.file = "off";
                                    builder7.kind = 1;
                                    builder7.label = string;
                                    builder7.isDefault = Boolean.FALSE;
                                    availableTracks.add(new AudioTrackInfo(builder7));
                                }
                                availableTracks.add(track);
                                // trackIndexMap maps each list position to the player's text-track
                                // index. For example, the first real track at text index 0 lands
                                // at position 1, after "off", so 1 maps to 0.
                                int captionTrackIndex = availableTracks.size() - 1;
                                ((PreferenceMap) captionState.trackIndexMap).put(captionTrackIndex, Integer.valueOf(i3));
                                // Later matches overwrite earlier ones, so the last qualifying
                                // track wins. With a stored user choice, only a label match
                                // selects. Otherwise, only the default flag does.
                                if ((alreadySelected && shouldSelect) || (!alreadySelected && isDefault)) {
                                    captionState.selectedTrackIndex = captionTrackIndex;
                                    captionState.selectedFormatIndex = i3;
                                }
                            }
                        }
                        com.longtailvideo.jwplayer.f.c.a_2 captionPresenter = (com.longtailvideo.jwplayer.f.c.a_2) captionState.captionsNotifier;
                        if (defaultCount > 0) {
                            captionPresenter.a(captionState.selectedTrackIndex);
                        }
                        // More than one default caption track raises warning 386603; the last one
                        // seen stays selected.
                        if (defaultCount > 1) {
                            ((PlaybackEventHandler) captionState.eventHandler).reportWarning(386603, "More than 1 default caption track was specified. Only 1 or 0 default caption tracks may be specified to avoid this ambiguity.");
                        }
                        // The caption list is only sent when at least one real track exists
                        // besides "off".
                        if (availableTracks.size() > 1) {
                            int selectedTrack2 = captionState.selectedTrackIndex;
                            JSONObject data = new JSONObject();
                            try {
                                data.put("tracks", h_2.b(availableTracks));
                                data.put("track", selectedTrack2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Produces a script such as playerInstance.trigger('captionsList',
                            // {"tracks":[...],"track":1}); with the selected list position.
                            String callback = "playerInstance.".concat("trigger('captionsList', " + data.toString() + ");");
                            ScriptCallback[] callbacks = new ScriptCallback[0];
                            captionPresenter.a.a(callback, true, true, callbacks);
                        }
                        int selectedFormatIndex = captionState.selectedFormatIndex;
                        TrackSelectionController trackSelectionController2 = (TrackSelectionController) captionState.player;
                        // Runs even when selectedFormatIndex is -1, meaning no caption was chosen.
                        trackSelectionController2.selectTrack(2, selectedFormatIndex);
                        // selectedFormatIndex -1 means no text track was selected.
                        if (captionState.selectedFormatIndex != -1) {
                            trackSelectionController2.textTrackSelected = true;
                        }
                        trackSelector.selectionPending = true;
                    }
                }
                eventReporter.reportState(1, this.providerId);
            }
            // Once set, readyForPlayback stays set until onPause clears it.
            this.readyForPlayback = playWhenReady || this.readyForPlayback;
            return;
        }
        // Buffering is reported only while readyForPlayback is set and no play is pending.
        // Otherwise state 2 is ignored.
        if (playbackState == 2 && this.readyForPlayback && !isPlayPending()) {
            eventReporter.reportState(4, this.providerId);
            return;
        }
        // On the ended state, the pending seek is completed, cue state is reset and progress
        // ticking stops, so nothing fires after the end.
        if (playbackState == 4) {
            stopSeekReporting();
            eventReporter.reportState(6, this.providerId);
            cueDispatcher.reset();
            progressTimer.handler.removeCallbacks(progressTimer.tick);
        }
    }

    /**
     * Resuming ends background mode. Queued actions, such as a play held back by play(), are
     * posted as one runnable only when the queue is not empty.
     */
    @Override
    public final void onResume() {
        this.awaitingSource = false;
        ArrayList arrayList = this.pendingActions;
        if (!arrayList.isEmpty()) {
            this.handler.post((Runnable) C0_2.n(1, arrayList));
            arrayList.clear();
        }
    }

    /**
     * Only the first window of a non-empty timeline is read. Each call recomputes seekRange,
     * isLive and isDvr from that window and the manifest.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest) {
        if (timeline.isEmpty()) {
            return;
        }
        Timeline.Window window = new Timeline.Window();
        boolean dvr = false;
        timeline.getWindow(0, window);
        // A window whose duration is unknown (the time-unset constant or below) is ignored, so
        // seekRange and the live flags keep their previous values.
        if (AndroidBuildInfoCompat.usToMs(window.durationUs) <= -9223372036854775807L) {
            return;
        }
        this.windowDuration = AndroidBuildInfoCompat.usToMs(window.defaultPositionUs);
        // The seek range is built in whole seconds: for a live window the end is the default
        // position, otherwise the duration; the start is always the default position. A 90 000 000
        // us default position gives 90.
        this.seekRange = new PlaybackPosition((window.isLive() ? AndroidBuildInfoCompat.usToMs(window.defaultPositionUs) : AndroidBuildInfoCompat.usToMs(window.durationUs)) / 1000L, AndroidBuildInfoCompat.usToMs(window.defaultPositionUs) / 1000L);
        if (!isPlayPending()) {
            double start = this.seekRange.start;
            // The seek range is reported right away unless a play is pending, in which case play()
            // reports it later.
            this.eventReporter.reportSeekRange(this.providerId, 0L, start);
        }
        boolean live = false;
        // HLS counts as live while the media playlist has no end tag, and DASH while the manifest
        // is dynamic. Any other manifest type counts as not live.
        if (manifest instanceof HlsManifest) {
            live = !((HlsManifest) manifest).mediaPlaylist.hasEndTag;
        } else if (manifest instanceof DashManifest) {
            live = ((DashManifest) manifest).dynamic;
        }
        this.isLive = live;
        // A live stream counts as DVR only when its window default position exceeds two minutes
        // (120000 ms); shorter live windows report duration -1000 and no seekable range.
        if (live && this.windowDuration > 120000L) {
            dvr = true;
        }
        this.isDvr = dvr;
        // -25000 is the "unset" sentinel for seekPositionMs, restored by releasePlayer; only the
        // first DVR timeline after a release moves it to the live edge, later timelines keep the
        // user's seek.
        if (dvr && this.seekPositionMs == -25000L) {
            // For example, a range end of 3600 s sets seekPositionMs to 3 600 000, the live edge
            // in milliseconds.
            this.seekPositionMs = this.seekRange.end * 1000L;
        }
        // Ad items never dispatch the range, and pending plays leave the dispatch to play().
        if (this.isAdPlayback || isPlayPending()) {
            return;
        }
        this.rangeEventBus.dispatch(PlayerEventType.SEEK_RANGE, new SeekRangeEvent(this.playerContext, this.seekRange));
    }

    @Override
    public final void onFirstFrame() {
    }

    @Override
    public final com.longtailvideo.jwplayer.player.i_2 getPlayerProvider() {
        return this.jsBridge;
    }

    @Override
    public final void destroy() {
        releasePlayer(true);
        // releasePlayer already detached listeners; the progress tick is stopped separately
        // because the timer outlives the player.
        ProgressTimer progressTimer = this.progressTimer;
        progressTimer.handler.removeCallbacks(progressTimer.tick);
    }

    /**
     * Returns milliseconds: 0 without a player, -1000 for live without DVR, and negative values
     * for DVR. For example, a 1 800 000 ms DVR window returns -1 800 000. Callers such as
     * toPlayerPosition use Math.abs to recover the length.
     */
    @Override
    public final synchronized long getDuration() {
        PlayerHost playerHost = this.exoPlayerWrapper;
        long fallback = 0L;
        if (playerHost != null) {
            if (this.isLive && !this.isDvr) {
                return -1000L;
            }
            if (this.isDvr) {
                ExoPlayer player = ((TrackSelectionController) playerHost).player;
                // DVR durations are reported as negative milliseconds; an unknown duration becomes
                // 0 rather than the time-unset constant.
                return (player.getDuration() != -9223372036854775807L ? player.getDuration() : fallback) * -1L;
            }
            ExoPlayer player = ((TrackSelectionController) playerHost).player;
            return player.getDuration() != -9223372036854775807L ? player.getDuration() : fallback;
        }
        return 0L;
    }

    /**
     * VOD returns the player position. Live returns seekPositionMs. DVR with a positive offset
     * returns duration plus offset, for example -1 800 000 + 1 500 000 = -300 000. DVR with a zero
     * or negative offset returns that offset, such as the -25000 sentinel.
     */
    @Override
    public final synchronized long getPosition() {
        PlayerHost playerHost = this.exoPlayerWrapper;
        if (playerHost == null) {
            return 0L;
        }
        double currentPosition = !this.isDvr && !this.isLive ? ((TrackSelectionController) playerHost).player.getCurrentPosition() : this.seekPositionMs;
        return (long) (this.isDvr && this.seekPositionMs > 0L ? getDuration() + this.seekPositionMs : currentPosition);
    }

    /**
     * Converts seconds to player milliseconds. Negative inputs count back from the end: with DVR,
     * -10 over a 60 000 ms window gives 50 000; for VOD, positive targets are clamped to the
     * duration.
     */
    public final long toPlayerPosition(float seconds) {
        long positionMs = (long) (seconds * 1000.0f);
        long duration = getDuration();
        if (this.isDvr) {
            return positionMs < 0L ? positionMs + Math.abs(duration) : positionMs;
        }
        // For VOD, 75 s over a 60 000 ms duration clamps to 60 000, and -5 s gives 55 000.
        return positionMs < 0L ? positionMs + duration : Math.min(positionMs, duration);
    }

    /**
     * Reports 0 until a player exists.
     */
    @Override
    public final int getBufferPercentage() {
        PlayerHost playerHost = this.exoPlayerWrapper;
        if (playerHost != null) {
            return ((TrackSelectionController) playerHost).player.getBufferedPercentage();
        }
        return 0;
    }

    /**
     * Starts a fresh load through the playback controller with the stored source, start position,
     * rate and sideloaded tracks; the adapter registers as listener before loading.
     */
    public final void startLoading(boolean playWhenReady) {
        String source = this.sourceName;
        int type = this.streamType;
        long startPosition = this.startPositionMs;
        String id = this.providerId;
        // State 3 is reported here as well as in load, so every load path emits it before the
        // controller starts.
        this.eventReporter.reportState(3, id);
        PlaybackController playbackController = (PlaybackController) this.jsBridge;
        // Each caller in this class runs releasePlayer first, which removes the previous
        // registration before this one is added.
        playbackController.listeners.add(this);
        // The pending-play flag is passed through, so the controller sees the same value that
        // gates timing and reporting here.
        playbackController.load(source, playWhenReady, startPosition, type, this.adConfig, this.playbackRate, this.sideloadedTracks, isPlayPending());
    }

    /**
     * Resets live/DVR state and the seek sentinel, then detaches every listener from the wrapped
     * player and drops it; safe to call when no player exists.
     */
    public final void releasePlayer(boolean resetState) {
        this.isDvr = false;
        this.isLive = false;
        this.windowDuration = 0L;
        this.seekPositionMs = -25000L;
        PlaybackController playbackController = (PlaybackController) this.jsBridge;
        // The controller is released first. The adapter is then detached from the controller and
        // from each listener list of the wrapped player.
        playbackController.release(resetState);
        playbackController.listeners.remove(this);
        PlayerHost playerHost = this.exoPlayerWrapper;
        if (playerHost != null) {
            ((TrackSelectionController) playerHost).listeners.stateListeners.remove(this);
            ((TrackSelectionController) this.exoPlayerWrapper).listeners.videoListeners.remove(this);
            ((TrackSelectionController) this.exoPlayerWrapper).listeners.timelineListeners.remove(this);
            ((TrackSelectionController) this.exoPlayerWrapper).listeners.videoListeners.remove(this.renderListener);
            ((TrackSelectionController) this.exoPlayerWrapper).listeners.cueListeners.remove(this);
            ((TrackSelectionController) this.exoPlayerWrapper).listeners.errorListener = null;
            this.exoPlayerWrapper = null;
        }
        // Clearing the group makes the next video size change rebuild the audio list.
        this.audioGroupId = null;
    }

    /**
     * providerId and playlistIndex are always updated. A JSON failure leaves adConfig null, and
     * isAdPlayback keeps its previous value.
     */
    @Override
    public final void init(String itemJson, String providerId, int index) {
        // adConfig stays null when the item JSON cannot be parsed; adType presence marks ad
        // playback.
        this.adConfig = null;
        try {
            JSONObject jSONObject = new JSONObject(itemJson);
            this.adConfig = this.playlistParser.b(jSONObject);
            this.isAdPlayback = jSONObject.has("adType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.providerId = providerId;
        this.playlistIndex = index;
    }

    @Override
    public final boolean isAudioFile() {
        PlayerHost playerHost = this.exoPlayerWrapper;
        if (playerHost == null) {
            return false;
        }
        ArrayList audioTracks = ((TrackSelectionController) playerHost).getTracks(1);
        ArrayList videoTracks = ((TrackSelectionController) this.exoPlayerWrapper).getTracks(0);
        ArrayList textTracks = ((TrackSelectionController) this.exoPlayerWrapper).getTracks(2);
        // Counts as an audio file only with audio tracks and no video or text tracks;
        // hasOnlyAudioTracks ignores text tracks.
        return !audioTracks.isEmpty() && videoTracks.isEmpty() && textTracks.isEmpty();
    }

    /**
     * True only when audio tracks exist and there is no video track. Text tracks are not
     * considered, and it returns false without a player.
     */
    public final boolean hasOnlyAudioTracks() {
        PlayerHost playerHost = this.exoPlayerWrapper;
        if (playerHost == null) {
            return false;
        }
        ArrayList audioTracks = ((TrackSelectionController) playerHost).getTracks(1);
        return (audioTracks.isEmpty() || !((TrackSelectionController) this.exoPlayerWrapper).getTracks(0).isEmpty()) ? false : true;
    }

    /**
     * Synchronized so reads made during player callbacks see the value written by setSource or
     * play.
     */
    public final synchronized boolean isPlayPending() {
        return this.playPending;
    }

    @Override
    public final void load() {
        String id = this.providerId;
        this.eventReporter.reportState(3, id);
        // Timing and codec attachment start only when no play is pending; play() starts the timer
        // otherwise.
        if (!isPlayPending()) {
            this.adTimingTracker.start();
            ((CodecExclusionList) this.loader).attach(this);
        }
        // Flags are cleared before the release so the next ready state sends itemLoaded again and
        // no stale seeked event fires.
        this.itemLoadedSent = false;
        this.seekPending = false;
        // The new player loads paused, with playWhenReady false. A later play() call starts it.
        releasePlayer(true);
        startLoading(false);
    }

    /**
     * Sends the seeked event with the position in seconds. For example, getPosition of 12 345 ms
     * sends "12.345", and DVR positions come out negative.
     */
    public final void stopSeekReporting() {
        // The seeked event is sent once per seek, on the next ready or ended state.
        if (this.seekPending) {
            this.seekPending = false;
            double position = getPosition() / 1000.0d;
            String id = this.providerId;
            EventReporter eventReporter = this.eventReporter;
            String quotedId = "'" + id + "'";
            String value = String.valueOf(position);
            ((AnalyticsChannel) eventReporter.channel).triggerEventWithValue("'seeked'", quotedId, value);
        }
    }

    /**
     * Without a player, this does nothing and the muted flag is not updated. Muting stores the
     * current player volume, say 0.8, then sets 0. Unmuting sets 0.8 back.
     */
    @Override
    public final void mute(boolean mute) {
        PlayerHost playerHost = this.exoPlayerWrapper;
        if (playerHost == null) {
            return;
        }
        this.muted = mute;
        // The current volume is saved before zeroing so unmute restores it; volume() while muted
        // only updates the saved value.
        if (mute) {
            this.savedVolume = ((TrackSelectionController) playerHost).player.getVolume();
            ((TrackSelectionController) this.exoPlayerWrapper).player.setVolume(0.0f);
            return;
        }
        float volume = this.savedVolume;
        ((TrackSelectionController) playerHost).player.setVolume(volume);
    }

    /**
     * Runs on each video size change. It first re-filters the audio list to the playing variant's
     * HLS audio group, then reports an AUTO quality change if the playing format matches a
     * different video track.
     */
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerHost playerHost = this.exoPlayerWrapper;
        if (playerHost instanceof TrackSelectionController) {
            TrackSelectionController controller = (TrackSelectionController) playerHost;
            ArrayList videoTracks = controller.getTracks(0);
            int selectedTrack = controller.selectedVideoTrack;
            Format videoFormat = controller.player.getVideoFormat();
            String variantGroupId;
            // Finds the audio group of the playing HLS variant; non-HLS or missing metadata yields
            // the empty group.
            found: {
                if (videoFormat != null) {
                    Metadata metadata = videoFormat.metadata;
                    if (metadata != null && metadata.length() > 0) {
                        for (int i = 0; i < metadata.length(); i++) {
                            Metadata.Entry entry = metadata.get(i);
                            if (entry instanceof HlsTrackMetadataEntry) {
                                for (HlsTrackMetadataEntry.VariantInfo variantInfo : ((HlsTrackMetadataEntry) entry).variantInfos) {
                                    if (variantInfo.audioGroupId != null) {
                                        variantGroupId = variantInfo.audioGroupId;
                                        break found;
                                    }
                                }
                            }
                        }
                    }
                }
                variantGroupId = "";
            }
            // Restrict the audio tracks to the group of the playing video variant.
            if (!variantGroupId.equals(this.audioGroupId)) {
                this.audioGroupId = variantGroupId;
                AudioTrackManager audioTrackManager = this.trackSelector;
                ArrayList audioTracks = ((TrackSelectionController) audioTrackManager.player).getTracks(1);
                audioTrackManager.retryCount = 0;
                // An empty group with audio tracks shows all audio tracks; otherwise only tracks
                // in that group, plus tracks with no metadata at all.
                if (variantGroupId.isEmpty() && audioTracks.size() > 0) {
                    audioTrackManager.updateAudioTracks(audioTracks);
                } else {
                    ArrayList arrayList = new ArrayList();
                    for (Format exoFormat2 : (ArrayList<Format>) audioTracks) {
                        Metadata metadata = exoFormat2.metadata;
                        if (metadata != null && metadata.length() > 0) {
                            for (int i2 = 0; i2 < exoFormat2.metadata.length(); i2++) {
                                Metadata.Entry entry = exoFormat2.metadata.get(i2);
                                if (entry instanceof HlsTrackMetadataEntry) {
                                    String groupId = ((HlsTrackMetadataEntry) entry).groupId;
                                    if (groupId != null && groupId.equals(variantGroupId)) {
                                        arrayList.add(exoFormat2);
                                    }
                                }
                            }
                        }
                        // Formats with no metadata are always kept. Formats whose metadata has no
                        // matching HLS entry are dropped.
                        if (metadata == null) {
                            arrayList.add(exoFormat2);
                        }
                    }
                    audioTrackManager.updateAudioTracks(arrayList);
                }
            }
            for (int i3 = 0; i3 < videoTracks.size(); i3++) {
                Format adaptiveTrack = (Format) videoTracks.get(i3);
                boolean changed = selectedTrack != i3;
                // The playing format is matched to a track by size and effective bitrate; only a
                // track other than the selected one triggers an AUTO quality report, and the first
                // match ends the method.
                if (videoFormat != null && adaptiveTrack.height == videoFormat.height && adaptiveTrack.width == videoFormat.width) {
                    int trackBitrate = adaptiveTrack.averageBitrate;
                    if (trackBitrate <= 0) {
                        trackBitrate = adaptiveTrack.peakBitrate;
                    }
                    int formatBitrate = videoFormat.averageBitrate;
                    if (formatBitrate <= 0) {
                        formatBitrate = videoFormat.peakBitrate;
                    }
                    if (trackBitrate == formatBitrate && changed) {
                        controller.selectedVideoTrack = i3;
                        AudioRendition trackItem = this.trackSelector.toRendition(videoFormat);
                        if (trackItem != null) {
                            AudioTrackManager audioTrackManager2 = this.trackSelector;
                            audioTrackManager2.eventReporter.reportQualityChange(audioTrackManager2.playerId, true, trackItem, "AUTO");
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Without a player, neither the pause nor the paused state report happens.
     */
    @Override
    public final void pause() {
        PlayerHost playerHost = this.exoPlayerWrapper;
        if (playerHost != null) {
            ((TrackSelectionController) playerHost).player.setPlayWhenReady(false);
            this.eventReporter.reportState(2, this.providerId);
        }
    }

    @Override
    public final void play() {
        ((CodecExclusionList) this.loader).attach(this);
        PlaybackController playbackController = (PlaybackController) this.jsBridge;
        PlayerViewState viewState = playbackController.viewState;
        boolean playWhenReady = true;
        // Marks the view active and shows the surface overlay (0 is View.VISIBLE) before playback
        // starts.
        viewState.active = true;
        View overlay = (SurfaceContainer) viewState.overlay;
        if (overlay != null) {
            overlay.setVisibility(0);
        }
        // A pending play clears the flag under the lock because isPlayPending is read synchronized
        // from other threads.
        if (isPlayPending()) {
            this.adTimingTracker.start();
            synchronized (this) {
                this.playPending = false;
            }
        }
        PlaybackPosition range = this.seekRange;
        // Every play of a non-ad item re-sends the range, so a range held back while play was
        // pending is emitted now.
        if (range != null && !this.isAdPlayback) {
            double start = range.start;
            this.eventReporter.reportSeekRange(this.providerId, 0L, start);
            this.rangeEventBus.dispatch(PlayerEventType.SEEK_RANGE, new SeekRangeEvent(this.playerContext, this.seekRange));
        }
        // While in the background, play only if background playback is allowed.
        if (this.awaitingSource) {
            if (!this.playerContext.backgroundPlayback.isEnabled()) {
                playWhenReady = false;
            }
        }
        PlayerHost playerHost = this.exoPlayerWrapper;
        if (playerHost != null) {
            // preparePlayback runs in both branches, before playWhenReady is applied or a new load
            // starts.
            playbackController.preparePlayback();
            ((TrackSelectionController) playerHost).player.setPlayWhenReady(playWhenReady);
        } else {
            // Without a player a new one is loaded, carrying the play-when-ready decision.
            playbackController.preparePlayback();
            // Passes false to the controller's release, where load and stop pass true.
            releasePlayer(false);
            startLoading(playWhenReady);
        }
        // Playback held back in the background is queued as action 9 to run on resume.
        if (!playWhenReady) {
            this.pendingActions.add(new ActionRunnable(this, 9));
        }
    }

    /**
     * Marks a pending seek, so the next ready or ended state sends seeked. Without a player, it
     * returns after setting the flag and sends nothing.
     */
    @Override
    public final void seek(float position) {
        this.seekPending = true;
        long target = toPlayerPosition(position);
        // The stored seek offset is converted the same way so it can be compared with the new
        // target to detect a seek to the live edge.
        long liveTarget = toPlayerPosition(this.seekPositionMs / 1000L);
        // Long.MAX_VALUE or beyond is treated as an unseekable target.
        if (this.exoPlayerWrapper == null || target >= Long.MAX_VALUE) {
            return;
        }
        // A DVR seek that lands on the stored live offset goes to the default position instead of
        // an absolute time, unless allowSeekToDefault is off; every other seek uses the absolute
        // value of the target.
        if (!this.isDvr || target != liveTarget || !this.allowSeekToDefault) {
            String id = this.providerId;
            String quotedId = "'" + id + "'";
            ((AnalyticsChannel) this.eventReporter.channel).triggerEvent("'seeking'", quotedId);
            long absolutePosition = Math.abs(target);
            ((TrackSelectionController) this.exoPlayerWrapper).player.seekTo(absolutePosition);
            // The stored offset becomes the absolute target, so getPosition and later live-edge
            // checks use it.
            this.seekPositionMs = absolutePosition;
            return;
        }
        // After jumping to the live edge the stored offset becomes the window length, matching
        // what onTimelineChanged measured.
        this.seekPositionMs = this.windowDuration;
        String id2 = this.providerId;
        String quotedId2 = "'" + id2 + "'";
        ((AnalyticsChannel) this.eventReporter.channel).triggerEvent("'seeking'", quotedId2);
        ((TrackSelectionController) this.exoPlayerWrapper).player.seekToDefaultPosition();
    }

    @Override
    public final void setCurrentAudioTrack(int index) {
        // Type 1 selects among audio tracks.
        this.trackSelector.selectTrack(1, index);
    }

    @Override
    public final void setCurrentQuality(int index) {
        // Type 0 selects among video qualities.
        this.trackSelector.selectTrack(0, index);
    }

    @Override
    public final void setPlaybackRate(float rate) {
        PlayerHost playerHost = this.exoPlayerWrapper;
        if (playerHost != null) {
            TrackSelectionController trackSelectionController = (TrackSelectionController) playerHost;
            // Only the running player changes. playbackRate is not updated, so the next load uses
            // the rate from setSource.
            trackSelectionController.player.setPlaybackParameters(new PlaybackParameters(rate));
        }
    }

    /**
     * Stores everything the next load needs without touching the running player. For example, type
     * "DASH" lowercases to "dash" and gives stream type 1, and startTime 2.5 gives 2500 ms.
     */
    @Override
    public final void setSource(String file, String type, String itemJson, float startTime, boolean pending, float rate) {
        UrlResolver urlResolver = this.urlResolver;
        this.sourceName = urlResolver.resolve(file);
        // Stream types: 2 HLS, 0 ISM, 1 DASH, 3 anything else, matched case-insensitively.
        int streamType = 2;
        switch (type.toLowerCase(Locale.US)) {
            case "application/x-mpegurl":
            case "hls":
                break;
            case "ism":
                streamType = 0;
                break;
            case "mpd":
            case "dash":
            case "application/dash+xml":
                streamType = 1;
                break;
            default:
                streamType = 3;
                break;
        }
        this.streamType = streamType;
        this.audioGroupId = null;
        PlayerApiModel liveMetadata = this.playerContext.configState.config;
        int startIndex;
        Integer configuredIndex;
        if (liveMetadata != null && (configuredIndex = liveMetadata.startIndex) != null) {
            startIndex = configuredIndex;
        } else {
            startIndex = 0;
        }
        // Ad cues are enabled only for a pending item at the configured start index, 0 when none
        // is set.
        this.adsStatus.enabled = pending && this.playlistIndex == startIndex;
        this.sourceName = urlResolver.resolve(file);
        this.playbackRate = rate;
        // -1 keeps "no start position"; 1.5 s becomes 1500 ms.
        this.startPositionMs = startTime != -1.0f ? (int) (startTime * 1000.0f) : -1L;
        this.adConfig = null;
        try {
            this.adConfig = this.playlistParser.b(new JSONObject(itemJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.adConfig != null) {
            ArrayList arrayList = new ArrayList();
            // Only tracks of kind 1 are kept as sideloaded, with their file URLs resolved.
            for (AudioTrackInfo track : (List<AudioTrackInfo>) this.adConfig.getTracks()) {
                if (track.getKind() == 1) {
                    NetworkTypeMonitor audioTrackBuilder = new NetworkTypeMonitor(track);
                    audioTrackBuilder.file = urlResolver.resolve(track.file);
                    arrayList.add(new AudioTrackInfo(audioTrackBuilder));
                }
            }
            this.sideloadedTracks = arrayList;
        }
        // Written under the lock so that isPlayPending readers see it.
        synchronized (this) {
            this.playPending = pending;
        }
    }

    @Override
    public final void setSubtitlesTrack(int index) {
        AudioTrackManager audioTrackManager = this.trackSelector;
        if (audioTrackManager != null) {
            // Type 2 selects the subtitle track, and nothing happens before a track manager
            // exists.
            audioTrackManager.selectTrack(2, index);
        }
    }

    @Override
    public final void stop() {
        releasePlayer(true);
        // After a stop, the next load starts from 0 rather than from any earlier start position.
        this.startPositionMs = 0L;
    }

    @Override
    public final void setPlayerController(PlayerController playerContext) {
        this.playerContext = playerContext;
    }

    /**
     * Without a player, this does nothing and sends no event. For example, volume 0.5 while muted
     * stores 0.5 for unmute, leaves the player silent, and still sends "0.5".
     */
    @Override
    public final void volume(float volume) {
        PlayerHost playerHost = this.exoPlayerWrapper;
        if (playerHost == null) {
            return;
        }
        this.savedVolume = volume;
        if (!this.muted) {
            ((TrackSelectionController) playerHost).player.setVolume(volume);
        }
        String id = this.providerId;
        String quotedId = "'" + id + "'";
        String value = String.valueOf(volume);
        ((AnalyticsChannel) this.eventReporter.channel).triggerEventWithValue("'volume'", quotedId, value);
    }

    /**
     * ExoPlaybackException types used here: 0 is source, 1 is renderer and 2 is unexpected.
     * Retryable decoder errors reload and return. Falling behind the live window reloads playing.
     * Anything else is mapped to a code and reported once.
     */
    @Override
    public final void onPlayerError(Exception exc) {
        exc.printStackTrace();
        // Decoder failures are retried at most 3 times; the count resets when playback starts.
        if (this.errorRetryCount < 3) {
            boolean isPlaybackException = exc instanceof ExoPlaybackException;
            boolean secureDecoderRequired = false;
            if (isPlaybackException) {
                ExoPlaybackException playbackException = (ExoPlaybackException) exc;
                if (playbackException.type == 1) {
                    // Walks the renderer exception's cause chain for a decoder init failure and
                    // reads whether a secure decoder was needed.
                    for (Throwable rendererException = playbackException.getRendererException(); rendererException != null; rendererException = rendererException.getCause()) {
                        if (rendererException instanceof MediaCodecRenderer.DecoderInitializationException) {
                            secureDecoderRequired = ((MediaCodecRenderer.DecoderInitializationException) rendererException).secureDecoderRequired;
                            break;
                        }
                    }
                }
            }
            boolean codecError = false;
            // The codec check runs only when no secure-decoder failure was found. Either one
            // triggers the retry below.
            if (!secureDecoderRequired && isPlaybackException) {
                ExoPlaybackException playbackException2 = (ExoPlaybackException) exc;
                if (playbackException2.type == 2) {
                    for (Throwable unexpectedException = playbackException2.getUnexpectedException(); unexpectedException != null; unexpectedException = unexpectedException.getCause()) {
                        if (unexpectedException instanceof MediaCodec.CodecException) {
                            codecError = true;
                            break;
                        }
                    }
                }
            }
            // Decoder failures are retried from the last known position.
            if (secureDecoderRequired || codecError) {
                // Counts 0, 1 and 2 each retry and leave the count at 1, 2 and 3. A fourth decoder
                // failure skips the retry and is reported.
                this.errorRetryCount++;
                // The position is read before release, while the tracked settings still reflect
                // the failed playback.
                double startPosition = this.playerSettings.position;
                releasePlayer(true);
                // The saved position is truncated to whole seconds before converting: 12.7 s
                // restarts at 12 000 ms.
                this.startPositionMs = (long) startPosition * 1000L;
                startLoading(false);
                return;
            }
        }
        boolean behindLiveWindow = false;
        if (exc instanceof ExoPlaybackException) {
            ExoPlaybackException playbackException3 = (ExoPlaybackException) exc;
            if (playbackException3.type == 0) {
                for (Throwable sourceException = playbackException3.getSourceException(); sourceException != null; sourceException = sourceException.getCause()) {
                    if (sourceException instanceof BehindLiveWindowException) {
                        behindLiveWindow = true;
                        break;
                    }
                }
            }
        }
        // Falling behind the live window reloads and plays from the live edge instead of reporting
        // an error.
        if (behindLiveWindow) {
            // This reload does not change errorRetryCount and begins with playWhenReady true.
            TrackSelectionController controller = (TrackSelectionController) this.exoPlayerWrapper;
            controller.player.setVideoSurface(controller.surface);
            releasePlayer(true);
            startLoading(true);
            return;
        }
        // 270100 is the fallback code when the cause has no known kind.
        PlayerErrorInfo errorInfo = new PlayerErrorInfo(270100, 6, 0);
        Throwable cause;
        // Unwraps nested playback exceptions to the first cause that is not one, or the last in
        // the chain.
        for (cause = exc; cause.getCause() != null && cause instanceof ExoPlaybackException; cause = cause.getCause()) {
        }
        // Lookup is by exact class, so a subclass missing from exceptionKinds keeps the 270100
        // fallback, as do kinds without a case below.
        ErrorKind kind = (ErrorKind) ErrorCodes.exceptionKinds.get(cause.getClass());
        if (kind != null) {
            switch (app.errors.a_2.$SwitchMap$J8$d[kind.ordinal()]) {
                case 1:
                    errorInfo = new PlayerErrorInfo(271000, 6, 0);
                    break;
                case 2:
                    // HTTP errors add the response code to 271000, so 404 gives 272404... no:
                    // 271404.
                    errorInfo = new PlayerErrorInfo(((HttpStatusException) cause).responseCode + 271000, 6, 0);
                    // For example, a 503 response gives 271503.
                    break;
                case 3:
                    errorInfo = new PlayerErrorInfo(271010, 6, 0);
                    break;
                case 4:
                    errorInfo = new PlayerErrorInfo(271020, 6, 0);
                    break;
                case 5:
                    errorInfo = new PlayerErrorInfo(271710, 6, 0);
                    break;
                case 6:
                    errorInfo = new PlayerErrorInfo(271720, 6, 0);
                    break;
                case 7:
                    errorInfo = new PlayerErrorInfo(271730, 6, 0);
                    break;
                case 8:
                    errorInfo = new PlayerErrorInfo(271740, 6, 0);
                    break;
                case 9:
                    // A decoder initialization failure without codec info gets 272002 in category
                    // 3. Otherwise it gets 272001.
                    if (((MediaCodecRenderer.DecoderInitializationException) cause).codecInfo == null) {
                        errorInfo = new PlayerErrorInfo(272002, 3, 0);
                        break;
                    }
                    errorInfo = new PlayerErrorInfo(272001, 6, 0);
                    break;
                case 10:
                    errorInfo = new PlayerErrorInfo(272003, 6, 0);
                    break;
                case 11:
                    errorInfo = new PlayerErrorInfo(274100, 6, 0);
                    break;
                case 12:
                    errorInfo = new PlayerErrorInfo(276005, 5, 0);
                    break;
                case 13:
                    errorInfo = new PlayerErrorInfo(276001, 5, 0);
                    break;
                case 14:
                    errorInfo = new PlayerErrorInfo(276002, 5, 0);
                    break;
                case 15:
                    errorInfo = new PlayerErrorInfo(276003, 5, 0);
                    break;
                case 16:
                    errorInfo = new PlayerErrorInfo(276004, 5, 0);
                    break;
                case 17:
                    errorInfo = new PlayerErrorInfo(274101, 6, 0);
                    break;
                case 18:
                    errorInfo = new PlayerErrorInfo(274102, 6, 0);
                    break;
                case 19:
                    errorInfo = new PlayerErrorInfo(274103, 6, 0);
                    break;
                case 20:
                    errorInfo = new PlayerErrorInfo(274104, 6, 0);
                    break;
                case 21:
                    errorInfo = new PlayerErrorInfo(274105, 6, 0);
                    break;
                case 22:
                    errorInfo = new PlayerErrorInfo(270101, 6, 0);
                    break;
                case 23:
                    errorInfo = new PlayerErrorInfo(270000, 6, 0);
                    break;
                case 24:
                    errorInfo = new PlayerErrorInfo(270001, 6, 0);
                    break;
                case 25:
                    errorInfo = new PlayerErrorInfo(270100, 6, 0);
                    break;
                case 26:
                    errorInfo = new PlayerErrorInfo(274300, 6, 0);
                    break;
                case 27:
                    errorInfo = new PlayerErrorInfo(373100, 6, 0);
                    break;
                case 28:
                    errorInfo = new PlayerErrorInfo(274200, 6, 0);
                    break;
                case 29:
                    errorInfo = new PlayerErrorInfo(274201, 6, 0);
                    break;
                case 30:
                    errorInfo = new PlayerErrorInfo(274202, 4, 0);
                    break;
                case 31:
                    errorInfo = new PlayerErrorInfo(274600, 4, 0);
                    break;
                case 32:
                    errorInfo = new PlayerErrorInfo(274000, 1, 0);
                    break;
                case 33:
                    errorInfo = new PlayerErrorInfo(274002, 3, 0);
                    break;
                case 34:
                    errorInfo = new PlayerErrorInfo(270102, 6, 0);
                    break;
                default:
                    break;
            }
        }
        String id = this.providerId;
        ErrorRegistry registry = this.errorReporter.errorRegistry;
        ((HashMap) registry.errors).put(registry.nextId, exc);
        int errorIndex = registry.nextId++;
        String quotedId = "'" + id + "'";
        String category = FileNameBuilder.join("'", EnumNames.nameOf(errorInfo.category), "'");
        String code = String.valueOf(errorInfo.code);
        String index = FileNameBuilder.join("'", String.valueOf(errorIndex), "'");
        ((AnalyticsChannel) this.eventReporter.channel).triggerEventWithDetails("'error'", quotedId, category, code, index);
        // The failure is recorded on the timing reporter after the event is sent.
        this.adTimingTracker.reporter.recordError(exc);
    }

    /**
     * Dispatches a new CaptionTextEvent to each of the two buses, even for an empty cue list.
     */
    @Override
    public final void onCues(List list) {
        ArrayList arrayList = new ArrayList();
        for (CueItem cue : (List<CueItem>) list) {
            CharSequence text = cue.text;
            arrayList.add(new ClassCastTarget(10));
        }
        EventKind kind = EventKind.CAPTION_TEXT;
        PlayerController playerController = this.playerContext;
        CaptionTextEvent captionEvent = new CaptionTextEvent(playerController);
        EventDispatcher eventDispatcher = this.primaryEventBus;
        eventDispatcher.dispatch(kind, captionEvent);
        PlayerController playerContext = this.playerContext;
        CaptionTextEvent captionEvent2 = new CaptionTextEvent(playerContext);
        EventDispatcher eventDispatcher2 = this.secondaryEventBus;
        eventDispatcher2.dispatch(kind, captionEvent2);
    }

    @Override
    public final void onPause() {
        // Backgrounded: buffering is no longer reported and play() checks background playback
        // permission.
        this.readyForPlayback = false;
        this.awaitingSource = true;
    }
}
