/*
 * Load-more footer row; NewsListAdapter makes it the click listener of its reload button and
 * footer, and on bind shows the loader and hides the footer.
 */
package app.music;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import r1.BaseViewHolder;

public final class LoadMoreViewHolder extends BaseViewHolder implements View.OnClickListener {

    public ProgressBar loader;
    public LinearLayout footer;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }
}
