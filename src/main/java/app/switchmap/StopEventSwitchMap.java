/*
 * Maps QualityKind ordinals 0 and 1 to cases 1 and 2; any other ordinal keeps 0.
 */
package app.switchmap;

public abstract class StopEventSwitchMap {
    public static final int[] caseMap;

    static {
        caseMap = new int[app.eventtypes.QualityKind.values().length];
        try {
            caseMap[0]=1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            caseMap[1]=2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
