/*
 * Fold step that compares each element of an emitting coroutine's context with the element under
 * the same key in the owner's collect context. Each matching element adds one to the count, and
 * any mismatch drops it to Integer.MIN_VALUE. The task element is handled apart: it is checked by
 * walking up the emitter's scoped parents, and the step throws when the emission comes from a
 * different coroutine.
 */
package app.flow;

import coroutines.ContextElement;
import coroutines.ContextKey;
import functions.Function2;
import jobs.ParentHandle;
import jobs.Task;
import jobs.TaskKey;
import jobs.TaskSupport;
import lambdas.LambdaBase;
import scopes.ScopedCoroutine;

public final class InvariantCheck extends LambdaBase implements Function2 {
    public final CheckedCollector owner;

    public InvariantCheck(CheckedCollector owner) {
        super(2);
        this.owner = owner;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int count = ((Number) obj).intValue();
        ContextElement element = (ContextElement) obj2;
        ContextKey key = element.getKey();
        ContextElement collectElement = this.owner.collectContext.get(key);
        if (key == TaskKey.KEY) {
            Task expected = (Task) collectElement;
            Task emitter = (Task) element;
            // walk up through scoped coroutines until the expected task or another kind of task is reached
            while (true) {
                // A null emitter ends the walk at null, so the check below passes only when the
                // collect context holds no task either.
                if (emitter == null) {
                    emitter = null;
                    break;
                }
                if (emitter == expected || !(emitter instanceof ScopedCoroutine)) {
                    break;
                }
                // Moves to the parent through the parent handle. A missing handle ends the walk at
                // null, which then fails unless nothing was expected.
                TaskSupport support = (TaskSupport) emitter;
                ParentHandle handle = (ParentHandle) TaskSupport.PARENT_HANDLE.get(support);
                if (handle != null) {
                    emitter = handle.getParent();
                    continue;
                }
                emitter = null;
            }
            if (emitter != expected) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + emitter + ", expected child of " + expected
                        + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        .toString());
            }
            // The task adds to the count only when the collect context has one, keeping the count
            // comparable with that context's own size.
            return expected != null ? count + 1 : count;
        }
        if (element != collectElement) {
            // MIN_VALUE keeps the total negative even after later increments, so it can never
            // equal a real element count.
            count = Integer.MIN_VALUE;
        } else {
            count++;
        }
        return count;
    }
}
