/*
 * Pushes observed boolean values into a controls container view, with the mode fixed at
 * construction choosing the target. Mode 0 shows or hides child s, and mode 1 shows or hides child
 * C. Any other mode sets the container's clickability and its importance for accessibility.
 */
package app.ui.bind;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlsContainerView;

public final class ControlsContainerObserver implements Observer {
    public final ControlsContainerView container;
    public final int mode;

    public ControlsContainerObserver(ControlsContainerView controlsContainerView, int type) {
        mode = type;
        container = controlsContainerView;
    }

    @Override
    public final void onChanged(Object obj) {
        int visibility;
        ControlsContainerView controlsContainerView = this.container;
        int mode = this.mode;
        Boolean value = (Boolean) obj;
        switch (mode) {
            case 0:
                controlsContainerView.getClass();
                // A null value counts as true, so the child stays visible until a false is
                // observed.
                if (value != null ? value.booleanValue() : true) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                controlsContainerView.s.setVisibility(visibility);
                return;
            case 1:
                controlsContainerView.getClass();
                controlsContainerView.C.setVisibility((value != null ? value.booleanValue() : true) ? 0 : 8);
                return;
            default:
                controlsContainerView.getClass();
                // This mode needs a non-null value. A clickable container is marked important for
                // accessibility (1), otherwise not important (2).
                controlsContainerView.setClickable(value.booleanValue());
                controlsContainerView.setImportantForAccessibility(!value.booleanValue() ? 2 : 1);
                return;
        }
    }
}
