/*
 * Buffers writes to an underlying stream and, once closed, can be pointed at a new stream and
 * reused. close marks the instance as closing, flushes, and closes the wrapped stream;
 * replaceStream requires that state and then clears it. The variant picks which helper classes the
 * two methods use, and the steps are otherwise the same.
 */
package app.intent;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

import exo.AndroidBuildInfo;
import exo.MediaAssertions;
import media.AndroidBuildInfoCompat;
import media.AppLogger;

public final class ResettableBufferedOutputStream extends BufferedOutputStream {
    /**
     * Set by close and required by replaceStream, so the stream can only be swapped after the
     * previous one was closed.
     */
    public boolean closing;
    public final int variant;

    public ResettableBufferedOutputStream(OutputStream outputStream, int bufferSize) {
        super(outputStream, bufferSize);
        this.variant = 0;
    }

    public final void replaceStream(OutputStream outputStream) {
        switch (this.variant) {
            default: {
                MediaAssertions.checkState(this.closing);
                this.out = outputStream;
                // Resetting the count discards any bytes still buffered, so nothing meant for the
                // old stream reaches the new one.
                this.count = 0;
                this.closing = false;
                return;
            }
            case 0: 
        }
        AppLogger.checkState(this.closing);
        this.out = outputStream;
        this.count = 0;
        this.closing = false;
    }

    @Override
    public final void close() {
        switch (this.variant) {
            default: {
                this.closing = true;
                Throwable throwable = null;
                try {
                    this.flush();
                }
                catch (Throwable throwable2) {
                    throwable = throwable2;
                }
                try {
                    this.out.close();
                }
                catch (Throwable throwable3) {
                    if (throwable == null) {
                        throwable = throwable3;
                    }
                }
                if (throwable == null) return;
                int sdkInt = AndroidBuildInfo.sdkInt;
                throw sneakyThrow(throwable);
            }
            case 0: 
        }
        this.closing = true;
        Throwable throwable = null;
        try {
            this.flush();
        }
        catch (Throwable throwable4) {
            throwable = throwable4;
        }
        try {
            // The wrapped stream is closed even when flush failed, so it is released either way.
            this.out.close();
        }
        catch (Throwable throwable5) {
            if (throwable == null) {
                throwable = throwable5;
            }
        }
        // When both steps fail, the flush failure is rethrown and the close failure is dropped.
        if (throwable == null) return;
        int sdkInt = AndroidBuildInfoCompat.sdkInt;
        throw sneakyThrow(throwable);
    }

    /**
     * Uses BufferedOutputStream's default buffer size, with the variant chosen by the caller.
     */
    public ResettableBufferedOutputStream(OutputStream outputStream, int variant, byte unused) {
        super(outputStream);
        this.variant = variant;
    }

    // Rethrows the first failure without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
