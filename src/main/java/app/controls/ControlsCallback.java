/*
 * Interface with show, an isShowing query and a handler for UiEvent objects.
 */
package app.controls;

import app.uievents.UiEvent;

public interface ControlsCallback {
    void show();

    boolean isShowing();

    void onEvent(UiEvent event);
}
