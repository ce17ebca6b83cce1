/*
 * Holder for NameListAdapter rows; onCreateViewHolder assigns title from R.id.title.
 */
package app.music;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class TextItemHolder extends BaseViewHolder {
    public TextView title;

    public TextItemHolder(View itemView) {
        super(itemView);
    }
}
