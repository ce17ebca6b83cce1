/*
 * Client-side proxy for NativeLoaderService. Each call packs its arguments after the interface
 * token, sends them through the inherited transactAndReadException and reads back one long. The
 * three calls use transaction codes 4, 2 and 5, and each recycles the reply Parcel once the long
 * is read.
 */
package app.vr.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for {@link NativeLoaderService}.
 */
public final class LoaderProxy extends com.google.vr.sdk.common.deps.a_2 implements NativeLoaderService {
    /**
     * Sends only the interface token, under code 4.
     */
    public final long getVersion() throws RemoteException {
        Parcel transactAndReadException = transactAndReadException(4, obtainAndWriteInterfaceToken());
        long readLong = transactAndReadException.readLong();
        transactAndReadException.recycle();
        return readLong;
    }

    /**
     * The three ints are written in argument order before transaction 2, and the receiving side
     * must read them in that order.
     */
    public final long queryLongByIds(int i, int i2, int i3) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        obtainAndWriteInterfaceToken.writeInt(i);
        obtainAndWriteInterfaceToken.writeInt(i2);
        obtainAndWriteInterfaceToken.writeInt(i3);
        Parcel transactAndReadException = transactAndReadException(2, obtainAndWriteInterfaceToken);
        long readLong = transactAndReadException.readLong();
        transactAndReadException.recycle();
        return readLong;
    }

    /**
     * The two strings are written in argument order before transaction 5.
     */
    public final long queryLongByName(String str, String str2) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        obtainAndWriteInterfaceToken.writeString(str);
        obtainAndWriteInterfaceToken.writeString(str2);
        Parcel transactAndReadException = transactAndReadException(5, obtainAndWriteInterfaceToken);
        long readLong = transactAndReadException.readLong();
        transactAndReadException.recycle();
        return readLong;
    }

    /**
     * The IBinder and descriptor go straight to a_2.
     */
    public LoaderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
