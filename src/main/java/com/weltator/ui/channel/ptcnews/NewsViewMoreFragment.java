/*
 * Shows a vertical, paged list of news items for one category inside the host screen, seeded from
 * the list that NewsListParser.global_hashMap_Category_copy holds under the category name. More
 * pages are fetched by POST as the user scrolls. PaginationScrollListener calls loadMoreItems,
 * which sets isLoading and calls fetchData. fetchData advances currentPage and calls
 * postData_NewsLoadMore, which sends cat_id and page_no, parses the reply with
 * NewsListParser.ViewMoreParse and appends it to the adapter. isLoading and currentPage are shared
 * by the listener, fetchData and the Volley callbacks, and the failure callbacks put them back so
 * a later scroll can retry. The back icon pops HomeActivity's shared back stack.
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
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;
import com.weltator.view_animations.PaginationScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class NewsViewMoreFragment extends Fragment {

    /**
     * Inflated only while null, so a retained instance hands back the same view tree each time
     * onCreateView runs.
     */
    private View rootView;
    private Snackbar snackbar;
    private Context mContext;
    private RecyclerView viewmoreRecyclerList;
    private RelativeLayout rl_newsviewmore;
    private ProgressBar progressbar;
    /**
     * Chosen by fetchData from the page number and passed to CustomProgress.openDialog when the
     * request starts.
     */
    private boolean showProgress;
    /**
     * Time of the last back-icon tap, from SystemClock.elapsedRealtime, used to drop taps that
     * come within 1000 ms.
     */
    private long mLastClickTime = 0;


    private boolean isLastPage = false;
    /**
     * Set in loadMoreItems and cleared by the response or error handling; the scroll listener
     * reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Number of the last page asked for. It starts at 1, so the first scroll-triggered request
     * sends page_no for page 2.
     */
    private int currentPage = 1;


    /**
     * Receives each page parsed in the response handler and is emptied in onDestroyView;
     * initialization seeds the adapter from a separate local list.
     */
    ArrayList<NewsSliderSegment> contentAL = new ArrayList<>();


    /**
     * Static, so every instance shares these two values. Each getCategoryFrag or newInstance call
     * overwrites them. Each instance also keeps its own copy in mCategoryName and mCatId.
     */
    static String categoryname;
    static String cat_id;
    /**
     * Key for the seeded list in NewsListParser.global_hashMap_Category_copy and the label handed
     * to the adapter.
     */
    private String mCategoryName;
    /**
     * Sent to the server as cat_id; while null, fetchData sends nothing.
     */
    private String mCatId;

    private NewsCategory_RecyclerAdapter2 newsCategory_recyclerAdapter = null;
    private boolean _hasLoadedOnce = true;


    /**
     * Builds a new fragment the same way newInstance does; apart from the shared static fields,
     * the instance it is called on is left as it was.
     */
    public Fragment getCategoryFrag(String category_name, String catid) {
        NewsViewMoreFragment newsCategoryList = new NewsViewMoreFragment();
        categoryname = category_name;
        cat_id = catid;
        newsCategoryList.mCategoryName = category_name;
        newsCategoryList.mCatId = catid;
        // A retained fragment is not recreated on a configuration change, so rootView, the adapter
        // and the paging fields survive it.
        newsCategoryList.setRetainInstance(true);
        return newsCategoryList;
    }

    public static NewsViewMoreFragment newInstance(String category_name, String catid) {
        NewsViewMoreFragment newsCategoryList = new NewsViewMoreFragment();
        categoryname = category_name;
        cat_id = catid;
        newsCategoryList.mCategoryName = category_name;
        newsCategoryList.mCatId = catid;
        newsCategoryList.setRetainInstance(true);
        return newsCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.newsviewmore, viewGroup, false);
        }
        viewmoreRecyclerList = (RecyclerView) rootView.findViewById(R.id.profile_recyclerview_list);
        rl_newsviewmore = (RelativeLayout) rootView.findViewById(R.id.rl_newsviewmore);
        progressbar = rootView.findViewById(R.id.progressbar);

        initialization();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.txt_live)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.txtvw_title)).setText(mCategoryName);
        ((TextView) view.findViewById(R.id.txtvw_title)).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.img_back)).setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // A tap within 1000 ms of the previous one is dropped but still moves the
                    // window forward. For taps at t, t+600 and t+1200, only the first acts,
                    // because the second resets mLastClickTime to t+600.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        mLastClickTime = SystemClock.elapsedRealtime();
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    FragmentManager fragmentManager = HomeActivity.fragmentManager;
                    // Pops only when more than one entry exists, so the bottom entry is never
                    // removed; a null HomeActivity.fragmentManager ends up in the catch block.
                    if (fragmentManager.getBackStackEntryCount() > 1) {
                        fragmentManager.popBackStack();
                    }
                } catch (Exception e1) {
                    System.out.println("backstack issue " + e1);
                }
            }
        });

        if (getUserVisibleHint()) {
            initialization();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mContext = context;
    }

    private void initialization() {


        viewmoreRecyclerList = rootView.findViewById(R.id.news_recyclerview_list);
        rl_newsviewmore = rootView.findViewById(R.id.rl_newsviewmore);
        progressbar = rootView.findViewById(R.id.progressbar);

        progressbar.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        viewmoreRecyclerList.setLayoutManager(linearLayoutManager);
        viewmoreRecyclerList.setItemAnimator(new DefaultItemAnimator());
        viewmoreRecyclerList.setHasFixedSize(true);
        // The adapter starts from the list already cached for this category name, not from a
        // network call.
        ArrayList<NewsSliderSegment> contentAL = NewsListParser.global_hashMap_Category_copy.get(mCategoryName);
        newsCategory_recyclerAdapter = new NewsCategory_RecyclerAdapter2(mContext, contentAL, mCategoryName, true);
        viewmoreRecyclerList.setAdapter(newsCategory_recyclerAdapter);
        newsCategory_recyclerAdapter.notifyDataSetChanged();

        progressbar.setVisibility(View.GONE);

        // The listener turns scrolling into page loads; loadMoreItems marks a load as running
        // before fetchData starts it.
        viewmoreRecyclerList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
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
        // Needs both a category id and a connection. Otherwise isLoading is cleared at once, so a
        // later scroll can try again.
        if (mCatId != null && Helper.isConnected(mContext)) {
            // Advanced before the request so that getParams sends the new number; after the first
            // load it goes from 1 to 2.
            currentPage++;
            if (currentPage != 1) {
                progressbar.setVisibility(View.VISIBLE);
                showProgress = false;
            } else {
                showProgress = true;
            }
            postData_NewsLoadMore(Request.Method.POST, Constant.NEWS_CAT);

        } else {
            isLoading = false;
            snackbar = Snackbar.make(rl_newsviewmore, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    private void postData_NewsLoadMore(int type, String url) {


        // Opens the shared progress dialog; every path through the two callbacks below closes it
        // again.
        CustomProgress.getInstance(mContext).openDialog(showProgress);
        StringRequest stringRequest = new StringRequest(type, url,
                new Response.Listener<String>() {

                    // below line is for get the success all response string
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Timber.tag("Your Response").d(response);
                            // A body of exactly "Fail" undoes the page increment and re-enables
                            // paging, so the next scroll asks for the same page, and it returns
                            // before any JSON parsing.
                            if (response.equals("Fail")) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), PtcPlayApplication.getAppContext().getResources().getString(R.string.some_error));
                                isLoading = false;
                                currentPage--;
                                progressbar.setVisibility(View.GONE);
                                CustomProgress.getInstance(mContext).closeDialog();
                                return;
                            }


                            try {
                                if (response.equals("Fail")) {
                                    snackbar = Snackbar.make(rl_newsviewmore, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                    isLoading = false;
                                    CustomProgress.getInstance(mContext).closeDialog();
                                    return;
                                }

                                try {
                                    JSONObject resultobj = new JSONObject(response);
                                    // optString does not throw when the key is missing, so a reply
                                    // without code falls through to the success path.
                                    String code = resultobj.optString("code");
                                    resultobj.optString("message");

                                    // Code "605" opens SignIn, stores valid_user as false,
                                    // finishes the host activity and stops handling this response.
                                    if (code.equals("605")) {
                                        Intent intent = new Intent(mContext, SignIn.class);
                                        startActivity(intent);
                                        CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                                        getActivity().finish();
                                        CustomProgress.getInstance(mContext).closeDialog();
                                        return;
                                    }

                                    // Any other code counts as success: the bar is hidden and
                                    // paging re-enabled before the page is parsed.
                                    progressbar.setVisibility(View.GONE);
                                    isLoading = false;

                                    // The raw response is parsed again under the "Category" key;
                                    // the result replaces the field's list.
                                    contentAL = NewsListParser.ViewMoreParse(response, "Category");

                                    if (contentAL != null && contentAL.size() > 0) {
                                        // A non-empty page is appended to the adapter. A null or
                                        // empty result only shows a snackbar, and currentPage
                                        // stays advanced.
                                        newsCategory_recyclerAdapter.addAll(contentAL);
                                    } else {
                                        snackbar = Snackbar.make(rl_newsviewmore, "No records found!!", Snackbar.LENGTH_LONG);
                                        snackbar.show();

                                    }


                                } catch (Exception e) {
                                    // A parse failure re-enables paging but does not decrement
                                    // currentPage, so the next scroll asks for the page after the
                                    // failed one.
                                    isLoading = false;
                                    snackbar = Snackbar.make(rl_newsviewmore, e.toString(), Snackbar.LENGTH_LONG);
                                    snackbar.show();


                                }

                            } catch (Exception e) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), PtcPlayApplication.getAppContext().getResources().getString(R.string.some_error));
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");

                        }
                        // Reached by every path that did not return early, including a null body
                        // and both catch blocks.
                        CustomProgress.getInstance(mContext).closeDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // method to handle errors.
                Timber.tag("error is ").e(error);
                // A network error restores the state the same way the "Fail" branch does, so the
                // same page is requested on the next scroll.
                isLoading = false;
                currentPage--;
                progressbar.setVisibility(View.GONE);
                CustomProgress.getInstance(mContext).closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // on below line we are creating a map for
                // sending a parameters to our server url.
                Map<String, String> params = new HashMap<>();

                // getParams is read when Volley builds the request body, so page_no reflects
                // currentPage at send time; it is built by concatenating Constant.EMPTY with the
                // number.
                params.put("cat_id", mCatId);
                params.put("page_no", Constant.EMPTY + currentPage);

                return params;
            }
        };

        // Uses a 5000 ms first timeout with Volley's default retry count and backoff, so a slow
        // POST can be sent more than once.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the list last parsed by ViewMoreParse when the view is torn down; the retained
        // fragment keeps the field itself.
        contentAL.clear();
    }
}
