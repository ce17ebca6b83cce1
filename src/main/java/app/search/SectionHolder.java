/*
 * Holds one section row's views, a nested RecyclerView and a header text; the constructor leaves
 * both fields null.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import r1.W_2;

public final class SectionHolder extends W_2 {
    public RecyclerView recyclerView;
    public TextView headerText;

    public SectionHolder(View view) {
        super(view);
    }
}
