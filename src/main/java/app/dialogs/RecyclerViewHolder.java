/*
 * Looks up the row's nested list and title label once, at construction, and hides the date label.
 */
package app.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;

import app.holders.BaseViewHolder;

/**
 * Holder for rows with a title label and a nested {@link RecyclerView}.
 * The date label is hidden.
 */
public final class RecyclerViewHolder extends BaseViewHolder
{
    public final RecyclerView recyclerView;
    public final TextView labelView;

    public RecyclerViewHolder(View itemView)
    {
        super(itemView);
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.learn_actors_rv_reviews_details);
        this.labelView = (TextView) itemView.findViewById(R.id.reviewTitleDetails);
        // The cast throws ClassCastException if this view is not a TextView, and a missing id
        // gives null, so the setVisibility call below throws NullPointerException.
        View hiddenLabel = (TextView) itemView.findViewById(R.id.reviewDateDetails);
        RelativeLayout sectionContainer = (RelativeLayout) itemView.findViewById(R.id.arrowLyt);
        hiddenLabel.setVisibility(View.GONE);
    }
}
