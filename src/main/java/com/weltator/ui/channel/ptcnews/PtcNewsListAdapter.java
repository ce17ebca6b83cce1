/*
 * Builds a scrolling news home feed in a RecyclerView, with every row filled from static lists and
 * lookups on NewsListParser and JsonParser rather than from data passed in. getItemCount reads
 * NewsListParser.newsSliderSize, and getItemViewType maps position 0 to an auto-advancing slider,
 * 1 to a breaking-news marquee, 2 to a horizontal events strip and every later position to a
 * category section. onCreateViewHolder inflates the layout for each type, and onBindViewHolder
 * wires adapters, timers and listeners into it. The slider's timer and its indicator listener
 * share the adapter-wide currentPage and NUM_PAGES counters. Page selections are copied into
 * position_global and the static NewsSliderFragment.pos, and category sections open
 * ViewMoreActivity with the category name and id.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weltator.R;
import com.weltator.custom.model.Label;
import com.weltator.custom.model.NewsSliderSegment;
import com.weltator.custom.model.Segment;
import com.weltator.custom.parser.JsonParser;
import com.weltator.custom.parser.NewsListParser;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.view_animations.AutoScrollViewPager;
import com.weltator.view_animations.CubeInTransformer;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PtcNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so the slider bind code has something to test before data arrives.
     * It is switched to the parser's slider list itself, not a copy, whenever that list is
     * non-empty.
     */
    public ArrayList<NewsSliderSegment> tempnewssliderarraylist = new ArrayList<>();
    /**
     * Replaced by the parser's breaking-news list when that list is non-empty; the ticker only
     * checks that it is non-null before showing text.
     */
    public ArrayList<NewsSliderSegment> breakingNewsArrayList = new ArrayList<>();
    /**
     * Receives the slider items that the pager adapters display, and is also handed to
     * CommonUtil.setSliderArrayList.
     */
    public ArrayList<NewsSliderSegment> newssliderarraylist = new ArrayList<>();
    public Context _context;
    /**
     * These type constants key both the onCreateViewHolder and onBindViewHolder switches and the
     * values from getItemViewType, so a value must match in all three places.
     */
    private final int CAROUSEL = 1;
    private final int NEWS_SLIDER = 2;
    private final int ARTCILE_TYPE = 500;
    private final int OUR_EVENTS = 200;
    private final int CATEGORY_LIST = 700;
    private final int NEWS_CATEGORY_lIST = 800;
    /**
     * Holds the last page selected in either slider pager, set from their page listeners.
     */
    public int position_global = 0;
    private Segment[] segmentArr = null;
    private FragmentManager fragmentManager;
    boolean isLoading = false;
    boolean isMoreDataAvailable = true;
    private boolean loading = true;
    /**
     * NUM_PAGES and currentPage belong to the adapter, not to a holder, and are shared by the
     * slider's auto-advance runnable and its indicator listener.
     */
    int NUM_PAGES = 0;
    int currentPage = 0;


    /**
     * With this constructor, context and fragmentManager stay null, and replaceFragment then does
     * nothing because it checks the manager first.
     */
    public PtcNewsListAdapter() {

    }

    /**
     * The fragment manager is passed to the slider pager adapters and used by replaceFragment.
     * segmentArr is only stored.
     */
    public PtcNewsListAdapter(Context context, FragmentManager fragmentManager,
                              Segment[] segmentArr) {
        this._context = context;
        this.fragmentManager = fragmentManager;
        this.segmentArr = segmentArr;
    }


    /**
     * Each type gets its own layout and holder. Any type not listed falls back to the
     * generic_channel layout with a ChannelsViewHolder, the same as CATEGORY_LIST.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view;
        switch (viewType) {

            case CAROUSEL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_gallery_new,
                        parent,
                        false);
                return new GalleryViewHolder_Two(view);
            case NEWS_SLIDER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_slider, parent, false);
                return new CommonSlider(view);
            case ARTCILE_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.breaking_news,
                                parent, false);
                return new BreakingViewHolder(view);
            case OUR_EVENTS:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.our_events,
                                parent,
                                false);
                return new Our_Events_ViewHolder(view);

            case CATEGORY_LIST:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.generic_channel,
                                parent, false);
                return new ChannelsViewHolder(view);

            case NEWS_CATEGORY_lIST:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.generic_recyclerview,
                                parent, false);
                return new NewsCategoryViewHolder(view);

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_channel,
                        parent,
                        false);
                return new ChannelsViewHolder(view);
        }
    }


    /**
     * Fills the holder by its view type. Child adapters, listeners and timers are rebuilt on every
     * bind, and holders keep the previous listener or timer so it can be removed first.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final Context context = holder.itemView.getContext();

        // A new pair of layout managers is built on each bind because a RecyclerView rejects a
        // LayoutManager that is already attached to another one. The horizontal manager refuses
        // vertical scrolling and the vertical one refuses horizontal scrolling.
        final LinearLayoutManager layoutManager_horizontal = new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL,
                false) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        final LinearLayoutManager layoutManager_vertical = new LinearLayoutManager(context,
                RecyclerView.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case CAROUSEL:

                final GalleryViewHolder_Two galleryViewHolder_two = (GalleryViewHolder_Two) holder;
                // Auto-scroll advances every 2500 ms, wraps around at the end, and pauses while
                // the user touches the pager.
                galleryViewHolder_two.viewPager.startAutoScroll();

                galleryViewHolder_two.viewPager.setInterval(2500);
                galleryViewHolder_two.viewPager.setCycle(true);
                galleryViewHolder_two.viewPager.setDirection(1);
                galleryViewHolder_two.viewPager.setStopScrollWhenTouch(true);

                // The temp list is replaced only by a non-empty parser list, so an empty refresh
                // keeps the previous items.
                if (NewsListParser.global_newsSliderArrayList != null && !NewsListParser.global_newsSliderArrayList.isEmpty()) {
                    tempnewssliderarraylist = NewsListParser.global_newsSliderArrayList;
                }
                if (tempnewssliderarraylist != null) {
                    newssliderarraylist.addAll(tempnewssliderarraylist);
                    CommonUtil.setSliderArrayList(newssliderarraylist);
                    final NewsSliderPagerTitleAdapter adapter = new NewsSliderPagerTitleAdapter(fragmentManager,
                            _context,
                            newssliderarraylist);
                    adapter.notifyDataSetChanged();
                    galleryViewHolder_two.viewPager.setAdapter(adapter);
                }
                // Records the selected page so other code can read it through position_global and
                // the static NewsSliderFragment.pos.
                galleryViewHolder_two.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    int position = 0;

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int pos) {
                        position = pos;
                        position_global = position;
                        NewsSliderFragment.pos = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                // The true argument draws pages in reverse order while the cube transformer
                // rotates them.
                galleryViewHolder_two.viewPager.setPageTransformer(true, new CubeInTransformer());

                break;

            case NEWS_SLIDER:

                final CommonSlider commonSlider = (CommonSlider) holder;
                // Same refresh rule as the carousel: an empty or null parser list leaves the
                // previous items in place.
                if (NewsListParser.global_newsSliderArrayList != null && !NewsListParser.global_newsSliderArrayList.isEmpty()) {
                    tempnewssliderarraylist = NewsListParser.global_newsSliderArrayList;
                    System.out.println("list size<><><>" + tempnewssliderarraylist.size());

                }
                // Pager, indicator, timer and date are set up only when at least one item exists.
                // Otherwise only the page listener below is replaced.
                if (tempnewssliderarraylist != null && tempnewssliderarraylist.size() > 0) {

                    // Clearing before adding means a rebind replaces the items instead of growing
                    // the list.
                    newssliderarraylist.clear();
                    newssliderarraylist.addAll(tempnewssliderarraylist);
                    CommonUtil.setSliderArrayList(newssliderarraylist);
                    final NewsSliderPagerTitleAdapter adapter = new NewsSliderPagerTitleAdapter(fragmentManager,
                            _context,
                            newssliderarraylist);

                    adapter.notifyDataSetChanged();
                    commonSlider.viewPager.setAdapter(adapter);

                    commonSlider.indicator.setViewPager(commonSlider.viewPager);
                    // The radius is 5 dp converted to pixels; at density 2.0 this gives 10 px.
                    final float density = context.getResources().getDisplayMetrics().density;
                    //Set circle indicator radius
                    commonSlider.indicator.setRadius(5 * density);
                    NUM_PAGES = newssliderarraylist.size();
                    final Handler handler = new Handler();
                    // Shows currentPage and then moves it forward, wrapping when it reaches
                    // NUM_PAGES. With 4 pages it shows 0, 1, 2, 3; the counter then equals 4,
                    // resets to 0, and page 0 is shown.
                    final Runnable Update = new Runnable() {
                        public void run() {
                            if (currentPage == NUM_PAGES) {
                                currentPage = 0;
                            }
                            commonSlider.viewPager.setCurrentItem(currentPage++, true);
                        }
                    };
                    // A recycled holder may still own a running timer from an earlier bind.
                    // Cancelling it keeps two timers from advancing the same pager.
                    if (commonSlider.swipeTimer != null) {
                        commonSlider.swipeTimer.cancel();
                    }
                    // The Timer runs on its own thread, so each tick posts Update to the Handler
                    // created here on the binding thread, and the pager is only changed there.
                    Timer swipeTimer = new Timer();
                    commonSlider.swipeTimer = swipeTimer;
                    // The first tick comes 3000 ms after binding, then one tick every 3000 ms.
                    swipeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(Update);
                        }
                    }, 3000, 3000);

                    // Uses the adapter position as the list index. Only position 0 has this row
                    // type, so the first slider item's date is shown.
                    String date = tempnewssliderarraylist.get(position).getPub_date();
                    // The lazy match removes each "&...;" entity up to its first semicolon, so
                    // "12&nbsp;Jan" becomes "12Jan".
                    date = date.replaceAll("&.*?;", "");
                    commonSlider.txtvw_date.setText(date);

                    //Set onPageChange
                    commonSlider.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageSelected(int pos) {
                            // If the lookup or date cleanup throws, the exception is caught and
                            // the date text stays as it was.
                            try {
                                currentPage = pos;
                                String date = tempnewssliderarraylist.get(currentPage).getPub_date();
                                date = date.replaceAll("&.*?;", "");
                                commonSlider.txtvw_date.setText(date);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }
                    });
                }
                // Removes the listener added by the previous bind of this holder before adding a
                // new one, so listeners do not pile up on a recycled pager.
                commonSlider.viewPager.removeOnPageChangeListener(commonSlider.pageListener);
                commonSlider.viewPager.addOnPageChangeListener(commonSlider.pageListener = new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int pos) {
                        position_global = pos;
                        NewsSliderFragment.pos = pos;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                break;
            case OUR_EVENTS:

                final Our_Events_ViewHolder our_events_viewHolder = (Our_Events_ViewHolder) holder;
                // Set the layout manager
                our_events_viewHolder.recyclerList_top.setLayoutManager(layoutManager_horizontal);
                //LinearSnapHelper is inbuilt
                if (our_events_viewHolder.recyclerList_top.getOnFlingListener() == null)
                    new LinearSnapHelper().attachToRecyclerView(our_events_viewHolder.recyclerList_top);

                // The events header and its items come from the segment label at index 0. If that
                // is null, the header and list are left untouched.
                Label segment = JsonParser.getPtcPunjabiSegmentLabel(0);
                if (segment != null) {
                    our_events_viewHolder.txtview_title.setText(segment.getLabel());
                    our_events_viewHolder.rl_segment_header.setBackgroundColor(context.getResources().getColor(R.color.red));
                    // The margins are raw pixels, not dp: 10 px on the left and right.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 0, 10, 0);
                    our_events_viewHolder.rl_segment_header.setLayoutParams(params);
                    our_events_viewHolder.txtview_title.setTextColor(context.getResources().getColor(R.color.white));

                    our_events_viewHolder.recyclerList_top.setHasFixedSize(true);
                    our_events_viewHolder.recyclerList_top.setNestedScrollingEnabled(false);
                    // The segment's items are looked up by the segment's own id through
                    // JsonParser.getNewsContentByPos.
                    PtcNewsSegmentRecyclerAdapter bottomRecyclerAdapter = new PtcNewsSegmentRecyclerAdapter(context,
                            segment,
                            segment.getId(),
                            segment.getLabel(),
                            JsonParser.getNewsContentByPos(segment.getId()));
                    our_events_viewHolder.recyclerList_top.setAdapter(bottomRecyclerAdapter);
                    // The touch listener is stored on the holder so the next bind can remove it
                    // before adding its replacement.
                    our_events_viewHolder.recyclerList_top.removeOnItemTouchListener(our_events_viewHolder.touchListener);
                    our_events_viewHolder.recyclerList_top.addOnItemTouchListener(our_events_viewHolder.touchListener = new RecyclerView.OnItemTouchListener() {
                        @Override
                        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                            // When a second finger lifts, the list asks its parent to stop
                            // intercepting this gesture. Returning false leaves normal touch
                            // handling to the RecyclerView.
                            if (e.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }

                            return false;
                        }

                        @Override
                        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                        }

                        @Override
                        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                        }
                    });
                }
                break;

            case ARTCILE_TYPE:

                final BreakingViewHolder breakingViewHolder = (BreakingViewHolder) holder;

                if (NewsListParser.global_newsBreakingArrayList != null && !NewsListParser.global_newsBreakingArrayList.isEmpty()) {
                    breakingNewsArrayList = NewsListParser.global_newsBreakingArrayList;
                }
                // A TextView's marquee runs only when the view is single-line, uses MARQUEE
                // ellipsizing and is selected. The later MARQUEE call overrides END, and a repeat
                // limit of -1 scrolls without end.
                breakingViewHolder.txtvw_breaking.setSingleLine(true);
                breakingViewHolder.txtvw_breaking.setEllipsize(TextUtils.TruncateAt.END);
                breakingViewHolder.txtvw_breaking.setHorizontallyScrolling(true);
                breakingViewHolder.txtvw_breaking.setLines(1);
                breakingViewHolder.txtvw_breaking.setMarqueeRepeatLimit(-1);
                breakingViewHolder.txtvw_breaking.setSelected(true);
                breakingViewHolder.txtvw_breaking.setTextSize(15);
                breakingViewHolder.txtvw_breaking.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                breakingViewHolder.txtvw_breaking.setSelected(true);

                // The text comes from NewsListParser.getBreakingNews, not from the list. The list
                // is only checked for null, so the ticker keeps its old text when either value is
                // null.
                String breaking_post = NewsListParser.getBreakingNews();
                if (breakingNewsArrayList != null && breaking_post != null) {
                    breakingViewHolder.txtvw_breaking.setText(breaking_post);
                }
                break;

            case CATEGORY_LIST:
                final ChannelsViewHolder channelsViewHolder = (ChannelsViewHolder) holder;

                channelsViewHolder.recyclerList.setLayoutManager(layoutManager_vertical);
                //LinearSnapHelper is inbuilt
                if (channelsViewHolder.recyclerList.getOnFlingListener() == null)
                    new LinearSnapHelper().attachToRecyclerView(channelsViewHolder.recyclerList);


                // Each category row looks up its title by adapter position. A null or empty name
                // leaves the recycled views as they were.
                final String label = NewsListParser.returnCategoryName(position);
                if (label != null && !label.isEmpty()) {
                    channelsViewHolder.txtview_title.setText(label);
                    channelsViewHolder.txtview_title.setBackgroundColor(context.getResources().getColor(R.color.red));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 0, 10, 0);
                    channelsViewHolder.rl_segment_header.setLayoutParams(params);
                    // Starts the back-and-forth slide on the thumbnail. The title width is read
                    // here, and it can still be zero if the view has not been laid out.
                    LRRL(channelsViewHolder.imgvw_thumb, channelsViewHolder.txtview_title.getWidth());
                    // Items for this section are keyed by the category name. The first item's
                    // cat_id is the id passed to ViewMoreActivity.
                    final ArrayList<NewsSliderSegment> contentAL = NewsListParser.global_hashMap_Category.get(label);
                    channelsViewHolder.txtview_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A title tap opens the list only when the category has items.
                            // Read-more is shown only in that same case, so both routes pass the
                            // same name and id.
                            if (contentAL != null && contentAL.size() > 0) {
                                context.startActivity(new Intent(context,
                                        ViewMoreActivity.class).putExtra("cat_name",
                                        label).putExtra("cat_id",
                                        contentAL.get(0).getCat_id()));
                            }
                        }
                    });
                    if (contentAL != null && contentAL.size() > 0) {
                        channelsViewHolder.txtview_readmore.setVisibility(View.VISIBLE);
                        channelsViewHolder.txtview_readmore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                context.startActivity(new Intent(context,
                                        ViewMoreActivity.class).putExtra("cat_name",
                                        label).putExtra("cat_id",
                                        contentAL.get(0).getCat_id()));
                            }
                        });
                    } else {
                        channelsViewHolder.txtview_readmore.setVisibility(View.GONE);
                    }

                    channelsViewHolder.recyclerList.setHasFixedSize(true);
                    channelsViewHolder.recyclerList.setNestedScrollingEnabled(false);
                    // The nested list gets its own adapter built from the category name; the 3 and
                    // false arguments are passed as they are.
                    NewsCategory_RecyclerAdapter newsCategory_list_adapter = new NewsCategory_RecyclerAdapter(context,
                            label, 3, false);
                    channelsViewHolder.recyclerList.setAdapter(newsCategory_list_adapter);
                }

                break;

            case NEWS_CATEGORY_lIST:

                final NewsCategoryViewHolder newsCatViewHolder = (NewsCategoryViewHolder) holder;
                newsCatViewHolder.recyclerList.setLayoutManager(layoutManager_horizontal);
                //LinearSnapHelper is inbuilt
                if (newsCatViewHolder.recyclerList.getOnFlingListener() == null)
                    new LinearSnapHelper().attachToRecyclerView(newsCatViewHolder.recyclerList);

                newsCatViewHolder.recyclerList.setHasFixedSize(true);
                newsCatViewHolder.recyclerList.setNestedScrollingEnabled(false);
                // The horizontal category-title strip gets an adapter only when the parser's
                // category list exists.
                if (NewsListParser.global_newscategorylist != null) {
                    NewsCategoryTitle_RecyclerAdapter newsCategoryList_adapter = new NewsCategoryTitle_RecyclerAdapter(context,
                            fragmentManager, NewsListParser.global_newscategorylist, false);
                    newsCatViewHolder.recyclerList.setAdapter(newsCategoryList_adapter);
                }

                break;
        }

    }

    /**
     * Slides the view 300 px to the right over 2000 ms, repeated 1500 times. Repeat mode 2 is
     * REVERSE, so each repeat slides it back. fillAfter keeps the view at the animation's final
     * position.
     */
    public void LRRL(View view, int versionCount) {

        TranslateAnimation animation = new TranslateAnimation(0, 300, 0, 0);
        animation.setDuration(2000);
        animation.setRepeatCount(1500);
        animation.setRepeatMode(2);
        animation.setFillAfter(true);//for fill animation
        view.startAnimation(animation);
    }


    /**
     * The row count comes from a static parser field, so the parser data must be set before the
     * list is laid out, followed by a notify call.
     */
    @Override
    public int getItemCount() {
        return NewsListParser.newsSliderSize;
    }


    /**
     * Uses the fragment's class name as both tag and back-stack name. If popping to an entry with
     * that name succeeds, that entry is reused. Otherwise the fragment is added to
     * home_frame_layout and pushed under that name.
     */
    private void replaceFragment(Fragment fragment) {

        String backStateName = fragment.getClass().getName();
        FragmentManager manager = fragmentManager;
        if (manager != null && !manager.popBackStackImmediate(backStateName, 0)) {

            FragmentTransaction ft = manager.beginTransaction();

            ft.add(R.id.home_frame_layout, fragment, backStateName);
            ft.addToBackStack(backStateName);
            ft.commit();

        }
    }


    /**
     * Position 0 is the slider, 1 is breaking news and 2 is events; every other position is a
     * category section.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0)
            return NEWS_SLIDER;
        if (position == 1)
            return ARTCILE_TYPE;
        if (position == 2)
            return OUR_EVENTS;

        return CATEGORY_LIST;

    }

    /**
     * Holds the auto-scrolling gallery pager with its container and indicator parent.
     */
    class GalleryViewHolder_Two extends RecyclerView.ViewHolder {

        RelativeLayout rl_container_viewpager;
        LinearLayout ll_parent_indicator;
        AutoScrollViewPager viewPager;

        public GalleryViewHolder_Two(View itemView) {
            super(itemView);

            rl_container_viewpager = (RelativeLayout) itemView.findViewById(R.id.rl_container_viewpager);
            viewPager = (AutoScrollViewPager) itemView.findViewById(R.id.gallery_viewpager);
            ll_parent_indicator = (LinearLayout) itemView.findViewById(R.id.ll_parent_indicator);

        }

    }

    /**
     * Besides its views, this holder keeps the swipe timer and page listener from the last bind so
     * the next bind can cancel the timer and remove the listener.
     */
    class CommonSlider extends RecyclerView.ViewHolder {
        TextView txtvw_date;
        CirclePageIndicator indicator;
        ViewPager viewPager;
        Timer swipeTimer;
        ViewPager.OnPageChangeListener pageListener;

        public CommonSlider(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView
                    .findViewById(R.id.pager);
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
            txtvw_date = (TextView) itemView.findViewById(R.id.txtvw_date);

        }
    }


    /**
     * Holds the marquee text view and its container for the breaking-news row.
     */
    class BreakingViewHolder extends RecyclerView.ViewHolder
    {

        TextView txtvw_breaking;
        RelativeLayout rl_breaking;

        public BreakingViewHolder(View itemView) {
            super(itemView);

            txtvw_breaking = (TextView) itemView.findViewById(R.id.txtvw_breaking);
            rl_breaking = (RelativeLayout) itemView.findViewById(R.id.rl_breaking);

        }

    }

    /**
     * Holds the header, title, read-more link, thumbnail and nested list of a category section.
     */
    class ChannelsViewHolder extends RecyclerView.ViewHolder {

        ImageView imgvw_thumb;
        TextView txtview_title, txtview_seeall, txtview_readmore;
        RelativeLayout rl_segment_header;
        RecyclerView recyclerList;

        public ChannelsViewHolder(View itemView) {
            super(itemView);

            rl_segment_header = (RelativeLayout) itemView.findViewById(R.id.rl_segment_header);
            recyclerList = (RecyclerView) itemView.findViewById(R.id.generic_recyclerview);
            imgvw_thumb = (ImageView) itemView.findViewById(R.id.imgvw_thumb);
            txtview_title = (TextView) itemView.findViewById(R.id.txtview_title);
            txtview_seeall = (TextView) itemView.findViewById(R.id.txtview_seeall);
            txtview_readmore = (TextView) itemView.findViewById(R.id.txtview_readmore);
        }


    }

    /**
     * Holds the single horizontal list for the category-title strip.
     */
    class NewsCategoryViewHolder extends RecyclerView.ViewHolder {


        RecyclerView recyclerList;

        public NewsCategoryViewHolder(View itemView) {
            super(itemView);
            recyclerList = (RecyclerView) itemView.findViewById(R.id.generic_recyclerview);
        }

    }


    /**
     * Also keeps its current item-touch listener so a rebind can remove the old one.
     */
    class Our_Events_ViewHolder extends RecyclerView.ViewHolder {


        RecyclerView recyclerList_top;
        RecyclerView.OnItemTouchListener touchListener;
        TextView txtview_title;
        TextView txtview_seeall;
        RelativeLayout rl_segment_header;

        public Our_Events_ViewHolder(View itemView) {
            super(itemView);

            // Get the reference of RecyclerView
            recyclerList_top = (RecyclerView) itemView.findViewById(R.id.recyclerList_top);
            // Set a LayoutManager for RecyclerView
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(_context,
                    RecyclerView.HORIZONTAL,
                    false);
            recyclerList_top.setLayoutManager(layoutManager);

            txtview_title = (TextView) itemView.findViewById(R.id.txtview_title);
            txtview_seeall = (TextView) itemView.findViewById(R.id.txtview_seeall);
            rl_segment_header = (RelativeLayout) itemView.findViewById(R.id.rl_segment_header);
        }

    }


}
