/*
 * Handles clicks on the search detail screen. Each listener instance is bound to one control by
 * the action code given at construction. Every click reads and changes state held on the shared
 * SearchDetail: action 0 returns to the home activity, 1 replaces the season dialog, 2 starts
 * playback of the first promo, 3 switches to the episodes list, and any other value switches to
 * the promos list. Both list branches set label weights, indicators and the adapter of the same
 * RecyclerView, so the tab clicked last decides what the list shows.
 */
package app.search;

import app.intent.EnumNames;

import widget.MessageBar;

import app.click.ContentAdapter;
import app.click.MediaListAdapter;
import app.click.TrackSelectionDialog;

import app.content.util.MediaUtils;

import app.parser.SegmentParser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.G_2;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.MediaItem;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.search.SearchDetail;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import java.util.ArrayList;

/**
 * Holds nothing beyond the two final fields, so several instances can share one SearchDetail
 * without interfering with each other.
 */
public final class SearchDetailClickListener implements View.OnClickListener {
    // Selects which click behaviour this listener handles.
    public final int action;
    /**
     * The screen that every branch reads and writes; in action 0 it also serves as the Context for
     * the new Intent.
     */
    public final SearchDetail detail;

    /**
     * Values outside 0 to 3 are not rejected; they fall through to the promos branch in onClick.
     */
    public SearchDetailClickListener(SearchDetail searchDetail, int i) {
        this.action = i;
        this.detail = searchDetail;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SearchDetail searchDetail = this.detail;
        switch (i) {
            case 0:
                // Finishing after starting HomeActivity removes the detail screen from the back
                // stack, so Back does not return to it.
                searchDetail.startActivity(new Intent(searchDetail, (Class<?>) HomeActivity.class));
                searchDetail.finish();
                return;
            case 1:
                G_2 fragmentManager = searchDetail.l0();
                // When the lookup under "seasonDialog" returns an earlier object, that object is
                // passed through a new transaction before a fresh dialog is built; the new dialog
                // is then handed the same key.
                q_2 previousDialog = fragmentManager.B("seasonDialog");
                if (previousDialog != null) {
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.h(previousDialog);
                    transaction.e(false);
                }
                // The dialog is built from the current headers and the header label text, so it
                // reflects whichever label is showing at click time.
                searchDetail.presenter = TrackSelectionDialog.newInstance(searchDetail.detailActivity, searchDetail.headers, searchDetail.headerView.getText().toString());
                searchDetail.presenter.h0();
                searchDetail.presenter.i0(fragmentManager, "seasonDialog");
                return;
            case 2:
                // With a null or empty promo list the click does nothing, and only the first promo
                // is ever played.
                if (searchDetail.promos != null && !searchDetail.promos.isEmpty()) {
                    // ".m3u8" is checked first, so a URL containing both substrings takes this
                    // branch, while a URL containing neither does nothing.
                    if (((MediaItem) searchDetail.promos.get(0)).url.contains(".m3u8")) {
                        Context context = searchDetail.detailActivity;
                        // show_id and playbacktype are sent as empty strings and
                        // payment_screen_show as null; the URL itself travels as the Intent data
                        // rather than as an extra.
                        context.startActivity(new Intent(searchDetail.detailActivity, (Class<?>) PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("media_id", ((MediaItem) searchDetail.promos.get(0)).mediaId).putExtra("media_id_nondrm", ((MediaItem) searchDetail.promos.get(0)).mediaIdNonDrm).putExtra("category", ((MediaItem) searchDetail.promos.get(0)).category).putExtra("srt_hindi", ((MediaItem) searchDetail.promos.get(0)).srtHindi).putExtra("srt_eng", ((MediaItem) searchDetail.promos.get(0)).srtEng).putExtra("payment_screen_show", (String) null).putExtra("playbacktype", "").setData(Uri.parse(((MediaItem) searchDetail.promos.get(0)).url)));
                        StringBuilder sb = new StringBuilder("SearchDetail intent ");
                        sb.append(((MediaItem) searchDetail.promos.get(0)).mediaId);
                        sb.append(" ");
                        // The builder already holds the media id, and the id is also passed
                        // separately, together with System.out.
                        EnumNames.appendAndPrint(sb, ((MediaItem) searchDetail.promos.get(0)).mediaId, System.out);
                        return;
                    } else if (((MediaItem) searchDetail.promos.get(0)).url.contains(".mp4")) {
                        Context context2 = searchDetail.detailActivity;
                        // Same extras as the .m3u8 branch in a different order; Intent extras are
                        // keyed, so the order has no effect.
                        context2.startActivity(new Intent(searchDetail.detailActivity, (Class<?>) PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("media_id", ((MediaItem) searchDetail.promos.get(0)).mediaId).putExtra("media_id_nondrm", ((MediaItem) searchDetail.promos.get(0)).mediaIdNonDrm).putExtra("category", ((MediaItem) searchDetail.promos.get(0)).category).putExtra("payment_screen_show", (String) null).putExtra("srt_hindi", ((MediaItem) searchDetail.promos.get(0)).srtHindi).putExtra("srt_eng", ((MediaItem) searchDetail.promos.get(0)).srtEng).putExtra("playbacktype", "").setData(Uri.parse(((MediaItem) searchDetail.promos.get(0)).url)));
                        StringBuilder sb2 = new StringBuilder("SearchDetail intent ");
                        sb2.append(((MediaItem) searchDetail.promos.get(0)).mediaId);
                        sb2.append(" ");
                        EnumNames.appendAndPrint(sb2, ((MediaItem) searchDetail.promos.get(0)).mediaId, System.out);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 3:
                // Marks episodes as the active tab; visibility 0 (VISIBLE) shows its indicator and
                // 4 (INVISIBLE) hides the promos indicator while keeping its layout space.
                searchDetail.showingEpisodes = true;
                ((ImageView) searchDetail.findViewById(R.id.episodes_indicator)).setVisibility(0);
                searchDetail.episodesLabel.setTypeface(null, 1);
                searchDetail.promosLabel.setTypeface(null, 0);
                ((ImageView) searchDetail.findViewById(R.id.promos_indicator)).setVisibility(4);
                // Without headers the list gets an empty adapter, and the headers bar keeps
                // whatever visibility it had.
                if (!searchDetail.headers.isEmpty()) {
                    ((LinearLayout) searchDetail.findViewById(R.id.headers_bar)).setVisibility(0);
                    // The static articles list is replaced by the segment items at the screen's
                    // position that match the header text, and the date-filtered list is derived
                    // from it.
                    SearchDetail.articles = MediaUtils.filterItemsByGroup(MediaUtils.getSegmentItemsAt(searchDetail.position), searchDetail.headerView.getText().toString());
                    searchDetail.filteredArticles = SegmentParser.filterByDate(SearchDetail.articles, searchDetail.dateView.getText().toString());
                    searchDetail.emptyView.setVisibility(8);
                    searchDetail.recyclerView.setVisibility(0);
                    // With the date filter on, an empty result shows the empty view and a message
                    // and keeps the old adapter. Otherwise, for example with 5 articles of which 2
                    // match the date, the shared list is cleared and refilled so the adapter
                    // receives those 2.
                    if (searchDetail.dateFilterActive) {
                        if (searchDetail.filteredArticles.isEmpty()) {
                            searchDetail.emptyView.setVisibility(0);
                            searchDetail.recyclerView.setVisibility(8);
                            MessageBar.make(searchDetail.rootLayout, searchDetail.getResources().getString(R.string.episodes_empty), 0).show();
                            return;
                        }
                        SearchDetail.articles.clear();
                        SearchDetail.articles.addAll(searchDetail.filteredArticles);
                        RecyclerView recyclerView = searchDetail.recyclerView;
                        SearchDetail fragmentActivity = searchDetail.detailActivity;
                        recyclerView.setAdapter(new MediaListAdapter(searchDetail, fragmentActivity, SearchDetail.articles));
                        return;
                    }
                    // With the filter off, the unfiltered group items are shown, even though
                    // filteredArticles was computed.
                    RecyclerView recyclerView2 = searchDetail.recyclerView;
                    SearchDetail fragmentActivity2 = searchDetail.detailActivity;
                    recyclerView2.setAdapter(new MediaListAdapter(searchDetail, fragmentActivity2, SearchDetail.articles));
                    return;
                }
                RecyclerView recyclerView3 = searchDetail.recyclerView;
                SearchDetail fragmentActivity3 = searchDetail.detailActivity;
                recyclerView3.setAdapter(new MediaListAdapter(searchDetail, fragmentActivity3, new ArrayList()));
                return;
            default:
                // Any action other than 0 to 3 lands here and shows promos: label weights swap and
                // the headers bar becomes INVISIBLE rather than GONE.
                searchDetail.showingEpisodes = false;
                searchDetail.episodesLabel.setTypeface(null, 0);
                searchDetail.promosLabel.setTypeface(null, 1);
                ((LinearLayout) searchDetail.findViewById(R.id.headers_bar)).setVisibility(4);
                ((LinearLayout) searchDetail.findViewById(R.id.title_bar)).requestLayout();
                ((LinearLayout) searchDetail.findViewById(R.id.headers_bar)).requestLayout();
                ((ImageView) searchDetail.findViewById(R.id.episodes_indicator)).setVisibility(4);
                ((ImageView) searchDetail.findViewById(R.id.promos_indicator)).setVisibility(0);
                // The empty view is hidden unconditionally, so an empty promo list shows a blank
                // list rather than the empty view.
                searchDetail.emptyView.setVisibility(8);
                searchDetail.recyclerView.setVisibility(0);
                RecyclerView recyclerView4 = searchDetail.recyclerView;
                ArrayList arrayList = searchDetail.promos;
                recyclerView4.setAdapter(new ContentAdapter(searchDetail, arrayList));
                return;
        }
    }
}
