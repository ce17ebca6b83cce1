/*
 * Sends a request Bundle over the held binder as transaction 1 and unpacks the Bundle in the
 * reply; asBinder returns that same binder.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

/**
 * Client side of the install referrer binder call. The binder field must be set before
 * getInstallReferrer is used.
 */
public final class InstallReferrerProxy implements IGetInstallReferrerService {

    @Override
    public final IBinder asBinder() {
        // Stays null until a caller assigns binder.
        return binder;
    }

    /**
     * 调用 binder service，传入 Bundle 请求数据，返回请求结果 Bundle
     */
    @Override
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        Bundle bundle2;
        try {
            data.writeInterfaceToken(
                "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // The flag 1 is written unconditionally, so a null bundle throws on writeToParcel.
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            binder.transact(1, data, reply, 0);
            // Rethrows an exception reported in the reply; a 0 flag after it yields null.
            reply.readException();
            if (reply.readInt() != 0) {
                bundle2 = (Bundle) Bundle.CREATOR.createFromParcel(reply);
            } else {
                bundle2 = null;
            }
        } finally {
            // Runs even when transact throws.
            reply.recycle();
            data.recycle();
        }

        return bundle2;
    }

    public IBinder binder;
}
