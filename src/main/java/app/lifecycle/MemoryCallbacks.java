/*
 * Component callback whose behaviour is chosen by the variant passed at construction. Variant 0
 * forwards memory pressure to Crashes.q, passing the trim level as received or the fixed value 80
 * on low memory. Every other variant ignores these events. Configuration changes do nothing for
 * any variant.
 */
package app.lifecycle;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.microsoft.appcenter.crashes.Crashes;

import hooks.LifecycleHook;

public final class MemoryCallbacks implements ComponentCallbacks2, LifecycleHook {
    public final int level;

    public MemoryCallbacks(int variant) {
        this.level = variant;
    }

    private final void applyConfiguration(Configuration configuration) {
    }

    private final void applyDisplayConfiguration(Configuration configuration) {
    }

    private final void applyLevel(int trimLevel) {
    }

    private final void reset() {
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration newConfig) {
        switch (this.level) {
        }
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        switch (this.level) {
            // Only variant 0 reacts here, passing 80 because this callback supplies no trim level.
            case 0:
                Crashes.q(80);
                return;
            default:
                return;
        }
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int level) {
        switch (this.level) {
            case 0:
                Crashes.q(level);
                return;
            default:
                return;
        }
    }
}
