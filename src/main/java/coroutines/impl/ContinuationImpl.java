/*
 * Adds a coroutine context and a cached intercepted continuation on top of BaseContinuation. When
 * releaseIntercepted finds a cached continuation other than this object, it looks up the
 * interceptor element in the context and waits until the dispatched continuation's state is no
 * longer CLAIMED. It then releases the state if it is a CancellableContinuation. Finally it
 * replaces the cache with SpanListener.INSTANCE.
 */
package coroutines.impl;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import coroutines.cancel.CancellableContinuation;
import coroutines.context.ContextElement;
import coroutines.context.Continuation;
import coroutines.context.ContinuationInterceptor;
import coroutines.context.CoroutineContext;
import coroutines.context.InterceptorKey;
import coroutines.dispatch.DispatchSymbols;
import coroutines.dispatch.DispatchedContinuation;

import util.checks.Checks;

public abstract class ContinuationImpl extends BaseContinuation {
    /**
     * Null until set elsewhere; holding this object itself means no separate dispatched
     * continuation to release.
     */
    public transient Continuation intercepted;
    public final CoroutineContext context;

    public ContinuationImpl(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        // The one-argument constructor with a null completion leaves this null, and it is passed
        // to Checks.checkNotNull before being returned.
        CoroutineContext ctx = this.context;
        Checks.checkNotNull(ctx);
        return ctx;
    }

    @Override
    public void releaseIntercepted() {
        Continuation intercept = this.intercepted;
        if (intercept != null && intercept != this) {
            ContextElement element = getContext().get(InterceptorKey.INSTANCE);
            Checks.checkNotNull(element);
            ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
            DispatchedContinuation taskContinuation = (DispatchedContinuation) intercept;
            AtomicReferenceFieldUpdater updater;
            // wait while the reusable state is still claimed
            do {
                updater = DispatchedContinuation.STATE_UPDATER;
            } while (updater.get(taskContinuation) == DispatchSymbols.CLAIMED);
            // The state is read again after the wait, so the value inspected is not CLAIMED; any
            // other non-cancellable value is left alone.
            Object state = updater.get(taskContinuation);
            CancellableContinuation cancellable = state instanceof CancellableContinuation ? (CancellableContinuation) state : null;
            if (cancellable != null) {
                cancellable.release();
            }
        }
        this.intercepted = SpanListener.INSTANCE;
    }

    public ContinuationImpl(Continuation completion) {
        // The context comes from the completion, or is null when there is none.
        this(completion, completion != null ? completion.getContext() : null);
    }
}
