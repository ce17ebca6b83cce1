/*
 * Holds one ExoPlayer at a time for a player view. loadMedia looks up DRM for the url in the
 * playlist config and then chooses a source: a completed offline download, or a streaming source
 * (SmoothStreaming, DASH, HLS or progressive) merged with any sideloaded caption files. It builds
 * the player on the main looper and wires it into the surface manager, the event dispatcher and
 * every registered state controller. loadMedia only returns the current player while one exists,
 * so a reload must call releasePlayer first, as onAudioCapabilitiesChanged does. Lifecycle
 * callbacks register and unregister the audio-capabilities receiver and keep a paused flag that
 * suppresses autoplay, and destroy marks the controller released for good. A subtitle view is
 * styled from the system captioning settings and padded according to control-bar visibility, and
 * video size changes become resize requests for the configured stretching mode.
 */
package app.player;

import app.analytics.AnalyticsHub;
import app.assets.AssetDataSourceFactory;
import app.bridge.JsBridge;
import app.cache.MediaCache;
import app.cache.SwitchingCallback;
import app.captions.CaptionBuilder;
import app.captionsctl.CaptionsManager;
import app.config.PlayerConfigHolder;
import app.controllers.PlaybackStateController;
import app.controllers.PlaybackStateTracker;
import app.convert.SubtitleConverter;
import app.database.DatabaseProvider;
import app.datasource.DataSourceFactory;
import app.datasource.HttpDataSourceFactory;
import app.downloadapi.DownloadAccess;
import app.downloads.DownloadTracker;
import app.downloads.DownloadUtil;
import app.downloadsetup.DownloadRendererSetup;
import app.drm.DrmConfig;
import app.eventbus.PlayerEventBus;
import app.events2.AdPlayEvent;
import app.events2.ControlsVisibilityEvent;
import app.eventtypes.AdEventType;
import app.eventtypes.ControlsEventType;
import app.extractors.ExtractorSetup;
import app.lifecycle.DestroyObserver;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.PauseObserver;
import app.lifecycle.ResumeObserver;
import app.listeners.AdPlayListener;
import app.events2.LayoutListener;
import app.logging.EventLogger;
import app.logging.PlayerEventLogger;
import app.mediadata.ContextDataSourceFactory;
import app.mediautil.Checks;
import app.mediautil.MediaUtil;
import app.messaging.DelayedAudioFormatCheck;
import app.modules.CaptionsModule;
import app.modules.CaptionsPanel;
import app.modules.StateModule;
import app.notifications.DownloadNotifier;
import app.offline.DownloadProvider;
import app.offline.DownloadRegistry;
import app.playerevents.PlayerAttachListener;
import app.playerevents.PlayerStateListener;
import app.playerevents.PlayerTracksListener;
import app.playlist.PlaylistItem;
import app.playlist.PlaylistSource;
import app.resources.ResourceProvider;
import app.script.ScriptExecutor;
import app.settings.ExoPlayerSettings;
import app.sources.MediaSourceUtil;
import app.subtitles.CanvasSubtitleOutput;
import app.subtitles.CaptionStyle;
import app.subtitles.SubtitleView;
import app.surface.FitRunnable;
import app.surface.ResizeRunnable;
import app.surface.VideoSurfaceManager;
import app.surfaceviews.SurfaceProviderView;
import app.tasks.StateRunnable;
import app.timers.MessageScheduler;
import app.timers.TimerConfig;
import app.timers.TimerListener;
import app.tracks.Caption;
import app.useragent.UserAgent;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.google.common.collect.ImmutableList;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens for lifecycle, audio capability, ad, control-bar layout, player state and track events,
 * and ties each of those sources to the player currently held in playerHolder.
 */
public final class PlaybackController implements AudioCapabilitiesReceiver.Listener, PauseObserver, ResumeObserver, DestroyObserver, AdPlayListener, LayoutListener, PlayerStateListener, PlayerTracksListener, com.longtailvideo.jwplayer.player.i_2 {
    /**
     * Process-wide cookie store that the constructor installs as the default CookieHandler; it is
     * created and given its policy in the static initializer.
     */
    public static final CookieManager cookieManager;
    /**
     * Static flag cleared by every releasePlayer call; nothing in this class sets it to true.
     */
    public static boolean active;
    public final Context context;
    public final JWPlayerView playerView;
    public final Handler mainHandler;
    public final PlayerConfigHolder config;
    public final ExoPlayerSettings playerSettings;
    public final PlayerEventBus eventBus;
    public final VideoSurfaceManager videoSurfaceManager;
    public final EventLogger eventLogger;
    public final AudioCapabilitiesReceiver audioCapsReceiver;
    /**
     * State controllers to wire into each new player. loadMedia casts every element to
     * PlaybackStateController, and the copy-on-write set can be iterated while entries are added
     * or removed.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    /**
     * Set once by onDestroyed and never cleared; while it is true, loadMedia builds no player.
     */
    public boolean released;
    public SubtitleView subtitleView;
    public View subtitleChildView;
    /**
     * Media id of the playlist item being loaded, used as the key into the download tracker's
     * downloads; null when loadMedia gets no playlist item.
     */
    public String downloadId;
    /**
     * Provides the context for the shared download manager and the data source factory for offline
     * playback; onDestroyed sets it to null.
     */
    public DownloadProvider downloadProvider;
    public PlaylistItem playlistItem;
    /**
     * Sideloaded caption tracks from the last loadMedia call, kept so an audio-capabilities reload
     * can pass them again.
     */
    public List tracks;
    /**
     * Url of the loaded media; onAudioCapabilitiesChanged reuses it and releasePlayer clears it.
     */
    public String mediaUrl;
    /**
     * HTTP headers from the playlist item, passed to the streaming data source factories.
     */
    public Map headers;
    /**
     * The current player wrapper, set by loadMedia and nulled by releasePlayer; while it is set,
     * loadMedia refuses to build a second player.
     */
    public PlayerController playerHolder;
    /**
     * Mirrors whether audioCapsReceiver is registered, so register and unregister each run only on
     * a real change.
     */
    public boolean receiverRegistered;
    /**
     * Optional analytics listener added to each player that loadMedia builds, until
     * removeAnalyticsListener clears it.
     */
    public AnalyticsListener analyticsListener;
    /**
     * True between onPaused and onResumed. While it is set, loadMedia starts the player with
     * playWhenReady false even when autoPlay is requested.
     */
    public boolean paused;
    /**
     * Caption padding in pixels for each side, read from a dimension resource in the constructor.
     */
    public final int basePadding;
    /**
     * Extra bottom caption padding in pixels, which onLayout adds while the control bar is
     * visible.
     */
    public final int bottomPaddingExtra;

    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        // State 3 is Player.STATE_READY, so only a ready player that is set to play posts the
        // surface state update to the surface manager's handler.
        if (playWhenReady && playbackState == 3) {
            VideoSurfaceManager surfaceManager = this.videoSurfaceManager;
            surfaceManager.handler.post(new StateRunnable(4, 2, surfaceManager));
        }
    }

    /**
     * Clears the stored analytics listener so later loadMedia calls stop attaching it. The stored
     * listener is removed from the current player before the field is cleared.
     */
    public final void removeAnalyticsListener() {
        PlayerController controller = this.playerHolder;
        if (controller != null) {
            AnalyticsListener listener = this.analyticsListener;
            if (listener != null) {
                // The listener is removed from the dispatcher's player, the same object loadMedia
                // added it to.
                controller.eventListener.player.removeAnalyticsListener(listener);
            }
        }

        this.analyticsListener = null;
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onDestroyed() {
        // Setting released first makes every later loadMedia return without building a player. The
        // receiver is then unregistered, and the player, its Surface and the surface view are
        // released.
        this.released = true;
        // loadMedia dereferences this provider, so it must not run after this point; the released
        // flag above prevents that.
        this.downloadProvider = null;
        this.setReceiverRegistered(false);
        this.releasePlayer(true);
    }

    @Override
    public final void onResumed() {
        // Chooses View.VISIBLE (0) when displayMode is 1 and View.INVISIBLE (4) otherwise, and
        // posts that value to the surface manager's handler.
        int visibility = this.config.displayMode == 1 ? 0 : 4;
        VideoSurfaceManager surfaceManager = this.videoSurfaceManager;
        surfaceManager.handler.post(new StateRunnable(visibility, 2, surfaceManager));
        // Re-registers the receiver that onPaused dropped; the guard in setReceiverRegistered
        // makes a repeated call do nothing.
        this.setReceiverRegistered(true);
        // Clearing paused lets the next loadMedia honour autoPlay again.
        this.paused = false;
    }

    @Override
    public final void onPaused() {
        // With the receiver unregistered, no capability change rebuilds the player while paused,
        // and the paused flag makes later loads start without playing.
        this.setReceiverRegistered(false);
        this.paused = true;
    }

    /**
     * Builds, prepares and wires a new player for mUrl and returns it. When the controller is
     * released or a player already exists, it changes nothing and returns the current holder,
     * which is null after destroy. An mType of -1 asks for the type to be inferred from the url. A
     * position above zero is a start offset in milliseconds for ExoPlayer.seekTo, speed becomes
     * the playback speed, and fromScreenRotation goes to surface preparation.
     */
    public final PlayerHost loadMedia(String mUrl, boolean autoPlay, final long position, int mType, PlaylistItem playlistItem, final float speed, List mTracks, final boolean fromScreenRotation) {
        if (!this.released && this.playerHolder == null) {
            this.mediaUrl = mUrl;
            // Without a playlist item the download id and headers are set to null, so values from
            // an earlier load are not reused.
            if (playlistItem != null) {
                this.downloadId = playlistItem.mediaId;
                this.headers = playlistItem.httpHeaders;
            } else {
                this.downloadId = null;
                this.headers = null;
            }

            this.tracks = mTracks;
            this.playlistItem = playlistItem;
            final VideoSurfaceManager surfaceManager = this.videoSurfaceManager;
            // A fresh latch for each load. It is counted down only after surfaceManager.player has
            // been set to the new controller, so anything waiting on playerReady resumes with the
            // player in place.
            surfaceManager.playerReady = new CountDownLatch(1);
            // Surface preparation is posted only when no surface view exists and no setup is
            // pending; when a setup is pending, finishPendingSetup posts the surface work instead.
            if (surfaceManager.surfaceView == null && !surfaceManager.pending) {
                final boolean textureViewEnabled = ((PlayerConfigHolder) surfaceManager.config).playerConfig.textureViewEnabled;
                surfaceManager.handler.post(new Runnable() {
                    public final void run() {
                        VideoSurfaceManager.prepareSurface(surfaceManager, textureViewEnabled, fromScreenRotation);
                    }
                });
            }

            // The subtitle view creates Android views, so it is built directly only on the main
            // looper; from any other thread the work is posted to the main handler.
            if (this.subtitleView == null) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    this.createSubtitleView();
                } else {
                    this.mainHandler.post(new ControllerTask(this, 0));
                }
            }

            // Look up a DRM configuration for this url in the playlist, by item file or by one of its sources
            List playlist = this.config.playerConfig.playlist;
            DrmCallback drmCallback;
            // The labelled block stops at the first match: an item whose file, or one of whose
            // sources, equals mUrl ignoring case, and only if that item has a drmConfig. For
            // example, A.MPD matches a.mpd. If the loops finish without a match, drmCallback is
            // null.
            found: {
                if (playlist != null) {
                    for (PlaylistItem item : (List<PlaylistItem>) playlist) {
                        String file = item.file;
                        DrmConfig drmConfig = item.drmConfig;
                        if (file != null && file.equalsIgnoreCase(mUrl) && drmConfig != null) {
                            drmCallback = new DrmCallback(drmConfig, new SwitchingCallback(21));
                            break found;
                        }

                        List sources = item.sources;
                        // A null sources list is treated as empty, so an item that has only a file
                        // is still checked.
                        if (sources == null) {
                            sources = new ArrayList<>();
                        }

                        for (PlaylistSource source : (List<PlaylistSource>) sources) {
                            String sourceFile = source.file;
                            // A matching source uses the drmConfig of its parent item.
                            if (sourceFile != null && sourceFile.equalsIgnoreCase(mUrl) && drmConfig != null) {
                                drmCallback = new DrmCallback(drmConfig, new SwitchingCallback(21));
                                break found;
                            }
                        }
                    }
                }

                drmCallback = null;
            }

            // The default provider, given the shared HTTP data source factory for DRM key
            // requests, is used unless a DRM callback was found.
            DefaultDrmSessionManagerProvider defaultDrmProvider = new DefaultDrmSessionManagerProvider();
            DrmSessionManagerProvider drmProvider = defaultDrmProvider;
            defaultDrmProvider.setDrmHttpDataSourceFactory(DownloadUtil.getHttpDataSourceFactory());
            if (drmCallback != null) {
                // When there is a callback, the default provider is dropped. If the DrmProvider
                // constructor throws, the error is swallowed and drmProvider stays null for the
                // source factories below.
                drmProvider = null;
                try {
                    drmProvider = new DrmProvider(drmCallback);
                } catch (Throwable ignored) {
                }
            }

            Boolean redirectsSetting = this.config.playerConfig.crossProtocolRedirects;
            // A null crossProtocolRedirects setting counts as false; the flag goes to every HTTP
            // data source factory built below.
            boolean allowRedirects = redirectsSetting != null ? redirectsSetting : false;
            final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this.context).build();
            final LoadControl loadControl = this.playerSettings.getLoadControl();

            // The same selector is given to the player and to the PlayerController.
            final DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);
            Object listenerDefaults = MediaEventListener.SHARED;
            // Receives media source load events on the main handler and is also handed to the
            // PlayerEventDispatcher, so both paths report to the same event logger.
            final MediaEventListener mediaEventListener = new MediaEventListener(this.eventLogger);
            DownloadProvider provider = this.downloadProvider;
            String currentDownloadId = this.downloadId;
            Context providerContext = provider.context;
            DownloadAccess downloadAccess;
            // The download manager is created once and shared
            synchronized (DownloadRegistry.class) {
                // Lazily creates the process-wide DownloadRegistry instance under the class lock.
                // Concurrent first loads therefore build only one DownloadManager, with its
                // six-thread executor, notifier and tracker, and later calls reuse it.
                downloadAccess = DownloadRegistry.instance;
                if (downloadAccess == null) {
                    Object requirements = DownloadManager.DEFAULT_REQUIREMENTS;
                    DatabaseProvider databaseProvider = DownloadUtil.getDatabaseProvider(providerContext);
                    MediaCache cache = DownloadUtil.getCache(providerContext);
                    DataSourceFactory httpFactory = DownloadUtil.getHttpDataSourceFactory();
                    ExecutorService executor = Executors.newFixedThreadPool(6);
                    DownloadManager downloadManager = new DownloadManager(providerContext, databaseProvider, cache, httpFactory, executor);
                    DownloadUtil.getHttpDataSourceFactory();
                    Context applicationContext = providerContext.getApplicationContext();
                    new DefaultRenderersFactory(applicationContext).setExtensionRendererMode(0);
                    Context notifierContext = providerContext.getApplicationContext();
                    Context helperContext = providerContext.getApplicationContext();
                    DownloadNotificationHelper notificationHelper = new DownloadNotificationHelper(helperContext, "download_channel");
                    new DownloadNotifier(notifierContext, notificationHelper, downloadManager);
                    Context renderersContext = providerContext.getApplicationContext();
                    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(renderersContext).setExtensionRendererMode(0);
                    DownloadUtil.getHttpDataSourceFactory();
                    providerContext.getString(2132017579);
                    providerContext.getString(2132017580);
                    new DownloadRendererSetup(renderersFactory, downloadManager);
                    DownloadTracker newTracker = new DownloadTracker(downloadManager);
                    downloadAccess = new DownloadAccess(newTracker);
                    DownloadRegistry.instance = downloadAccess;
                }
            }

            DownloadTracker downloadTracker = (DownloadTracker) downloadAccess.tracker;
            // The tracker is refreshed before its downloads map is read by media id.
            downloadTracker.refresh();
            Download download = (Download) downloadTracker.downloads.get(currentDownloadId);
            ExoPlayer player;
            // Only a download in state 3, Download.STATE_COMPLETED, is played offline. Any other
            // state, or no download at all, falls through to streaming from mUrl.
            if (download != null && download.state == 3) {
                Context playerContext = this.context;
                DownloadRequest request = download.request;
                MediaItem mediaItem;
                // With a null playlistItem the item is built from the stored download request
                // alone.
                if (playlistItem == null) {
                    mediaItem = request.toMediaItem();
                } else {
                    // Starts from the item converted from the playlist entry, then replaces its
                    // title metadata and the request's id, uri, MIME type, custom cache key and
                    // stream keys, and stores the playlist item on the builder.
                    MediaItem.Builder itemBuilder = MediaSourceUtil.toMediaItem(playlistItem).a();
                    MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
                    metadataBuilder.a = playlistItem.title;
                    itemBuilder.k = new MediaMetadata(metadataBuilder);
                    itemBuilder.a = request.id;
                    itemBuilder.b = request.uri;
                    itemBuilder.j = playlistItem;
                    itemBuilder.c = request.mimeType;
                    itemBuilder.g = request.customCacheKey;
                    itemBuilder.setStreamKeys(request.streamKeys);
                    ArrayList subtitles = new ArrayList<>();
                    // Only captions whose kind is 1 become subtitle configurations. With no
                    // captions the list stays empty and an empty ImmutableList is set.
                    if (playlistItem.getCaptions() != null && !playlistItem.getCaptions().isEmpty()) {
                        subtitles = new ArrayList<>();
                        for (Caption caption : (List<Caption>) playlistItem.getCaptions()) {
                            if (caption.getKind() == 1) {
                                subtitles.add(SubtitleConverter.toSubtitleConfiguration(caption));
                            }
                        }
                    }

                    itemBuilder.h = ImmutableList.copyOf(subtitles);
                    // When the request carries a key set id, a DRM configuration holding a copy of
                    // those bytes is attached, so the builder does not share the request's array.
                    if (request.keySetId != null) {
                        UUID scheme = C.d;
                        MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(scheme);
                        byte[] keySetId = request.keySetId;
                        drmBuilder.h = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                        itemBuilder.e = new MediaItem.DrmConfiguration(drmBuilder).a();
                    }

                    mediaItem = itemBuilder.a();
                }

                // The offline player reads through the download provider's data source factory and
                // the chosen DRM provider, set on its media source factory, and resolves the
                // MediaItem itself; like the streaming player, it runs on the main looper.
                ExoPlayer.Builder builder = new ExoPlayer.Builder(playerContext).setLooper(Looper.getMainLooper()).setTrackSelector(trackSelector).setLoadControl(loadControl);
                DefaultMediaSourceFactory factory = new DefaultMediaSourceFactory(playerContext);
                DownloadProvider offlineProvider = this.downloadProvider;
                String mediaId = mediaItem.a;
                ExoPlayer.Builder builder1 = builder.setMediaSourceFactory(factory.setDataSourceFactory(offlineProvider.getDataSourceFactory()).setDrmSessionManagerProvider(drmProvider));
                player = builder1.setRenderersFactory((new DefaultRenderersFactory(playerContext.getApplicationContext())).setExtensionRendererMode(0)).build();
                player.setMediaItem(mediaItem);
                player.prepare();
            } else {
                Context playerContext = this.context;
                Uri uri = Uri.parse(mUrl);
                boolean chunkLessPreparationEnabled = this.playerSettings.isChunkLessPreparationEnabled();
                Map requestHeaders = this.headers;
                Handler handler = this.mainHandler;
                // Map the inferred content type to this player's source type
                if (mType == -1) {
                    // Maps the inferred content type to the branches below: 0 gives mType 1
                    // (DASH), 1 gives 0 (SmoothStreaming), 2 gives 2 (HLS), and any other value
                    // gives 3 (progressive). An explicit mType other than -1 is used as it is.
                    int contentType = MediaUtil.inferContentType(uri);
                    if (contentType != 0) {
                        if (contentType != 1) {
                            if (contentType != 2) {
                                mType = 3;
                            } else {
                                mType = 2;
                            }
                        } else {
                            mType = 0;
                        }
                    } else {
                        mType = 1;
                    }
                }

                MediaSource source;
                // Items with source settings and no DRM config get a media item built from the
                // playlist entry and no DRM provider. Every other case, including any item with
                // DRM, gets a bare uri item and the DRM provider chosen above.
                if (playlistItem != null && playlistItem.drmConfig == null && playlistItem.sourceSettings != null) {
                    DataSourceFactory dataSourceFactory;
                    if (uri.toString().startsWith("asset:///")) {
                        dataSourceFactory = new AssetDataSourceFactory(playerContext, 5);
                    } else {
                        dataSourceFactory = MediaSourceUtil.createDataSourceFactory(playerContext, requestHeaders, bandwidthMeter, allowRedirects);
                    }

                    MediaItem mediaItem = MediaSourceUtil.toMediaItem(playlistItem);
                    if (mType == 0) {
                        // Adaptive formats get separate factories for chunks and for the manifest;
                        // the manifest factory is built with null in place of the bandwidth meter.
                        DefaultSsChunkSource.Factory chunkFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
                        ContextDataSourceFactory manifestFactory = MediaSourceUtil.createDataSourceFactory(playerContext, requestHeaders, null, allowRedirects);
                        source = new SsMediaSource.Factory(chunkFactory, manifestFactory).createMediaSource(mediaItem);
                    } else if (mType == 1) {
                        DefaultDashChunkSource.Factory chunkFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
                        ContextDataSourceFactory manifestFactory = MediaSourceUtil.createDataSourceFactory(playerContext, requestHeaders, null, allowRedirects);
                        source = new DashMediaSource.Factory(chunkFactory, manifestFactory).createMediaSource(mediaItem);
                    } else if (mType == 2) {
                        source = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(chunkLessPreparationEnabled).createMediaSource(mediaItem);
                    } else if (mType == 3) {
                        new ExtractorSetup(0).apply();
                        source = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                    } else {
                        // A caller-supplied mType outside 0 to 3 ends the load with an
                        // IllegalStateException before any player is built, so playerHolder stays
                        // null.
                        throw new IllegalStateException("Unsupported type: ".concat(String.valueOf(mType)));
                    }

                    // Load events from the source reach mediaEventListener on the main handler.
                    source.addEventListener(handler, mediaEventListener);
                } else {
                    DataSourceFactory dataSourceFactory;
                    if (uri.toString().startsWith("asset:///")) {
                        dataSourceFactory = new AssetDataSourceFactory(playerContext, 5);
                    } else {
                        dataSourceFactory = MediaSourceUtil.createDataSourceFactory(playerContext, requestHeaders, bandwidthMeter, allowRedirects);
                    }

                    if (mType == 0) {
                        DefaultSsChunkSource.Factory chunkFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
                        ContextDataSourceFactory manifestFactory = MediaSourceUtil.createDataSourceFactory(playerContext, requestHeaders, null, allowRedirects);
                        SsMediaSource.Factory factory = new SsMediaSource.Factory(chunkFactory, manifestFactory).setDrmSessionManagerProvider(drmProvider);
                        // These media items carry only the uri, so the format comes from the
                        // factory chosen by mType, not from a MIME type.
                        source = factory.createMediaSource(buildUriMediaItem(uri));
                    } else if (mType == 1) {
                        DefaultDashChunkSource.Factory chunkFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
                        ContextDataSourceFactory manifestFactory = MediaSourceUtil.createDataSourceFactory(playerContext, requestHeaders, null, allowRedirects);
                        DashMediaSource.Factory factory = new DashMediaSource.Factory(chunkFactory, manifestFactory).setDrmSessionManagerProvider(drmProvider);
                        source = factory.createMediaSource(buildUriMediaItem(uri));
                    } else if (mType == 2) {
                        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory).setDrmSessionManagerProvider(drmProvider).setAllowChunklessPreparation(chunkLessPreparationEnabled);
                        source = factory.createMediaSource(buildUriMediaItem(uri));
                    } else if (mType == 3) {
                        new ExtractorSetup(0).apply();
                        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory).setDrmSessionManagerProvider(drmProvider);
                        source = factory.createMediaSource(buildUriMediaItem(uri));
                    } else {
                        throw new IllegalStateException("Unsupported type: ".concat(String.valueOf(mType)));
                    }

                    source.addEventListener(handler, mediaEventListener);
                }

                // Merge sideloaded caption files into the main source
                Context captionContext = this.context;
                List sideloadedTracks = this.tracks;
                MediaSource mergedSource;
                // Captions are merged only when the list is non-empty. The main source stays
                // first, followed by one single-sample source for each caption with a non-empty
                // file; if every file is empty, the merge wraps only the main source.
                if (sideloadedTracks != null && !sideloadedTracks.isEmpty()) {
                    ArrayList sources = new ArrayList<>();
                    sources.add(source);
                    for (int index = 0; index < sideloadedTracks.size(); index++) {
                        Caption caption = (Caption) sideloadedTracks.get(index);
                        String file = caption.file;
                        if (file != null && !file.isEmpty()) {
                            String captionFile = caption.file;
                            DataSourceFactory captionFactory;
                            // Files starting with http use a plain HTTP factory with the app user
                            // agent; other files go through a ContextDataSourceFactory that wraps
                            // such an HTTP factory.
                            if (captionFile.startsWith("http")) {
                                HttpDataSourceFactory httpFactory = new HttpDataSourceFactory();
                                captionFactory = httpFactory;
                                httpFactory.userAgent = UserAgent.get(captionContext);
                            } else {
                                String userAgent = UserAgent.get(captionContext);
                                HttpDataSourceFactory httpFactory = new HttpDataSourceFactory();
                                httpFactory.userAgent = userAgent;
                                captionFactory = new ContextDataSourceFactory(captionContext, null, httpFactory);
                            }

                            if (!captionFile.startsWith("/") && !captionFile.contains("//")) {
                                CaptionBuilder captionBuilder = new CaptionBuilder(caption);
                                captionBuilder.file = "asset:///".concat(captionFile);
                                caption = new Caption(captionBuilder);
                            }

                            MediaItem.SubtitleConfiguration subtitle = SubtitleConverter.toSubtitleConfiguration(caption);
                            // Sideloaded track ids start with SIDELOADED, followed by a value
                            // derived from the caption.
                            String trackId = "SIDELOADED" + com.jwplayer.a.c.a.h_2.d(caption);
                            // The duration argument is C.TIME_UNSET, so the caption source's
                            // length is left unknown.
                            sources.add(new SingleSampleMediaSource.Factory(captionFactory).setTrackId(trackId).createMediaSource(subtitle, -9223372036854775807L));
                        }
                    }

                    MediaSource[] sourceArray = (MediaSource[]) sources.toArray(new MediaSource[0]);
                    mergedSource = new MergingMediaSource(sourceArray);
                } else {
                    mergedSource = null;
                }

                MediaSource finalSource = mergedSource != null ? mergedSource : source;
                // The streaming player uses the same looper, selector and load control as the
                // offline one, but is given the already built source directly.
                player = new ExoPlayer.Builder(this.context).setLooper(Looper.getMainLooper()).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
                player.setMediaSource(finalSource);
                player.prepare();
            }

            // The dispatcher passes player events to the listener lists filled below, and the
            // controller bundles it with the player and the track selector.
            PlayerEventDispatcher dispatcher = new PlayerEventDispatcher(player, mediaEventListener);
            PlayerController controller = this.playerHolder = new PlayerController(player, dispatcher, trackSelector);
            VideoSurfaceManager readySurfaceManager = this.videoSurfaceManager;
            // The player is published to the surface manager before its latch is counted down, so
            // a waiter finds it set.
            readySurfaceManager.player = controller;
            ((CountDownLatch) readySurfaceManager.playerReady).countDown();
            // Speed is applied as given; a reload from onAudioCapabilitiesChanged passes 1.0.
            this.playerHolder.player.setPlaybackParameters(new PlaybackParameters(speed));
            PlayerController current = this.playerHolder;
            // A paused controller never starts playback here, even when autoPlay is true.
            boolean playWhenReady = autoPlay && !this.paused;
            current.player.setPlayWhenReady(playWhenReady);
            this.playerHolder.eventListener.listeners.add(this);
            this.playerHolder.eventListener.stateListeners.add(this);
            // A listener stored in the field before this load is attached now;
            // removeAnalyticsListener undoes it.
            AnalyticsListener listener = this.analyticsListener;
            if (listener != null) {
                this.playerHolder.eventListener.player.addAnalyticsListener(listener);
            }

            // Zero and negative positions both start at the default position instead of seeking.
            if (position > 0L) {
                this.playerHolder.player.seekTo(position);
            } else {
                this.playerHolder.player.seekToDefaultPosition();
            }

            VideoSurfaceManager attachedSurfaceManager = this.videoSurfaceManager;
            // If the surface view already has a valid Surface, it is handed to the controller at
            // once; otherwise no surface is set here.
            View surfaceView = attachedSurfaceManager.surfaceView;
            if (surfaceView != null) {
                Surface surface = ((SurfaceProviderView) surfaceView).getSurface();
                if (surface.isValid()) {
                    ((PlayerController) attachedSurfaceManager.player).setSurface(surface);
                }
            }

            PlayerController surfaceController = this.playerHolder;
            // setVideoSurface receives whatever Surface the controller now holds in its surface
            // field, which may be null.
            surfaceController.player.setVideoSurface(surfaceController.surface);
            // releasePlayer undoes this subscription, so each player has one subscription of its
            // own.
            this.eventBus.subscribe(ControlsEventType.CONTROLBAR_VISIBILITY, this);
            // ControllerTask 1 is posted to the main handler after every load; onTracksUpdated
            // posts the same task when text override is off.
            this.mainHandler.post(new ControllerTask(this, 1));

            // Attach every registered state controller to the new player
            for (PlayerAttachListener attachListener : (CopyOnWriteArraySet<PlayerAttachListener>) this.listeners) {
                // Each state controller is rebound to the new player; the casts here expect every
                // element of listeners to be a PlaybackStateController on a PlayerController.
                PlayerController attached = this.playerHolder;
                PlaybackStateController stateController = (PlaybackStateController) attachListener;
                stateController.player = attached;
                boolean isController = attached instanceof PlayerController;
                MessageScheduler scheduler = stateController.messageScheduler;
                // Messages scheduled on the previous player are cancelled and dropped before the
                // scheduler moves to the new one, so no old timed message runs against it.
                if (isController) {
                    ArrayList messages = scheduler.messages;
                    for (PlayerMessage message : (ArrayList<PlayerMessage>) messages) {
                        message.cancel();
                    }

                    messages.clear();
                    scheduler.player = attached;
                }

                PlayerHost host = stateController.player;
                String playerId = stateController.playerId;
                AnalyticsHub analyticsHub = stateController.analyticsHub;
                TimerListener timerListener = stateController.timerListener;
                JsBridge bridge = stateController.bridge;
                StateModule stateModule = stateController.stateModule;
                TimerConfig timerConfig = stateController.timerConfig;
                // A new state tracker is created for each player. The controller, its scheduler
                // and the tracker are then added to the dispatcher's general, progress, state and
                // error lists, and the tracker is also stored as the dispatcher's stateTracker.
                stateController.stateTracker = new PlaybackStateTracker(host, bridge, stateModule, timerConfig, playerId, analyticsHub, timerListener);
                ((PlayerController) host).eventListener.listeners.add(stateController);
                ((PlayerController) stateController.player).eventListener.progressListeners.add(stateController);
                ((PlayerController) stateController.player).eventListener.progressListeners.add(scheduler);
                ((PlayerController) stateController.player).eventListener.stateListeners.add(stateController);
                PlayerEventDispatcher attachedDispatcher = ((PlayerController) stateController.player).eventListener;
                PlaybackStateTracker tracker = attachedDispatcher.stateTracker = stateController.stateTracker;
                attachedDispatcher.listeners.add(tracker);
                ((PlayerController) stateController.player).eventListener.errorListeners.add(stateController);
                // The caption label defaults to a string resource. It is replaced by the selected
                // caption's label when the old manager's index is in range and that label is
                // non-null, so the choice carries over to the new manager.
                String captionLabel = stateController.resourceProvider.context.getString(2132017562);
                CaptionsManager currentCaptions = stateController.captionsManager;
                if (currentCaptions != null) {
                    ArrayList captions = (ArrayList) currentCaptions.captions;
                    int captionIndex = currentCaptions.currentIndex;
                    if (captionIndex >= 0 && captionIndex < captions.size()) {
                        String label = ((Caption) captions.get(captionIndex)).label;
                        if (label != null) {
                            captionLabel = label;
                        }
                    }
                }

                CaptionsManager previousCaptions = stateController.captionsManager;
                // A caption index above 0 on the old manager resets its track selector to index 0
                // before the manager is replaced.
                if (previousCaptions != null && previousCaptions.currentIndex > 0) {
                    ((com.longtailvideo.jwplayer.f.c.a_2) previousCaptions.trackSelector).a(0);
                }

                PlayerHost captionsHost = stateController.player;
                CaptionsModule captionsModule = stateController.captionsModule;
                com.longtailvideo.jwplayer.f.c.a_2 captionTrackSelector = stateController.captionTrackSelector;
                ResourceProvider resourceProvider = stateController.resourceProvider;
                // The new manager starts with the carried label, and the new handler is also given
                // to the captions panel when one exists.
                stateController.captionsManager = new CaptionsManager(resourceProvider, captionsHost, captionsModule, captionTrackSelector, captionLabel);
                Object handlerDefaults = CaptionsHandler.DEFAULTS;
                PlayerHost handlerHost = stateController.player;
                String handlerPlayerId = stateController.playerId;
                CaptionsManager captionsManager = stateController.captionsManager;
                ResourceProvider handlerResources = stateController.resourceProvider;
                Handler controllerHandler = stateController.handler;
                JsBridge handlerBridge = stateController.bridge;
                CaptionsHandler captionsHandler = stateController.captionsHandler = new CaptionsHandler(handlerHost, handlerBridge, handlerPlayerId, captionsManager, handlerResources, controllerHandler);
                CaptionsPanel captionsPanel = stateController.captionsPanel;
                if (captionsPanel != null) {
                    captionsPanel.captionsHandler = captionsHandler;
                }

                // Reapplies the stored mute state to the new player.
                stateController.mute(stateController.audioState.muted);
                String quotedPlayerId = stateController.playerId;
                JsBridge timerBridge = stateController.bridge;
                // The player id is wrapped in single quotes for the script call, so id abc becomes
                // 'abc'; the function name 'startTimers' is also passed already quoted.
                String argument = "'" + quotedPlayerId + "'";
                ((ScriptExecutor) timerBridge.executor).execute("'startTimers'", argument);
            }

            return this.playerHolder;
        } else {
            return this.playerHolder;
        }
    }

    /**
     * Registers or unregisters only when the requested state differs from receiverRegistered, so
     * repeating a call does nothing.
     */
    public final void setReceiverRegistered(boolean register) {
        if (register && !this.receiverRegistered) {
            this.audioCapsReceiver.register();
            this.receiverRegistered = true;
        } else if (!register && this.receiverRegistered) {
            this.audioCapsReceiver.unregister();
            this.receiverRegistered = false;
        }

    }

    /**
     * Releases the current player if there is one. When resetSurface is true it also releases the
     * player's Surface and resets the surface manager's view; when false, the view and Surface are
     * kept for the next loadMedia, as in an audio-capabilities reload.
     */
    public final void releasePlayer(boolean resetSurface) {
        active = false;
        // mediaUrl is cleared even when there is no player; onAudioCapabilitiesChanged reads the
        // url before calling this method.
        this.mediaUrl = null;
        PlayerController controller = this.playerHolder;
        VideoSurfaceManager surfaceManager = this.videoSurfaceManager;
        if (controller != null) {
            Surface surface = controller.surface;
            if (surface != null) {
                // When the view is reset, the Surface is released before the player so the player
                // never renders into a released surface it still holds. A kept view keeps its Surface.
                if (resetSurface) {
                    surface.release();
                }
                controller.surface = null;
            }

            // After release, playerHolder and the surface manager's reference are set to null, so
            // loadMedia can build a new player.
            controller.player.release();
            this.playerHolder = null;
            surfaceManager.player = null;
        }

        // Unsubscribes unconditionally, matching the subscription each loadMedia makes.
        this.eventBus.unsubscribe(ControlsEventType.CONTROLBAR_VISIBILITY, this);
        if (resetSurface) {
            surfaceManager.reset();
        }

        if (this.subtitleView != null) {
            this.subtitleView.setCues(null);
        }

    }

    /**
     * Applies a setup left pending on the surface manager and does nothing when none is pending.
     * The pending index goes to the player's setTrackSelection with 0 if a player exists, and
     * ActionRunnable 0 is posted when there is no surface view. The pending state is then reset to
     * index -1 and false.
     */
    public final void finishPendingSetup() {
        VideoSurfaceManager surfaceManager = this.videoSurfaceManager;
        if (surfaceManager.pending) {
            PlayerHost host = (PlayerHost) surfaceManager.player;
            if (host != null) {
                ((PlayerController) host).setTrackSelection(0, surfaceManager.pendingIndex);
            }

            if (surfaceManager.surfaceView == null) {
                boolean textureViewEnabled = ((PlayerConfigHolder) surfaceManager.config).playerConfig.textureViewEnabled;
                surfaceManager.handler.post(new ActionRunnable(0, surfaceManager, textureViewEnabled));
            }

            surfaceManager.pendingIndex = -1;
            surfaceManager.pending = false;
        }

    }

    /**
     * Creates views and adds them to the player view, so it runs on the main thread.
     */
    public final void createSubtitleView() {
        // Match-parent in both directions (-1), centred with gravity 17, which is Gravity.CENTER.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        SubtitleView view = new SubtitleView(this.context, null);
        view.cues = Collections.emptyList();
        view.style = CaptionStyle.DEFAULT;
        view.textSizeType = 0;
        float defaultTextSize = 0.0533F;
        view.textSize = 0.0533F;
        view.bottomPaddingFraction = 0.08F;
        view.applyEmbeddedStyles = true;
        view.applyEmbeddedFontSizes = true;
        CanvasSubtitleOutput output = new CanvasSubtitleOutput(this.context);
        view.output = output;
        view.outputView = output;
        view.addView(output);
        view.viewType = 1;
        this.subtitleView = view;
        view.setLayoutParams(layoutParams);

        // Example: with app font scale 1.3 and system captioning off, the caption scale is 1.0 and
        // is raised to 1.5, so textSize is 0.0533 × 1.5 ≈ 0.080. With captioning on at scale 1.25,
        // the scale stays 1.25, giving about 0.067. A font scale at or below the caption scale
        // leaves the caption scale unchanged.
        float fontScale = this.context.getResources().getConfiguration().fontScale;
        CaptioningManager captioningManager = (CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE);
        float systemFontSize = captioningManager != null && captioningManager.isEnabled() ? captioningManager.getFontScale() : 1.0f;
        // Enlarge captions when the app font is scaled up but the caption scale is left at its default
        if (fontScale > systemFontSize) {
            if (systemFontSize == 1.0f) systemFontSize = 1.5f;
        }
        float textSize = systemFontSize * defaultTextSize;
        this.subtitleChildView = this.subtitleView.getChildAt(0);
        // The first child of the subtitle view gets equal padding on all sides, which onLayout
        // later adjusts.
        this.subtitleChildView.setPadding(this.basePadding, this.basePadding, this.basePadding, this.basePadding);
        byte dropShadowSize = 1;
        CaptioningManager userCaptioningManager = null;
        captioningManager = (CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE);
        // The user's caption colours are applied only when system captioning is enabled; otherwise
        // the default style set above stays.
        if (captioningManager != null && captioningManager.isEnabled()) {
            userCaptioningManager = captioningManager;
        }

        if (userCaptioningManager != null) {
            CaptioningManager.CaptionStyle userStyle = userCaptioningManager.getUserStyle();
            CaptionStyle captionSettings = new CaptionStyle(userStyle.foregroundColor, userStyle.backgroundColor, 0, dropShadowSize, userStyle.edgeColor,
                    Typeface.DEFAULT);
            this.subtitleView.setStyle(captionSettings);
            this.subtitleView.applyStyle();
        }

        // Text size type 1 and the computed fraction are applied after any style change, then the
        // view is added to a FrameLayout found by id inside the player view.
        this.subtitleView.textSizeType = dropShadowSize;
        this.subtitleView.textSize = textSize;
        this.subtitleView.applyTextSize();
        ((FrameLayout) this.playerView.findViewById(2131427637)).addView(this.subtitleView);

    }

    @Override
    public final void onLayout(ControlsVisibilityEvent event) {
        // There is nothing to pad until createSubtitleView has run.
        if (this.subtitleChildView == null) return;
        boolean visible = event.visible;
        // Visible controls add bottomPaddingExtra below the captions, and hidden controls restore
        // equal padding on all sides; for example, base 10 and extra 40 give a bottom padding of
        // 50 while the controls are visible.
        if (visible) {
            this.subtitleChildView.setPadding(this.basePadding, this.basePadding, this.basePadding, this.basePadding + this.bottomPaddingExtra);
        } else {
            this.subtitleChildView.setPadding(this.basePadding, this.basePadding, this.basePadding, this.basePadding);
        }

    }

    @Override
    public final void onPlayerError(Exception exception) {
    }

    @Override
    public final void onConnect(AdPlayEvent event) {
    }

    @Override
    public final void onTracksUpdated(List mediaTracks) {
        PlayerController controller = this.playerHolder;
        // With text override enabled, the tracks go to a DelayedAudioFormatCheck posted on the
        // main handler; otherwise ControllerTask 1 is posted, as after every load.
        if (controller != null && controller.textOverrideEnabled) {
            this.mainHandler.post(new DelayedAudioFormatCheck(this, 6, mediaTracks));
        } else {
            this.mainHandler.post(new ControllerTask(this, 1));
        }

    }

    @Override
    public final void onAudioCapabilitiesChanged(AudioCapabilities capabilities) {
        // With no player the change is ignored. Otherwise the play state and position are read
        // before release, the view and Surface are kept, and the media is reloaded with the same
        // url, item and tracks, with type -1 so it is inferred again and with speed 1.0.
        if (this.playerHolder == null) return;
        boolean playWhenReady = this.playerHolder.player.getPlayWhenReady();
        long currentPosition = this.playerHolder.player.getCurrentPosition();
        String url = this.mediaUrl;
        this.releasePlayer(false);
        this.loadMedia(url, playWhenReady, currentPosition, -1, this.playlistItem, 1.0F, this.tracks, false);
    }

    public PlaybackController(Context context, LifecycleEventDispatcher dispatcher, JWPlayerView playerView, Handler mainHandler, PlayerConfigHolder config, ExoPlayerSettingImpl playerSettings, PlayerEventBus adEventBus, PlayerEventBus eventBus, VideoSurfaceManager videoSurfaceManager, PlayerEventLogger eventLogger, DownloadProvider downloadProvider) {
        this.context = context;
        this.playerView = playerView;
        this.mainHandler = mainHandler;
        this.config = config;
        this.playerSettings = playerSettings;
        this.eventBus = eventBus;
        this.videoSurfaceManager = videoSurfaceManager;
        this.eventLogger = eventLogger;
        // The receiver reports to this object. It is registered at once, before any lifecycle
        // event, and onPaused and onResumed toggle it after that.
        this.audioCapsReceiver = new AudioCapabilitiesReceiver(context, this);
        this.downloadProvider = downloadProvider;
        this.setReceiverRegistered(true);
        // Installs the shared manager as the JVM-wide default CookieHandler unless it is already
        // installed, so every instance uses one cookie store.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // The ad-play and lifecycle subscriptions last for the controller's whole life; only the
        // control-bar subscription follows each player.
        adEventBus.subscribe(AdEventType.AD_PLAY, this);
        dispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        dispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        dispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // Padding values are read once here and reused by createSubtitleView and onLayout.
        basePadding = context.getResources().getDimensionPixelOffset(R.dimen.cc_offset);
        bottomPaddingExtra = context.getResources().getDimensionPixelOffset(R.dimen.cc_offset_bottom_extra);

    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        VideoSurfaceManager surfaceManager = this.videoSurfaceManager;
        int width = videoSize.a;
        int height = videoSize.b;
        float aspectRatio;
        // A zero width or height gives an aspect ratio of 0 instead of dividing by zero; otherwise
        // the ratio is width times videoSize.d over height.
        if (height != 0 && width != 0) {
            aspectRatio = width * videoSize.d / height;
        } else {
            aspectRatio = 0.0F;
        }

        // A null stretching setting counts as uniform; an unrecognised string leaves mode at -1,
        // and nothing is posted.
        String stretching = ((PlayerConfigHolder) surfaceManager.config).playerConfig.stretching;
        if (stretching == null) {
            stretching = "uniform";
        }

        int mode = -1;
        switch (stretching) {
            case "uniform":
                mode = 0;
                break;
            case "fill":
                mode = 1;
                break;
            case "none":
                mode = 2;
                break;
            case "exactfit":
                mode = 3;
                break;
            default:
                break;
        }

        Handler handler = surfaceManager.handler;
        // uniform (0) and none (2) both post ResizeRunnable with 0, fill (1) posts it with 1, and
        // exactfit (3) posts FitRunnable instead; all of this runs on the surface manager's
        // handler.
        if (mode != 0) {
            if (mode == 1) {
                handler.post(new ResizeRunnable(surfaceManager, aspectRatio, 1));
                return;
            }

            if (mode != 2) {
                if (mode != 3) {
                    return;
                }

                handler.post(new FitRunnable(surfaceManager, 0));
                return;
            }
        }
        handler.post(new ResizeRunnable(surfaceManager, aspectRatio, 0));
    }

    // Builds a plain media item for the given uri with default clipping, live and metadata settings
    private static MediaItem buildUriMediaItem(Uri uri) {
        // The item carries only the uri, with no MIME type, stream keys or subtitles, plus default
        // clipping and request metadata.
        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(0);
        List streamKeys = Collections.emptyList();
        ImmutableList subtitles = ImmutableList.of();
        MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.d;
        Checks.checkState(drmBuilder.b == null || (UUID) drmBuilder.a != null);
        Object localDefaults = MediaItem.LocalConfiguration.i;
        MediaItem.DrmConfiguration drmConfiguration = (UUID) drmBuilder.a != null ? new MediaItem.DrmConfiguration(drmBuilder) : null;
        MediaItem.LocalConfiguration localConfiguration = new MediaItem.LocalConfiguration(uri, null, drmConfiguration, null, streamKeys, null, subtitles, null);
        Object itemDefaults = MediaItem.g;
        MediaItem.ClippingProperties clippingProperties = new MediaItem.ClippingProperties(clippingBuilder);
        // C.TIME_UNSET for the target, minimum and maximum live offsets, and C.RATE_UNSET for both
        // speed limits, leave live behaviour to the player's defaults.
        MediaItem.LiveConfiguration liveConfiguration = new MediaItem.LiveConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
                -3.4028235E38F, -3.4028235E38F);
        MediaMetadata mediaMetadata = MediaMetadata.I;
        return new MediaItem("", clippingProperties, localConfiguration, liveConfiguration, mediaMetadata, requestMetadata);
    }

    static {
        cookieManager = new CookieManager();
        // Accepts only cookies set by the server the request was sent to.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        active = false;
    }
}
