/*
 * Links coroutine frames into a chain, each returning the frame that called it.
 */
package coroutines.impl;

public interface CoroutineStackFrame {
    CoroutineStackFrame getCallerFrame();

}
