package app.flow;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ExecContext;
import functions2.Function2;

/**
 * Holds an error but delegates every operation to the wrapped context, so error is never visible
 * through lookup or fold.
 */
public final class FailedContext implements ExecContext {
    public final Throwable error;
    public final ExecContext context;

    public FailedContext(Throwable error, ExecContext context) {
        this.error = error;
        this.context = context;
    }

    @Override // coroutines.ExecContext
    public final ContextElement get(ContextKey key) {
        return this.context.get(key);
    }

    @Override // coroutines.ExecContext
    public final Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override // coroutines.ExecContext
    public final ExecContext minusKey(ContextKey key) {
        return this.context.minusKey(key);
    }

    @Override // coroutines.ExecContext
    public final ExecContext plus(ExecContext other) {
        // plus and minusKey return the wrapped context's result, so the new context no longer
        // carries this error wrapper.
        return this.context.plus(other);
    }
}
