/*
 * Opens the list screen for one sub-category picked from the news drawer, identified by the group
 * and child positions captured when the child row was bound.
 */
package app.music;

import android.content.Intent;
import android.view.View;

import com.weltator.custom.model.NamedListModel;
import com.weltator.ui.channel.ptcnews.ViewMoreActivity;
import app.parser.ContentParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class CategoryClickListener implements android.view.View.OnClickListener {
    public final NewsCategoryAdapter adapter;
    public final int groupPosition;
    public final int childPosition;

    @Override
    public final void onClick(View view) {
        NewsCategoryAdapter adapter = this.adapter;
        ArrayList groups = adapter.groups;
        int groupPosition = this.groupPosition;
        // Stores the group's type in the static NameListAdapter.defaultKey before the lookup, so
        // any code reading that field sees the picked group.
        NameListAdapter.defaultKey = ((NamedListModel) groups.get(groupPosition)).type;
        new LinkedHashMap();
        LinkedHashMap videoList = ContentParser.getCategoryMapByKey(((NamedListModel) adapter.groups.get(groupPosition)).type);
        adapter.activity.drawerLayout.c(8388611);
        ArrayList keys = ContentParser.keysOf(videoList);
        int childPosition = this.childPosition;
        // The child position indexes both the key order of the category map and the group's
        // entries list, so the two must be in the same order; for example, child 2 uses the third
        // key's value as cat_id and the third entry as the title.
        String categoryId = (String) videoList.get(keys.get(childPosition));
        // The non-greedy pattern removes each HTML entity separately, so "A &amp; B" is sent as "A
        // B".
        String title = ((String) ((NamedListModel) adapter.groups.get(groupPosition)).entries.get(childPosition)).replaceAll("&.*?;", "");
        adapter.context.startActivity(new Intent(adapter.context, ViewMoreActivity.class).putExtra("cat_name", title).putExtra("cat_id", categoryId));
    }

    public CategoryClickListener(NewsCategoryAdapter newsCategoryAdapter, int groupPosition, int childPosition) {
        this.adapter = newsCategoryAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
}
