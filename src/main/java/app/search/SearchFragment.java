/*
 * Runs a two-tab search screen. The left list shows media results from a MultiParamsRequest, and
 * the right list shows a NewsListAdapter list that fetchNews extends through a
 * LoadMoreScrollListener. R wires up the views and attaches SearchQueryListener and
 * SearchActionClickListener. Those listeners then call searchMedia and fetchNews, and all of them
 * share the public query, leftQuery, rightQuery and requestCount fields. leftQuery and rightQuery
 * remember the last query each tab ran, so switching tabs refetches only when the current query
 * differs. Both search paths stop early without a network or with an empty query.
 */
package app.search;

import app.click.BitmapCache;
import app.click.ContentAdapter;
import app.click.MultiParamsRequest;
import app.music.LoadMoreScrollListener;
import app.music.NewsListAdapter;
import app.playback.HomeFragment;
import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;

import F5.k_2;

import app.network.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.PtcPlayApplication;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import java.util.ArrayList;

public class SearchFragment extends q_2 {
    public SearchView searchView;
    public TextView leftTab, rightTab;
    public ImageView leftIndicator, rightIndicator;
    public ProgressBar progressBar;
    public RecyclerView rightList, leftList;
    public LinearLayoutManager listLayoutManager;
    /**
     * True while the left (media) tab is shown. updateListVisibility reads it to decide which list
     * is visible.
     */
    public boolean leftTabSelected;
    /**
     * query holds the current search text; leftQuery and rightQuery hold the last query each tab
     * searched with. All three return to the empty constant when the search is cleared.
     */
    public String query = AppConstants.emptyConstant, leftQuery = AppConstants.emptyConstant, rightQuery = AppConstants.emptyConstant;
    public ArrayList items = new ArrayList();
    public ContentAdapter searchAdapter;
    /**
     * Time in elapsedRealtime milliseconds of the last back click, used by action 0 to drop clicks
     * that come within one second.
     */
    public long lastClickTime = 0;
    public TextView searchLabel;
    /**
     * Incremented by each fetchNews call that passes its checks and reset to 0 when a new news
     * search starts. A value of 1 after incrementing means the first page, for which the progress
     * bar stays hidden.
     */
    public int requestCount = 0;
    public Context context;
    public ConstraintLayout rootLayout;
    /**
     * Cleared by fetchNews when it fails its network or empty-query check.
     */
    public boolean loadingMore = false;
    /**
     * Kept so fetchNews adds at most one listener per layout manager to rightList.
     */
    private LoadMoreScrollListener loadMoreListener;


    /**
     * Cached across G calls so the layout is inflated only once and the same view tree is returned
     * afterwards.
     */
    public View rootView;


    public SearchFragment() {
    }

    /**
     * Opens the player activity with the URL as intent data and three string extras. The drm
     * argument goes under the "payment_screen_show" key, not a DRM-named key.
     */
    public static void startPlayer(SearchFragment sf, String url, String mediaId, String nonDrmMediaId, String drm) {
        Intent intent = new Intent(sf.context, PlayerActivityMainDRM.class);
        intent.putExtra("media_id", mediaId);
        intent.putExtra("payment_screen_show", drm);
        intent.putExtra("media_id_nondrm", nonDrmMediaId);
        intent.setData(Uri.parse(url) );
        sf.context.startActivity(intent);
    }
    public static void fetchNews(SearchFragment sSearchFragment, String str) {
        String replaceAll = str.replaceAll(" ", " ");
        sSearchFragment.query = replaceAll;
        // The failure path clears loadingMore and hides the progress bar, then passes a string
        // resource and rootLayout to k_2.f.
        if (!NetworkUtils.isNetworkAvailable() || replaceAll.length() <= 0) {
            sSearchFragment.loadingMore = false;
            sSearchFragment.progressBar.setVisibility(View.GONE);
            k_2.f(
                    sSearchFragment.rootLayout,
                    sSearchFragment.s().getString(2132017792),
                    0
            ).h();
        } else {
            // For example, after a reset the count goes from 0 to 1 and the bar stays hidden; a
            // later page call goes from 1 to 2 and shows it.
            sSearchFragment.requestCount++;
            if (sSearchFragment.requestCount != 1)
                sSearchFragment.progressBar.setVisibility(View.VISIBLE);
            StringBuilder str2 = new StringBuilder("news url");
            str2.append(AppConstants.selectedValueSeven);
            System.out.println(str2);
        }
        // The scroll listener is added once per list layout, including on a failed call, and then
        // stays attached to the list.
        if (sSearchFragment.loadMoreListener == null || sSearchFragment.loadMoreListener.layoutManager != sSearchFragment.listLayoutManager) {
            sSearchFragment.loadMoreListener = new LoadMoreScrollListener(sSearchFragment, sSearchFragment.listLayoutManager, 2);
            sSearchFragment.rightList.j(sSearchFragment.loadMoreListener);
        }
    }
    /**
     * The item list is cleared and a fresh ContentAdapter is attached before the network check, so
     * old results vanish even when the search then stops early.
     */
    public static void searchMedia(final SearchFragment sSearchFragment, String str) {
        sSearchFragment.query = str;
        sSearchFragment.items.clear();
        sSearchFragment.searchAdapter = new ContentAdapter(sSearchFragment, sSearchFragment.items);
        sSearchFragment.leftList.setAdapter(sSearchFragment.searchAdapter);

        str = str.replaceAll(" ", " ");

        if (!NetworkUtils.isNetworkAvailable() || str.length() <= 0) {
            k_2.f(sSearchFragment.rootLayout, sSearchFragment.s().getString(2132017792), 0).h();
            return;
        }
        String advancedSearchUrl = AppConstants.advancedSearchUrl;

        // The loading dialog is shown before the request is built. The request is then registered
        // with the CallbackDispatcher singleton, which also receives the fragment's context as a
        // listener.
        LoadingDialogHelper.getInstance(sSearchFragment.context).show(true);

        MultiParamsRequest multiParamsRequest =  new MultiParamsRequest(sSearchFragment,advancedSearchUrl,
                new CallbackDispatcher(sSearchFragment,25),
                new HomeFragment(sSearchFragment, 23),20
        );

        CallbackDispatcher.getInstance(PtcPlayApplication.appContext)
                .registerCallback(multiParamsRequest);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext)
                .addListener(sSearchFragment.context);
        multiParamsRequest.l = new a2.e_2(1.0f, 5000, 1);
    }
    @Override
    public final void D(Context context) {
        super.D(context);
        this.context = context;
    }

    @Override
    public final View G(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(2131624318, viewGroup, false);
        }
        this.rootLayout = (ConstraintLayout) this.rootView.findViewById(2131427621);
        return this.rootView;
    }

    @Override
    public final void N() {
        this.E_3 = true;
    }

    @Override
    public final void R(View view) {
        int memSize = (int) (Runtime.getRuntime().maxMemory() / 1024L);
        int cacheSize = memSize / 8;
        new BitmapCache(cacheSize, 7);
        HomeActivity.firstNavIcon.setBackground(s().getDrawable(2131820577));
        HomeActivity.thirdNavIcon.setBackground(s().getDrawable(2131820601));
        HomeActivity.secondNavIcon.setBackground(s().getDrawable(2131820655));
        HomeActivity.searchNavIcon.setColorFilter(s().getColor(2131099863));
        searchLabel =  rootView.findViewById(2131428924);

        RelativeLayout header = (RelativeLayout) rootView.findViewById(2131428586);
        RelativeLayout card = (RelativeLayout) rootView.findViewById(2131428566);

        leftTab = (TextView) rootView.findViewById(2131428873);
        rightTab = (TextView) rootView.findViewById(2131428865);
        leftTab.setTypeface(null, Typeface.BOLD);
        rightTab.setTypeface(null, Typeface.NORMAL);
        leftIndicator = (ImageView) rootView.findViewById(2131428008);
        rightIndicator = (ImageView) rootView.findViewById(2131428006);
        progressBar = (ProgressBar) rootView.findViewById(2131428488);
        progressBar.setVisibility(View.GONE);
        rightList = (RecyclerView) rootView.findViewById(2131428358);
        leftList = (RecyclerView) rootView.findViewById(2131428627);
        leftTabSelected = true;
        updateListVisibility();
        searchView =  rootView.findViewById(2131428630);
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);
        textView.setTextColor(Color.WHITE);
        textView.setHintTextColor(s().getColor(2131100660));
        int searchCloseId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView imageView = (ImageView) searchView.findViewById(searchCloseId);
        // The close button gets action 3, which falls to the listener's default branch and clears
        // the whole search.
        imageView.setOnClickListener(new SearchActionClickListener(this, 3));
        LinearLayoutManager mLayoutManagerMusic = new LinearLayoutManager(1);
        // rightList's layout manager is kept in a field because fetchNews compares it with its
        // scroll listener's manager to avoid adding a duplicate listener.
        listLayoutManager = new LinearLayoutManager(1);
        rightList.setItemAnimator(new r1.h_2());
        rightList.setHasFixedSize(true);
        rightList.setLayoutManager(listLayoutManager);
        ArrayList arrayList = new ArrayList();
        NewsListAdapter newsListAdapter = new NewsListAdapter(context, arrayList);
        rightList.setAdapter(newsListAdapter);
        leftList.setItemAnimator(new r1.h_2());
        leftList.setHasFixedSize(true);
        leftList.setLayoutManager(mLayoutManagerMusic);
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 0));
        // Taking language value from shared pref
        String languageValueStored = PtcPreferences.getStringPref(l(), "Language", "en");
        // Only the "pa" language uses the string resource; every other stored value, including the
        // "en" default, shows the literal "SEARCH".
        if (!languageValueStored.equals("pa")) {
            searchLabel.setText("SEARCH");
        } else {
            searchLabel.setText(2132017871);
        }
        // The back control starts hidden, so its action 0 listener fires only if other code makes
        // it visible.
        view.findViewById(2131427979).setVisibility(View.GONE);
        view.findViewById(2131427979).setOnClickListener(new SearchActionClickListener(this, 0));
        leftTab.setOnClickListener(new SearchActionClickListener(this, 1));
        rightTab.setOnClickListener(new SearchActionClickListener(this, 2));
    }

    /**
     * Only visibility changes here: both lists keep their adapters, and INVISIBLE keeps the hidden
     * list's layout space.
     */
    public final void updateListVisibility() {
        if (this.leftTabSelected) {
            this.leftList.setVisibility(View.VISIBLE);
            this.rightList.setVisibility(View.INVISIBLE);
            return;
        }
        this.leftList.setVisibility(View.INVISIBLE);
        this.rightList.setVisibility(View.VISIBLE);
    }
}
