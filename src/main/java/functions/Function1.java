/*
 * Callback that takes one Object argument and returns an Object, typed as a Kotlin Function.
 */
package functions;

import kotlin.Function;

public interface Function1 extends Function {
   Object invoke(Object argument);
}
