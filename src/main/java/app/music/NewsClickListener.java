/*
 * Handles a tap on a news row by reading the NewsItem at a stored index from the fragment's
 * newsList and cleaning its fields. It then writes the resolved category id and horizontal flag
 * back onto that fragment and starts WebNewsActivity with the values as extras. The fragment is
 * shared state: its categoryId and horizontalFlag fields are overwritten on every click. The list
 * must still hold an item at the stored index when the tap happens, or get(position) throws.
 */
package app.music;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltator.custom.model.NewsItem;
import com.weltator.ui.WebNewsActivity;
import com.weltator.ui.channel.ptcnews.ViewMoreActivity;

import java.util.ArrayList;

public final class NewsClickListener implements View.OnClickListener {
    /**
     * Supplies the news list and the Context, and is the object whose categoryId and
     * horizontalFlag fields this listener overwrites.
     */
    public final MusicFragment adapter;

    /**
     * Read at click time, not at construction, so the item opened is whatever sits at this index
     * when the row is tapped.
     */
    public final int position;

    /**
     * Only 0 is matched explicitly; any other value goes to the default branch, which performs the
     * same steps.
     */
    public final int kind;

    public NewsClickListener(MusicFragment callback, int position, int kind) {
        this.kind = kind;
        this.adapter = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Both kinds open the article; "&...;" HTML entities are stripped from the item fields
        switch (kind) {
            case 0:
                @SuppressWarnings("unchecked")
				String itemTitle = ((ArrayList<NewsItem> ) adapter.newsList).get(position).title;
                // The non-greedy ".*?" removes each "&...;" entity separately, so "A&amp;B&quot;"
                // becomes "AB", not "A".
                final String Title = itemTitle.replaceAll("&.*?;", "");
                @SuppressWarnings("unchecked")
				String itemContent = ((ArrayList<NewsItem> ) adapter.newsList).get(position).content;
                // Title, content, categoryId and articleId must be non-null, since replaceAll is
                // called on each; only horizontal is null-checked.
                final String htmlData = itemContent.replaceAll("&.*?;", "");
                @SuppressWarnings("unchecked")
				String strr = ((ArrayList<NewsItem> ) adapter.newsList).get(position).horizontal;
                @SuppressWarnings("unchecked")
				String catIds = ((ArrayList<NewsItem> ) adapter.newsList).get(position).categoryId;
                // Stored on the fragment's field rather than a local, so the value stays on the
                // fragment after this click.
                adapter.categoryId = catIds.replaceAll("&.*?;", "");
                if (((String) adapter.categoryId)
                        .equalsIgnoreCase("")) {
                    // A category that is empty after stripping, for example "&amp;" alone becoming
                    // "", falls back to the static ViewMoreActivity.categoryId.
                    adapter.categoryId = ViewMoreActivity.categoryId;
                }
                @SuppressWarnings("unchecked")
				String articleId = ((ArrayList<NewsItem> ) adapter.newsList).get(position).articleId;
                articleId = articleId.replaceAll("&.*?;", "");

                // Null, or any text other than "true", gives false; the comparison ignores case,
                // so "TRUE" gives true.
                if (strr != null) {
                    if (strr
                            .equalsIgnoreCase("true"))
                        adapter.horizontalFlag = true;
                    else
                        adapter.horizontalFlag = false;
                } else {
                    adapter.horizontalFlag = false;
                }

                ((Context) adapter.context).startActivity(new Intent((Context) adapter.context, WebNewsActivity.class)
                        .putExtra("horizontalFlag", adapter.horizontalFlag)
                        .putExtra("htmldata", htmlData)
                        .putExtra("title", Title)
                        .putExtra("cat_id",
                                (String) adapter.categoryId).putExtra(
                                "article_id", articleId));
                break;
            default:
                // Same sequence as case 0 without the unchecked-cast suppression, so the result
                // matches case 0 for the same item.
                String itemTitle2 = ((ArrayList<NewsItem> ) adapter.newsList).get(position).title;
                final String title = itemTitle2.replaceAll("&.*?;", "");
                String itemContent2 = ((ArrayList<NewsItem> ) adapter.newsList).get(position).content;
                final String htmlData2 = itemContent2.replaceAll("&.*?;", "");
                String strr2 = ((ArrayList<NewsItem> ) adapter.newsList).get(position).horizontal;
                String catIds2 = ((ArrayList<NewsItem> ) adapter.newsList).get(position).categoryId;
                adapter.categoryId = catIds2.replaceAll("&.*?;", "");
                if (((String) adapter.categoryId)
                        .equalsIgnoreCase("")) {
                    adapter.categoryId = ViewMoreActivity.categoryId;
                }
                String articleId2 = ((ArrayList<NewsItem> ) adapter.newsList).get(position).articleId;
                articleId2 = articleId2.replaceAll("&.*?;", "");

                if (strr2 != null) {
                    if (strr2
                            .equalsIgnoreCase("true"))
                        adapter.horizontalFlag = true;
                    else
                        adapter.horizontalFlag = false;
                } else {
                    adapter.horizontalFlag = false;
                }

                ((Context) adapter.context).startActivity(new Intent((Context) adapter.context, WebNewsActivity.class)
                        .putExtra("horizontalFlag", adapter.horizontalFlag)
                        .putExtra("htmldata", htmlData2)
                        .putExtra("title", title)
                        .putExtra("cat_id",
                                (String) adapter.categoryId).putExtra(
                                "article_id", articleId2));
                break;
        }
    }
}
