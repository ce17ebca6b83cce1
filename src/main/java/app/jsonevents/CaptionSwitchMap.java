/*
 * Builds a table once, when the class loads, that turns a ControlKind ordinal into the case number
 * PlaylistCommandParser switches on: ordinal 0 gives 1 (RelatedItemsEvent), 1 gives 2
 * (RelatedMethodEvent) and 2 gives 3 (RelatedItemEvent); any other slot stays zero and returns
 * null.
 */
package app.jsonevents;

import eventtypes.ControlKind;

// Maps ControlKind ordinals to the case labels used in PlaylistCommandParser.
public abstract class CaptionSwitchMap {
    public final static int[] controlKindMap = new int[ControlKind.values().length];

    static {
        try {
            controlKindMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            controlKindMap[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            controlKindMap[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
