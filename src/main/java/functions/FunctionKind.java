/*
 * Lists four function kinds plus UNKNOWN and builds one shared TypedDispatcher when the class
 * loads.
 */
package functions;

import app.runtime.TypedDispatcher;

public enum FunctionKind {
    Function,
    SuspendFunction,
    KFunction,
    KSuspendFunction,
    UNKNOWN;

    public static final TypedDispatcher typeCache;

    static {
        typeCache = new TypedDispatcher(10);
    }
}
