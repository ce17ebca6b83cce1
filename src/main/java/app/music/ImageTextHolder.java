/*
 * A row holder with icon and label fields, built directly on RecyclerView.ViewHolder; both fields
 * start null until the holder's creator assigns them.
 */
package app.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView label;

    public ImageTextHolder(View v) {
        super(v);
    }
}
