/*
 * Builds the home screen's vertical list of sections from the segments SegmentParser holds. Each
 * row becomes an auto-scrolling banner (type 1), a titled horizontal list (types 0 and 400), or,
 * on the last row only, a pair of lists for HomeActivity.activeInstances (type 750). Both
 * getItemCount and getItemViewType read HomeActivity.pendingRequestCode, so that static must not
 * exceed the length of sections when the list lays out. onCreateViewHolder picks a layout and
 * holder class by type and variant. onBindViewHolder then casts back to that class and fills it
 * from shared statics in SegmentParser, AppDataStore, HomeActivity and PtcPreferences.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.G_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gesture.RecyclerTouchListener;
import app.listing.ImageListAdapter;
import app.listing.LiveTvPagerAdapter;
import app.parser.SegmentParser;
import app.payment.PaymentConfig;
import app.playback.AppDataStore;
import app.playback.Segment;
import app.recycler.BaseViewHolder;
import app.recycler.ItemHost;
import app.recycler.ListItemAnimator;
import app.recycler.PageSnapper;
import app.sections.DualRecyclerViewHolder;
import app.sections.PagerViewHolder;
import app.sections.SectionViewHolder;
import app.support.PagerTransformer;
import app.util.Failures;

import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.gms.internal.measurement.K1_2;
import com.weltator.R;
import com.weltator.custom.model.LinkCardModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.view_animations.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class HomeSectionsAdapter extends ItemHost {

	public G_2 fragmentManager;
	public Activity activity;
	/**
	 * The first constructor takes the array SegmentParser.segments holds at that moment, so a
	 * later reassignment of that static is not seen here.
	 */
	public Segment[] sections = null;

	/**
	 * 0 from the two-argument constructor, 1 from the no-argument one; every override switches on
	 * it to choose holder, adapter and handler classes.
	 */
	public final int variant;

	public HomeSectionsAdapter(androidx.fragment.app.t_2 activity, G_2 manager) {
		this.variant = 0;
		this.activity = activity;
        this.sections = SegmentParser.segments;
		this.fragmentManager = manager;
	}
	
	/**
	 * Sets only the variant; fragmentManager, activity and sections stay null and must be assigned
	 * before the list binds.
	 */
	public HomeSectionsAdapter() {
		this.variant = 1;
	}

	/**
	 * The count is the static HomeActivity.pendingRequestCode in both variants, not
	 * sections.length; with 5, rows 0 to 4 exist and row 4 is the one getItemViewType can mark
	 * 750.
	 */
	@Override
	public int getItemCount() {
		switch (this.variant) {
			case 0: {
				LinkedHashMap labelContent = SegmentParser.labelContent;
				return HomeActivity.pendingRequestCode;
			}
			default: {
				LinkedHashMap labelContent = SegmentParser.labelContent;
				return HomeActivity.pendingRequestCode;
			}
		}
	}

	/**
	 * Chooses one layout per type: 1 the banner, 400 the campaigns list, 750 the two-list posts
	 * layout, anything else the dynamic-content list. Type 400 and the fallback share one holder
	 * class, which lets onBindViewHolder treat 0 and 400 alike.
	 */
	@Override
	public BaseViewHolder onCreateViewHolder(RecyclerView parent, int type) {
		switch (this.variant) {
			case 0:
				if (type == 1) {
					View view = C0_2.m(parent, R.layout.layout_live_banner,
							parent, false);
					BannerViewHolder holder = new BannerViewHolder(view);
					holder.bannerPager = (AutoScrollViewPager) view.findViewById(R.id.my_pager);
					LinearLayout indicator = (LinearLayout) view.findViewById(R.id.layout_dots);
					return holder;
				} else if (type == 400) {
					View view = C0_2.m(parent, R.layout.layout_blogger_campaigns,
							parent, false);
					return new SectionHeaderViewHolder(view);
				} else if (type == 750) {
					View view = C0_2.m(parent, R.layout.layout_blogger_today_posts,
							parent, false);
					DualListViewHolder holder = new DualListViewHolder(view);

					holder.firstRecycler = (RecyclerView) view.findViewById(R.id.details_recycler_list);
					holder.secondRecycler = (RecyclerView) view.findViewById(R.id.videos_recycler_list);
					return holder;
				} else {
					View view = C0_2.m(parent, R.layout.layout_home_dynamic_content,
							parent, false);
					return new SectionHeaderViewHolder(view);
				}
			// Any variant other than 0 uses the same layouts with PagerViewHolder,
			// SectionViewHolder and DualRecyclerViewHolder.
			default:
				if (type == 1) {
					View view = C0_2.m(parent, R.layout.layout_live_banner,
							parent, false);
					PagerViewHolder holder = new PagerViewHolder(view);
					holder.bannerPager = (AutoScrollViewPager) view.findViewById(R.id.my_pager);
					LinearLayout indicator = (LinearLayout) view.findViewById(R.id.layout_dots);
					return holder;
				} else if (type == 400) {
					View view = C0_2.m(parent, R.layout.layout_blogger_campaigns,
							parent, false);
					return new SectionViewHolder(view);
				} else if (type == 750) {
					View view = C0_2.m(parent, R.layout.layout_blogger_today_posts,
							parent, false);
					DualRecyclerViewHolder holder = new DualRecyclerViewHolder(view);

					holder.firstRecycler = (RecyclerView) view.findViewById(R.id.details_recycler_list);
					holder.secondRecycler = (RecyclerView) view.findViewById(R.id.videos_recycler_list);
					return holder;
				} else {
					View view = C0_2.m(parent, R.layout.layout_home_dynamic_content,
							parent, false);
					return new SectionViewHolder(view);
				}
		}
	}

	/**
	 * Each branch casts to the holder class onCreateViewHolder made for that type and variant, so
	 * the two switches must stay in step; in variant 0, types other than 1, 0, 400 and 750 bind
	 * nothing.
	 */
	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		switch (this.variant) {
			case 0:
				Context context = holder.itemView.getContext();
				// Built on every bind so each recycler gets its own manager, since RecyclerView
				// rejects a manager already attached to another one.
				NonScrollingLinearLayoutManager nonScrollingGrid = new NonScrollingLinearLayoutManager(
						RecyclerView.HORIZONTAL, 0);

				switch (holder.itemViewType) {
					case 1:
						BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
						// Banner items come by the home_banner label, the same string
						// getItemViewType matches against a header link to pick type 1.
						ArrayList items = SegmentParser.getContentByLabel(context.getString(R.string.home_banner));
						AutoScrollViewPager pager = bannerViewHolder.bannerPager;
						pager.startAutoScroll();
						pager.setInterval(2500);
						pager.setCycle(true);
						pager.setDirection(1);
						pager.setStopScrollWhenTouch(true);
						// Publishes the banner items on the AppDataStore singleton, replacing
						// whatever an earlier bind stored there.
						AppDataStore.getInstance().items = items;
						LiveTvPagerAdapter pagerAdapter = new LiveTvPagerAdapter(fragmentManager, 0);
						new ArrayList<>();
						pagerAdapter.items = items;
						pager.setAdapter(pagerAdapter);
						// The tag marks a pager that already has its listener; without it each
						// rebind of a recycled holder would add another PageScrollListener.
						if (pager.getTag(R.id.my_pager) == null) {
							pager.setTag(R.id.my_pager, Boolean.TRUE);
							pager.addPageChangeListener(new PageScrollListener(0));
						}
						pager.setPagerTransformer(new PagerTransformer(19));
						break;
					case 0:
					case 400:
						SectionHeaderViewHolder mainHolder = (SectionHeaderViewHolder) holder;
						RecyclerView recycler = mainHolder.recyclerView;

						recycler.setLayoutManager(nonScrollingGrid);
						// The snapper is attached only while the recycler has no fling listener,
						// so a rebind does not add a second one.
						if (recycler.getOnFlingListener() == null)
							new PageSnapper(0).attachTo(recycler);

						// The title reads the current SegmentParser.segments, while the content
						// below reads this.sections.
						Segment[] segmentList = SegmentParser.segments;
						int segmentCount = segmentList.length;

						LinkCardModel item = new LinkCardModel();
						// Stops where i equals position, so below segmentCount this reads
						// segmentList[position].header; past the end, item stays the new
						// LinkCardModel made above.
						for (int i = 0; i != segmentCount; i++) {
							if (i == position) {
								item = (LinkCardModel) segmentList[i].header;
								break;
							}
						}

						if (item != null) {
							String name = item.name;
							mainHolder.titleView.setText(name);
						}


						recycler.setHasFixedSize(true);
						recycler.setNestedScrollingEnabled(false);

						ArrayList allMedia = (ArrayList) sections[position].content;
						// allMedia only decides whether to build an adapter; the list itself is
						// fetched again by the header id. When allMedia is empty no adapter is
						// set, and a recycled holder keeps the one from its previous bind.
						if (allMedia != null && !allMedia.isEmpty()) {
							String key = ((LinkCardModel) sections[position].header).id;
							String name = item.name;
							ImageListAdapter adapter = new ImageListAdapter();
							adapter.list = new ArrayList<>();
							adapter.activity = activity;
							adapter.category = name;
							adapter.list = SegmentParser.getContentById(key);
							adapter.position = position;
							adapter.name = key;

							recycler.setAdapter(adapter);
						}
						break;
					case 750:
						DualListViewHolder listViewHolder = (DualListViewHolder) holder;

						RecyclerView primaryRecycler = listViewHolder.firstRecycler;
						primaryRecycler.setLayoutManager(nonScrollingGrid);
						if (primaryRecycler.getOnFlingListener() == null)
							new PageSnapper(0).attachTo(primaryRecycler);

						RecyclerView secondaryRecycler = listViewHolder.secondRecycler;
						if (secondaryRecycler.getOnFlingListener() == null)
							new PageSnapper(0).attachTo(secondaryRecycler);

						primaryRecycler.setHasFixedSize(true);
						primaryRecycler.setNestedScrollingEnabled(false);

						// The instances are copied into PtcPreferences.cachedList before the
						// check, so a null or empty value is stored there too.
						ArrayList instances = HomeActivity.activeInstances;
						PtcPreferences.cachedList = instances;
						if (instances != null && instances.size() > 0) {

							primaryRecycler.setAdapter(new HomeItemAdapter(context, instances));

							secondaryRecycler.setHasFixedSize(true);
							secondaryRecycler.setNestedScrollingEnabled(false);
							GridLayoutManager mLayoutManager;
							mLayoutManager = new GridLayoutManager(context, 3);
							mLayoutManager.u1(RecyclerView.HORIZONTAL);
							secondaryRecycler.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false));
							// The first instance must be a String, since it is cast and passed to
							// PlayerController as its id.
							String defaultId = (String) instances.get(0);
							final PlayerController controller = new PlayerController(context, defaultId);
							secondaryRecycler.setItemAnimator(new ListItemAnimator());
							secondaryRecycler.setAdapter(controller);

							AppDataStore eventHandler = new AppDataStore(context, 4, listViewHolder);
							// The tag keeps the listener added on the last bind, so it is taken
							// out of r before the new one goes in; each bind leaves one
							// RecyclerTouchListener there.
							Object previousTouch = primaryRecycler.getTag(R.id.details_recycler_list);
							if (previousTouch != null)
								primaryRecycler.r.remove(previousTouch);
							RecyclerTouchListener touchListener = new RecyclerTouchListener(context, primaryRecycler, eventHandler);
							primaryRecycler.setTag(R.id.details_recycler_list, touchListener);
							primaryRecycler.r.add(touchListener);
						}
						break;
				}
				break;
				// Mirrors case 0 with the variant-1 holder classes, mode-1 layout managers, and
				// PaymentConfig and K1_2 in place of ImageListAdapter and AppDataStore.
				default:
					Context context1 = holder.itemView.getContext();
					NonScrollingLinearLayoutManager nonScrollingGrid1 = new NonScrollingLinearLayoutManager(
							RecyclerView.HORIZONTAL, 1);

					switch (holder.itemViewType) {
						case 1:
							PagerViewHolder bannerViewHolder = (PagerViewHolder) holder;
							ArrayList items = SegmentParser.getContentByLabel(context1.getString(R.string.home_banner));
							AutoScrollViewPager pager = bannerViewHolder.bannerPager;
							pager.startAutoScroll();
							pager.setInterval(2500);
							pager.setCycle(true);
							pager.setDirection(1);
							pager.setStopScrollWhenTouch(true);
							AppDataStore.getInstance().items = items;
							LiveTvPagerAdapter pagerAdapter = new LiveTvPagerAdapter(fragmentManager, 1);
							new ArrayList<>();
							pagerAdapter.items = items;
							pager.setAdapter(pagerAdapter);
							if (pager.getTag(R.id.my_pager) == null) {
								pager.setTag(R.id.my_pager, Boolean.TRUE);
								pager.addPageChangeListener(new PageScrollListener(1));
							}
							pager.setPagerTransformer(new PagerTransformer(19));
							break;
						case 200:
							// this holder type is not supported here and always fails
							Failures.unexpected(holder);
							// If Failures.unexpected returns, throw null raises a
							// NullPointerException, so this case never falls into case 0.
							throw null;
						case 0:
						case 400:
							SectionViewHolder mainHolder = (SectionViewHolder) holder;
							RecyclerView recycler = mainHolder.recyclerView;

							recycler.setLayoutManager(nonScrollingGrid1);
							if (recycler.getOnFlingListener() == null)
								new PageSnapper(0).attachTo(recycler);

							Segment[] segmentList = SegmentParser.segments;
							int segmentCount = segmentList.length;

							LinkCardModel item = new LinkCardModel();
							for (int i = 0; i != segmentCount; i++) {
								if (i == position) {
									item = (LinkCardModel) segmentList[i].header;
									break;
								}
							}

							if (item != null) {
								String name = item.name;
								mainHolder.titleView.setText(name);
							}


							recycler.setHasFixedSize(true);
							recycler.setNestedScrollingEnabled(false);

							// Same gate as variant 0: non-empty content builds a PaymentConfig
							// whose items come from the header id, with selectedIndex and
							// sourceName set to the position and that id.
							ArrayList allMedia = (ArrayList) sections[position].content;
							if (allMedia != null && !allMedia.isEmpty()) {
								String key = ((LinkCardModel) sections[position].header).id;
								String name = item.name;
								PaymentConfig adapter = new PaymentConfig();
								adapter.items = new ArrayList<>();
								adapter.activity = activity;
								adapter.category = name;
								adapter.items = SegmentParser.getContentById(key);
								adapter.selectedIndex = position;
								adapter.sourceName = key;
								String noText = AppConstants.noText;

								recycler.setAdapter(adapter);
							}
							break;
						case 750:
							DualRecyclerViewHolder listViewHolder = (DualRecyclerViewHolder) holder;

							RecyclerView primaryRecycler = listViewHolder.firstRecycler;
							primaryRecycler.setLayoutManager(nonScrollingGrid1);
							if (primaryRecycler.getOnFlingListener() == null)
								new PageSnapper(0).attachTo(primaryRecycler);

							RecyclerView secondaryRecycler = listViewHolder.secondRecycler;
							if (secondaryRecycler.getOnFlingListener() == null)
								new PageSnapper(0).attachTo(secondaryRecycler);

							primaryRecycler.setHasFixedSize(true);
							primaryRecycler.setNestedScrollingEnabled(false);

							ArrayList instances = HomeActivity.activeInstances;
							PtcPreferences.cachedList = instances;
							if (instances != null && instances.size() > 0) {

								primaryRecycler.setAdapter(new HomeItemAdapter(context1, instances));

								secondaryRecycler.setHasFixedSize(true);
								secondaryRecycler.setNestedScrollingEnabled(false);
								GridLayoutManager mLayoutManager;
								mLayoutManager = new GridLayoutManager(context1, 3);
								mLayoutManager.u1(RecyclerView.HORIZONTAL);
								secondaryRecycler.setLayoutManager(new GridLayoutManager(context1, 3, RecyclerView.HORIZONTAL, false));
								String defaultId = (String) instances.get(0);
								final PlayerController controller = new PlayerController(context1, defaultId);
								secondaryRecycler.setItemAnimator(new ListItemAnimator());
								secondaryRecycler.setAdapter(controller);

								K1_2 eventHandler = new K1_2(context1, 7, listViewHolder);
								Object previousTouch = primaryRecycler.getTag(R.id.details_recycler_list);
								if (previousTouch != null)
									primaryRecycler.r.remove(previousTouch);
								RecyclerTouchListener touchListener = new RecyclerTouchListener(context1, primaryRecycler, eventHandler);
								primaryRecycler.setTag(R.id.details_recycler_list, touchListener);
								primaryRecycler.r.add(touchListener);
							}
							break;
					}
					break;
			}
	}

	/**
	 * Checks in order: a header link equal, ignoring case, to the home_banner string gives 1, to
	 * the promotions string 400. Otherwise row pendingRequestCode - 1 gives 750 and every other
	 * row 0. With pendingRequestCode 4 and links banner, a, promotions, b, the types are 1, 0,
	 * 400, 750; a banner link on the last row still gives 1.
	 */
	@Override
	public int getItemViewType(int position) {
		switch (this.variant) {
			case 0:
				if (((LinkCardModel) sections[position].header).link.equalsIgnoreCase(activity.getString(R.string.home_banner)))
					return 1;
				else if (((LinkCardModel) sections[position].header).link.equalsIgnoreCase(activity.getString(R.string.huawei_promotions)))
					return 400;
				else {
					LinkedHashMap labelContent = SegmentParser.labelContent;
					if (position == HomeActivity.pendingRequestCode - 1)
						return 750;
					return 0;
				}
			default:
				if (((LinkCardModel) sections[position].header).link.equalsIgnoreCase(activity.getString(R.string.home_banner)))
					return 1;
				else if (((LinkCardModel) sections[position].header).link.equalsIgnoreCase(activity.getString(R.string.huawei_promotions)))
					return 400;
				else {
					LinkedHashMap labelContent = SegmentParser.labelContent;
					if (position == HomeActivity.pendingRequestCode - 1)
						return 750;
					return 0;
				}
		}
	}
}
