/*
 * Maps LoadKind ordinals 0 and 1 to case numbers 1 and 2, leaving any later ordinal at 0.
 */
package app.switchmap;

public abstract class AdStateSwitchMap {
    public static final int[] caseMap;

    static {
        caseMap = new int[app.eventtypes.LoadKind.values().length];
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
