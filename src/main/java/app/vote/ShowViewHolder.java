package app.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.BaseViewHolder;

public final class ShowViewHolder extends BaseViewHolder {
    public ConstraintLayout container;
    public ImageView image;
    public TextView title, description;


    public ShowViewHolder(View v) {
        super(v);
    }
}
