/*
 * Client-side proxy for NativeLoaderInterface. getLoader sends two ObjectWrapper arguments under
 * transaction code 4 and turns the binder in the reply into a NativeLoaderService, either a local
 * object or a new LoaderProxy.
 */
package app.vr.loader;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.vr.vrcore.library.api.ObjectWrapper;

/**
 * Binder proxy for {@link NativeLoaderInterface}.
 */
public final class NativeLoaderProxy extends com.google.vr.sdk.common.deps.a_2 implements NativeLoaderInterface {
    public final NativeLoaderService getLoader(ObjectWrapper LoaderDelegate, ObjectWrapper getPackageVersion) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        // Both wrappers are written through c_2.a in argument order.
        com.google.vr.sdk.common.deps.c_2.a(obtainAndWriteInterfaceToken, LoaderDelegate);
        com.google.vr.sdk.common.deps.c_2.a(obtainAndWriteInterfaceToken, getPackageVersion);
        Parcel transactAndReadException = transactAndReadException(4, obtainAndWriteInterfaceToken);
        IBinder readStrongBinder = transactAndReadException.readStrongBinder();
        int version = LoaderStub.version;
        NativeLoaderService asInterface;
        // A null binder yields null. A binder whose local interface for the descriptor is a
        // NativeLoaderService is used directly, which is the same-process case, and any other
        // binder is wrapped in a LoaderProxy with the same descriptor.
        if (readStrongBinder == null) {
            asInterface = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.vr.vrcore.library.api.IVrNativeLibraryLoader");
            if (queryLocalInterface instanceof NativeLoaderService) {
                asInterface = (NativeLoaderService) queryLocalInterface;
            } else {
                asInterface = new LoaderProxy(readStrongBinder, "com.google.vr.vrcore.library.api.IVrNativeLibraryLoader");
            }
        }
        // The reply is recycled only after the binder has been read from it.
        transactAndReadException.recycle();
        return asInterface;
    }

    public NativeLoaderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
