/*
 * Recycler adapter that shows OrderModel items as images. A viewType chosen at construction picks
 * one of two layouts for every row. Type 0 inflates changeitem into an ImageViewHolder; any other
 * value inflates logoitem into an ImageTextHolder whose text is hidden on bind. Each bind loads
 * the item's responseMessage as an image source through ImageLoader, or clears the image when that
 * string is empty. It then attaches an ItemClickListener that carries this adapter, the holder,
 * the position and a kind code.
 */
package app.webview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ItemClickListener;
import app.music.ImageTextHolder;

import com.google.android.gms.internal.measurement.C0_2;
import com.weltator.R;
import com.weltator.custom.model.OrderModel;

import imaging.ImageLoader;
import imaging.ImageRequest;

import java.util.ArrayList;

import recycler.BaseViewHolder;
import recycler.ItemHost;

public final class ChannelListAdapter extends ItemHost {
    /**
     * Fixed per adapter rather than per item: every row of one adapter uses the same layout.
     */
    public final int viewType;
    public Context context;
    /**
     * May stay null; the count is then 0 and binding leaves holders untouched.
     */
    public ArrayList items;
    public String subtitle;
    public String title;

    public ChannelListAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                ArrayList arrayList = this.items;
                return arrayList == null ? 0 : arrayList.size();
            default:
                ArrayList arrayList2 = this.items;
                return arrayList2 == null ? 0 : arrayList2.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (this.viewType) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int type) {
        switch (this.viewType) {
            case 0:
                View itemView = C0_2.m(recyclerView, R.layout.changeitem, recyclerView, false);
                ImageViewHolder imageViewHolder = new ImageViewHolder(itemView);
                // The ImageView is looked up once per holder here and reused on every bind.
                imageViewHolder.imageView = (ImageView) itemView.findViewById(R.id.imageView);
                ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.item_container);
                return imageViewHolder;
            default:
                View itemView2 = C0_2.m(recyclerView, R.layout.logoitem, recyclerView, false);
                ImageTextHolder imageTextHolder = new ImageTextHolder(itemView2);
                imageTextHolder.icon = (ImageView) itemView2.findViewById(R.id.imageView);
                ConstraintLayout constraintLayout2 = (ConstraintLayout) itemView2.findViewById(R.id.item_container);
                imageTextHolder.label = (TextView) itemView2.findViewById(R.id.logotext);
                return imageTextHolder;
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        switch (this.viewType) {
            case 0:
                ImageViewHolder imageViewHolder = (ImageViewHolder) baseViewHolder;
                ArrayList arrayList = this.items;
                if (arrayList != null) {
                    // responseMessage is the image source and must not be null. An empty one skips
                    // loading and clears the view's image.
                    if (((OrderModel) arrayList.get(position)).responseMessage.length() == 0) {
                        imageViewHolder.imageView.setImageDrawable(null);
                    } else {
                        ImageLoader imageLoader = ImageLoader.get();
                        ImageRequest imageRequest = imageLoader.load(((OrderModel) this.items.get(position)).responseMessage);
                        // Only type 0 calls fit() to size the image to the view; the logo branch
                        // loads at the request's default size.
                        imageRequest.fit();
                        imageRequest.into(imageViewHolder.imageView, null);
                    }
                    // A new listener replaces the old one on each bind, carrying the position
                    // current at bind time and kind 1.
                    imageViewHolder.imageView.setOnClickListener(new ItemClickListener(this, imageViewHolder, position, 1));
                    return;
                }
                return;
            default:
                ImageTextHolder imageTextHolder = (ImageTextHolder) baseViewHolder;
                // 8 is View.GONE, so the label takes no space and the logo row shows only the
                // image.
                imageTextHolder.label.setVisibility(8);
                ArrayList arrayList2 = this.items;
                if (arrayList2 != null) {
                    // As in type 0, a null responseMessage throws here, and an empty one clears
                    // the icon instead of loading.
                    int length = ((OrderModel) arrayList2.get(position)).responseMessage.length();
                    ImageView imageView = imageTextHolder.icon;
                    if (length != 0) {
                        ImageLoader.get().load(((OrderModel) this.items.get(position)).responseMessage).into(imageView, null);
                    } else {
                        imageView.setImageDrawable(null);
                    }
                    // Logo rows send kind 3 to ItemClickListener, where image rows send kind 1.
                    imageView.setOnClickListener(new ItemClickListener(this, imageTextHolder, position, 3));
                    return;
                }
                return;
        }
    }
}
