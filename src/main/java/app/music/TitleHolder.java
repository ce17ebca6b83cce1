/*
 * Holder for kind-0 ChapterListAdapter rows, whose title comes from R.id.tv_title.
 */
package app.music;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class TitleHolder extends BaseViewHolder {
    public TextView title;

    public TitleHolder(View view) {
        super(view);
    }
}
