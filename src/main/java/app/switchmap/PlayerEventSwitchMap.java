/*
 * Maps PlaybackEventType ordinals 0 through 8 to cases 1 through 9, which EventDispatcher2 uses in
 * mode 1 to choose a callback. For example, ordinal 5 becomes case 6, the branch that asks the web
 * player for its cues.
 */
package app.switchmap;

public abstract class PlayerEventSwitchMap {
    public static final int[] caseMap;

    static {
        // Sized by the enum, so the nine fills need at least nine constants.
        caseMap = new int[app.eventtypes.PlaybackEventType.values().length];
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
        try {
            caseMap[3]=4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseMap[4]=5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseMap[5]=6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseMap[6]=7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseMap[7]=8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseMap[8]=9;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
