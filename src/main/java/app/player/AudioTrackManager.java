/*
 * Keeps the player's video quality levels and audio track list, routes selections to the track
 * switcher and reports changes to script code through the player events bridge. selectTrack
 * dispatches on content type: 0 for quality levels, 1 for audio tracks and 2 for captions, the
 * last updating the captions controller's state. updateAudioTracks rebuilds audioTracks from the
 * player's formats, marks the one matching the playing audio format, drops excluded codecs and
 * publishes the list as JSON. While no audio format is known and retryCount is below 2, it posts a
 * DispatchRunnable carrying the same list to mainHandler instead.
 */
package app.player;

import tasks.DispatchRunnable;

import json.QualityJsonWriter;
import json.TrackJsonWriter;

import android.os.Handler;

import androidx.media3.common.Format;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import compare.Equality;

public final class AudioTrackManager {
    public TrackSwitcher trackSwitcher;
    public final captions.CaptionsController captionsController;
    public final events.PlayerEvents playerEvents;
    public final String playerId;
    public final String defaultLanguageLabel;
    public final String unknownLanguageLabel;
    // Codecs whose audio tracks are left out of the published track list.
    public static final CodecSet EXCLUDED_CODECS;

    public boolean started = false;
    public final LinkedList qualityLevels = new LinkedList<>();
    public final LinkedList audioTracks = new LinkedList<>();
    /**
     * Slot 0 holds the trackIndex last sent for video and slot 1 an audio position; -1 means
     * nothing chosen yet.
     */
    public final int[] selectedIndices = {-1, -1};
    public final QualityJsonWriter qualityJsonWriter = new QualityJsonWriter(28);
    public final TrackJsonWriter trackJsonWriter = new TrackJsonWriter(28);
    /**
     * Compared against 2 in updateAudioTracks: at 2 or more the list is published even without an
     * audio format.
     */
    public int retryCount = 0;
    public final Handler mainHandler;

    static {
        CodecSet codecSet = new CodecSet();

        codecSet.add("opus");
        EXCLUDED_CODECS = codecSet;
    }

    /**
     * Stores each argument in the field it is assigned to, whose name differs from the
     * parameter's, and reads the two language labels from resources once.
     */
    public AudioTrackManager(TrackSwitcher handler, events.PlayerEvents audioTrackListener, String audioTrackJSON, captions.CaptionsController activeTrackTracker, resources.ResourceProvider drmAudioParamsProvider, Handler mainHandler) {
        this.captionsController = activeTrackTracker;
        trackSwitcher = handler;
        playerEvents = audioTrackListener;
        playerId = audioTrackJSON;
        defaultLanguageLabel = drmAudioParamsProvider.resources.getString(2132017515);
        unknownLanguageLabel = drmAudioParamsProvider.resources.getString(2132017579);
        this.mainHandler = mainHandler;
    }

    /**
     * Returns the first level whose width and height equal format fields q and r and whose bitrate
     * equals f when f is positive, else g; with f=0 and g=800000 it compares 800000. Returns null
     * when nothing matches.
     */
    public final quality.VideoQuality findQualityLevel(Format format) {
        for (quality.VideoQuality level : (LinkedList<quality.VideoQuality>) qualityLevels) {
            if (level.width == format.q && level.height == format.r &&
                    (format.f > 0 ? format.f : format.g) == level.bitrate) {
                return level;
            }
        }
        return null;
    }

    public final void selectTrack(int contentType, int respected) {
        int[] iArr = selectedIndices;
        // Quality changes apply only when respected is a valid position; an out-of-range value
        // falls through the other branches and does nothing.
        if (contentType == 0 && qualityLevels.size() > respected) {
            // respected is a position in qualityLevels; the switcher gets that level's trackIndex,
            // which is also what slot 0 stores.
            int requestedQuality = ((quality.VideoQuality) qualityLevels.get(respected)).trackIndex;
            ((PlayerTrackSwitcher) trackSwitcher).selectTrack(0, requestedQuality);

            iArr[0] = requestedQuality;
            JSONArray jSONArray = QualityJsonWriter.toJsonArray(
                    qualityLevels
            );
            // Script code always receives the full level list and the position, but the
            // quality-change event goes out only when trackIndex is not -1, tagged with source
            // API.
            events.PlayerEvents emitter = playerEvents;
            String string = playerId;
            ((bridge.ScriptBridge) emitter.jsBridge).invoke("'qualityChanged'", '\'' + string + '\'', jSONArray.toString(), String.valueOf(respected));
            if (requestedQuality != -1)
                emitter.sendQualityChange(string, false, (quality.VideoQuality) qualityLevels.get(respected), "API");
            return;
        }
        if (contentType == 1) {
            // The switcher's own format list is searched because audioTracks drops excluded
            // codecs, so its positions can differ from format positions.
            ArrayList list = ((PlayerTrackSwitcher) trackSwitcher).getFormats(1);
            audio.AudioTrackInfo selectedTrack = (audio.AudioTrackInfo) audioTracks.get(respected);
            int formatIndex = respected;
            for (int i = 0; i < list.size(); i++) {
                Format format = (Format) list.get(i);
                // The first format whose c equals the track's language and whose l minus audio/
                // equals its mimeType wins; with formats [opus, mp4a-latm] and audioTracks holding
                // only the second at 0, respected 0 maps to format 1. If none matches, respected
                // is used unchanged.
                if (!Objects.equals(selectedTrack.language, format.c) || !Objects.equals(selectedTrack.mimeType, format.l.replace("audio/", ""))) {
                    continue;
                }
                formatIndex = i;
                break;
            }
            ((PlayerTrackSwitcher) trackSwitcher).selectTrack(1, formatIndex);
            // Slot 1 keeps the audioTracks position, not the format index passed to the switcher.
            iArr[1] = respected;
            return;
        }
        if (contentType == 2) {
            captions.CaptionsController controller = captionsController;
            // Captions need 0 <= respected < the captionTracks size; anything else leaves state
            // untouched and skips the listener.
            if (respected >= 0) {
                ArrayList captionList = (ArrayList) controller.captionTracks;
                if (respected < captionList.size()) {
                    controller.selectedIndex = respected;

                    TrackSwitcher switcher = (TrackSwitcher) controller.trackSwitcher;

                    // Position 0 disables captions with a label from resources and track -1; other
                    // positions map through trackIds, defaulting to -1 when unmapped.
                    if (respected == 0) {
                        PlayerTrackSwitcher playerSwitcher = (PlayerTrackSwitcher) switcher;
                        playerSwitcher.captionsEnabled = false;
                        controller.label = ((resources.ResourceProvider) controller.resourceProvider).resources.getString(2132017562);
                        playerSwitcher.selectTrack(2, -1);
                    } else {
                        controller.selectedTrack = (Integer) ((collections.IntObjectMap) controller.trackIds).get(respected, -1);
                        controller.label = ((captionmodel.CaptionInfo) captionList.get(respected)).label;
                        int trackIndex = controller.selectedTrack;
                        PlayerTrackSwitcher playerSwitcher = (PlayerTrackSwitcher) switcher;
                        playerSwitcher.selectTrack(2, trackIndex);
                        playerSwitcher.captionsEnabled = true;
                    }
                    ((com.longtailvideo.jwplayer.f.c.a_2) controller.listener).a(controller.selectedIndex);
                }
            }
        }
    }

    public final void updateAudioTracks(List list) {
        // Stays 0 when the player has no audio format or no candidate matches it on all eight
        // compared fields.
        int selectedIndex = 0;
        Format audioFormat = ((PlayerTrackSwitcher) trackSwitcher).player.getAudioFormat();
        if (audioFormat != null) {
            for (int i = 0; i < list.size(); i++) {
                Format candidate = (Format) list.get(i);
                if (candidate.f == audioFormat.f && candidate.g == audioFormat.g && candidate.z == audioFormat.z
                        && Equality.areEqual(candidate.a, audioFormat.a) && Equality.areEqual(candidate.b, audioFormat.b) && Equality.areEqual(candidate.i, audioFormat.i)
                        && Equality.areEqual(candidate.l, audioFormat.l) && Equality.areEqual(candidate.c, audioFormat.c)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        // Until the player reports an audio format, the update is posted again later.
        if (((PlayerTrackSwitcher) trackSwitcher).player.getAudioFormat() != null || retryCount >= 2) {
            ((PlayerTrackSwitcher) trackSwitcher).selectedAudioIndex = selectedIndex;
            // The switcher's selectedAudioIndex, set just above, and slot 1 both start at the raw
            // format index; slot 1 is moved below once the track's filtered position is known.
            selectedIndices[1] = selectedIndex;
            audioTracks.clear();
            for (int index = 0; index < list.size(); index++) {
                Format format = (Format) list.get(index);
                String string = format.b;
                // Label order: b if set; else the language label for c, with the unknown label as
                // fallback; else a; else the unknown label.
                if (string == null) {
                    string = unknownLanguageLabel;
                    if (format.c != null) {
                        string = labels.LanguageLabels.forLanguage(format.c, string);
                    } else {
                        String str = format.a;
                        if (str != null) {
                            string = str;
                        }
                    }
                }
                audio.AudioTrackInfo track = new audio.AudioTrackInfo(string, format.c, format.l.replace("audio/", ""), index == selectedIndex, true);
                // Formats whose i is an excluded codec are skipped. The selected format's position
                // becomes audioTracks.size() before its add, so formats [opus, aac, ac3] with 2
                // selected give slot 1 = 1. If the selected format itself is excluded, slot 1
                // keeps its raw index.
                if (!EXCLUDED_CODECS.contains(format.i)) {
                    if (index == selectedIndex) {
                        selectedIndices[1] = audioTracks.size();
                    }
                    audioTracks.add(track);
                }
            }

            JSONArray array = new JSONArray();
            LinkedList linkedList = audioTracks;
            for (Object obj : linkedList) {

                array.put(TrackJsonWriter

                        .toJson((audio.AudioTrackInfo) obj));
            }

            int audioTrackIndex = selectedIndices[1];
            events.PlayerEvents emitter = playerEvents;
            String trackId = playerId;
            ((bridge.ScriptBridge) emitter.jsBridge).invoke("'audioTracks'", '\'' + trackId + '\'', array.toString(), String.valueOf(audioTrackIndex));
        } else {
            // On this path the same list goes to a DispatchRunnable built with this manager and
            // code 7, run on mainHandler after 200 ms.
            DispatchRunnable task = new DispatchRunnable(this, 7, list);
            mainHandler.postDelayed(task, 200L);
        }
    }
}
