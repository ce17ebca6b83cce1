/*
 * Suspension state for SafeCollector.emit. When resumed, it stores the result, sets the top bit of
 * label and calls emit again with null and this object, so emit can pick up from the saved label.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public final SafeCollector owner;
    public Object result;

    public EmitContinuation(SafeCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
