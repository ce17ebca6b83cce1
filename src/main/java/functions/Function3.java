/*
 * Callback that takes three Object arguments and returns an Object, typed as a Kotlin Function.
 */
package functions;

import kotlin.Function;

public interface Function3 extends Function {
   Object invoke(Object first, Object second, Object third);
}
