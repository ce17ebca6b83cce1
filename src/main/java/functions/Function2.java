/*
 * Callback that takes two Object arguments and returns an Object, typed as a Kotlin Function.
 */
package functions;

import kotlin.Function;

public interface Function2 extends Function {
   Object invoke(Object first, Object second);
}
