/*
 * Binder interface with no methods of its own, implemented by NativeLoaderProxy.
 */
package app.vr.loader;

import android.os.IInterface;

public interface NativeLoaderInterface extends IInterface {}
