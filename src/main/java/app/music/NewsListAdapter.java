/*
 * Binds a list of NewsItem objects to a RecyclerView. getItemViewType gives the banner type for
 * position 0 and the tile type for every other position, and onBindViewHolder picks its branch
 * from that same value. Binding strips HTML entities from the title and ids, loads the thumbnail
 * or clears a recycled one, and attaches an ArticleClickListener that reads items again when
 * tapped and writes horizontalFlag back here. The adapter keeps the list it is given, not a copy,
 * so later changes to that list show up here.
 */
package app.music;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ItemClickListener;
import com.google.android.gms.internal.measurement.C0_2;
import com.weltator.R;
import com.weltator.custom.model.NewsItem;
import com.weltator.sharedpreferences.AppConstants;
import ha.ImageLoader;
import ha.ImageRequest;

import java.util.ArrayList;

import r1.BaseViewHolder;
import r1.RecyclerAdapter;

public final class NewsListAdapter extends RecyclerAdapter {

    /**
     * Written by ArticleClickListener on each tap from the tapped item, then sent as an intent
     * extra; binding never reads it.
     */
    public boolean horizontalFlag;
    /**
     * May be null, in which case getItemCount reports 0; elements are cast to NewsItem wherever
     * they are read.
     */
    public final ArrayList items;
    public final Context context;

    public NewsListAdapter(Context context, ArrayList items) {
        String str = AppConstants.noText;
        new ArrayList();
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The first row is the banner (type 2); any other row, e.g. position 5, is a tile (type
        // 1).
        if (i == 0) {
            return 2;
        }
        items.size();
        return 1;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {

        Context context = holder.itemView.getContext();
        // Cast before the view type is known, so an element that is not a NewsItem throws
        // ClassCastException for any row.
        NewsItem newsItem = (NewsItem) this.items.get(position);
        int itemViewType = getItemViewType(position);

        if (itemViewType != 0) {
            if (itemViewType != 1) {
                if (itemViewType == 2) {
                    ArticleViewHolder article = (ArticleViewHolder) holder;

                    String rep1 = newsItem.title.replaceAll("&.*?;", "");
                    // The ids are entity-stripped too, so the listener gets cleaned values; a null
                    // title or id throws NullPointerException here.
                    String rep = newsItem.categoryId.replaceAll("&.*?;", "");
                    String rep2 = newsItem.articleId.replaceAll("&.*?;", "");


                    if (rep1 != null) {
                        article.titleView.setText(rep1);
                    }
                    // Rows with an empty image URL clear the image the recycled view may still
                    // show.
                    if (newsItem.imageUrl.length() > 0) {
                        // Only the banner request sets deferred before into; the tile request
                        // below does not.
                        ImageRequest request = ImageLoader.get().load(((NewsItem) this.items.get(position)).imageUrl);
                        request.deferred = true;
                        request.into(article.thumbnail, null);
                    } else {
                        article.thumbnail.setImageDrawable(null);
                    }

                    // Type 0 routes banner taps into ArticleClickListener's first case.
                    ArticleClickListener listener = new ArticleClickListener(this, position, rep, rep2, 0);
                    article.container.setOnClickListener(listener);


                }
            } else {
                EpisodeViewHolder tiled = (EpisodeViewHolder) holder;

                String rep2 = ((NewsItem) items.get(position)).title.replaceAll("&.*?;", "");
                String rep0 = ((NewsItem) items.get(position)).categoryId.replaceAll("&.*?;", "");
                String rep1 = ((NewsItem) items.get(position)).articleId.replaceAll("&.*?;", "");

                Typeface.createFromAsset(
                        this.context.getAssets(),
                        "fonts/anmollipislim.ttf"
                );


                tiled.titleView.setText(rep2);
                // Same test as the banner's length() > 0; an empty URL clears any image left on a
                // recycled tile.
                if (((NewsItem) items.get(position)).imageUrl.length() != 0) {
                    ImageLoader.get().load(((NewsItem) items.get(position)).imageUrl).into(tiled.thumbnail, null);

                } else {
                    tiled.thumbnail.setImageDrawable(null);
                }

                // Shown as stored, with no entity stripping unlike the title.
                String dFormattedDate_text = ((NewsItem) items.get(position)).dateText;
                tiled.dateView.setText(dFormattedDate_text);

                ArticleClickListener listener1 = new ArticleClickListener(this, position, rep0, rep1, 1);
                tiled.container.setOnClickListener(listener1);

                // The share button gets an ItemClickListener of type 2, built from this adapter,
                // the position and the adapter's context.
                ItemClickListener d = new ItemClickListener(this, position, context, 2);
                tiled.shareButton.setOnClickListener(d);
            }
        } else {
            LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;
            // Footer hidden and loader shown, so the row reads as loading whenever it is bound.
            viewHolder.footer.setVisibility(View.GONE);
            viewHolder.loader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {

        // Stays null for any viewType other than 0, 1 or 2, so an unknown type returns null.
        BaseViewHolder holder = null;
        if (viewType == 0) {

            View inflate = C0_2.m(recyclerView, R.layout.load_more_list_item, recyclerView, false);
            LoadMoreViewHolder loadMoreHolder = new LoadMoreViewHolder(inflate);
            loadMoreHolder.loader = inflate.findViewById(R.id.loader);
            ImageButton reload = inflate.findViewById(R.id.reload);
            TextView retry_desc = inflate.findViewById(R.id.retry_desc);
            loadMoreHolder.footer = inflate.findViewById(R.id.footer);
            // The holder is the listener for both the reload button and the footer.
            reload.setOnClickListener(loadMoreHolder);
            loadMoreHolder.footer.setOnClickListener(loadMoreHolder);
            return loadMoreHolder;
        } else if (viewType == 1) {

            View inflate2 = C0_2.m(recyclerView, R.layout.tile_article_list_item, recyclerView, false);
            EpisodeViewHolder tileHolder = new EpisodeViewHolder(inflate2);
            tileHolder.container = inflate2.findViewById(R.id.grid_item_main);
            tileHolder.thumbnail = inflate2.findViewById(R.id.grid_item_image);
            tileHolder.titleView = inflate2.findViewById(R.id.grid_item_title);
            tileHolder.dateView = inflate2.findViewById(R.id.grid_item_date1);
            tileHolder.shareButton = inflate2.findViewById(R.id.grid_item_share_icon);
            return tileHolder;


        } else if (viewType == 2) {

            View inflate5 = C0_2.m(recyclerView, R.layout.banner_article_list_item, recyclerView, false);
            ArticleViewHolder articleHolder = new ArticleViewHolder(inflate5);
            articleHolder.container = inflate5.findViewById(R.id.list_item_main);
            articleHolder.thumbnail = inflate5.findViewById(R.id.list_item_image);
            articleHolder.titleView = inflate5.findViewById(R.id.list_item_title);
            TextView arabicTitleView = inflate5.findViewById(R.id.arabic_list_item_title);
            // The banner always shows the regular title view and hides the Arabic one.
            articleHolder.titleView.setVisibility(View.VISIBLE);
            arabicTitleView.setVisibility(View.GONE);

            return articleHolder;

        }

        return holder;
    }
}
