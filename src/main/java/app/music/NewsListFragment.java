/*
 * Lists the news items cached for one category and pages in more through a LoadMoreScrollListener
 * of kind 0. G inflates the layout only once and keeps it. setupRecyclerView then binds views,
 * installs a fresh LinearLayoutManager and a PlayerHost adapter built from
 * ContentParser.cachedSegments under categoryKey, and attaches the listener. isLoading,
 * pageNumber, refreshing, progressBar, categoryTitle, rootLayout and context are read and written
 * directly by that listener, so they act as shared paging state.
 */
package app.music;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicklisteners.ClickActionDispatcher;
import app.parser.ContentParser;
import com.weltator.R;

import java.util.ArrayList;

public class NewsListFragment extends q_2 {


    /**
     * Each page's own category; categoryTitle must be non-null for paging to make any request.
     */
    public String categoryKey;
    public String categoryTitle;
    public View rootView;
    public RecyclerView recyclerView;
    public PlayerHost adapter;
    public ProgressBar progressBar;

    public long lastRequestTime = 0;
    public Context context;
    public boolean isLoading = false, refreshing;
    /**
     * The scroll listener increments pageNumber before each load, so the first scroll-triggered
     * load uses page 2.
     */
    public int pageNumber = 1;
    public RelativeLayout rootLayout;
    public ArrayList newsItems = new ArrayList<>();


    @Override
    public void B() {
        E_3 = true;
    }

    @Override
    public void D(Context context) {
        super.D(context);

        // context stays null until D runs; setupRecyclerView and the paging request both use it.
        this.context = context;
    }

    @Override
    public View G(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_news_detail_list, parent, false);
        }
        this.recyclerView = this.rootView.findViewById(R.id.recyclerView);
        this.rootLayout = this.rootView.findViewById(R.id.rootLayout);

        this.progressBar = this.rootView.findViewById(R.id.progressBar);

        this.setupRecyclerView();
        return this.rootView;
    }

    @Override
    public void R(View view) {

        TextView appbarheading = (TextView) view.findViewById(R.id.appbarheading);
        appbarheading.setVisibility(View.GONE);

        TextView newsTabHeading = (TextView) view.findViewById(2131428924);
        // categoryKey becomes the heading text even though the heading is hidden straight after.
        newsTabHeading.setText(categoryKey);
        newsTabHeading.setVisibility(View.GONE);

        ImageView imgTab = (ImageView) view.findViewById(R.id.imgNewsTab);
        imgTab.setVisibility(View.VISIBLE);
        imgTab.setOnClickListener(new ClickActionDispatcher(NewsListFragment.this, 6));


        if (I) {
            setupRecyclerView();
        }

    }

    @Override
    public void I() {
        E_3 = true;
        // newsItems is a separate list that is never handed to the adapter here, so clearing it
        // leaves the displayed cache entry untouched.
        newsItems.clear();
    }

    public void setupRecyclerView() {
        // set a LinearLayoutManager with default vertical orientation
        System.out.println("activity name 2");

        this.recyclerView = this.rootView.findViewById(2131428358);
        this.rootLayout = this.rootView.findViewById(R.id.rootLayout);

        this.progressBar = this.rootView.findViewById(R.id.progressBar);


        // The bar is made visible and hidden again within the same call, with the adapter filled
        // from the cache in between.
        this.progressBar.setVisibility(View.VISIBLE);

        final LinearLayoutManager mlmanager = new LinearLayoutManager(1);
        this.recyclerView.setLayoutManager(mlmanager);
        this.recyclerView.setItemAnimator(new r1.h_2());
        this.recyclerView.setHasFixedSize(true);

        ArrayList items = (ArrayList) ContentParser.cachedSegments.get(categoryKey);

        this.adapter = new PlayerHost(context, items);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.d();

        this.progressBar.setVisibility(View.GONE);


        // runs when a list reaches the bottom and loads more items
        this.recyclerView.j(new LoadMoreScrollListener(NewsListFragment.this, mlmanager, 0));

    }


    @Override
    public void N() {
        E_3 = true;
    }

    @Override
    public void H() {
        E_3 = true;
    }


    @Override
    public void J() {
        E_3 = true;
    }

}
