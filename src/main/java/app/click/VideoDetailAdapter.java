/*
 * Shows the video detail screen's current items as slider cards with an image and a title. The
 * list is stored on the activity rather than in the adapter, so counting and binding read the
 * activity's field each time. Each card's container gets a ClickDispatcher with action 2 for its
 * position.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.C0_2;
import com.weltator.R;
import com.weltator.custom.model.ContentItem;
import com.weltator.ui.channel.Punjabi_VideoDetail;

import java.util.ArrayList;

import imaging.ImageLoader;
import recycler.BaseViewHolder;
import recycler.ItemHost;

public final class VideoDetailAdapter extends ItemHost {

    public final Punjabi_VideoDetail detail;

    public VideoDetailAdapter(Punjabi_VideoDetail activity, ArrayList<ContentItem> aVideoListModelArrayList ) {
        this.detail = activity;
        // Replaces whatever list the activity held before.
        activity.currentItems = aVideoListModelArrayList;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        if (detail.currentItems == null) {
            return 0;
        } else {
            return detail.currentItems.size();
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // Every card uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        SliderViewHolder2 sliderViewHolder = (SliderViewHolder2) holder;
        // Recycling is turned off, so each holder stays with its position.
        sliderViewHolder.setIsRecyclable(false);
        // The image loads only for a non-null, non-empty URL; otherwise the thumbnail keeps what
        // the layout gives it.
        if ((detail.currentItems.get(position).imageUrl != null) && detail.currentItems.get(position).imageUrl.length() != 0) {
            ImageLoader.get().load(detail.currentItems.get(position).imageUrl).into(sliderViewHolder.thumbnailImage, null);
        }
        String title = detail.currentItems.get(position).title;
        sliderViewHolder.titleView.setText(title);
        ClickDispatcher clickDispatcher1 = new ClickDispatcher(position, 2, this);
        sliderViewHolder.container.setOnClickListener(clickDispatcher1);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView viewGroup, int viewType) {
        View view;
        SliderViewHolder2 videoViewHolder;

            // The layout is inflated without attaching it to the parent.
            view = C0_2.m(viewGroup, R.layout.layout_slider, viewGroup, false);
            videoViewHolder = new SliderViewHolder2(view);

            videoViewHolder.container = view.findViewById(R.id.container);
            videoViewHolder.thumbnailImage = view.findViewById(R.id.thumbnailImage);
            videoViewHolder.titleView = view.findViewById(R.id.titleView);

        return videoViewHolder;
    }
}
