/*
 * Callback that takes no arguments and returns an Object, typed as a Kotlin Function.
 */
package functions;

import kotlin.Function;

public interface Function0 extends Function {
   Object invoke();
}
