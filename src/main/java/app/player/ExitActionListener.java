package app.player;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import timber.log.Timber;

/**
 * Close of the JW player screen PlayerActivityMainDRM (kind 3).
 */
public final class ExitActionListener {
    public final int kind;
    public final AppCompatActivity owner;


    public ExitActionListener(AppCompatActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    public final void onClose() {
        switch (this.kind) {
            default:
                // PlayerActivityMainDRM: cleanup and potentially show subscription screen
                PlayerActivityMainDRM drm = (PlayerActivityMainDRM) this.owner;
                // Log the exit from the player
                Timber.tag("player").d("close");

                // Retrieve payment status from shared preferences
                drm.isPayment = drm.getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getBoolean("isPayment", false);

                String str = AppConstants.emptyConstant;

                // Retrieve user ID from shared preferences
                drm.userId = drm.getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getString("user_id", str);

                // Retrieve access token from shared preferences
                drm.ipCountryCode = drm.getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getString("access_token", str);

                // Stop video playback and handle subscription-related actions when exiting
                if (!drm.isPayment) {
                    drm.player.stop();

                    // Throws NullPointerException if paymentScreenShow is null; the same holds for
                    // pageType below.
                    if (drm.paymentScreenShow.equals("1")) {
                        // Show subscription check logic
                        drm.checkPayment();
                    }
                }

                // Send playback tracking event if the content is an episode
                if (drm.pageType.equalsIgnoreCase("episode")) {
                    // Get media duration
                    drm.mediaDuration = drm.player.getPosition();
                    System.out.println("mediaduration" + drm.mediaDuration);

                    // Track episode playback before exit
                    drm.sendPlaybackEvent(AppConstants.playbackTrackingUrl, drm.showId, drm.pageType, drm.mediaDuration.toString());
                }

                // Close player and navigate back
                drm.finish();
                break;
        }
    }

}
