/*
 * Starts player or billing screens. playMedia sends a URL either to PlayerActivityMainDRM or,
 * through playYoutubeVideo, to YoutubePlayerActivity. playYoutubeVideo falls back to
 * openInAppBilling when no user_id is stored. HomeSectionsAdapter builds the Context constructor's
 * form for its two-list row.
 */
package app.click;

import android.content.Context;
import android.content.Intent;

import app.intent.EnumNames;

import com.weltator.PtcPlayApplication;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.players.YoutubePlayerActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import com.weltator.ui.startup.Welcome;

import java.util.ArrayList;

/**
 * Playback and billing statics used by the news screen. The adapter body (variant 0 category
 * titles, other variants live-channel image cards) is cut: it copies built adapters and its click
 * handlers stay out of the build.
 */
public final class HomeItemAdapter {

	public final int variant;
	public final Context context;
	public ArrayList items;

	public HomeItemAdapter(Context context, ArrayList items) {
		this.variant = 0;
		this.context = context;
		this.items = items;
	}

	/**
	 * Uses the application context, and Android requires FLAG_ACTIVITY_NEW_TASK when an activity
	 * starts from a non-Activity context.
	 */
	public static void openInAppBilling() {
		Intent intent = new Intent(PtcPlayApplication.appContext, InAppBillingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PtcPlayApplication.appContext.startActivity(intent);
	}

	public static void playYoutubeVideo(Context context, String id) {
		// A null or empty stored user_id opens billing instead of the player; otherwise the same
		// id fills both item_id and youtube_id.
		String user_id = PtcPreferences.getStringPref(context, "user_id", AppConstants.emptyConstant);
		if (user_id != null && !user_id.isEmpty()) {
			Intent intent = new Intent(context, YoutubePlayerActivity.class).putExtra("item_id", id)
					.putExtra("youtube_id", id);

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			openInAppBilling();
		}
	}

	public void playMedia(String url, String itemId, String mediaId, String mediaIdNonDrm, String channelName,
			String player_title, String payment_screen_show, String media_type, boolean isDebugModeEnabled) {
		// Nothing starts for a null or empty url, as Welcome.isNullOrEmpty judges it.
		if (!Welcome.isNullOrEmpty(url)) {
			// Only media_type "Primary", in any letter case, opens the DRM player; any other
			// value, null included, passes url to playYoutubeVideo as the video id.
			if ("Primary".equalsIgnoreCase(media_type)) {
				Intent mediaIntent = new Intent(context, PlayerActivityMainDRM.class);
				// The "payment" extra carries isDebugModeEnabled, playbacktype is always empty and
				// isLive always true.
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

	public HomeItemAdapter(ArrayList items, androidx.fragment.app.FragmentActivity activity) {
		this.variant = 1;
		this.items = items;
		this.context = activity;
	}
}
