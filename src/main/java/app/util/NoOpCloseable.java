/*
 * Shared singleton Closeable whose close does nothing, for callers that need a Closeable with
 * nothing to release.
 */
package app.util;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {
    }
}
