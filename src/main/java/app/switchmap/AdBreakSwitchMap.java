/*
 * Maps ErrorKind ordinals 0 and 1 to case numbers 1 and 2 for EventDispatcher2's mode 0; later
 * ordinals stay 0.
 */
package app.switchmap;

public abstract class AdBreakSwitchMap {
    public static final int[] caseMap;

    static {
        caseMap = new int[app.eventtypes.ErrorKind.values().length];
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
