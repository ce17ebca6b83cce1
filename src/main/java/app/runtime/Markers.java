/*
 * Empty final class with no fields, constructors or methods.
 */
package app.runtime;

public final class Markers {
}
