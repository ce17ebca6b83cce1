/*
 * Builds the channel page as a vertical list with one row per segment from PtcPunjabiParser,
 * choosing each row's layout from the segment label's subtype. Slider segments become an
 * auto-scrolling pager, and single segments become a titled horizontal strip backed by
 * PtcBoxOfficeRecyclerAdapter. The last segment, if it is neither, becomes a tab row above a
 * three-column grid. In that row, GridTabRecyclerAdapter reorders the labels while a touch
 * listener swaps in a new GridDataAdapter for the tapped label; both share the label list stored
 * in CommonUtil. Rows whose type is 0 are inflated but not bound.
 */
package com.weltator.ui.channel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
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
import com.weltator.custom.model.Label;
import com.weltator.custom.model.PunjabiContent;
import com.weltator.custom.model.PunjabiSegment;
import com.weltator.custom.model.PunjabiSliderList;
import com.weltator.custom.parser.PtcPunjabiParser;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.channel.ptcpunjabi.PtcBoxOfficeRecyclerAdapter;
import com.weltator.ui.channel.ptcpunjabi.PunjabiSliderPagerTitleAdapter;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.view_animations.AutoScrollViewPager;
import com.weltator.view_animations.ClickListener;
import com.weltator.view_animations.CubeOutScalingTransformation;
import com.weltator.view_animations.RecyclerTouchListener;

import java.util.ArrayList;

public class PtcPunjabiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; 0 is the fallback type.
     */
    private final int CAROUSEL = 1;
    private final int CURRENTSHOWS_TYPE = 400;
    private final int  GRID_TWO=750;
    /**
     * Taken from the parser's global array when the two-argument constructor runs; it is indexed
     * by adapter position, so its length must cover getItemCount.
     */
    private PunjabiSegment[] punjabiSegmentArr = null;
    private FragmentManager fragmentManager;
    private Activity _context;
    int currentPage = 0;
    ImageView[] imageViews = null;
    boolean isMoreDataAvailable = true, isLoading = false;

    /**
     * Leaves _context and punjabiSegmentArr null, so getItemViewType can only run on an instance
     * built with the other constructor.
     */
    public PtcPunjabiListAdapter(){}

    public PtcPunjabiListAdapter(Activity _context, FragmentManager fragmentManager) {
        this._context = _context;
        punjabiSegmentArr = PtcPunjabiParser.global_punjabiSegments;
        this.fragmentManager = fragmentManager;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Type 0 and CURRENTSHOWS_TYPE both use ChannelsViewHolder, but from different layouts, so
        // each layout needs every id that holder looks up.
        switch (viewType){
            case CAROUSEL:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_gallery_two, parent, false);
                return new GalleryViewHolder_Two(view);
            }
            case CURRENTSHOWS_TYPE:
            {  View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.our_events, parent, false);
               return  new ChannelsViewHolder(view);
            }
            case GRID_TWO:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptcchannel_grid, parent, false);
                return new CustomTwoGridViewHolder(view);

            }
            default:
            {  View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptc_punjabi_channel_adapter, parent, false);
                return new ChannelsViewHolder(view);
            }
        }

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final Context context = holder.itemView.getContext();
        // A new manager is made on every bind because a LayoutManager can be attached to only one
        // RecyclerView; vertical scrolling is turned off so the strip scrolls sideways inside the
        // outer list.
        LinearLayoutManager leLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Return false if scrolling is to be disabled
                return super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        int vType = holder.getItemViewType();

        switch (vType) {

            case CAROUSEL:

                GalleryViewHolder_Two viewHolder_two = (GalleryViewHolder_Two) holder;
                // The slider content is fetched using the slider string resource as its label, and
                // the same list is also stored in the PunjabiSliderList singleton.
                ArrayList<PunjabiContent> response = PtcPunjabiParser.getPtcPunjabiContent(context.getString(R.string.slider));

                // Pages advance every 2500 ms, wrap around after the last page because of
                // setCycle, and pause while the user touches the pager.
                viewHolder_two.viewPager.startAutoScroll();
                viewHolder_two.viewPager.setInterval(2500L);
                viewHolder_two.viewPager.setCycle(true);
                viewHolder_two.viewPager.setDirection(1);
                viewHolder_two.viewPager.setStopScrollWhenTouch(true);

                PunjabiSliderList.getInstance().setList_articles(response);
                PunjabiSliderPagerTitleAdapter adapter = new PunjabiSliderPagerTitleAdapter(fragmentManager, context, response);
                viewHolder_two.viewPager.setAdapter(adapter);


                viewHolder_two.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }


                    @Override
                    public void onPageSelected(int position) {
                    }

                });


                // cube-out page transformation
                viewHolder_two.viewPager.setPageTransformer(true, new CubeOutScalingTransformation());

                break;

            case CURRENTSHOWS_TYPE:
                ChannelsViewHolder channelsViewHolder = (ChannelsViewHolder) holder;
                channelsViewHolder.recyclerList_top.setLayoutManager(leLayoutManager);
                // attachToRecyclerView throws if a different fling listener is already set, and a
                // recycled holder keeps the helper from its first bind, so the helper is attached
                // only once.
                if (channelsViewHolder.recyclerList_top.getOnFlingListener() == null) {
                    LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                    linearSnapHelper.attachToRecyclerView(channelsViewHolder.recyclerList_top);
                }
                // The title comes from the label at this position; if none is found, the text from
                // a recycled row's earlier bind stays.
                Label label_pos = PtcPunjabiParser.getPtcPunjabiSegmentLabel(position);
                if (label_pos != null) {
                    channelsViewHolder.txtview_title.setText(label_pos.getLabel());
                }

                channelsViewHolder.recyclerList_top.setHasFixedSize(true);
                channelsViewHolder.recyclerList_top.setNestedScrollingEnabled(false);
                // The horizontal strip gets an adapter only when the segment has content; for a
                // null or empty list no adapter is set here.
                if (punjabiSegmentArr[position].getContent() !=null && !punjabiSegmentArr[position].getContent().isEmpty()) {
                    PtcBoxOfficeRecyclerAdapter listAdapter = new PtcBoxOfficeRecyclerAdapter(_context,position,punjabiSegmentArr[position].getLabel().getId(),label_pos,label_pos.getLabel(),false);

                    channelsViewHolder.recyclerList_top.setAdapter(listAdapter);
                }
                break;

            case GRID_TWO:
                CustomTwoGridViewHolder twoGridViewHolder = (CustomTwoGridViewHolder) holder;
                twoGridViewHolder.recyclerListTab.setLayoutManager(leLayoutManager);
                if (twoGridViewHolder.recyclerListTab.getOnFlingListener() == null) {
                    LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                    linearSnapHelper.attachToRecyclerView(twoGridViewHolder.recyclerListTab);
                }
                if (twoGridViewHolder.recyclerGrid.getOnFlingListener() == null) {
                    LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                    linearSnapHelper.attachToRecyclerView(twoGridViewHolder.recyclerGrid);
                }

                twoGridViewHolder.recyclerListTab.setHasFixedSize(true);
                twoGridViewHolder.recyclerListTab.setNestedScrollingEnabled(false);

              // The labels are read from HomeActivity's static list and stored through CommonUtil,
              // where the tab touch listener reads them back at click time instead of capturing
              // this local.
              ArrayList<String> labelsAL=  HomeActivity.labelArrayList;
                CommonUtil.setArrList(labelsAL);

                // With no labels, neither the tab row nor the grid is given an adapter.
                if (labelsAL!=null && labelsAL.size() > 0) {
                    GridTabRecyclerAdapter gridTabRecyclerAdapter = new GridTabRecyclerAdapter(context, labelsAL);
                    twoGridViewHolder.recyclerListTab.setAdapter(gridTabRecyclerAdapter);

                    twoGridViewHolder.recyclerGrid.setHasFixedSize(true);
                    twoGridViewHolder.recyclerGrid.setNestedScrollingEnabled(false);
                    final GridLayoutManager manager1 = new GridLayoutManager(context, 3);
                    manager1.setOrientation(GridLayoutManager.HORIZONTAL);
                    // Three columns in vertical orientation, so nine items lay out as three rows
                    // of three.
                    GridLayoutManager layoutmanager = new GridLayoutManager(context, 3,GridLayoutManager.VERTICAL,false);

                    twoGridViewHolder.recyclerGrid.setLayoutManager(layoutmanager);
                    // The grid starts on the first label, and GridTabRecyclerAdapter highlights
                    // position 0, so on first bind the highlighted tab matches the grid's content.
                    GridDataAdapter gridDataAdapter = new GridDataAdapter(context, labelsAL
                            .get(0));
                    twoGridViewHolder.recyclerGrid.setItemAnimator(new DefaultItemAnimator());
                    twoGridViewHolder.recyclerGrid.setAdapter(gridDataAdapter);

                    // switching tabs reloads the grid with the tapped label's content
                    if (!twoGridViewHolder.tabListenerAdded) {
                    // addOnItemTouchListener adds to a list, so without this flag every rebind of
                    // a recycled holder would stack another listener and rebuild the grid several
                    // times per tap.
                    twoGridViewHolder.tabListenerAdded = true;
                    twoGridViewHolder.recyclerListTab.addOnItemTouchListener(new RecyclerTouchListener(context, twoGridViewHolder.recyclerListTab, new ClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // position is the tapped tab's index; for example, tapping the third
                            // tab builds a grid for getArrList().get(2).
                            GridDataAdapter gridDataAdapter = new GridDataAdapter(context, CommonUtil.getArrList()
                                    .get(position));
                            twoGridViewHolder.recyclerGrid.setAdapter(gridDataAdapter);
                        }

                        @Override
                        public void onLongClick(View view, int position) {
                        }
                    }));
                    }
                }

                break;
        }


    }

    @Override
    public int getItemCount() {
        // The row count comes from the parser, not from punjabiSegmentArr, so both must describe
        // the same segments.
        return PtcPunjabiParser.getPtcchannellength();
    }


    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so a slider or single subtype wins even on the last position, and
        // GRID_TWO applies only when the last segment has neither. For example, with 6 segments,
        // position 5 of another subtype becomes GRID_TWO, while position 3 of that subtype returns
        // 0.
        if (punjabiSegmentArr[position].label.getSubtype().equalsIgnoreCase(_context.getString(R.string.slider))) {
            return CAROUSEL;

        } else if (punjabiSegmentArr[position].label.getSubtype().equalsIgnoreCase(_context.getString(R.string.single))) {
            return CURRENTSHOWS_TYPE;

        }
        else if(position==PtcPunjabiParser.getPtcchannellength()-1) {
            return GRID_TWO;
        }
        return 0;
    }



    class ChannelsViewHolder extends RecyclerView.ViewHolder {
        TextView txtview_title, more_textview;

        RecyclerView recyclerList_top;
        RecyclerView recyclerList_bottom;

        public ChannelsViewHolder(View itemView) {
            super(itemView);
            recyclerList_top = itemView.findViewById(R.id.recyclerList_top);
            recyclerList_bottom = itemView.findViewById(R.id.recyclerList_bottom);
            txtview_title = itemView.findViewById(R.id.txtview_title);
            more_textview = itemView.findViewById(R.id.txtview_more);
            // The more link is hidden for every row built with this holder, so both layouts that
            // use it need a txtview_more view.
            more_textview.setVisibility(View.GONE);

        }
    }

    class CustomTwoGridViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerListTab;
        RecyclerView recyclerGrid;
        /**
         * Starts false and is set once the tab touch listener is added; it then stays true for the
         * life of the holder.
         */
        boolean tabListenerAdded;

        public CustomTwoGridViewHolder(View itemView) {
            super(itemView);
            recyclerListTab = itemView.findViewById(R.id.recyclerListTab);
            recyclerGrid = itemView.findViewById(R.id.recyclerGrid);

        }
    }
    class GalleryViewHolder_Two extends RecyclerView.ViewHolder {

        AutoScrollViewPager viewPager;
        LinearLayout ll_parent_indicator;

        public GalleryViewHolder_Two(View itemView) {
            super(itemView);

            viewPager = itemView.findViewById(R.id.gallery_viewpager);
            ll_parent_indicator = itemView.findViewById(R.id.ll_parent_indicator);
        }
    }
}
