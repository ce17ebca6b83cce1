package app.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.holders.BaseViewHolder;

/**
 * Holder for channel rows: two labels and a nested {@link RecyclerView}.
 */
public final class ChannelViewHolder extends BaseViewHolder
{
    public TextView labelView;
    public TextView helpLabelView;
    /**
     * Channel rows scroll inside this nested list, separately from the outer list.
     */
    public RecyclerView channelCarousel;

    /**
     * The fields start null and must be assigned before binding.
     */
    public ChannelViewHolder(View itemView)
    {
        super(itemView);
    }
}
