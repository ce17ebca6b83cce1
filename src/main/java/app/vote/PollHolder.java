package app.vote;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseViewHolder;

/**
 * Row holder for one poll; optionList holds the nested CastAdapter.
 */
public final class PollHolder extends BaseViewHolder {
    public RecyclerView optionList;
    public Button voteButton;

    public PollHolder(View v) {
        super(v);
    }
}
