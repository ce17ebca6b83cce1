/*
 * Holds the FlowCollector.emit function reference, checked once as a three-argument function when
 * the class initialises.
 */
package app.flow;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class EmitHolder {
    public static final Function3 emitFunction;

    static {
        EmitReference emitReference = EmitReference.instance;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(emitReference, 3);
        emitFunction = emitReference;
    }
}
