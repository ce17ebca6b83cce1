package app.flow;

import coroutines.Resumable;
import functions2.Function3;
import lambdas.FunctionRef;
import streams.Collector;

public final class EmitReference extends FunctionRef implements Function3 {
    /**
     * Refers to Collector.emit. Arity 3 covers receiver, value and continuation.
     */
    public static final EmitReference instance = new EmitReference(3, Collector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override // functions2.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Throws ClassCastException if obj is not a Collector or obj3 is not a Resumable.
        return ((Collector) obj).emit(obj2, (Resumable) obj3);
    }

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
