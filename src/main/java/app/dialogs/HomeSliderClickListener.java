/*
 * Handles taps on the controls of a HomeSliderDetail screen, with the action code fixed at
 * construction deciding the result. Code 0 opens HomeActivity and runs the back handling, 1 shows
 * a TrackSelectionDialog under the "seasonDialog" tag, and 2 plays the first promo item in
 * PlayerActivityMainDRM. Codes 3 and 4 switch between the episode and promo tabs, swapping fonts,
 * indicator images and the RecyclerView adapter, and any other code shares an image from the
 * screen. All state read or written lives on the detail activity and on the static
 * HomeSliderDetail.currentItems list that tab 3 replaces.
 */
package app.dialogs;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.click.ContentAdapter;
import app.click.MediaListAdapter;
import app.click.TrackSelectionDialog;
import app.parser.SegmentParser;
import app.content.util.MediaUtils;
import com.weltator.R;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import util.ToastHelper;
import widget.MessageBar;

import java.util.ArrayList;

public final class HomeSliderClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 each have their own branch; every other value falls into the image sharing
     * branch.
     */
    public final int action;
    public final HomeSliderDetail detail;

    public HomeSliderClickListener(HomeSliderDetail detail, int action) {
        this.action = action;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Code 0 is handled in the final else, so all other codes are tested inside this block.
        if (i != 0) {
            if (i == 1) {
                FragmentManager supportFragmentManager = this.detail.getSupportFragmentManager();
                // The lookup uses the same tag "seasonDialog" that the new dialog is shown under,
                // so a dialog shown by this branch is found and removed here.
                Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag("seasonDialog");
                // When no dialog is tagged yet, nothing is removed and the new one is simply
                // shown.
                if (findFragmentByTag != null) {
                    BackStackRecord dialogFragmentTransaction = new BackStackRecord(supportFragmentManager);
                    dialogFragmentTransaction.h(findFragmentByTag);
                    dialogFragmentTransaction.e(false);
                }
                // The dialog is built from the activity, the category list and the current
                // category text, and is kept on detail.listener where the detail can reach it
                // later.
                this.detail.listener = TrackSelectionDialog.newInstance(this.detail.activity, this.detail.categories, this.detail.categoryText.getText().toString());
                this.detail.listener.h0();
                // Shown under the same tag that the lookup above searches for.
                this.detail.listener.i0(supportFragmentManager, "seasonDialog");
            } else if (i == 2) {
                // A null or empty promo list, or a first url with neither extension, launches
                // nothing.
                if (this.detail.promoItems != null && !this.detail.promoItems.isEmpty()) {
                    if (this.detail.promoItems.get(0).url.contains(".m3u8")) {
                        this.detail.activity.startActivity(new Intent(this.detail.activity, PlayerActivityMainDRM.class)
                                .putExtra("show_id", "")
                                .putExtra("playbacktype", "")
                                .putExtra("media_id", this.detail.promoItems.get(0).mediaId)
                                .putExtra("media_id_nondrm", this.detail.promoItems.get(0).mediaIdNonDrm)
                                .putExtra("payment_screen_show", this.detail.sourceTitle)
                                .putExtra("category", this.detail.promoItems.get(0).category)
                                .putExtra("srt_eng", this.detail.promoItems.get(0).srtEnglish)
                                .putExtra("srt_hindi", this.detail.promoItems.get(0).srtHindi)
                                .putExtra("player_title", this.detail.title)
                                .setData(Uri.parse(this.detail.promoItems.get(0).url)));
                    } else if (this.detail.promoItems.get(0).url.contains(".mp4")) {
                        // Carries the same extras as the stream launch above; only the data URI's
                        // extension differs.
                        this.detail.activity.startActivity(new Intent(this.detail.activity, PlayerActivityMainDRM.class)
                                .putExtra("show_id", "")
                                .putExtra("payment_screen_show", this.detail.sourceTitle)
                                .putExtra("media_id", this.detail.promoItems.get(0).mediaId)
                                .putExtra("media_id_nondrm", this.detail.promoItems.get(0).mediaIdNonDrm)
                                .putExtra("category", this.detail.promoItems.get(0).category)
                                .putExtra("srt_hindi", this.detail.promoItems.get(0).srtHindi)
                                .putExtra("srt_eng", this.detail.promoItems.get(0).srtEnglish)
                                .putExtra("player_title", this.detail.title)
                                .putExtra("playbacktype", "")
                                .setData(Uri.parse(this.detail.promoItems.get(0).url)));
                    }
                }
            } else if (i == 3) {
                // Episode tab: bold episodes label, show the promo indicator and hide the episodes
                // one.
                this.detail.isEpisodeTab = true;
                ((ImageView) this.detail.findViewById(R.id.ivPromo)).setVisibility(0);
                this.detail.episodesTab.setTypeface(null, Typeface.BOLD);
                this.detail.promosTab.setTypeface(null, Typeface.NORMAL);
                ((ImageView) this.detail.findViewById(R.id.ivEpisodes)).setVisibility(View.INVISIBLE);
                // With no categories there is nothing to filter by, so the list is shown empty.
                if (!this.detail.categories.isEmpty()) {
                    ((LinearLayout) this.detail.findViewById(R.id.lvCategoryandSearch)).setVisibility(0);
                    // The static list is replaced by items from the first non-empty related list
                    // whose group matches the chosen category text, and then narrowed by the date
                    // filter text.
                    HomeSliderDetail.currentItems = MediaUtils.filterByGroupIdAlt(MediaUtils.getFirstNonEmptyRelatedList(), this.detail.categoryText.getText().toString());
                    this.detail.filteredItems = SegmentParser.filterByDate(HomeSliderDetail.currentItems, this.detail.dateFilterText.getText().toString());
                    // 8 is View.GONE and 0 is View.VISIBLE; the list is shown by default before
                    // the date filter result is checked.
                    this.detail.emptyMessage.setVisibility(8);
                    this.detail.recyclerView.setVisibility(0);
                    // The date filter result only replaces the list when the filter is active;
                    // otherwise the category-filtered list is shown even though filteredItems was
                    // computed.
                    if (this.detail.isDateFilterActive) {
                        // An empty date match hides the list, shows the empty message and a
                        // message bar with the invalid-transaction string.
                        if (this.detail.filteredItems.isEmpty()) {
                            this.detail.emptyMessage.setVisibility(0);
                            this.detail.recyclerView.setVisibility(8);
                            MessageBar.make(this.detail.snackbarAnchor, this.detail.getResources().getString(R.string.invalidtranserror), 0).show();
                        } else {
                            // The static list is cleared and refilled in place, so the same object
                            // assigned above keeps being shared with the new adapter.
                            HomeSliderDetail.currentItems.clear();
                            HomeSliderDetail.currentItems.addAll(this.detail.filteredItems);
                            this.detail.recyclerView.setAdapter(new MediaListAdapter(this.detail, this.detail.activity, HomeSliderDetail.currentItems));
                        }
                    } else {
                        this.detail.recyclerView.setAdapter(new MediaListAdapter(this.detail, this.detail.activity, HomeSliderDetail.currentItems));
                    }
                } else {
                    // A fresh empty list is passed, so currentItems is left as it was.
                    this.detail.recyclerView.setAdapter(new MediaListAdapter(this.detail, this.detail.activity, new ArrayList<>()));
                }
            } else if (i != 4) {
                // Sharing path: the image view's drawing cache is built first so getDrawingCache
                // returns its rendered bitmap; any exception is printed and the share is skipped.
                try {
                    ((ImageView) this.detail.findViewById(2131428009)).buildDrawingCache();
                    ToastHelper.shareImage(this.detail, this.detail.title, ((ImageView) this.detail.findViewById(2131428009)).getDrawingCache());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Promo tab: the reverse of tab 3, hiding the category and search row and showing
                // promoItems through a ContentAdapter with no category or date filtering.
                this.detail.isEpisodeTab = false;
                this.detail.episodesTab.setTypeface(null, Typeface.NORMAL);
                this.detail.promosTab.setTypeface(null, Typeface.BOLD);
                ((LinearLayout) this.detail.findViewById(R.id.lvCategoryandSearch)).setVisibility(View.INVISIBLE);
                ((LinearLayout) this.detail.findViewById(R.id.lrLayout)).requestLayout();
                ((LinearLayout) this.detail.findViewById(R.id.lvCategoryandSearch)).requestLayout();
                ((ImageView) this.detail.findViewById(R.id.ivPromo)).setVisibility(View.INVISIBLE);
                ((ImageView) this.detail.findViewById(R.id.ivEpisodes)).setVisibility(0);
                // The empty message is always hidden here, even when promoItems is empty.
                this.detail.emptyMessage.setVisibility(8);
                this.detail.recyclerView.setVisibility(0);
                this.detail.recyclerView.setAdapter(new ContentAdapter(this.detail, this.detail.promoItems));
            }
        } else {
            // Opens the home screen, then runs the detail's own back handling, which leaves this
            // screen.
            this.detail.startActivity(new Intent(this.detail.getApplicationContext(), HomeActivity.class));
            this.detail.onBackPressed();
        }
    }

}
