/*
 * Supplies the rows of a home-screen list. c maps an entry of items to a row code from its string
 * fields, f builds a holder and inflated layout for a code, and e fills a holder according to its
 * f value. Row data is looked up through MediaUtils by the entry's title or by position. The rows
 * are banner pagers, horizontal channel and article lists backed by MusicFragment adapters, an
 * image grid whose tiles appear only for channel titles found in the data, and a title-plus-icon
 * card. The static helpers playChannel and showFragment use the adapter's activity and
 * fragmentManager to open the player or place a fragment.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ItemClickListener;
import app.click.NonScrollingLinearLayoutManager;
import app.click.PageScrollListener;
import app.common.DeferredAction;
import app.content.util.MediaUtils;
import app.layout.GridSpec;
import app.music.MusicFragment;
import app.music.NewsPageListener;
import app.playback.DispatchHolder;
import app.slider.SliderPageCallback;
import app.startup.StartupInitializer;

import com.google.android.gms.internal.measurement.C0_2;
import com.weltator.R;
import com.weltator.custom.model.LinkCardModel;
import com.weltator.custom.model.OrderModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import com.weltator.view_animations.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;

import r1.W_2;

/**
 * There is no declared constructor, so every public field starts null or zero until a caller
 * assigns it; c, e and the static helpers read activity, items and fragmentManager without null
 * checks.
 */
public final class HomeAdapter extends r1.x_2 {
    public Activity activity;
    /**
     * Every row reads primary as a LinkCardModel; secondary is read as an ArrayList of
     * LinkCardModel in rows 3 to 5 and of OrderModel in row 7.
     */
    public DispatchHolder[] items;
    /**
     * Overwritten with the page count on each bind of a row 1 pager, so with several such rows it
     * holds the count of the one bound last.
     */
    public int bannerCount;
    public HomeFragment clickListener;
    /**
     * viewType keeps the last argument passed to c, which c uses as an index into items.
     */
    public int viewType,extraCount;
    /**
     * Passed to ImagePagerAdapter and MusicFragment during binding, and used by showFragment,
     * which does nothing while it is null.
     */
    public androidx.fragment.app.G_2 fragmentManager;
    // Resets the footer icons to their normal backgrounds.
    public static void applyHeaderBackgrounds(HomeAdapter adapter) {
                    // Resources come from adapter.activity, so that field must be set before this
                    // is called; the icons are static fields of HomeActivity.
                    HomeActivity.footerHomeIcon.setBackground(adapter.activity.getResources().getDrawable(R.drawable.footer_home_normal));
                    HomeActivity.footerSearchIcon.setBackground(adapter.activity.getResources().getDrawable(R.drawable.footer_search_normal));
                    HomeActivity.footerMoreIcon.setBackground(adapter.activity.getResources().getDrawable(R.drawable.footer_more_normal));
    }
    @Override // r1.x_2
    public final int a() {
        // A null items array counts as empty rather than failing.
        return items == null ? 0 : items.length;
    }
    @Override // r1.x_2
    public final int c(int viewType) {
        // The argument must be a valid index into items, and that entry's primary must be a
        // LinkCardModel.
        this.viewType=viewType;
        // link is compared by calling equalsIgnoreCase on it, so a null link throws here; the same
        // applies to imageUrl and description once their checks are reached.
        String type = ((LinkCardModel) items[viewType].primary).link;

        // The checks run in order and the first match wins. An entry whose link matches the
        // reviews string and whose description matches block_4_channels gets 1, not 3.
        if (type.equalsIgnoreCase(activity.getString(R.string.reviews))) {
            return 1;
        }else if (((LinkCardModel)items[viewType].primary).imageUrl.equalsIgnoreCase(activity.getString(R.string.Channel))) {
            // Only imageUrl is compared here; every later check compares description against a
            // different string resource.
            return 2;
        } else if (((LinkCardModel)items[viewType].primary).description.equalsIgnoreCase(activity.getString(R.string.block_4_channels))) {
            return 3;
        } else if (((LinkCardModel)items[viewType].primary).description.equalsIgnoreCase(activity.getString(R.string.Horizontal_channelSingle_View))) {
            return 4;
        }else  if (((LinkCardModel)items[viewType].primary).description.equalsIgnoreCase(activity.getString(R.string.Horizontal_PTC_reviews))) {
            return 5;
        }else  if (((LinkCardModel)items[viewType].primary).description.equalsIgnoreCase(activity.getString(R.string.Multi_title_single_image))) {
            // c yields only 0 to 5 or 7, and 6 is skipped.
            return 7;
        }else {
            // An entry that matches none of the strings gets 0, which f builds with the default
            // layout and e binds through its empty default branch.
            return 0;
        }
    }
    @Override // r1.x_2
    public final void e(W_2 holder, int index) {
        Context ctx = holder.a.getContext();
        // A new layout manager is made on each bind because one layout manager can serve only one
        // RecyclerView. The single case that uses it takes it for its own list.
        NonScrollingLinearLayoutManager lm = new NonScrollingLinearLayoutManager(0, 2);
        new GridSpec(4, 2);
        androidx.fragment.app.G_2 fm = this.fragmentManager;
        DispatchHolder[] all = this.items;
        // The switch runs on the holder's f value; the argument index then picks the data entry in
        // items.
        int itemType = holder.f;
        String lang;
        int visible;

        switch (itemType) {
            case 200: {
                AutoScrollViewHolder vh = (AutoScrollViewHolder) holder;
                // The banner list is keyed by the entry's title; its imageUrl goes to
                // ImagePagerAdapter as a separate argument.
                ArrayList<LinkCardModel> banners = MediaUtils.getItemsByKey(((LinkCardModel) all[index].primary).title);
                AutoScrollViewPager pager = vh.autoScrollPager;
                pager.C();
                // The pager advances every 2500 ms, wraps around at the end and stops when
                // touched; these settings are applied again on every bind.
                pager.setInterval(2500L);
                pager.setCycle(true);
                pager.setDirection(1);
                pager.setStopScrollWhenTouch(true);
                // With an empty list the pager keeps whatever adapter it already had, and no
                // scroll listener is added.
                if (banners.size() > 0) {
                    pager.setAdapter(new ImagePagerAdapter(fm, banners, ((LinkCardModel) all[index].primary).imageUrl));
                    pager.b(new PageScrollListener(2));
                }
                pager.A(new SliderPageCallback(19));
                return;
            }
            case 1: {
                PagerViewHolder vh = (PagerViewHolder) holder;
                // This local list shadows the items field for the rest of this case.
                ArrayList<LinkCardModel> items = MediaUtils.getItemsByKey(((LinkCardModel) all[index].primary).title);
                if (items.size() > 0) {
                    ImagePagerAdapter adapter = new ImagePagerAdapter(fm, items, ((LinkCardModel) all[index].primary).imageUrl);
                    vh.bannerPager.setAdapter(adapter);
                    CirclePageIndicator indicator = vh.pageIndicator;
                    indicator.setViewPager(vh.bannerPager);
                    // The indicator radius is 5 dp turned into pixels; at a density of 2.0 that is
                    // 5 × 2.0 = 10 px.
                    float density = ctx.getResources().getDisplayMetrics().density;
                    indicator.setRadius(5 * density);
                    bannerCount = items.size();
                    // new Handler() attaches to the looper of the thread that runs this bind, so
                    // the posted work comes back to that thread rather than running on the Timer's
                    // thread.
                    Handler handler = new Handler();
                    HandlerPostTask runnable = new HandlerPostTask(handler, new DeferredAction(this, 18, vh, false));
                    // A new Timer fires every 3000 ms after a 3000 ms delay; the timer from this
                    // row's previous bind is cancelled first.
                    Object oldTimer = vh.a.getTag(R.id.banner_pager);
                    if (oldTimer instanceof Timer) ((Timer) oldTimer).cancel();
                    Timer timer = new Timer();
                    // The timer is kept as a tag on the row view, so the next bind of this
                    // recycled holder can find it and cancel it.
                    vh.a.setTag(R.id.banner_pager, timer);
                    timer.schedule(runnable, 3000, 3000);
                    // The page-change listener is set on the indicator, not on the pager, after
                    // the indicator has been given the pager.
                    indicator.setOnPageChangeListener(new NewsPageListener(this, 1));
                }
                return;
            }
            case 2: {
                ChannelViewHolder vh = (ChannelViewHolder) holder;
                ArrayList<LinkCardModel> items = MediaUtils.getItemsByKey(((LinkCardModel) all[index].primary).title);
                com.bumptech.glide.c_2.a = items;
                MediaUtils.collectTitles(items);
                // The subtitle fades from invisible to opaque over 500 ms and back again without
                // end, so one full blink takes 1000 ms after a 20 ms start delay.
                AlphaAnimation anim = new AlphaAnimation(0f, 1f);
                anim.setDuration(500L);
                anim.setStartOffset(20L);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                vh.subtitleView.startAnimation(anim);
                // Tapping the blinking subtitle goes to ChannelSectionClickListener with the same
                // list as the horizontal channel list.
                vh.subtitleView.setOnClickListener(new ChannelSectionClickListener(this, items, 2));
                lang = PtcPreferences.getString(ctx, "Language", "en");
                // Only the stored language "pa" swaps in these string resources; any other value,
                // including the default "en", keeps the layout's own texts.
                if (lang.equals("pa")) {
                    vh.titleView.setText(R.string.channel_guide);
                    vh.subtitleView.setText(R.string.device_guide_multi_device);
                }
                MusicFragment channelAdapter = new MusicFragment(2);
                String noText = AppConstants.noText;
                channelAdapter.channels = items;
                channelAdapter.context = ctx;
                channelAdapter.fragmentManager = fm;
                // isPayment defaults to false when the preference was never stored.
                channelAdapter.isPayment = PtcPreferences.getPreferences(ctx).getBoolean("isPayment", false);
                RecyclerView rv = vh.channelList;
                rv.setLayoutManager(lm);
                // The attach runs only on a RecyclerView that has no fling listener yet, so a
                // rebind of a recycled row skips it; rows 3 to 5 use the same guard.
                if (rv.getOnFlingListener() == null) {
                    new r1.t_2(0).a(rv);
                }
                rv.setAdapter(channelAdapter);
                return;
            }
            case 3: {
                RecyclerViewHolder vh = (RecyclerViewHolder) holder;
                RecyclerView rv = vh.recyclerView;
                rv.setLayoutManager(lm);
                if (rv.getOnFlingListener() == null) {
                    new r1.t_2(0).a(rv);
                }
                // In this row the label stays hidden (8 is View.GONE), though its text is still
                // filled in below.
                vh.labelView.setVisibility(8);
                // getSegmentAt is looked up by list position, not by the entry's title, and may
                // return null.
                LinkCardModel model = MediaUtils.getSegmentAt(index);
                if (model != null) vh.labelView.setText(model.subtitle);
                // Fixed size and disabled nested scrolling let the horizontal list scroll inside
                // the outer vertical list without taking its scroll gestures.
                rv.setHasFixedSize(true);
                rv.setNestedScrollingEnabled(false);
                // The adapter is set only when secondary holds a non-empty list and getSegmentAt
                // returned a segment.
                if (model != null && all[index].secondary != null &&
                        !((ArrayList<LinkCardModel>) all[index].secondary).isEmpty()) {
                    // The third argument is true here and false in rows 4 and 5; the title of the
                    // looked-up segment is passed in place of the list itself.
                    MusicFragment adapter = new MusicFragment(activity,
                            model.title, true);
                    rv.setAdapter(adapter);
                }
                return;
            }
            case 4: {
                RecyclerViewHolder vh = (RecyclerViewHolder) holder;
                RecyclerView rv = vh.recyclerView;
                rv.setLayoutManager(lm);
                if (rv.getOnFlingListener() == null) {
                    new r1.t_2(0).a(rv);
                }
                visible = 0;
                // Visibility is set back to VISIBLE on every bind because a recycled holder may
                // still be hidden from a previous bind that found no data.
                vh.labelView.setVisibility(visible);
                // 3 is Gravity.LEFT, which left-aligns the label.
                vh.labelView.setGravity(3);
                LinkCardModel model = MediaUtils.getSegmentAt(index);
                if (model != null) vh.labelView.setText(model.subtitle);
                rv.setHasFixedSize(true);
                rv.setNestedScrollingEnabled(false);
                if (model != null && all[index].secondary != null &&
                        !((ArrayList<LinkCardModel>) all[index].secondary).isEmpty()) {
                    MusicFragment adapter = new MusicFragment(activity,
                            model.title, false);
                    rv.setAdapter(adapter);
                }else
                    vh.labelView.setVisibility(8);
                return;
            }
            case 5: {
                RecyclerViewHolder vh = (RecyclerViewHolder) holder;
                RecyclerView rv = vh.recyclerView;
                rv.setLayoutManager(lm);
                if (rv.getOnFlingListener() == null) {
                    new r1.t_2(0).a(rv);
                }
                visible = 0;
                vh.labelView.setVisibility(visible);
                LinkCardModel model = MediaUtils.getSegmentAt(index);
                if (model != null) vh.labelView.setText(model.subtitle);
                rv.setHasFixedSize(true);
                rv.setNestedScrollingEnabled(false);
                vh.labelView.setGravity(3);
                // When the data is missing the label stays visible, and the list keeps any adapter
                // it had before.
                if (model != null && all[index].secondary != null &&
                        !((ArrayList<LinkCardModel>) all[index].secondary).isEmpty()) {
                    MusicFragment adapter = new MusicFragment(activity,
                            model.title, false);
                    rv.setAdapter(adapter);
                }
                return;
            }
            case 6: {
                PlainViewHolder vh = (PlainViewHolder) holder;
                ViewGroup container = (ViewGroup) vh.a;
                // The container is emptied on each bind and nothing is added back, so this row
                // stays blank.
                if (container.getChildCount() > 0) container.removeAllViews();
                return;
            }
            case 7: {
                TitleImageViewHolder vh = (TitleImageViewHolder) holder;
                if (all != null) {
                    // The title comes from the card's subtitle field.
                    LinkCardModel card = (LinkCardModel) all[index].primary;
                    if (card != null) vh.titleView.setText(card.subtitle);
                }
                // Only the first OrderModel in secondary supplies the icon image, so an empty
                // secondary sets no icon.
                if (all != null && (ArrayList<OrderModel>) all[index].secondary != null
                        && !((ArrayList<OrderModel>) all[index].secondary).isEmpty()) {
                    OrderModel img = ((ArrayList<OrderModel>) all[index].secondary).get(0);
                    // The image reference is the first OrderModel's responseMessage, and iconView
                    // is passed as the target.
                    ha.t_2.d().e(img.responseMessage)
                            .b(vh.iconView, null);
                    // The click listener gets the row position, so a tap can be matched back to
                    // this entry in items.
                    ItemClickListener click = new ItemClickListener(this, ctx, index, 4);
                    vh.iconView.setOnClickListener(click);
                }
                return;
            }
            case 375: {
                ArrayList<LinkCardModel> items;
                boolean tamil, telugu, kannada, medium;
                int visibleIf;
                // Set once and used only for the first tile; every other tile uses View.VISIBLE
                // directly.
                visibleIf= View.VISIBLE;
                ImageGridViewHolder vh = (ImageGridViewHolder) holder;
                lang = PtcPreferences.getString(ctx, "Language", "en");
                if (lang.equals("pa"))
                    vh.captionView.setText(R.string.channel_guide);
                items = MediaUtils.getItemsByKey(((LinkCardModel) all[index].primary).title);
                // Each of the eight tiles is tied to one fixed channel title. A tile is shown only
                // if its title appears in this list, so a list holding only the first title
                // checked shows imageOne alone.
                ArrayList<String> titles = MediaUtils.collectTitles(items);
                if (titles.contains("PTC Punjabi"))
                    vh.imageOne.setVisibility(visibleIf);
                else vh.imageOne.setVisibility(View.GONE);
                 boolean hasNews=(titles.contains("PTC News"));
                if (hasNews)
                    vh.imageThree.setVisibility(View.VISIBLE);
                else vh.imageThree.setVisibility(View.GONE);

                tamil=(titles.contains("PTC Chakde"));
                if (tamil)
                    vh.imageTwo.setVisibility(View.VISIBLE);
                else vh.imageTwo.setVisibility(View.GONE);

                kannada=(titles.contains("PTC Simran"));
                if (kannada)
                    vh.imageSix.setVisibility(View.VISIBLE);
                else vh.imageSix.setVisibility(View.GONE);

                telugu=(titles.contains("PTC Dhol TV"));
                if (telugu)
                    vh.imageSeven.setVisibility(View.VISIBLE);
                else vh.imageSeven.setVisibility(View.GONE);

                 medium = (titles.contains("PTC Gold"));

                if (medium)
                    vh.imageFour.setVisibility(View.VISIBLE);
                else vh.imageFour.setVisibility(View.GONE);

                if ((titles.contains("PTC Music"))) {
                    vh.imageFive.setVisibility(View.VISIBLE);
                }else
                    vh.imageFive.setVisibility(View.GONE);
                if ((titles.contains("PTC Record"))) {
                    vh.imageEight.setVisibility(View.VISIBLE);
                }else
                    vh.imageEight.setVisibility(View.GONE);

                // Listeners are attached to all eight tiles whether or not they are visible; a
                // hidden tile cannot be tapped, so its listener has no effect.
                vh.imageEight.setOnClickListener(new HomeNavClickListener(this, ctx, 1));
                vh.imageOne.setOnClickListener(new LiveChannelClickListener(this, ctx, items, 3));
                vh.imageThree.setOnClickListener(new HomeNavClickListener(this, ctx, 0));
                vh.imageFive.setOnClickListener(new LiveChannelClickListener(this, ctx, items, 0));
                vh.imageFour.setOnClickListener(new ChannelSectionClickListener(this, items, 0));
                vh.imageTwo.setOnClickListener(new ChannelSectionClickListener(this, items, 1));
                vh.imageSeven.setOnClickListener(new LiveChannelClickListener(this, ctx, items, 1));
                vh.imageSix.setOnClickListener(new LiveChannelClickListener(this, ctx, items, 2));

                return;
            }
            default:
                return;
        }
    }
    @Override // r1.x_2
    public final W_2 f(RecyclerView parent, int viewType) {
        // Codes 200 and 375 are handled before the switch, which covers 1 to 7, and any other code
        // falls to the default layout.
        if (viewType == 200) {
            View v = C0_2.m(parent, R.layout.auto_scroll_view_provider_details, parent, false);
            AutoScrollViewHolder vh = new AutoScrollViewHolder(v);
            vh.autoScrollPager = v.findViewById(R.id.auto_scroll_pager);
            LinearLayout layout = v.findViewById(R.id.indicator_layout);
            return vh;
        } else if (viewType == 375) {
            View v = C0_2.m(parent, R.layout.channels_view_holder, parent, false);
            ImageGridViewHolder vh = new ImageGridViewHolder(v);
            vh.captionView = v.findViewById(R.id.home_static_caption);
            vh.imageOne = v.findViewById(R.id.home_static_image_view_one);
            vh.imageTwo = v.findViewById(R.id.home_static_image_view_two);
            vh.imageThree = v.findViewById(R.id.home_static_three);
            vh.imageFour = v.findViewById(R.id.home_static_image_view_four);
            vh.imageFive = v.findViewById(R.id.home_static_image_view_five);
            vh.imageSix = v.findViewById(R.id.home_static_image_view_six);
            vh.imageSeven = v.findViewById(R.id.home_static_image_view_seven);
            vh.imageEight = v.findViewById(R.id.home_static_image_view_eight);
            // All eight tiles start hidden; e shows only those whose channel titles are present.
            vh.imageOne.setVisibility(View.GONE);
            vh.imageTwo.setVisibility(View.GONE);
            vh.imageThree.setVisibility(View.GONE);
            vh.imageFour.setVisibility(View.GONE);
            vh.imageFive.setVisibility(View.GONE);
            vh.imageSix.setVisibility(View.GONE);
            vh.imageSeven.setVisibility(View.GONE);
            vh.imageEight.setVisibility(View.GONE);
            return vh;
        }
        switch (viewType) {
            case 1: {
                View v = C0_2.m(parent, R.layout.latest_news_layout, parent, false);
                PagerViewHolder vh = new PagerViewHolder(v);
                // The view id R.id.banner_pager found here is the same id e uses as the tag key
                // for its Timer.
                vh.bannerPager = v.findViewById(R.id.banner_pager);
                vh.pageIndicator = v.findViewById(R.id.pager_indicator);
                return vh;
            }
            case 2: {
                View v = C0_2.m(parent, R.layout.main_chennelguide, parent, false);
                ChannelViewHolder vh = new ChannelViewHolder(v);
                vh.titleView = v.findViewById(R.id.home_base_title);
                TextView titleView = v.findViewById(R.id.channel_click);
                vh.subtitleView = v.findViewById(R.id.channel_sub_title);
                vh.channelList = v.findViewById(R.id.channels_list);
                return vh;
            }
            case 3: {
                View v = C0_2.m(parent, R.layout.pocket_50_articles, parent, false);
                // Rows 3 and 5 share one layout and row 4 uses a second one; RecyclerViewHolder
                // takes its views from the inflated layout itself.
                return new RecyclerViewHolder(v);
            }
            case 4: {
                View v = C0_2.m(parent, R.layout.pocket_50_articles_two, parent, false);
                return new RecyclerViewHolder(v);
            }
            case 5: {
                View v = C0_2.m(parent, R.layout.pocket_50_articles, parent, false);
                return new RecyclerViewHolder(v);
            }
            case 6: {
                View v = C0_2.m(parent, R.layout.above_banner_view_full_width, parent, false);
                PlainViewHolder vh = new PlainViewHolder(v);
                LinearLayout container = v.findViewById(R.id.topView);
                return vh;
            }
            case 7: {
                View v = C0_2.m(parent, R.layout.image_category_view_below, parent, false);
                TitleImageViewHolder vh = new TitleImageViewHolder(v);
                vh.titleView = v.findViewById(R.id.tv_sports_live_big);
                vh.iconView = v.findViewById(R.id.nestedImageSmall);
                return vh;
            }
            default: {
                View v = C0_2.m(parent, R.layout.fragment_music_two, parent, false);
                // This holder matches e's empty default branch, so the row shows the layout as
                // inflated.
                EmptyViewHolder vh = new EmptyViewHolder(v);
                RecyclerView ad = v.findViewById(R.id.ads_recycle_small);
                TextView more = v.findViewById(R.id.tv_channels);
                TextView fullDoc = v.findViewById(R.id.tv_full_doc);
                return vh;
            }
        }
    }
    // HLS streams open as live playback, MP4 files as on-demand playback.
    public static void playChannel(HomeAdapter adapter, String channelUrl, final String channel) {
        final Context ctx;
        // The authentication URL is queued before any check of channelUrl, so it is sent even when
        // nothing is played.
        String login = AppConstants.authenticationUrl;
        new StartupInitializer(adapter.activity, 5).enqueueRequest(login);
        // A null or empty URL returns without starting anything.
        if (!(channelUrl == null || channelUrl.isEmpty())) {
            // ".m3u8" is checked first, so a URL containing both extensions opens as live; a URL
            // with neither starts nothing.
            if (channelUrl.contains(".m3u8")) {
                ctx = adapter.activity;
                ctx.startActivity(new Intent(ctx, PlayerActivityMainDRM.class)
                        .putExtra("show_id", "")
                        .putExtra("playbacktype", "")
                        .putExtra("player_title", "Sample Youtube TV Live")
                        .putExtra("channelName", channel)
                        .putExtra("type", "live")
                        .putExtra("isLive", true)
                        .setData(Uri.parse(channelUrl)));
            } else if (channelUrl.contains(".mp4")) {
                // The on-demand intent carries no "type" extra, and isLive is false.
                ctx = adapter.activity;
                ctx.startActivity(new Intent(ctx, PlayerActivityMainDRM.class)
                        .putExtra("show_id", "")
                        .putExtra("playbacktype", "")
                        .putExtra("channelName", channel)
                        .putExtra("isLive", false)
                        .putExtra("player_title", "Sample Youtube TV Live")
                        .setData(Uri.parse(channelUrl)));
            }
        }
    }
    public static void showFragment(HomeAdapter adapter, androidx.fragment.app.q_2 fragment) {
        // The fragment's class name is used both as the tag given to i and as the name given to c,
        // and it is also what P is asked about.
        String name = fragment.getClass().getName();
        androidx.fragment.app.G_2 fm = adapter.fragmentManager;
        // Nothing happens when fm is null or P returns true; otherwise the fragment is placed in
        // R.id.container under that name.
        if (fm != null && !fm.P(-1, 0, name)) {
            androidx.fragment.app.a_2 addAndCommit = new androidx.fragment.app.a_2(fm);
            addAndCommit.i(R.id.container, fragment, name);
            addAndCommit.c(name);
            addAndCommit.e(false);
        }
    }
}
