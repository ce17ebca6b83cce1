/*
 * Cancellation signal that stops a flow from collecting further elements, carrying the collector
 * it was created for.
 */
package app.flow;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowException extends CancellationException {
    public final transient FlowCollector collector;

    public AbortFlowException(FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // The stack trace is set to an empty array instead of being captured, so each throw skips
        // walking the stack.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
