/*
 * Binder interface with no methods of its own, implemented by LoaderProxy and LoaderStub.
 */
package app.vr.loader;

import android.os.IInterface;

public interface NativeLoaderService extends IInterface {}
