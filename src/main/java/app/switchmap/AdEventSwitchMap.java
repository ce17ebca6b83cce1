/*
 * Maps DeviceEventType ordinal 0 to case 1; reading DEVICE first means a missing constant is
 * caught and the table stays all zeros.
 */
package app.switchmap;

public abstract class AdEventSwitchMap {
    public static final int[] caseMap;

    static {
        caseMap = new int[app.eventtypes.DeviceEventType.values().length];
        try {
            app.eventtypes.DeviceEventType deviceEventType = app.eventtypes.DeviceEventType.DEVICE;
            caseMap[0]=1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
