/*
 * Builds the vertical list of rows for the PTC channel screen, one row per segment parsed by
 * PtcPunjabiParser. getItemViewType picks each row's kind from the segment's subtype string and
 * its position. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills it: an auto-scrolling pager for slider segments, a horizontal snapping strip for single
 * segments, and a tab strip above a three-column grid on the last row. The row count is read from
 * the parser on every call, while row data comes from the segment array captured in the
 * constructor, so the two must stay in step.
 */
package com.weltator.ui.channel.ptcrecords;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weltator.R;
import com.weltator.custom.adapters.PtcMusicRecyclerAdapter;
import com.weltator.custom.model.Label;
import com.weltator.custom.model.PunjabiContent;
import com.weltator.custom.model.PunjabiSegment;
import com.weltator.custom.model.PunjabiSliderList;
import com.weltator.custom.parser.PtcPunjabiParser;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.channel.GridDataAdapter;
import com.weltator.ui.channel.GridTabRecyclerAdapter;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.view_animations.AutoScrollViewPager;
import com.weltator.view_animations.ClickListener;
import com.weltator.view_animations.CubeOutScalingTransformation;
import com.weltator.view_animations.RecyclerTouchListener;

import java.util.ArrayList;

/**
 * Uses the generic RecyclerView.ViewHolder type so one adapter can return the different holder
 * classes below; each bind casts back to the class chosen by the row's view type.
 */
public class PtcRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    boolean isLoading = false;
    boolean isMoreDataAvailable = true;

    /**
     * Row kinds returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; any other value, including 0, falls to the default layout.
     */
    private final int CAROUSEL = 1;
    private final int OUR_EVENTS = 200;
    private final int CURRENTSHOWS_TYPE = 400;
    private final int GRID_TWO = 750;

    /**
     * Reference to the parser's static segment array, taken once at construction; it is indexed by
     * adapter position in getItemViewType and in the single-row bind, so it needs at least
     * getItemCount() entries or indexing throws.
     */
    private PunjabiSegment[] punjabiSegmentArr = null;

    /**
     * The hosting Activity, used for string lookups when classifying rows and passed to the
     * horizontal music adapter; the binds otherwise use the holder's own context.
     */
    private Activity _context;
    private FragmentManager fragmentManager;

    public PtcRecordListAdapter(Activity context, FragmentManager fragmentManager)
    {
        this._context=context;
        this.fragmentManager=fragmentManager;

        punjabiSegmentArr = PtcPunjabiParser.global_punjabiSegments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Single-subtype rows and rows of unlisted type both use ChannelsViewHolder but with
        // different layouts, so the bind switch tells them apart by view type, not by holder
        // class.
        switch (viewType){
            case CAROUSEL:
                View vw_banner_list = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_gallery_two, parent, false);
                return new GalleryViewHolder_Two(vw_banner_list);
            case CURRENTSHOWS_TYPE:
                View single_section = LayoutInflater.from(parent.getContext()).inflate(R.layout.our_events, parent, false);
                return new ChannelsViewHolder(single_section);
            case GRID_TWO:
                View custom_grid = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptcchannel_grid, parent, false);
                return new CustomTwoGridViewHolder(custom_grid);
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptc_punjabi_channel_adapter, parent, false);
                return new ChannelsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Context context=holder.itemView.getContext();
        // A fresh horizontal manager is built on every bind because a LayoutManager can belong to
        // only one RecyclerView at a time; each case below attaches it to at most one list.
        // Refusing vertical scroll leaves vertical drags to the outer list.
        LinearLayoutManager firstRow = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false){
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically(){
                return false;
            }
        };

        int viewType = holder.getItemViewType();

        switch (viewType){
            case CAROUSEL:
                final GalleryViewHolder_Two galleryViewHolder = (GalleryViewHolder_Two) holder;

                // Slider items are fetched by the same slider string that getItemViewType matched
                // on, so the content does not depend on the row position.
                ArrayList<PunjabiContent> punjabiContents=PtcPunjabiParser.getPtcPunjabiContent(context.getString(R.string.slider));
                galleryViewHolder.viewPager.startAutoScroll();
                galleryViewHolder.viewPager.setInterval(2500L);
                galleryViewHolder.viewPager.setCycle(true);
                galleryViewHolder.viewPager.setDirection(1);
                galleryViewHolder.viewPager.setStopScrollWhenTouch(true);

                // The list is published through the PunjabiSliderList singleton as well as handed
                // to the pager adapter, so both hold the same content for this bind.
                PunjabiSliderList.getInstance().setList_articles(punjabiContents);
                // The pager adapter builds its pages with the FragmentManager passed to this
                // adapter's constructor.
                MusicSliderPagerTitleAdapter adapter = new MusicSliderPagerTitleAdapter(fragmentManager, context, punjabiContents);
                galleryViewHolder.viewPager.setAdapter(adapter);

                galleryViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The first argument reverses the child drawing order, so the earlier page is
                // drawn over the later one during the cube transition.
                galleryViewHolder.viewPager.setPageTransformer(true, new CubeOutScalingTransformation());
                break;
            case OUR_EVENTS:
                final Our_Events_ViewHolder our_events_viewHolder = (Our_Events_ViewHolder) holder;

                our_events_viewHolder.recyclerList_top.setLayoutManager(firstRow);
                // attachToRecyclerView sets an OnFlingListener and throws if one is already set,
                // so this check keeps a recycled holder from getting a second snap helper when it
                // is rebound.
                if (our_events_viewHolder.recyclerList_top.getOnFlingListener() == null)
                    new LinearSnapHelper().attachToRecyclerView(our_events_viewHolder.recyclerList_top);

                // Labels are looked up by adapter position; a null label leaves the row's title
                // and strip untouched.
                Label ptcPunjabiSegmentLabel=PtcPunjabiParser.getPtcPunjabiSegmentLabel(position);
                if (ptcPunjabiSegmentLabel!=null)
                {
                    our_events_viewHolder.txtview_title.setText(ptcPunjabiSegmentLabel.getLabel());
                    our_events_viewHolder.recyclerList_top.setHasFixedSize(true);
                    our_events_viewHolder.recyclerList_top.setNestedScrollingEnabled(false);

                    OurEventsRecyclerAdapter our_events_horizontalAdapter = new OurEventsRecyclerAdapter(context, context.getString(R.string.ourevents),ptcPunjabiSegmentLabel.getId());
                    our_events_viewHolder.recyclerList_top.setAdapter(our_events_horizontalAdapter);

                    our_events_viewHolder.recyclerList_top.addOnItemTouchListener(
                            new RecyclerView.OnItemTouchListener() {
                                @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) { }
                                @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }

                                @Override
                                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                                    // When a second finger lifts, the parent is asked not to
                                    // intercept further events; returning false still lets the
                                    // strip handle every event itself.
                                    if (e.getAction() == MotionEvent.ACTION_POINTER_UP){
                                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                                    }
                                    return false;
                                }
                            }
                    );
                }
                break;

            case CURRENTSHOWS_TYPE:
                final ChannelsViewHolder currentshows_viewHolder = (ChannelsViewHolder) holder;
                currentshows_viewHolder.recyclerList_top.setLayoutManager(firstRow);

                if (currentshows_viewHolder.recyclerList_top.getOnFlingListener() == null)
                    new LinearSnapHelper().attachToRecyclerView(currentshows_viewHolder.recyclerList_top);

                Label ptcPunjabiSegmentLabel2=PtcPunjabiParser.getPtcPunjabiSegmentLabel(position);
                if (ptcPunjabiSegmentLabel2!=null){
                    currentshows_viewHolder.txtview_title.setText(ptcPunjabiSegmentLabel2.getLabel());
                }

                currentshows_viewHolder.recyclerList_top.setHasFixedSize(true);
                currentshows_viewHolder.recyclerList_top.setNestedScrollingEnabled(false);
                // The music adapter is set only when the label exists and the segment at this
                // position has content, so an empty segment shows just its title.
                if(ptcPunjabiSegmentLabel2!=null && punjabiSegmentArr[position].getContent()!=null && !punjabiSegmentArr[position].getContent().isEmpty()){
                   // It is given the Activity rather than the holder's context, along with the
                   // position, the segment's own label id and the parsed label and its text.
                   PtcMusicRecyclerAdapter horizontalAdapter = new PtcMusicRecyclerAdapter(_context, position, punjabiSegmentArr[position].getLabel().getId(), ptcPunjabiSegmentLabel2,ptcPunjabiSegmentLabel2.getLabel(),true);
                    currentshows_viewHolder.recyclerList_top.setAdapter(horizontalAdapter);
                }
                break;

            case GRID_TWO:
                final CustomTwoGridViewHolder customTwoGridViewHolder = (CustomTwoGridViewHolder) holder;

                customTwoGridViewHolder.recyclerListTab.setLayoutManager(firstRow);
                if (customTwoGridViewHolder.recyclerListTab.getOnFlingListener() == null)
                    new LinearSnapHelper().attachToRecyclerView(customTwoGridViewHolder.recyclerListTab);
                if (customTwoGridViewHolder.recyclerGrid.getOnFlingListener() == null)
                    new LinearSnapHelper().attachToRecyclerView(customTwoGridViewHolder.recyclerGrid);

                customTwoGridViewHolder.recyclerListTab.setHasFixedSize(true);
                customTwoGridViewHolder.recyclerListTab.setNestedScrollingEnabled(false);

                // Tab names come from static state on HomeActivity, not from the segment array.
                final ArrayList<String> labelArrayList = HomeActivity.labelArrayList;

                // Stored in CommonUtil so the tap handler below can read the tab list when a tab
                // is tapped, after this bind has returned.
                CommonUtil.setArrList(labelArrayList);
                // With a null or empty list the grid row gets no adapters and no tap listener.
                if (labelArrayList != null && labelArrayList.size() > 0) {
                    final GridTabRecyclerAdapter gridTabRecyclerAdapter = new GridTabRecyclerAdapter(context,labelArrayList);
                    customTwoGridViewHolder.recyclerListTab.setAdapter(gridTabRecyclerAdapter);

                    customTwoGridViewHolder.recyclerGrid.setHasFixedSize(true);
                    customTwoGridViewHolder.recyclerGrid.setNestedScrollingEnabled(false);

                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
                    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    // Three columns scrolling vertically; for example, 7 items are laid out in
                    // rows of 3, 3 and 1.
                    GridLayoutManager secondRow = new GridLayoutManager(context, 3,LinearLayoutManager.VERTICAL,false);

                    customTwoGridViewHolder.recyclerGrid.setLayoutManager(secondRow);

                    // The grid opens on the first tab's label, matching tab index 0.
                    final GridDataAdapter gridAdapter = new GridDataAdapter(context, labelArrayList.get(0));

                    customTwoGridViewHolder.recyclerGrid.setItemAnimator(new DefaultItemAnimator());
                    customTwoGridViewHolder.recyclerGrid.setAdapter(gridAdapter);

                    // Tapping a tab swaps the grid's content to that tab's label
                    if (customTwoGridViewHolder.tabTouchListener != null)
                        customTwoGridViewHolder.recyclerListTab.removeOnItemTouchListener(customTwoGridViewHolder.tabTouchListener);
                    // The listener is kept on the holder so the next bind can remove it first;
                    // without that, each rebind would add one more listener and a single tap would
                    // replace the grid several times.
                    customTwoGridViewHolder.recyclerListTab.addOnItemTouchListener(customTwoGridViewHolder.tabTouchListener = new RecyclerTouchListener(context, customTwoGridViewHolder.recyclerListTab, new ClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // Here position is the tapped tab's index, shadowing the row position;
                            // tapping the third tab (index 2) builds a new GridDataAdapter for the
                            // third stored label and swaps it in.
                            GridDataAdapter adapter = new GridDataAdapter(context, (String) CommonUtil.getArrList().get(position));
                            customTwoGridViewHolder.recyclerGrid.setAdapter(adapter);
                        }

                        @Override
                        public void onLongClick(View view, int position) {
                        }
                    }));
                }
                break;
        }
    }

    class SliderViewHolder extends RecyclerView.ViewHolder{

        RecyclerView sliderList;
        ImageView imgvw_one,imgvw_two,imgvw_three,imgvw_four,imgvw_five;

        /**
         * Looks up a RecyclerView and five page images by id in the given view.
         */
        public SliderViewHolder(View v) {
            super(v);

            sliderList = (RecyclerView)v.findViewById(R.id.gallery_recyclerview);

            imgvw_one = (ImageView) v.findViewById(R.id.img_page_one);
            imgvw_two = (ImageView) v.findViewById(R.id.img_page_two);
            imgvw_three = (ImageView) v.findViewById(R.id.img_page_three);
            imgvw_four = (ImageView) v.findViewById(R.id.img_page_four);
            imgvw_five = (ImageView) v.findViewById(R.id.img_page_five);
        }
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        LinearLayout ll_parent_indicator;

        public GalleryViewHolder(View v) {
            super(v);
            viewPager = (ViewPager) v.findViewById(R.id.gallery_viewpager);
            ll_parent_indicator=(LinearLayout) v.findViewById(R.id.ll_parent_indicator);
        }
    }

    /**
     * Holder for carousel rows; the pager is cast to AutoScrollViewPager, so gallery_viewpager in
     * generic_gallery_two must be that type.
     */
    class GalleryViewHolder_Two extends RecyclerView.ViewHolder {
        AutoScrollViewPager viewPager;
        LinearLayout ll_parent_indicator;

        public GalleryViewHolder_Two(View v) {
            super(v);

            viewPager = (AutoScrollViewPager) v.findViewById(R.id.gallery_viewpager);

            ll_parent_indicator=(LinearLayout) v.findViewById(R.id.ll_parent_indicator);
        }
    }

    class PtcBoxOfficeViewHolder  extends RecyclerView.ViewHolder{
        RecyclerView recyclerList_top;
        TextView txtview_title;


        public PtcBoxOfficeViewHolder(View v) {
            super(v);
            recyclerList_top = (RecyclerView)v.findViewById(R.id.recyclerList_top);
            txtview_title = (TextView) v.findViewById(R.id.txtview_title);
        }
    }


    class BannerViewHolder  extends RecyclerView.ViewHolder{

        RecyclerView horizontalList;
        TextView horizontalListTitle;

        public BannerViewHolder(View v) {
            super(v);

            horizontalList = (RecyclerView)v.findViewById(R.id.horizontalList);
            horizontalListTitle = (TextView) v.findViewById(R.id.horizontalListTitle);
        }
    }

    class Our_Events_ViewHolder extends RecyclerView.ViewHolder{

        RecyclerView recyclerList_top;
        TextView txtview_title;

        public Our_Events_ViewHolder(View v){
            super(v);
            recyclerList_top = (RecyclerView)v.findViewById(R.id.recyclerList_top);

            // A horizontal manager is set at creation; binding as OUR_EVENTS replaces it with that
            // bind's firstRow.
            LinearLayoutManager firstRow = new LinearLayoutManager(_context, LinearLayoutManager.HORIZONTAL,false);
            recyclerList_top.setLayoutManager(firstRow);

            txtview_title = (TextView) v.findViewById(R.id.txtview_title);

        }
    }


    /**
     * Shared by single-segment rows and rows of unlisted type; the bind fills only the title and
     * the top strip.
     */
    class ChannelsViewHolder  extends RecyclerView.ViewHolder{

        RecyclerView recyclerList_top;
        RecyclerView recyclerList_bottom;
        TextView txtview_title;

        public ChannelsViewHolder(View v) {
            super(v);
            recyclerList_top = (RecyclerView)v.findViewById(R.id.recyclerList_top);
            recyclerList_bottom = (RecyclerView)v.findViewById(R.id.recyclerList_bottom);
            txtview_title = (TextView) v.findViewById(R.id.txtview_title);

        }
    }

    class CustomTwoGridViewHolder  extends RecyclerView.ViewHolder{

        RecyclerView recyclerListTab,recyclerGrid;
        /**
         * The tap listener currently attached to recyclerListTab, kept so a rebind can detach it
         * before adding a new one; null until the first bind with tabs.
         */
        RecyclerView.OnItemTouchListener tabTouchListener;

        public CustomTwoGridViewHolder(View v) {
            super(v);

            recyclerListTab= (RecyclerView)v.findViewById(R.id.recyclerListTab);
            recyclerGrid= (RecyclerView)v.findViewById(R.id.recyclerGrid);

        }
    }

    /**
     * The count comes from the parser on every call, while rows read the array captured at
     * construction.
     */
    @Override public int getItemCount() { return PtcPunjabiParser.getPtcchannellength(); }

    @Override public int getItemViewType(int position) {

        // Subtype checks run before the last-position check, so a final segment whose subtype is
        // slider or single keeps that kind instead of becoming the tab grid. For example, with 6
        // segments, position 5 with any other subtype returns GRID_TWO, while position 3 with such
        // a subtype returns 0.
        if (punjabiSegmentArr[position].label.getSubtype().equalsIgnoreCase(_context.getString(R.string.slider)))
        {
            return CAROUSEL;
        }
        else if (punjabiSegmentArr[position].label.getSubtype().equalsIgnoreCase(_context.getString(R.string.single)))
            return CURRENTSHOWS_TYPE;
        else if (position == PtcPunjabiParser.getPtcchannellength()-1) // last row holds the tabbed grid
            return GRID_TWO;

        // Everything else maps to 0, which onCreateViewHolder serves from its default branch.
        return 0;
    }
}
