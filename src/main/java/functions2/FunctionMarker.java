package functions2;

import function.Function;

/**
 * Marker interface.
 */
public interface FunctionMarker extends Function {
}
