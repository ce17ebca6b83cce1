/*
 * Adapts BaseBinderProxy to WrappedBinder, passing all three constructor arguments unchanged to
 * the superclass.
 */
package app.binder;

import android.os.IBinder;

import app.ipc.BaseBinderProxy;

public final class BinderSession extends BaseBinderProxy implements WrappedBinder {
    public BinderSession(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
