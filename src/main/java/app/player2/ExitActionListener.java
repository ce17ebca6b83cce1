package app.player2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.base.BaseActivity;
import app.events2.CloseListener;
import app.logging.AppLogger;
import app.ui.core.TaggedHolder;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.players.jwPlayer.JwNextAds;
import com.weltator.ui.players.jwPlayer.JwPlayer;
import com.weltator.ui.players.jwPlayer.PlayerActivityMain;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import com.weltator.ui.startup.loginRegister.SignIn;

import player.controller.PlayerController;

/**
 * kind picks the activity type owner is cast to: 0 JwNextAds, 1 JwPlayer, 2 PlayerActivityMain,
 * anything else PlayerActivityMainDRM.
 */
public final class ExitActionListener implements CloseListener {
    public final int kind;
    public final BaseActivity owner;


    public ExitActionListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    @Override
    public final void onClose() {
        switch (this.kind) {
            case 0:
                Activity jwNextAds = (JwNextAds) this.owner;
                AppLogger.Analytics2.tag("player");
                // Each branch logs the close before finishing, so the record is made while the
                // activity still exists.
                TaggedHolder.onPlayerClosed();
                jwNextAds.finish();
                break;
            case 1:
                Activity jwPlayer = (JwPlayer) this.owner;
                AppLogger.Analytics2.tag("player");
                TaggedHolder.onPlayerClosed();
                jwPlayer.finish();
                break;
            case 2:
                // PlayerActivityMain: handle cleanup and navigation back
                PlayerActivityMain player = (PlayerActivityMain) this.owner;
                AppLogger.Analytics2.tag("player");
                TaggedHolder.onPlayerClosed();
                // Stop playback and decide whether to show subscription or login
                if (!player.isPaymentDone) {
                    ((PlayerController) player.player).stop();

                    // Without a user id go to sign-in, otherwise check subscription
                    if (player.userId == null || player.userId.isEmpty()) {
                        Intent intent2 = new Intent(player, (Class<?>) SignIn.class);
                        // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK; without FLAG_ACTIVITY_NEW_TASK
                        // it is not applied by the platform.
                        intent2.setFlags(32768);
                        player.startActivity(intent2);
                    } else if (player.paymentScreenShow.equals("1")) {
                        // Show subscription screen if user hasn't paid
                        player.startActivity(new Intent(player, (Class<?>) InAppBillingActivity.class));
                    }
                }

                // Send playback tracking event if the content is an episode
                if (player.contentType.equalsIgnoreCase("episode")) {
                    // The position is read before finish, as the controller state is only known
                    // while the player is in use.
                    player.mediaDuration = ((PlayerController) player.player).playerState.currentPosition;
                    System.out.println("mediaduration" + player.mediaDuration);

                    // Track episode playback before exit
                    player.loadAds(AppConstants.playbackTrackingUrl, player.showId, player.contentType, player.mediaDuration.toString());
                }

                // Finish the activity to return to previous screen
                player.finish();

                break;
            default:
                // PlayerActivityMainDRM: cleanup and potentially show subscription screen
                PlayerActivityMainDRM drm = (PlayerActivityMainDRM) this.owner;
                // Log the exit from the player
                AppLogger.Analytics2.tag("player");

                TaggedHolder.onPlayerClosed();

                // Retrieve payment status from shared preferences
                drm.isPayment = drm.getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getBoolean("isPayment", false);

                String str = AppConstants.emptyConstant;

                // Retrieve user ID from shared preferences
                drm.userId = drm.getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getString("user_id", str);

                // Retrieve access token from shared preferences
                drm.ipCountryCode = drm.getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getString("access_token", str);

                // Stop video playback and handle subscription-related actions when exiting
                if (!drm.isPayment) {
                    ((PlayerController) drm.player).stop();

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
                    drm.mediaDuration = ((PlayerController) drm.player).playerState.currentPosition;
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
