/*
 * Callback interface receiving a String together with a Bundle.
 */
package app.bundle;

import android.os.Bundle;

public interface EventBundleListener {
    void onEvent(String string, Bundle bundle);
}
