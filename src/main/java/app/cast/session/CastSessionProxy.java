/*
 * Binder proxy whose constructor only hands its binder, string and flags to BaseProxy.
 */
package app.cast.session;

import android.os.IBinder;
import proxy.BaseProxy;

public final class CastSessionProxy extends BaseProxy {
    public CastSessionProxy(IBinder iBinder, String str, int flags) {
        super(iBinder, str, flags);
    }
}
