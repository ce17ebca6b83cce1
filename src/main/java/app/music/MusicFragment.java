/*
 * Shows one list of rows in a RecyclerView, in a layout fixed at construction by viewType: news
 * items with a leading slide row (0), status detail rows (1), banners (2), order thumbnails with
 * optional titles (3), channel records (4) and a navigation menu built from a presenter (5).
 * getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder each switch on viewType.
 * Each layout casts the untyped fields items, context and extra to a different type, so the
 * constructor used must fill them as that layout expects. In the menu layout, rebuildMenu flattens
 * the presenter's menu into header, separator and text entries, and context holds the checked
 * item. Static and instance helpers start the player, fragments and other activities in response
 * to row clicks.
 */
package app.music;

import activity.BaseActivity;
import app.click.ClickDispatcher;
import app.click.DialogActionClickListener;
import app.content.util.MediaUtils;
import app.dialogs.BannerItemHolder;
import app.dialogs.ImageTextHolder;
import app.intent.IntentHelper;
import app.listing.ItemClickListener;
import app.ui.holder.ItemViewHolder;
import app.ui.holder.Record;
import app.ui.snackbar.ClickHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.material.internal.NavigationMenuItemView;
import com.weltator.custom.model.NewsItem;
import com.weltator.custom.model.OrderModel;
import com.weltator.custom.model.ResponseStatusModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;
import com.weltator.ui.vote.Vote_Film_Awards_Activity;

import imageloader.ImageLoader;
import imageloader.ImageRequest;
import menu.MenuItemData;
import menu.SubMenuData;
import navigation.MenuAccessibilityDelegate;
import navigation.MenuEntry;
import navigation.MenuHeader;
import navigation.MenuItemViewHolder;
import navigation.MenuSeparator;
import navigation.MenuTextEntry;
import navigation.MenuViewHolder;
import navigation.NavigationPresenter;
import navigation.PlainViewHolder;
import recycler.BaseViewHolder;
import recycler.ItemHost;
import viewutil.ViewPropertyHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Row content and click targets depend on viewType, which is final, so one instance never switches
 * layouts.
 */
public final class MusicFragment extends ItemHost {
	
	/**
	 * Layout selector read by every adapter callback. It is distinct from the per-row type that
	 * getItemViewType returns, which onCreateViewHolder receives under the same name.
	 */
	public final int viewType;
	/**
	 * Backing rows; the element class depends on the layout: NewsItem (0), ResponseStatusModel
	 * (1), OrderModel (2 and 3), Record (4), or menu entries (5).
	 */
	public List items;
	/**
	 * A Context or Activity for the content layouts; in the menu layout it instead holds the
	 * currently checked MenuItemData, starting null.
	 */
	public Object context;
	/**
	 * Per-layout extra: a section value (0), a string (1), the raw item data (3), a LayoutInflater
	 * (4), a NavigationPresenter (5), or a FragmentManager when showFragment is used.
	 */
	public Object extra;
	/**
	 * Two meanings: in layout 3 it decides whether the title view is shown, and in the menu layout
	 * it makes rebuildMenu return early while a rebuild is already running.
	 */
	public boolean updating;
	
	/**
	 * Leaves items, context and extra null, so the caller must set them before the list is shown.
	 * Layouts 0, 1, 3 and 4 report zero rows while items is null.
	 */
	public MusicFragment(int viewType) {
		super();
		this.viewType = viewType;
	}
	
	public MusicFragment(BaseActivity context, List items, String extra) {
		super();
		viewType = 1;
		this.context = context;
		this.items = items;
		this.extra = extra;
	}
	
	/**
	 * The fresh ArrayList is overwritten a few lines later by the argument, so the caller's list
	 * is the one used. AppConstants.currentSection is read once, here.
	 */
	public MusicFragment(Context context, ArrayList items) {
		super();
		viewType = 0;
		this.items = new ArrayList();
		extra = AppConstants.currentSection;
		this.context = context;
		this.items = items;
	}
	
	/**
	 * The raw string is parsed into rows and also kept in extra. showTitle is stored in updating,
	 * which bind reads for layout 3.
	 */
	public MusicFragment(Activity context, String itemsData, boolean showTitle) {
		super();
		viewType = 3;
		items = new ArrayList();
		this.context = context;
		items = MediaUtils.parseList(itemsData);
		extra = itemsData;
		this.updating = showTitle;
	}
	
	/**
	 * The menu is flattened at once, so the adapter has its rows before any view asks for them.
	 */
	public MusicFragment(NavigationPresenter presenter) {
		super();
		viewType = 5;
		extra = presenter;
		items = new ArrayList();
		rebuildMenu();
	}
	
	/**
	 * Each NewsItem is appended and announced one at a time at the new last index; with 10 rows
	 * and 3 results, insertions are reported at 10, 11 and 12. items must already be a non-null
	 * ArrayList, and every result must be a NewsItem or the cast throws.
	 */
	public void addItems(ArrayList results) {
		Iterator localIterator = results.iterator();
		while (localIterator.hasNext()) {
			NewsItem newsModel = (NewsItem) localIterator.next();

			((ArrayList) this.items).add(newsModel);
            int index = ((ArrayList)items).size() - 1;

            observable.notifyItemInserted(index);
        }
	}

	@Override
	public final int getItemCount() {
		// Layouts 2 and 5 read items.size() without a null check, so items must be set for them;
		// the other layouts count a null list as zero rows.
		switch (viewType) {
			case 0: {
				if (items == null) {
					return 0;
				}
				return ((ArrayList)items).size();
			}
			case 1: {
				if (items == null) {
					return 0;
				}
				return items.size();

			}
			case 2 : {
				return ((ArrayList)items).size() ;
			}
			case 3: {

				if (items == null || items.isEmpty()) {
					return 0;
				}

				return items.size();

			}

			case 4: {
				if (items != null) {
					return items.size();
				} else {
					return 0;
				}
			}
		}
		return ((ArrayList)items).size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		switch (viewType) {
			case 0: {
				if (position == 0) {
					type = 2;
				} else {
					((ArrayList)items).size();
					type = 1;
				}
			}
			break;

			case 3:
			break;
			// The instanceof checks run in a fixed order and map to the holder kinds created in
			// onCreateViewHolder: separator 2, header 3, a text entry with a submenu 1
			// (subheader), any other text entry 0. Any other entry class throws.
			case 5: {
				MenuEntry entry = (MenuEntry) ((ArrayList) this.items).get(position);
				if ((entry instanceof MenuSeparator)) {
					type = 2;
				} else if ((entry instanceof MenuHeader)) {
					type = 3;
				} else if ((entry instanceof MenuTextEntry)) {
					type = ((MenuTextEntry) entry).menuItem.hasSubMenu() ? 1 : 0;
				} else {
					throw new RuntimeException("Unknown item type.");
				}
			}
			break;
			default:
				return super.getItemViewType(position);
		}
		return type;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onBindViewHolder(BaseViewHolder  holder, int position) {
		// The row type is computed here once and reused by both the layout-0 branch and the menu
		// branch.
		int type = getItemViewType(position);
		switch (viewType) {
			case 0 : {
				Context localContext = holder.itemView.getContext();
				final NewsItem newsModel = (NewsItem) ((ArrayList) this.items).get(position);


            	// Type 0 falls through to the loading holder, type 1 binds a news row, type 2
            	// binds the slide, and any other type returns without binding.
            	if (type != 0) {
					if (type != 1) {
						if (type != 2) {
							return;
						}

						ImageViewHolder slidinghh = (ImageViewHolder) holder;
						// The pattern deletes HTML entities lazily, one at a time: "Tom &amp;
						// Jerry" becomes "Tom  Jerry".
						String newsTitle = newsModel.title.replaceAll("&.*?;", "");
						if (newsTitle != null) {
							slidinghh.label.setText(newsTitle);
						}

						// An empty imageUrl loads nothing, so the ImageView keeps whatever
						// drawable it already has. A null imageUrl would throw here.
						if (newsModel.imageUrl.length() > 0) {
							ImageRequest request = ImageLoader.getInstance().load(((NewsItem) ((ArrayList) this.items).get(position)).imageUrl);

							request.prepare();

							request.into(slidinghh.icon, null);
						}

						// The last argument is 0 for the slide and 1 for plain news rows, so the
						// same listener class can tell the two kinds of row apart.
						ClickListener ImageclickListener = new ClickListener(this, position, 0);
						slidinghh.container.setOnClickListener(ImageclickListener);

						return;
					}

					NewsViewHolder newsHolder = (NewsViewHolder) holder;

					// The same entity stripping as in the slide branch; the stripped title is also
					// handed to the badge's click listener.
					String newsTitle = ((NewsItem) ((ArrayList) this.items).get(position)).title.replaceAll("&.*?;", "");

					Typeface.createFromAsset(((Context) this.context).getAssets(), "fonts/anmollipislim.ttf");

					newsHolder.title.setText(newsTitle);

					if ((((NewsItem) ((ArrayList) this.items).get(position)).imageUrl.length() != 0)) {
						ImageRequest request = ImageLoader.getInstance().load(((NewsItem) ((ArrayList) this.items).get(position)).imageUrl);

						request.prepare();

						request.into(newsHolder.thumbnail, null);
					}

					String newsSummary = ((NewsItem) ((ArrayList) this.items).get(position)).summary;
					newsHolder.summary.setText(newsSummary);

					DialogActionClickListener listener = new DialogActionClickListener(newsTitle, 1, localContext, false);

					newsHolder.badge.setOnClickListener(listener);


					ClickListener clickListener = new ClickListener(this, position, 1);
					newsHolder.container.setOnClickListener(clickListener);

					break;
				}

				// The loading row hides its retry container and shows the progress bar.
				LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
				loadingViewHolder.container.setVisibility(View.GONE);
				loadingViewHolder.progressBar.setVisibility(View.VISIBLE);

			}
			break;

			case 2 :{
				BannerItemHolder holderSpecific = (BannerItemHolder) holder;

				// Banner rows use responseMessage as the image address and skip loading when it is
				// empty; the whole overlay layout is the click target.
				OrderModel bannerTemp = (OrderModel) ((ArrayList) this.items).get(position);
				if ((bannerTemp.responseMessage.length() != 0))
					ImageLoader.getInstance().load(bannerTemp.responseMessage).into(holderSpecific.thumbnailView, null);

				holderSpecific.overlayLayout.setOnClickListener(new ClickHandler(this,bannerTemp,position));

				break;
			}
			case 1: {
				// serverTime fills the title, requestId the subtitle, and clientVersion is loaded
				// as the thumbnail when it is not empty. The click listener is attached even when
				// items is null.
				DetailItemHolder nholder = (DetailItemHolder) holder;
				if (this.items != null) {
					ResponseStatusModel obj = (ResponseStatusModel) this.items.get(position);
					nholder.title.setText(obj.serverTime);
					String desc = obj.requestId;
					nholder.subtitle.setText(desc);
					if (obj.clientVersion.length() != 0) {
						ImageLoader.getInstance().load(obj.clientVersion).into(nholder.thumbnail, null);
					}
				}

				nholder.container.setOnClickListener(new ClickDispatcher(position, 8, this));
			}
			break;

			case 3:
			{
				Context localContext = holder.itemView.getContext();

				// The flag from the string constructor decides whether transactionDate is shown or
				// the title view is hidden. Both states are set explicitly, so a recycled holder
				// never keeps the other state.
				if (this.updating) {
					  ImageTextHolder nholder = (ImageTextHolder) holder;
					nholder.titleView.setVisibility(View.VISIBLE);
					nholder.titleView.setText(((OrderModel) ((ArrayList) this.items).get(position)).transactionDate);
				}
				else {
					  ImageTextHolder nholder = (ImageTextHolder) holder;
					nholder.titleView.setVisibility(View.GONE);
				}

				if ((((OrderModel) ((ArrayList) this.items).get(position)).responseMessage.length() != 0)) {
					ImageRequest request = ImageLoader.getInstance().load(((OrderModel) ((ArrayList) this.items).get(position)).responseMessage);

					request.prepare();

					request.into(((ImageTextHolder) holder).thumbnailView, null);
				}

				ImageTextHolder nholder = (ImageTextHolder)holder;

				// Only the thumbnail is clickable in this layout; the listener also receives the
				// holder and the bound position.
				ItemClickListener listener = new ItemClickListener(this,localContext,position,holder,1);

				nholder.thumbnailView.setOnClickListener(listener);
				break;
			}

			case 4 : {
				ItemViewHolder holderSpecific = (ItemViewHolder) holder;
				// The record's title is passed to the image loader as the image source, and the
				// whole container opens the dialog action for this record.
				Record channelModel = (Record) ((ArrayList) this.items).get(position);


				holderSpecific.container.setOnClickListener(new DialogActionClickListener(this,3,channelModel));
				ImageLoader.getInstance().load(channelModel.title).into(holderSpecific.icon, null);

				break;
			}

			default: {
				// Menu layout: extra must be the NavigationPresenter, and every style value comes
				// from it at bind time. A header row (type 3) needs nothing bound because its view
				// is the presenter's own header layout.
				BaseViewHolder vh = (MenuViewHolder) holder;
				ArrayList localItems = (ArrayList) this.items;
				View itemView = vh.itemView;
				NavigationPresenter presenter = (NavigationPresenter) extra;
				switch (type) {
					case 0: {
						NavigationMenuItemView menuItemView = (NavigationMenuItemView) itemView;
						menuItemView.setIconTintList(presenter.iconTintList);
						menuItemView.setTextAppearance(presenter.textAppearance);
						ColorStateList textColor = presenter.textColor;
						if (textColor != null) {
							menuItemView.setTextColor(textColor);
						}
						Drawable itemBackground = presenter.itemBackground;
						// each item gets its own copy of the shared background
						Drawable background = itemBackground != null ? itemBackground.getConstantState().newDrawable() : null;
						WeakHashMap viewMap = ViewPropertyHelper.viewMap;
						menuItemView.setBackground(background);
						RippleDrawable itemForeground = presenter.itemForeground;
						if (itemForeground != null) {
							menuItemView.setForeground(itemForeground.getConstantState().newDrawable());
						}
						// needsEmptyIcon was set by rebuildMenu, so text in a group or submenu
						// that has any icon lines up even on rows without one.
						MenuTextEntry entry = (MenuTextEntry) localItems.get(position);
						menuItemView.setNeedsEmptyIcon(entry.needsEmptyIcon);
						int horizontalPadding = presenter.itemHorizontalPadding;
						int verticalPadding = presenter.itemVerticalPadding;
						menuItemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
						menuItemView.setIconPadding(presenter.itemIconPadding);
						if (presenter.hasCustomIconSize) {
							menuItemView.setIconSize(presenter.itemIconSize);
						}
						menuItemView.setMaxLines(presenter.itemMaxLines);
						menuItemView.y = presenter.itemFlag;
						menuItemView.c(entry.menuItem);
						// The final flag is false for normal items and true for subheaders.
						ViewPropertyHelper.setAccessibilityDelegate(menuItemView, new MenuAccessibilityDelegate(this, position, false));
						break;
					}
					case 1: {
						final TextView textView2 = (TextView) itemView;
						textView2.setText(((MenuTextEntry) localItems.get(position)).menuItem.title);
						com.google.android.gms.internal.play_billing.B_2.z(textView2, presenter.subheaderTextAppearance);
						// Only the horizontal padding comes from the presenter; the view's own top
						// and bottom padding are kept.
						textView2.setPadding(presenter.subheaderPaddingStart, textView2.getPaddingTop(), presenter.subheaderPaddingEnd, textView2.getPaddingBottom());
						ColorStateList subheaderColor = presenter.subheaderColor;
						if (subheaderColor != null) {
							textView2.setTextColor(subheaderColor);
						}

						ViewPropertyHelper.setAccessibilityDelegate(textView2, new MenuAccessibilityDelegate(this, position, true));
						break;
					}
					case 2: {
						MenuSeparator separator = (MenuSeparator) localItems.get(position);
						// Each separator carries its own vertical padding, chosen when rebuildMenu
						// created it, while left and right padding come from the presenter.
						itemView.setPadding(presenter.separatorLeft, separator.paddingTop, presenter.separatorRight, separator.paddingBottom);
						break;
					}
				}

				break;
			}
		}
	}


	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		BaseViewHolder holder = null;

		// The outer switch uses the field to pick the layout; the parameter with the same name is
		// the per-row type from getItemViewType.
		switch (this.viewType) {
			case 0: {

				// Layout 0 builds one of three holders by row type; for any other row type, holder
				// stays null.
				if (viewType == 0) {
					View view = C0_2.m(parent, 2131624121, parent, false);
					LoadingViewHolder viewholder = new LoadingViewHolder(view);

					viewholder.progressBar = (ProgressBar) view.findViewById(2131428167);
					ImageButton btnRetry = (ImageButton) view.findViewById(2131428168);
					TextView txtRetry = (TextView) view.findViewById(2131428166);
					viewholder.container = (LinearLayout) view.findViewById(2131428165);
					// Both the retry button and the container send their clicks to the holder
					// itself.
					btnRetry.setOnClickListener(viewholder);
					viewholder.container.setOnClickListener(viewholder);
					holder = viewholder;
				} else if (viewType == 1) {
					View view = C0_2.m(parent, 2131624104, parent, false);
					NewsViewHolder viewholder = new NewsViewHolder(view);
					viewholder.container = (LinearLayout) view.findViewById(2131428146);
					viewholder.title = (TextView) view.findViewById(2131427433);
					viewholder.thumbnail = (ImageView) view.findViewById(2131428003);
					viewholder.summary = (TextView) view.findViewById(2131428354);
					viewholder.badge = (ImageView) view.findViewById(2131427971);
					holder = viewholder;

				} else if (viewType == 2) {
					View view = C0_2.m(parent, 2131624275, parent, false);

					ImageViewHolder viewholder = new ImageViewHolder(view);

					viewholder.container = (RelativeLayout) view.findViewById(2131428574);

					viewholder.icon = (ImageView) view.findViewById(2131428040);

					viewholder.label = (TextView) view.findViewById(2131428917);
					TextView desc = (TextView) view.findViewById(2131428889);
					// The slide row shows the label and always hides the description view.
					viewholder.label.setVisibility(View.VISIBLE);
					desc.setVisibility(View.GONE);
					holder = viewholder;
				}
			}
			break;

			case 1 : {
				// Uses the same layout resource as the layout-0 news row, but through context
				// rather than parent, and leaves the badge unbound. It returns at once instead of
				// breaking out of the switch.
				View v = LayoutInflater.from((Context)context).inflate(2131624104, parent, false);

				DetailItemHolder vh = new DetailItemHolder(v);

				vh.container = (LinearLayout) v.findViewById(2131428146);

				vh.title = (TextView) v.findViewById(2131427433);
				vh.subtitle = (TextView) v.findViewById(2131428354);
				vh.thumbnail = (ImageView) v.findViewById(2131428003);
				return vh;
			}

			case 2: {
				View view = C0_2.m(parent, 2131624020, parent, false);
				BannerItemHolder viewholder = new BannerItemHolder(view);
				viewholder.thumbnailView = (ImageView) view.findViewById(2131427575);
				viewholder.overlayLayout = (RelativeLayout) view.findViewById(2131428120);
				holder = viewholder;
				break;
			}
			case 3 : {
				View localView = C0_2.m(parent, 2131624328, parent, false);
				ImageTextHolder localViewHolder = new ImageTextHolder(localView);
				localViewHolder.thumbnailView = (ImageView) localView.findViewById(2131427999);
				localViewHolder.titleView = (TextView) localView.findViewById(2131428891);
				holder = localViewHolder;
			}
			break;

			case 4 : {
				// In this layout extra must be a LayoutInflater; any other type throws a
				// ClassCastException here.
				LayoutInflater inflater = (LayoutInflater) extra;
				View localView = inflater.inflate(2131624305, parent, false);
				ItemViewHolder localViewHolder = new ItemViewHolder(localView);
				localViewHolder.icon = (ImageView) localView.findViewById(2131427980);
				localViewHolder.container = (LinearLayout) localView.findViewById(2131428122);

				holder = localViewHolder;
			}
			break;

			default: {
				NavigationPresenter presenter = (NavigationPresenter) extra;
				MenuViewHolder vh = null;
				// This switch reads the parameter, not the field, so it selects the menu holder
				// kind. An unknown row type returns null.
				switch (viewType) {


					case 0: {
						View itemView = presenter.inflater.inflate(2131624056, parent, false);
						vh = new MenuItemViewHolder(itemView);
						// Only plain menu items get the presenter's click listener; subheaders,
						// separators and the header stay non-clickable.
						itemView.setOnClickListener(presenter.itemClickListener);
					}
					break;
					case 1: {
						vh = new PlainViewHolder(presenter.inflater.inflate(2131624059, parent, false));
					}
					break;
					case 2: {
						vh = new PlainViewHolder(presenter.inflater.inflate(2131624058, parent, false));
					}
					break;
					case 3: {
						// The header holder wraps the presenter's existing header view instead of
						// inflating a new one.
						vh = new PlainViewHolder(presenter.headerLayout);
					}
					break;
				}
				return vh;
			}

		}
		return holder;
	}
	
	@Override
	public void onViewRecycled(BaseViewHolder  holder) {

		// Only the menu layout cleans up. An item row's action views are removed before the holder
		// is reused, so another row cannot show them.
		switch (viewType) {
			case 5: {
				BaseViewHolder vh = (MenuViewHolder) holder;
				if ((vh instanceof MenuItemViewHolder)) {
					NavigationMenuItemView itemView = (NavigationMenuItemView) vh.itemView;

					ViewGroup actionArea = itemView.A;
					if (actionArea != null) {
						actionArea.removeAllViews();
					}
					itemView.z.setCompoundDrawables(null, null, null, null);
				}
				break;
			}
		}
	}
	
	/**
	 * Switches the single checked item: if it is the current one, or not checkable, nothing
	 * changes. Otherwise the previous item is unchecked and the new one is checked and stored in
	 * context.
	 */
	public void setCheckedMenuItem(MenuItemData item) {
		MenuItemData checkedItem = (MenuItemData)this.context;
		if (checkedItem != item) {
			if (item.isCheckable()) {
				if (checkedItem != null) {
					checkedItem.setChecked(false);
				}
				this.context = item;
				item.setChecked(true);
			}
		}
	}
	
	/**
	 * Rebuilds items as a header, then each visible top-level item, separating groups. Example: A
	 * and B in group 1 (only B has an icon) and C in group 2 give [header, A, B, separator, C]. A
	 * is flagged to reserve icon space when B arrives, and C is not.
	 */
	public void rebuildMenu() {
		if (this.updating) {
			return;
		}
		
		this.updating = true;
		
		@SuppressWarnings("unchecked")
		ArrayList<Object> localItems = (ArrayList<Object>)this.items;

        localItems.clear();
        localItems.add(new MenuHeader());

		NavigationPresenter localNavigationPresenter = (NavigationPresenter) extra;


        // The visible list is read again on each pass; the loop bound is taken once, at the start.
        int menuSize = localNavigationPresenter.menu.getVisibleItems().size();
        int previousGroupId = -1;
        boolean groupHasIcon = false;
        int groupStart = 0;
        for (int index = 0; index < menuSize; index++) {
          MenuItemData item = ((MenuItemData)localNavigationPresenter.menu.getVisibleItems().get(index));
          if (item.isChecked())
   	      {
   	        // Checked items pass through setCheckedMenuItem, so after the rebuild only the last
   	        // checked item found stays checked.
   	        setCheckedMenuItem(item);
          }

          if (item.isCheckable()) {
            item.setExclusive(false);
          }

          if (item.hasSubMenu())
   	      {
		            SubMenuData subMenu = item.subMenu;

		            if (subMenu.hasVisibleItems())
		            {
		              // A submenu gets a separator before its title unless it is the first visible
		              // item, and it gets no bottom spacing.
		              if (index != 0) {
		                localItems.add(new MenuSeparator(localNavigationPresenter.separatorSpacing,  0));
              }
              localItems.add(new MenuTextEntry(item));

              // Taken after the submenu title is added, so the icon back-fill below covers only
              // the submenu's own entries.
              int subMenuStart = localItems.size();
              int subMenuSize = subMenu.items.size();
              boolean subMenuHasIcon = false;

              for (int subIndex = 0; subIndex < subMenuSize; subIndex++) {
                MenuItemData subMenuItem = (MenuItemData)subMenu.getItem(subIndex);
                if (subMenuItem.isVisible())
                {
                  if ((!subMenuHasIcon) && (subMenuItem.getIcon() != null)) {
                    subMenuHasIcon = true;
                  }

                  if (subMenuItem.isCheckable()) {
                    subMenuItem.setExclusive(false);
                  }

                  if (subMenuItem.isChecked()) {
                    setCheckedMenuItem(subMenuItem);
                  }

                  localItems.add(new MenuTextEntry(subMenuItem));
                }

              }

              // one icon in the sub menu makes every entry reserve icon space
              if (subMenuHasIcon)
              {
                int end = localItems.size();
                for (int n = subMenuStart; n < end; n++) {
          ((MenuTextEntry)localItems.get(n)).needsEmptyIcon = true;
                }
              }
        }
		          } else {
				            // Group tracking applies to top-level items only; submenus neither
				            // read nor change previousGroupId.
				            int categoryId = item.groupId;

		            if (categoryId != previousGroupId)
		            {
		              groupStart = localItems.size();
		              groupHasIcon = item.getIcon() != null;
		              if (index != 0) {
		                // The start moves past the separator added next, so the icon back-fill
		                // below never casts a MenuSeparator to MenuTextEntry.
		                groupStart++;
                  localItems.add(new MenuSeparator(localNavigationPresenter.separatorSpacing, localNavigationPresenter.separatorSpacing));
              }

            }
            else if ((!groupHasIcon) && (item.getIcon() != null))
            {
              // first icon in this group: earlier entries of the group reserve icon space too
              int size = localItems.size();
              for (int j = groupStart; j < size; j++) {
        ((MenuTextEntry)localItems.get(j)).needsEmptyIcon = true;
              }
              groupHasIcon = true;
            }

            MenuTextEntry navMenuI = new MenuTextEntry(item);
            navMenuI.needsEmptyIcon = groupHasIcon;
            localItems.add(navMenuI);
            previousGroupId = categoryId;
          }
        }
		// Cleared only at the end of a full pass, so a call made during the rebuild returns
		// without touching the list.
		this.updating = false;

	}
	
	@Override
	public long getItemId(int position) {
		switch (viewType) {

			// Menu rows use their position as the item id; other layouts use the base class
			// behaviour.
			case 5 : {
				return position;
			}
		}
		return super.getItemId(position);
	}
	
	/**
	 * Does nothing when HomeActivity has not yet set its static fragment manager. The fragment's
	 * class name is the single string passed to every manager call, so all instances of one
	 * fragment class share it.
	 */
	public static void openFragment(Fragment fragment) {
		String fragmentClass = fragment.getClass().getName();
		FragmentManager manager = HomeActivity.fragmentManager;
		if (manager != null &&
		        !manager.P(-1, 0,fragmentClass)) { // fragment not in back stack, create it.
		    BackStackRecord ft = new BackStackRecord(manager);
		    ft.f(2131427948,fragment, fragmentClass,1);
		    ft.c(fragmentClass);
		    ft.e(false);

		}
	}
	
	public static void openPlayer(MusicFragment adapter, String live_link, String media_id, String category, String payment_screen_show) {
		// Only links containing ".m3u8" or ".mp4" start the player, checked in that order; an
		// empty or other link does nothing. adapter.context must be an Activity.
		if(!live_link.isEmpty()) {
			boolean isHls = live_link.contains(".m3u8");
			Activity activity = (Activity) adapter.context;
			if (isHls) {

				Intent localIntent = new Intent(activity, PlayerActivityMainDRM.class);

				localIntent.putExtra("media_id", media_id);
				localIntent.putExtra("payment_screen_show", payment_screen_show);
				localIntent.putExtra("category", category);
				localIntent.setData(Uri.parse(live_link));
				activity.startActivity(localIntent);
			} else if (live_link.contains(".mp4")) {
				Intent localIntent = new Intent(activity, PlayerActivityMainDRM.class);
				localIntent.putExtra("media_id", media_id);
				localIntent.putExtra("category", category);
				localIntent.putExtra("payment_screen_show", payment_screen_show);
				localIntent.setData(Uri.parse(live_link));
				activity.startActivity(localIntent);
			}
		}
	}
	
	/**
	 * The intent always marks playback as live and sends an empty playback type; context must be a
	 * Context.
	 */
	public void openLivePlayer(String showId, String channelName, String playerTitle, String payment_screen_show) {
		Context localContext = (Context) context;
		localContext.startActivity(IntentHelper.putExtra(showId, new Intent(localContext, PlayerActivityMainDRM.class), "show_id", "")
				.putExtra("channelName", channelName).putExtra("playbacktype", "").putExtra("player_title", playerTitle)
				.putExtra("payment_screen_show", payment_screen_show).putExtra("isLive", true));
	}
	
	/**
	 * Unlike openFragment, the manager comes from extra, so this adapter must have been given a
	 * FragmentManager there; a null extra does nothing.
	 */
	public void showFragment(Fragment fragment) {
		String fragmentClass = fragment.getClass().getName();
		FragmentManager manager = (FragmentManager) extra;
		if (manager != null &&
		        !manager.P(-1, 0,fragmentClass)) { // fragment not in back stack, create it.
		    BackStackRecord ft = new BackStackRecord(manager);
		    ft.i(2131427948,fragment, fragmentClass);
		    ft.c(fragmentClass);
		    ft.e(false);

		}
	}
	
	/**
	 * Copies four OrderModel fields under argument keys whose names differ from the field names,
	 * attaching them to the fragment before showFragment runs.
	 */
	public void openFragmentWithArgs(Fragment fragment,String channel_id, OrderModel channelModel, String title) {
		Bundle args = C0_2.l("live_link", channel_id);
		args.putString("isadstitleon", channelModel.locale);
		args.putString("category", channelModel.gatewayResponse);
		args.putString("ads_title", channelModel.sessionId);
		args.putString("payment_screen_show", channelModel.customerName);
		
		args.putString("channel_name",title);
		fragment.a0(args);
		showFragment(fragment);
	}
	
	/**
	 * Picks an activity by the value of AppConstants.userNameValue, which must not be null. A
	 * value outside the six listed starts nothing. Only "register" also sends show_name and
	 * category.
	 */
	public static void showPopup(MusicFragment mAdapter) {

		Context context = (Context) mAdapter.context;
		if(AppConstants.userNameValue.equals("register")){
			Intent intent = new Intent(context, UGC_VOPCC_Activity.class);
			intent.putExtra("v_type", "register");
			intent.putExtra("show_name","register");
			intent.putExtra("category","register");
			context.startActivity(intent);
			System.out.println("popup enter"+AppConstants.userNameValue+"---1");
		}else if(AppConstants.userNameValue.equals("superstar")){
			Intent intent = new Intent(context, Vote_Film_Awards_Activity.class);
			intent.putExtra("v_type", "superstar");
			context.startActivity(intent);
			System.out.println("popup enter"+AppConstants.userNameValue+"---2");
		}else if(AppConstants.userNameValue.equals("vote")){
			Intent intent = new Intent(context, Vote_Film_Awards_Activity.class);
			intent.putExtra("v_type", "ugc");
			context.startActivity(intent);
			System.out.println("popup enter"+AppConstants.userNameValue+"---3");
		}else if(AppConstants.userNameValue.equals("ugc")){
			Intent intent = new Intent(context, UGC_VOPCC_Activity.class);
			intent.putExtra("v_type", "ugc");
			context.startActivity(intent);
			System.out.println("popup enter"+AppConstants.userNameValue+"---4");
		}else if(AppConstants.userNameValue.equals("food")){
			Intent intent = new Intent(context, UGC_VOPCC_Activity.class);
			intent.putExtra("v_type", "food");
			context.startActivity(intent);
			System.out.println("popup enter"+AppConstants.userNameValue+"---5");
		}else if(AppConstants.userNameValue.equals("awards")){
			Intent intent = new Intent(context, UGC_VOPCC_Activity.class);
			intent.putExtra("v_type", "awards");
			context.startActivity(intent);
			System.out.println("popup enter"+AppConstants.userNameValue+"---6");
		}
	}

	/**
	 * Sets the three footer buttons from HomeActivity's static views, so they must exist already;
	 * context must be an Activity.
	 */
	public void applyBackgrounds(){
		View homeTab = HomeActivity.footerHomeTab;
		Context homeFragmentContext = (Activity)context;
		homeTab.setBackground(homeFragmentContext.getResources().getDrawable(2131820577));
		HomeActivity.footerSearchIcon.setBackground(homeFragmentContext.getResources().getDrawable(2131820601));
		HomeActivity.footerMoreIcon.setBackground(homeFragmentContext.getResources().getDrawable(2131820654));
	}
}
