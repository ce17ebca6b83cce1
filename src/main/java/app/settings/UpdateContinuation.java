/*
 * Holds the paused state of ControlbarSwitchMap.updateConfigValue. invokeSuspend stores the resume
 * value and re-enters that method on owner.
 */
package app.settings;

import coroutines.Continuation;
import coroutines.impl.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public int label;
    public final ControlbarSwitchMap owner;
    public Object value;

    public UpdateContinuation(ControlbarSwitchMap controlbarSwitchMap, Continuation completion) {
        super(completion);
        this.owner = controlbarSwitchMap;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null for both leading arguments and this continuation as the third.
        return this.owner.updateConfigValue(null, null, this);
    }
}
