/*
 * Drives the related-content feed for a player. onLoad takes the playlist and resets the state,
 * onRelatedLoaded stores the feed config and subscribes to player and playlist events, and onDraw
 * records which items were seen, announces the next item and requests the feed once per playlist.
 * setRelatedItems then either shows the feed, if the last item was already drawn, or passes the
 * filtered items to NextUpPresenter listeners. The send methods build analytics payloads from the
 * shared mode, reason, feedShownId, feedData and currentUrl, and fire them as script events
 * through analytics.dispatcher.
 */
package player.related;

import event.DrawEvent;
import event.LoadEvent;
import event.ResizeEvent;
import event.WarningEvent;

import app.events2.DrawListener;
import app.events2.LoadListener;
import app.events2.ResizeListener;

import app.billing.callbacks.CallbackDispatcher;

import app.playback.RelatedAnalytics;
import app.playback.Segment;

import app.playback.NextUpPresenter;

import app.player.ServiceHolder;

import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;

import network.NetworkRequest;
import network.NetworkRequestQueue;

import android.content.Context;

import requests.JsonFeedRequest;
import requests.VolleyRequest;

import com.jwplayer.media.json.t_2;

import config.RelatedConfig;

import eventtype.PlaybackEventType;
import eventtype.PlaylistActionKind;

import holders.PlaylistHolder;

import jsbridge.ScriptHandler;

import json.Serializers;

import player.events.PlaybackEventHandler;

import media.PlaylistItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedPlaylistController implements ResizeListener, DrawListener, LoadListener {
    public final EventDispatcher2 primaryEvents;
    public final EventDispatcher secondaryEvents;
    public final RelatedAnalytics analytics;

    /**
     * Playlist set by onLoad; onDraw indexes into it, so it must be set before the first draw.
     */
    public List sourceList;
    public RelatedConfig relatedData;
    public final Context context;
    public JSONObject feedData;
    /**
     * Latest related items after seen filtering; it can be replaced by the list that filterSeen
     * returns.
     */
    public List relatedItems = new ArrayList();
    /**
     * Twelve hex characters made by sendFeedShown, echoed by sendFeedClick and reset to empty when
     * the feed is closed.
     */
    public String feedShownId = "";
    public String currentUrl;
    public final Segment requestHandler;
    /**
     * Media ids, or file paths for items without one, of every drawn item since the last onLoad or
     * since filterSeen last found nothing new.
     */
    public final HashSet seenIds = new HashSet();
    /**
     * "playlist" while the next item comes from the source playlist, "discovery" once a related
     * item has been picked.
     */
    public String mode;
    public String reason;
    public PlaylistItem currentItem;
    /**
     * Set when the last item is drawn before related items exist, so that setRelatedItems shows
     * them when they arrive.
     */
    public boolean pendingShow = false;
    /**
     * True once loadUrl has issued the feed request for the current playlist; onLoad clears it.
     */
    public boolean req = false;
    public final ArrayList listeners;
    public String fallbackUrl;

    public RelatedPlaylistController(Context context, EventDispatcher2 primaryEvents, EventDispatcher secondaryEvents, PlaybackEventHandler handler, RelatedAnalytics analytics) {
        this.context = context;
        this.primaryEvents = primaryEvents;
        this.secondaryEvents = secondaryEvents;
        this.analytics = analytics;
        listeners = new ArrayList();
        mode = "playlist";
        // requestHandler points back to this controller and holds the event handler, which this
        // class casts to PlaybackEventHandler to report warnings.
        requestHandler = new Segment(2, false);
        requestHandler.owner = this;
        requestHandler.handler = handler;
    }

    @Override
    public final void onResize(ResizeEvent event) {
        // Detaches from the same three event sources that onRelatedLoaded subscribes to.
        primaryEvents.removeListener(PlaybackEventType.ERROR, this);
        secondaryEvents.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        secondaryEvents.removeListener(PlaylistActionKind.PLAYLIST, this);
    }

    // replaces the source playlist and resets the related state
    @Override
    public final void onLoad(LoadEvent event) {
        sourceList = event.playlist;
        seenIds.clear();
        relatedItems.clear();
        req = false;
        pendingShow = false;
    }

    @Override
    public final void onDraw(DrawEvent event) {
        PlaylistItem item = event.item;
        String mediaId = item.mediaId;

        // Items without a media id are tracked by file, the same key that filterSeen checks.
        if (mediaId != null) {
            seenIds.add(mediaId);
        } else {
            seenIds.add(item.file);
        }

        String relatedUri = event.item.relatedUri;
        // With neither an item-level URI nor a loaded config there is nothing to request, so the
        // whole block, including the missing-URI warning, is skipped.
        if (relatedUri != null || this.relatedData != null) {
            if (relatedUri == null) {
                relatedUri = this.relatedData.url;
            }

            // The MEDIAID placeholder is filled from the drawn item, e.g. feeds/MEDIAID.json with
            // media id abc123 becomes feeds/abc123.json; without a media id the placeholder stays.
            if (relatedUri != null && relatedUri.contains("MEDIAID") && mediaId != null) {
                relatedUri = relatedUri.replace("MEDIAID", mediaId);
            }

            // On the last playlist item the related feed is shown now if its items have already
            // arrived, otherwise shown once items arrive.
            if (event.index == this.sourceList.size() - 1) {
                if (this.req && this.relatedItems != null && !this.relatedItems.isEmpty()) {
                    showDiscovery(this.relatedItems);
                } else {
                    this.pendingShow = true;
                }
            } else {
                // For any earlier item, the next source item is announced as the upcoming one; an
                // exception from get or from a listener is swallowed, so the feed request below
                // still runs.
                try {
                    this.currentItem = (PlaylistItem)this.sourceList.get(event.index + 1);
                    this.mode = "playlist";
                    CallbackDispatcher dispatcher = new CallbackDispatcher(this.currentItem, 3);
                    Iterator iterator = this.listeners.iterator();

                    while(iterator.hasNext()) {
                        ((RelatedListener)iterator.next()).onItemChanged(dispatcher);
                    }
                } catch (Exception ignored) {
                }
            }

            // req limits the feed to one request per playlist: only the first draw after onLoad
            // reaches loadUrl.
            if (!this.req) {
                if (relatedUri != null && !relatedUri.isEmpty()) {
                    this.loadUrl(relatedUri.startsWith("//") ? "https:".concat(relatedUri) : relatedUri);
                } else if (this.fallbackUrl != null && !this.fallbackUrl.isEmpty()) {
                    this.loadUrl(this.fallbackUrl.startsWith("//") ? "https:".concat(this.fallbackUrl) : this.fallbackUrl);
                } else {
                    ((PlaybackEventHandler) this.requestHandler.handler).error(PlaybackEventType.WARNING, new WarningEvent((String) null, "Related file URI unavailable", -1));
                }

            }
        }
    }

    public final void showDiscovery(List items) {
        // filterSeen can return the very list it was given, so relatedItems may end up sharing the
        // caller's list.
        this.relatedItems = this.filterSeen(items);
        // A null or empty result skips the show and sends a warning with code 302602 instead.
        if (this.relatedItems != null && this.relatedItems.size() > 0) {
            this.currentItem = (PlaylistItem)this.relatedItems.get(0);

            this.mode = "discovery";
            CallbackDispatcher dispatcher = new CallbackDispatcher(this.currentItem, 3);
            PlaylistHolder playList = new PlaylistHolder(this.relatedItems, 0);
            JSONObject feed = this.feedData;

            // The "playlist" script event carries the serialized items and the raw feedData; a
            // JSONException is printed and leaves out any field not yet added.
            JSONObject payload = new JSONObject();
            t_2 serializer = Serializers.forPlaylistItems();

            try {
                payload.put("playlist", serializer.d(this.relatedItems));
                payload.put("feedData", feed);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            ((RelatedEventDispatcher)this.analytics.dispatcher).trigger("playlist", RelatedAnalytics.buildPayload(payload, (String) null));
            Iterator iterator = this.listeners.iterator();

            // Each listener receives the whole playlist before the item change that points at its
            // first entry.
            while(iterator.hasNext()) {
                RelatedListener listener = (RelatedListener)iterator.next();
                listener.onPlaylistLoaded(playList);
                listener.onItemChanged(dispatcher);
            }
        } else {
            ((PlaybackEventHandler) this.requestHandler.handler).warn(302602, "Error code: 302602" + " Related playlist returned is empty");
        }

    }

    public final void onRelatedLoaded(RelatedConfig config) {
        ((RelatedEventDispatcher)this.analytics.dispatcher).playerApi.a("playerInstance.trigger('relatedReady', {});", true, true, new ScriptHandler[0]);

        // The config URL becomes both currentUrl and fallbackUrl; onDraw uses the fallback when an
        // item has no related URI.
        this.relatedData = config;
        String url = this.relatedData.url;
        this.currentUrl = url;
        this.fallbackUrl = url;
        // Removing each listener before adding it again means repeated config loads leave one
        // registration per event.
        this.primaryEvents.removeListener(PlaybackEventType.ERROR, this);
        this.secondaryEvents.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.secondaryEvents.removeListener(PlaylistActionKind.PLAYLIST, this);
        this.primaryEvents.addListener(PlaybackEventType.ERROR, this);
        this.secondaryEvents.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.secondaryEvents.addListener(PlaylistActionKind.PLAYLIST, this);
        // A new config cancels any show that was waiting for items.
        this.pendingShow = false;
    }


    public final void loadUrl(String url) {
        this.currentUrl = url;
        // req is set before the request is queued, so later draws queue no second request, even
        // while this one is in flight or after it fails.
        this.req = true;
        NetworkRequestQueue queue = ServiceHolder.getInstance(this.context);
        String extension = null;
        if (url.contains(".")) {
            // The extension is everything from the last dot, query included: feed.xml?x=1 gives
            // .xml?x=1 and is fetched as RSS, while host.com/feed gives .com/feed and is fetched
            // as JSON.
            extension = url.substring(url.lastIndexOf("."));
        }
        // feeds with an .xml extension are requested as RSS
        boolean isRss;
        if (url.contains(".")) {
            isRss = extension.contains(".xml");
        } else {
            isRss = false;
        }

        if (isRss) {
            // The RSS and JSON requests share the same second callback code (1) and differ only in
            // the first, 2 for RSS and 0 for JSON.
            Object rssRequest = new VolleyRequest(0, url, new RequestCallback(this.requestHandler, 2), new RequestCallback(this.requestHandler, 1));
            ((NetworkRequest)rssRequest).shouldCache = true;
            queue.add((NetworkRequest)rssRequest);
        } else {
            Object jsonRequest = new JsonFeedRequest(url, new RequestCallback(this.requestHandler, 0), new RequestCallback(this.requestHandler, 1));
            ((NetworkRequest)jsonRequest).shouldCache = true;
            queue.add((NetworkRequest)jsonRequest);
        }

    }

    /**
     * Keeps the items whose media id, or file when the id is null, is not in seenIds. If every
     * item was already seen, seenIds is emptied and the original list returned, so the feed starts
     * over: seen {a, b} and items [a, b] give [a, b] and an empty set. A null list or an empty set
     * returns items unchanged.
     */
    public final List filterSeen(List items) {
        if (items != null && !this.seenIds.isEmpty()) {
            ArrayList unseen = new ArrayList();
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                PlaylistItem item = (PlaylistItem)iterator.next();
                String mediaId = item.mediaId;
                if (mediaId != null && !this.seenIds.contains(mediaId) || item.mediaId == null && !this.seenIds.contains(item.file)) {
                    unseen.add(item);
                }
            }

            if (unseen.isEmpty()) {
                this.seenIds.clear();
                return items;
            }
            return unseen;
        } else {
            return items;
        }
    }

    public final void sendFeedShown(String reason, String ui, int page, List items, boolean viewable, int autoTimer) {
        // reason is stored so that a later sendFeedClick reports the same reason.
        this.reason = reason;
        String uuid =
                UUID.randomUUID().toString().replaceAll("-", "");
        // Dashes are stripped from a random UUID, leaving 32 hex characters, and the first 12
        // become the shown id.
        this.feedShownId = uuid.substring(0, 12);
        String currentReason = this.reason;
        String currentMode = this.mode;
        JSONObject feed = this.feedData;
        String url = this.currentUrl;
        RelatedAnalytics relatedAnalytics = this.analytics;

        JSONObject payload = new JSONObject();
        t_2 serializer = Serializers.forPlaylistItems();

        try {
            payload.put("mode", currentMode);
            payload.put("feedData", feed);
            payload.put("feedShownId", this.feedShownId);
            payload.put("itemsShown", serializer.d(items));
            payload.put("page", page);
            payload.put("reason", currentReason);
            payload.put("autoTimer", autoTimer);
            payload.put("ui", ui);
            payload.put("viewable", viewable);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // currentUrl is passed to buildPayload separately from the payload fields.
        String payloadJson = RelatedAnalytics.buildPayload(payload, url);
        ((RelatedEventDispatcher)relatedAnalytics.dispatcher).trigger("feedShown", payloadJson);
    }

    public final void sendFeedClick(String ui, int page, List items, PlaylistItem target, boolean viewable) {
        String currentReason = this.reason;
        String currentMode = this.mode;
        JSONObject feed = this.feedData;
        String url = this.currentUrl;
        // feedShownId and reason come from the latest sendFeedShown, which ties the click to that
        // showing.
        String shownId = this.feedShownId;
        RelatedAnalytics relatedAnalytics = this.analytics;

        JSONObject payload = new JSONObject();
        t_2 serializer = Serializers.forPlaylistItems();

        try {
            payload.put("mode", currentMode);
            payload.put("feedData", feed);
            payload.put("feedShownId", shownId);
            payload.put("itemsShown", serializer.d(items));
            payload.put("page", page);
            payload.put("reason", currentReason);
            payload.put("ui", ui);
            payload.put("viewable", viewable);
            payload.put("target", serializer.c(target));
            // index is one-based; a target not in items makes indexOf return -1, so index is 0.
            payload.put("index", items.indexOf(target) + 1);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        String payloadJson = RelatedAnalytics.buildPayload(payload, url);
        ((RelatedEventDispatcher)relatedAnalytics.dispatcher).trigger("feedClick", payloadJson);
    }


    public final void setRelatedItems(ArrayList items) {
        // When the last item was drawn before the feed arrived, the items are shown at once
        // instead of stored.
        if (this.pendingShow) {
            this.showDiscovery(items);
        } else {
            if (this.relatedItems != null) {
                this.relatedItems.clear();
            }

            // The list filled by clear and addAll is then replaced by filterSeen's result, which
            // is either items itself or a new list of unseen items.
            this.relatedItems.addAll(items);
            this.relatedItems = this.filterSeen(items);
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                RelatedListener listener = (RelatedListener)iterator.next();
                // Only NextUpPresenter listeners receive the stored items; other listeners are not
                // told.
                if (listener instanceof NextUpPresenter) {
                    ((NextUpPresenter)listener).items.update(this.relatedItems);
                }
            }
        }
    }

    public final void sendFeedVisibility(String method, boolean visible) {
        boolean autoplay;
        // autoplay is true only when the config's behavior is exactly "autoplay"; no config, or a
        // null behavior, counts as false.
        if (this.relatedData != null) {
            String behavior = this.relatedData.behavior;
            if (behavior == null) {
                behavior = "none";
            }

            if (behavior.equals("autoplay")) {
                autoplay = true;
            } else {
                autoplay = false;
            }
        } else {
            autoplay = false;
        }

        // Closing the feed clears feedShownId, so a click with no new sendFeedShown carries an
        // empty id.
        if (!visible) {
            this.feedShownId = "";
        }


        List items = this.relatedItems;
        JSONObject feed = this.feedData;
        String url = this.currentUrl;
        RelatedAnalytics relatedAnalytics = this.analytics;

        JSONObject payload = new JSONObject();
        try {
            payload.put("visible", visible);
            payload.put("method", method);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // Only an open event carries the feed URL, the items, autoplay and feedData; a close event
        // sends just visible and method.
        if (visible) {
            t_2 serializer = Serializers.forPlaylistItems();

            try {
                payload.put("feed", url);
                payload.put("items", serializer.d(items));
                payload.put("autoplay", autoplay);
                payload.put("feedData", feed);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        String payloadJson = RelatedAnalytics.buildPayload(payload, url);
        String eventName;
        if (visible) {
            eventName = "open";
        } else {
            eventName = "close";
        }

        ((RelatedEventDispatcher)relatedAnalytics.dispatcher).trigger(eventName, payloadJson);
    }
}
