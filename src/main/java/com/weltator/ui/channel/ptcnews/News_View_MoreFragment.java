/*
 * Shows a paged list of news items for one category, seeded from
 * NewsListParser.global_hashMap_Category under the category name, and POSTs for further pages as
 * the user scrolls. onViewCreated finds the views and wires the back icon. onActivityCreated then
 * runs initialization, which sets up the list, adapter and PaginationScrollListener. A scroll sets
 * isLoading and calls fetchData, which advances currentPage and calls postData. postData sends
 * cat_id and page_no, parses the reply with NewsListParser.ViewMoreParse and appends it to the
 * adapter. The Volley callbacks reset isLoading, and undo the page step on failure. The back icon
 * pops PtcNewsActivity's shared back stack.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.weltator.util.MyToast;
import com.weltator.view_animations.PaginationScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class News_View_MoreFragment extends Fragment {

    /**
     * Inflated once and reused, so a retained instance returns the same view whenever onCreateView
     * runs again.
     */
    private View rootView;
    private Snackbar snackbar;
    private Context mContext;
    private RecyclerView viewmoreRecyclerList;
    private RelativeLayout rl_newsviewmore;
    private ProgressBar progressbar;
    private boolean showProgress;
    /**
     * Last back-icon tap time, from SystemClock.elapsedRealtime, used to drop repeat taps within
     * 1000 ms.
     */
    private long mLastClickTime = 0;


    private boolean isLastPage = false;
    /**
     * Set by loadMoreItems and cleared by each response or error path; the scroll listener reads
     * it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Last page asked for. It starts at 1, so the first scroll-triggered request sends page_no for
     * page 2, and a failed request steps it back.
     */
    private int currentPage = 1;


    /**
     * Holds the page last parsed in postData; initialization seeds the adapter from its own local
     * list instead.
     */
    ArrayList<NewsSliderSegment> contentAL = new ArrayList<>();


    /**
     * Shared by all instances and overwritten by each newInstance call; per-instance values live
     * in mCategoryName and mCatId.
     */
    static String categoryname;
    static String cat_id;

    // Category of this instance, set by newInstance.
    private String mCategoryName;
    /**
     * Sent to the server as cat_id; while null, fetchData sends no request.
     */
    private String mCatId;

    private NewsCategory_RecyclerAdapter2 newsCategory_recyclerAdapter = null;


    /**
     * Sets the category straight on the new object and retains the instance, so these fields and
     * the paging state survive configuration changes.
     */
    public static News_View_MoreFragment newInstance(String category_name, String catid) {
        News_View_MoreFragment newsCategoryList = new News_View_MoreFragment();
        categoryname = category_name;
        cat_id = catid;
        newsCategoryList.mCategoryName = category_name;
        newsCategoryList.mCatId = catid;
        newsCategoryList.setRetainInstance(true);
        return newsCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflate only on the first call; later calls hand back the existing tree.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.news_view_more, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.txt_live)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.txtvw_title)).setText(mCategoryName);

        // Found here, before onActivityCreated runs initialization, which needs
        // viewmoreRecyclerList and progressbar to be set.
        viewmoreRecyclerList = view.findViewById(R.id.profile_recyclerview_list);
        rl_newsviewmore = view.findViewById(R.id.rl_newsviewmore);
        progressbar = view.findViewById(R.id.progressbar);

        progressbar.setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.img_back)).setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Dropped taps also move the window: for taps at t, t+600 and t+1200, only the
                    // first acts.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        mLastClickTime = SystemClock.elapsedRealtime();
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    FragmentManager fragmentManager = PtcNewsActivity.fragmentManager;
                    // Pops only while more than one entry exists; a null
                    // PtcNewsActivity.fragmentManager is caught below.
                    if (fragmentManager.getBackStackEntryCount() > 1) {
                        fragmentManager.popBackStack();
                    }
                } catch (Exception e1) {
                    System.out.println("backstack issue " + e1);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views that initialization uses are already looked up.
        initialization();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    private void initialization() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        viewmoreRecyclerList.setLayoutManager(mLayoutManager);
        viewmoreRecyclerList.setItemAnimator(new DefaultItemAnimator());
        viewmoreRecyclerList.setHasFixedSize(true);
        // The seed list is the one cached for this category name; no network call is made for the
        // first screen.
        ArrayList<NewsSliderSegment> contentAL = NewsListParser.global_hashMap_Category.get(mCategoryName);
        newsCategory_recyclerAdapter = new NewsCategory_RecyclerAdapter2(mContext, contentAL, mCategoryName, true);
        viewmoreRecyclerList.setAdapter(newsCategory_recyclerAdapter);

        // Scrolling drives paging: loadMoreItems flags a load before fetchData starts it.
        viewmoreRecyclerList.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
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

    //Fetch data from API
    private void fetchData() {
        // Needs a category id and a connection; otherwise isLoading is cleared right away so a
        // later scroll can retry.
        if (mCatId != null && Helper.isConnected(mContext)) {
            // Advanced before the request so getParams sends the new page number, going from 1 to
            // 2 on the first load.
            currentPage++;
            if (currentPage != 1) {
                progressbar.setVisibility(View.VISIBLE);
                showProgress = false;
            } else {
                showProgress = true;
            }
            postData(Request.Method.POST, Constant.NEWS_CAT);

        } else {
            isLoading = false;
            snackbar = Snackbar.make(rl_newsviewmore, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Builds and queues one Volley POST. The response and error listeners update the list, the
     * paging flags and both progress indicators.
     */
    private void postData(int type, String url) {

        // Opens the progress dialog with true; every path through the callbacks closes it again.
        CustomProgress.getInstance(getContext()).openDialog(true);

        StringRequest stringRequest = new StringRequest(type, url,
                new Response.Listener<String>() {

                    // below line is for get the success all response string
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Timber.tag("Your Response").d(response);
                            // A body of exactly "Fail" steps currentPage back and re-enables
                            // paging, so the same page is requested next time, and it returns
                            // before JSON parsing.
                            if (response.equals("Fail")) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), PtcPlayApplication.getAppContext().getResources().getString(R.string.some_error));
                                isLoading = false;
                                currentPage--;
                                progressbar.setVisibility(View.GONE);
                                CustomProgress.getInstance(getContext()).closeDialog();
                                return;
                            }


                            try {
                                if (response.equals("Fail")) {
                                    snackbar = Snackbar.make(rl_newsviewmore, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                    isLoading = false;
                                    CustomProgress.getInstance(getContext()).closeDialog();
                                    return;
                                }

                                try {
                                    JSONObject resultobj = new JSONObject(response);
                                    // optString does not throw on a missing key, so a reply
                                    // without code is handled as success.
                                    String code = resultobj.optString("code");
                                    resultobj.optString("message");

                                    // Code "605" opens SignIn, stores valid_user as false,
                                    // finishes the activity and stops handling this response.
                                    if (code.equals("605")) {
                                        Intent intent = new Intent(mContext, SignIn.class);
                                        startActivity(intent);
                                        CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                                        getActivity().finish();
                                        CustomProgress.getInstance(getContext()).closeDialog();
                                        return;
                                    }

                                    // Any code other than "605" is success: the bar is hidden and
                                    // paging re-enabled before parsing.
                                    progressbar.setVisibility(View.GONE);
                                    isLoading = false;

                                    contentAL = NewsListParser.ViewMoreParse(response, "Category");

                                    // A non-empty page is appended to the adapter; a null or empty
                                    // one only shows a snackbar, and currentPage stays advanced.
                                    if (contentAL != null && contentAL.size() > 0) {
                                        newsCategory_recyclerAdapter.addAll(contentAL);
                                    } else {
                                        snackbar = Snackbar.make(rl_newsviewmore, "No records found!!", Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                    }


                                } catch (Exception e) {
                                    // A parse failure keeps currentPage advanced, so the next
                                    // scroll asks for the page after the failed one.
                                    isLoading = false;
                                    snackbar = Snackbar.make(rl_newsviewmore, e.toString(), Snackbar.LENGTH_LONG);
                                    snackbar.show();


                                }

                            } catch (Exception e) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");

                        }
                        // Runs for every path without an early return; clearing isLoading here
                        // also covers a null body, which the branches above do not reset.
                        CustomProgress.getInstance(getContext()).closeDialog();
                        isLoading = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // method to handle errors.
                Timber.tag("error is ").e(error);
                // Network errors also re-enable paging, so the next scroll retries the
                // same page.
                isLoading = false;
                currentPage--;
                progressbar.setVisibility(View.GONE);
                CustomProgress.getInstance(getContext()).closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // on below line we are creating a map for
                // sending a parameters to our server url.
                Map<String, String> params = new HashMap<>();

                // Read when Volley builds the body, so page_no matches currentPage at send time;
                // it is Constant.EMPTY concatenated with the number.
                params.put("cat_id", mCatId);
                params.put("page_no", Constant.EMPTY + currentPage);

                return params;
            }
        };

        // A 5000 ms first timeout with Volley's default retries and backoff, so a slow POST may be
        // sent more than once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                // the time limit connection
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // below line is to add the string request to the request queue.
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(mContext);

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDetach() {
        super.onDetach();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
