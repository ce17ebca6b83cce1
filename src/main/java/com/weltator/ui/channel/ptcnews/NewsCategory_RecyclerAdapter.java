/*
 * Shows the news articles of one category taken from NewsListParser.global_hashMap_Category. Each
 * row has a title with entities removed, an image loaded by Picasso, the publication date and a
 * share icon. The constructor fixes the row cap that getItemCount applies. Tapping a row opens
 * WebNewsActivity with the article's content and ids. Tapping the share icon opens a chooser with
 * plain text.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.NewsSliderSegment;
import com.weltator.custom.parser.NewsListParser;
import com.weltator.ui.WebNewsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsCategory_RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Replaced in the constructor by the map lookup, which is null when the label has no entry;
     * getItemCount then returns zero.
     */
    private ArrayList<NewsSliderSegment> contentAL = new ArrayList<>();
    private Context mContext;
    private String labelName = "";
    /**
     * Set on each row tap from that article's horizontal value, so earlier taps do not carry over.
     */
    private boolean horizontalFlag;
    /**
     * Most rows shown, which may be smaller than contentAL; a shorter list shows all its items.
     */
    private int length;

    /**
     * Worked cases for length: full false with either headline label gives 1. out_of 3 gives 3,
     * and a two-item list then shows min(3, 2) = 2 rows. Any other call shows the whole list.
     */
    public NewsCategory_RecyclerAdapter(Context context, String labelName, int out_of, boolean full) {
        this.mContext = context;
        this.labelName = labelName;
        contentAL = NewsListParser.global_hashMap_Category.get(labelName);

        // Headline categories show a single item unless the full list is requested
        if (!full && (labelName.equalsIgnoreCase("NEWS HEADLINES") || labelName.equalsIgnoreCase("\u0a05\u0a71\u0a1c \u0a26\u0a3e \u0a39\u0a41\u0a15\u0a2e\u0a28\u0a3e\u0a2e\u0a3e")))
            length = 1;
        else if (out_of == 3)
            length = 3;
        else
            length = contentAL == null ? 0 : contentAL.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_list_news, parent, false);
        RecyclerView.ViewHolder vh = new NewsViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row's own context serves the font asset, Picasso and the activities started below.
        Context context = holder.itemView.getContext();
        NewsViewHolder itemHolder = (NewsViewHolder) holder;
        // Removes each "&...;" entity, from '&' to the next ';'. For example "A&quot;B&quot;"
        // becomes "AB".
        final String news_title = contentAL.get(position).getTitle().replaceAll("&.*?;", "");
        Typeface typefanoll = Typeface.createFromAsset(context.getAssets(), "fonts/anmollipislim.ttf");
        itemHolder.article_title.setText(news_title);
        // For an empty URL, any pending load on this recycled view is cancelled first, so an image
        // requested for an earlier row cannot arrive after the drawable is cleared.
        if (contentAL.get(position).getImg_url().length() != 0) {
            Picasso.with(context).load(contentAL.get(position).getImg_url()).into(itemHolder.imgvw_article);
        } else {
            Picasso.with(context).cancelRequest(itemHolder.imgvw_article);
            itemHolder.imgvw_article.setImageDrawable(null);
        }
        itemHolder.textview_date.setText(contentAL.get(position).getPub_date());
        itemHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again at tap time through the position captured at bind.
                String title = contentAL.get(position).getTitle().replaceAll("&.*?;", "");
                // Unlike the other fields, this pattern removes only named or numeric entities: "x
                // &amp; y&z" becomes "x  y&z", and a bare '&' survives.
                String pContent = contentAL.get(position).getPost_content().replaceAll("&#?[a-zA-Z0-9]+;", "");
                String horizontal = contentAL.get(position).getHorizontal();
                String catId = contentAL.get(position).getCat_id().replaceAll("&.*?;", "");
                String articleId = contentAL.get(position).getId().replaceAll("&.*?;", "");
                // Only "true", in any case, sets the flag; null or any other value clears it.
                if (horizontal != null) {
                    if (horizontal.equalsIgnoreCase("true"))
                        horizontalFlag = true;
                    else
                        horizontalFlag = false;
                } else
                    horizontalFlag = false;

                // Title and both ids are sent with entities stripped as the title is; content loses
                // only real entities. horizontalFlag goes as a boolean.
                context.startActivity(new Intent(context, WebNewsActivity.class).
                        putExtra("horizontalFlag", horizontalFlag).
                        putExtra("htmldata", pContent).
                        putExtra("title", title).
                        putExtra("cat_id", catId).
                        putExtra("article_id", articleId));
            }
        });
        itemHolder.img_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // FLAG_ACTIVITY_NEW_DOCUMENT lets the chooser's target open as its own task in
                    // the recent-apps list.
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out Demo Viewer");
                    // Html.fromHtml treats the newline inside its text as plain whitespace; only
                    // the newline after the title remains a line break in the shared text.
                    String shareBody = "Read : " + news_title + "\n" + Html.fromHtml("Download Demo Viewer:\nhttps://android.example/app " +
                            "(for Android Mobiles) and https://ios.example/app (for iOS Mobiles)");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share text to..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows. Otherwise the precomputed length, capped at the list
        // size.
        if (contentAL == null) {
            return 0;
        }
        return Math.min(length, contentAL.size());
    }
    class NewsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        TextView article_title, textview_date;
        ImageView imgvw_article, img_share;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // Clicks on this parent layout open the article, while the share icon has its own
            // listener.
            linearLayout = itemView.findViewById(R.id.ll_parent_news);
            article_title = (TextView) itemView.findViewById(R.id.article_title);
            imgvw_article = itemView.findViewById(R.id.imgvw_article);
            textview_date = itemView.findViewById(R.id.news_date);
            img_share = itemView.findViewById(R.id.image_view_share);
        }
    }
}
