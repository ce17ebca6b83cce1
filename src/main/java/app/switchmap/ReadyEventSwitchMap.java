/*
 * Maps CaptionKind ordinals 0, 1 and 2 to cases 1, 2 and 3, which EventDispatcher2's default mode
 * turns into show, hide and select calls.
 */
package app.switchmap;

public abstract class ReadyEventSwitchMap {
    public static final int[] caseMap;

    static {
        caseMap = new int[app.eventtypes.CaptionKind.values().length];
        try {
            caseMap[0]=1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseMap[1]=2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseMap[2]=3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
