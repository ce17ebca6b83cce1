/*
 * Holds a loading row's container and progress bar as public fields and acts as a click listener
 * whose onClick reads the clicked view's id and has no other effect.
 */
package app.music;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import r1.W_2;

public final class LoadingViewHolder extends W_2 implements View.OnClickListener {
    public LinearLayout container;
    public ProgressBar progressBar;

    public LoadingViewHolder(View paramView) {
        super(paramView);
    }

    @Override
    public final void onClick(View paramView) {
        paramView.getId();
    }
}
