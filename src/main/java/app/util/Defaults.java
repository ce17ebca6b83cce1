/*
 * Class exposing a single eagerly created instance that holds no state.
 */
package app.util;

public final class Defaults {
    public static final Defaults instance = new Defaults();
}
