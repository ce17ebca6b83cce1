/*
 * Binds FormFieldModel items to thumbnail rows in a RecyclerView. Binding hides each row's title,
 * loads the item's regex field as an image URL through ImageLoader, and wires the thumbnail to an
 * ItemClickListener built with the adapter, context, position and holder. The list lives in the
 * items field, which callers set; a null or empty list shows no rows.
 */
package app.listing;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.C0_2;
import com.weltator.custom.model.FormFieldModel;

import imaging.ImageLoader;
import imaging.ImageRequest;

import java.util.ArrayList;

import recycler.BaseViewHolder;
import recycler.ItemHost;

public final class ImageListAdapter extends ItemHost {
    public Activity activity;
    public String category;
    public ArrayList items;
    public int selectedIndex;
    public String sourceName;

    @Override
    public final int getItemViewType(int i2) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public final int getItemCount() {
        ArrayList<FormFieldModel> arrayList = this.items;
        if (arrayList == null || arrayList.isEmpty()) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder baseViewHolder, final int n) {
        final Context context = baseViewHolder.itemView.getContext();
        final ItemViewHolder itemViewHolder = (ItemViewHolder) baseViewHolder;
        // 8 is View.GONE, so the title takes no space in the row.
        itemViewHolder.title.setVisibility(8);
        final ArrayList<FormFieldModel> items = this.items;
        // Only items with a non-empty regex string load an image; otherwise the thumbnail is
        // cleared so the recycled view shows nothing.
        if (items.get(n).regex.length() != 0) {
            final ImageRequest load = ImageLoader.getInstance().load(items.get(n).regex);
            load.prepare();
            load.into(itemViewHolder.thumbnail, null);
        } else {
            itemViewHolder.thumbnail.setImageDrawable(null);
        }
        final ImageView thumbnail = itemViewHolder.thumbnail;
        // A fresh listener on each bind carries the current position n, so a recycled view never
        // keeps an earlier row's position.
        thumbnail.setOnClickListener(new ItemClickListener(this, context, n, baseViewHolder, 0));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final RecyclerView viewGroup, final int n) {
        final ItemViewHolder itemViewHolder = new ItemViewHolder(C0_2.m(viewGroup, 2131624298, viewGroup, false));
        // Child views are found once here and kept on the holder for every later bind.
        itemViewHolder.thumbnail = (ImageView)itemViewHolder.itemView.findViewById(2131427999);
        itemViewHolder.title = (TextView)itemViewHolder.itemView.findViewById(2131428891);
        return itemViewHolder;
    }
}
