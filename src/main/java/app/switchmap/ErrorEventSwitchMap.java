/*
 * Maps ControlKind ordinals 0 to 2 onto case numbers 1 to 3; an enum with fewer than three
 * constants makes class initialisation fail on an index error.
 */
package app.switchmap;

public abstract class ErrorEventSwitchMap {
    public static final int[] caseMap;

    static {
        caseMap = new int[app.eventtypes.ControlKind.values().length];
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
