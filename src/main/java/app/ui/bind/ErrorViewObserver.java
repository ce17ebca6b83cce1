/*
 * Updates an error view from observed values, with the mode fixed at construction deciding their
 * meaning. Modes 0 and 1 combine the observed flag with the other flag held on v, and the view
 * shows only when both hold. Mode 2 sets the message text on s. Other modes format an integer code
 * with pattern u into t.
 */
package app.ui.bind;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ErrorView;

public final class ErrorViewObserver implements Observer {
    public final ErrorView errorView;
    public final int mode;

    public ErrorViewObserver(ErrorView errorView, int type) {
        mode = type;
        this.errorView = errorView;
    }

    @Override
    public final void onChanged(Object obj) {
        ErrorView errorView = this.errorView;
        switch (mode) {
            case 0:
                Boolean visible = (Boolean) obj;
                // Mode 0 reads the observed value as the UI-layer flag, where null means true, and
                // v's visibility as the error flag, where null means false.
                Boolean controlsVisible = (Boolean) errorView.v.visibility.d();
                boolean shown = controlsVisible != null ? controlsVisible.booleanValue() : false;
                if (visible != null ? visible.booleanValue() : true) {
                    errorView.setVisibility(shown ? 0 : 8);
                    return;
                }
                errorView.setVisibility(8);
                return;
            case 1:
                Boolean enabled = (Boolean) obj;
                boolean enabledValue;
                // Mode 1 swaps the roles: the observed visibility flag defaults to false, and v's
                // UI-layer flag defaults to true.
                if (enabled != null) {
                    errorView.getClass();
                    enabledValue = enabled;
                } else {
                    enabledValue = false;
                }
                Boolean uiVisible = (Boolean) errorView.v.uiLayerVisibility.d();
                errorView.setVisibility((uiVisible != null ? uiVisible.booleanValue() : true) && enabledValue ? 0 : 8);
                return;
            case 2:
                errorView.s.setText((String) obj);
                return;
            default:
                Integer num = (Integer) obj;
                // The same formatted string serves as both the displayed text and the
                // accessibility description.
                errorView.t.setText(String.format(errorView.u, num));
                errorView.t.setContentDescription(String.format(errorView.u, num));
                return;
        }
    }
}
