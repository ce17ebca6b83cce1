/*
 * Scoped coroutine whose failure handling passes any caught throwable to cancelWith and returns
 * that call's result as whether the failure was taken.
 */
package app.flow;

import coroutines.ExecContext;
import coroutines.Resumable;
import scopes.ScopedCoroutine;

public final class AbortingCollector extends ScopedCoroutine {
    @Override // scopes.ScopedCoroutine
    public final boolean catchFailure(Throwable th) {
        return cancelWith(th);
    }

    public AbortingCollector(Resumable completion, ExecContext context) {
        super(completion, context);
    }
}
