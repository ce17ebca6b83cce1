/*
 * Two distinct symbol objects used as sentinels for null and uninitialized values.
 */
package app.flow;

import kotlinx.coroutines.internal.Symbol;

public abstract class Markers {
    public static final Symbol nullMarker = new Symbol("NULL");
    public static final Symbol uninitializedMarker = new Symbol("UNINITIALIZED");
}
