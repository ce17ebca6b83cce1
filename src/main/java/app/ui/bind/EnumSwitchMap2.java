/*
 * Table mapping DisplayMode ordinals to switch case labels: ordinal 0 gives 1, ordinal 1 gives 2,
 * and any other ordinal gives 0.
 */
package app.ui.bind;

import modes.DisplayMode;

public abstract class EnumSwitchMap2 {
    public static final int[] $SwitchMap$modes$DisplayMode;

    static {
        int[] iArr = new int[DisplayMode.values().length];
        $SwitchMap$modes$DisplayMode = iArr;
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$modes$DisplayMode[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
