/*
 * Holds the paused state of RemoteSettings.updateSettings. invokeSuspend stores the resume value
 * and calls updateSettings again, passing this object as its continuation with the sign bit of
 * label set.
 */
package app.settings;

import coroutines.Continuation;
import coroutines.impl.ContinuationImpl;

import sync.Mutex;

public final class ConfigFetchContinuation extends ContinuationImpl {
    public Mutex flow;
    public int label;

    public final RemoteSettings owner;

    public Object result;

    /**
     * Holds the object this continuation was last resumed with; invokeSuspend writes it before
     * re-entering updateSettings.
     */
    public Object value;

    public ConfigFetchContinuation(RemoteSettings settings, Continuation completion) {
        super(completion);
        this.owner = settings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateSettings(this);
    }
}
