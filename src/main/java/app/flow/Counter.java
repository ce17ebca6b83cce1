package app.flow;

import coroutines.ContextElement;
import functions2.Function2;
import lambdas.LambdaBase;

public final class Counter extends LambdaBase implements Function2 {
    public static final Counter instance = new Counter(2);

    public Counter(int arity) {
        super(arity);
    }

    @Override // functions2.Function2
    public final Object invoke(Object obj, Object obj2) {
        int count = ((Number) obj).intValue();
        ContextElement element = (ContextElement) obj2;
        return Integer.valueOf(count + 1);
    }
}
