/*
 * Handles taps on a Punjabi_VideoDetail screen, choosing its behaviour by the action code given at
 * construction and reading and writing that screen's fields directly. Code 0 opens the season
 * picker dialog and 1 plays the first promo. Codes 2 and 3 switch between the episodes and promos
 * tabs by toggling views and swapping the list adapter, and any other code returns to
 * HomeActivity. The episodes tab rebuilds its list through SegmentParser from the current season
 * and date labels, and shares the result through the static Punjabi_VideoDetail.currentItems.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.parser.SegmentParser;
import com.weltator.R;
import com.weltator.custom.model.MediaItem;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import messages.MessageBar;

import java.util.ArrayList;

public final class VideoDetailClickListener implements View.OnClickListener {
    public final int action;
    public final Punjabi_VideoDetail detail;

    public VideoDetailClickListener(Punjabi_VideoDetail detail, int action) {
        this.action = action;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0:
                 // A fragment already held under the seasonDialog tag is passed to a new a_2
                 // transaction before the new dialog is made. The new dialog is then handed to i0
                 // with the same tag, so the next tap finds it.
                 FragmentManager fragmentManager = ((Punjabi_VideoDetail) detail).l0();
                Fragment fragment = fragmentManager.B("seasonDialog");
                if (fragment != null) {
                    a_2 ft = new a_2(fragmentManager);
                    ft.h(fragment);
                    ft.e(false);
                }

                 // The dialog gets the season labels and the label text now shown, and it is kept
                 // in detail.sharedHelper.
                 detail.sharedHelper = TrackSelectionDialog.newInstance( detail.activityContext,  detail.labelTitles,  detail.labelTitleView.getText().toString());
                 detail.sharedHelper.h0();

                 detail.sharedHelper.i0(fragmentManager, "seasonDialog");

                return;
            case 1:
               // Nothing happens when promoItems is null or empty, or when the first item's
               // streamUrl contains neither .m3u8 nor .mp4; streamUrl must be non-null. Both
               // branches start the same player with an empty show_id and playbacktype.
               if ( detail.promoItems != null) {
                    if (! detail.promoItems.isEmpty()) {
                        if (((MediaItem) detail.promoItems.get(0)).streamUrl.contains(".m3u8")) {
                             detail.activityContext.startActivity(new Intent( detail.activityContext, PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title",  detail.title).putExtra("category",  detail.category)
                                    .setData(Uri.parse(((MediaItem) detail.promoItems.get(0)).streamUrl)));

                        } else if (((MediaItem) detail.promoItems.get(0)).streamUrl.contains(".mp4")) {

                            ((MediaItem) detail.promoItems.get(0)).getClass();
                            ((MediaItem) detail.promoItems.get(0)).getClass();
                             detail.activityContext.startActivity(new Intent( detail.activityContext, PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("player_title",  detail.title).putExtra("playbacktype", "").putExtra("category",  detail.category)
                                    .setData(Uri.parse(((MediaItem) detail.promoItems.get(0)).streamUrl)));
                        }
                    }
                }
                return;
            case 2:

                // Set true here and false in case 3, so it tracks which tab was chosen last.
                detail.episodeMode = true;

                detail.findViewById(R.id.en4).setVisibility(View.VISIBLE);

                detail.episodesTab.setTypeface(null, Typeface.BOLD);
                detail.promosTab.setTypeface(null, Typeface.NORMAL);

                detail.findViewById(R.id.eqk).setVisibility(View.INVISIBLE);

                // With no season labels, no filtering runs and the list gets an adapter over an
                // empty list.
                if (! detail.labelTitles.isEmpty()) {

                    detail.findViewById(R.id.emm).setVisibility(View.VISIBLE);
                    String labelId = detail.labelId;

                    /// filtering
                    ArrayList<MediaItem> baseList = SegmentParser.getEpisodesByIndex(detail.position, labelId) ;
                    // Filtering runs in three steps: episodes for detail.position and labelId,
                    // then those matching the season label text, then those matching the date
                    // label text. The season result becomes the shared static currentItems.
                    Punjabi_VideoDetail.currentItems = SegmentParser.filterBySeason(baseList, detail.labelTitleView.getText().toString());
                    detail.filteredItems = SegmentParser.filterByDate(Punjabi_VideoDetail.currentItems, detail.dateLabel.getText().toString());

                    // The list is shown before the date check so that an earlier empty state does
                    // not persist. It is hidden again only when the date filter is on and nothing
                    // matched.
                    detail.emptyMessage.setVisibility(View.GONE);
                    detail.recyclerView.setVisibility(View.VISIBLE);
                    if ( detail.dateFilterActive) {
                        if (detail.filteredItems.isEmpty()) {
                            detail.emptyMessage.setVisibility(View.VISIBLE);
                            detail.recyclerView.setVisibility(View.GONE);
                            MessageBar.make(detail.rootLayout, detail.getResources().getString(2132017791), 0).show();
                        } else {
                            // currentItems is emptied and refilled in place, so the shared static
                            // list holds only the date-matching items when the adapter wraps it.
                            Punjabi_VideoDetail.currentItems.clear();
                            Punjabi_VideoDetail.currentItems.addAll(detail.filteredItems);
                            detail.recyclerView.setAdapter(new MediaListAdapter(detail, detail.activityContext, Punjabi_VideoDetail.currentItems));
                        }
                    } else {
                        // With the date filter off, the date result is computed but unused, and
                        // the adapter shows the season-filtered list.
                        detail.recyclerView.setAdapter(new MediaListAdapter(detail, detail.activityContext, Punjabi_VideoDetail.currentItems));
                    }
                }else{
                    ArrayList<MediaItem> items = new ArrayList<MediaItem>();
                    detail.recyclerView.setAdapter(new MediaListAdapter(detail, detail.activityContext, items));
                }
                return;
            case 3:
                detail.episodeMode = false;

                detail.episodesTab.setTypeface(null, Typeface.NORMAL);
                detail.promosTab.setTypeface(null, Typeface.BOLD);

                // Reverses case 2's visibility changes, hiding the views it showed and showing the
                // one it hid.
                detail.findViewById(R.id.emm).setVisibility(View.INVISIBLE);
                detail.findViewById(R.id.en6).requestLayout();
                detail.findViewById(R.id.emm).requestLayout();


                detail.findViewById(R.id.en4).setVisibility(View.INVISIBLE);
                detail.findViewById(R.id.eqk).setVisibility(View.VISIBLE);

                detail.emptyMessage.setVisibility(View.GONE);
                detail.recyclerView.setVisibility(View.VISIBLE);



                // The promos tab shows promoItems through VideoDetailAdapter, with no season or
                // date filtering.
                detail.recyclerView.setAdapter(new VideoDetailAdapter(detail, detail.promoItems));
                return;

            default:
                // Any other code starts HomeActivity and finishes this screen, so this screen does
                // not stay on the back stack.
                Context applicationContext = detail.getApplicationContext();
                Intent intent = (new Intent(applicationContext, HomeActivity.class));
                detail.startActivity(intent);
                detail.finish();

        }

    }
}
