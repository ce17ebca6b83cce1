/*
 * Applies observed values to a logo view. Modes 0 and 1 combine the UI-layer flag and the logo
 * visibility flag from t, one observed and the other read, so the view shows only when both hold.
 * Any other mode takes an enable flag. When the flag is true, it loads the configured image into
 * s, sets equal margins, clears the old parent anchors and pins s to the corner named in the
 * config. In every case it then shows or hides s to match the flag.
 */
package app.ui.bind;

import android.util.TypedValue;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.config.LogoConfig;
import app.images.ImageLoadTask;
import app.layout.ConstraintParams;
import app.layout.LayoutConstraints;
import com.jwplayer.ui.views.LogoView;

public final class LogoViewObserver implements Observer {
    public final int mode;
    public final LogoView logoView;

    public LogoViewObserver(LogoView view, int type) {
        mode = type;
        logoView = view;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean enabledValue;
        char corner;
        int visibility = 8;
        LogoView logo = this.logoView;
        int mode = this.mode;
        Boolean visible = (Boolean) obj;
        switch (mode) {
            case 0:
                Boolean controlsVisible = (Boolean) logo.t.visibility.d();
                // Mode 0: the observed UI-layer flag defaults to true when null, and t's
                // visibility defaults to false when unset.
                boolean shown = controlsVisible != null ? controlsVisible.booleanValue() : false;
                Boolean layerVisible = visible != null ? visible.booleanValue() : true;
                if (layerVisible) {
                    logo.setVisibility(shown ? 0 : 8);
                    return;
                }
                logo.setVisibility(8);
                return;
            case 1:
                // Mode 1 swaps the roles: the observed flag defaults to false, and t's UI-layer
                // flag defaults to true.
                if (visible != null) {
                    enabledValue = visible;
                } else {
                    enabledValue = false;
                }
                Boolean uiVisible = (Boolean) logo.t.uiLayerVisibility.d();
                if ((uiVisible != null ? uiVisible.booleanValue() : true) && enabledValue) {
                    visibility = 0;
                }
                logo.setVisibility(visibility);
                return;
            default:
                LogoConfig logoConfig = logo.t.config;
                int logoVisibility = 8;
                // Image loading, margins and placement happen only when enabling; disabling just
                // hides s below.
                if (visible.booleanValue()) {
                    logo.s.post(new ImageLoadTask(logoConfig.imageUrl, logo.s, 0));
                    Integer margin = logoConfig.margin;
                    // The margin is in dp (unit 1 of TypedValue) and falls back to 8 when unset;
                    // for example, 8 dp at density 2.0 gives 16 px on all four sides.
                    int applyDimension = (int) TypedValue.applyDimension(1, margin != null ? margin.intValue() : 8, logo.getContext().getResources().getDisplayMetrics());
                    ConstraintParams layoutParams = (ConstraintParams) logo.s.getLayoutParams();
                    layoutParams.setMargins(applyDimension, applyDimension, applyDimension, applyDimension);
                    // Setting all four parent anchors to -1 clears any placement from an earlier
                    // position before the constraint set reconnects two sides.
                    layoutParams.topToTop = -1;
                    layoutParams.bottomToBottom = -1;
                    layoutParams.rightToRight = -1;
                    layoutParams.leftToLeft = -1;
                    logo.s.setLayoutParams(layoutParams);
                    LayoutConstraints constraintSet = new LayoutConstraints();
                    // Cloned after the new layout params are set, so the set starts from the
                    // cleared anchors.
                    constraintSet.cloneFrom(logo);
                    String anchor = logoConfig.position;
                    // A missing position defaults to topLeft.
                    if (anchor == null) {
                        anchor = "topLeft";
                    }
                    // The switch on the hash, confirmed with equals, maps the three known names to
                    // 0, 1 and 2. Any other name, or a hash match that fails equals, yields 65535.
                    switch (anchor.hashCode()) {
                        case -1682792238:
                            if (anchor.equals("bottomLeft")) {
                                corner = 0;
                                break;
                            } else {
                                corner = 65535;
                                break;
                            }
                        case -1140120836:
                            if (anchor.equals("topLeft")) {
                                corner = 1;
                                break;
                            } else {
                                corner = 65535;
                                break;
                            }
                        case -621290831:
                            if (anchor.equals("bottomRight")) {
                                corner = 2;
                                break;
                            } else {
                                corner = 65535;
                                break;
                            }
                        default:
                            corner = 65535;
                            break;
                    }
                    // Each branch connects two sides of s to the same sides of the parent:
                    // bottomLeft uses sides 1 and 4, topLeft uses 3 and 1, bottomRight uses 4 and
                    // 2, and an unrecognised name uses 3 and 2.
                    if (corner == 0) {
                        constraintSet.connectToParent(logo.s.getId(), 1, 1);
                        constraintSet.connectToParent(logo.s.getId(), 4, 4);
                    } else if (corner != 1) {
                        if (corner != 2) {
                            constraintSet.connectToParent(logo.s.getId(), 3, 3);
                            constraintSet.connectToParent(logo.s.getId(), 2, 2);
                        } else {
                            constraintSet.connectToParent(logo.s.getId(), 4, 4);
                            constraintSet.connectToParent(logo.s.getId(), 2, 2);
                        }
                    } else {
                        constraintSet.connectToParent(logo.s.getId(), 3, 3);
                        constraintSet.connectToParent(logo.s.getId(), 1, 1);
                    }
                    constraintSet.applyTo(logo);
                }
                ImageView imageView = logo.s;
                if (visible.booleanValue()) {
                    logoVisibility = 0;
                }
                imageView.setVisibility(logoVisibility);
                return;
        }
    }
}
