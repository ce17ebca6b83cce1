/*
 * Binder base for the service side of the install referrer interface; DEFAULT_CODE is 0.
 */
package app.referrer;

import android.os.Binder;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

/**
 * 抽象类：Binder 服务端基类，实现 {@link InstallReferrerInterface}
 */

public abstract class InstallReferrerStub extends Binder implements IGetInstallReferrerService {

    public static final int DEFAULT_CODE = 0;

}
