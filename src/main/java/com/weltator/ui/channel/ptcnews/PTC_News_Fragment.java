/*
 * Shows a news screen built from two network requests that fetchData queues together: a POST
 * carrying the stored user id and access token that yields the segment array, and a GET for slider
 * data that builds the RecyclerView adapter. Both responses share segmentArr and the static
 * NewsListParser state, and either may arrive first, so the segments response fetches the slider
 * again when an adapter already exists. A shimmer placeholder runs until the slider request ends,
 * and a "605" code in either response clears the valid_user flag and restarts at sign-in. A bitmap
 * LruCache sized to one eighth of the heap is exposed through add and get methods, and onDestroy
 * clears the static parser lists.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.Segment;
import com.weltator.custom.parser.JsonParser;
import com.weltator.custom.parser.NewsListParser;
import com.weltator.gettersetter_bean.PtcNewsDataList;
import com.weltator.gettersetter_bean.forchannel.ChannelList;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class PTC_News_Fragment extends Fragment {
    private Context mContext;
    private long mLastClickTime = 0;
    private TextView txt_title;
    private RelativeLayout relativeLayout;
    private Snackbar snacksbar;
    private ShimmerFrameLayout shimmer_layout;
    private LruCache<String, Bitmap> mMemoryCache;
    /**
     * Stays null until the segments response parses, and the null check on it decides whether a
     * visible or newly created fragment fetches again.
     */
    Segment[] segmentArr;
    private String url = Constant.EMPTY;
    private View rootView;
    private ImageView Image_back;
    private RecyclerView verticalRecycler;
    private boolean _hasLoadedOnce = true;

    public static PTC_News_Fragment newInstance(){
        return new PTC_News_Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both sizes are in kilobytes, matching sizeOf below; for example a 262144 KB heap gives a
        // 32768 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Entries are weighed in kilobytes, so a 1080x1920 ARGB_8888 bitmap of 8294400
                // bytes counts as 8100 against the limit.
                return bitmap.getByteCount() / 1024;
            }
        };
        super.onCreate(savedInstanceState);
        // Looks up the live link for the "PTC News" entry in ChannelList's content list when the
        // fragment is created.
        url=  JsonParser.getLiveLink(ChannelList.getChannel_contentAL(),"PTC News");
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // The check on mContext skips this until onAttach has run; when it passes, views are
        // looked up again and data is fetched only if no segments have arrived yet.
        if (mContext != null && isVisibleToUser && _hasLoadedOnce) {
            initializeViews();
            if (segmentArr == null) {
                shimmer_layout.setVisibility(View.VISIBLE);
                shimmer_layout.startShimmer();
                fetchData();
            }
            _hasLoadedOnce = true;
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only the first time, so later onCreateView calls return the same view tree,
        // including any adapter already set on it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ptc_news_fragment, container, false);
        }
        relativeLayout = rootView.findViewById(R.id.rl_parent_home);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews();
    }

    /**
     * Fetches the segments; fetchData passes 1, which is Volley's POST, so getParams below becomes
     * the request body.
     */
    private void postData_NewShows(final int method,final String live_url) {
        // The progress dialog opened here is closed on every exit below, including the "Fail"
        // body, the 605 code and the error listener.
        CustomProgress.getInstance(mContext).openDialog(false);
        StringRequest strReq = new StringRequest(method, live_url, new Response.Listener < String > () {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    if(response.equals("Fail")){
                        MyToast.getToast(PtcPlayApplication.getAppContext(),PtcPlayApplication.getAppContext().getResources().getString(R.string.some_error));
                        CustomProgress.getInstance(mContext).closeDialog();
                        return;
                    }
                    try {
                        JSONObject obj = new JSONObject(response);
                        String message = obj.optString("message");
                        String code=obj.optString("code");
                        // Code 605: the session is no longer valid, send the user back to sign-in
                        if (code.equals("605")){
                            // Clearing the task removes this screen's activity stack so the back
                            // button cannot return here after sign-in.
                            startActivity(new Intent(mContext, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                            getActivity().finish();
                            snacksbar = Snackbar.make(relativeLayout, message, Snackbar.LENGTH_LONG);
                            snacksbar.show();
                            CustomProgress.getInstance(mContext).closeDialog();
                            return;
                        }

                        // NewParse fills the PtcNewsDataList singleton, and segmentArr is read
                        // back from it rather than from the parser's return.
                        NewsListParser.NewParse(response);
                        segmentArr = PtcNewsDataList.getInstance().getmSegment();
                        // A slider answer that came first built the list without these segments,
                        // so the slider is fetched again to build it with them.
                        if (verticalRecycler.getAdapter() != null) {
                            postData_NewsArticle(Request.Method.GET, Constant.PTCNEWS_SLIDER);
                        }

                    } catch (Exception e) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(),PtcPlayApplication.getAppContext().getResources().getString(R.string.some_error));
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                // Reached after a parsed response, after a caught parse error and after a null
                // body, but not after the early returns, which close the dialog themselves.
                CustomProgress.getInstance(mContext).closeDialog();
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(mContext).closeDialog();
            }
        })

        {

            /**
             * Passing the user's credentials as request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Missing preferences fall back to Constant.EMPTY, so the keys are always sent.
                params.put("user_id",CommonUtil.getStrPrefrenceValue(mContext,"user_id", Constant.EMPTY));
                params.put("access_token",CommonUtil.getStrPrefrenceValue(mContext,"access_token", Constant.EMPTY));
                return params;
            }
        };
        // A 5000 ms timeout with one retry and backoff multiplier 1.0 gives a first attempt of
        // 5000 ms and a retry of 10000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000,1,1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(strReq);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(mContext);
    }

    /**
     * Fetches the slider data and builds the list adapter; it runs once from fetchData and again
     * from the segments response when that arrives after the adapter exists.
     */
    private void postData_NewsArticle(int method, String url) {
        // The category map is emptied before each slider request, including the repeat one, before
        // the new response is parsed.
        if (NewsListParser.category2_hashMap != null) {
            NewsListParser.category2_hashMap.clear();
        }
        CustomProgress.getInstance(mContext).openDialog(false);
        StringRequest strReq = new StringRequest(method, url, new Response.Listener < String > () {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    if(response.equals("Fail")){
                        MyToast.getToast(PtcPlayApplication.getAppContext(),PtcPlayApplication.getAppContext().getResources().getString(R.string.some_error));
                        CustomProgress.getInstance(mContext).closeDialog();
                        // Unlike the segments request, every exit of this response stops and hides
                        // the shimmer, since this response ends the loading state.
                        shimmer_layout.stopShimmer();
                        shimmer_layout.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        JSONObject obj = new JSONObject(response);
                        String message = obj.optString("message");
                        String code=obj.optString("code");
                        // Code 605: the session is no longer valid, send the user back to sign-in
                        if (code.equals("605")){
                            startActivity(new Intent(mContext, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                            getActivity().finish();
                            snacksbar = Snackbar.make(relativeLayout, message, Snackbar.LENGTH_LONG);
                            snacksbar.show();
                            CustomProgress.getInstance(mContext).closeDialog();
                            shimmer_layout.stopShimmer();
                            shimmer_layout.setVisibility(View.GONE);
                            return;
                        }
                        NewsListParser.NewsParse(response);
                        // The calls run in this order: parse the body, build the category list,
                        // read the news count, revise the map with the segment count, then count
                        // categories for the slider.
                        NewsListParser.returnCategoryListNew();
                        int totalnewssize = NewsListParser.returnNewsSize();
                        // Both requests are queued together, so this response can arrive before
                        // the segments response has set segmentArr. A null or empty array is
                        // passed to revisedMap as 0 segments, and the segments response then
                        // fetches the slider again.
                        if(segmentArr != null && segmentArr.length != 0)
                            NewsListParser.revisedMap(totalnewssize, segmentArr.length);
                        else
                            NewsListParser.revisedMap(totalnewssize,0);
                        NewsListParser.newsSliderSize = NewsListParser.countNewsCategories();
                        // The adapter gets whatever segmentArr holds when this response arrives,
                        // which may still be null until the second slider answer.
                        PtcNewsListAdapter ptcNewsListAdapter = new PtcNewsListAdapter(mContext, PtcNewsActivity.newsfragmentManager, segmentArr);
                        // Setting the adapter is what makes getAdapter non-null, which the
                        // segments response checks to decide whether to fetch the slider again.
                        verticalRecycler.setAdapter(ptcNewsListAdapter);
                        verticalRecycler.setNestedScrollingEnabled(false);
                        shimmer_layout.stopShimmer();
                        shimmer_layout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        shimmer_layout.stopShimmer();
                        shimmer_layout.setVisibility(View.GONE);
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                // Runs after the try on every path without an early return, so the shimmer is
                // stopped here even when the catch already stopped it.
                CustomProgress.getInstance(mContext).closeDialog();
                shimmer_layout.stopShimmer();
                shimmer_layout.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(mContext).closeDialog();
                shimmer_layout.stopShimmer();
                shimmer_layout.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sends no parameters; fetchData and the segments response both call this with
                // GET, which sends no body.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000,1,1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(strReq);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(mContext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views were found in onViewCreated before this runs, so shimmer_layout is set; the fetch
        // starts only while no segments have been parsed.
        if (segmentArr == null) {
            shimmer_layout.setVisibility(View.VISIBLE);
            shimmer_layout.startShimmer();
            fetchData();
        }
    }

    private void fetchData() {
        if (Helper.isConnected(mContext)) {
            // Queued one after the other, but the responses can come back in either order, which
            // the two response handlers allow for.
            postData_NewShows(1, Constant.PTCNEWS_JSON_URL);
            postData_NewsArticle(Request.Method.GET, Constant.PTCNEWS_SLIDER);
        } else {
            // When offline nothing is requested and only a snackbar is shown.
            snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snacksbar.show();
        }
    }

    private void initializeViews() {
        // Needs rootView from onCreateView; the fields are looked up again each time this runs.
        relativeLayout = rootView.findViewById(R.id.rl_parent_home);
        shimmer_layout = rootView.findViewById(R.id. parentShimmerLayout);
        verticalRecycler=rootView.findViewById(R.id.verticalRecyclerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The parser lists and slider position are static, so they are reset here for the next
        // instance to start empty at position 0.
        NewsListParser.global_newsSliderArrayList.clear();
        NewsListParser.global_newsBreakingArrayList.clear();
        NewsListParser.global_hashMap_Category.clear();
        NewsSliderFragment.pos=0;
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap)
    {
        // An existing entry for the key is kept rather than replaced, and the lookup marks it as
        // recently used in the LRU order.
        if (getBitmapFromMemCache(key) == null)
        {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key)
    {
        // Returns null when the key was never added or has been evicted to stay under the kilobyte
        // limit.
        return mMemoryCache.get(key);
    }

}
