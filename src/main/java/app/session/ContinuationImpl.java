/*
 * Holds the suspension state for PlayerController.getSubscribers. Its fields keep the locals that
 * must survive suspension points. resume stores the result, sets the sign bit of label, and calls
 * getSubscribers again with this object.
 */
package app.session;

import app.continuation.Continuation;
import app.coroutines.ContinuationBase;
import app.sync.Mutex;

import java.util.Iterator;
import java.util.Map;

public final class ContinuationImpl extends ContinuationBase {
    public Map dependencies;
    public Iterator iterator;
    public SubscriberType subscriberType;
    public Mutex mutex;
    public Map subscribers;
    public Object element;
    public Object result;
    public int label;
    public final PlayerController owner;

    public ContinuationImpl(PlayerController playerController, Continuation continuation) {
        super(continuation);
        this.owner = playerController;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the other label bits as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSubscribers(this);
    }
}
