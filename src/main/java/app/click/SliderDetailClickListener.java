/*
 * Handles clicks on the slider detail screen, with the mode given at construction picking one
 * action. The actions are switching between the promo and episode tabs, returning to HomeActivity,
 * replacing the season dialog, or starting the player on the first promo. Each action reads and
 * writes fields of the PunjabiSliderDetail passed in, including its recycler view, headers, date
 * texts and the static episodes list. Those views and fields must therefore be set up before any
 * click arrives.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.G_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.MediaItem;
import com.weltator.ui.channel.PunjabiSliderDetail;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import app.parser.SegmentParser;
import app.widget.MessageBar;

import java.util.ArrayList;

public final class SliderDetailClickListener implements View.OnClickListener {
    /**
     * Modes 0 to 4 select specific actions; any other value runs the episodes-tab branch.
     */
    public final int mode;
    public final PunjabiSliderDetail detail;

    public SliderDetailClickListener(PunjabiSliderDetail detail, int mode) {
        this.mode = mode;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Switch to the promos tab
                PunjabiSliderDetail b = this.detail;
                // Cleared here and set true only in the default branch, so it tracks which tab was
                // last chosen.
                b.showEpisodes = false;
                b.episodesHeader.setTypeface(null, Typeface.NORMAL);
                b.promosHeader.setTypeface(null, Typeface.BOLD);
                ((LinearLayout) b.findViewById(R.id.filterLayout)).setVisibility(View.INVISIBLE);
                ((LinearLayout) b.findViewById(R.id.main)).requestLayout();
                ((LinearLayout) b.findViewById(R.id.filterLayout)).requestLayout();
                ((ImageView) b.findViewById(R.id.arrowBack)).setVisibility(View.INVISIBLE);
                ((ImageView) b.findViewById(R.id.arrowBackTwo)).setVisibility(View.VISIBLE);
                // The promos tab never shows the empty text, even when promoItems is empty, and a
                // new ContentAdapter is built on every click.
                b.emptyText.setVisibility(View.GONE);
                b.recyclerView.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = b.recyclerView;
                ArrayList list = b.promoItems;
                recyclerView.setAdapter(new ContentAdapter(b, list));
            break;
            case 1:
                PunjabiSliderDetail b1 = this.detail;
                // Mode 1 builds the intent with the activity as context while mode 2 uses the
                // application context. Both then finish this activity, so back navigation does not
                // return here.
                b1.startActivity(new Intent(b1, HomeActivity.class));
                b1.finish();
            break;
            case 2:
                PunjabiSliderDetail b2 = this.detail;
                Context applicationContext = b2.getApplicationContext();
                b2.startActivity(new Intent(applicationContext, HomeActivity.class));
                b2.finish();
            break;
            case 3:
                // Replace any open season dialog with a fresh one
                PunjabiSliderDetail b3 = this.detail;
                // Any fragment already held under the tag seasonDialog is passed to a new a_2
                // before a replacement is built. The same tag goes to i0 afterwards, so the next
                // click finds the new dialog.
                G_2 fragmentManager = b3.l0();
                q_2 existing = fragmentManager.B("seasonDialog");
                if (existing != null) {
                    a_2 transaction = new a_2(fragmentManager);
                    transaction.h(existing);
                    transaction.e(false);
                }
                // Built from availableDates and the text currently in selectedDateText; the result
                // is kept in the activity's adapter field.
                b3.adapter = TrackSelectionDialog.newInstance(b3.activity, b3.availableDates, b3.selectedDateText.getText().toString());
                b3.adapter.h0();
                b3.adapter.i0(fragmentManager, "seasonDialog");
            break;
            case 4:
                // Play the first promo item
                PunjabiSliderDetail b4 = this.detail;
                // Nothing happens when promoItems is null or empty, or when the first item's URL
                // contains neither .m3u8 nor .mp4. The .m3u8 test runs first, so a URL containing
                // both takes that branch, though both intents carry the same extras.
                if (b4.promoItems != null && !b4.promoItems.isEmpty()) {
                    if (((MediaItem) b4.promoItems.get(0)).url.contains(".m3u8")) {
                        b4.activity.startActivity(new Intent(b4.activity, PlayerActivityMainDRM.class)
                        .putExtra("show_id", "")
                        .putExtra("media_id", ((MediaItem) b4.promoItems.get(0)).mediaId)
                        .putExtra("category", ((MediaItem) b4.promoItems.get(0)).category)
                        .putExtra("playbacktype", "")
                        .putExtra("payment_screen_show", b4.label)
                        .putExtra("player_title", ((MediaItem) b4.promoItems.get(0)).title)
                        .setData(Uri.parse(((MediaItem) b4.promoItems.get(0)).url)));
                    } else if (((MediaItem) b4.promoItems.get(0)).url.contains(".mp4")) {
                        b4.activity.startActivity(new Intent(b4.activity, PlayerActivityMainDRM.class)
                        .putExtra("show_id", "")
                        .putExtra("media_id", ((MediaItem) b4.promoItems.get(0)).mediaId)
                        .putExtra("category", ((MediaItem) b4.promoItems.get(0)).category)
                        .putExtra("payment_screen_show", b4.label)
                        .putExtra("player_title", ((MediaItem) b4.promoItems.get(0)).title)
                        .putExtra("playbacktype", "")
                        .setData(Uri.parse(((MediaItem) b4.promoItems.get(0)).url)));
                    }
                }
            break;
            default:
                // Switch to the episodes tab
                PunjabiSliderDetail b5 = this.detail;
                b5.showEpisodes = true;
                ((ImageView) b5.findViewById(R.id.arrowBack)).setVisibility(View.VISIBLE);
                b5.episodesHeader.setTypeface(null, Typeface.BOLD);
                b5.promosHeader.setTypeface(null, Typeface.NORMAL);
                ((ImageView) b5.findViewById(R.id.arrowBackTwo)).setVisibility(View.INVISIBLE);
                // With no available dates the filter layout keeps its previous visibility and the
                // list gets an empty adapter.
                if (!b5.availableDates.isEmpty()) {
                    ((LinearLayout) b5.findViewById(R.id.filterLayout)).setVisibility(View.VISIBLE);
                    // The first episodes are filtered by the selected season and stored into the
                    // static episodes field, then that result is filtered by dateText into
                    // filteredItems. Because the assignment sits inside the call, episodes is
                    // replaced even when no date has been selected.
                    b5.filteredItems = SegmentParser.filterByDate(
                            PunjabiSliderDetail.episodes = SegmentParser.filterEpisodesBySeason(SegmentParser.getFirstEpisodes(), b5.selectedDateText.getText().toString()),
                            b5.dateText.getText().toString());
                    b5.emptyText.setVisibility(View.GONE);
                    b5.recyclerView.setVisibility(View.VISIBLE);
                    // Only when a date was picked does an empty filter result hide the list and
                    // show the no-results message bar. Without a picked date, the season-filtered
                    // episodes are listed as they are.
                    if (b5.dateSelected) {
                        if (b5.filteredItems.isEmpty()) {
                            b5.emptyText.setVisibility(View.VISIBLE);
                            b5.recyclerView.setVisibility(View.GONE);
                            MessageBar messageBar = MessageBar.create(b5.rootView, b5.getResources().getString(R.string.no_results), 0);
                            messageBar.show();
                        } else {
                            // The static list is cleared and refilled rather than reassigned, so
                            // the same list object now holds only the date-matching items.
                            PunjabiSliderDetail.episodes.clear();
                            PunjabiSliderDetail.episodes.addAll(b5.filteredItems);
                            RecyclerView recyclerView2 = b5.recyclerView;
                            PunjabiSliderDetail activity = b5.activity;
                            ArrayList list2 = PunjabiSliderDetail.episodes;
                            recyclerView2.setAdapter(new MediaListAdapter(b5, activity, list2));
                        }
                    } else {
                        RecyclerView recyclerView3 = b5.recyclerView;
                        PunjabiSliderDetail activity2 = b5.activity;
                        ArrayList list3 = PunjabiSliderDetail.episodes;
                        recyclerView3.setAdapter(new MediaListAdapter(b5, activity2, list3));
                    }
                } else {
                    RecyclerView recyclerView4 = b5.recyclerView;
                    PunjabiSliderDetail activity3 = b5.activity;
                    // A fresh empty list is used here, so the static episodes list is left
                    // unchanged.
                    ArrayList arrayList = new ArrayList();
                    recyclerView4.setAdapter(new MediaListAdapter(b5, activity3, arrayList));
                }
            break;
        }
    }
}
