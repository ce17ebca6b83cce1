/*
 * Turns the tags of each reloaded HLS media playlist into timed metadata and schedules it with the
 * player. On a timeline change it cancels the previously sent player messages and clears the
 * shared cue list of cueSink. It then walks the tags, summing EXTINF durations to track each tag's
 * position in seconds, and builds date range and program date items. Once a timeline is set, each
 * item becomes a cue for cueSink and a player message carrying the item, which the player hands
 * back to handleMessage. firstStartTimeMs anchors positions across reloads until onDraw clears it,
 * and currentItem, cleared by onHide, holds the last delivered item.
 */
package app.metadata;

import events.DateRangeMetadata;
import events.DrawEvent;
import events.HideEvent;
import events.ProgramDateMetadata;
import events.TimedMetadata;

import cue.DateRangeCue;
import cue.ProgramDateCue;

import app.events2.DrawListener;
import app.events2.HideListener;

import app.player.TrackSelectionController;

import app.stats.FetchResponseListener;

import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;

import android.os.Handler;

import androidx.media3.common.n0_2;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import com.google.android.gms.internal.measurement.C0_2;

import hls.HlsTagParser;

import types.CaptionKind;
import types.PlaylistActionKind;

import player.PlayerContext;
import player.PlayerEventListener;

import controller.PlayerController;

import sink.MetadataSink;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsMetadataHandler implements PlayerMessage.Target, PlayerEventListener, DrawListener, HideListener, MetadataSink {
    public final CueDispatcher cueSink;
    public PlayerContext listener;
    public final FetchResponseListener messenger;
    /**
     * Messages sent for the current playlist, kept so the next timeline change can cancel them.
     */
    public final ArrayList pendingMessages;
    public long startTimeMs;
    /**
     * Start of the first playlist seen, in ms; -1 means the next playlist sets it.
     */
    public long firstStartTimeMs = -1;
    public TimedMetadata currentItem = null;
    public TrackSelectionController timeline = null;

    public HlsMetadataHandler(EventDispatcher eventDispatcher, EventDispatcher2 eventDispatcher2, CueDispatcher cueDispatcher, FetchResponseListener fetchResponseListener) {
        this.cueSink = cueDispatcher;
        new ArrayList();
        this.pendingMessages = new ArrayList();
        eventDispatcher2.addListener(CaptionKind.SEEKED, this);
        eventDispatcher.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.messenger = fetchResponseListener;
    }

    @Override
    public final void onDraw(DrawEvent drawEvent) {
        // Forgetting the anchor makes the next playlist's start time the new zero for positions.
        this.firstStartTimeMs = -1L;
    }

    @Override
    public final void onTimelineChanged(n0_2 changedTimeline, Object manifest) {
        ArrayList messages = this.pendingMessages;
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            ((PlayerMessage) it.next()).cancel();
        }
        messages.clear();
        // Cleared along with the messages so a reload does not leave duplicate cues from the
        // previous playlist.
        this.cueSink.cues.clear();
        if (manifest instanceof HlsManifest) {
            HlsMediaPlaylist hlsMediaPlaylist = ((HlsManifest) manifest).mediaPlaylist;
            long playlistStartMs = hlsMediaPlaylist.startTimeUs / 1000;
            this.startTimeMs = playlistStartMs;
            if (this.firstStartTimeMs == -1) {
                this.firstStartTimeMs = playlistStartMs;
            }
            // The division is done in floating point, so the fraction is kept: a 2500 ms gap
            // gives 2.5.
            double positionSec = (playlistStartMs - this.firstStartTimeMs) / 1000.0;
            List<String> tags = hlsMediaPlaylist.tags;
            PlayerContext playerContext = this.listener;
            Pattern pattern = HlsTagParser.EXTINF_PATTERN;
            ArrayList parsedItems = new ArrayList();
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                if (tag.startsWith("#EXTINF")) {
                    Matcher matcher = HlsTagParser.EXTINF_PATTERN.matcher(tag);
                    // An EXTINF tag whose duration does not match adds nothing. Tags are visited
                    // in order, so an item's position counts every segment listed before it.
                    double parseDouble = matcher.find() ? Double.parseDouble(matcher.group(1)) : 0.0;
                    positionSec += parseDouble;
                }
                if (tag.startsWith("#EXT-X-DATERANGE")) {
                    String id = "";
                    // Stays at the current time unless a START-DATE attribute is found.
                    Date date = new Date();
                    HashMap attributes = new HashMap();
                    double plannedDuration = -1.0d;
                    Matcher dateRangeMatcher = HlsTagParser.DATE_RANGE_PATTERN.matcher(tag);
                    if (dateRangeMatcher.find()) {
                        // Split only on separators that are outside quoted values
                        for (String pair : dateRangeMatcher.group(1).split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)")) {
                            // The same lookahead, which requires an even number of quotes up to
                            // the end, splits each pair at its unquoted equals sign. For example,
                            // ID="a,b" yields key ID and, after the outer quotes are stripped,
                            // value a,b.
                            String[] split = pair.split("=(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                            String key = split[0];
                            // A pair with no equals sign is stored with an empty value.
                            String value = split.length > 1 ? split[1].replaceAll("^\"", "").replaceAll("\"$", "") : "";
                            attributes.put(key, value);
                            if (key.equals("ID")) {
                                id = value;
                            }
                            if (key.equals("START-DATE")) {
                                date = HlsTagParser.parseDate(value);
                            }
                            if (key.equals("PLANNED-DURATION")) {
                                // A non-numeric value makes parseDouble throw
                                // NumberFormatException out of the whole timeline update.
                                plannedDuration = Double.parseDouble(value);
                            }
                        }
                    }
                    // The end offset comes from HlsTagParser, given the tag list, this index and
                    // this position.
                    parsedItems.add(new DateRangeMetadata(playerContext, attributes, tag, positionSec, HlsTagParser.endOffset(tags, i, positionSec), id, date, plannedDuration));
                }
                if (tag.startsWith("#EXT-X-PROGRAM-DATE-TIME")) {
                    Date programDate = new Date();
                    Matcher programDateMatcher = HlsTagParser.PROGRAM_DATE_PATTERN.matcher(tag);
                    if (programDateMatcher.find()) {
                        Date parsedDate = HlsTagParser.parseDate(programDateMatcher.group(1));
                        // A date that fails to parse leaves the current time in place.
                        if (parsedDate != null) {
                            programDate = parsedDate;
                        }
                    }
                    parsedItems.add(new ProgramDateMetadata(playerContext, tag, positionSec, HlsTagParser.endOffset(tags, i, positionSec), programDate));
                }
            }
            // Without a timeline, items are parsed but neither cues nor messages are made.
            if (this.timeline != null) {
                Iterator itemIterator = parsedItems.iterator();
                while (itemIterator.hasNext()) {
                    TimedMetadata timedMetadata = (TimedMetadata) itemIterator.next();
                    // Type 3 items are program dates and type 2 items are date ranges, as the
                    // casts below require.
                    boolean isProgramDate = timedMetadata.type() == 3;
                    boolean isDateRange = timedMetadata.type() == 2;
                    CueDispatcher cueDispatcher = this.cueSink;
                    long positionMs;
                    if (isProgramDate) {
                        ProgramDateMetadata programDateMetadata = (ProgramDateMetadata) timedMetadata;
                        // The message position is the program date's distance from the playlist
                        // start in ms.
                        positionMs = programDateMetadata.date.getTime() - this.startTimeMs;
                        double startSec = programDateMetadata.startSec;
                        ProgramDateCue programDateCue = new ProgramDateCue(startSec);
                        // Cues starting in the first second are emitted at once; later ones wait
                        // in the list for a position update to reach them.
                        if (startSec < 1.0) {
                            cueDispatcher.dispatchCue(programDateCue);
                        } else {
                            cueDispatcher.cues.add(programDateCue);
                        }
                    } else if (isDateRange) {
                        DateRangeMetadata dateRangeMetadata = (DateRangeMetadata) timedMetadata;
                        Date startDate = dateRangeMetadata.startDate;
                        if (startDate != null) {
                            // A start date gives a position relative to the playlist start in ms,
                            // as for program dates.
                            positionMs = startDate.getTime() - this.startTimeMs;
                        } else {
                            // Without a start date the playlist position is used.
                            positionMs = (long) (dateRangeMetadata.startSec * 1000);
                        }
                        double endSec = dateRangeMetadata.endSec;
                        double startSec = dateRangeMetadata.startSec;
                        DateRangeCue dateRangeCue = new DateRangeCue(startSec, endSec, dateRangeMetadata.attributes);
                        if (startSec < 1.0) {
                            cueDispatcher.dispatchCue(dateRangeCue);
                        } else {
                            cueDispatcher.cues.add(dateRangeCue);
                        }
                    } else {
                        // The cast truncates before scaling, so 2.7 s becomes 2000 ms.
                        positionMs = ((long) timedMetadata.startSec) * 1000;
                    }
                    // Messages are kept after delivery so they can fire again when playback passes
                    // the position again. They are delivered through a Handler on the calling
                    // thread's looper, with the item as payload.
                    messages.add(this.timeline.player.createMessage(this).setPosition(positionMs).setDeleteAfterDelivery(false).setHandler(new Handler()).setPayload(timedMetadata).send());
                }
            }
        }
    }

    @Override
    public final void onHide(HideEvent hideEvent) {
        this.currentItem = null;
    }

    @Override // androidx.media3.exoplayer.PlayerMessage.Target
    public final void handleMessage(int messageType, Object payload) {
        // Skips a payload equal to the last delivered item, since kept messages can deliver the
        // same item again.
        if ((payload instanceof TimedMetadata) && !payload.equals(this.currentItem)) {
            this.currentItem = (TimedMetadata) payload;
            Iterator it = ((CopyOnWriteArraySet) this.messenger.listeners).iterator();
            // Any registered listener ends in an exception here.
            if (it.hasNext()) {
                C0_2.z(it.next());
                throw null;
            }
        }
    }

    @Override // player.PlayerEventListener
    public final void onPlayerAttached(PlayerController playerController) {
        // Kept as the context given to each item built in the next timeline change.
        this.listener = playerController;
    }
}
