/*
 * Lists related articles with a title, date and thumbnail, and opens RelatedArticleWebviewActivity
 * for the tapped article. Binding reads one RelatedModel per row. The click listener reads the
 * same list again at click time, strips entity-like runs from the title and id, and turns the
 * horizontal value into a boolean. It then passes the article HTML, title, ids and that flag as
 * extras. The list reference is stored as given.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.RelatedModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.ViewHolder> {
    private List<RelatedModel> items;
    private Context context;
    private String cat_id;
    /**
     * Shared by all rows and rewritten on each click before the Intent is built, so it only
     * carries the value for the current click.
     */
    private boolean horizontalFlag;
    public RelatedAdapter(Context context, List<RelatedModel> items, String category_id) {
        this.context = context;
        this.items = items;
        this.cat_id = category_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.generic_list_news, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows are bound only when getItemCount is above 0, which already needs a non-null list;
        // this check repeats that rule.
        if (items != null) {

            RelatedModel data = items.get(position);

            holder.txt_title.setText(data.gettitle());
            holder.txt_date.setText(data.getpub_date());

            // An empty image string skips the load and clears the image the row last showed.
            if (data.getImage().length() != 0) {
                Picasso.with(context).load(data.getImage()).into(holder.imgeview);
            } else {
                // Cancelling stops a pending load for a recycled row from filling the image after
                // it is cleared.
                Picasso.with(context).cancelRequest(holder.imgeview);
                holder.imgeview.setImageDrawable(null);
            }
        }

        // The listener is set outside the null check, and position is captured at bind time, so a
        // click reads whichever item sits at that index in the list when the tap happens.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = items.get(position).gettitle();
                // The lazy pattern removes each entity-like run from '&' to the nearest ';'
                // instead of decoding it. For example, "Tom &amp; Jerry" becomes "Tom  Jerry".
                String title = name.replaceAll("&.*?;", "");
                String webview_html = items.get(position).getcontent();
                String taggedstring = webview_html;
                String article_id = items.get(position).getid();
                // The same removal is applied to the article id; an id without an '&' passes
                // through unchanged.
                String getaricleId = article_id.replaceAll("&.*?;", "");
                String horizontal = items.get(position).gethorizontal();
                // A missing value and anything other than true, compared ignoring case, both give
                // false; for example "TRUE" gives true and "yes" gives false.
                if (horizontal != null) {

                    if (horizontal.equalsIgnoreCase("true")) {
                        horizontalFlag = true;
                    } else {
                        horizontalFlag = false;
                    }
                } else {
                    horizontalFlag = false;
                }

                Intent intent = new Intent(context, RelatedArticleWebviewActivity.class);
                intent.putExtra("horizontalFlag", horizontalFlag);
                // The HTML is passed as is; the receiving activity renders it and uses cat_id and
                // article_id to fetch more related articles.
                intent.putExtra("htmldata", taggedstring);
                intent.putExtra("title", title);
                intent.putExtra("cat_id", cat_id);
                intent.putExtra("article_id",getaricleId);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return (null == items ? 0 : items.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title;
        public TextView txt_date;
        LinearLayout linearLayout;
        public ImageView imgeview;

        public ViewHolder(View v) {
            super(v);
            linearLayout = (LinearLayout) v.findViewById(R.id.ll_parent_news);
            txt_title = (TextView) v.findViewById(R.id.article_title);
            txt_date = (TextView) v.findViewById(R.id.news_date);
            imgeview = (ImageView) v.findViewById(R.id.imgvw_article);

        }
    }
}
