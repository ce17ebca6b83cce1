/*
 * Maps SetupEventType ordinals 0, 1 and 2 to cases 1, 2 and 3 in a table sized to the enum, which
 * therefore needs at least three constants.
 */
package app.switchmap;

public abstract class CueEventSwitchMap {
    public static final int[] caseMap;

    static {
        caseMap = new int[app.eventtypes.SetupEventType.values().length];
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
