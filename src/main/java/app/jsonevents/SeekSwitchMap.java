/*
 * Builds a table once, when the class loads, that turns a PlaylistActionKind ordinal into
 * PlaylistCommandParser's case number: ordinal 0 gives 1 (LoadEvent), 1 gives 2 (DrawEvent) and 2
 * gives 3 (PauseCommand); any other slot stays zero and returns null.
 */
package app.jsonevents;

import eventtypes.PlaylistActionKind;

// Maps PlaylistActionKind ordinals to the case labels used in PlaylistCommandParser.
public abstract class SeekSwitchMap {
    public static final int[] playlistActionMap = new int[PlaylistActionKind.values().length];

    static {
        try {
            playlistActionMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            playlistActionMap[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            playlistActionMap[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
