/*
 * Handles taps on home-screen channel entries, choosing one of three actions by the fixed mode
 * given at construction. Modes 0 and 1 look up a live link by title in the shared channel list.
 * They pack that link and the list into a Bundle for a new channel fragment, hand the fragment to
 * HomeAdapter.showFragment, then call applyHeaderBackgrounds. Any other mode works on views under
 * host.clickListener.rootView: it sets the header text from the saved language, switches the
 * bottom sheet state and fills the sheet's grid with the channels.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.weltator.R;
import com.weltator.sharedpreferences.PtcPreferences;

import app.content.util.MediaUtils;
import app.click.HomeItemAdapter;
import app.gold.GoldChannelFragment;
import app.chakde.ChakdeChannelFragment;

import java.util.ArrayList;

/**
 * Click listener for the home screen's channel entries.
 * <p>Picked by {@code mode}:</p>
 * <ul>
 *   <li>{@code mode == 0} - opens the {@link GoldChannelFragment}, seeded with the
 *       link matched by the title "PTC Gold".</li>
 *   <li>{@code mode == 1} - opens the {@link ChakdeChannelFragment}, seeded with the
 *       link matched by the title "PTC Chakde".</li>
 *   <li>default - toggles the home fragment's bottom sheet and fills its channel grid.</li>
 * </ul>
 */
public final class ChannelSectionClickListener implements View.OnClickListener
{
    public final HomeAdapter host;
    /**
     * The same list reference is stored here and passed to the title lookup, the fragment Bundle
     * and the grid adapter below.
     */
    public final ArrayList channels;

    public final int mode;

    public ChannelSectionClickListener(HomeAdapter host, ArrayList channels, int mode)
    {
        this.mode = mode;
        this.channels = channels;
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        switch (mode)
        {
            case 0:
            {
                ArrayList cAL_gold  = channels;
                String liveLink  = MediaUtils.findLinkByTitle(cAL_gold, "PTC Gold");
                GoldChannelFragment lf = new GoldChannelFragment();
                Bundle args = new Bundle();
                // Both keys are written before the Bundle is passed to a0; modes 0 and 1 use the
                // same key names and differ only in the title searched and the fragment class.
                args.putString("live_link", liveLink);
                args.putSerializable("contentAL", cAL_gold);
                lf.a0(args);
                HomeAdapter.showFragment(host, lf);
                HomeAdapter.applyHeaderBackgrounds(host);
                break;
            }
            case 1:
            {
                ArrayList cAL_chakde  = channels;
                String liveLink  = MediaUtils.findLinkByTitle(cAL_chakde, "PTC Chakde");
                ChakdeChannelFragment lf = new ChakdeChannelFragment();
                Bundle args = new Bundle();
                args.putString("live_link", liveLink);
                args.putSerializable("contentAL", cAL_chakde);
                lf.a0(args);
                HomeAdapter.showFragment(host, lf);
                HomeAdapter.applyHeaderBackgrounds(host);
                break;
            }
            default:
            {
                RecyclerView rcCHannels = ((RecyclerView) host.clickListener.rootView
                        .findViewById(R.id.bottomSheetRecycl));
                TextView textView;
                textView = host.clickListener.rootView.findViewById(R.id.bottom_sheet_header_tv);
                // The English text is set first, so it stays for "en" and for any language code
                // other than "pa"; the saved value defaults to "en" when none is stored.
                textView.setText("WATCH YOUR LIVE CHANNEL");
                String LanguageCode = PtcPreferences.getStringPref(
                        host.clickListener.l()
                        , "Language"
                        , "en");
                switch (LanguageCode) {
                    case "pa":
                        textView.setText("\u00e0\u00a8\u2020\u00e0\u00a8\u00aa\u00e0\u00a8\u00a3\u00e0\u00a9\u2021 \u00e0\u00a8\u00b2\u00e0\u00a8\u00be\u00e0\u00a8\u02c6\u00e0\u00a8\u00b5 \u00e0\u00a8\u0161\u00e0\u00a9\u02c6\u00e0\u00a8\u00a8\u00e0\u00a8\u00b2 \u00e0\u00a8\u00a8\u00e0\u00a9\u201a\u00e0\u00a9\u00b0 \u00e0\u00a8\u00b5\u00e0\u00a9\u2021\u00e0\u00a8\u2013\u00e0\u00a9\u2039");
                        break;
                    case "en":
                        break;
                }
                // If the value in L is anything but STATE_EXPANDED, STATE_EXPANDED is passed to G;
                // otherwise STATE_COLLAPSED is passed.
                if (HomeFragment.bottomSheet.L != BottomSheetBehavior.STATE_EXPANDED) {
                    HomeFragment.bottomSheet.G(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    HomeFragment.bottomSheet.G(BottomSheetBehavior.STATE_COLLAPSED);
                }

                // With a null list the header text and sheet state still change, but the grid
                // keeps whatever layout manager and adapter it already had.
                if (channels != null) {
                    host.clickListener.l();
                    // Four columns per row; for example ten channels fill rows of 4, 4 and 2.
                    int gridLayoutManager = 4;
                    GridLayoutManager layoutManagerGrid = new GridLayoutManager(host.clickListener.l(), gridLayoutManager);
                    HomeItemAdapter adapter_home_item = new HomeItemAdapter(channels, host.clickListener.l());
                    rcCHannels.setLayoutManager(layoutManagerGrid);
                    rcCHannels.setAdapter(adapter_home_item);
                }
                break;
            }
        }
    }
}
