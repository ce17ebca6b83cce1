/*
 * Maps AdKind ordinal 0 to case 1, MuteEventHandler's touch branch; a missing TOUCH constant
 * leaves every entry 0.
 */
package app.switchmap;

public abstract class StartEventSwitchMap {
    public static final int[] caseMap;

    static {
        caseMap = new int[app.eventtypes.AdKind.values().length];
        try {
            app.eventtypes.AdKind adKind = app.eventtypes.AdKind.TOUCH;
            caseMap[0]=1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
