/*
 * Holds a title, a button and a nested RecyclerView for one card; all start null and must be
 * assigned by the code that inflates the row.
 */
package app.vote;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseViewHolder;

 public final class ListViewHolder extends BaseViewHolder {

     public TextView title;
     public Button button;
     public RecyclerView list;



    public ListViewHolder(@NonNull View v) {
        super(v);
    }
}
