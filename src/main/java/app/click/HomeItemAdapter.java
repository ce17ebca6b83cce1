package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ImageViewHolder;
import app.imageloader.ImageLoader;
import app.intent.EnumNames;
import app.listener.ItemClickListener;
import app.recycler.BaseViewHolder;
import app.recycler.ItemHost;
import app.startup.StartupInitializer;

import com.google.android.gms.internal.measurement.C0_2;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.OrderModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.players.YoutubePlayerActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import com.weltator.ui.startup.Welcome;

import java.util.ArrayList;

/**
 * Adapter with two layouts chosen by constructor: variant 0 shows category titles, any other
 * variant shows image cards built from OrderModel items.
 */
public final class HomeItemAdapter extends ItemHost {

	public final int variant;
	public final Context context;
	public ArrayList items;

	public HomeItemAdapter(Context context, ArrayList items) {
		this.variant = 0;
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		switch (variant) {
			case 0:
				// A null or empty list yields zero rows, so binding never runs against a missing
				// list.
				return items == null || items.isEmpty() ? 0 : items.size();
			default:
				// Non-zero variants always report seven rows, regardless of the list size, so the
				// list must hold at least seven items or binding will index past its end.
				return 7;
		}
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		switch (variant) {
			case 0: {
				View view = C0_2.m(parent, R.layout.layout_category_item, parent, false);
				CategoryViewHolder holder = new CategoryViewHolder(view);
				holder.container = (LinearLayout) view.findViewById(2131428142);
				holder.title = (TextView) view.findViewById(2131427685);
				return holder;
			}
			default:
				return new ImageViewHolder(C0_2.m(parent, 2131624108, parent, false));
		}
	}

	@Override
	public final void onBindViewHolder(BaseViewHolder baseHolder, int position) {
		switch (variant) {
			case 0: {
				CategoryViewHolder holder = (CategoryViewHolder) baseHolder;
				// In variant 0 each item must be a CharSequence; any other element type fails this
				// cast.
				holder.title.setText((CharSequence) items.get(position));

				holder.container.setOnClickListener(new ClickDispatcher(position, 0, this));

				// Only the first row gets the selector background; every other row is reset to
				// transparent, which also clears a selector left on a recycled view.
				if (position == 0) {
					holder.container.setBackgroundResource(R.drawable.category_selector);
				} else {
					holder.container.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
				}
				return;
			}
			default: {
				ImageViewHolder holder = (ImageViewHolder) baseHolder;
				OrderModel item = (OrderModel) items.get(position);
				ImageView imageView = holder.imageView;
				// Items without an image URL keep whatever image the recycled view already shows.
				if (!Welcome.isNullOrEmpty(item.imageUrl)) {
					ImageLoader.getInstance().load(item.imageUrl).into(imageView, null);
				}
				imageView.setOnClickListener(new ItemClickListener(this, 3, item));
				return;
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		switch (variant) {
			case 0:
				// Variant 0 uses a single view type so every row is a CategoryViewHolder, matching
				// the cast in binding.
				return 0;
			default:
				return super.getItemViewType(position);
		}
	}

	/**
	 * Starts from the application context, which is why the new-task flag is required.
	 */
	public static void openInAppBilling() {
		Intent intent = new Intent(PtcPlayApplication.appContext, InAppBillingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PtcPlayApplication.appContext.startActivity(intent);
	}

	public static void playYoutubeVideo(Context context, String id) {
		ArrayList subscriptionsArray = HomeSliderDetail.currentItems;
		String user_id = PtcPreferences.getStringPref(context, "user_id", AppConstants.emptyConstant);
		// A stored user id is the gate for playback; without one the user is sent to billing
		// instead.
		if (user_id != null && !user_id.isEmpty()) {
			StartupInitializer api = new StartupInitializer(context, 5);
			api.enqueueRequest(AppConstants.authenticationUrl);
			
			// The same id is passed as both the item id and the YouTube id.
			Intent intent = new Intent(context, YoutubePlayerActivity.class).putExtra("item_id", id)
					.putExtra("youtube_id", id);

			// The new-task flag lets callers pass a non-activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			openInAppBilling();
		}
	}

	public void playMedia(String url, String itemId, String mediaId, String mediaIdNonDrm, String channelName,
			String player_title, String payment_screen_show, String media_type, boolean isDebugModeEnabled) {
		// Nothing happens for a null or empty URL.
		if (!Welcome.isNullOrEmpty(url)) {
			// Only the "Primary" media type, compared case-insensitively, goes to the DRM player;
			// every other value, including null, is treated as a YouTube id.
			if ("Primary".equalsIgnoreCase(media_type)) {
				StartupInitializer api = new StartupInitializer(context, 5);
				api.enqueueRequest(AppConstants.authenticationUrl);
				
				Intent mediaIntent = new Intent(context, PlayerActivityMainDRM.class);
				context.startActivity(EnumNames.intentWithUriAndExtra(url, mediaIntent, "show_id", itemId)
						.putExtra("payment", isDebugModeEnabled)
						.putExtra("media_id", mediaId).putExtra("media_id_nondrm", mediaIdNonDrm)
						.putExtra("channelName", channelName).putExtra("playbacktype", "")
						.putExtra("player_title", player_title).putExtra("payment_screen_show", payment_screen_show)
						.putExtra("isLive", true));

			} else {
				playYoutubeVideo(context, url);
			}
		}
	}

	/**
	 * Builds the image-card variant; the activity serves as the context.
	 */
	public HomeItemAdapter(ArrayList items, androidx.fragment.app.t_2 activity) {
		this.variant = 1;
		this.items = items;
		this.context = activity;
	}
}
