/*
 * Runs a search screen with two tabs, shows and news, that share one query typed into a
 * SearchView. Submitting a query, or switching to a tab whose last fetched query differs, posts
 * the keyword with Volley. The shows response is grouped, and SearchListAdapter lays it out as one
 * titled row per group, each holding a horizontal DataAdapter list; tapping an item in that list
 * opens a detail screen, a player or billing. The news search is paged through currentPage: each
 * page is appended to the news adapter, and a scroll listener asks for further pages until an
 * empty page sets isLastPage. The fields searchtext, the two per-tab last-query fields,
 * currentPage, isLoading and isLastPage are the state all these callbacks share, and clearing the
 * query resets all of them.
 */
package com.weltator.ui.homescreen.footer.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.adapters.PtcMusicRecyclerAdapter;
import com.weltator.custom.model.NewsSliderSegment;
import com.weltator.custom.model.SearchContent;
import com.weltator.custom.model.SearchSegment;
import com.weltator.custom.parser.NewsListParser;
import com.weltator.gettersetter_bean.SearchList;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.AudioPlayerNew;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.YoutubePlayerActivity;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.channel.ptcnews.NewsSearch_Recycler_Adapter;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;
import com.weltator.view_animations.PaginationScrollListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Views and search state are kept in fields because the view listeners, both Volley callbacks and
 * the two inner adapters read and write them across separate calls.
 */
public class  SearchFragment extends Fragment {
    private View rootView;
    private Context mContext;
    private ImageView imgvw_bar_show, imgvw_bar_news;
    private RecyclerView newsSearchRecyclerList;
    private NewsSearch_Recycler_Adapter newsCategory_recyclerAdapter = null;
    private LinearLayoutManager newslayoutManager;
    private TextView txt_show, txt_news, txt_title;
    private RelativeLayout rl_show, rl_news;
    private SearchView searchView;
    private ProgressBar progressbar;
    private ConstraintLayout relativeLayout;
    private Snackbar snacksbar;
    /**
     * The current query, shared by both tabs; fetchShows and fetchNews overwrite it, and the
     * getParams of both requests sends it as the keyword.
     */
    public String searchtext = Constant.EMPTY;
    /**
     * The query the shows tab last fetched. A tap on the shows tab fetches again only when this
     * differs from searchtext, ignoring case, so "Abc" after "abc" sends no new request.
     */
    public String tempShowSearchText = Constant.EMPTY;
    /**
     * Same role for the news tab. It is blank after a clear, so the next switch to this tab with a
     * non-empty query always fetches.
     */
    public String tempNewsSearchText = Constant.EMPTY;
    private RecyclerView searchRecyclerList;
    /**
     * True while the shows tab is selected; checkVisibility and onQueryTextSubmit read it to pick
     * the visible list and which request to send.
     */
    private boolean isdefaultShowsView;
    /**
     * Flat result list handed to the placeholder DataAdapter in fetchShows. After a successful
     * shows response it is replaced by the parser's return value and used only to decide whether
     * anything was found.
     */
    private ArrayList<SearchContent> searchContentAL = new ArrayList<>();
    /**
     * Overwritten by fetchShows and by every SearchListAdapter bind, so it refers to whichever
     * DataAdapter was created last.
     */
    public DataAdapter dataAdapter;
    private SearchSegment[] searchSegment;
    /**
     * Its budget and its sizeOf below are both counted in kilobytes.
     */
    private LruCache<String, Bitmap> mMemoryCache;
    /**
     * Time of the last accepted back-button tap, from SystemClock.elapsedRealtime; taps less than
     * a second after it are dropped.
     */
    private long mLastClickTime = 0L;
    /**
     * Number of the news page last requested. Zero means no page yet; fetchNews increments it
     * before sending, so the first request carries page 1.
     */
    private int currentPage = 0;
    /**
     * Passed to the progress dialog. It is true only for page 1, so later pages use the inline
     * progress bar instead of the dialog.
     */
    private boolean showProgress;
    /**
     * Set when a news page comes back empty; the scroll listener's isLastPage reports it, and
     * fetchNews clears it whenever a new page 1 starts.
     */
    private boolean isLastPage = false;
    /**
     * Set by loadMoreItems while a page is being requested, and reported by the listener's
     * isLoading; the response and error callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * Set to true when a music item is tapped.
     */
    private boolean musictype = false;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every request, intent and snackbar later in this class uses mContext, so it is stored
        // here before any view callback runs.
        mContext = context;

        // will be called first
    }

    /**
     * The root view is inflated only the first time and reused if the view is created again for
     * the same fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // will be called third
        if (rootView == null)
            rootView = inflater.inflate(R.layout.search_fragment, container, false);

        // The constraint layout found here is the anchor for every snackbar this class shows.
        relativeLayout = rootView.findViewById(R.id.constraintlayout);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // will be called fourth

        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // maxMemory is the heap limit in kilobytes, and an eighth of it becomes the cache budget;
        // for example, a 262144 KB heap gives 32768 KB.
        final int cacheSize = maxMemory / 8;

        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Each bitmap is counted in kilobytes to match the budget. A 400 by 400 ARGB_8888
                // bitmap is 640000 bytes, which counts as 625.
                return bitmap.getByteCount() / 1024;
            }
        };
        super.onViewCreated(view, savedInstanceState);

        // initializeViews must run before the listeners below are set, because it assigns
        // txt_title, txt_show, txt_news and the bar images those listeners use.
        initializeViews();

        // The stored "Language" preference defaults to "en". Only "pa" uses the string resource;
        // any other value shows the fixed English title.
        if (CommonUtil.getStrPrefrenceValue(getActivity(), "Language", "en").equals("pa")) {
            txt_title.setText(R.string.search);
        } else
            txt_title.setText("SEARCH");

        // The back arrow is hidden, but it still gets the listener below.
        ImageView imgvw_back = view.findViewById(R.id.img_back);
        imgvw_back.setVisibility(View.GONE);

        imgvw_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Debounce: a tap within 1000 ms of the last recorded one is ignored and also
                    // restarts the window. With taps every 600 ms, only the first goes through.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        mLastClickTime = SystemClock.elapsedRealtime();
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Pops the shared activity back stack only when it holds more than one entry,
                    // so the last entry stays. Any exception is printed and swallowed.
                    FragmentManager fm = HomeActivity.fragmentManager;
                    if (fm.getBackStackEntryCount() > 1) {
                        fm.popBackStack();
                    }
                }catch (Exception e){
                    System.out.println("backstack issue "+e);
                }
            }
        });

        // Shows tab: marks the tab as selected and swaps which list is visible. It fetches again
        // only when the query is non-empty and differs from the one this tab last fetched.
        txt_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgvw_bar_show.setVisibility(View.VISIBLE);
                txt_show.setTypeface(null, Typeface.BOLD);
                txt_news.setTypeface(null, Typeface.NORMAL);
                imgvw_bar_news.setVisibility(View.INVISIBLE);
                isdefaultShowsView = true;
                checkVisibility();
                // Example: after "abc" is submitted on the news tab, tempShowSearchText is still
                // empty, so the first tap here fetches shows for "abc" and a second tap does
                // nothing.
                if (!tempShowSearchText.equalsIgnoreCase(searchtext)) {
                    if (searchtext.length() > 0) {
                        tempShowSearchText = searchtext;
                        fetchShows(searchtext);
                    }
                }
            }
        });

        // News tab: same selection logic as shows. A fetch here starts a fresh empty adapter so
        // that results for the new query are not appended to the old ones.
        txt_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgvw_bar_show.setVisibility(View.INVISIBLE);
                txt_show.setTypeface(null, Typeface.NORMAL);
                txt_news.setTypeface(null, Typeface.BOLD);
                imgvw_bar_news.setVisibility(View.VISIBLE);
                isdefaultShowsView = false;
                checkVisibility();
                if (!tempNewsSearchText.equalsIgnoreCase(searchtext)) {
                    if (searchtext.length() > 0) {
                        // Reset to 0 because fetchNews increments it first, which makes this
                        // request page 1.
                        currentPage = 0;
                        tempNewsSearchText = searchtext;
                        ArrayList<NewsSliderSegment> searchNews = new ArrayList<>();
                        newsCategory_recyclerAdapter = new NewsSearch_Recycler_Adapter(mContext, Constant.EMPTY, searchNews, true);
                        newsSearchRecyclerList.setAdapter(newsCategory_recyclerAdapter);
                        fetchNews(searchtext);
                    }
                }
            }
        });
    }

    private void initializeViews() {
        // Marks the footer search icon as selected on the host activity's static footer views,
        // which must already exist when this fragment's view is built.
        HomeActivity.imgvw_footer_home.setBackground(getResources().getDrawable(R.mipmap.home));
        HomeActivity.imgvw_footer_more.setBackground(getResources().getDrawable(R.mipmap.more));
        HomeActivity.imgvw_footer_search.setBackground(getResources().getDrawable(R.mipmap.search_tap));
        HomeActivity.imgvw_footer_payment.setColorFilter(getResources().getColor(R.color.home_title));

        txt_title = rootView.findViewById(R.id.txtvw_title);
        rl_show = rootView.findViewById(R.id.rl_shows);
        rl_news = rootView.findViewById(R.id.rl_news);

        txt_show = rootView.findViewById(R.id.txt_shows);
        txt_news = rootView.findViewById(R.id.txt_news);
        // Shows is the default tab, so it starts bold, and isdefaultShowsView is set before
        // checkVisibility runs below.
        txt_show.setTypeface(null, Typeface.BOLD);
        txt_news.setTypeface(null, Typeface.NORMAL);

        imgvw_bar_show = rootView.findViewById(R.id.imgvw_bar_shows);
        imgvw_bar_news = rootView.findViewById(R.id.imgvw_bar_news);

        progressbar = rootView.findViewById(R.id.progressbar);
        // The inline bar is used only for news pages after the first; page 1 and shows use the
        // progress dialog.
        progressbar.setVisibility(View.GONE);

        newsSearchRecyclerList = rootView.findViewById(R.id.news_recyclerview_list);
        searchRecyclerList = rootView.findViewById(R.id.search_recyclerview_list);
        isdefaultShowsView = true;
        checkVisibility();

        searchView = rootView.findViewById(R.id.searchview);
        // The SearchView's inner text field is found by the framework id name
        // "android:id/search_src_text" so its text can be white and its hint can use the app
        // colour.
        int searchTextViewId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView txt_search = searchView.findViewById(searchTextViewId);
        txt_search.setTextColor(Color.WHITE);
        txt_search.setHintTextColor(getResources().getColor(R.color.signin_title));

        // The close button is looked up the same way and given its own listener.
        int crossId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeButton = searchView.findViewById(crossId);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empties the field and resets searchtext, both per-tab queries, the page counter
                // and both list adapters, so the next submit or tab switch starts from scratch.
                int id = searchView.getContext()
                        .getResources()
                        .getIdentifier("android:id/search_src_text", null, null);
                ((EditText) searchView.findViewById(id))
                        .setText(Constant.EMPTY);
                searchtext = Constant.EMPTY;
                tempShowSearchText = Constant.EMPTY;
                tempNewsSearchText = Constant.EMPTY;
                searchRecyclerList.setAdapter(null);
                currentPage = 0;
                newsSearchRecyclerList.setAdapter(null);
            }
        });

        // Both lists scroll vertically. The news layout manager is kept in a field because each
        // pagination listener is built on it.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        newslayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        newsSearchRecyclerList.setItemAnimator(new DefaultItemAnimator());
        newsSearchRecyclerList.setHasFixedSize(true);
        newsSearchRecyclerList.setLayoutManager(newslayoutManager);

        // The news list starts with an empty adapter, so a first response always has an adapter to
        // add to; later news searches replace it.
        ArrayList<NewsSliderSegment> searchNews = new ArrayList<>();
        newsCategory_recyclerAdapter = new NewsSearch_Recycler_Adapter(mContext, Constant.EMPTY, searchNews, true);
        newsSearchRecyclerList.setAdapter(newsCategory_recyclerAdapter);

        searchRecyclerList.setItemAnimator(new DefaultItemAnimator());
        searchRecyclerList.setHasFixedSize(true);
        searchRecyclerList.setLayoutManager(layoutManager);

        // Submitting searches only the selected tab. The other tab fetches the same query later
        // when it is selected, because its last-query field still differs.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (isdefaultShowsView) {
                    searchtext = query;
                    tempShowSearchText = query;
                    // The old shows adapter is removed first; fetchShows then installs an empty
                    // one until the response arrives.
                    searchRecyclerList.setAdapter(null);
                    fetchShows(query);
                } else {
                    searchtext = query;
                    // A new query on the news tab sets the page counter back to 0 and installs a
                    // fresh adapter, so pages from the previous query are dropped.
                    currentPage = 0;
                    ArrayList<NewsSliderSegment> searchNews = new ArrayList<>();
                    newsCategory_recyclerAdapter = new NewsSearch_Recycler_Adapter(mContext, Constant.EMPTY, searchNews, true);
                    newsSearchRecyclerList.setAdapter(newsCategory_recyclerAdapter);
                    fetchNews(query);
                    // Stored after fetchNews has run; a later switch to the news tab compares
                    // against it.
                    tempNewsSearchText = query;
                }
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied field is handled, and it resets the same state as the close
                // button, so deleting the text by hand also clears both result lists. Any other
                // edit waits for a submit.
                if (newText.length() == 0) {
                    searchtext = newText;
                    searchtext = Constant.EMPTY;
                    tempShowSearchText = Constant.EMPTY;
                    tempNewsSearchText = Constant.EMPTY;
                    searchRecyclerList.setAdapter(null);
                    currentPage = 0;
                    newsSearchRecyclerList.setAdapter(null);
                }
                return false;
            }
        });
    }

    /**
     * Hides the other list with INVISIBLE rather than GONE, so the hidden list keeps its layout
     * space.
     */
    private void checkVisibility() {
        if (isdefaultShowsView) {
            searchRecyclerList.setVisibility(View.VISIBLE);
            newsSearchRecyclerList.setVisibility(View.INVISIBLE);
        } else {
            searchRecyclerList.setVisibility(View.INVISIBLE);
            newsSearchRecyclerList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the next news page: it increments currentPage, chooses between the dialog and the
     * inline bar, and posts. When offline or the query is empty it sends nothing, leaves
     * currentPage unchanged and shows the no-internet snackbar.
     */
    private void fetchNews(String query) {
        searchtext = query.replaceAll(" ", " ");
        if (Helper.isConnected(mContext) && searchtext.length() > 0) {
            // Trace: a submit sets the counter to 0, and this line makes it 1, which shows the
            // dialog and resets isLastPage. The next scroll-triggered call makes it 2 and shows
            // the inline bar instead.
            currentPage = currentPage + 1;
            if (currentPage != 1) {
                progressbar.setVisibility(View.VISIBLE);
                showProgress = false;
            } else {
                showProgress = true;
                isLastPage = false;
            }
            postData_NewsContent_LoadMore(Request.Method.POST, Constant.NEWS_SEARCH_API);
        } else {
            // Clearing isLoading here lets the next scroll ask for a page again, since no response
            // will arrive to clear it.
            isLoading = false;
            progressbar.setVisibility(View.GONE);
            snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snacksbar.show();
        }
        // Each call replaces the pagination listener. loadMoreItems marks loading as busy and
        // asks for the next page with the current search text; isLoading is cleared again in every
        // response and error path.
        newsSearchRecyclerList.clearOnScrollListeners();
        newsSearchRecyclerList.addOnScrollListener(new PaginationScrollListener(newslayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marked before fetchNews so that isLoading reports busy while this page is
                // requested.
                isLoading = true;

                // The query is read when the scroll fires, so later pages always use the current
                // searchtext.
                if (searchtext != null)
                {
                    if (searchtext.length() > 0) {
                        fetchNews(searchtext);
                    }
                }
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

    private void postData_NewsContent_LoadMore(int requestMethod, String API_NAME) {
        // showProgress decides whether the dialog actually appears; closeDialog is called on each
        // path below.
        CustomProgress.getInstance(mContext).openDialog(showProgress);
        StringRequest strRequest = new StringRequest(requestMethod, API_NAME,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //If got response from server
                        if (response != null) {
                            Timber.tag("Your Response").d(response);
                            // A body of exactly "Fail" is reported as an error without any JSON
                            // parsing.
                            if (response.equals("Fail")) {
                                snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                snacksbar.show();
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // optString returns an empty string for a missing key, so a
                                    // response without "code" goes straight on to list parsing.
                                    String str_code = jsonObject.optString("code");
                                    String str_message = jsonObject.optString("message");
                                    // Response code "605" sends the user to SignIn, stores
                                    // valid_user as false, finishes the host activity and stops
                                    // handling this response.
                                    if (str_code.equals("605")) {
                                        startActivity(new Intent(mContext, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                                        getActivity().finish();
                                        snacksbar = Snackbar.make(relativeLayout, str_message, Snackbar.LENGTH_LONG);
                                        snacksbar.show();
                                        CustomProgress.getInstance(mContext).closeDialog();
                                        return;
                                    }
                                    // The parser gets the raw body. A non-empty list is appended
                                    // to the adapter held in newsCategory_recyclerAdapter at the
                                    // time the response arrives.
                                    ArrayList<NewsSliderSegment> returnList = NewsListParser.ViewMoreParse(response, "Searching");
                                    if (returnList != null && returnList.size() > 0) {
                                        newsCategory_recyclerAdapter.addAll(returnList);
                                    } else {
                                        // A null or empty page ends paging for this query and
                                        // shows a snackbar. This also happens when page 1 itself
                                        // is empty, for example for a keyword with no matches.
                                        isLastPage = true;
                                        snacksbar = Snackbar.make(relativeLayout, "No records found!", Snackbar.LENGTH_LONG);
                                        snacksbar.show();
                                    }
                                    progressbar.setVisibility(View.GONE);
                                    isLoading = false;
                                } catch (Exception e) {
                                    // A JSON or parsing failure only shows a toast; the shared
                                    // cleanup after this block still runs.
                                    MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                }
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        // Shared cleanup for every outcome except code 605: the dialog is closed,
                        // loading is cleared and the bar is hidden.
                        CustomProgress.getInstance(mContext).closeDialog();
                        isLoading = false;
                        progressbar.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and then the same cleanup as for a response runs.
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(mContext).closeDialog();
                isLoading = false;
                progressbar.setVisibility(View.GONE);
            }
        }) {
            // Volley calls getParams when it builds the form body, so keyword and page_no are the
            // field values at send time. page_no is currentPage as a decimal string, for example
            // "2".
            @Override
            protected Map<String, String> getParams() {
                //Adding parameters to request
                Map<String, String> params = new HashMap<>();
                params.put("keyword", searchtext);
                params.put("page_no", Constant.EMPTY + currentPage);
                return params;
            }
        };
        // 5000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes through the app-wide queue, which is obtained with the application
        // context.
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(strRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(mContext);
    }

    /**
     * Installs an empty DataAdapter first, so old results vanish while the request runs. Nothing
     * is sent when offline or when the query is empty, and in both cases the no-internet snackbar
     * is shown.
     */
    private void fetchShows(String query) {
        searchtext = query;
        searchContentAL.clear();
        dataAdapter = new DataAdapter(searchContentAL);
        searchRecyclerList.setAdapter(dataAdapter);

        String search_text = query.replaceAll(" ", " ");
        if (Helper.isConnected(mContext) && search_text.length() > 0) {
            postData_ShowsContent_LoadMore(Request.Method.POST, Constant.SEARCH_API);
        } else {
            snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snacksbar.show();
        }
    }

    private void postData_ShowsContent_LoadMore(int requestMethod, String API_NAME) {
        // Shows requests always open the progress dialog and never use the inline bar.
        CustomProgress.getInstance(mContext).openDialog(true);
        StringRequest strRequest = new StringRequest(requestMethod, API_NAME,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //If got response from server
                        if (response != null) {
                            Timber.tag("Your Response").d(response);
                            if (response.equals("Fail")) {
                                snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                snacksbar.show();
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String str_code = jsonObject.optString("code");
                                    String str_message = jsonObject.optString("message");
                                    if (str_code.equals("605")) {
                                        startActivity(new Intent(mContext, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                                        getActivity().finish();
                                        snacksbar = Snackbar.make(relativeLayout, str_message, Snackbar.LENGTH_LONG);
                                        snacksbar.show();
                                        CustomProgress.getInstance(mContext).closeDialog();
                                        return;
                                    }

                                    // The parse result replaces the list, but the rows are built
                                    // from the parser's static searchLinkedHashMap; the list only
                                    // decides whether anything was found.
                                    searchContentAL.clear();
                                    searchContentAL = NewsListParser.searchParse(response);
                                    if (searchContentAL != null && searchContentAL.size() != 0) {
                                        // Each map entry becomes one titled row in
                                        // SearchListAdapter, with the fragment's back stack
                                        // manager passed in.
                                        searchRecyclerList.setAdapter(new SearchListAdapter(mContext, HomeActivity.fragmentManager, NewsListParser.searchLinkedHashMap));
                                    } else {
                                        snacksbar = Snackbar.make(relativeLayout, "No records found!!", Snackbar.LENGTH_LONG);
                                        snacksbar.show();
                                    }
                                } catch (Exception e) {
                                    MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                }
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        CustomProgress.getInstance(mContext).closeDialog();
                        isLoading = false;
                        progressbar.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(mContext).closeDialog();
                isLoading = false;
                progressbar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                //Adding parameters to request
                Map<String, String> params = new HashMap<>();
                // user_id and access_token come from preferences and default to empty strings when
                // they are absent.
                params.put("user_id", CommonUtil.getStrPrefrenceValue(mContext, "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(mContext, "access_token", Constant.EMPTY));
                params.put("keyword", searchtext);
                return params;
            }
        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(strRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(mContext);
    }

    /**
     * Opens the common player with the path as its data when the path contains ".m3u8" or ".mp4".
     * A null or empty path, or one with neither substring such as an ".mp3" path, starts nothing.
     */
    private void callPlayer(String playerType) {
        if (playerType != null && !playerType.isEmpty()) {
            if (playerType.contains(".m3u8")) {
                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(playerType)));
            } else if (playerType.contains(".mp4")) {
                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(playerType)));
            }
        }
    }

    /**
     * Binds one horizontal list of SearchContent items. Taps on an item are routed by its playback
     * type, premium flag and player type.
     */
    class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
        private ArrayList<SearchContent> searchContentArrList;

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgvw_channel, imgvw_premium;
            private TextView txtvw_title, txtvw_date;
            LinearLayout ll_search_parent;

            public ViewHolder(View view) {
                super(view);
                ll_search_parent = view.findViewById(R.id.ll_search_parent);
                imgvw_channel = view.findViewById(R.id.imgcardview);
                imgvw_premium = view.findViewById(R.id.imgvw_premium);
                txtvw_title = view.findViewById(R.id.txtvw_title);
            }
        }

        public DataAdapter(ArrayList<SearchContent> list) {
            this.searchContentArrList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Items with an empty image string are skipped entirely: no label, badge or click
            // listener is bound for them.
            if (searchContentArrList != null) {
                if (searchContentArrList.get(position).getImage().length() != 0) {
                    Picasso.with(mContext).load(searchContentArrList.get(position).getImage()).into(holder.imgvw_channel);
                    // Promo and episode items use their description as the label; every other type
                    // uses its title.
                    if (searchContentArrList.get(position).getPlayBackType().equalsIgnoreCase("promo") || searchContentArrList.get(position).getPlayBackType().equalsIgnoreCase("episode")) {
                        holder.txtvw_title.setText(searchContentArrList.get(position).getDescription());
                    } else {
                        holder.txtvw_title.setText(searchContentArrList.get(position).getTitle());
                    }

                    String youtube_id = searchContentArrList.get(position).getPlayer_type();
                    String strTYpe = searchContentArrList.get(position).getPlayBackType();
                    String episode_type = searchContentArrList.get(position).getEpisode_payment_type();

                    // The free badge shows only when isPremium is "0" and the type is neither
                    // "music" nor "show"; for example, a free episode gets the badge and a free
                    // music item does not.
                    if (searchContentArrList.get(position).getIsPremium() != null && searchContentArrList.get(position).getIsPremium().equalsIgnoreCase("0")) {
                        if (!strTYpe.equalsIgnoreCase("music") && !strTYpe.equalsIgnoreCase("show")) {
                            holder.imgvw_premium.setVisibility(View.VISIBLE);
                            holder.imgvw_premium.setImageResource(R.mipmap.ic_free_100_40);
                        } else {
                            holder.imgvw_premium.setVisibility(View.GONE);
                        }
                    } else {
                        holder.imgvw_premium.setVisibility(View.GONE);
                    }

                    // The listener captures the position it was bound with. The tap is routed by
                    // playback type (show, music, episode or promo), and any other type does
                    // nothing.
                    holder.ll_search_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (searchContentArrList != null) {

                                searchContentArrList.get(position).getMusicPromoPath();
                                searchContentArrList.get(position).getMusicEpisodePath();
                                // isPayment is the stored paid flag; for premium items it decides
                                // between full playback and the promo or billing screen.
                                boolean isPayment = CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
                                String paymentType = CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
                                String strPath = searchContentArrList.get(position).getpath();
                                String strPromoPath = searchContentArrList.get(position).getpromopath();
                                String youtube_id = searchContentArrList.get(position).getPlayer_type();
                                String strTYpe = searchContentArrList.get(position).getPlayBackType();
                                String strPremium = searchContentArrList.get(position).getIsPremium();
                                String audioTitle = searchContentArrList.get(position).getTitle();
                                String episode_type = searchContentArrList.get(position).getEpisode_payment_type();
                                String isAdsTitleOn = searchContentArrList.get(position).getIsadstitleon();
                                String adsTitle = searchContentArrList.get(position).getAds_title();

                                // Show: the whole list is placed in the shared SearchList holder,
                                // and SearchDetail opens with this item's fields and its position
                                // as extras.
                                if (strTYpe.equals("show")) {

                                    SearchList.getInstance().setList_articles(searchContentArrList);

                                    Bundle extra = new Bundle();
                                    // With no drawable in the image view, only the URL goes into
                                    // the bundle. Otherwise the loaded bitmap is taken from the
                                    // view's drawing cache and stored through CommonUtil. The
                                    // chained extras add the URL in either case.
                                    if (holder.imgvw_channel.getDrawable() == null
                                            || searchContentArrList.get(position).getImage().length() == 0) {
                                        extra.putString("image_url", searchContentArrList.get(position).getImage());
                                    } else {
                                        holder.imgvw_channel.setDrawingCacheEnabled(true);
                                        CommonUtil.setUniversalBitmap(holder.imgvw_channel.getDrawingCache());
                                    }
                                    startActivity(new Intent(mContext, SearchDetail.class).putExtras(extra)
                                            .putExtra("image_url", searchContentArrList.get(position).getImage())
                                            .putExtra("labelname", searchContentArrList.get(position).getTitle())
                                            .putExtra("pos", position)
                                            .putExtra("title", searchContentArrList.get(position).getTitle())
                                            .putExtra("tags", searchContentArrList.get(position).getTags())
                                            .putExtra("desc", searchContentArrList.get(position).getDescription())
                                            .putExtra("episode_label_title", searchContentArrList.get(position).getEpisodeTabTitle())
                                            .putExtra("episode_label_title", searchContentArrList.get(position).getEpisodeTabTitle())
                                            .putExtra("isadstitleon", searchContentArrList.get(position).getIsadstitleon())
                                            .putExtra("ads_title", searchContentArrList.get(position).getAds_title()));
                                } else if (strTYpe.equals("music")) {
                                    // Music with isPremium "0": "Internal" opens
                                    // YoutubePlayerActivity with the item's youtube id, and
                                    // "YouTube" opens the path with ACTION_VIEW. A title
                                    // containing "Audio" or "audio" opens the audio player on a
                                    // fixed path; otherwise callPlayer gets the path, or the promo
                                    // path if the path is empty. Any premium value other than "0"
                                    // or "1" starts nothing.
                                    musictype = true;
                                    if (strPremium != null && strPremium.equalsIgnoreCase("0")) {
                                        if (searchContentArrList != null && searchContentArrList.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {

                                            // Each YoutubePlayerActivity branch stores a different
                                            // marker, "SearchFragment-1" through
                                            // "SearchFragment-4", in the static
                                            // HomeSliderDetail.youtubeplayername before starting
                                            // the player.
                                            HomeSliderDetail.youtubeplayername = "SearchFragment-1";
                                            Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
                                            intent.putExtra("youtube_id", searchContentArrList.get(position).getyoutube_id());
                                            startActivity(intent);
                                        } else if (searchContentArrList != null && searchContentArrList.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {

                                            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(searchContentArrList.get(position).getpath()));
                                            mContext.startActivity(webIntent);

                                        } else if (audioTitle != null && (audioTitle.contains("Audio") || audioTitle.contains("audio"))) {
                                            startActivity(new Intent(mContext, AudioPlayerNew.class)
                                                    .putExtra("show_id", Constant.EMPTY)

                                                    .putExtra("playbacktype", Constant.EMPTY)

                                                    .putExtra("player_title", "GURBANI")
                                                    .setData(Uri.parse(Constant.SIMRAN_GURBANI_AUDIO_PATH)));
                                        } else {
                                            if (strPath != null && !strPath.isEmpty()) {
                                                // The music adapter's static premium field is set to
                                                // this item's value before playback starts.
                                                PtcMusicRecyclerAdapter.strPremium = strPremium;
                                                callPlayer(strPath);
                                            } else if (strPromoPath != null && !strPromoPath.isEmpty()) {
                                                PtcMusicRecyclerAdapter.strPremium = strPremium;
                                                callPlayer(strPromoPath);
                                            }
                                        }
                                    } else if (strPremium != null && strPremium.equalsIgnoreCase("1")) {
                                        if (isPayment) {
                                            if (searchContentArrList != null && searchContentArrList.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {

                                                HomeSliderDetail.youtubeplayername = "SearchFragment-2";
                                                Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
                                                intent.putExtra("youtube_id", searchContentArrList.get(position).getyoutube_id());
                                                startActivity(intent);

                                            } else if (searchContentArrList != null && searchContentArrList.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {

                                                Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(searchContentArrList.get(position).getpath()));
                                                mContext.startActivity(webIntent);

                                            } else if (audioTitle != null && (audioTitle.contains("Audio") || audioTitle.contains("audio"))) {
                                                startActivity(new Intent(mContext, AudioPlayerNew.class)
                                                        .putExtra("show_id", Constant.EMPTY)

                                                        .putExtra("playbacktype", Constant.EMPTY)

                                                        .putExtra("player_title", "GURBANI")
                                                        .setData(Uri.parse(Constant.SIMRAN_GURBANI_AUDIO_PATH)));
                                            } else {
                                                if (strPath != null && !strPath.isEmpty()) {
                                                    PtcMusicRecyclerAdapter.strPremium = strPremium;
                                                    callPlayer(strPath);
                                                } else if (strPromoPath != null && !strPromoPath.isEmpty()) {
                                                    PtcMusicRecyclerAdapter.strPremium = strPremium;
                                                    callPlayer(strPromoPath);
                                                }
                                            }
                                        } else {
                                            if (strPromoPath != null && !strPromoPath.isEmpty()) {
                                                PtcMusicRecyclerAdapter.strPremium = strPremium;
                                                callPlayer(strPromoPath);
                                            } else {
                                                mContext.startActivity(new Intent(mContext, InAppBillingActivity.class));
                                            }
                                        }
                                    }
                                } else if (strTYpe.equals("episode")) {
                                    if (strPremium != null && strPremium.equalsIgnoreCase("0")) {
                                        if (searchContentArrList != null && searchContentArrList.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {
                                            HomeSliderDetail.youtubeplayername = "SearchFragment-3";
                                            Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
                                            intent.putExtra("youtube_id", searchContentArrList.get(position).getyoutube_id());
                                            startActivity(intent);

                                        } else if (searchContentArrList != null && searchContentArrList.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {
                                            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(searchContentArrList.get(position).getpath()));
                                            mContext.startActivity(webIntent);

                                        } else {
                                            if (strPath != null && !strPath.isEmpty()) {
                                                callPlayer(strPath);
                                            } else if (strPromoPath != null && !strPromoPath.isEmpty()) {
                                                callPlayer(strPromoPath);
                                            }
                                        }
                                    } else if (strPremium != null && strPremium.equalsIgnoreCase("1")) {
                                        if (isPayment) {

                                            if (searchContentArrList != null && searchContentArrList.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {
                                                HomeSliderDetail.youtubeplayername = "SearchFragment-4";
                                                Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
                                                intent.putExtra("youtube_id", searchContentArrList.get(position).getyoutube_id());
                                                startActivity(intent);

                                            } else if (searchContentArrList != null && searchContentArrList.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {

                                                Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(searchContentArrList.get(position).getpath()));
                                                mContext.startActivity(webIntent);

                                            } else {
                                                if (strPath != null && !strPath.isEmpty()) {
                                                    callPlayer(strPath);
                                                } else if (strPromoPath != null && !strPromoPath.isEmpty()) {
                                                    callPlayer(strPromoPath);
                                                }
                                            }
                                        } else {
                                            if (strPromoPath != null && !strPromoPath.isEmpty()) {
                                                callPlayer(strPromoPath);
                                            } else {
                                                startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                                            }
                                        }
                                    }
                                } else if (strTYpe.equals("promo")) {
                                    if (strPath != null && !strPath.isEmpty()) {
                                        callPlayer(strPath);
                                    } else if (!isPayment && (strPath == null || strPath.isEmpty())) {
                                        startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return (null != searchContentArrList ? searchContentArrList.size() : 0);
        }
    }


    /**
     * Turns the grouped result map into vertical rows. NewsListParser.returnName and returnValue
     * give each row's title and items by position.
     */
    public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * There is only one view type, so onCreateViewHolder always inflates the search_grid row.
         */
        private final int SEARCH_GRID = 800;
        public Context _context;
        private FragmentManager fragmentManager;

        private LinkedHashMap<String, ArrayList<SearchContent>> searchLinkedHashMap = new LinkedHashMap<String, ArrayList<SearchContent>>();

        public SearchListAdapter() {
        }

        /**
         * Keeps the map it is given; fetchShows passes the parser's static map.
         */
        public SearchListAdapter(Context context, FragmentManager fragmentManager, LinkedHashMap<String, ArrayList<SearchContent>> linked_hash_map) {
            _context = context;
            this.fragmentManager = fragmentManager;
            searchLinkedHashMap = linked_hash_map;
        }

        @Override
        public int getItemViewType(int position) {
            return SEARCH_GRID;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case SEARCH_GRID:
                default:
                    View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid, parent, false);
                    viewHolder = new SearchListAdapter.GridViewHolder(v1);
                    break;

            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Context context = holder.itemView.getContext();
            // A new horizontal layout manager is made on every bind, and it reports no vertical
            // scrolling, so the inner row never scrolls vertically.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return super.canScrollHorizontally();
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            switch (holder.getItemViewType()) {
                case SEARCH_GRID:
                    GridViewHolder gridHolder = (GridViewHolder) holder;
                    gridHolder.recyclerList.setLayoutManager(layoutManager);
                    // LinearSnapHelper installs itself as the RecyclerView's fling listener, and
                    // attaching a second one throws, so a recycled row that already has one is
                    // skipped.
                    if (gridHolder.recyclerList.getOnFlingListener() == null) {
                        SnapHelper snapHelper = new LinearSnapHelper();
                        snapHelper.attachToRecyclerView(gridHolder.recyclerList);
                    }
                    String string = NewsListParser.returnName(position, searchLinkedHashMap);
                    // A null title leaves the text from the row's previous binding in place.
                    if (string != null) {
                        gridHolder.txtview_title.setText(string);
                    }
                    gridHolder.recyclerList.setHasFixedSize(true);
                    gridHolder.recyclerList.setNestedScrollingEnabled(false);
                    // A new DataAdapter is created on each bind and also stored in the fragment's
                    // dataAdapter field.
                    if (searchContentAL != null) {
                        dataAdapter = new DataAdapter(NewsListParser.returnValue(position, searchLinkedHashMap));
                        if (dataAdapter != null) {
                            gridHolder.recyclerList.setAdapter(dataAdapter);
                            dataAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // One row per map entry; a null map shows no rows.
            return (searchLinkedHashMap != null ? searchLinkedHashMap.size() : 0);
        }

        class GridViewHolder extends RecyclerView.ViewHolder {
            RecyclerView recyclerList;
            TextView txtview_title;

            public GridViewHolder(View itemView) {
                super(itemView);
                recyclerList = (RecyclerView) itemView.findViewById(R.id.recyclerList_search);
                txtview_title = (TextView) itemView.findViewById(R.id.txtview_title);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the screen returns to the foreground.
        boolean isPayment = CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
        String paymentType = CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
        // When the "isPaymentStatus" preference is false, only a toast appears. Otherwise, if the
        // static isplayerexit flag of Punjabi_VideoDetail is set and the user has not paid, the
        // flag is cleared and billing opens; for a paid user the flag stays set.
        if (!CommonUtil.getBooleanValueFromPrefs(mContext, "isPaymentStatus")) {
            MyToast.getToast(PtcPlayApplication.getAppContext(), "Sorry! currently payment option is not allowed.Will inform you once it is available.");
        } else if (Punjabi_VideoDetail.isplayerexit) {
            if (!isPayment) {
                Punjabi_VideoDetail.isplayerexit = false;
                startActivity(new Intent(mContext, InAppBillingActivity.class));
            }
        }
    }
}
