/*
 * Forbids use under any context but EmptyCoroutineContext by throwing IllegalArgumentException
 * from the constructor, and always reports that empty context as its own.
 */
package coroutines.impl;

import coroutines.context.Continuation;
import coroutines.context.CoroutineContext;
import coroutines.context.EmptyCoroutineContext;

public abstract class RestrictedContinuation extends BaseContinuation {

    public RestrictedContinuation(Continuation completion) {
        super(completion);
        boolean valid;
        if (completion != null) {
            EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
            CoroutineContext enclosingCoroutineContext = completion.getContext();

            // A null completion passes; otherwise only the EmptyCoroutineContext.INSTANCE
            // singleton passes, since the test uses == rather than equals.
            if (enclosingCoroutineContext == emptyCoroutineContext) {
                valid = true;
            } else {
                valid = false;
            }
        } else {
            valid = true;
        }
        if (!valid) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }


    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
