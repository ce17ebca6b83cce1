package functions2;

import kotlin.Function;

/**
 * Marker interface.
 */
public interface FunctionMarker extends Function {
}
