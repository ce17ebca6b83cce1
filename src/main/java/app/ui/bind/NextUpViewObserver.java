/*
 * Applies observed values to the next-up card, with the mode fixed at construction choosing the
 * target. Modes 0 and 1 show the card only when both the UI-layer flag and the tracker f's
 * visibility flag hold. Mode 2 loads an image URL into b, mode 3 shows the title in c as plain
 * text, and other modes fill label d. A null string or number is shown as empty text.
 */
package app.ui.bind;

import android.text.Html;

import androidx.lifecycle.Observer;

import app.images.ImageLoadTask;
import com.jwplayer.ui.views.NextUpView;

public final class NextUpViewObserver implements Observer {
    public final NextUpView nextUpView;
    public final int mode;

    public NextUpViewObserver(NextUpView view, int type) {
        mode = type;
        nextUpView = view;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean enabledValue;
        String text;
        int visibility = 8;
        NextUpView nextUp = this.nextUpView;
        switch (mode) {
            case 0:
                Boolean visible = (Boolean) obj;
                Boolean controlVisible = (Boolean) nextUp.f.visibility.d();
                // Mode 0: the observed UI-layer flag defaults to true, and f's visibility defaults
                // to false; both must hold.
                boolean booleanValue = controlVisible != null ? controlVisible.booleanValue() : false;
                Boolean layerVisible = visible != null ? visible.booleanValue() : true;
                if (layerVisible) {
                    nextUp.setVisibility(booleanValue ? 0 : 8);
                    return;
                }
                nextUp.setVisibility(8);
                return;
            case 1:
                // Mode 1 swaps the roles: a null observed flag counts as false, and f's UI-layer
                // flag defaults to true.
                if (obj != null) {
                    enabledValue = (Boolean) obj;
                } else {
                    enabledValue = false;
                }
                Boolean uiVisible = (Boolean) nextUp.f.uiLayerVisibility.d();
                if ((uiVisible != null ? uiVisible.booleanValue() : true) && enabledValue) {
                    visibility = 0;
                }
                nextUp.setVisibility(visibility);
                return;
            case 2:
                nextUp.b.post(new ImageLoadTask((String) obj, nextUp.b, 1));
                return;
            case 3:
                String html = (String) obj;
                if (html != null) {
                    nextUp.getClass();
                    // Html.fromHtml removes markup, so "<b>Next</b>" is displayed as "Next".
                    text = Html.fromHtml(html).toString();
                } else {
                    text = "";
                }
                nextUp.c.setText(text);
                return;
            default:
                Integer num = (Integer) obj;
                if (num != null) {
                    nextUp.getClass();
                    text = num.toString();
                } else {
                    text = "";
                }
                // For a next-up list, the fixed text i is shown and the number is ignored.
                // Otherwise the number's text fills pattern h, so 5 is substituted into h as "5".
                if (nextUp.f.isNextUpList) {
                    nextUp.d.setText(nextUp.i);
                    return;
                } else {
                    nextUp.d.setText(String.format(nextUp.h, text));
                    return;
                }
        }
    }
}
