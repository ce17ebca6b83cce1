/*
 * RecyclerView adapter that shows a list of news items, with a large poster row at position 0,
 * regular article rows after it, and an optional loading or error row at the end for paged
 * loading. onCreateViewHolder inflates a layout for each view-type code that getItemViewType
 * returns, and onBindViewHolder fills that layout from the NewsSliderSegment at the same index. A
 * tap on the poster or on a regular row cleans the item's fields of HTML entities and opens
 * WebNewsActivity with them as extras. The helper methods change the list the adapter was given
 * and send the matching insert or remove notification, so the list and the RecyclerView stay in
 * step.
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

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.NewsSliderSegment;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.WebNewsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsCategory_RecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Picasso, font assets and starting WebNewsActivity; the share button uses the bound
     * holder's context instead.
     */
    private Context mContext;

    /**
     * View-type codes; FIRST_INDEX is 2 so the poster type never clashes with the loading (0) or
     * normal (1) codes that onCreateViewHolder matches as literals.
     */
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Shared by both click handlers and overwritten on every tap, so it only holds the category of
     * the last item opened.
     */
    String cat_id = Constant.EMPTY;
    private static final int FIRST_INDEX = 2;
    private String labelName;
    private boolean navigationfromMore;
    /**
     * Recomputed from the tapped item's "horizontal" field on each click before it is sent as an
     * extra.
     */
    private boolean horizontalFlag;
    private ArrayList<NewsSliderSegment> contentAL = new ArrayList<>();
    /**
     * When true, the last list element is a placeholder added by addLoading and is drawn as the
     * loading row.
     */
    private boolean isLoadingAdded = false;
    /**
     * Chooses what the loading row shows: true shows the error layout with errorMsg, false shows
     * the progress bar.
     */
    private boolean retryPageLoad = false;

    private String errorMsg = Constant.EMPTY;




    /**
     * Keeps the caller's list object itself, so add, remove and clear change that same list.
     */
    public NewsCategory_RecyclerAdapter2(Context context, ArrayList<NewsSliderSegment> liveJasonList,String label,boolean navigationfromMore) {
        this.mContext = context;
        this.labelName=label;
        this.navigationfromMore=navigationfromMore;
        this.contentAL = liveJasonList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;


        // A view type that matches none of the cases leaves viewHolder as null.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(view);
                break;

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_list_news, parent, false);
                viewHolder = new NewsViewHolder(view);
                break;

            case FIRST_INDEX:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_first_poster, parent, false);
                viewHolder = new OnlyFIRSTPOSTER(view);
                break;


        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final Context context = holder.itemView.getContext();
        // Read for every view type, so the loading row also needs a list element at its index;
        // addLoading supplies an empty segment for this.
        final NewsSliderSegment currentData = contentAL.get(position);
        final int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);


                    // A null errorMsg is shown as "Unknown".
                    loadingVH.mErrorTxt.setText(
                            errorMsg == null ? "Unknown" : errorMsg);

                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            case VIEW_TYPE_NORMAL:
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

                // The lazy pattern strips each HTML entity up to its first semicolon. For example,
                // "Tom &amp; Jerry" becomes "Tom  Jerry".
                final String news_title = contentAL.get(position).getTitle().replaceAll("&.*?;", "");
                Typeface.createFromAsset(mContext.getAssets(), "fonts/anmollipislim.ttf");
                newsViewHolder.article_title.setText(news_title);

                // An empty image URL clears the image view instead of loading anything.
                if (contentAL.get(position).getImg_url().length() != 0) {

                    Picasso.with(mContext)
                            .load(contentAL.get(position).getImg_url()).into(newsViewHolder.imgvw_article);


                } else {
                    // Cancelling stops a request still pending for the row's earlier item from
                    // filling this recycled view later.
                    Picasso.with(mContext).cancelRequest(newsViewHolder.imgvw_article);
                    newsViewHolder.imgvw_article.setImageDrawable(null);
                }

                newsViewHolder.textview_date.setText(contentAL.get(position).getPub_date());
                // Sends the cleaned title plus a download line as plain text through the system
                // chooser; any exception is caught and printed so a failed share does not crash
                // the list.
                newsViewHolder.img_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Check out Example TV");
                            intent.putExtra(Intent.EXTRA_TEXT, "Read : " + news_title + "\n" + Html.fromHtml("Download Example TV:\n"+
                                    "https://apps.example/android (for Android Mobiles) and https://apps.example/ios (for iOS Mobiles)"));
                            context.startActivity(Intent.createChooser(intent, "Share text to..."));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Opening an article cleans each field separately; the stricter content pattern
                // only removes named or numeric entities made of letters and digits.
                newsViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = contentAL.get(position).getTitle();
                        title = title.replaceAll("&.*?;", "");
                        String htmlData = contentAL.get(position).getPost_content();
                        // For example, "a&#39;b &nbsp;c" becomes "ab c", while a lone "&" with no
                        // closing semicolon stays.
                        htmlData = htmlData.replaceAll("&#?[a-zA-Z0-9]+;", "");
                        String horizontal = contentAL.get(position).getHorizontal();
                        cat_id=contentAL.get(position).getCat_id();
                        cat_id=(cat_id.replaceAll("&.*?;", ""));
                        // When the item's cleaned category is empty, the static cat_id held by
                        // ViewMoreActivity is used instead.
                        if(cat_id.equalsIgnoreCase("")){
                            cat_id=ViewMoreActivity.cat_id;
                        }


                        String id = contentAL.get(position).getId();
                        id = id.replaceAll("&.*?;", "");


                        // Only the text "true" in any letter case, for example "TRUE", sets the
                        // flag; null or any other value clears it.
                        if (horizontal != null) {

                            if (horizontal.equalsIgnoreCase("true")) {
                                horizontalFlag = true;

                            } else {
                                horizontalFlag = false;
                            }

                        } else {
                            horizontalFlag = false;

                        }
                        // WebNewsActivity reads these extras under the keys horizontalFlag,
                        // htmldata, title, cat_id and article_id.
                        mContext.startActivity(new Intent(mContext, WebNewsActivity.class).putExtra("horizontalFlag", horizontalFlag).putExtra("htmldata", htmlData).putExtra("title", title).putExtra("cat_id",cat_id).putExtra("article_id",id));

                    }
                });

                break;

            // Poster row: cleaned title over a large image, with the date view hidden by the
            // holder.
            case FIRST_INDEX:
                OnlyFIRSTPOSTER onlyFIRSTPOSTER = (OnlyFIRSTPOSTER) holder;

                String title = contentAL.get(position).getTitle();
                title = title.replaceAll("&.*?;", "");
                if (title != null) {
                    onlyFIRSTPOSTER.txtvw_slider.setText(title);
                }

                // fit() scales the image to the view's measured size; an empty URL skips loading.
                if (contentAL.get(position) != null && contentAL.get(position).getImg_url().length() > 0) {
                    Picasso.with(mContext).load(contentAL.get(position).getImg_url()).fit().into(onlyFIRSTPOSTER.imgvw_slider);
                }

                // Builds the same extras as a regular row, from the poster item's fields.
                onlyFIRSTPOSTER.rl_parent_slider.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String title = contentAL.get(position).getTitle();
                        final String title1 = title.replaceAll("&.*?;", "");

                        final String htmlData = contentAL.get(position).getPost_content();
                        String htmlData1 = htmlData.replaceAll("&#?[a-zA-Z0-9]+;", "");
                        String horizontal = contentAL.get(position).getHorizontal();
                        cat_id=contentAL.get(position).getCat_id();
                        cat_id=(cat_id.replaceAll("&.*?;", ""));
                        if(cat_id.equalsIgnoreCase("")){
                            cat_id=ViewMoreActivity.cat_id;
                        }

                        String id = contentAL.get(position).getId();
                        id = id.replaceAll("&.*?;", "");


                        if (horizontal != null) {

                            if (horizontal.equalsIgnoreCase("true")) {
                                horizontalFlag = true;

                            } else {
                                horizontalFlag = false;
                            }

                        } else {
                            horizontalFlag = false;

                        }
                        mContext.startActivity(new Intent(mContext, WebNewsActivity.class).putExtra("horizontalFlag", horizontalFlag).putExtra("htmldata", htmlData1).putExtra("title", title1).putExtra("cat_id",cat_id).putExtra("article_id",id));
                    }
                });

                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return contentAL == null ? 0 : contentAL.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the poster; for other positions, with 11 items and isLoadingAdded
        // true, position 10 is the loading row and positions 1 to 9 are normal.
        if (position == 0) {
            return FIRST_INDEX;

        } else {
            return (position == contentAL.size() - 1 && isLoadingAdded) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;

        }
    }

    /*
     * Helpers
     * _________________________________________________________________________________________________
     */

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * No bounds check: an index outside the list throws IndexOutOfBoundsException.
     */
    NewsSliderSegment getItem(int position) {
        return contentAL.get(position);
    }

    /**
     * Appends and notifies the single inserted position, so items added after addLoading come
     * after the placeholder.
     */
    public void add(NewsSliderSegment rrs) {
        contentAL.add(rrs);
        notifyItemInserted(contentAL.size()-1);
    }

    /**
     * Sends one insert notification per item rather than a single range notification.
     */
    public void addAll(ArrayList<NewsSliderSegment> mcList) {
        for (NewsSliderSegment mc : mcList) {
            add(mc);
        }
    }

    /**
     * indexOf uses equals, so only the first matching element is removed; an item not in the list
     * changes nothing.
     */
    public void remove(NewsSliderSegment rrs) {
        int position = contentAL.indexOf(rrs);
        if (position > -1) {
            contentAL.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Marks the end as loading and appends an empty segment to stand in for the loading row;
     * removeLoading takes it off again.
     */
    public void addLoading() {
        isLoadingAdded = true;

        add(new NewsSliderSegment());
    }

    /**
     * Expects the placeholder to be the last element; on an empty list getItem(-1) throws.
     */
    public void removeLoading() {
        isLoadingAdded = false;

        int position = contentAL.size() - 1;
        NewsSliderSegment ontvLiveTVSegment = getItem(position);

        if (ontvLiveTVSegment != null) {
            contentAL.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes items one at a time from the front, notifying each removal, until the list is empty.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }



    /*
     * ViewHolder
     * _________________________________________________________________________________________________
     */

    class NewsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView imgvw_article,img_share;
        TextView article_title,textview_date;

        /**
         * Looks up the article row's views once so onBindViewHolder can fill them on every
         * recycle.
         */
        public NewsViewHolder(View itemView) {
            super(itemView);
            linearLayout= itemView.findViewById(R.id.ll_parent_news);
            article_title=itemView.findViewById(R.id.article_title);
            imgvw_article=itemView.findViewById(R.id.imgvw_article);
            textview_date=itemView.findViewById(R.id.news_date);
            img_share=itemView.findViewById(R.id.image_view_share);
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ProgressBar mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        /**
         * Looks up the progress and error views and registers this holder as the click listener
         * for the retry button and the error layout.
         */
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
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    break;
            }

        }
    }
    protected class OnlyFIRSTPOSTER extends RecyclerView.ViewHolder {

        private RelativeLayout rl_parent_slider;
        private ImageView imgvw_slider;
        private TextView txtvw_slider, txtvw_date;

        /**
         * The date view is always hidden and the title always shown for the poster row.
         */
        public OnlyFIRSTPOSTER(View itemView) {
            super(itemView);
            rl_parent_slider = (RelativeLayout) itemView.findViewById(R.id.rl_parent_slider);
            imgvw_slider = (ImageView) itemView.findViewById(R.id.imgvw_slider);
            txtvw_slider = (TextView) itemView.findViewById(R.id.txtvw_slider);
            txtvw_date = (TextView) itemView.findViewById(R.id.txtvw_date);

            txtvw_slider.setVisibility(View.VISIBLE);

            txtvw_date.setVisibility(View.GONE);
        }
    }
}
