package app.flow;

import coroutines.Resumable;
import coroutines.impl.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public final EmittingCollector owner;
    public Object result;

    public EmitContinuation(EmittingCollector owner, Resumable completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // coroutines.impl.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so emit can tell it from a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
