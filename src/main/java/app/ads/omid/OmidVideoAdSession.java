/*
 * Reports video ad playback to an OM SDK measurement session. The constructor subscribes this
 * object to the ad, volume, fullscreen and setup event buses and loads the measurement script.
 * onSetup resets all state and reads mute, autostart and measurement settings from the player
 * config. onNote then builds a session with the ad's verification scripts and publishes its loaded
 * event. The other handlers turn pause, resume, progress quartiles, volume, mute, fullscreen,
 * click and completion into bridge messages on that session. They act only when canSendEvents
 * holds, and until sessionReady is set they queue actions that onNote runs right after the loaded
 * event.
 */
package app.ads.omid;

import events.AdCreativeEvent;
import events.AdLoadedEvent;
import events.AdProgressEvent;
import events.AdRequestEvent;
import events.AdStartedEvent;
import events.BindEvent;
import events.ConnectEvent;
import events.EventHandler;
import events.ExitEvent;
import events.FullscreenEvent;
import events.PrintEvent;

import app.events2.BindListener;
import app.events2.ConnectListener;
import app.events2.ExitListener;
import app.events2.FilterListener;
import app.events2.ModeListener;
import app.events2.NoteListener;
import app.events2.PlayListener;
import app.events2.PrintListener;
import app.events2.ValueListener;

import config.PlayerConfig;
import lifecycle.DestroyObserver;
import lifecycle.LifecycleEvent;
import app.messaging.DelayedAudioFormatCheck;
import positions.AdPositions;
import scripts.OmidScriptLoader;
import serialization.AdvertisingConfig;
import serialization.ClientAdvertisingConfig;
import app.serialization.ConnectivityWorker;
import app.serialization.VerificationResource;
import setup.SetupEvent;
import setup.SetupListener;
import app.switchmap.EventDispatcher;

import eventtypes.ActionKind;
import eventtypes.FullscreenEventType;
import eventtypes.QualityKind;
import eventtypes.SetupEventType;

import flags.FlagValues;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.C0_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.FriendlyAdObstructions;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class OmidVideoAdSession implements SetupListener, DestroyObserver, ModeListener,
    NoteListener,
    BindListener,
    ConnectListener,
    FilterListener,
    PlayListener,
    ValueListener,
    ExitListener,
    PrintListener,
    EventHandler {
    public final FriendlyAdObstructions friendlyObstructions;
    /**
     * Built once in the constructor from a fixed name and an "android-" version string, and reused
     * in the context of every session onNote creates.
     */
    public final com.iab.omid.library.jwplayer.b.j_2 partner;
    /**
     * Deferred actions collected while sessionReady is false. onNote runs them in insertion order
     * after the loaded event and then clears the list; resetState also clears it, so queued work
     * never outlives a setup.
     */
    public final ArticleRepository pendingActions;
    public Context context;
    public View adView;
    public EventDispatcher adEventBus;
    public EventDispatcher volumeEventBus;
    public EventDispatcher stateEventBus;
    public EventDispatcher setupEventBus;
    public PlayerController errorListener;
    /**
     * Script text read from the app resources. It stays null when loading throws; null or empty
     * both make canSendEvents false and make errorOwner 3.
     */
    public String omSdkScript;
    /**
     * Measurement settings taken from the player config in onSetup. They remain null unless the
     * advertising config has clientType 1; while null, no events are sent.
     */
    public ConnectivityWorker adSettings;
    /**
     * Created in onNote together with adEvents and mediaEvents; resetState clears all three.
     */
    public com.iab.omid.library.jwplayer.b.m_2 adSession;
    public com.iab.omid.library.jwplayer.b.a_2 adEvents;
    public com.iab.omid.library.jwplayer.b.a.b_2 mediaEvents;
    /**
     * Highest quartile step reported for the current ad, using onPlay's 1 to 5 mapping. It returns
     * to 1 whenever a session ends or state is reset.
     */
    public int lastQuartile = 1;
    /**
     * Player volume as a fraction from 0 to 1, converted from a percentage in onPrint. It is kept
     * apart from muted so that unmuting can restore the last level.
     */
    public float volume = 1F;
    public boolean muted = false;
    /**
     * True only when the latest onNote event carried at least one verification resource. It is the
     * first condition checked by canSendEvents.
     */
    public boolean hasVerificationScripts = false;
    /**
     * Code passed as the first argument when an ad's tracking URLs are reported without measuring.
     * It is 3 when the script is missing or failed to load, and 1 otherwise.
     */
    public int errorOwner = 1;
    public boolean autoPlay = false;
    /**
     * Set by onNote and onPlay, and cleared by onFilter, onMode and resetState. The volume, mute
     * and fullscreen handlers ignore events while it is false.
     */
    public boolean sessionStarted = false;
    /**
     * True only after the loaded event has been published and the queued actions have run. While
     * it is false, handlers queue their work instead of sending it.
     */
    public boolean sessionReady = false;

    public OmidVideoAdSession(View view, String version, Context context, EventDispatcher adEventBus, EventDispatcher volumeEventBus,
                              EventDispatcher stateEventBus, EventDispatcher setupEventBus, PlayerController errorListener,
                              LifecycleEventDispatcher lifecycleDispatcher, ArticleRepository pendingActions, com.facebook.o_2 friendlyObstructions) {
        this.adView = view;
        this.context = context;
        this.adEventBus = adEventBus;
        this.friendlyObstructions = friendlyObstructions;
        // Registers the same instance under every key; release removes exactly these keys again.
        this.adEventBus.addListener(ActionKind.AD_PLAY, this);
        this.adEventBus.addListener(ActionKind.AD_PAUSE, this);
        this.adEventBus.addListener(ActionKind.AD_CLICK, this);
        this.adEventBus.addListener(ActionKind.AD_IMPRESSION, this);
        this.adEventBus.addListener(ActionKind.AD_TIME, this);
        this.adEventBus.addListener(ActionKind.AD_COMPLETE, this);
        this.volumeEventBus = volumeEventBus;
        this.volumeEventBus.addListener(QualityKind.VOLUME, this);
        this.volumeEventBus.addListener(QualityKind.MUTE, this);
        this.stateEventBus = stateEventBus;
        this.stateEventBus.addListener(FullscreenEventType.FULLSCREEN, this);
        this.setupEventBus = setupEventBus;
        this.setupEventBus.addListener(SetupEventType.SETUP, this);
        this.errorListener = errorListener;
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        this.pendingActions = pendingActions;

        // A failure here leaves omSdkScript null and errorOwner at 3. Ads started in that state
        // report their tracking URLs instead of being measured, and onSetup retries the load.
        try {
            this.omSdkScript = OmidScriptLoader.load(this.context.getResources());
        } catch (Exception e) {
            e.printStackTrace();
            this.errorOwner = 3;
        }

        com.iab.omid.library.jwplayer.a_2.a(this.context);
        // Prefixes the player version, so "abc" becomes "android-abc". String.valueOf turns a null
        // version into the text "null".
        String versionName = "android-".concat(String.valueOf(version));
        if (TextUtils.isEmpty("Jwplayer")) {
            throw new IllegalArgumentException("Name is null or empty");
        } else if (TextUtils.isEmpty(versionName)) {
            throw new IllegalArgumentException("Version is null or empty");
        } else {
            this.partner = new com.iab.omid.library.jwplayer.b.j_2("Jwplayer", versionName);
        }
    }

    @Override
    public final void onExit(ExitEvent event) {
        // Mute changes matter only after an ad has started, so events are dropped, not queued,
        // while sessionStarted is false.
        if (this.canSendEvents() && this.sessionStarted) {
            // events arriving before the session is ready are replayed once it is
            if (!this.sessionReady) {
                // Each queued action holds this object, a per-handler integer and the event.
                // onNote later casts it to Runnable and runs it.
                DelayedAudioFormatCheck action = new DelayedAudioFormatCheck(this, 15, event);
                this.pendingActions.actions.add(action);
            } else {
                this.muted = event.muted;
                // The stored volume is left untouched when muting. With volume 0.6, muted sends 0
                // and unmuted sends 0.6.
                float effectiveVolume = this.muted ? 0.0F : this.volume;
                this.mediaEvents.a(effectiveVolume);
            }
        }
    }

    @Override
    public final void onFilter(AdCreativeEvent event) {
        // Cleared even when nothing can be sent, so volume, mute and fullscreen events are ignored
        // until the next onNote or onPlay.
        this.sessionStarted = false;
        if (this.canSendEvents()) {
            if (!this.sessionReady) {
                DelayedAudioFormatCheck action = new DelayedAudioFormatCheck(this, 12, event);
                this.pendingActions.actions.add(action);
            } else {
                // Calls mediaEvents.a() and then adSession.b(), drops the session and resets the
                // quartile, so the next ad starts again from step 1.
                this.mediaEvents.a();
                this.adSession.b();
                this.adSession = null;
                this.lastQuartile = 1;
                this.sessionStarted = false;
                this.sessionReady = false;
            }
        }
    }

    @Override
    public final void onMode(AdLoadedEvent event) {
        // As in onFilter, the started flag is cleared before any gating check.
        this.sessionStarted = false;
        if (this.canSendEvents()) {
            if (!this.sessionReady) {
                DelayedAudioFormatCheck action = new DelayedAudioFormatCheck(this, 11, event);
                this.pendingActions.actions.add(action);
            } else {
                com.iab.omid.library.jwplayer.b.a.b_2 events = this.mediaEvents;
                com.iab.omid.library.jwplayer.e.c_2.a(events.a);
                com.iab.omid.library.jwplayer.g.a_2 bridge = events.a.d;
                // Sends "complete" through the session's bridge before adSession.b() is called and
                // the session reference is dropped.
                com.iab.omid.library.jwplayer.c.e_2.a().a(bridge.a.get(), "complete", (JSONObject) null);
                this.adSession.b();
                this.adSession = null;
                this.lastQuartile = 1;
                this.sessionStarted = false;
                this.sessionReady = false;
            }
        }
    }

    @Override
    public final void onSetup(SetupEvent event) {
        PlayerConfig config = event.config;
        // Retries the resource load that failed in the constructor; a success here restores
        // measuring for this setup.
        if (this.omSdkScript == null || this.omSdkScript.isEmpty()) {
            try {
                this.omSdkScript = OmidScriptLoader.load(this.context.getResources());
            } catch (Exception e) {
                e.printStackTrace();
                this.errorOwner = 3;
            }
        }

        // Must run before the config is read, because resetState sets muted, autoPlay and
        // adSettings back to their defaults.
        this.resetState();
        // A missing mute or autostart value counts as false.
        this.muted = config.mute != null ? config.mute : false;
        this.autoPlay = config.autostart != null ? config.autostart : false;
        AdvertisingConfig advertising = config.advertisingConfig;
        // Only an advertising config with clientType 1 is cast to ClientAdvertisingConfig for its
        // measurement settings. Any other config leaves adSettings null, which disables sending.
        if (advertising != null && advertising.clientType == 1) {
            this.adSettings = ((ClientAdvertisingConfig) advertising).omidSettings;
        }

    }

    @Override
    public final void onBind(BindEvent event) {
        // Unlike the mute and volume handlers, this one does not require sessionStarted, so a
        // pause is queued even before an ad has started.
        if (this.canSendEvents()) {
            if (!this.sessionReady) {
                DelayedAudioFormatCheck action = new DelayedAudioFormatCheck(this, 17, event);
                this.pendingActions.actions.add(action);
            } else {
                com.iab.omid.library.jwplayer.b.a.b_2 events = this.mediaEvents;
                com.iab.omid.library.jwplayer.e.c_2.a(events.a);
                com.iab.omid.library.jwplayer.g.a_2 bridge = events.a.d;
                // Sends "pause" with no payload.
                com.iab.omid.library.jwplayer.c.e_2.a().a(bridge.a.get(), "pause", (JSONObject) null);
            }
        }
    }

    @Override
    public final void release() {
        // Runs first, while the session and pendingActions are still reachable, so that any open
        // session is torn down before the references are dropped.
        this.resetState();
        this.adView = null;
        this.context = null;
        // Mirrors the constructor's registrations key by key.
        this.adEventBus.removeListener(ActionKind.AD_PLAY, this);
        this.adEventBus.removeListener(ActionKind.AD_PAUSE, this);
        this.adEventBus.removeListener(ActionKind.AD_CLICK, this);
        this.adEventBus.removeListener(ActionKind.AD_IMPRESSION, this);
        this.adEventBus.removeListener(ActionKind.AD_TIME, this);
        this.adEventBus.removeListener(ActionKind.AD_COMPLETE, this);
        this.adEventBus = null;
        this.volumeEventBus.removeListener(QualityKind.VOLUME, this);
        this.volumeEventBus.removeListener(QualityKind.MUTE, this);
        this.volumeEventBus = null;
        this.stateEventBus.removeListener(FullscreenEventType.FULLSCREEN, this);
        this.stateEventBus = null;
        this.setupEventBus.removeListener(SetupEventType.SETUP, this);
        this.setupEventBus = null;
        this.errorListener = null;
    }

    @Override
    public final void onValue(FullscreenEvent event) {
        // Fullscreen changes are sent only once an ad has started.
        if (this.canSendEvents() && this.sessionStarted) {
            if (!this.sessionReady) {
                DelayedAudioFormatCheck action = new DelayedAudioFormatCheck(this, 19, event);
                this.pendingActions.actions.add(action);
            } else {
                com.iab.omid.library.jwplayer.b.a.b_2 events = this.mediaEvents;
                com.iab.omid.library.jwplayer.b.a.c_2 playerState;
                // The boolean selects FULLSCREEN or NORMAL, which is sent under the "state" key in
                // a "playerStateChange" message.
                if (event.fullscreen) {
                    playerState = com.iab.omid.library.jwplayer.b.a.c_2.FULLSCREEN;
                } else {
                    playerState = com.iab.omid.library.jwplayer.b.a.c_2.NORMAL;
                }

                if (playerState == null) {
                    throw new IllegalArgumentException("PlayerState is null");
                } else {
                    com.iab.omid.library.jwplayer.e.c_2.a(events.a);
                    JSONObject payload = new JSONObject();
                    com.iab.omid.library.jwplayer.e.b_2.a(payload, "state", playerState);
                    com.iab.omid.library.jwplayer.g.a_2 bridge = events.a.d;
                    com.iab.omid.library.jwplayer.c.e_2.a().a(bridge.a.get(), "playerStateChange", payload);
                }
            }
        }
    }

    @Override
    public final void onNote(AdStartedEvent event) {
        // Set before any check, so the started flag is true even when this ad cannot be measured.
        this.sessionStarted = true;
        List verifications = event.verifications;
        // A null or empty list turns off canSendEvents for every handler until the next ad start.
        this.hasVerificationScripts = verifications != null && !verifications.isEmpty();
        if (this.hasVerificationScripts) {
            // These are the same conditions as canSendEvents. When any one fails, the else branch
            // reports the tracking URLs instead.
            if (this.adSettings != null && this.adSettings.enabled && this.omSdkScript != null && !this.omSdkScript.isEmpty()) {
                ArrayList<com.iab.omid.library.jwplayer.b.l_2> scripts = new ArrayList<>();
                List<String> allowedVendors = (List<String>) this.adSettings.allowedVendors;

                // Walks the list from the end, so the scripts list comes out reversed. For
                // example, verifications A, B, C give scripts C, B, A when none are filtered.
                for (int index = verifications.size() - 1; index >= 0; --index) {
                    VerificationResource resource = (VerificationResource) verifications.get(index);
                    // A null or empty allow-list admits every vendor. A vendor missing from a
                    // non-empty list has each of its tracking URLs reported with code 1, and its
                    // script is skipped.
                    if (allowedVendors != null && !allowedVendors.isEmpty() && !allowedVendors.contains(resource.vendorKey)) {

                        for (String trackingUrl : (List<String>) resource.trackingUrls) {
                            this.errorListener.reportVerificationError(1, trackingUrl);
                        }
                    } else {
                        URL url;
                        try {
                            // A malformed script URL reports each of the resource's tracking URLs
                            // with code 3, and the loop continues with the next resource.
                            url = new URL(resource.scriptUrl);
                        } catch (MalformedURLException e) {

                            for (String trackingUrl : (List<String>) resource.trackingUrls) {
                                this.errorListener.reportVerificationError(3, trackingUrl);
                            }
                            continue;
                        }

                        String parameters = resource.verificationParameters;
                        // With parameters present, an empty vendor key throws
                        // IllegalArgumentException out of onNote, and the session is not built.
                        if (parameters != null && !parameters.isEmpty()) {
                            String vendorKey = resource.vendorKey;
                            if (TextUtils.isEmpty(vendorKey)) {
                                throw new IllegalArgumentException("VendorKey is null or empty");
                            }
                            if (TextUtils.isEmpty(parameters)) {
                                throw new IllegalArgumentException("VerificationParameters is null or empty");
                            }
                            scripts.add(new com.iab.omid.library.jwplayer.b.l_2(vendorKey, url, parameters));
                        } else {
                            // Without parameters, the script is added with only its URL; vendor
                            // key and parameters are null.
                            scripts.add(new com.iab.omid.library.jwplayer.b.l_2((String) null, url, (String) null));
                        }
                    }
                }

                com.iab.omid.library.jwplayer.b.f_2 creativeType = com.iab.omid.library.jwplayer.b.f_2.VIDEO;
                com.iab.omid.library.jwplayer.b.h_2 impressionType = com.iab.omid.library.jwplayer.b.h_2.VIEWABLE;
                com.iab.omid.library.jwplayer.b.i_2 impressionOwner = com.iab.omid.library.jwplayer.b.i_2.NATIVE;
                if (creativeType == null) {
                    throw new IllegalArgumentException("CreativeType is null");
                } else if (impressionType == null) {
                    throw new IllegalArgumentException("ImpressionType is null");
                } else if (impressionOwner == null) {
                    throw new IllegalArgumentException("Impression owner is null");
                } else if (impressionOwner == com.iab.omid.library.jwplayer.b.i_2.NONE) {
                    throw new IllegalArgumentException("Impression owner is none");
                } else if (creativeType == com.iab.omid.library.jwplayer.b.f_2.DEFINED_BY_JAVASCRIPT) {
                    throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
                } else if (impressionType == com.iab.omid.library.jwplayer.b.h_2.DEFINED_BY_JAVASCRIPT) {
                    throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
                } else {
                    // The configuration is a video creative with a viewable impression and native
                    // ownership, with the same owner passed for both owner arguments.
                    com.iab.omid.library.jwplayer.b.c_2 sessionConfiguration = new com.iab.omid.library.jwplayer.b.c_2(creativeType, impressionType, impressionOwner, impressionOwner);
                    String script = this.omSdkScript;
                    // At most 256 characters are accepted; a 300-character value throws before any
                    // session exists.
                    String customReferenceData = (String) this.adSettings.customReferenceData;
                    com.iab.omid.library.jwplayer.b.j_2 sessionPartner = this.partner;
                    if (sessionPartner == null) {
                        throw new IllegalArgumentException("Partner is null");
                    } else if (script == null) {
                        throw new IllegalArgumentException("OM SDK JS script content is null");
                    } else if (customReferenceData != null && customReferenceData.length() > 256) {
                        throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
                    } else {
                        com.iab.omid.library.jwplayer.b.d sessionContext = new com.iab.omid.library.jwplayer.b.d(sessionPartner, null, script, scripts, null, customReferenceData, com.iab.omid.library.jwplayer.b.e_2.NATIVE);
                        // Throws "Method called before OM SDK activation" when a_2.a() returns
                        // false.
                        if (!com.iab.omid.library.jwplayer.a_2.a()) {
                            throw new IllegalStateException("Method called before OM SDK activation");
                        } else {
                            // The new session must not be started, finished or already linked to
                            // media events. The media events are stored in adSession.d.c, and the
                            // ad events in d.b in the next step.
                            this.adSession = new com.iab.omid.library.jwplayer.b.m_2(sessionConfiguration, sessionContext);
                            if (impressionOwner != this.adSession.a.b) {
                                throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
                            } else if (this.adSession.e) {
                                throw new IllegalStateException("AdSession is started");
                            } else if (this.adSession.f) {
                                throw new IllegalStateException("AdSession is finished");
                            } else if (this.adSession.d.c != null) {
                                throw new IllegalStateException("MediaEvents already exists for AdSession");
                            } else {
                                this.mediaEvents = new com.iab.omid.library.jwplayer.b.a.b_2(this.adSession);
                                this.adSession.d.c = this.mediaEvents;
                                com.iab.omid.library.jwplayer.b.m_2 session = this.adSession;
                                if (session == null) {
                                    throw new IllegalArgumentException("AdSession is null");
                                } else if (session.d.b != null) {
                                    throw new IllegalStateException("AdEvents already exists for AdSession");
                                } else if (session.f) {
                                    throw new IllegalStateException("AdSession is finished");
                                } else {
                                    this.adEvents = new com.iab.omid.library.jwplayer.b.a_2(session);
                                    session.d.b = this.adEvents;
                                    // Passes adView to adSession.a before the view tree below is
                                    // walked and registered.
                                    this.adSession.a(this.adView);
                                    Iterator obstructions = ((com.facebook.o_2) this.friendlyObstructions).a.iterator();
                                    if (obstructions.hasNext()) {
                                        C0_2.z(obstructions.next());
                                        throw null;
                                    } else {
                                        // collect the player view and all of its descendants, breadth first
                                        View rootView = this.adView;
                                        ArrayList<View> collectedViews = new ArrayList<>();
                                        ArrayList<View> pendingViews = new ArrayList<>();
                                        pendingViews.add(rootView);

                                        while (!pendingViews.isEmpty()) {
                                            // Removing from the front keeps first-in-first-out
                                            // order. A root holding a group and a button, with the
                                            // group holding a label, is collected as root, group,
                                            // button, label.
                                            View current = (View) pendingViews.remove(0);
                                            collectedViews.add(current);
                                            if (current instanceof ViewGroup) {
                                                ViewGroup group = (ViewGroup) current;
                                                int childCount = group.getChildCount();

                                                for (int childIndex = 0; childIndex < childCount; ++childIndex) {
                                                    pendingViews.add(group.getChildAt(childIndex));
                                                }
                                            }
                                        }

                                        Iterator viewIterator = collectedViews.iterator();

                                        while (viewIterator.hasNext()) {
                                            View controlView = (View) viewIterator.next();
                                            // Every collected view is registered with the
                                            // VIDEO_CONTROLS purpose and the "Player Controls"
                                            // label, including the root adView itself.
                                            this.adSession.a(controlView, com.iab.omid.library.jwplayer.b.g.VIDEO_CONTROLS, "Player Controls");
                                        }

                                        this.adSession.a();
                                        int adPosition = event.adPosition;
                                        Integer skipOffset = event.skipOffset;
                                        com.iab.omid.library.jwplayer.b.a.e_2 properties;
                                        // A present skip offset marks the ad skippable, so an
                                        // offset of 5 becomes 5.0F. Without an offset the ad is
                                        // non-skippable and the offset is null. In both cases an
                                        // unmapped position throws.
                                        if (skipOffset != null) {
                                            int skipOffsetValue = skipOffset;
                                            boolean autoPlay = this.autoPlay;
                                            com.iab.omid.library.jwplayer.b.a.d position = AdPositions.toPosition(adPosition);
                                            float skipOffsetSeconds = skipOffsetValue;
                                            if (position == null) {
                                                throw new IllegalArgumentException("Position is null");
                                            }
                                            properties = new com.iab.omid.library.jwplayer.b.a.e_2(true, skipOffsetSeconds, autoPlay, position);
                                        } else {
                                            boolean autoPlay = this.autoPlay;
                                            com.iab.omid.library.jwplayer.b.a.d position = AdPositions.toPosition(adPosition);
                                            if (position == null) {
                                                throw new IllegalArgumentException("Position is null");
                                            }
                                            properties = new com.iab.omid.library.jwplayer.b.a.e_2(false, null, autoPlay, position);
                                        }

                                        com.iab.omid.library.jwplayer.b.a_2 events = this.adEvents;
                                        com.iab.omid.library.jwplayer.e.c_2.a(events.a);
                                        com.iab.omid.library.jwplayer.e.c_2.b(events.a);
                                        com.iab.omid.library.jwplayer.b.m_2 loadedSession = events.a;
                                        JSONObject propertiesJson = properties.a();
                                        // Flag i makes the loaded event single-use per session; a
                                        // second attempt throws.
                                        if (loadedSession.i) {
                                            throw new IllegalStateException("Loaded event can only be sent once");
                                        } else {
                                            com.iab.omid.library.jwplayer.g.a_2 bridge = loadedSession.d;
                                            // Publishes the ad properties as JSON, after the two
                                            // checks on the session above pass.
                                            com.iab.omid.library.jwplayer.c.e_2.a().a(bridge.a.get(), "publishLoadedEvent", new Object[]{propertiesJson});
                                            loadedSession.i = true;

                                            Runnable action;
                                            // The update clause runs each action after the body
                                            // fetches it, so actions execute in the order they
                                            // were queued.
                                            for (Iterator actionIterator = this.pendingActions.actions.iterator(); actionIterator.hasNext(); action.run()) {
                                                action = (Runnable) actionIterator.next();
                                            }

                                            // The list is cleared and sessionReady is set only
                                            // after every queued action has run.
                                            this.pendingActions.actions.clear();
                                            this.sessionReady = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached when measuring is disabled or the script is missing. Every tracking URL
                // of every verification is reported with errorOwner.
                Iterator<VerificationResource> resourceIterator = verifications.iterator();

                while (resourceIterator.hasNext()) {
                    for (String trackingUrl : (List<String>) resourceIterator.next().trackingUrls) {
                        this.errorListener.reportVerificationError(this.errorOwner, trackingUrl);
                    }
                }
            }
        }
    }

    /**
     * All four must hold; for example, adSettings left null by a setup without clientType 1 makes
     * this false for every ad.
     */
    public final boolean canSendEvents() {
        return this.hasVerificationScripts && this.omSdkScript != null && !this.omSdkScript.isEmpty() && this.adSettings != null && this.adSettings.enabled;
    }

    @Override
    public final void onPlay(AdProgressEvent event) {
        // Progress marks the ad as started even when nothing can be sent.
        this.sessionStarted = true;
        if (this.canSendEvents()) {
            // A zero duration is skipped to avoid dividing by zero, and nothing is reported for
            // that event.
            if (event.duration != 0.0D) {
                double progress = event.position / event.duration;
                // quartile reached so far: 1 below zero, then one step per quarter
                byte quartile;
                // Each boundary is compared with a 1e-6 tolerance, so progress just under a
                // boundary still counts as having reached it. For example, position 12 of duration
                // 40 gives 0.3, which is below 0.5 and so gives step 3.
                if (0.0D - progress > 1.0E-6D) {
                    quartile = 1;
                } else if (0.25D - progress > 1.0E-6D) {
                    quartile = 2;
                } else if (0.5D - progress > 1.0E-6D) {
                    quartile = 3;
                } else if (0.75D - progress > 1.0E-6D) {
                    quartile = 4;
                } else {
                    quartile = 5;
                }

                // Acts only when the ordinal of the new step exceeds that of the last step.
                // Repeats and backward seeks send nothing, and a jump over several steps runs only
                // the case for the step reached.
                if (quartile != this.lastQuartile && FlagValues.ordinal(quartile) > FlagValues.ordinal(this.lastQuartile)) {
                    // Returning early leaves lastQuartile unchanged. Each later progress event
                    // that still shows a higher step before the session is ready is therefore
                    // queued again.
                    if (!this.sessionReady) {
                        DelayedAudioFormatCheck action = new DelayedAudioFormatCheck(this, 14, event);
                        this.pendingActions.actions.add(action);
                        return;
                    }

                    // The switch map turns the step's ordinal into cases 1 to 4, which send start,
                    // firstQuartile, midpoint and thirdQuartile. Any other value sends nothing but
                    // still updates lastQuartile.
                    switch (QuartileSwitchMap.values[FlagValues.ordinal(quartile)]) {
                        case 1:
                            com.iab.omid.library.jwplayer.b.a_2 startEvents = this.adEvents;
                            com.iab.omid.library.jwplayer.b.m_2 finishedCheckSession = startEvents.a;
                            if (finishedCheckSession.f) {
                                throw new IllegalStateException("AdSession is finished");
                            }
                            com.iab.omid.library.jwplayer.e.c_2.b(finishedCheckSession);
                            com.iab.omid.library.jwplayer.b.m_2 startingSession = startEvents.a;
                            // A session that is not yet started, or already finished, gets
                            // startingSession.a() called once before the impression.
                            if (!startingSession.e || startingSession.f) {
                                try {
                                    startingSession.a();
                                } catch (Exception e) {
                                    // a failed start only skips the impression below
                                }
                            }
                            com.iab.omid.library.jwplayer.b.m_2 impressionSession = startEvents.a;
                            // The impression is sent only for a started, unfinished session; flag
                            // h throws on a second send.
                            if (impressionSession.e && !impressionSession.f) {
                                if (impressionSession.h) {
                                    throw new IllegalStateException("Impression event can only be sent once");
                                }
                                com.iab.omid.library.jwplayer.g.a_2 impressionBridge = impressionSession.d;
                                com.iab.omid.library.jwplayer.c.e_2.a()
                                        .a(impressionBridge.a.get(), "publishImpressionEvent", new Object[0]);
                                impressionSession.h = true;
                            }
                            com.iab.omid.library.jwplayer.b.a.b_2 startMediaEvents = this.mediaEvents;
                            float duration = (float) event.duration;
                            float playerVolume = this.volume;
                            // The start payload needs a positive duration and a volume from 0 to
                            // 1. A volume above 100 percent from onPrint would make this throw.
                            if (duration <= 0.0F) {
                                throw new IllegalArgumentException("Invalid Media duration");
                            }
                            if (playerVolume < 0.0F || playerVolume > 1.0F) {
                                throw new IllegalArgumentException("Invalid Media volume");
                            }
                            com.iab.omid.library.jwplayer.e.c_2.a(startMediaEvents.a);
                            JSONObject startPayload = new JSONObject();
                            com.iab.omid.library.jwplayer.e.b_2.a(startPayload, "duration", Float.valueOf(duration));
                            com.iab.omid.library.jwplayer.e.b_2.a(startPayload, "mediaPlayerVolume", Float.valueOf(playerVolume));
                            // Device volume is read from c.f_2 and sent alongside the player's own
                            // volume.
                            com.iab.omid.library.jwplayer.e.b_2.a(startPayload, "deviceVolume",
                                    Float.valueOf(com.iab.omid.library.jwplayer.c.f_2.a().a));
                            com.iab.omid.library.jwplayer.g.a_2 startBridge = startMediaEvents.a.d;
                            com.iab.omid.library.jwplayer.c.e_2.a().a(startBridge.a.get(), "start", startPayload);
                            break;
                        case 2:
                            com.iab.omid.library.jwplayer.b.a.b_2 firstEvents = this.mediaEvents;
                            com.iab.omid.library.jwplayer.e.c_2.a(firstEvents.a);
                            com.iab.omid.library.jwplayer.g.a_2 firstBridge = firstEvents.a.d;
                            com.iab.omid.library.jwplayer.c.e_2.a().a(firstBridge.a.get(), "firstQuartile", (JSONObject) null);
                            break;
                        case 3:
                            com.iab.omid.library.jwplayer.b.a.b_2 midEvents = this.mediaEvents;
                            com.iab.omid.library.jwplayer.e.c_2.a(midEvents.a);
                            com.iab.omid.library.jwplayer.g.a_2 midBridge = midEvents.a.d;
                            com.iab.omid.library.jwplayer.c.e_2.a().a(midBridge.a.get(), "midpoint", (JSONObject) null);
                            break;
                        case 4:
                            com.iab.omid.library.jwplayer.b.a.b_2 thirdEvents = this.mediaEvents;
                            com.iab.omid.library.jwplayer.e.c_2.a(thirdEvents.a);
                            com.iab.omid.library.jwplayer.g.a_2 thirdBridge = thirdEvents.a.d;
                            com.iab.omid.library.jwplayer.c.e_2.a().a(thirdBridge.a.get(), "thirdQuartile", (JSONObject) null);
                            break;
                    }

                    // Updated only after the message is sent, so a thrown exception leaves the
                    // step unreported and it is tried again on the next progress event.
                    this.lastQuartile = quartile;
                }
            }

        }
    }

    @Override
    public final void onConnect(ConnectEvent event) {
        if (this.canSendEvents()) {
            if (!this.sessionReady) {
                DelayedAudioFormatCheck action = new DelayedAudioFormatCheck(this, 18, event);
                this.pendingActions.actions.add(action);
            } else {
                // Only a previous state of 4 sends "resume"; every other state sends nothing.
                if (event.previousState == 4) {
                    com.iab.omid.library.jwplayer.b.a.b_2 events = this.mediaEvents;
                    com.iab.omid.library.jwplayer.e.c_2.a(events.a);
                    com.iab.omid.library.jwplayer.g.a_2 bridge = events.a.d;
                    com.iab.omid.library.jwplayer.c.e_2.a().a(bridge.a.get(), "resume", (JSONObject) null);
                }

            }
        }
    }

    public final void resetState() {
        // Teardown uses mediaEvents and the session only when a session exists, since onFilter and
        // onMode already drop it after tearing it down.
        if (this.adSession != null) {
            this.mediaEvents.a();
            this.adSession.b();
            this.adSession = null;
            this.mediaEvents = null;
            this.adEvents = null;
        }

        this.lastQuartile = 1;
        this.sessionStarted = false;
        this.sessionReady = false;
        this.volume = 1F;
        this.muted = false;
        this.adSettings = null;
        // Recomputed from the script so that reports after this reset use 3 while no script is
        // loaded.
        this.errorOwner = this.omSdkScript == null || this.omSdkScript.isEmpty() ? 3 : 1;
        this.autoPlay = false;
        this.pendingActions.actions.clear();
    }

    @Override
    public final void onPrint(PrintEvent event) {
        // Volume changes are sent only once an ad has started.
        if (this.canSendEvents() && this.sessionStarted) {
            if (!this.sessionReady) {
                DelayedAudioFormatCheck action = new DelayedAudioFormatCheck(this, 16, event);
                this.pendingActions.actions.add(action);
            } else {
                // Converts a percentage to a fraction, so 40 becomes 0.4. While muted, 0 is sent,
                // but 0.4 is kept for when the player is unmuted.
                this.volume = (float) event.volume / 100.0F;
                float effectiveVolume = this.muted ? 0.0F : this.volume;
                this.mediaEvents.a(effectiveVolume);
            }
        }
    }

    public final void onAdClicked(AdRequestEvent event) {
        if (this.canSendEvents()) {
            if (!this.sessionReady) {
                DelayedAudioFormatCheck action = new DelayedAudioFormatCheck(this, 13, event);
                this.pendingActions.actions.add(action);
            } else {
                com.iab.omid.library.jwplayer.b.a.b_2 events = this.mediaEvents;
                // A click is sent as an "adUserInteraction" message carrying interactionType
                // CLICK.
                com.iab.omid.library.jwplayer.b.a.a_2 interactionType = com.iab.omid.library.jwplayer.b.a.a_2.CLICK;
                if (interactionType == null) {
                    throw new IllegalArgumentException("InteractionType is null");
                } else {
                    com.iab.omid.library.jwplayer.e.c_2.a(events.a);
                    JSONObject payload = new JSONObject();
                    com.iab.omid.library.jwplayer.e.b_2.a(payload, "interactionType", interactionType);
                    com.iab.omid.library.jwplayer.g.a_2 bridge = events.a.d;
                    com.iab.omid.library.jwplayer.c.e_2.a().a(bridge.a.get(), "adUserInteraction", payload);
                }
            }
        }
    }
}
