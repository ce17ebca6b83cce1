package app.flow;

import symbols.Symbol;

public abstract class Markers {
    /**
     * These sentinels are compared by identity, which keeps them distinct from every real value,
     * including null.
     */
    public static final Symbol nullMarker = new Symbol("NULL", 2);
    public static final Symbol uninitializedMarker = new Symbol("UNINITIALIZED", 2);
}
