/*
 * Holds the paused state of SamplingSettings.loadSettings. invokeSuspend records the resume value
 * and calls loadSettings again on owner2, passing this object as its continuation.
 */
package app.settings;

import coroutines.Continuation;
import coroutines.impl.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public SamplingSettings owner;

    /**
     * The SamplingSettings fixed at construction; invokeSuspend resumes through this field and not
     * through owner.
     */
    public final SamplingSettings owner2;

    public int label;
    public Object value;

    public SessionContinuation(SamplingSettings samplingSettings, Continuation completion) {
        super(completion);
        this.owner2 = samplingSettings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.owner2.loadSettings(this);
    }
}
