/*
 * Builds the player's UI controllers, one per MenuType, wiring each to the event dispatchers held
 * by a CommandHolder, to the shared ControlBarVisibility and to the other sources passed to the
 * constructor. The constructor stores its dependencies and then builds the controllers directly
 * when already on the main looper; otherwise it posts a HideMessageTask to the handler instead of
 * building. initControls fills the controllers map in dependency order, because several
 * controllers take earlier ones as constructor arguments. setPlayer later walks that map and hands
 * a PlayerInstance to each controller whose menu type is not excluded.
 */
package app.controls;

import app.jsonevents.CommandHolder;
import app.library.MultiHandler;
import app.billing.callbacks.LoadingDialogHelper;
import app.actions.ControlBarAction;
import app.handlers.CenterControlsAction;
import app.tasks.HideMessageTask;

import app.playback.AdBreakStateHandler;
import app.playback.AdBreakVisibilityHandler;
import app.playback.AdPlaybackController;
import app.playback.AdPresenter;
import app.playback.AudioTracksMenu;
import app.playback.CaptionsMenu;
import app.playback.CastingMenu;
import app.playback.ControlsHidePresenter;
import app.playback.ErrorStateHandler;
import app.playback.MetadataState;
import app.playback.NextUpPresenter;
import app.playback.NextUpTracker;
import app.playback.PlaybackController;
import app.playback.PlaybackRateMenu;
import app.playback.PlaybackViewModel;
import app.playback.PlayerController;
import app.playback.PlayerStateHandler;
import app.playback.QualityPresenter;

import app.startup.StartupInitializer;

import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;

import app.ui.core.TaggedHolder;

import app.view.ViewHost;
import app.pip.PipBroadcastReceiver;
import app.pip.PipController;
import app.chapters.ChapterSource;
import app.quality.QualitySource;
import app.sources.AdSource;
import app.sources.AudioTrackSource;
import app.sources.CaptionTrackSource;
import app.sources.PlayerProviders;
import app.settings.PlaybackSettings;
import app.cast.MediaControllerWrapper;
import app.menus.ExcludedMenus;
import app.player.PlayerInstance;

import com.google.android.gms.internal.measurement.K1_2;

import player.related.RelatedPlaylistController;

import app.menutypes.MenuType;

import androidx.media3.common.y_2;
import androidx.mediarouter.media.MediaRouter;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public final class ControlsManager {
    public final AdSource adSource;
    /**
     * Shared visibility controller passed into most of the controllers built below;
     * AdBreakVisibilityHandler, PlaybackController and PlayerStateHandler each receive it twice.
     */
    public final ControlBarVisibility controlBar;
    /**
     * Raw map from MenuType to the controller built for it. Only initControls fills it, putting
     * each of its seventeen keys once; a repeated put would replace the earlier controller.
     */
    public final HashMap controllers = new HashMap();
    /**
     * Passed only to the CastingMenu.
     */
    public final com.longtailvideo.jwplayer.f.b_2 scriptingBridge;
    /**
     * Holder of the per-event dispatchers; initControls reads its fields to subscribe each
     * controller.
     */
    public final CommandHolder commands;
    public final QualitySource qualitySource;
    public final com.jwplayer.c.e_2 providers;
    public final EventDispatcher dispatcher;
    public final MediaControllerWrapper mediaControllerWrapper;
    /**
     * Handed to NextUpTracker as its config source, and to PlaybackController and NextUpPresenter
     * as a constructor argument.
     */
    public final K1_2 controlsController;
    public final PlaybackSettings playbackSettings;
    public final PipController pipSource;
    public final Handler handler;
    /**
     * List owned by the caller; initControls appends the PlayerStateHandler to it, so the caller
     * can reach that controller too.
     */
    public final ArrayList sharedControllers;
    /**
     * Only the AdPresenter receives this.
     */
    public final y_2 mediaCache;
    public final ChapterSource chapterSource;
    public final TaggedHolder taggedHolder;
    public final CaptionTrackSource trackSource;
    public final AudioTrackSource audioSource;
    public final RelatedPlaylistController relatedPlaylist;
    public final ViewHost viewHost;
    public final StartupInitializer startup;
    public final MediaRouter mediaRouter;

    public ControlsManager(StartupInitializer startupInitializer, ViewHost viewHost, CommandHolder commandHolder, PipController pipController, PlayerProviders playerProviders, Handler handler, ControlBarVisibility controlBarVisibility, ArrayList arrayList, PlaybackSettings playbackSettings, MediaRouter mediaRouter, MediaControllerWrapper mediaControllerWrapper, EventDispatcher eventDispatcher, ChapterSource chapterSource, K1_2 controlsController, QualitySource qualitySource, AudioTrackSource audioSource, TaggedHolder taggedHolder, CaptionTrackSource trackSource, RelatedPlaylistController relatedPlaylistController, y_2 mediaCache, AdSource adSource, com.longtailvideo.jwplayer.f.b_2 scriptingBridge) {
        // Every field must be assigned before initControls runs, because it reads nearly all of
        // them.
        this.startup = startupInitializer;
        this.viewHost = viewHost;
        this.commands = commandHolder;
        this.pipSource = pipController;
        this.providers = playerProviders;
        this.controlsController = controlsController;
        this.handler = handler;
        this.controlBar = controlBarVisibility;
        this.sharedControllers = arrayList;
        this.mediaControllerWrapper = mediaControllerWrapper;
        this.dispatcher = eventDispatcher;
        this.chapterSource = chapterSource;
        this.qualitySource = qualitySource;
        this.audioSource = audioSource;
        this.taggedHolder = taggedHolder;
        this.trackSource = trackSource;
        this.relatedPlaylist = relatedPlaylistController;
        this.playbackSettings = playbackSettings;
        this.mediaRouter = mediaRouter;
        this.mediaCache = mediaCache;
        this.adSource = adSource;
        this.scriptingBridge = scriptingBridge;
        // Controls are built on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.initControls();
            return;
        }
        // Off the main thread nothing is built here, and the controllers map stays empty until
        // initControls runs, so a setPlayer call made before then attaches nothing.
        handler.post(new HideMessageTask(this, 15));
    }

    /**
     * The constructor calls this directly only on the main looper. Each controller is created,
     * given any extra dispatchers and state holders through public fields right after
     * construction, and registered under its MenuType.
     */
    public final void initControls() {
        CommandHolder commandHolder = this.commands;
        EventDispatcher eventDispatcher = commandHolder.prevAction;
        EventDispatcher2 eventDispatcher2 = commandHolder.playlistAction;
        TaggedHolder taggedHolder = this.taggedHolder;
        EventDispatcher eventDispatcher4 = commandHolder.pauseAction;
        EventDispatcher eventDispatcher5 = commandHolder.playAction;
        // Container controller built from the prev, pause, play and playlist dispatchers plus the
        // tagged holder.
        AdBreakStateHandler adBreakStateHandler = new AdBreakStateHandler(eventDispatcher, taggedHolder, eventDispatcher4, eventDispatcher5, eventDispatcher2);
        MenuType menuType = MenuType.PLAYER_CONTROLS_CONTAINER;
        this.controllers.put(menuType, adBreakStateHandler);
        EventDispatcher eventDispatcher6 = this.commands.prevAction;
        // Built early because its playerRef is read back below for ControlsHidePresenter. Duration
        // and position start at -1.0, the item list starts empty and both ad and next-up flags
        // start false.
        NextUpTracker nextUpTracker = new NextUpTracker(eventDispatcher6);
        nextUpTracker.playlistItems = new ArrayList<>();
        nextUpTracker.duration = -1.0d;
        nextUpTracker.position = -1.0d;
        nextUpTracker.adPlaying = false;
        nextUpTracker.isNextUpList = false;
        CommandHolder commandHolder2 = this.commands;
        nextUpTracker.eventBus = commandHolder2.pauseAction;
        // The remaining dispatchers, config source, related-playlist controller and providers are
        // set as public fields instead of through the constructor.
        nextUpTracker.timeSource = commandHolder2.loadAction;
        nextUpTracker.seekSource = commandHolder2.captionAction;
        nextUpTracker.adBreakSource = commandHolder2.playAction;
        nextUpTracker.configSource = this.controlsController;
        nextUpTracker.trackerRef = this.relatedPlaylist;
        nextUpTracker.playerRef = this.providers;
        nextUpTracker.nextUpTitle = new androidx.lifecycle.y_2();
        nextUpTracker.titleState = new androidx.lifecycle.y_2();
        nextUpTracker.remainingState = new androidx.lifecycle.y_2();
        nextUpTracker.errorSource = this.commands.playlistAction;
        this.controllers.put(MenuType.NEXT_UP, nextUpTracker);
        // Reads the providers back through nextUpTracker.playerRef, so this line must stay after
        // that field is assigned.
        com.jwplayer.c.e_2 providerSet = nextUpTracker.playerRef;
        ControlBarVisibility controlBarVisibility = this.controlBar;
        ControlsHidePresenter controlsHidePresenter = new ControlsHidePresenter(providerSet, controlBarVisibility, eventDispatcher6);
        this.controllers.put(MenuType.SIDE_SEEK, controlsHidePresenter);
        PipController pipController = this.pipSource;
        PipBroadcastReceiver pipBroadcastReceiver = pipController.receiver;
        ControlBarVisibility controlBarVisibility2 = this.controlBar;
        // ControlBarVisibility fills two constructor slots here, and the PiP broadcast receiver
        // comes from the PiP controller.
        AdBreakVisibilityHandler adBreakVisibilityHandler = new AdBreakVisibilityHandler(this.commands.prevAction, controlBarVisibility2, this.viewHost, controlBarVisibility2, pipBroadcastReceiver);
        CommandHolder commandHolder3 = this.commands;
        adBreakVisibilityHandler.playEvents = commandHolder3.playAction;
        // The visibility state starts at false.
        adBreakVisibilityHandler.visibleState = new androidx.lifecycle.y_2(Boolean.FALSE);
        this.controllers.put(MenuType.LOGO_VIEW, adBreakVisibilityHandler);
        // Shares the prev dispatcher used by most controllers and gets fresh holders for the error
        // message and code.
        ErrorStateHandler errorStateHandler = new ErrorStateHandler(eventDispatcher6);
        errorStateHandler.playlistEvents = commandHolder3.playlistAction;
        CommandHolder commandHolder4 = this.commands;
        errorStateHandler.pauseEvents = commandHolder4.pauseAction;
        errorStateHandler.qualityEvents = commandHolder4.qualityAction;
        errorStateHandler.errorMessage = new androidx.lifecycle.y_2();
        errorStateHandler.errorCode = new androidx.lifecycle.y_2();
        this.controllers.put(MenuType.ERROR, errorStateHandler);
        // Overlay state starts inactive with fresh holders for title, description, image and their
        // visibility, and subscribes through six more dispatchers besides the one passed to its
        // constructor, plus the PiP controller.
        MetadataState overlayViewModel = new MetadataState(eventDispatcher6);
        overlayViewModel.active = false;
        overlayViewModel.titleState = new androidx.lifecycle.y_2();
        overlayViewModel.descriptionState = new androidx.lifecycle.y_2();
        overlayViewModel.imageState = new androidx.lifecycle.y_2();
        overlayViewModel.titleVisible = new androidx.lifecycle.y_2();
        overlayViewModel.descriptionVisible = new androidx.lifecycle.y_2();
        overlayViewModel.playlistEvents = this.commands.playlistAction;
        overlayViewModel.pauseEvents = this.commands.pauseAction;
        overlayViewModel.playEvents = this.commands.playAction;
        overlayViewModel.qualityEvents = this.commands.qualityAction;
        overlayViewModel.muteEvents = this.commands.muteAction;
        overlayViewModel.fullscreenEvents = this.commands.fullscreenAction;
        overlayViewModel.pipController = this.pipSource;
        this.controllers.put(MenuType.OVERLAY, overlayViewModel);
        // Callback built around this manager and handed to PlaybackController as its last
        // argument.
        CenterControlsAction centerControlsAction = new CenterControlsAction(this, 26);
        // Kept in a local because the settings, playlist and casting controller lists below reuse
        // it.
        PlaybackController playbackViewModel = new PlaybackController(this.viewHost, this.pipSource, this.providers, this.controlsController, this.commands.qualityAction, this.commands.prevAction, this.commands.playlistAction, this.commands.pauseAction, this.commands.loadAction, this.commands.playAction, this.commands.muteAction, this.commands.fullscreenAction, this.controlBar, this.controlBar, this.pipSource.receiver, centerControlsAction);
        this.controllers.put(MenuType.CENTER_CONTROLS, playbackViewModel);
        new ArrayList().add(nextUpTracker);
        // The three submenu controllers and the playback-rate menu are built before the settings
        // menu, which receives all four as arguments.
        CaptionsMenu captionsMenu = new CaptionsMenu(this.commands.prevAction, MenuType.SETTINGS_CAPTIONS_SUBMENU, this.controlBar);
        captionsMenu.nextEvents = this.commands.nextAction;
        captionsMenu.pauseEvents = this.commands.pauseAction;
        captionsMenu.captionTracks = this.trackSource;
        this.controllers.put(MenuType.SETTINGS_CAPTIONS_SUBMENU, captionsMenu);
        Object companion = QualityPresenter.Companion;
        QualityPresenter qualityPresenter = new QualityPresenter(this.commands.prevAction, MenuType.SETTINGS_QUALITY_SUBMENU, this.controlBar);
        qualityPresenter.autoLabel = "Auto";
        qualityPresenter.uiContext = this.startup;
        qualityPresenter.levelEvents = this.commands.volumeAction;
        qualityPresenter.playlistEvents = this.commands.pauseAction;
        qualityPresenter.qualitySelector = this.qualitySource;
        qualityPresenter.labelText = new androidx.lifecycle.y_2();
        this.controllers.put(MenuType.SETTINGS_QUALITY_SUBMENU, qualityPresenter);
        AudioTracksMenu audioTracksMenu = new AudioTracksMenu(this.commands.prevAction, MenuType.SETTINGS_AUDIOTRACKS_SUBMENU, this.controlBar);
        audioTracksMenu.tracksState = new androidx.lifecycle.y_2();
        audioTracksMenu.seekEvents = this.commands.seekAction;
        audioTracksMenu.pauseEvents = this.commands.pauseAction;
        audioTracksMenu.audioTracks = this.audioSource;
        this.controllers.put(MenuType.SETTINGS_AUDIOTRACKS_SUBMENU, audioTracksMenu);
        PlaybackRateMenu settingsPlaybackViewModel = new PlaybackRateMenu(this.pipSource, this.providers, this.commands.playlistAction, this.commands.pauseAction, this.commands.loadAction, this.commands.prevAction, this.controlBar);
        this.controllers.put(MenuType.SETTINGS_PLAYBACK_SUBMENU, settingsPlaybackViewModel);
        // The settings menu's controller list holds only the center PlaybackController.
        ArrayList<PlayerController> settingsControllers = new ArrayList<>();
        settingsControllers.add(playbackViewModel);
        PlaybackViewModel settingsMenuViewModel = new PlaybackViewModel(this.commands.prevAction, this.commands.pauseAction, this.commands.muteAction, qualityPresenter, captionsMenu, audioTracksMenu, settingsPlaybackViewModel, this.handler, this.providers, this.pipSource.receiver, settingsControllers, this.controlBar);
        this.controllers.put(MenuType.SETTINGS_MENU, settingsMenuViewModel);
        // MultiHandler, ControlBarAction and LoadingDialogHelper are each built around this
        // manager and passed only to PlayerStateHandler.
        MultiHandler multiHandler = new MultiHandler(this, 27);
        ControlBarAction controlBarAction = new ControlBarAction(this, 12);
        // The chapters controller reads the chapter source, the playback settings and the
        // providers.
        AdPlaybackController chaptersViewModel = new AdPlaybackController(this.commands.prevAction, this.commands.muteAction, this.chapterSource, this.playbackSettings, this.providers);
        LoadingDialogHelper loadingDialogHelper = new LoadingDialogHelper(this, 23);
        this.controllers.put(MenuType.CHAPTERS, chaptersViewModel);
        // Depends on the settings menu built above and on most of the dispatchers; it is the only
        // controller placed in both the map and sharedControllers.
        PlayerStateHandler playerStateHandler = new PlayerStateHandler(this.handler, this.viewHost, this.pipSource, this.providers, this.relatedPlaylist, this.commands.qualityAction, this.commands.playlistAction, this.commands.pauseAction, this.commands.adAction, this.commands.muteAction, this.commands.loadAction, this.commands.nextAction, this.commands.stopAction, this.commands.prevAction, this.taggedHolder, this.commands.playAction, controlBarAction, multiHandler, settingsMenuViewModel, this.controlBar, this.controlBar, this.playbackSettings, this.dispatcher, this.pipSource.receiver, loadingDialogHelper, this.trackSource);
        this.sharedControllers.add(playerStateHandler);
        this.controllers.put(MenuType.CONTROLBAR, playerStateHandler);
        // NextUpPresenter's list holds the PlayerStateHandler, the center PlaybackController and
        // the NextUpTracker, in that order.
        ArrayList<PlayerController> playlistControllers = new ArrayList<>();
        playlistControllers.add(playerStateHandler);
        playlistControllers.add(playbackViewModel);
        playlistControllers.add(nextUpTracker);
        NextUpPresenter next_up = new NextUpPresenter(this.startup, this.commands.prevAction, this.commands.pauseAction, this.commands.captionAction, this.commands.playlistAction, this.commands.muteAction, this.pipSource, this.controlsController, this.pipSource.receiver, playlistControllers, this.relatedPlaylist, this.providers);
        this.controllers.put(MenuType.PLAYLIST, next_up);
        // The casting menu's list holds the PlayerStateHandler and the center PlaybackController.
        ArrayList<PlayerController> castingControllers = new ArrayList<>();
        castingControllers.add(playerStateHandler);
        castingControllers.add(playbackViewModel);
        CastingMenu castingMenu = new CastingMenu(this.commands.prevAction, this.providers, this.pipSource.receiver, castingControllers, this.controlBar, this.mediaRouter, this.mediaControllerWrapper, this.commands.playlistAction, this.scriptingBridge);
        this.controllers.put(MenuType.CASTING_MENU, castingMenu);
        // The AdPresenter starts with empty texts, zero times and index, unpaused, not fullscreen,
        // not skippable, not loading and with controls enabled; only adLabel is read from a string
        // resource through the startup context.
        AdPresenter ad_presenter = new AdPresenter(this.commands.prevAction);
        ad_presenter.pipController = this.pipSource;
        ad_presenter.controlBarVisibility = this.controlBar;
        ad_presenter.adState = new androidx.lifecycle.y_2();
        ad_presenter.adMessage = new androidx.lifecycle.y_2("");
        ad_presenter.adLabel = new androidx.lifecycle.y_2(this.startup.context.getString(2132017506));
        ad_presenter.adTitle = new androidx.lifecycle.y_2("");
        ad_presenter.adDescription = new androidx.lifecycle.y_2("");
        ad_presenter.adDuration = new androidx.lifecycle.y_2(0.0d);
        ad_presenter.adPosition = new androidx.lifecycle.y_2(0.0d);
        ad_presenter.skippable = new androidx.lifecycle.y_2(Boolean.FALSE);
        ad_presenter.paused = new androidx.lifecycle.y_2(Boolean.FALSE);
        ad_presenter.fullscreen = new androidx.lifecycle.y_2(Boolean.FALSE);
        ad_presenter.podIndex = new androidx.lifecycle.y_2(0);
        ad_presenter.podCountText = new androidx.lifecycle.y_2("");
        ad_presenter.remainingText = new androidx.lifecycle.y_2("");
        ad_presenter.skipText = new androidx.lifecycle.y_2("");
        ad_presenter.controlsEnabled = new androidx.lifecycle.y_2(true);
        ad_presenter.loading = new androidx.lifecycle.y_2(false);
        ad_presenter.clickThroughUrl = new androidx.lifecycle.y_2("");
        ad_presenter.skipOffset = new androidx.lifecycle.y_2(0.0d);
        ad_presenter.elapsedTime = new androidx.lifecycle.y_2(0.0d);
        ad_presenter.startupContext = this.startup;
        ad_presenter.playEvents = this.commands.playAction;
        ad_presenter.muteEvents = this.commands.muteAction;
        ad_presenter.prevEvents = this.commands.prevAction;
        ad_presenter.mediaCache = this.mediaCache;
        ad_presenter.adSource = this.adSource;
        this.controllers.put(MenuType.ADS_CONTROL, ad_presenter);
    }

    /**
     * Walks MenuType in declaration order, skipping ExcludedMenus.TYPES and any type with no
     * stored controller. Each remaining value is cast to PlayerController, so a stored controller
     * that is not one throws ClassCastException here.
     */
    public final void setPlayer(PlayerInstance player) {
        MenuType[] menuTypeArr = MenuType.values();
        for (MenuType menuType : menuTypeArr) {
            if (ExcludedMenus.TYPES.contains(menuType)) {
                continue;
            }
            PlayerController playerController = (PlayerController) controllers.get(menuType);
            // Null means initControls built no controller for that type or has not run yet.
            if (playerController != null) {
                playerController.attachPlayer(player);
            }
        }
    }
}
