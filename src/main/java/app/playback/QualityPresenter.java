/*
 * Keeps the quality menu state: the level list in the inherited items, the chosen level in
 * selectedItem, and an enabled flag that is true only when more than one level exists. When
 * onPress receives a new list, it carries the current choice over by label, then resolution token,
 * then bitrate token, then group, and calls the selector only when the index changes. onStop
 * selects by index, onFlush builds the displayed label, and onDraw clears the list. onAttach loads
 * the auto label and subscribes; unregisterListeners undoes that and must come before
 * clearReferences nulls the dispatchers.
 */
package app.playback;

import app.events.DrawEvent;
import app.events.FlushEvent;
import app.events.PressEvent;
import app.events.QualityChangeEvent;

import app.events2.DrawListener;
import app.events2.FlushListener;
import app.events2.PressListener;
import app.events2.StopListener;

import androidx.lifecycle.y_2;

import app.startup.StartupInitializer;

import app.switchmap.EventDispatcher;

import app.controls.ControlBarVisibility;

import app.quality.QualitySelector;

import app.tracks.AudioRendition;

import app.eventtypes.PlaylistActionKind;
import app.eventtypes.QualityEventType;

import app.text.FlagValues;

import app.menu.MenuType;

import app.session.PlaybackSession;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Quality menu presenter. It keeps the chosen level across level-list updates by matching labels.
 */
public final class QualityPresenter extends ListPresenter implements StopListener, PressListener, DrawListener, FlushListener {
    public StartupInitializer uiContext;
    public EventDispatcher levelEvents;
    public EventDispatcher playlistEvents;
    public QualitySelector qualitySelector;

    /**
     * Receives the auto label alone, or the auto label joined to a rendition label by onFlush.
     */
    public y_2 labelText;
    public String autoLabel;
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE. Example: "720P" and "720p" match.
     */
    public static final Pattern resolutionPattern = Pattern.compile("([0-9]+p)", 2);
    /**
     * Allows one optional space. Example: "1500kbps" matches "1500KBPS", but "1500 kbps" and
     * "1500kbps" give different tokens and do not match.
     */
    public static final Pattern bitratePattern = Pattern.compile("([0-9]+ ?kbps)", 2);

    @Override
    public final void onStop(QualityChangeEvent qualityChangeEvent) {
        y_2 itemsData = this.items;
        if (itemsData.d() != null) {
            List list = (List) itemsData.d();
            int index = qualityChangeEvent.index;
            // Out-of-range indexes, including -1, leave the selection unchanged.
            if (index >= 0 && index < list.size()) {
                this.selectedItem.l((AudioRendition) list.get(index));
            }
        }
        // Recomputed even when the index was out of range, so the flag follows the current list
        // size.
        this.enabled.l(Boolean.valueOf(hasMultipleLevels()));
    }

    @Override
    public final void onDraw(DrawEvent drawEvent) {
        // selectedItem is left in place, so a later onPress can still match the new list against
        // the old choice.
        this.items.l(null);
        this.enabled.l(Boolean.FALSE);
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        this.levelEvents.unsubscribe(QualityEventType.LEVELS, this);
        this.levelEvents.unsubscribe(QualityEventType.LEVELS_CHANGED, this);
        this.levelEvents.unsubscribe(QualityEventType.VISUAL_QUALITY, this);
        this.playlistEvents.unsubscribe(PlaylistActionKind.PLAYLIST_ITEM, this);
        // Clears both the list and the selection, so a reattach starts with no carried-over
        // choice.
        this.items.l(null);
        this.selectedItem.l(null);
    }

    @Override
    public final void clearReferences() {
        super.clearReferences();
        this.levelEvents = null;
        this.playlistEvents = null;
        this.uiContext = null;
        this.qualitySelector = null;
    }

    @Override
    public final y_2 getEnabled() {
        return this.enabled;
    }

    /**
     * Example: null or one level gives false, and two levels gives true.
     */
    public final boolean hasMultipleLevels() {
        y_2 itemsData = this.items;
        return itemsData.d() != null && ((List) itemsData.d()).size() > 1;
    }

    @Override
    public final void onFlush(FlushEvent flushEvent) {
        // The rendition is read only inside the branch, so other kind and type pairs never touch
        // it.
        AudioRendition rendition = flushEvent.rendition;
        int type = flushEvent.type;
        // The label gets the rendition suffix only for kind 1 with type 1 or 2. Otherwise it
        // resets to the auto label.
        boolean typeMatches = type == 2 || type == 1;
        String label = this.autoLabel;
        // Example: kind 1 with type 3 leaves the label as the plain auto label.
        if (flushEvent.kind == 1 && typeMatches) {
            // Example: auto label "Auto" plus rendition "720p" gives "Auto - 720p".
            label = FlagValues.withSeparator(label, " - ").append(rendition.label()).toString();
        }
        this.labelText.l(label);
        this.enabled.l(Boolean.valueOf(hasMultipleLevels()));
    }

    @Override
    public final void onPress(PressEvent pressEvent) {
        // The event's index is the default; the matching below can replace it with a candidate's
        // index.
        int selectedIndex = pressEvent.selectedIndex;
        y_2 selected = this.selectedItem;
        List<AudioRendition> list = pressEvent.items;
        // Every break matched jumps past both loops to the bounds check; an empty selection skips
        // matching entirely.
        matched: {
            if (selected.d() != null) {
                AudioRendition current = (AudioRendition) selected.d();
                // Keep the current choice: match by label, then by resolution, then by bitrate.
                for (AudioRendition candidate : list) {
                    String label = candidate.label();
                    String currentLabel = current.label();
                    // Falls back to resolution and then bitrate only when the labels differ. An
                    // empty token on either side never counts as a match.
                    if (!label.equals(currentLabel)) {
                        Pattern pattern = resolutionPattern;
                        Matcher matcher = pattern.matcher(label);
                        String resolution = matcher.find() ? matcher.group(1) : "";
                        Matcher matcher2 = pattern.matcher(currentLabel);
                        String currentResolution = matcher2.find() ? matcher2.group(1) : "";
                        // Example: "1080p HD" against "1080p" fails on label but matches on the
                        // resolution token "1080p".
                        if (resolution.isEmpty() || currentResolution.isEmpty() || !resolution.equalsIgnoreCase(currentResolution)) {
                            Pattern pattern2 = bitratePattern;
                            Matcher matcher3 = pattern2.matcher(label);
                            String bitrate = matcher3.find() ? matcher3.group(1) : "";
                            Matcher matcher4 = pattern2.matcher(currentLabel);
                            String currentBitrate = matcher4.find() ? matcher4.group(1) : "";
                            if (bitrate.isEmpty() || currentBitrate.isEmpty() || !bitrate.equalsIgnoreCase(currentBitrate)) {
                                continue;
                            }
                        }
                    }
                    int currentIndex = current.index;
                    // The bounds check below uses this value as a position in the list, so a
                    // candidate's index must equal its position there.
                    selectedIndex = candidate.index;
                    // selectLevel is only called when the matched index differs, so an unchanged
                    // choice is not re-sent.
                    if (currentIndex != selectedIndex) {
                        this.qualitySelector.selectLevel(selectedIndex);
                    }
                    break matched;
                }
                // Otherwise fall back to the level in the same group.
                for (AudioRendition candidate : list) {
                    // The first candidate in the same group wins, in list order.
                    if (candidate.groupId == current.groupId) {
                        int currentIndex = current.index;
                        selectedIndex = candidate.index;
                        if (currentIndex != selectedIndex) {
                            this.qualitySelector.selectLevel(selectedIndex);
                        }
                        break matched;
                    }
                }
                // No match by label or group: keep the index supplied by the event.
                selectedIndex = pressEvent.selectedIndex;
            }
        }
        // Guards against -1 or an index past the new list before updating the selection.
        if (selectedIndex >= 0 && selectedIndex < list.size()) {
            selected.l(list.get(selectedIndex));
        }
        // The list is replaced only after matching, which reads the previous selection rather than
        // this list.
        this.items.l(list);
        this.enabled.l(Boolean.valueOf(hasMultipleLevels()));
    }

    @Override
    public final void onAttach(PlaybackSession playbackSession) {
        super.onAttach(playbackSession);
        this.autoLabel = this.uiContext.context.getString(R.string.jwpsdk_audiotracks_auto);
        this.levelEvents.subscribe(QualityEventType.LEVELS, this);
        this.levelEvents.subscribe(QualityEventType.LEVELS_CHANGED, this);
        this.levelEvents.subscribe(QualityEventType.VISUAL_QUALITY, this);
        this.playlistEvents.subscribe(PlaylistActionKind.PLAYLIST_ITEM, this);
        // The label starts as auto and the menu stays disabled until a level list arrives.
        this.labelText.l(this.autoLabel);
        this.enabled.l(Boolean.FALSE);
    }

    /**
     * Only passes through to the superclass; uiContext, levelEvents, playlistEvents,
     * qualitySelector and labelText must be set before onAttach or onPress, since those methods
     * use them without null checks.
     */
    public QualityPresenter(EventDispatcher eventDispatcher, MenuType menuType, ControlBarVisibility controlBarVisibility) {
        super(eventDispatcher, menuType, controlBarVisibility);
    }
}
