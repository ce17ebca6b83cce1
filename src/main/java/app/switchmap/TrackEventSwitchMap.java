/*
 * Maps PlaylistActionKind ordinals 0, 1 and 2 to case numbers 1, 2 and 3; fewer than three
 * constants makes initialisation fail.
 */
package app.switchmap;

public abstract class TrackEventSwitchMap {
    public static final int[] caseMap;

    static {
        caseMap = new int[app.eventtypes.PlaylistActionKind.values().length];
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
