/*
 * Lists strings as tappable title rows, strips HTML entities before display, and hands each tap to
 * a ClickDispatcher with the row position and this adapter. The static defaultKey is written by
 * CategoryClickListener when a drawer category is picked, and every instance shares it.
 */
package app.music;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher;
import com.google.android.gms.internal.measurement.C0_2;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import recycler.BaseViewHolder;
import recycler.ItemHost;

import java.util.ArrayList;

public final class NameListAdapter extends ItemHost {
    public Context context;
    public androidx.fragment.app.G_2 fragmentManager;
    public ArrayList items;
    public static String defaultKey = AppConstants.emptyConstant;
    public boolean loaded;

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;

        int count;
        // A null items list shows as an empty list instead of failing.
        if (items == null) {
            count = 0;
        } else {
            count = items.size();
        }

        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        TextItemHolder itemHolder = (TextItemHolder) holder;
        // The non-greedy pattern removes each entity from & to the nearest semicolon, so "Tom
        // &amp; Jerry" becomes "Tom  Jerry", while an & with no later semicolon stays.
        String item = ((String) (this.items.get(position))).replaceAll("&.*?;", "");
        Typeface face = Typeface.createFromAsset(this.context.getAssets(), "fonts/anmollipislim.ttf");
        itemHolder.title.setText(item);
        itemHolder.title.setOnClickListener(new ClickDispatcher(position, 5, this));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = C0_2.m(parent, 2131624272, parent, false);
        TextItemHolder h = new TextItemHolder(view);
        h.title = (TextView) (view.findViewById(R.id.title));
        return h;
    }
}
