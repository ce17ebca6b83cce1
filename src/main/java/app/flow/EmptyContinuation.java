package app.flow;

import coroutines.EmptyExecContext;
import coroutines.ExecContext;
import coroutines.Resumable;

public final class EmptyContinuation implements Resumable {
    public static final EmptyContinuation instance = new EmptyContinuation();

    @Override // coroutines.Resumable
    public final ExecContext getContext() {
        // Runs in the empty context and discards every result, making it a completion that nobody
        // waits on.
        return EmptyExecContext.INSTANCE;
    }

    @Override // coroutines.Resumable
    public final void resumeWith(Object result) {
    }
}
