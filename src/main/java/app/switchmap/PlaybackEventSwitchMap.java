/*
 * Maps ControlsEventType ordinals 0, 1 and 2 to case numbers 1, 2 and 3; the enum needs at least
 * three constants.
 */
package app.switchmap;

public abstract class PlaybackEventSwitchMap {
    public static final int[] caseMap;

    static {
        caseMap = new int[app.eventtypes.ControlsEventType.values().length];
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
