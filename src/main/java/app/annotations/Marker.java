/*
 * Empty annotation type; with no @Retention it defaults to class-file retention.
 */
package app.annotations;

public @interface Marker {
}
