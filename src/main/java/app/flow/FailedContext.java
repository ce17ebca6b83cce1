/*
 * Coroutine context that records a throwable alongside a wrapped context. Every lookup, fold, key
 * removal and combination is handed to that wrapped context unchanged.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FailedContext implements CoroutineContext {
    public final Throwable error;
    public final CoroutineContext context;

    public FailedContext(Throwable error, CoroutineContext context) {
        this.error = error;
        this.context = context;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        // The result is the wrapped context's own, so the recorded error is not part of it.
        return this.context.minusKey(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext other) {
        // Combining builds on the wrapped context only, so the stored error is not carried into
        // the combined context.
        return this.context.plus(other);
    }
}
