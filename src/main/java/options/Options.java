/*
 * Marker interface that adds no members to BaseOptions.
 */
package options;

public interface Options extends BaseOptions {
}
