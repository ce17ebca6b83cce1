/*
 * Shows a list of NewsSliderSegment items in a RecyclerView with three row layouts: a large poster
 * at position 0, a progress/error footer on the last entry while a loading footer is flagged, and
 * a regular news row for every other position. getItemViewType picks the layout from the position
 * and isLoadingAdded, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * it from contentAL. Tapping the poster or a row opens WebNewsActivity with the item's cleaned
 * title, HTML content, category id, article id and horizontal flag, and the share icon sends the
 * title as plain text through a chooser. The loading footer is just a blank item appended to the
 * list and recognised by its position, so paging code adds and removes it through this adapter's
 * own list methods.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.NewsSliderSegment;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.WebNewsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsSearch_Recycler_Adapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Row type for position 0 only; getItemViewType tests it before the loading case, so a
     * one-item list shows the poster layout even while isLoadingAdded is set.
     */
    private static final int FIRST_INDEX = 2;


    private Context mContext;

    /**
     * The constructor replaces this initial list with the caller's reference, so items added or
     * removed here also change the caller's list.
     */
    private ArrayList<NewsSliderSegment> contentAL = new ArrayList<>();
    private String labelName;
    /**
     * Overwritten on every poster or row tap from the tapped item's horizontal string, just before
     * it is put into the WebNewsActivity intent.
     */
    private boolean horizontalFlag;
    /**
     * True while the last entry of contentAL is the blank placeholder, which getItemViewType then
     * renders with the loading layout.
     */
    private boolean isLoadingAdded = false;
    /**
     * Read only when binding the loading footer: true shows the error layout with errorMsg, or
     * "Unknown" when errorMsg is null, and false shows the progress bar.
     */
    private boolean retryPageLoad = false;
    private String errorMsg = Constant.EMPTY;


    public NewsSearch_Recycler_Adapter(Context mContext,String labelName, ArrayList<NewsSliderSegment> contentAL,boolean horizontalFlag) {
        this.mContext = mContext;
        this.labelName = labelName;
        this.contentAL = contentAL;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than the three constants, and getItemViewType
        // returns nothing else.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {

            case VIEW_TYPE_NORMAL:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_list_news, parent, false);
                viewHolder = new NewsViewHolder(v2);
                break;
            case VIEW_TYPE_LOADING:
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v3);
                break;

            case FIRST_INDEX:
                View v4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_first_poster, parent, false);
                viewHolder = new OnlyFIRSTPOSTER(v4);
                break;


        }
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // The row view's context is used to start the share chooser, while the other launches use
        // mContext.
        Context context = holder.itemView.getContext();
        final NewsSliderSegment mItem;
        mItem = contentAL.get(position);
        // The click listeners capture this index and read contentAL at it when tapped, so they act
        // on whatever item sits there at click time.
        int position1 = position;
        int viewType = getItemViewType(position);

        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                NewsViewHolder newsVH = (NewsViewHolder) holder;


                // The lazy pattern strips entity-like runs, for example "A &amp; B" becomes "A
                // B". Text with "&" but no later ";" is left unchanged.
                String article_title = contentAL.get(position1).getTitle().replaceAll("&.*?;", "");
                // cat_id and article_id are computed at bind time and captured by the row
                // listener, while the title and content are read again when the row is tapped.
                String cat_id = contentAL.get(position1).getCat_id().replaceAll("&.*?;", "");
                String article_id = contentAL.get(position1).getId().replaceAll("&.*?;", "");

                Typeface.createFromAsset(mContext.getAssets(), "fonts/anmollipislim.ttf");
                if (article_title != null) {
                    newsVH.article_title.setText(article_title);
                }

                // Recycled holders may still have a Picasso load pending from their previous item,
                // so an empty URL cancels it and clears the image instead of leaving the old
                // picture.
                if (contentAL.get(position1).getImg_url().length() != 0) {
                    Picasso.with(mContext).load(contentAL.get(position1).getImg_url()).into(newsVH.imgvw_article);

                } else {
                    Picasso.with(mContext).cancelRequest(newsVH.imgvw_article);
                    newsVH.imgvw_article.setImageDrawable(null);
                }
                newsVH.textview_date.setText(contentAL.get(position1).getPub_date());

                newsVH.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String title = contentAL.get(position1).getTitle().replaceAll("&.*?;", "");
                        // Content uses a stricter pattern than the title: only runs of letters or
                        // digits between "&" (or "&#") and ";" are removed, so "a&nbsp;b" becomes
                        // "ab" but "x & y; z" is kept whole, whereas the title pattern would cut
                        // it to "x  z".
                        String content = contentAL.get(position1).getPost_content().replaceAll("&#?[A-Za-z0-9]+;", "");
                        String horizontal = contentAL.get(position1).getHorizontal();
                        // Any value other than "true" in any letter case, including null, gives
                        // false.
                        if (horizontal != null) {
                            if (horizontal.equalsIgnoreCase("true")) {
                                horizontalFlag = true;
                            } else {
                                horizontalFlag = false;
                            }
                        } else {
                            horizontalFlag = false;
                        }


                        mContext.startActivity(new Intent(mContext, WebNewsActivity.class).putExtra("horizontalFlag", horizontalFlag).putExtra("htmldata", content).putExtra("title", title)
                                .putExtra("cat_id", cat_id)
                                .putExtra("article_id", article_id));
                    }
                });

                newsVH.img_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Any exception while building or starting the share intent is printed and
                        // caught here, so it does not propagate out of the click handler.
                        try {
                            String title = contentAL.get(position1).getTitle().replaceAll("&.*?;", "");
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            // The promotional text is passed through Html.fromHtml, so it is
                            // parsed as HTML markup rather than appended as literal text.
                            String shareBody = "Read : " + title + "\n" + Html.fromHtml("Download NewsHub App:\nhttps://get.newshub.example/android (for Android Mobiles) and https://get.newshub.example/ios (for iOS Mobiles)");

                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out NewsHub App");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            context.startActivity(Intent.createChooser(sharingIntent, "Share text to..."));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
                break;
            case FIRST_INDEX:

                OnlyFIRSTPOSTER mGrid2 = (OnlyFIRSTPOSTER) holder;

                String title = contentAL.get(position1).getTitle().replaceAll("&.*?;", "");
                String first_cat_id = contentAL.get(position1).getCat_id().replaceAll("&.*?;", "");
                String first_article_id = contentAL.get(position1).getId().replaceAll("&.*?;", "");
                if (title != null) {
                    mGrid2.txtvw_slider.setText(title);
                }
                // fit() scales the image to the ImageView's measured bounds; nothing is loaded for
                // an empty URL.
                if (mItem != null && mItem.getImg_url().length() > 0) {
                    Picasso.with(mContext).load(contentAL.get(position1).getImg_url()).fit().into(mGrid2.imgvw_slider);
                }
                mGrid2.rl_parent_slider.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String title_choose = contentAL.get(position).getTitle().replaceAll("&.*?;", "");
                        final String html_data_Url = contentAL.get(position).getPost_content().replaceAll("&#?[A-Za-z0-9]+;", "");
                        final String horizontal = contentAL.get(position).getHorizontal();
                        if (horizontal != null) {
                            if (horizontal.equalsIgnoreCase("true")) {
                                horizontalFlag = true;
                            } else {
                                horizontalFlag = false;
                            }
                        } else {
                            horizontalFlag = false;
                        }

                        mContext.startActivity(new Intent(mContext, WebNewsActivity.class).putExtra("horizontalFlag", horizontalFlag).putExtra("htmldata", html_data_Url).putExtra("title", title_choose)
                                .putExtra("cat_id", first_cat_id)
                                .putExtra("article_id", first_article_id));
                    }
                });

                break;


            case VIEW_TYPE_LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                // The same footer holder toggles between error and progress states, so each branch
                // sets both views' visibility to undo the other state.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);

                    loadingVH.mErrorTxt.setText(errorMsg != null ?
                            errorMsg : "Unknown");


                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contentAL == null ? 0 : contentAL.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the poster, and only the final position can be the loading footer;
        // for example, five items with isLoadingAdded true give poster at 0, normal rows at 1 to 3
        // and the footer at 4.
        if (position == 0) {
            return FIRST_INDEX;
        } else if (position == contentAL.size() - 1 && isLoadingAdded) {
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * The flag is set before the placeholder is appended so that getItemViewType already reports
     * the new last position as the loading footer.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new NewsSliderSegment());
    }

    /**
     * Clears the flag and removes whatever entry is last, so it should be called only while the
     * placeholder is last; on an empty list position is -1 and getItem throws
     * IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = contentAL.size() - 1;
        NewsSliderSegment result = getItem(position);

        if (result != null) {
            contentAL.remove(position);
            notifyItemRemoved(position);
        }
    }

    NewsSliderSegment getItem(int position) {
        return contentAL.get(position);
    }

    /**
     * Main list's content ViewHolder
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearLayout;
        TextView article_title, textview_date;
        ImageView imgvw_article, img_share;

        public NewsViewHolder(View itemView2) {
            super(itemView2);
            linearLayout = (LinearLayout) itemView2.findViewById(R.id.ll_parent_news);
            article_title = (TextView) itemView2.findViewById(R.id.article_title);
            imgvw_article = (ImageView) itemView2.findViewById(R.id.imgvw_article);
            textview_date = (TextView) itemView2.findViewById(R.id.news_date);
            img_share = (ImageView) itemView2.findViewById(R.id.image_view_share);


        }
    }


    /**
     * ViewHolder for the first poster item
     */
    protected class OnlyFIRSTPOSTER extends RecyclerView.ViewHolder {
        private RelativeLayout rl_parent_slider;
        private ImageView imgvw_slider;
        private TextView txtvw_slider, txtvw_date;


        public OnlyFIRSTPOSTER(View view) {
            super(view);
            rl_parent_slider = (RelativeLayout) view.findViewById(R.id.rl_parent_slider);
            imgvw_slider = (ImageView) view.findViewById(R.id.imgvw_slider);
            txtvw_slider = (TextView) view.findViewById(R.id.txtvw_slider);
            txtvw_date = (TextView) view.findViewById(R.id.txtvw_date);
            // The poster layout always shows the title and hides its date view.
            txtvw_slider.setVisibility(View.VISIBLE);
            txtvw_date.setVisibility(View.GONE);

        }
    }


    /**
     * Each call notifies one insertion at the new last index.
     */
    public void add(NewsSliderSegment r) {
        contentAL.add(r);
        notifyItemInserted(contentAL.size() - 1);
    }

    // method for add the list item
    public void addAll(ArrayList<NewsSliderSegment> moveResults) {
        // Items are added one by one, so n results produce n separate insertion notifications.
        for (NewsSliderSegment result : moveResults) {
            add(result);
        }
    }

    // remove the item

    public void remove(NewsSliderSegment r) {
        // indexOf matches by equals, so the first equal item is the one removed and notified; an
        // item not in the list is ignored.
        int position = contentAL.indexOf(r);
        if (position > -1) {
            contentAL.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Same steps as addLoadingFooter: set the flag, then append a blank placeholder.
     */
    public void addLoading() {
        isLoadingAdded = true;
        add(new NewsSliderSegment());
    }

    // remove loading method
    public void removeLoading() {
        // Same steps as removeLoadingFooter, with the same requirement that the placeholder is the
        // last entry.
        isLoadingAdded = false;

        int position = contentAL.size() - 1;
        NewsSliderSegment item = getItem(position);

        if (item != null) {
            contentAL.remove(position);
            notifyItemRemoved(position);
        }
    }


    // removes all items
    public void clear() {
        // Removes from the front one item at a time through remove, so every removal is notified
        // at position 0.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }


    /**
     * Both the retry button and the error layout send their clicks to this holder's onClick.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = (ImageButton) itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

            }
        }
    }

}
