/*
 * Builds the home screen as a vertical RecyclerView with one row per segment in the array from
 * HomeDataList. getItemViewType picks a row kind from each segment label's subtype, type and
 * design type. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from
 * JsonParser content and wires taps that open channel fragments, player activities, the billing
 * screen or interstitial ads. Slider rows advance through a Timer whose ticks are posted to a
 * Handler; the timer stops when the pager leaves the window and restarts in
 * onViewAttachedToWindow. Payment and language choices are read from CommonUtil preferences when a
 * row is bound or tapped.
 */
package com.weltator.ui.homescreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.R;
import com.weltator.custom.model.Content_;
import com.weltator.custom.model.Label;
import com.weltator.custom.model.Segment;
import com.weltator.custom.parser.JsonParser;
import com.weltator.gettersetter_bean.HomeDataList;
import com.weltator.gettersetter_bean.forchannel.ChannelList;
import com.weltator.listener.livetvlistener;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.VRActivity;
import com.weltator.ui.YoutubePlayerActivity;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.channel.ptcchakde.PtcChakDeFragment;
import com.weltator.ui.channel.ptcgold.PtcGoldFragment;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.channel.ptcpunjabi.PtcPunjabiChannelFragment;
import com.weltator.ui.channel.ptcrecords.PtcRecordChannelFragment;
import com.weltator.ui.channel.ptcsimran.PtcSimranChannelFragment;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.view_animations.AutoScrollViewPager;
import com.weltator.view_animations.CubeOutScalingTransformation;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every row is typed as a plain RecyclerView.ViewHolder, so onBindViewHolder casts it back to the
 * holder class that onCreateViewHolder created for the same view type.
 */
public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; onCreateViewHolder and onBindViewHolder switch on these values to choose
     * the layout and the binding for a row.
     */
    private final int SLIDER = 1;
    private final int CHANNELS_GRID = 2;
    private final int CAROUSEL = 200;
    private final int CHANNELS_NEW_TYPE = 375;
    private final int SHOWS_TYPE_TITLE = 3;
    private final int SHOWS_TYPE_SINGLETITLE = 4;
    private final int RECORDS = 5;
    private final int BANNER_AD = 6;
    private final int LIVE = 7;
    private final int VR = 7;
    /**
     * Source of the resource strings in getItemViewType, the context for callPlayer's activity
     * starts and the context for interstitial setup.
     */
    private Activity activity_context;
    Snackbar snackbar;
    /**
     * Receives the channel list when the blinking live-TV label of a channel grid row is tapped.
     */
    private livetvlistener livetvlistener;
    /**
     * The constructor replaces this with the array HomeDataList returns; index i is adapter
     * position i.
     */
    private Segment[] segmentArr = new Segment[HomeDataList.getInstance().getmSegment().length];
    /**
     * Created by InitilizeAds and read by displayInterstitial, so it is null until InitilizeAds
     * has run once.
     */
    private InterstitialAd interstitialAd;
    /**
     * Used for slider page fragments, the channel grid adapter and replaceFragment; when it is
     * null, replaceFragment does nothing.
     */
    FragmentManager fragmentManager;
    String cipherTextDecript;
/**
 * Page count of the most recently bound slider; the auto-swipe Runnable wraps currentPage back to
 * 0 when it reaches this value.
 */
int NUM_PAGES =0;
/**
 * Next page the auto-swipe will show; one field shared by every slider row of this adapter, also
 * written by the indicator's page listener.
 */
int currentPage = 0;

/**
 * Row for a banner ad; onBindViewHolder puts the AdView directly into itemView.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {

    LinearLayout adcontainer;

    AdViewHolder(View itemView) {
        super(itemView);
        adcontainer = (LinearLayout) itemView.findViewById(R.id.ad_container);
    }
}

    /**
     * Row with a four-column channel grid and a blinking live-TV label.
     */
    public static class ChannelGrid extends RecyclerView.ViewHolder {

        TextView txtvw_choose_channel;
        /**
         * Static, so it refers to the view found by the most recently constructed ChannelGrid
         * holder.
         */
        public static TextView live_entry;
        TextView live_tv;
        RecyclerView home_channel_gridview;

        public ChannelGrid(View itemView) {
            super(itemView);
            txtvw_choose_channel = (TextView) itemView.findViewById(R.id.txtvw_choose_channel);
            live_entry = (TextView) itemView.findViewById(R.id.live_entry);
            live_tv = (TextView) itemView.findViewById(R.id.live_tv);
            home_channel_gridview = (RecyclerView) itemView.findViewById(R.id.home_channel_gridview);
        }
    }

    /**
     * Auto-advancing slider row. swipeTimer is null whenever auto-swipe is stopped, and update is
     * the Runnable that each timer tick posts to the main thread.
     */
    class CommonSlider extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        CirclePageIndicator indicator;
        Timer swipeTimer;
        Runnable update;

        public CommonSlider(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.pager);
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
        }
    }

    /**
     * Carousel row whose AutoScrollViewPager is configured to scroll itself, so no Timer is kept
     * here.
     */
    class GalleryViewHolder_Two extends RecyclerView.ViewHolder {
        AutoScrollViewPager viewPager;
        LinearLayout ll_parent_indicator;

        public GalleryViewHolder_Two(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.gallery_viewpager);
            ll_parent_indicator = itemView.findViewById(R.id.ll_parent_indicator);
        }
    }

    /**
     * Live row with a title and one banner image that acts as the tap target.
     */
    class Live_Tv extends RecyclerView.ViewHolder {
        TextView txtvw_live;
        ImageView imgvw_banner;

        public Live_Tv(View itemView) {
            super(itemView);
            txtvw_live = (TextView) itemView.findViewById(R.id.txtvw_live);
            imgvw_banner = (ImageView) itemView.findViewById(R.id.imgvw_banner);
        }
    }

    /**
     * Row for view type 0 and other unlisted types; onBindViewHolder has no case for it, so it
     * shows only its inflated layout.
     */
    class ChannelsViewHolder extends RecyclerView.ViewHolder {
        TextView txtview_title;
        TextView txtview_seeall;
        RecyclerView recyclerList;

        public ChannelsViewHolder(View itemView) {
            super(itemView);
            recyclerList = (RecyclerView) itemView.findViewById(R.id.generic_recyclerview);
            txtview_title = (TextView) itemView.findViewById(R.id.txtview_title);
            txtview_seeall = (TextView) itemView.findViewById(R.id.txtview_seeall);
        }
    }

    /**
     * Row of channel icons; binding shows only the icons whose channel name appears in the
     * segment's content.
     */
    class CircularChannelViewHolder extends RecyclerView.ViewHolder {

        TextView txt_chooselanguage;
        ImageView imgvw_ptc_punjabi;
        ImageView imgvw_ptc_chakde;
        ImageView imgvw_ptc_news;
        ImageView imgvw_ptc_gold;
        ImageView imgvw_ptc_music;
        ImageView imgvw_ptc_simran;
        ImageView imgvw_ptc_dhol;
        ImageView imgvw_ptc_records;


        public CircularChannelViewHolder(View itemView) {
            super(itemView);
            txt_chooselanguage = (TextView) itemView.findViewById(R.id.txtvw_or);
            imgvw_ptc_punjabi = (ImageView) itemView.findViewById(R.id.imgvw_ptc_punjabi);
            imgvw_ptc_chakde = (ImageView) itemView.findViewById(R.id.imgvw_ptc_chakde);
            imgvw_ptc_news = (ImageView) itemView.findViewById(R.id.imgvw_ptc_news);
            imgvw_ptc_gold = (ImageView) itemView.findViewById(R.id.imgvw_ptc_gold);
            imgvw_ptc_music = (ImageView) itemView.findViewById(R.id.imgvw_ptc_music);
            imgvw_ptc_simran = (ImageView) itemView.findViewById(R.id.imgvw_ptc_simran);
            imgvw_ptc_dhol = (ImageView) itemView.findViewById(R.id.imgvw_ptc_dhol);
            imgvw_ptc_records = (ImageView) itemView.findViewById(R.id.imgvw_ptc_records);

            // Every icon starts hidden, so nothing shows before binding has checked the channel
            // names.
            imgvw_ptc_punjabi.setVisibility(View.GONE);
            imgvw_ptc_chakde.setVisibility(View.GONE);
            imgvw_ptc_news.setVisibility(View.GONE);
            imgvw_ptc_gold.setVisibility(View.GONE);
            imgvw_ptc_music.setVisibility(View.GONE);
            imgvw_ptc_simran.setVisibility(View.GONE);
            imgvw_ptc_dhol.setVisibility(View.GONE);
            imgvw_ptc_records.setVisibility(View.GONE);


        }
    }

    /**
     * Shared by the title, single-title and records view types. The three bind cases differ only
     * in title visibility, gravity and the two boolean flags passed to ShowsRecyclerAdapter.
     */
    class ShowsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerList;
        TextView txtview_title;
        TextView more_textview;
        RelativeLayout rl_segment_header;


        public ShowsViewHolder(View itemView) {
            super(itemView);
            recyclerList = (RecyclerView) itemView.findViewById(R.id.recyclerList_top);
            txtview_title = (TextView) itemView.findViewById(R.id.txtview_title);
            more_textview = (TextView) itemView.findViewById(R.id.txtview_more);
            rl_segment_header = (RelativeLayout) itemView.findViewById(R.id.rl_segment_header);
            // The more link is hidden at creation, and this adapter never makes it visible again.
            more_textview.setVisibility(View.GONE);
        }
    }

    /**
     * Last position passed to getItemViewType.
     */
    private int pos;

    /**
     * Takes the segment array from the HomeDataList singleton at construction, so getItemCount
     * reflects the array returned at that moment.
     */
    public HomeListAdapter(Activity activity_context, FragmentManager fragmentManager, livetvlistener livetvlistener) {
        this.activity_context = activity_context;
        this.fragmentManager = fragmentManager;
        this.segmentArr = HomeDataList.getInstance().getmSegment();
        this.livetvlistener = livetvlistener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case SLIDER:
                View v3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.common_slider, parent, false);
                viewHolder = new CommonSlider(v3);
                break;
            case CHANNELS_GRID:
                View v2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.homechannelgrid, parent, false);
                viewHolder = new ChannelGrid(v2);
                break;
            case CAROUSEL:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.generic_gallery_two, parent, false);
                viewHolder = new GalleryViewHolder_Two(v);
                break;
            case CHANNELS_NEW_TYPE:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_channels, parent, false);
                viewHolder = new CircularChannelViewHolder(view);
                break;

            case BANNER_AD:
                View adView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_view, parent, false);
                viewHolder = new AdViewHolder(adView);
                break;


            // Three view types share the shows_title layout and ShowsViewHolder; onBindViewHolder
            // tells them apart.
            case SHOWS_TYPE_TITLE:

            case SHOWS_TYPE_SINGLETITLE:

            case RECORDS:
                View v4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.shows_title, parent, false);
                viewHolder = new ShowsViewHolder(v4);
                break;
            case LIVE:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.live_tv, parent, false);
                viewHolder = new Live_Tv(view1);
                break;

            default:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.our_events, parent, false);
                viewHolder = new ChannelsViewHolder(view2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        final Context context = viewHolder.itemView.getContext();
        // A fresh horizontal LinearLayoutManager is made on every bind because a LayoutManager can
        // belong to only one RecyclerView. Vertical scrolling is turned off so the outer list
        // handles vertical drags.
        LinearLayoutManager lln = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Same idea for a four-column grid, used only by the channel grid case.
        GridLayoutManager llnGRid = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        switch (viewHolder.getItemViewType()) {
            case BANNER_AD:
                final AdViewHolder mAdViewHolder = (AdViewHolder) viewHolder;
                // A new AdView is made on every bind, so the old one left in a recycled row is
                // destroyed below before it is replaced.
                final AdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                // The ad unit id comes from a string resource.
                adView.setAdUnitId(context.getResources().getString(R.string.test_banner_id));

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("ad loaded", "success");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("ad load failed", "errorCode :" + errorCode);
                    }
                });
                adView.loadAd(new AdRequest.Builder().build());
                // The holder's itemView itself serves as the container for the ad.
                ViewGroup parent = (ViewGroup) mAdViewHolder.itemView;

                // destroy is called on each old AdView before removeAllViews, so it is torn down
                // and not merely detached.
                if (parent.getChildCount() > 0) {
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        if (parent.getChildAt(i) instanceof AdView)
                            ((AdView) parent.getChildAt(i)).destroy();
                    }
                    parent.removeAllViews();
                }


                // A View can have only one parent, so addView would throw if this AdView were
                // still attached elsewhere.
                if (adView.getParent() != null)
                    ((ViewGroup) adView.getParent()).removeView(adView);

                parent.addView(adView);

                break;
            case SLIDER:

                final CommonSlider commonSlider = (CommonSlider) viewHolder;
                // Slider content is looked up by the segment label's id.
                ArrayList<Content_> mSliderPathArr = JsonParser.getHomeContentByPos(segmentArr[position].getLabel().getId());
                // Null or empty content leaves the pager without an adapter and starts no timer.
                if (mSliderPathArr != null && mSliderPathArr.size() > 0) {
                    commonSlider.viewPager.setAdapter(new SliderPagerTitleAdapter(fragmentManager, context, mSliderPathArr, segmentArr[position].getLabel().getType()));
                    commonSlider.indicator.setViewPager(commonSlider.viewPager);
                    final float density = context.getResources().getDisplayMetrics().density;
                    // Sets the indicator dot radius to 5 dp converted to pixels, for example 15 px
                    // at density 3.0.
                    commonSlider.indicator.setRadius(5 * density);
                    // Written on every slider bind, so with two slider rows both Runnables use the
                    // count from whichever row was bound last.
                    NUM_PAGES = mSliderPathArr.size();

                    // Auto start of viewpager
                    final Handler handler = new Handler();
                    final Runnable Update = new Runnable() {
                        public void run() {
                            // When the pager is off screen, the tick cancels and clears its own
                            // timer, which tells onViewAttachedToWindow to start a new one later.
                            if (!ViewCompat.isAttachedToWindow(commonSlider.viewPager)) {
                                if (commonSlider.swipeTimer != null) {
                                    commonSlider.swipeTimer.cancel();
                                    commonSlider.swipeTimer = null;
                                }
                                return;
                            }
                            // Wraps before showing a page. With NUM_PAGES 3, ticks show pages 0, 1
                            // and 2; currentPage then reaches 3, resets to 0, and page 0 is shown
                            // again.
                            if (currentPage == NUM_PAGES) {
                                currentPage = 0;
                            }
                            commonSlider.viewPager.setCurrentItem(currentPage++, true);
                        }
                    };
                    // A recycled holder may still have a running timer from an earlier bind;
                    // cancelling it keeps two timers from posting to the same pager.
                    if (commonSlider.swipeTimer != null)
                        commonSlider.swipeTimer.cancel();
                    commonSlider.update = Update;
                    // The Runnable is stored on the holder before scheduling because each timer
                    // tick posts holder.update, not this local variable.
                    scheduleSwipe(commonSlider, handler);

                    // Pager listener over indicator
                    commonSlider.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            // When the indicator reports a selected page, currentPage is set to
                            // that page's index.
                            currentPage = position;

                        }

                        @Override
                        public void onPageScrolled(int pos, float arg1, int arg2) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int pos) {

                        }
                    });
                }
                break;

            case CHANNELS_GRID:
                final ChannelGrid mChannelViewHolder = (ChannelGrid) viewHolder;
                // The channel list is also stored through ChannelList.setChannel_contentAL before
                // the grid is built.
                final ArrayList<Content_> channel_contentAL = JsonParser.getHomeContentByPos(segmentArr[position].getLabel().getId());
                ChannelList.setChannel_contentAL(channel_contentAL);
                JsonParser.getChannelsName(channel_contentAL);
                // Starts an endless fade on the live-TV label; see blinkingView.
                blinkingView(mChannelViewHolder.live_tv);
                mChannelViewHolder.live_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the same list that filled the grid, captured when this row was
                        // bound.
                        livetvlistener.clickonlivetv(channel_contentAL);
                    }
                });



                // The language preference defaults to "en"; only the value "pa" swaps in the
                // resource texts for the prompt and the live label.
                if (CommonUtil.getStrPrefrenceValue(context, "Language", "en").equals("pa")) {
                    mChannelViewHolder.txtvw_choose_channel.setText(R.string.choose_language);
                    mChannelViewHolder.live_tv.setText(R.string.live_tv);
                }

                // Null content leaves the grid without an adapter.
                if (channel_contentAL != null) {
                    HomeChannelGridAdapter channelGridAdapter = new HomeChannelGridAdapter(context, fragmentManager, channel_contentAL);
                    mChannelViewHolder.home_channel_gridview.setLayoutManager(llnGRid);
                    // LinearSnapHelper.attachToRecyclerView throws if the RecyclerView already has
                    // a different OnFlingListener. A recycled row keeps the helper from its first
                    // bind, so a helper is attached only once.
                    if (mChannelViewHolder.home_channel_gridview.getOnFlingListener() == null)
                        new LinearSnapHelper().attachToRecyclerView(mChannelViewHolder.home_channel_gridview);
                    mChannelViewHolder.home_channel_gridview.setAdapter(channelGridAdapter);
                }
                break;

            case SHOWS_TYPE_TITLE: {
                ShowsViewHolder mShowsViewHolder = (ShowsViewHolder) viewHolder;
                mShowsViewHolder.recyclerList.setLayoutManager(lln);
                if (mShowsViewHolder.recyclerList.getOnFlingListener() == null)
                    new LinearSnapHelper().attachToRecyclerView(mShowsViewHolder.recyclerList);
                // This design type hides the title, although the text is still set below.
                mShowsViewHolder.txtview_title.setVisibility(View.GONE);
                Label homeSegmentLabel = JsonParser.getHomeSegmentLabel(position);
                if (homeSegmentLabel != null) {
                    mShowsViewHolder.txtview_title.setText(homeSegmentLabel.getLabel());
                }
                mShowsViewHolder.recyclerList.setHasFixedSize(true);
                mShowsViewHolder.recyclerList.setNestedScrollingEnabled(false);
                // An adapter is built only when the segment has content; with null or empty
                // content the recycled list keeps whatever adapter it already had.
                if (segmentArr[position].getContent() != null && !segmentArr[position].getContent().isEmpty()) {
                    // The flags true, false set this title row apart from the single-title row
                    // (false, false) and the records row (false, true).
                    ShowsRecyclerAdapter showsRecyclerAdapter = new ShowsRecyclerAdapter(activity_context, position,
                            homeSegmentLabel.getId(), homeSegmentLabel, homeSegmentLabel.getLabel(), true, false);
                    mShowsViewHolder.recyclerList.setAdapter(showsRecyclerAdapter);
                }
                break;
            }

            case SHOWS_TYPE_SINGLETITLE: {
                ShowsViewHolder mShowsViewHolder = (ShowsViewHolder) viewHolder;
                mShowsViewHolder.recyclerList.setLayoutManager(lln);
                if (mShowsViewHolder.recyclerList.getOnFlingListener() == null)
                    new LinearSnapHelper().attachToRecyclerView(mShowsViewHolder.recyclerList);
                // Single-title rows show a left-aligned title.
                mShowsViewHolder.txtview_title.setVisibility(View.VISIBLE);
                mShowsViewHolder.txtview_title.setGravity(Gravity.LEFT);
                Label homeSegmentLabel = JsonParser.getHomeSegmentLabel(position);
                if (homeSegmentLabel != null) {
                    mShowsViewHolder.txtview_title.setText(homeSegmentLabel.getLabel());
                }
                mShowsViewHolder.recyclerList.setHasFixedSize(true);
                mShowsViewHolder.recyclerList.setNestedScrollingEnabled(false);
                if (segmentArr[position].getContent() != null && !segmentArr[position].getContent().isEmpty()) {
                    ShowsRecyclerAdapter showsRecyclerAdapter = new ShowsRecyclerAdapter(activity_context, position,
                            homeSegmentLabel.getId(), homeSegmentLabel, homeSegmentLabel.getLabel(), false, false);
                    mShowsViewHolder.recyclerList.setAdapter(showsRecyclerAdapter);
                }
                break;
            }

            case RECORDS: {
                // Records rows show their title like single-title rows and differ only in the last
                // flag passed to ShowsRecyclerAdapter.
                ShowsViewHolder mShowsViewHolder = (ShowsViewHolder) viewHolder;
                mShowsViewHolder.recyclerList.setLayoutManager(lln);
                if (mShowsViewHolder.recyclerList.getOnFlingListener() == null)
                    new LinearSnapHelper().attachToRecyclerView(mShowsViewHolder.recyclerList);
                mShowsViewHolder.txtview_title.setVisibility(View.VISIBLE);
                Label homeSegmentLabel = JsonParser.getHomeSegmentLabel(position);
                if (homeSegmentLabel != null) {
                    mShowsViewHolder.txtview_title.setText(homeSegmentLabel.getLabel());
                }
                mShowsViewHolder.recyclerList.setHasFixedSize(true);
                mShowsViewHolder.recyclerList.setNestedScrollingEnabled(false);
                mShowsViewHolder.txtview_title.setGravity(Gravity.LEFT);
                if (segmentArr[position].getContent() != null && !segmentArr[position].getContent().isEmpty()) {
                    ShowsRecyclerAdapter showsRecyclerAdapter = new ShowsRecyclerAdapter(activity_context, position,
                            homeSegmentLabel.getId(), homeSegmentLabel, homeSegmentLabel.getLabel(), false, true);
                    mShowsViewHolder.recyclerList.setAdapter(showsRecyclerAdapter);
                }
                break;
            }

            case CAROUSEL:
                GalleryViewHolder_Two mGalleryViewHolder = (GalleryViewHolder_Two) viewHolder;

                // Carousel content is looked up by label id, as for the slider.
                ArrayList<Content_> mGalleryPathArr = JsonParser.getHomeContentByPos(segmentArr[position].getLabel().getId());
                // Auto-scroll is started before the interval, cycle, direction and touch settings
                // and the adapter are applied.
                mGalleryViewHolder.viewPager.startAutoScroll();
                mGalleryViewHolder.viewPager.setInterval(2500);
                mGalleryViewHolder.viewPager.setCycle(true);
                mGalleryViewHolder.viewPager.setDirection(1);
                mGalleryViewHolder.viewPager.setStopScrollWhenTouch(true);


                if (mGalleryPathArr != null && mGalleryPathArr.size() > 0) {
                    mGalleryViewHolder.viewPager.setAdapter(new SliderPagerTitleAdapter(fragmentManager, context, mGalleryPathArr, segmentArr[position].getLabel().getType()));


                    // Each bind adds one more listener to the same pager; all three callbacks are
                    // empty.
                    mGalleryViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int i) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });

                }

                // Passing true asks ViewPager to draw pages from last to first while the cube
                // transformer runs.
                mGalleryViewHolder.viewPager.setPageTransformer(true, new CubeOutScalingTransformation());
                break;
            case CHANNELS_NEW_TYPE:

                CircularChannelViewHolder mCircularChannelViewHolder = (CircularChannelViewHolder) viewHolder;

                // Same language switch as in the channel grid row.
                if (CommonUtil.getStrPrefrenceValue(context, "Language", "en").equals("pa")) {
                    mCircularChannelViewHolder.txt_chooselanguage.setText(R.string.choose_language);
                }

                ArrayList<Content_> Channel_contentAL = JsonParser.getHomeContentByPos(segmentArr[position].getLabel().getId());

                // Names of the channels in this segment. Each icon below is shown only if its
                // exact name is in this list, so a differently spelled name leaves that icon
                // hidden.
                ArrayList<String> channels = JsonParser.getChannelsName(Channel_contentAL);


                if (channels.contains("PTC Punjabi")) {
                    mCircularChannelViewHolder.imgvw_ptc_punjabi.setVisibility(View.VISIBLE);
                } else {
                    mCircularChannelViewHolder.imgvw_ptc_punjabi.setVisibility(View.GONE);
                }

                if (channels.contains("PTC News")) {
                    mCircularChannelViewHolder.imgvw_ptc_news.setVisibility(View.VISIBLE);
                } else {
                    mCircularChannelViewHolder.imgvw_ptc_news.setVisibility(View.GONE);
                }
                if (channels.contains("PTC Chakde")) {
                    mCircularChannelViewHolder.imgvw_ptc_chakde.setVisibility(View.VISIBLE);
                } else {
                    mCircularChannelViewHolder.imgvw_ptc_chakde.setVisibility(View.GONE);
                }
                if (channels.contains("PTC Simran")) {
                    mCircularChannelViewHolder.imgvw_ptc_simran.setVisibility(View.VISIBLE);
                } else {
                    mCircularChannelViewHolder.imgvw_ptc_simran.setVisibility(View.GONE);
                }
                if (channels.contains("PTC Dhol TV")) {
                    mCircularChannelViewHolder.imgvw_ptc_dhol.setVisibility(View.VISIBLE);
                } else {
                    mCircularChannelViewHolder.imgvw_ptc_dhol.setVisibility(View.GONE);
                }
                if (channels.contains("PTC Gold")) {
                    mCircularChannelViewHolder.imgvw_ptc_gold.setVisibility(View.VISIBLE);
                } else {
                    mCircularChannelViewHolder.imgvw_ptc_gold.setVisibility(View.GONE);
                }
                if (channels.contains("PTC Music")) {
                    mCircularChannelViewHolder.imgvw_ptc_music.setVisibility(View.VISIBLE);
                } else {
                    mCircularChannelViewHolder.imgvw_ptc_music.setVisibility(View.GONE);
                }

                if (channels.contains("PTC Record")) {
                    mCircularChannelViewHolder.imgvw_ptc_records.setVisibility(View.VISIBLE);
                } else {
                    mCircularChannelViewHolder.imgvw_ptc_records.setVisibility(View.GONE);
                }

                // Every click handler reads preferences when tapped, not when bound, so a change
                // in payment state after binding applies to the next tap.
                mCircularChannelViewHolder.imgvw_ptc_records.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A user without the isPayment flag gets an interstitial loaded, to be
                        // shown once it loads; navigation continues straight away.
                        boolean mBooleanValueFromPrefs = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");
                        if (!mBooleanValueFromPrefs) {
                            InitilizeAds();
                        }
                        PtcRecordChannelFragment mPtcRecordChannelFragment = new PtcRecordChannelFragment();
                        replaceFragment(mPtcRecordChannelFragment);
                        setFooterImages();
                    }
                });

                mCircularChannelViewHolder.imgvw_ptc_punjabi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean mBooleanValueFromPrefs = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");
                        if (!mBooleanValueFromPrefs) {
                            InitilizeAds();
                        }
                        // The live link is looked up by channel name and handed to the fragment
                        // under the "live_link" argument key.
                        String live_link = JsonParser.getLiveLink(Channel_contentAL, "PTC Punjabi");
                        PtcPunjabiChannelFragment mPtcPunjabiChannelFragment = new PtcPunjabiChannelFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("live_link", live_link);
                        mPtcPunjabiChannelFragment.setArguments(bundle);
                        replaceFragment(mPtcPunjabiChannelFragment);
                        setFooterImages();
                    }
                });


                mCircularChannelViewHolder.imgvw_ptc_news.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean mBooleanValueFromPrefs = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");
                        if (!mBooleanValueFromPrefs) {
                            InitilizeAds();
                        }
                        // This channel opens its own activity instead of replacing a fragment.
                        Intent mPtcNewsActivity = new Intent(context, PtcNewsActivity.class);
                        context.startActivity(mPtcNewsActivity);
                        setFooterImages();
                    }
                });
                mCircularChannelViewHolder.imgvw_ptc_music.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // This channel is played directly. The tap needs a connection, then the
                        // isPaymentStatus flag, then the isPayment flag, and each failed check
                        // shows a snackbar instead.
                        boolean connected = Helper.isConnected(context);

                        if (connected) {
                            boolean mBooleanValueFromPrefs = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");

                            boolean isPaymentStatus = CommonUtil.getBooleanValueFromPrefs(context, "isPaymentStatus");
                            // isPaymentStatus false blocks the channel for every user, paid or
                            // not, with the unavailable message.
                            if (!isPaymentStatus) {
                                String error="Sorry! currently payment option is not allowed.Will inform you once it is available.";
                                snackbar = Snackbar.make(v, error, Snackbar.LENGTH_LONG);
                                snackbar.show();
                            } else {
                                if (mBooleanValueFromPrefs) {
                                    String live_link = JsonParser.getLiveLink(Channel_contentAL, "PTC Music");
                                    if (live_link != null && !live_link.isEmpty()) {
                                        // Both extensions start the same player with the same
                                        // extras; a link containing neither ".m3u8" nor ".mp4"
                                        // does nothing.
                                        if (live_link.contains(".m3u8")) {
                                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                                    .setData(Uri.parse(live_link)).putExtra("player_title", "PTC Music TV Live").putExtra("isLive", true));
                                        } else if (live_link.contains(".mp4")) {
                                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                                    .setData(Uri.parse(live_link)).putExtra("player_title", "PTC Music TV Live").putExtra("isLive", true));
                                        }
                                    }
                                } else {
                                    // Unpaid users see the message and are then sent to the
                                    // billing screen.
                                    String pay_for_live_tv = "Please pay for Live TV";
                                    snackbar = Snackbar.make(v, pay_for_live_tv, Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                    Intent payment = new Intent(context, InAppBillingActivity.class);
                                    context.startActivity(payment);
                                }
                            }
                        } else {
                            snackbar = Snackbar.make(v,
                                    context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }


                    }
                });
                mCircularChannelViewHolder.imgvw_ptc_gold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean mBooleanValueFromPrefs = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");

                        if (!mBooleanValueFromPrefs) {
                            InitilizeAds();
                        }
                        String live_link = JsonParser.getLiveLink(Channel_contentAL, "PTC Gold");
                        PtcGoldFragment mPtcGoldFragment = new PtcGoldFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("live_link", live_link);
                        mPtcGoldFragment.setArguments(bundle);
                        replaceFragment(mPtcGoldFragment);
                        setFooterImages();

                    }
                });

                mCircularChannelViewHolder.imgvw_ptc_chakde.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean mBooleanValueFromPrefs = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");
                        if (!mBooleanValueFromPrefs) {
                            InitilizeAds();
                        }
                        String live_link = JsonParser.getLiveLink(Channel_contentAL, "PTC Chakde");
                        PtcChakDeFragment mPtcChakDeFragment = new PtcChakDeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("live_link", live_link);
                        mPtcChakDeFragment.setArguments(bundle);
                        replaceFragment(mPtcChakDeFragment);
                        setFooterImages();
                    }
                });
                mCircularChannelViewHolder.imgvw_ptc_dhol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same connection, payment checks and player start as the icon above,
                        // using this channel's own name and title.
                        boolean connected = Helper.isConnected(context);

                        if (connected) {
                            boolean mBooleanValueFromPrefs = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");
                            boolean isPaymentStatus = CommonUtil.getBooleanValueFromPrefs(context, "isPaymentStatus");

                            if (!isPaymentStatus) {
                                String error="Sorry! currently payment option is not allowed.Will inform you once it is available.";
                                snackbar = Snackbar.make(v, error, Snackbar.LENGTH_LONG);
                                snackbar.show();
                            } else {
                                if (mBooleanValueFromPrefs) {
                                    String live_link = JsonParser.getLiveLink(Channel_contentAL, "PTC Dhol TV");
                                    if (live_link != null && !live_link.isEmpty()) {
                                        if (live_link.contains(".m3u8")) {
                                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                                    .setData(Uri.parse(live_link)).putExtra("player_title", "PTC Dhol TV Live").putExtra("isLive", true));
                                        } else if (live_link.contains(".mp4")) {
                                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                                    .setData(Uri.parse(live_link)).putExtra("player_title", "PTC Dhol TV Live").putExtra("isLive", true));
                                        }
                                    }
                                } else {
                                    String pay_for_live_tv = "Please pay for Live TV";
                                    snackbar = Snackbar.make(v, pay_for_live_tv, Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                    Intent payment = new Intent(context, InAppBillingActivity.class);
                                    context.startActivity(payment);
                                }
                            }
                        } else {
                            snackbar = Snackbar.make(v,
                                    context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }
                    }
                });
                mCircularChannelViewHolder.imgvw_ptc_simran.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean mBooleanValueFromPrefs = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");
                        if (!mBooleanValueFromPrefs) {
                            InitilizeAds();
                        }
                        String live_link = JsonParser.getLiveLink(Channel_contentAL, "PTC Simran");
                        PtcSimranChannelFragment mPtcSimranFragment = new PtcSimranChannelFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("live_link", live_link);
                        mPtcSimranFragment.setArguments(bundle);
                        replaceFragment(mPtcSimranFragment);
                        setFooterImages();
                    }
                });
                break;

            case LIVE:

                final Live_Tv live_tv = (Live_Tv) viewHolder;

                // The title is set only when the label is present; the banner and its tap handler
                // need non-empty content.
                if (segmentArr != null && segmentArr[position].getLabel() != null) {
                    live_tv.txtvw_live.setText(segmentArr[position].getLabel().getLabel());
                }
                if (segmentArr != null && segmentArr[position].getContent() != null && !segmentArr[position].getContent().isEmpty()) {
                    // Only the first content item of the segment is shown and played.
                    Picasso.with(context).load(segmentArr[position].getContent().get(0).getImage()).into(live_tv.imgvw_banner);
                    live_tv.imgvw_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read at tap time, so the payment state is current when the banner is
                            // tapped.
                            boolean isPayment = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");
                            String isPremium = segmentArr[position].getContent().get(0).getIsPremium();
                            segmentArr[position].getContent().get(0).getEpisode_payment_type();
                            // isPremium "0" plays for everyone and "1" requires isPayment; null or
                            // any other value does nothing on tap.
                            if (isPremium != null && isPremium.equalsIgnoreCase("0")) {
                                // Dispatches by player type: "VR" goes to VRActivity with the path
                                // as vr_url, "Internal" to YoutubePlayerActivity with youtube_id,
                                // "YouTube" to an ACTION_VIEW intent for the path, and any other
                                // type to callPlayer.
                                if (segmentArr[position].getContent().get(0) != null && segmentArr[position].getContent().get(0).getPlayer_type().equalsIgnoreCase("VR")) {
                                    try {
                                        Intent mIntent=new Intent(context, VRActivity.class);
                                        mIntent.putExtra("vr_url",  segmentArr[position].getContent().get(0).getPath());
                                        context.startActivity(mIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (segmentArr[position].getContent().get(0) != null && segmentArr[position].getContent().get(0).getPlayer_type().equalsIgnoreCase("Internal")) {
                                    try {
                                        // A static marker on HomeSliderDetail is set before the
                                        // player starts; it reads "-1" here and "-2" in the paid
                                        // branch.
                                        HomeSliderDetail.youtubeplayername = "HomeListAdapter-1";
                                        Intent mIntent = new Intent(context, YoutubePlayerActivity.class);
                                        mIntent.putExtra("youtube_id", segmentArr[position].getContent().get(0).getyoutube_id());
                                        context.startActivity(mIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (segmentArr != null && segmentArr[position].getContent().get(0).getPlayer_type().equalsIgnoreCase("YouTube")) {
                                    try {
                                        // A static flag on Punjabi_VideoDetail is set before the
                                        // ACTION_VIEW intent starts.
                                        Punjabi_VideoDetail.isplayerexit = true;
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(segmentArr[position].getContent().get(0).getPath()));
                                        context.startActivity(intent);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (segmentArr != null) {
                                    // Any other player type treats the content path as a stream
                                    // link and passes it to callPlayer.
                                    String mLivePath_encrypted_string = segmentArr[position].getContent().get(0).getPath();
                                    if (mLivePath_encrypted_string != null) {
                                        callPlayer(mLivePath_encrypted_string);
                                    }
                                }
                            } else if (isPremium != null && isPremium.equalsIgnoreCase("1")) {

                                // Paid premium content follows the same player-type dispatch,
                                // without the try blocks around the activity starts.
                                if (isPayment) {

                                    if (segmentArr[position].getContent().get(0) != null && segmentArr[position].getContent().get(0).getPlayer_type().equalsIgnoreCase("VR")) {

                                        Intent mIntent=new Intent(context, VRActivity.class);
                                        mIntent.putExtra("vr_url",  segmentArr[position].getContent().get(0).getPath());
                                        context.startActivity(mIntent);

                                    }

                                    else if (segmentArr[position].getContent().get(0) != null && segmentArr[position].getContent().get(0).getPlayer_type().equalsIgnoreCase("Internal")) {
                                        // An Internal item with an empty video id sends the user
                                        // to HomeActivity instead of the player.
                                        if (segmentArr[position].getContent().get(0).getyoutube_id().isEmpty()) {
                                            Intent intent = new Intent(context, HomeActivity.class);
                                            context.startActivity(intent);
                                        } else {
                                            HomeSliderDetail.youtubeplayername = "HomeListAdapter-2";
                                            Intent mIntent = new Intent(context, YoutubePlayerActivity.class);
                                            mIntent.putExtra("youtube_id", segmentArr[position].getContent().get(0).getyoutube_id());
                                            context.startActivity(mIntent);
                                        }
                                    } else if (segmentArr != null && segmentArr[position].getContent().get(0).getPlayer_type().equalsIgnoreCase("YouTube")) {
                                        Punjabi_VideoDetail.isplayerexit = true;
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(segmentArr[position].getContent().get(0).getPath()));
                                        context.startActivity(intent);
                                    } else if (segmentArr != null) {
                                        String mLivePath_encrypted_string = segmentArr[position].getContent().get(0).getPath();
                                        if (mLivePath_encrypted_string != null) {
                                            callPlayer(mLivePath_encrypted_string);
                                        }
                                    }

                                } else {
                                    // Unpaid taps on premium content open the billing screen.
                                    Intent intent = new Intent(context, InAppBillingActivity.class);
                                    context.startActivity(intent);

                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Called after each channel tap; resets the backgrounds of HomeActivity's three static footer
     * icons to the home, more and search drawables. Those fields must already have been set by
     * HomeActivity.
     */
    private void setFooterImages() {
        HomeActivity.imgvw_footer_home.setBackground(activity_context.getResources().getDrawable(R.mipmap.home));
        HomeActivity.imgvw_footer_more.setBackground(activity_context.getResources().getDrawable(R.mipmap.more));
        HomeActivity.imgvw_footer_search.setBackground(activity_context.getResources().getDrawable(R.mipmap.search));
    }

    /**
     * The first tick comes after 3000 ms, then one every 3000 ms. Timer runs on its own background
     * thread, so the tick only posts update to the Handler, which was created on the binding
     * thread, and never touches the pager itself.
     */
    private void scheduleSwipe(final CommonSlider holder, final Handler handler) {
        holder.swipeTimer = new Timer();
        holder.swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(holder.update);
            }
        }, 3000, 3000);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof CommonSlider) {
            CommonSlider slider = (CommonSlider) holder;
            if (slider.update != null && slider.swipeTimer == null)
                scheduleSwipe(slider, new Handler());
        }
    }

    @Override
    public int getItemCount() {
        // A null segment array gives an empty list.
        return segmentArr == null ? 0 : segmentArr.length;
    }

    /**
     * Static, so the colour rotation carries over across all adapter instances.
     */
    public static int color_counter = 1;


    @Override
    public int getItemViewType(int position) {

        pos = position;

        if (segmentArr[position].label.getSubtype().equalsIgnoreCase(activity_context.getString(R.string.slider))) {
            return SLIDER;
        } else if (segmentArr[position].label.getType().equalsIgnoreCase(activity_context.getString(R.string.channel))) {
            return CHANNELS_GRID;
        } else if (segmentArr[position].label.getDesigntype().equalsIgnoreCase(activity_context.getString(R.string.title))) {
            return SHOWS_TYPE_TITLE;
        } else if (segmentArr[position].label.getDesigntype().equalsIgnoreCase(activity_context.getString(R.string.singletitle))) {
            return SHOWS_TYPE_SINGLETITLE;
        } else if (segmentArr[position].label.getDesigntype().equalsIgnoreCase(activity_context.getString(R.string.records))) {
            return RECORDS;
        } else if (segmentArr[position].label.getDesigntype().equalsIgnoreCase(activity_context.getString(R.string.live))) {
            return LIVE;
        } else {
            return 0;
        }

    }

    private void replaceFragment(Fragment fragment) {
        // The fragment's class name serves as both its tag and its back-stack name.
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = fragmentManager;
        if (fragmentManager != null) {
            // With flags 0, everything above the named entry is popped and that entry stays on
            // top. Tapping a channel that is already on the back stack therefore returns to its
            // existing fragment, and the new instance is dropped.
            boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
            if (!fragmentPopped) { //fragment not in backStack, create it.
                // Only when nothing was popped is the new fragment placed in the home frame and
                // recorded under the same name.
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.home_frame_layout, fragment, backStateName);
                ft.addToBackStack(backStateName);
                ft.commit();
            }
        }
    }

    /**
     * Precondition: InitilizeAds has already created interstitialAd. The ad is shown only once it
     * has loaded.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Initializes Mobile Ads and loads a fresh interstitial on every call, replacing the previous
     * one; the listener shows it as soon as it loads. The SDK setup uses the activity, and the ad
     * uses the application context.
     */
    public void InitilizeAds() {

        MobileAds.initialize(activity_context, activity_context.getString(R.string.admob_app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(activity_context.getApplicationContext());
        interstitialAd.setAdUnitId(activity_context.getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }


    private void callPlayer(String mLivePath) {
        // Open HLS or MP4 streams in the in-app player
        if (mLivePath != null && !mLivePath.isEmpty()) {

            if (mLivePath.contains(".m3u8")) {
                activity_context.startActivity(new Intent(activity_context, PTCcommonPlayer.class)
                        .putExtra("show_id", "")
                        .putExtra("playbacktype", "")
                        .putExtra("player_title", "PTC Youtube TV Live")
                        .setData(Uri.parse(mLivePath)));
            } else
            if (mLivePath.contains(".mp4")) {
                activity_context.startActivity(new Intent(activity_context, PTCcommonPlayer.class)
                        .putExtra("show_id", "")
                        .putExtra("playbacktype", "")
                        .putExtra("player_title", "PTC Youtube TV Live")
                        .setData(Uri.parse(mLivePath)));
            }
        }
    }


    /**
     * Fades the view from transparent to opaque over 500 ms and then back, forever, so one full
     * blink takes 1000 ms after a 20 ms start delay.
     */
    private void blinkingView(TextView view) {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
    }


    /**
     * Picks one of three background colours from color_counter modulo 3, then advances the
     * counter, so consecutive calls rotate through the colours. For example, counter 1 leaves
     * remainder 1, which selects the second resource, and the counter becomes 2.
     */
    private void setColor(final int position, final Context context, View view) {

        int num = color_counter;
        int color = 0;
        if (num % 3 == 0) {
            color = R.color.ptc_punjabi_background;
        } else if (num % 3 == 1) {
            color = R.color.ptc_gold_background;
        } else if (num % 3 == 2) {
            color = R.color.ptc_news_background;
        }
        color_counter++;
        // Resources.getColor turns the chosen resource id into the colour value the view is
        // painted with.
        view.setBackgroundColor(context.getResources().getColor(color));
    }

}
