package app.listeners;

import android.app.Activity;
import android.view.View;

/**
 * Click listener of the news screen (com.weltator NewPtcNews); mode 3 is its back image. Written
 * from its one caller, which names it app.listeners.ClickListener(activity, 3).
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 3:
                ((Activity) this.target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
