/*
 * Binds one of eight list modes to a RecyclerView, the mode fixed by whichever constructor runs
 * and kept in viewType. Each constructor stores a host screen in host and that screen's collection
 * in items. getItemCount, onCreateViewHolder and onBindViewHolder each switch on the same mode to
 * cast items, pick a layout and fill the holder. Modes 0 to 6 bind one row per list entry and
 * attach a click listener that carries the position and this adapter. Mode 7 binds one section per
 * map entry, and each section holds a nested RecyclerView served by a fresh mode-6 adapter.
 */
package app.click;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.EpisodeViewHolder;
import app.dialogs.ThumbItemHolder;
import app.music.ThumbViewHolder;
import app.parser.ContentParser;
import app.search.MediaItemHolder;
import app.search.ResultViewHolder;
import app.search.SearchFragment;
import app.search.SectionHolder;

import com.google.android.gms.internal.measurement.C0_2;
import com.weltator.R;
import com.weltator.custom.model.MediaItem;
import com.weltator.custom.model.VideoModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.channel.PunjabiSliderDetail;
import com.weltator.ui.channel.ptcnews.NewsDetail;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.search.SearchDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import image.ImageLoader;
import image.ImageRequest;
import recycler.BaseViewHolder;
import recycler.PageSnapper;

public final class ContentAdapter extends recycler.ItemHost {
    /**
     * Mode selector, set once by the constructor: 0 PunjabiSliderDetail, 1 TrackSelectionDialog, 2
     * NewsDetail, 3 HomeShowDetailActivity, 4 HomeSliderDetail, 5 SearchDetail, 6 SearchFragment
     * with a flat list, 7 SearchFragment with a section map. Every switch in the adapter reads it,
     * so adding a mode means adding a case to each switch.
     */
    public final int viewType;
    /**
     * The screen that built the adapter. Within this class only mode 1 reads it, as a
     * TrackSelectionDialog for resources, and mode 7 reads it, as a SearchFragment.
     */
    public final Object host;
    /**
     * Held as Object and cast per mode: an ArrayList of String, MediaItem or VideoModel for modes
     * 0 to 6, or a LinkedHashMap from section title to video list for mode 7. The caller's
     * reference is stored, not a copy.
     */
    public final Object items;


    /**
     * Binding in this mode compares each name with the static TrackSelectionDialog.title, so that
     * value must be non-null before any row binds.
     */
    public ContentAdapter(TrackSelectionDialog dialog, ArrayList<String> list) {
        this.viewType = 1;
        this.host = dialog;
        new ArrayList<String>();
        this.items = list;
    }
    public ContentAdapter(NewsDetail newsDetail, ArrayList<MediaItem> list) {
        this.viewType = 2;
        this.host = newsDetail;
        new ArrayList<MediaItem>();
        this.items = list;
    }
    public ContentAdapter(HomeShowDetailActivity activity, ArrayList<MediaItem> list) {
        this.viewType = 3;
        this.host = activity;
        new ArrayList<MediaItem>();
        this.items = list;
    }
    public ContentAdapter(HomeSliderDetail detail, ArrayList<MediaItem> list) {
        this.viewType = 4;
        this.host = detail;
        new ArrayList<MediaItem>();
        this.items = list;
    }
    public ContentAdapter(SearchDetail detail,ArrayList<MediaItem> list) {
        this.viewType = 5;
        this.host = detail;
        new ArrayList<MediaItem>();
        this.items = list;
    }
    /**
     * Mode 6 serves the flat search list, and mode 7 also builds a mode-6 adapter for each
     * section's nested list.
     */
    public ContentAdapter(SearchFragment fragment, ArrayList<VideoModel>list) {
        this.viewType = 6;
        this.host = fragment;
        this.items = list;
    }
    /**
     * Overloading on the argument type selects this constructor when a LinkedHashMap is passed.
     * The map's insertion order fixes the order of sections on screen.
     */
    public ContentAdapter(SearchFragment fragment, LinkedHashMap<String, ArrayList<VideoModel>>list) {
        this.viewType = 7;
        this.host = fragment;
        new LinkedHashMap<String, ArrayList<VideoModel>>();
        this.items = list;
    }
    public ContentAdapter(PunjabiSliderDetail detail,ArrayList<MediaItem>list) {
        this.viewType = 0;
        this.host = detail;
        new ArrayList<MediaItem>();
        this.items = list;
    }

    /**
     * Modes 0 to 5 report type 0, and mode 7 reports 800, the value onBindViewHolder checks before
     * it treats a holder as a section. Mode 6 takes the superclass value.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 0:
                return 0;
            case 1:
                return 0;
                case 2:
                    return 0;
                case 3:
                    return 0;
                case 4:
                    return 0;
            case 5:
                return 0;
            case 7:
                return 800;
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Returns the size of items for the current mode, or 0 when the caller passed null. Mode 7
     * counts map entries, so a map with three keys yields three section rows.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                ArrayList<MediaItem> sliderList = (ArrayList)this.items;
                return sliderList == null ? 0 : sliderList.size();
            case 1:
                ArrayList<String> trackList = (ArrayList)this.items;
                return trackList == null ? 0 : trackList.size();
            case 2:
                ArrayList<MediaItem> newsList = (ArrayList)this.items;
                return newsList == null ? 0 : newsList.size();
            case 3:
                ArrayList<MediaItem> showList = (ArrayList)this.items;
                return showList == null ? 0 : showList.size();
            case 4:
                ArrayList<MediaItem> sliderListDetail = (ArrayList)this.items;
                return sliderListDetail == null ? 0 : sliderListDetail.size();
            case 5:
                ArrayList<MediaItem> resultItems = (ArrayList)this.items;
                return resultItems == null ? 0 : resultItems.size();
            case 6:
                ArrayList<VideoModel> mediaList = (ArrayList)this.items;
                return mediaList == null ? 0 : mediaList.size();
            default:
                LinkedHashMap<String, ArrayList<VideoModel>> sectionMap = (LinkedHashMap)this.items;
                return sectionMap == null ? 0 : sectionMap.size();
        }
    }

    /**
     * Modes 0 and 2 to 5 follow one pattern: load imageUrl only when it is non-null and non-empty,
     * set the title, and attach a ClickDispatcher. The dispatcher's second argument is a per-mode
     * code (1, 3, 6, 9, 10, 12), so one listener class serves every mode.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, final int position) {
        final LinkedHashMap contentMap;
        switch (this.viewType) {
            case 0:
                SliderViewHolder holderSlideer = (SliderViewHolder)holder;
                ArrayList<MediaItem> sliderList = (ArrayList)this.items;
                // Cleared first so that a recycled holder does not keep the previous row's picture
                // when this row has no URL, or while the new image loads.
                holderSlideer.imageView.setImageDrawable(null);
                if (((MediaItem)sliderList.get(position)).imageUrl != null) {
                    if (((MediaItem)sliderList.get(position)).imageUrl.length() != 0) {
                        ImageLoader.getInstance().load(((MediaItem)sliderList.get(position)).imageUrl).into(holderSlideer.imageView, null);
                    }
                }

                holderSlideer.labelView.setText(((MediaItem)sliderList.get(position)).title);
                ClickDispatcher listener10 = new ClickDispatcher(position, 1, this);
                holderSlideer.itemContainer.setOnClickListener(listener10);
                break;
            case 1:
                SimpleTrackViewHolder holderTrack = (SimpleTrackViewHolder)holder;
                ArrayList<String> trackItems = (ArrayList)this.items;
                // A null name leaves the label text unchanged. equalsIgnoreCase below then gets a
                // null argument and returns false, so the row is styled as unselected.
                if (trackItems.get(position) != null) {
                    holderTrack.label.setText((CharSequence)trackItems.get(position));
                }

                holderTrack.label.setOnClickListener(new ClickDispatcher(position, 3, this));
                // Case is ignored, so a title "Season 1" marks a row "season 1" as selected. Both
                // branches set typeface, colour and size because holders are recycled; otherwise a
                // row could keep the bold style of an earlier selected row.
                boolean isSelected = TrackSelectionDialog.title.equalsIgnoreCase((String)trackItems.get(position));
                if (isSelected) {
                    holderTrack.label.setTypeface(null, Typeface.BOLD);
                    holderTrack.label.setTextColor(((TrackSelectionDialog)host).s().getColor(2131100689));
                    // getDimension returns pixels, so COMPLEX_UNIT_PX is passed rather than the
                    // default scaled unit.
                    holderTrack.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TrackSelectionDialog)host).s().getDimension(2131166107));
                } else {
                    holderTrack.label.setTypeface(null, Typeface.NORMAL);
                    holderTrack.label.setTextColor(((TrackSelectionDialog)host).s().getColor(2131099760));
                    holderTrack.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TrackSelectionDialog)host).s().getDimension(2131166105));
                }
                break;
                case 2:
                    ThumbViewHolder holderThumb = (ThumbViewHolder)holder;
                    ArrayList<MediaItem> newsList = (ArrayList)this.items;
                    if (((MediaItem)newsList.get(position)).imageUrl != null) {
                        if (((MediaItem)newsList.get(position)).imageUrl.length() != 0) {
                            ImageRequest newsRequest = ImageLoader.getInstance().load(((MediaItem)newsList.get(position)).imageUrl);
                            newsRequest.fit();
                            newsRequest.into(holderThumb.image, null);
                        }
                    }

                    holderThumb.label.setText(((MediaItem)newsList.get(position)).title);
                    ClickDispatcher listener6 = new ClickDispatcher(position, 6, this);
                    holderThumb.container.setOnClickListener(listener6);
                    break;
                case 3:
                    EpisodeViewHolder holderEpisode = (EpisodeViewHolder)holder;
                    ArrayList<MediaItem> showList = (ArrayList)this.items;
                    if (((MediaItem)showList.get(position)).imageUrl != null) {
                        if (((MediaItem)showList.get(position)).imageUrl.length() != 0) {
                            ImageLoader.getInstance().load(((MediaItem)showList.get(position)).imageUrl).into(holderEpisode.thumbnail, null);
                        }
                    }

                    holderEpisode.titleView.setText(((MediaItem)showList.get(position)).title);
                    ClickDispatcher listener4 = new ClickDispatcher(position, 9, this);
                    holderEpisode.container.setOnClickListener(listener4);
                    break;
                case 4:
                    ThumbItemHolder holderThumbDetail = (ThumbItemHolder)holder;
                    ArrayList<MediaItem> sliderList1 = (ArrayList)this.items;
                    if (((MediaItem)sliderList1.get(position)).imageUrl != null) {
                        if (((MediaItem)sliderList1.get(position)).imageUrl.length() != 0) {
                            ImageRequest sliderRequest = ImageLoader.getInstance().load(((MediaItem)sliderList1.get(position)).imageUrl);
                            sliderRequest.fit();
                            sliderRequest.config(Bitmap.Config.ARGB_8888);
                            sliderRequest.into(holderThumbDetail.thumbnailView, null);
                        }
                    }

                    holderThumbDetail.titleView.setText(((MediaItem)sliderList1.get(position)).title);
                    ClickDispatcher listener3 = new ClickDispatcher(position, 10, this);
                    holderThumbDetail.cardLayout.setOnClickListener(listener3);
                    break;
                case 5:
                    ResultViewHolder holderResult = (ResultViewHolder)holder;
                    ArrayList<MediaItem> resultList = (ArrayList)this.items;
                    if (((MediaItem)resultList.get(position)).imageUrl != null) {
                        if (((MediaItem)resultList.get(position)).imageUrl.length() != 0) {
                            ImageLoader.getInstance().load(((MediaItem)resultList.get(position)).imageUrl).into(holderResult.imageView, null);
                        }
                    }

                    holderResult.titleView.setText(((MediaItem)resultList.get(position)).title);
                    ClickDispatcher listener14 = new ClickDispatcher(position, 12, this);
                    holderResult.rootLayout.setOnClickListener(listener14);
                    break;
                case 6:
                    final MediaItemHolder holderItem = (MediaItemHolder)holder;
                    final ArrayList<VideoModel> mediaList = (ArrayList)this.items;
                    if (mediaList != null) {
                        // Mode 6 loads the icon only when thumbnailUrl is non-empty. The rest is
                        // bound either way.
                        int videoId = ((VideoModel)mediaList.get(position)).thumbnailUrl.length();
                        // thumbnailUrl must be non-null, since its length is read before this
                        // line. The icon is cleared so that a recycled holder shows no stale image
                        // when that length is 0.
                        holderItem.iconView.setImageDrawable(null);
                        if (videoId != 0) {
                            ImageLoader.getInstance().load(((VideoModel)mediaList.get(position)).thumbnailUrl).into(holderItem.iconView, null);
                        }
                            // durationText picks the caption: "promo" or "episode", in any case,
                            // shows viewCount, and any other value shows channelName. durationText
                            // must be non-null here.
                            if (!((VideoModel)mediaList.get(position)).durationText.equalsIgnoreCase("promo") && !((VideoModel)mediaList.get(position)).durationText.equalsIgnoreCase("episode")) {
                                holderItem.titleView.setText(((VideoModel)mediaList.get(position)).channelName);
                            } else {
                                holderItem.titleView.setText(((VideoModel)mediaList.get(position)).viewCount);
                            }

                            String mediaType = ((VideoModel)mediaList.get(position)).durationText;
                            // The arrow is shown (0 is View.VISIBLE) only when captionUrl equals
                            // "0" and the type is neither music nor show; otherwise it is set to
                            // 8, View.GONE. For example, captionUrl "0" with type "episode" shows
                            // it, while the same item with type "show" hides it.
                            if (((VideoModel)mediaList.get(position)).captionUrl != null && ((VideoModel)mediaList.get(position)).captionUrl.equalsIgnoreCase("0") && !mediaType.equalsIgnoreCase("music") && !mediaType.equalsIgnoreCase("show")) {
                                holderItem.arrowView.setVisibility(0);
                                holderItem.arrowView.setImageResource(2131820581);
                            } else {
                                holderItem.arrowView.setVisibility(8);
                            }

                            // Mode 6 uses ItemClickListener, which is given the holder and code 7,
                            // instead of ClickDispatcher.
                            ItemClickListener listener = new ItemClickListener(this, position, holderItem, 7);
                            holderItem.container.setOnClickListener(listener);
                    }
                    break;
                default:
                    holder.itemView.getContext();
                    // A new instance is made on each bind, because a RecyclerView layout manager
                    // can be attached to only one RecyclerView at a time.
                    NonScrollingLinearLayoutManager layoutManager = new NonScrollingLinearLayoutManager(0, 3);
                    // Only holders of type 800, which getItemViewType returns in mode 7, are
                    // filled here. Any other holder that reaches this branch is left as it is.
                    if (holder.itemViewType == 800) {
                        final SectionHolder sectionHolder = (SectionHolder)holder;
                        RecyclerView recyclerView = sectionHolder.recyclerView;
                        recyclerView.setLayoutManager(layoutManager);

                        // The fling-listener check stops a rebound holder from getting a second
                        // PageSnapper on the same RecyclerView.
                        if (recyclerView.getOnFlingListener() == null)
                            new PageSnapper(0).attachTo(recyclerView);

                        LinkedHashMap channelMaper = ContentParser.channelMap;
                        // In this mode items is the section map, so its size matches getItemCount
                        // and every bound position has an entry.
                        contentMap = (LinkedHashMap)this.items;
                        String key = AppConstants.emptyConstant;
                        int count = 0;

                        // header text is the key of the entry at this position
                        keyLookup: {
                            // LinkedHashMap has no indexed access, so the entries are walked in
                            // insertion order while count tracks the index. With keys News, Music
                            // and Shows and position 1, the loop stops at count 1 and the header
                            // reads Music.
                            for(Iterator iterator = contentMap.entrySet().iterator(); iterator.hasNext(); ++count) {
                                Map.Entry<String, ArrayList<VideoModel>> entry = (Map.Entry)iterator.next();
                                if (position == count) {
                                    key = (String)entry.getKey();
                                    break keyLookup;
                                }
                            }
                        }

                        // A null map key leaves the header text as it was from any earlier binding
                        // of this holder.
                        if (key != null)
                            sectionHolder.headerText.setText(key);

                        recyclerView.setHasFixedSize(true);
                        // setHasFixedSize tells the nested RecyclerView that adapter changes will
                        // not alter its own size. Nested scrolling is turned off because the list
                        // sits inside the outer list.
                        recyclerView.setNestedScrollingEnabled(false);

                        SearchFragment hostFragment = (SearchFragment)this.host;
                        // The nested list is rebuilt only while the fragment's items field is
                        // non-null. Otherwise the section keeps whatever adapter it got on an
                        // earlier bind.
                        if (hostFragment.items != null) {

                            ArrayList<VideoModel> mediaItems = new ArrayList();
                            int currentIndex = 0;

                            Map.Entry<String, ArrayList<VideoModel>> entry;
                            // Same walk as the key lookup, but the value is assigned before the
                            // position test, so when the loop breaks mediaItems holds the list at
                            // this position. With the example keys, position 2 yields the Shows
                            // list.
                            for(Iterator entryIterator = contentMap.entrySet().iterator(); entryIterator.hasNext(); ++currentIndex) {
                                entry = (Map.Entry)entryIterator.next();
                                mediaItems = (ArrayList)entry.getValue();
                                if (position == currentIndex) {
                                    break;
                                }
                            }

                            // Each section bind overwrites hostFragment.searchAdapter, so that
                            // field refers to the adapter of whichever section was bound last.
                            hostFragment.searchAdapter = new ContentAdapter(hostFragment, mediaItems);
                            recyclerView.setAdapter(hostFragment.searchAdapter);
                            hostFragment.searchAdapter.notifyDataSetChanged();
                        }
                    }
        }

    }

    /**
     * Inflates a layout chosen by the adapter mode, ignoring the viewType argument, and stores the
     * child views in the holder so that binding does not look them up again. Modes 0 and 2 to 5
     * share one layout and the same three child ids but wrap them in different holder classes,
     * which onBindViewHolder casts back per mode. Mode 6 and the mode-7 section each have their
     * own layout.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        switch (this.viewType){
            case 0:
                View sLayout = C0_2.m(parent, 2131624310, parent, false);
                SliderViewHolder holder1 = new SliderViewHolder(sLayout);
                 holder1.itemContainer = (RelativeLayout)sLayout.findViewById(R.id.qg_);
                holder1.imageView = (ImageView)sLayout.findViewById(R.id.dhm);
                holder1.labelView = (TextView)sLayout.findViewById(R.id.elp);
                return holder1;
            case 1:
                View trackLayout = C0_2.m(parent, 2131624320, parent, false);
                SimpleTrackViewHolder holder2 = new SimpleTrackViewHolder(trackLayout);
                holder2.label = (TextView)trackLayout.findViewById(R.id.evf);
                return holder2;
            case 2:
                View sLayout3 = C0_2.m(parent, 2131624310, parent, false);
                ThumbViewHolder holder3 = new ThumbViewHolder(sLayout3);
                holder3.container = (RelativeLayout)sLayout3.findViewById(R.id.qg_);
                holder3.image = (ImageView)sLayout3.findViewById(R.id.dhm);
                holder3.label = (TextView)sLayout3.findViewById(R.id.elp);
                return holder3;
            case 3:
                View epLayout = C0_2.m(parent, 2131624310, parent, false);
                EpisodeViewHolder holder4 = new EpisodeViewHolder(epLayout);
                holder4.container = (RelativeLayout)epLayout.findViewById(R.id.qg_);
                holder4.thumbnail = (ImageView)epLayout.findViewById(R.id.dhm);
                holder4.titleView = (TextView)epLayout.findViewById(R.id.elp);
                return  holder4;
            case 4:
                View nLayout = C0_2.m(parent, 2131624310, parent, false);
                ThumbItemHolder holder5 = new ThumbItemHolder(nLayout);
                holder5.cardLayout = (RelativeLayout)nLayout.findViewById(R.id.qg_);
                holder5.thumbnailView = (ImageView)nLayout.findViewById(R.id.dhm);
                holder5.titleView = (TextView)nLayout.findViewById(R.id.elp);
                return holder5;
            case 5:
                View resultLayout = C0_2.m(parent, 2131624310, parent, false);
                ResultViewHolder holder66 = new ResultViewHolder(resultLayout);
                holder66.rootLayout = (RelativeLayout)resultLayout.findViewById(R.id.qg_);
                holder66.imageView = (ImageView)resultLayout.findViewById(R.id.dhm);
                holder66.titleView = (TextView)resultLayout.findViewById(R.id.elp);
                    return holder66;
            case 6:
                View mediaLayout = C0_2.m(parent, 2131624129, parent, false);
                MediaItemHolder holder6 = new MediaItemHolder(mediaLayout);
                holder6.container = (LinearLayout)mediaLayout.findViewById(R.id.qjh);
                holder6.iconView = (ImageView)mediaLayout.findViewById(R.id.dca);
                holder6.arrowView = (ImageView)mediaLayout.findViewById(R.id.dcj);
                holder6.titleView = (TextView)mediaLayout.findViewById(R.id.elc);
                return holder6;
                default:
                    View sectionLayout = C0_2.m(parent, 2131624319, parent, false);
                    SectionHolder holder7 = new SectionHolder(sectionLayout);
                    holder7.recyclerView = (RecyclerView)sectionLayout.findViewById(R.id.ehu);
                    holder7.headerText = (TextView)sectionLayout.findViewById(R.id.ehz);
                    return holder7;
        }

    }
}
