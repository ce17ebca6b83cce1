/*
 * Shows a paged, vertically scrolling list of news items for one category, whose id and title
 * arrive as intent extras. When the main category is "Punjabi News", it also shows a horizontal
 * strip of sub-category titles above the list. onCreate sets up an empty adapter, asks for the
 * first page and attaches a pagination listener whose loadMoreItems calls fetchData again.
 * fetchData advances currentPage and hands off to postData, which posts cat_id and page_no to
 * Constant.NEWS_CAT through Volley. The response callbacks append the parsed items, roll
 * currentPage back on failure and clear isLoading so the next page can be asked for.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.NewsSliderSegment;
import com.weltator.custom.parser.NewsListParser;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.startup.SignIn;
import com.weltator.view_animations.PaginationScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class ViewMoreActivity extends AppCompatActivity {
    private Context context;
    private ImageView img_back;
    private ProgressBar progressbar;
    private RecyclerView tab_recyclerview, generic_recyclerview;
    private RelativeLayout rl_view_more;
    private LinearLayoutManager layoutManager;
    private NewsCategory_RecyclerAdapter2 newsCategory_recyclerAdapter = null;
    String main_cat_name;
    /**
     * isLoading is true from the moment the scroll listener asks for a page until a callback
     * clears it, and it reaches the listener through isLoading(). isLastPage becomes true once a
     * page parses to no items and is never reset here. showProgress picks the dialog for page 1
     * and the inline bar for later pages.
     */
    private boolean isLastPage = false, showProgress, isLoading = false;
    /**
     * Holds the last page number requested. It is raised before each request and lowered when a
     * request fails, so the next attempt asks for the same page. Starting at PAGE_START (0) makes
     * the first request page 1.
     */
    private int currentPage = PAGE_START;
    public static final int PAGE_START = 0;
    private TextView txt_title;
    private Snackbar snackbar;
    /**
     * Because this field is static, every instance of this activity shares it, and each onCreate
     * overwrites it with its own extra.
     */
    public static String cat_id = Constant.EMPTY;
    ArrayList<NewsSliderSegment> contentAL = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_more);
        context = this;
        main_cat_name = getIntent().getStringExtra("cat_name");
        cat_id = getIntent().getStringExtra("cat_id");
        initializeids();
        if (main_cat_name != null) {
            txt_title.setText(main_cat_name);
        }
        // The tab strip is shown only when the static MainCatName of
        // NewsCategoryTitle_RecyclerAdapter equals "Punjabi News", ignoring case. Otherwise
        // tab_recyclerview keeps the visibility set in the layout.
        if (NewsCategoryTitle_RecyclerAdapter.MainCatName != null && NewsCategoryTitle_RecyclerAdapter.MainCatName.equalsIgnoreCase("Punjabi News")) {
            tab_recyclerview.setVisibility(View.VISIBLE);
            // Runs before global_newscategorylist_two is read for the tab adapter below.
            NewsListParser.returnCategory2ListNew();
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(ViewMoreActivity.this, LinearLayoutManager.HORIZONTAL, false);
            tab_recyclerview.setLayoutManager(layoutManager1);
            tab_recyclerview.setItemAnimator(new DefaultItemAnimator());
            tab_recyclerview.setHasFixedSize(true);
            if (NewsListParser.global_newscategorylist_two != null && NewsListParser.global_newscategorylist_two != null) {
                NewsCategoryTitle_RecyclerAdapter newsCategoryTitle_recyclerAdapter = new NewsCategoryTitle_RecyclerAdapter(context, getSupportFragmentManager(), NewsListParser.global_newscategorylist_two, true);
                tab_recyclerview.setAdapter(newsCategoryTitle_recyclerAdapter);

            }
        }

        layoutManager = new LinearLayoutManager(ViewMoreActivity.this, LinearLayoutManager.VERTICAL, false);
        generic_recyclerview.setLayoutManager(layoutManager);
        generic_recyclerview.setItemAnimator(new DefaultItemAnimator());
        generic_recyclerview.setHasFixedSize(true);
        ArrayList<NewsSliderSegment> empty_al = new ArrayList<>();
        newsCategory_recyclerAdapter = new NewsCategory_RecyclerAdapter2(ViewMoreActivity.this, empty_al, main_cat_name, true);
        newsCategory_recyclerAdapter.addAll(empty_al);
        generic_recyclerview.setAdapter(newsCategory_recyclerAdapter);
        // Requests the first page; scrolling then drives later pages through loadMoreItems.
        fetchData();
        generic_recyclerview.addOnScrollListener(new PaginationScrollListener(layoutManager) {

            @Override
            protected void loadMoreItems() {
                // Set before fetchData so that isLoading() reports a request in flight; fetchData
                // clears it again if it cannot send.
                isLoading = true;
                fetchData();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

     @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Example: on the first call currentPage goes from 0 to 1 and showProgress is true; on the
     * next call it goes to 2, and only the inline progressbar is shown. A null cat_id takes the
     * same branch as a lost connection: it shows the no-internet message and leaves currentPage
     * unchanged.
     */
    private void fetchData() {
        if (cat_id != null && Helper.isConnected(ViewMoreActivity.this)) {
            currentPage++;
            if (currentPage != 1) {
                progressbar.setVisibility(View.VISIBLE);
                showProgress = false;
            } else
                showProgress = true;
            // fetching data from api according to page & cat_id
            postData(Request.Method.POST, Constant.NEWS_CAT);
        } else {
            isLoading = false;
            snackbar = Snackbar.make(rl_view_more, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }
    private void postData(int Method, String url) {
        // openDialog gets showProgress, which fetchData sets to true only for page 1.
        CustomProgress.getInstance(ViewMoreActivity.this).openDialog(showProgress);
        StringRequest postData = new StringRequest(Method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Timber.tag("Your Response").d(response);
                            // A literal "Fail" body rolls the page number back and returns before
                            // the shared cleanup at the end, so this branch hides the progress
                            // views itself.
                            if (response.equals("Fail")) {
                                isLoading = false;
                                currentPage--;
                                // showing API failure
                                snackbar = Snackbar.make(rl_view_more, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                snackbar.show();
                                progressbar.setVisibility(View.GONE);
                                CustomProgress.getInstance(ViewMoreActivity.this).closeDialog();
                                return;

                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.optString("code");
                                    String message=jsonObject.optString("message");
                                    // checking API response success or failed
                                    if (code.equals("605")) {
                                       // code 605: user is no longer valid, send to sign in
                                        startActivity(new Intent(ViewMoreActivity.this, SignIn.class));
                                        // Clears the stored valid_user flag after launching
                                        // SignIn, then finishes this activity. currentPage is not
                                        // rolled back here.
                                        CommonUtil.setBooleanValueinPrefs(ViewMoreActivity
                                                        .this, "valid_user",
                                                false);
                                        snackbar = Snackbar.make(rl_view_more, message, Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                        finish();
                                        isLoading = false;
                                        CustomProgress.getInstance(ViewMoreActivity.this).closeDialog();
                                        return;
                                    }
                                    progressbar.setVisibility(View.GONE);
                                    isLoading = false;
                                    // Parsing data
                                    contentAL = NewsListParser.ViewMoreParse(response, "Category");
                                    // A non-empty page is appended to the items already shown. An
                                    // empty or null result marks the last page, so isLastPage()
                                    // stops further loading.
                                    if (contentAL != null && contentAL.size() != 0) {
                                        newsCategory_recyclerAdapter.addAll(contentAL);
                                    } else {
                                        isLastPage = true;
                                        // showing no records if api has 0 records
                                        snackbar = Snackbar.make(rl_view_more, "No records found!!", Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                    }
                                } catch (Exception e) {
                                    // A parse exception rolls currentPage back and shows the
                                    // exception text. Control then continues to the shared cleanup
                                    // after this block.
                                    isLoading = false; // showing API exception
                                    currentPage--;
                                    snackbar = Snackbar.make(rl_view_more, e.toString(), Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                }
                            }
                        } else
                            Timber.tag("Your Response").d("Data Null");
                        // Reached for null bodies and for every body other than "Fail" or code
                        // 605, including ones that threw while parsing.
                        progressbar.setVisibility(View.GONE);
                        CustomProgress.getInstance(ViewMoreActivity.this).closeDialog();
                        isLoading = false;

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                isLoading = false;
                // If page 3 fails, currentPage returns to 2, so the next fetchData asks for page 3
                // again.
                currentPage--;
                progressbar.setVisibility(View.GONE);
                CustomProgress.getInstance(ViewMoreActivity.this).closeDialog();

            }
        }) {
            // Volley calls this while building the POST body, after postData has returned, so
            // cat_id and currentPage are read at send time.
            @Override
            // parameters send in API
            protected Map<String, String> getParams() {
                Map<String, String> localHashMap = new HashMap<>();
                localHashMap.put("cat_id", cat_id);
                localHashMap.put("page_no", Constant.EMPTY + currentPage);
                return localHashMap;
            }
        };
        // Sets a 5000 ms timeout, one retry and a backoff multiplier of 1. With DefaultRetryPolicy
        // the retry waits 10000 ms before the error listener runs.
        postData.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(postData);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    // Initializing Views
    private void initializeids() {
        // Must run before onCreate touches these views. It forces the title text to black, hides
        // the live label and shows a back arrow that finishes the activity.
        rl_view_more = (RelativeLayout) findViewById(R.id.rl_view_more);
        tab_recyclerview = (RecyclerView) findViewById(R.id.tab_recyclerview);
        generic_recyclerview = (RecyclerView) findViewById(R.id.generic_recyclerview);
        txt_title = findViewById(R.id.txtvw_title);
        txt_title.setTextColor(getResources().getColor(R.color.black));
        View txt_live = findViewById(R.id.txt_live);
        txt_live.setVisibility(View.GONE);
        img_back = findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        progressbar.setVisibility(View.GONE);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
