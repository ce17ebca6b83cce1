/*
 * Opens the web article screen for one row of a NewsListAdapter. On click it looks up the NewsItem
 * at the stored position in the adapter's list and strips HTML entities from its title and HTML
 * body. It copies the item's horizontal flag onto the adapter, then starts WebNewsActivity with
 * those values and the category and article ids given at construction. The item is read at click
 * time, not at bind time, so the list must still hold an element at that index when the tap
 * arrives.
 */
package app.music;

import android.content.Intent;
import android.view.View;

import com.weltator.custom.model.NewsItem;
import com.weltator.ui.WebNewsActivity;

public final class ArticleClickListener implements View.OnClickListener {

    /**
     * CategoryId and ArticleId come from NewsListAdapter already entity-stripped and go out
     * unchanged as the cat_id and article_id extras.
     */
    public final String CategoryId;
    public final String ArticleId;
    public final int type;
    public final NewsListAdapter adapter;
    /**
     * Index into adapter.items, taken when the row was bound; every lookup in onClick uses it
     * again.
     */
    public final int position;

    public ArticleClickListener(NewsListAdapter adapter, int position, String categoryId, String articleId, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        CategoryId = categoryId;
        ArticleId = articleId;
    }

    @Override
    public final void onClick(View view) {
        // NewsListAdapter passes 0 for the banner row and 1 for tile rows; both branches build the
        // same intent.
        switch (type) {
            case 0:

                NewsListAdapter adapter = this.adapter;
                int pos = position;
                // The non-greedy pattern strips each HTML entity such as "&amp;" on its own, so "A
                // &amp; B" becomes "A  B" without eating the text between two entities.
                String ReplacedTitle = ((NewsItem) adapter.items.get(pos)).title.replaceAll("&.*?;", "");
                String rep = ((NewsItem) adapter.items.get(pos)).htmlData.replaceAll("&.*?;", "");
                // Only a case-insensitive "true" sets the flag, e.g. "TRUE"; null or any other
                // text such as "yes" gives false. The value lands on the shared adapter field, so
                // it stays set until the next click overwrites it.
                if (((NewsItem) adapter.items.get(pos)).horizontalFlag != null) {
                    if (((NewsItem) adapter.items.get(pos)).horizontalFlag.equalsIgnoreCase("true")) {
                        adapter.horizontalFlag = true;
                    } else {
                        adapter.horizontalFlag = false;
                    }
                } else {
                    adapter.horizontalFlag = false;
                }
                adapter.context.startActivity(new Intent(adapter.context, WebNewsActivity.class)
                        .putExtra("horizontalFlag", adapter.horizontalFlag)
                        .putExtra("htmldata", rep)
                        .putExtra("title", ReplacedTitle)
                        .putExtra("cat_id", CategoryId)
                        .putExtra("article_id", ArticleId));
                return;


            // Repeats case 0 with its own locals, so any change to the extras has to be made in
            // both branches.
            default:
                NewsListAdapter adapter0 = this.adapter;
                int pos0 = position;
                String ReplacedTitle0 = ((NewsItem) adapter0.items.get(pos0)).title.replaceAll("&.*?;", "");
                String rep0 = ((NewsItem) adapter0.items.get(pos0)).htmlData.replaceAll("&.*?;", "");
                if (((NewsItem) adapter0.items.get(pos0)).horizontalFlag != null) {
                    if (((NewsItem) adapter0.items.get(pos0)).horizontalFlag.equalsIgnoreCase("true")) {
                        adapter0.horizontalFlag = true;
                    } else {
                        adapter0.horizontalFlag = false;
                    }
                } else {
                    adapter0.horizontalFlag = false;
                }
                adapter0.context.startActivity(new Intent(adapter0.context, WebNewsActivity.class)
                        .putExtra("horizontalFlag", adapter0.horizontalFlag)
                        .putExtra("htmldata", rep0)
                        .putExtra("title", ReplacedTitle0)
                        .putExtra("cat_id", CategoryId)
                        .putExtra("article_id", ArticleId));
                break;


        }
    }
}
