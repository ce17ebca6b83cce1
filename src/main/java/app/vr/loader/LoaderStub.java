/*
 * Abstract NativeLoaderService base built on b_2 with a null argument; version is 0.
 */
package app.vr.loader;

/**
 * Base stub for {@link NativeLoaderService}.
 */
public abstract class LoaderStub extends com.google.vr.sdk.common.deps.b_2 implements NativeLoaderService {
    public static final int version;

    static {
        version = 0;
    }

    protected LoaderStub() {
        super(null);
    }
}
