package app.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;

import analytics.AnalyticsCollector;
import analytics.AnalyticsEvent;
import binders.BindItem;
import binders.ViewBinder;
import binding.PlayerBinder;
import buffering.BufferListener;
import buffering.BufferNotifier;
import controller.PlayerController;
import app.controls.ControlsManager;
import crypto.TeaCipher;
import dispatch.ControllerHolder;
import drm.DrmSessionHandle;
import drm.SessionReference;
import drm.SessionTask;
import events.ActionKind;
import events.PlaybackEventType;
import forwarding.BufferEventForwarder;
import holders.PendingViewUpdate;
import app.content.util.MediaUtils;
import listeners.EventFlags;
import listeners.ListenerEntry;
import listeners.ListenerRegistry;
import mapping.AnalyticsJsonBuilder;
import app.stats.QualityJsonMapper;
import menu.MenuType;
import modules.ModuleLoader;
import modules.OptionalModule;
import payloads.AudioTrackEvent;
import app.pip.PipController;
import playback.SurfaceListener;
import playback.ViewPostHolder;
import app.playback.ExoPlayerAdapter;
import app.playback.Player;
import session.PlaybackSession;
import app.metadata.SourceBinding;
import stats.AnalyticsContext;
import tracks.TrackSelector;
import video.VideoSurfaceView;
import app.playback.AdBreakStateHandler;
import app.playback.AdPresenter;
import app.playback.MenuModel;
import viewmodels.PlaybackController;
import visibility.VisibilityToggle;
import web.WebPlayerLoader;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((IndexHolder) this.target).index = -1;
                return;
            case 1:
                ((RouteUpdater) this.target).update();
                return;
            case 2:
                ((ViewPostHolder) this.target).apply();
                return;
            case 3: {
                VideoSurfaceView surfaceView = (VideoSurfaceView) this.target;
                Surface surface = surfaceView.surface;
                if (surface != null) {
                    for (SurfaceListener surfaceListener : (CopyOnWriteArrayList<SurfaceListener>) surfaceView.surfaceListeners) {
                        surfaceListener.player.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceView.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                surfaceView.surfaceTexture = null;
                surfaceView.surface = null;
                return;
            }
            case 4:
                for (BufferListener bufferListener : (HashSet<BufferListener>) ((BufferNotifier) this.target).listeners) {
                    BufferEventForwarder forwarder = (BufferEventForwarder) bufferListener;
                    PlaybackEventType eventType = PlaybackEventType.BUFFER;
                    AudioTrackEvent audioTrackEvent = new AudioTrackEvent(forwarder.playerView.getPlayer());
                    forwarder.eventSink.dispatch(eventType, audioTrackEvent);
                }
                return;
            case 5: {
                AnalyticsCollector collector = (AnalyticsCollector) this.target;
                collector.sendEvent(collector.currentEventTime(), 1036, new AnalyticsEvent(7));
                ListenerRegistry registry = collector.listeners;
                CopyOnWriteArraySet holders = registry.holders;
                for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) holders) {
                    entry.released = true;
                    if (entry.needsFinishEvent) {
                        EventFlags flags = entry.flagsBuilder.build();
                        registry.finishedEvent.invoke(entry.listener, flags);
                    }
                }
                holders.clear();
                registry.released = true;
                return;
            }
            case 6: {
                SessionReference reference = (SessionReference) this.target;
                if (!reference.released) {
                    DrmSessionHandle sessionHandle = reference.session;
                    if (sessionHandle != null) {
                        sessionHandle.release(reference.eventDispatcher);
                    }
                    reference.manager.references.remove(reference);
                    reference.released = true;
                    return;
                }
                return;
            }
            case 7:
                ((SessionTask) this.target).complete(null);
                return;
            case 8:
                ((CarouselLayoutManager) this.target).w0();
                return;
            case 9:
                ((ExoPlayerAdapter) this.target).play();
                return;
            case 10: {
                PipController pipController = ((PlayerController) this.target).fullscreenState;
                MenuType menuType = MenuType.CENTER_CONTROLS;
                ControlsManager controlsManager = pipController.uiState;
                boolean containsKey = controlsManager.menuModels.containsKey(menuType);
                HashMap models = controlsManager.menuModels;
                pipController.playerController = (PlaybackController) (containsKey ? (MenuModel) models.get(menuType) : null);
                MenuType menuType2 = MenuType.ADS_CONTROL;
                pipController.pipSession = (AdPresenter) (models.containsKey(menuType2) ? (MenuModel) models.get(menuType2) : null);
                MenuType menuType3 = MenuType.PLAYER_CONTROLS_CONTAINER;
                pipController.pipStateHolder = (AdBreakStateHandler) (models.containsKey(menuType3) ? (MenuModel) models.get(menuType3) : null);
                ActionKind adBreakEnd = ActionKind.AD_BREAK_END;
                ActionKind adBreakStart = ActionKind.AD_BREAK_START;
                PlaybackEventType pauseEvent = PlaybackEventType.PAUSE;
                PlaybackEventType playEvent = PlaybackEventType.PLAY;
                ControllerHolder controllerHolder = pipController.configStore;
                controllerHolder.removeListener(playEvent, pipController);
                controllerHolder.removeListener(pauseEvent, pipController);
                ControllerHolder adEventStore = pipController.adEventStore;
                adEventStore.removeListener(adBreakStart, pipController);
                adEventStore.removeListener(adBreakEnd, pipController);
                Context context = pipController.activity;
                if (context != null) {
                    pipController.getClass();
                    context.unregisterReceiver(pipController.receiver);
                }
                pipController.activity = null;
                pipController.pipCallback = null;
                pipController.getClass();
                pipController.refreshPipEnabled();
                if (Build.VERSION.SDK_INT < 26 || !pipController.isPipSupported()) {
                    pipController.errorReporter.reportError(309101, "Error Code: 309101 Picture in picture is not supported");
                    return;
                }
                return;
            }
            case 11: {
                WebPlayerLoader loader = (WebPlayerLoader) this.target;
                Context context2 = (Context) loader.context;
                InputStream inputStream = null;
                List<String> manifestLines;
                try {
                    inputStream = context2.getAssets().open("jwplayer/manifest");
                    manifestLines = MediaUtils.readLines(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    manifestLines = new ArrayList<>();
                } finally {
                    MediaUtils.closeQuietly(inputStream);
                }
                ArrayList<String> entries = new ArrayList<>();
                for (String line : manifestLines) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        entries.add(line);
                    }
                }
                ArrayList<String> fileNames = new ArrayList<>();
                for (String entry : entries) {
                    fileNames.add(entry.substring(entry.lastIndexOf("/") + 1));
                }
                TrackSelector trackSelector = (TrackSelector) loader.trackSelector;
                trackSelector.getClass();
                String license = context2.getSharedPreferences("jw-prefs", 0).getString("jw-license", "");
                if (TextUtils.isEmpty(license)) {
                    license = "";
                }
                String html;
                inputStream = null;
                try {
                    inputStream = context2.getAssets().open("jwplayer/jwplayer_container_debug.html");
                    html = MediaUtils.readStreamToString(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    html = "";
                } finally {
                    MediaUtils.closeQuietly(inputStream);
                }
                ArrayList<String> scripts = new ArrayList<>();
                scripts.add("mobile_workarounds.js");
                scripts.add("jwplayer.js");
                scripts.add("jwplayer.core.js");
                scripts.add("vast.js");
                scripts.add("jwpsrv.js");
                scripts.add("html5_provider_mobile.js");
                scripts.add("native_provider_pool.js");
                scripts.add("native-playlistItem-callback.js");
                scripts.add("related-sdk.js");
                scripts.add("skippable-ad-vmap-extension.js");
                OptionalModule imaModule = OptionalModule.IMA;
                if (!imaModule.available) {
                    imaModule.available = ModuleLoader.classExists("com.jwplayer.modules.ImaModuleIndicator");
                }
                if (imaModule.available) {
                    scripts.add("dai-plugin-sdk.js");
                    scripts.add("ima-plugin-sdk.js");
                }
                OptionalModule castModule = OptionalModule.CHROMECAST;
                if (!castModule.available) {
                    castModule.available = ModuleLoader.classExists("com.jwplayer.modules.ChromecastModuleIndicator");
                }
                if (castModule.available) {
                    scripts.add("casting-provider-sdk.js");
                    scripts.add("casting-plugin-sdk.js");
                }
                for (String fileName : fileNames) {
                    if (scripts.contains(fileName)) {
                        html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + fileName + "\"></script></head>");
                    }
                }
                StringBuilder sb = new StringBuilder("<script>jwplayer.key='");
                ((QualityJsonMapper) loader.keyMapper).getClass();
                String decodedKey = "";
                try {
                    try {
                        byte[] decrypted = TeaCipher.decrypt(Base64.decode(license, 2));
                        if (decrypted != null) {
                            decodedKey = new String(decrypted, "UTF-8").replaceAll("\u0000+$", "");
                        } else {
                            decodedKey = null;
                        }
                    } catch (UnsupportedEncodingException e) {
                        decodedKey = null;
                    }
                } catch (IllegalArgumentException e) {
                    // a malformed stored license leaves the key empty
                }
                byte[] keyBytes;
                try {
                    keyBytes = decodedKey.getBytes("UTF-8");
                    byte[] cipherKey = "REPLACE_WITH_KEY".getBytes("UTF-8");
                    if (keyBytes.length != 0) {
                        int[] data = TeaCipher.toIntArray(keyBytes);
                        int[] keyWords = TeaCipher.toIntArray(TeaCipher.fixKey(cipherKey));
                        if (data.length != 0) {
                            if (data.length <= 1) {
                                data = new int[]{data[0], 0};
                            }
                            // XXTEA block encryption of the license key
                            int length = data.length;
                            int last = data[length - 1];
                            int rounds = (52 / length) + 6;
                            int sum = 0;
                            while (true) {
                                int remaining = rounds - 1;
                                if (rounds <= 0) {
                                    break;
                                }
                                sum -= 1640531527;
                                int keyMix = (sum >>> 2) & 3;
                                for (int index = 0; index < length; index++) {
                                    int next = data[(index + 1) % length];
                                    last = data[index] + ((((last >>> 5) ^ (next << 2)) + ((next >>> 3) ^ (last << 4)))
                                            ^ ((sum ^ next) + (keyWords[(index & 3) ^ keyMix] ^ last)));
                                    data[index] = last;
                                }
                                rounds = remaining;
                            }
                        }
                        keyBytes = TeaCipher.toByteArray(data);
                    }
                } catch (UnsupportedEncodingException e) {
                    keyBytes = null;
                }
                String withKey = html.replace("</head>", sb.append(keyBytes == null ? null : Base64.encodeToString(keyBytes, 2)).append("';</script></head>").toString());
                ((AnalyticsJsonBuilder) loader.analyticsMapper).getClass();
                String page = withKey.replace("</head>", "<script>analyticsValues=" + AnalyticsJsonBuilder.toJson((AnalyticsContext) loader.analyticsSource).toString() + ";</script></head>");
                ((WebView) loader.webView).loadDataWithBaseURL("https://intercept.jw/assets/jwplayer/jwplayer_container_debug.html", page, "text/html", "UTF-8", "about:blank");
                return;
            }
            case 12: {
                PlayerBinder playerBinder = (PlayerBinder) this.target;
                for (SourceBinding sourceBinding : (CopyOnWriteArraySet<SourceBinding>) playerBinder.bindings) {
                    Player player = playerBinder.player;
                    Player previousPlayer = sourceBinding.player;
                    if (previousPlayer != null) {
                        ((PlaybackSession) previousPlayer.session()).removeAnalyticsListener();
                    }
                    sourceBinding.player = player;
                    ((PlaybackSession) player.session()).addAnalyticsListener();
                }
                return;
            }
            case 13:
                ((VisibilityToggle) this.target).setVisible(false);
                return;
            default: {
                PendingViewUpdate update = (PendingViewUpdate) this.target;
                ViewBinder viewBinder = (ViewBinder) update.binder;
                if (viewBinder != null) {
                    View view = (View) update.view;
                    viewBinder.bind((BindItem) update.item, view, true);
                    return;
                }
                return;
            }
        }
    }
}
