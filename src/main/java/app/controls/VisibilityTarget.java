/*
 * Show and hide contract that ControlBarVisibility calls on each target in its list.
 */
package app.controls;

public interface VisibilityTarget {
    void show();

    void hide();
}
