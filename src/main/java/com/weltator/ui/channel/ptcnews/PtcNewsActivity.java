/*
 * Builds a news screen with a footer bar, a navigation drawer that holds an expandable category
 * menu, and a swipeable pager of news category tabs. onCreate wires the views and the drawer, then
 * loadHomeFragment posts two Volley requests: the shows feed fills segmentArr, and the slider feed
 * is parsed into NewsListParser's static maps, from which the drawer groups, the tab titles and
 * the pager pages are built. The slider handler reads segmentArr when it sizes the category map,
 * so the count it passes depends on whether the shows response was handled first. Most footer taps
 * set static state on HomeActivity and finish this screen, while the live button checks
 * connectivity and payment preferences before it opens a player.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.Content_;
import com.weltator.custom.model.Nav_Group;
import com.weltator.custom.model.NewsSliderSegment;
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
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;
import com.squareup.picasso.Picasso;
import com.vidgyor.activity.LiveTVFullScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * The static CURRENT_TAG and navItemIndex are shared by every instance and are reset only on a
 * fresh create or by back navigation.
 */
public class PtcNewsActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private Handler mHandler;
    private static final String TAG_HOME = "home";
    /**
     * loadHomeFragment looks up a fragment by this tag and skips the network fetch if one is
     * found.
     */
    public static String CURRENT_TAG = TAG_HOME;
    /**
     * Only onBackPressed reads this index: a nonzero value is reset to 0 and the feeds are
     * reloaded instead of leaving the screen.
     */
    public static int navItemIndex = 0;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    private View navHeader;
    private TextView txtName;
    ExpandableListView expListView;
    NavExpandableListAdapter listAdapter;
    private RelativeLayout news_parent_rl;
    private Snackbar snacksbar;
    public ImageView imgvw_footer_home, imgvw_footer_search, imgvw_footer_more, imgvw_footer_payment;
    public TextView txt_home, txt_serach,txt_more,txt_payment;
    /**
     * Both static managers hold this activity's support FragmentManager and keep the one from the
     * most recently created instance until that instance is destroyed.
     */
    public static FragmentManager fragmentManager;
    public static FragmentManager newsfragmentManager;
    private ViewPager news_viewpager;
    private TabLayout tabLayout;
    /**
     * Nothing in this class changes this flag, so back presses always check navItemIndex before
     * leaving.
     */
    private boolean shouldLoadHomeFragOnBackPress = true;
    /**
     * Stays null until the shows response is parsed; the slider handler passes its length, or 0 if
     * it is null or empty, to NewsListParser.revisedMap.
     */
    Segment[] segmentArr;
    private RecyclerView tab_recyclerview;
    public RelativeLayout rl_home, rl_search, rl_more, rl_payment;
    /**
     * Replaced by the parser's result on each successful slider response and then handed to the
     * drawer adapter.
     */
    ArrayList<Nav_Group> arrayListNav = new ArrayList<>();
    /**
     * Each slider response appends the group names; nothing in this class clears the list.
     */
    ArrayList<String> TabsArray = new ArrayList<>();
    private ShimmerFrameLayout shimmer_layout;
    /**
     * Written both by the tab listener and by the pager adapter's getItem, so it can change when
     * the pager builds a neighbouring page, not only when the user picks a tab.
     */
    private String selectedTab = Constant.EMPTY;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptc_news);
        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Both static managers end up holding this same instance; newsfragmentManager is set in
        // initializeViews.
        fragmentManager = getSupportFragmentManager();
        // Built on the main thread, so runnables posted by loadHomeFragment run on the main looper
        // after the current message finishes.
        mHandler = new Handler();
        // initializeViews must run before setUpNavigationView and loadHomeFragment, because both
        // use the drawer and navigation view found there.
        initializeViews();
        setUpNavigationView();
        // The navigation state is reset only on a fresh start. The feed is fetched on every
        // create, including when the activity is recreated with saved state.
        if (savedInstanceState == null) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
        }
        loadHomeFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each static is cleared only while it still points at this instance's manager, so a newer
        // instance's manager survives when an older one is destroyed.
        if (fragmentManager == getSupportFragmentManager()) fragmentManager = null;
        if (newsfragmentManager == getSupportFragmentManager()) newsfragmentManager = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The payment footer is made visible only when payments are enabled and the user has not
        // paid. This method never hides it again, so once shown it stays visible for this
        // instance.
        if (CommonUtil.getBooleanValueFromPrefs(PtcNewsActivity.this, "isPaymentStatus")) {
            if (!CommonUtil.getBooleanValueFromPrefs(PtcNewsActivity.this, "isPayment")) {
                rl_payment.setVisibility(View.VISIBLE);
            }
        }}

    private void initializeViews(){
        rl_home = findViewById(R.id.rl_home);
        rl_search = findViewById(R.id.rl_search);
        rl_more = findViewById(R.id.rl_more);
        rl_payment = findViewById(R.id.rl_payment);
        imgvw_footer_home = findViewById(R.id.imgvw_footer_home);
        imgvw_footer_search = findViewById(R.id.imgvw_footer_search);
        imgvw_footer_more = findViewById(R.id.imgvw_footer_more);
        imgvw_footer_payment = findViewById(R.id.imgvw_footer_payment);
        txt_home = findViewById(R.id.txtvw_footer_home);
        txt_serach = findViewById(R.id.txtvw_footer_shows);
        txt_more = findViewById(R.id.txtvw_footer_more);
        txt_payment = findViewById(R.id.txtvw_footer_payment);
        // The labels are replaced only when the stored language is "pa"; with no stored value the
        // default "en" keeps the layout text.
        if(CommonUtil.getStrPrefrenceValue(this,"Language","en")
                .equals("pa")) {
             txt_home.setText(R.string.tab_home);
            txt_serach.setText(R.string.tab_search);
            txt_more.setText(R.string.tab_more);
            txt_payment.setText(R.string.tab_purchase);
        }
        imgvw_footer_home.setBackground(getResources().getDrawable(R.mipmap.home));
        imgvw_footer_more.setBackground(getResources().getDrawable(R.mipmap.more));
        imgvw_footer_search.setBackground(getResources().getDrawable(R.mipmap.search));
        imgvw_footer_payment.setColorFilter(getResources().getColor(R.color.home_title));
        // Restores the tint on HomeActivity's static payment icon and then closes this screen.
        rl_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.imgvw_footer_payment.setColorFilter(getResources().getColor(R.color.home_title));
                finish();
            }
        });
        // The search and more taps each set a static flag on HomeActivity and then close this
        // screen without changing any view here.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.isSearchFromNews = true;
                finish();
            }
        });
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.isMoreFromNews = true;
                finish();
            }
        });
        // Unlike the other footer taps, this one keeps the screen open; it launches billing and
        // tints HomeActivity's payment icon white.
        rl_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PtcNewsActivity.this, InAppBillingActivity.class));
                HomeActivity.imgvw_footer_payment.setColorFilter(getResources().getColor(R.color.color_tint_white));
            }
        });
        news_parent_rl = (RelativeLayout) findViewById(R.id.news_parent_rl);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        ImageView backButton = (ImageView) findViewById(R.id.img_back);
        // The toolbar image shows a menu icon and toggles the start drawer in both directions.
        backButton.setImageResource(R.mipmap.ic_menu_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.openDrawer(GravityCompat.START);
                } else {
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        });

        // The live link and ad settings are read once, here, by channel name from ChannelList; the
        // click handler uses these captured finals, so later changes to the channel list are not
        // seen.
        final ArrayList<Content_> channel_contentAL = ChannelList.getChannel_contentAL();
        final String url = JsonParser.getLiveLink(channel_contentAL, "PTC News");
        final String ads_title = JsonParser.getliveadstitle(channel_contentAL, "PTC News");
        final String isadstitleon = JsonParser.getliveisadstitleon(channel_contentAL, "PTC News");
        findViewById(R.id.txt_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: no connection gives a snackbar, payments disabled
                // gives a snackbar, paid plays the stream, and anything else prompts for payment.
                // Example: with payments enabled, isPayment true, a url ending in "live.m3u8" and
                // isadstitleon "1", the full-screen live activity opens with ads_title as the
                // channel name; with "0", PTCcommonPlayer opens with the url as its data and
                // isLive true.
                if (Helper.isConnected(PtcNewsActivity.this)) {
                    boolean isPayment = CommonUtil.getBooleanValueFromPrefs(PtcNewsActivity.this, "isPayment");
                    CommonUtil.getStrPrefrenceValue(PtcNewsActivity.this, "payment_type", Constant.EMPTY);

                    if (!CommonUtil.getBooleanValueFromPrefs(PtcNewsActivity.this, "isPaymentStatus")) {
                        snacksbar = Snackbar.make(news_parent_rl, "Sorry! currently payment option is not allowed.Will inform you once it is available.", Snackbar.LENGTH_LONG);
                        snacksbar.show();
                    } else if (isPayment) {
                        // A null or empty url, or one that contains neither ".m3u8" nor ".mp4",
                        // does nothing and shows no message.
                        if (url != null && !url.isEmpty()) {
                            if (url.contains(".m3u8")) {
                                if (isadstitleon.equalsIgnoreCase("1")) {
                                    startActivity(new Intent(PtcNewsActivity.this, LiveTVFullScreenActivity.class).putExtra("channelName", ads_title)
                                            .putExtra("packageName", getPackageName()));
                                } else {
                                    startActivity(new Intent(PtcNewsActivity.this, PTCcommonPlayer.class).setData(Uri.parse(url))
                                            .putExtra("show_id", "").putExtra("playbacktype", "")
                                            .putExtra("player_title", "PTC News TV Live")
                                            .putExtra("isLive", true)); }
                            } else if (url.contains(".mp4")) {
                                // An mp4 url always goes to PTCcommonPlayer with the same extras;
                                // the ad flag is not checked on this branch.
                                startActivity(new Intent(PtcNewsActivity.this, PTCcommonPlayer.class).setData(Uri.parse(url))
                                        .putExtra("show_id", "").putExtra("playbacktype", "")
                                        .putExtra("player_title", "PTC News TV Live")
                                        .putExtra("isLive", true)); } }

                    } else {
                        // For an unpaid user the snackbar is shown and billing opens at once.
                        snacksbar = Snackbar.make(news_parent_rl, "Please pay for Live TV", Snackbar.LENGTH_LONG);
                        snacksbar.show();
                        startActivity(new Intent(PtcNewsActivity.this, InAppBillingActivity.class));
                    } } else {
                    snacksbar = Snackbar.make(news_parent_rl, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                    snacksbar.show();
                }} });

        tab_recyclerview = findViewById(R.id.tab_recyclerview);
        shimmer_layout = findViewById(R.id.parentShimmerLayout);
        // The shimmer runs from here until the slider request ends; every path of that request
        // stops it and hides it.
        shimmer_layout.startShimmer();

        expListView = findViewById(R.id.nav_menu_expandable_listview);
        news_viewpager = findViewById(R.id.news_viewpager);
        tabLayout =findViewById(R.id.tabs);
        newsfragmentManager = getSupportFragmentManager();
        // nav drawer header
        navHeader = navigationView.getHeaderView(0);
        txtName = (TextView) navHeader.findViewById(R.id.user_name);
    }

    /**
     * If a fragment with the current tag already exists, this only closes the drawer and returns,
     * so no request is sent.
     */
    private void loadHomeFragment() {
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_TAG) != null) {
            drawer.closeDrawers();
            toggleFab();
            return;
        }
        // Loads the news feed and the news slider through the message queue
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // The shows request is queued before the slider request, but both are queued
                // before either one answers, so the order in which their responses arrive is not
                // fixed.
                postData_NewShows( Request.Method.POST, Constant.PTCNEWS_JSON_URL);
                postData_NewsArticle( Request.Method.GET, Constant.PTCNEWS_SLIDER);
            }
        };
        mHandler.post(mPendingRunnable);
        toggleFab();
        //Closing drawer on item click
        drawer.closeDrawers();
        // refresh toolbar menu
        invalidateOptionsMenu();
    }

    private void selectNavMenu() {
        navigationView.getMenu().getItem(navItemIndex).setChecked(true); }

    private void setUpNavigationView() {
        // The final setChecked(true) overrides the toggle above it, so the tapped item always ends
        // up checked and the drawer closes.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                if(menuItem.isChecked()){ menuItem.setChecked(false);}
                else {menuItem.setChecked(true);}
                menuItem.setChecked(true);
                drawer.closeDrawers();
                return true;
            } });
        // The toggle links the drawer to the toolbar; its open and close overrides only call
        // super.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView); }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView); } };
        //Setting the actionbarToggle to drawer layout
        drawer.addDrawerListener(actionBarDrawerToggle);
        //calling sync state is necessary or else your hamburger icon wont show up
        actionBarDrawerToggle.syncState();}

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Otherwise a nonzero navItemIndex sends the user back to
        // the home state and refetches, and only index 0 falls through to the default back
        // behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }
        // This code loads home fragment when back key is pressed
        // when user is in other fragment than home
        if (shouldLoadHomeFragOnBackPress) {
            // checking if user is on other navigation menu
            // rather than home
            if (navItemIndex != 0) {
                navItemIndex = 0;
                CURRENT_TAG = TAG_HOME;
                loadHomeFragment();
                return; } }
        super.onBackPressed();}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no inflation shows an empty options menu.
        return true; }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item); }

    //region NewShows
    private void postData_NewShows( int Method, String URL) {
        // Sends the stored user_id and access_token as form parameters. The handler stores the
        // parsed segments in segmentArr, which the slider handler later reads.
        CustomProgress.getInstance(PtcNewsActivity.this).openDialog(false);
        StringRequest request = new StringRequest(Method, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null body is only logged; the dialog is still closed below.
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    // A literal "Fail" body counts as an error. The dialog is closed before
                    // returning.
                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                        CustomProgress.getInstance(PtcNewsActivity.this).closeDialog();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optString returns an empty string when "code" is missing, so a body
                        // without a code goes straight on to the parser.
                        String code = jsonObject.optString("code");
                        jsonObject.optString("message");
                        // Code 605 sends the user to SignIn with the task cleared and marks
                        // valid_user false, then closes the dialog and stops handling this
                        // response.
                        if (code.equals("605")) {
                            startActivity(new Intent(PtcNewsActivity.this, SignIn.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            CommonUtil.setBooleanValueinPrefs(PtcNewsActivity.this, "valid_user", false);
                            finish();
                            CustomProgress.getInstance(PtcNewsActivity.this).closeDialog();
                            return;}
                        // The parser fills the PtcNewsDataList singleton, and segmentArr is read
                        // back from it. Any exception while parsing shows a toast, and the dialog
                        // is still closed after the try.
                        NewsListParser.NewParse(response);
                        segmentArr = PtcNewsDataList.getInstance().getmSegment();

                    }catch (Exception e) { MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error)); }
                }
                else {
                    Timber.tag("Your Response").d("Data Null"); }
                // for dismissing progress dialog
                CustomProgress.getInstance(PtcNewsActivity.this).closeDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(PtcNewsActivity.this).closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Both values come from preferences and default to the empty constant when unset.
                // Volley sends this map as the form body of the POST.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", CommonUtil.getStrPrefrenceValue(PtcNewsActivity.this, "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(PtcNewsActivity.this, "access_token", Constant.EMPTY));
                return params; } };
        // The first attempt waits 5000 ms. The single retry grows the timeout by 5000 times the
        // 1.0 multiplier, so it waits 10000 ms, which puts the worst case near 15 seconds before
        // the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(request);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this); }
    //endregion

    //region New Slider & Tabs
    private void postData_NewsArticle( int Method, String URL) {
        // for global category array map if return back to this page (category)
        if (NewsListParser.category2_hashMap != null) {
            // The static map is cleared before the request is queued, so it stays empty until this
            // response is parsed.
            NewsListParser.category2_hashMap.clear(); }
        CustomProgress.getInstance(PtcNewsActivity.this).openDialog(false);
        StringRequest request = new StringRequest(Method, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    // Besides the toast and the dialog, a "Fail" body also ends the shimmer,
                    // because the code that normally hides it is skipped by the return.
                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                        CustomProgress.getInstance(PtcNewsActivity.this).closeDialog();
                        shimmer_layout.stopShimmer();
                        shimmer_layout.setVisibility(View.GONE);
                        return; }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        jsonObject.optString("message");
                        // Same 605 handling as the news-shows request. The slider and tab parsing
                        // below is skipped after finish().
                        if (code.equals("605")) {
                            startActivity(new Intent(PtcNewsActivity.this, SignIn.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            CommonUtil.setBooleanValueinPrefs(PtcNewsActivity.this, "valid_user", false);
                            finish();
                            CustomProgress.getInstance(PtcNewsActivity.this).closeDialog();
                            return; }
                        // These parser calls run in this fixed sequence on NewsListParser's static
                        // state, before any adapter is built from it.
                        NewsListParser.NewsParse(response);
                        NewsListParser.returnCategoryListNew();
                        NewsListParser.returnSelectedNewsCatMapForTab();
                        int tempNewsList = NewsListParser.returnNewsSize();
                        // Example: with 12 news items and a shows response holding 3 segments, the
                        // call is revisedMap(12, 3); if the shows response is still pending, it is
                        // revisedMap(12, 0).
                        if (segmentArr != null && segmentArr.length != 0) {
                            NewsListParser.revisedMap(tempNewsList, segmentArr.length);}else{
                            NewsListParser.revisedMap(tempNewsList,0); }
                        NewsListParser.newsSliderSize = NewsListParser.countNewsCategories();
                        NewsListParser.returnNewsCatMapForNavExpandableList();
                        //Nav_Group
                        arrayListNav = NewsListParser.NewsNavigationParse();
                        for (int i = 0; i < arrayListNav.size(); i++) {
                            TabsArray.add(arrayListNav.get(i).getCat_name());
                        }
                        //setting the list adapter
                        listAdapter = new NavExpandableListAdapter(PtcNewsActivity.this, arrayListNav);
                        expListView.setAdapter(listAdapter);
                        // The pager's page count comes from the parser's category copy map at the
                        // time of construction, and its titles come from NewsListParser, not from
                        // TabsArray.
                        NewsFragmentPageAdapter mSectionsPagerAdapter = new NewsFragmentPageAdapter(getSupportFragmentManager(), TabsArray);
                        news_viewpager.setAdapter(mSectionsPagerAdapter);
                        // ViewPager raises any limit below 1 up to 1, so one page is still kept on
                        // each side of the current page.
                        news_viewpager.setOffscreenPageLimit(0);
                        news_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) { }
                            @Override
                            public void onPageSelected(int i) {
                                // Every page change hides the tab recycler view.
                                tab_recyclerview.setVisibility(View.GONE); }
                            @Override
                            public void onPageScrollStateChanged(int i) {
                            } });
                        // The tabs are rebuilt from the adapter's page titles, so they match
                        // NewsListParser.returnCategoryTabName.
                        tabLayout.setupWithViewPager(news_viewpager);
                        // Select and reselect both store the tab's text in selectedTab; unselect
                        // does nothing.
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                selectTab(tab);
                                selectedTab = tab.getText().toString(); }
                            private void selectTab(TabLayout.Tab tab) { selectedTab = tab.getText().toString(); }
                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) { }
                            @Override
                            public void onTabReselected(TabLayout.Tab tab) { selectedTab = tab.getText().toString();}
                        });
                        // The shimmer is hidden here on success and again after the try, so the
                        // exception path also hides it.
                        shimmer_layout.stopShimmer();
                        shimmer_layout.setVisibility(View.GONE);
                    }catch (Exception e) { MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error)); } }
                else { Timber.tag("Your Response").d("Data Null"); }
                // for dismissing progress dialog
                CustomProgress.getInstance(PtcNewsActivity.this).closeDialog();
                // Except for the 605 return, every response path reaches this point, including a
                // null body and a parse failure.
                shimmer_layout.stopShimmer();
                shimmer_layout.setVisibility(View.GONE); }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(PtcNewsActivity.this).closeDialog();
                shimmer_layout.stopShimmer();
                shimmer_layout.setVisibility(View.GONE); }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // With the GET that loadHomeFragment passes, Volley sends no body, so this empty
                // map is never sent.
                Map<String, String> params = new HashMap<>();
                return params; } };
        // Same timing as the shows request: 5000 ms for the first attempt and then 10000 ms for
        // the one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1,1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(request);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this); }
    //endregion

    private void toggleFab() {}

    //region NewsFragmentPagerAdapter
    public class NewsFragmentPageAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> global_newscategorylist;
        /**
         * Fixed at construction; a later change to the parser's map has no effect on the page
         * count until a new adapter is set.
         */
        private int FRAGMENT_COUNT;

        /**
         * Position 0 is always the home news fragment. Any other position looks up its page title
         * in the parser's copy map and opens NewsViewMoreFragment with the category id of the
         * first segment in that list. Example: if position 2 is titled "Sports", the "Sports" list
         * is fetched and element 0 supplies the id.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = PTC_News_Fragment.newInstance();
                    break;
                default:
                    selectedTab = getPageTitle(position).toString();
                    ArrayList<NewsSliderSegment> newsSliderSegments_arraylist = NewsListParser.global_hashMap_Category_copy.get(selectedTab);
                    fragment = NewsViewMoreFragment.newInstance(selectedTab, newsSliderSegments_arraylist.get(0).getCat_id());
                    break;
            }
            return fragment;
        }

        /**
         * An adapter built with this constructor reports zero pages.
         */
        public NewsFragmentPageAdapter(FragmentManager fm) {
            super(fm);
            FRAGMENT_COUNT = 0;
        }

        public NewsFragmentPageAdapter(FragmentManager fm, ArrayList<String> newscategoryList) {
            super(fm);
            this.global_newscategorylist = newscategoryList;
            // The count is taken from the map's size, not from the list passed in, so the two can
            // differ.
            FRAGMENT_COUNT = NewsListParser.global_hashMap_Category_copy.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return FRAGMENT_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return NewsListParser.returnCategoryTabName(position);
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page whenever the adapter is
         * notified of a change.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        /**
         * Returning null means the adapter saves no fragment state of its own, so pages are
         * rebuilt fresh from getItem.
         */
        @Override
        public Parcelable saveState() { return null; }
    }
    //endregion

    //region EXPAND Menu
    public class NavExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * Turns nav_groups into drawer rows: each group is a header with an optional image and
         * arrow, and each child is a sub-category that opens ViewMoreActivity.
         */
        Context context;
        ArrayList<Nav_Group> nav_groups;

        public NavExpandableListAdapter(Context context, ArrayList<Nav_Group> Nav_Groups) {
            this.context = context;
            this.nav_groups = Nav_Groups;
        }
        @Override
        public int getGroupCount() {
            // A null group list yields no groups, so an empty drawer menu is shown before the
            // slider response arrives.
            if (nav_groups != null)
                return this.nav_groups.size();
            else
                return 0;
        }
        @Override
        public int getChildrenCount(int groupPosition) {
            // A null group counts as having no children; otherwise the size of its child list is
            // returned.
            if (this.nav_groups != null && this.nav_groups.get(groupPosition) != null)
                return this.nav_groups.get(groupPosition).getChild_list().size();
            else
                return 0;
        }
        @Override
        public Object getGroup(int groupPosition) {
            if (this.nav_groups != null && this.nav_groups.get(groupPosition) != null)
                return this.nav_groups.get(groupPosition);
            else
                return 0;
        }
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            if (this.nav_groups != null && this.nav_groups.get(groupPosition) != null)
                return this.nav_groups.get(groupPosition).getChild_list().get(childPosition);
            else
                return 0;
        }
        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
            return groupPosition;
        }
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }
        @Override
        public boolean hasStableIds() {
            return false;
        }
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; only a null convertView inflates a new group
            // layout.
            if (convertView == null) {
                LayoutInflater lInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = lInflater.inflate(R.layout.list_group, parent, false);
            }
            ImageView list_img = (ImageView) convertView.findViewById(R.id.imgvw_listgroup);

            // An empty image string skips loading, so Picasso is called only when the group has an
            // image path.
            if (nav_groups.get(groupPosition).getImage().length() != 0){
                    Picasso.with(context)
                            .load(nav_groups.get(groupPosition).getImage())
                            .into(list_img); }

            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.lblListHeader);

            // The arrow appears only for groups that have children, pointing up when the group is
            // expanded and down when it is collapsed.
            if (nav_groups.get(groupPosition).getChild_list() != null) {
                if (nav_groups.get(groupPosition).getChild_list().size() > 0) {
                    lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ? R.mipmap.ic_keyboard_arrow_up : R.mipmap.ic_keyboard_arrow_down, 0); } }
            // A childless header gets no arrow and its own click listener, and only a group named
            // "Home" (in any case) reacts, by moving the pager to page 0 and closing the drawer.
            if (getChildrenCount(groupPosition) == 0) {
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                lblListHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (nav_groups.get(groupPosition).getCat_name().equalsIgnoreCase("Home")) {
                            news_viewpager.setCurrentItem(0);
                            drawer.closeDrawer(GravityCompat.START); }
                    } }); } else {
                // For groups with children, the header's listener is removed and it is made
                // non-clickable, so the tap reaches the list row and toggles expansion there.
                lblListHeader.setOnClickListener(null);
                lblListHeader.setClickable(false); }
            lblListHeader.setText(nav_groups.get(groupPosition).getCat_name());
            return convertView;
        }
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = lInflater.inflate(R.layout.child_list_item, parent, false);
            }
            TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
            // The child list holds strings, so each item is cast to String for display.
            txtListChild.setText((String) nav_groups.get(groupPosition).getChild_list().get(childPosition));
            txtListChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static main category name is set before the lookup, so the adapter that
                    // owns it sees the group that was tapped.
                    NewsCategoryTitle_RecyclerAdapter.MainCatName = nav_groups.get(groupPosition).getCat_name();
                    LinkedHashMap<String,String> global_clickedCategory_map = new LinkedHashMap<>();
                    // The map relates each sub-category name of the tapped group to its id.
                    global_clickedCategory_map = NewsListParser.returnSelectedNewsCatMap(nav_groups.get(groupPosition).getCat_name());

                    drawer.closeDrawer(GravityCompat.START);

                    // childPosition indexes this list, so this lookup relies on the list having
                    // the same order as the group's child list.
                    ArrayList<String> tempArraylist = NewsListParser.returnSelectedNewsArrayList(global_clickedCategory_map);
                    if (global_clickedCategory_map != null) {
                        String sub_cat_id = global_clickedCategory_map.get(tempArraylist.get(childPosition));
                        String Category_Name = (String) nav_groups.get(groupPosition).getChild_list().get(childPosition);
                        // strip HTML entities from the category name
                        String Tab_Name = Category_Name.replaceAll("&.*?;", "");
                        // The activity context starts ViewMoreActivity with the cleaned name as
                        // cat_name and the looked-up sub-category id as cat_id.
                        context.startActivity(new Intent(context, ViewMoreActivity.class).putExtra("cat_name", Tab_Name).putExtra("cat_id", sub_cat_id));
                    }
                }
            });
            return convertView;
        }

        private int lastExpandedGroupPosition = -1;
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable rows; taps are handled by the listener on each child's
            // text view.
            return false;
        }
    }
    //endregion
}
