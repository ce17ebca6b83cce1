/*
 * Contract for objects that can be told to refresh themselves on demand.
 */
package app.lifecycle;

public interface Refreshable {
    void refresh();
}
