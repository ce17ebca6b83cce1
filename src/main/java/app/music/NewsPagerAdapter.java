/*
 * Pages through ContentParser.cachedSegments. Titles are the map's keys in iteration order, page 0
 * is always a ShimmerNewsFragment, and each later page is a NewsListFragment for the segment whose
 * key sits at that index. The page count is read from the map once, in the constructor.
 */
package app.music;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.H_2;
import androidx.fragment.app.N_2;
import androidx.fragment.app.q_2;

import com.weltator.custom.model.NewsItem;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import app.parser.ContentParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class NewsPagerAdapter extends N_2 {
    public final PtcNewsActivity activity;
    public int pageCount = 0;

    @Override
    public final int c() {
        // Returns the count captured at construction, so later changes to cachedSegments are not
        // reflected until pageCount is set again.
        return this.pageCount;
    }

    @Override
    public final Parcelable i() {
        return null;
    }

    @Override
    public final int d() {
        return -2;
    }

    @Override
    public final CharSequence e(int position) {
        // Walks the entries up to position, so keys A, B, C give e(1) = "B", and a position past
        // the end returns the empty constant.
        int index = 0;
        Set entrySet = ContentParser.cachedSegments.entrySet();
        Iterator it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            ArrayList play_urls = (ArrayList) entry.getValue();
            if (position == index) {
                return key;
            }
            index++;
        }
        String stringGetter = AppConstants.emptyConstant;
        return stringGetter;
    }

    @Override
    public final q_2 m(int position) {
        if (position != 0) {
            String itemName = ((String) e(position)).toString();
            PtcNewsActivity activity = this.activity;
            // Building a page also sets the activity's selectedTag to that page's key.
            activity.selectedTag = itemName;
            ArrayList list = (ArrayList) ContentParser.cachedSegments.get(itemName);
            String categoryKey = activity.selectedTag;
            // The segment list for the key must be non-empty, since its first NewsItem supplies
            // the intro URL stored as the fragment's categoryTitle.
            String introUrl = ((NewsItem) list.get(0)).introUrl;
            NewsListFragment fragment = new NewsListFragment();
            fragment.categoryKey = categoryKey;
            fragment.categoryTitle = introUrl;
            fragment.c0();
            return fragment;
        } else {
            return new ShimmerNewsFragment();
        }
    }

    @Override
    public final void a(ViewGroup container, int position, Object object) {
        super.a(container, position, object);
    }

    public NewsPagerAdapter(PtcNewsActivity activity, H_2 fm) {
        super(fm);
        this.activity = activity;
        this.pageCount = ContentParser.cachedSegments.size();
    }
}
