/*
 * Abstract NativeLoaderInterface base built on b_2 with a null argument; version is 0.
 */
package app.vr.loader;

/**
 * Base stub for {@link NativeLoaderInterface}.
 */
public abstract class LoaderStubBase extends com.google.vr.sdk.common.deps.b_2 implements NativeLoaderInterface {
    public static final int version;

    static {
        version = 0;
    }

    protected LoaderStubBase() {
        super(null);
    }
}
