package app.flow;

import functions2.Function3;
import lambdas.TypeChecks;

public abstract class EmitHolder {
    public static final Function3 emitFunction;

    static {
        EmitReference emitReference = EmitReference.instance;
        // The arity is checked once at class load, so emitFunction always takes three arguments.
        TypeChecks.checkArity(3, emitReference);
        emitFunction = emitReference;
    }
}
