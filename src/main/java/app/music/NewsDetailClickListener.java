/*
 * Dispatches clicks on the NewsDetail screen by a type code fixed at construction. Type 0 closes
 * the screen, 1 shares the show image, 2 opens the season picker, 3 plays the first promo, 4
 * switches to the episodes tab, and any other value switches to the promos tab. Every branch reads
 * and writes fields of the one NewsDetail, so the two tab branches keep showEpisodes, the title
 * typefaces, icon visibility and the recycler adapter in step. The episodes tab also rebuilds the
 * static NewsDetail.currentList from the chosen season and the date text.
 */
package app.music;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.click.ContentAdapter;
import app.click.MediaListAdapter;
import app.click.TrackSelectionDialog;
import app.content.util.MediaUtils;
import app.parser.SegmentParser;
import com.weltator.R;
import com.weltator.custom.model.MediaItem;
import com.weltator.ui.channel.ptcnews.NewsDetail;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import F5.MessageBar;
import fa.ToastHelper;

import java.util.ArrayList;

public final class NewsDetailClickListener implements View.OnClickListener {

    public final int type;
    public final NewsDetail detail;

    public NewsDetailClickListener(NewsDetail newsDetail, int type) {
        this.type = type;
        this.detail = newsDetail;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                detail.finish();
                return;
            case 1: {
                NewsDetail newsDetail = detail;
                try {

                    ((ImageView) newsDetail.findViewById(R.id.showImage)).buildDrawingCache();
                    // The cache is built before it is read, so the Bitmap holds the image as
                    // currently drawn. Any failure, such as the view not being found, is printed
                    // and nothing is shared.
                    Bitmap bm = ((ImageView) newsDetail.findViewById(R.id.showImage)).getDrawingCache();
                    newsDetail.getClass();
                    ToastHelper.shareImage(newsDetail, newsDetail.title, bm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                NewsDetail newsDetail = detail;
                FragmentManager fragmentManager = newsDetail.getSupportFragmentManager();

                // The season picker is looked up by the same "seasonDialog" tag it is shown under
                // below.
                Fragment prev = fragmentManager.B("seasonDialog");
                if (prev != null) {
                    a_2 ft = new a_2(fragmentManager);
                    ft.h(prev);
                    ft.e(false);
                }
                // The dialog gets the season names and the season text currently on screen, and is
                // stored on the NewsDetail so other code can reach it.
                newsDetail.adapterHolder = TrackSelectionDialog.newInstance(newsDetail.detailActivity,
                        newsDetail.seasonNames,
                        newsDetail.seasonView.getText().toString());
                newsDetail.adapterHolder.h0();
                newsDetail.adapterHolder.i0(fragmentManager, "seasonDialog");
                return;
            }
            case 3: {
                NewsDetail newsDetail = detail;


                if (newsDetail.promoList != null) {
                    if (!newsDetail.promoList.isEmpty()) {
                        // An empty promo URL shows a "No Promo available!" bar. .m3u8 is tested
                        // before .mp4, and a URL with neither starts nothing; a null or empty
                        // promo list does nothing at all.
                        if (((MediaItem) newsDetail.promoList.get(0)).videoUrl.isEmpty()) {
                            MessageBar messageBar = MessageBar.make(newsDetail.rootLayout, "No Promo available!", 0);
                            newsDetail.getClass();
                            messageBar.show();

                        } else if (((MediaItem) newsDetail.promoList.get(0)).videoUrl.contains(".m3u8")) {
                            newsDetail.detailActivity.startActivity(new Intent(newsDetail.detailActivity, PlayerActivityMainDRM.class)
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype", "")
                                    .setData(Uri.parse(((MediaItem) newsDetail.promoList.get(0)).videoUrl)));

                        } else if (((MediaItem) newsDetail.promoList.get(0)).videoUrl.contains(".mp4")) {
                            ((MediaItem) newsDetail.promoList.get(0)).getClass();
                            ((MediaItem) newsDetail.promoList.get(0)).getClass();
                            newsDetail.detailActivity.startActivity(new Intent(newsDetail.detailActivity, PlayerActivityMainDRM.class)
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype", "")
                                    .setData(Uri.parse(((MediaItem) newsDetail.promoList.get(0)).videoUrl)));
                        }
                    }
                }
                return;
            }
            case 4: {
                NewsDetail newsDetail = detail;
                // Records that the episodes tab is active; the promos branch sets it back to
                // false.
                newsDetail.showEpisodes = true;

                ImageView im = newsDetail.findViewById(R.id.Seasonicon);
                im.setVisibility(View.VISIBLE);
                newsDetail.episodesTitle.setTypeface(null, Typeface.BOLD);
                newsDetail.promosTitle.setTypeface(null, Typeface.NORMAL);
                ImageView imageViewt = newsDetail.findViewById(R.id.promoIcon);
                imageViewt.setVisibility(View.INVISIBLE);

                // With no seasons the list gets an empty adapter, and the season row, empty text
                // and recycler visibility are left as they were.
                if (!newsDetail.seasonNames.isEmpty()) {

                    LinearLayout ly = newsDetail.findViewById(R.id.seasonllt);
                    ly.setVisibility(View.VISIBLE);
                    // Replaces the static currentList with the items MediaUtils returns for this
                    // position, labelId and the displayed season, then derives filteredItems from
                    // it using the date text.
                    NewsDetail.currentList = MediaUtils.filterByGroupId(MediaUtils.getRelatedByIndex(newsDetail.position, newsDetail.labelId), newsDetail.seasonView.getText().toString());
                    newsDetail.filteredItems = SegmentParser.filterByDate(NewsDetail.currentList, newsDetail.dateText.getText().toString());
                    newsDetail.emptyText.setVisibility(View.GONE);
                    newsDetail.recyclerView.setVisibility(View.VISIBLE);
                    // filteredItems only matters when a date filter is active. If it is empty, the
                    // empty text and a no-seasons bar replace the list. Otherwise currentList's
                    // contents are swapped for the filtered items on the same list object.
                    if (newsDetail.dateFiltered) {

                        if (newsDetail.filteredItems.isEmpty()) {
                            newsDetail.emptyText.setVisibility(View.VISIBLE);
                            newsDetail.recyclerView.setVisibility(View.GONE);
                            MessageBar messageBar = MessageBar.make(newsDetail.rootLayout, newsDetail.getResources().getString(R.string.no_seasons), 0);
                            newsDetail.getClass();
                            messageBar.show();

                        } else {

                            NewsDetail.currentList.clear();
                            NewsDetail.currentList.addAll(newsDetail.filteredItems);
                            newsDetail.recyclerView.setAdapter(new MediaListAdapter(newsDetail, newsDetail.detailActivity, NewsDetail.currentList));


                        }
                    } else {
                        // Without a date filter the whole season list is shown, even though
                        // filteredItems was computed above.
                        newsDetail.recyclerView.setAdapter(new MediaListAdapter(newsDetail, newsDetail.detailActivity, NewsDetail.currentList));
                    }

                } else {
                    ArrayList arrlist = new ArrayList<>();

                    newsDetail.recyclerView.setAdapter(new MediaListAdapter(newsDetail, newsDetail.detailActivity, arrlist));
                }


                return;
            }
            default: {
                NewsDetail newsDetail = detail;
                // Promos tab: the mirror of case 4, swapping which title is bold and which icon
                // shows.
                newsDetail.showEpisodes = false;
                newsDetail.episodesTitle.setTypeface(null, Typeface.NORMAL);
                newsDetail.promosTitle.setTypeface(null, Typeface.BOLD);
                LinearLayout ly4 = newsDetail.findViewById(R.id.seasonllt);
                ly4.setVisibility(View.INVISIBLE);

                LinearLayout mainly;
                mainly = newsDetail.findViewById(R.id.mainllt);
                // Both layouts are asked for a fresh layout pass after the season row is hidden.
                mainly.requestLayout();
                ly4.requestLayout();

                ImageView img1 = newsDetail.findViewById(R.id.Seasonicon);
                img1.setVisibility(View.INVISIBLE);
                ImageView img2 = newsDetail.findViewById(R.id.promoIcon);
                img2.setVisibility(View.VISIBLE);
                newsDetail.emptyText.setVisibility(View.GONE);
                newsDetail.recyclerView.setVisibility(View.VISIBLE);
                // The recycler is shown and the empty text hidden whatever promoList contains.
                newsDetail.recyclerView.setAdapter(new ContentAdapter(newsDetail, newsDetail.promoList));
            }
        }
    }
}
