/*
 * Fold step over a coroutine context that ignores each element and returns the running count plus
 * one, so folding from zero yields the number of elements.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class Counter extends Lambda implements Function2 {
    public static final Counter instance = new Counter(2);

    public Counter(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int count = ((Number) obj).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        // Example: folding a three-element context from 0 returns 1, then 2, then 3.
        return Integer.valueOf(count + 1);
    }
}
