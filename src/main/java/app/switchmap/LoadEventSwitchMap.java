/*
 * Maps FullscreenEventType ordinal 0 to case 1; a missing FULLSCREEN constant is caught and leaves
 * the entry at 0.
 */
package app.switchmap;

public abstract class LoadEventSwitchMap {
    public static final int[] caseMap;

    static {
        caseMap = new int[app.eventtypes.FullscreenEventType.values().length];
        try {
            app.eventtypes.FullscreenEventType fullscreenEventType = app.eventtypes.FullscreenEventType.FULLSCREEN;
            caseMap[0]=1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
