/*
 * Routes a click to one of several screens held as an untyped target, with the integer kind
 * choosing both the cast applied to target and the action taken. The caller must pass a target
 * whose runtime type matches the kind, or the cast throws ClassCastException. Most kinds close or
 * leave their screen. The audio-player kind toggles fullscreen, and the DRM-player kind chooses
 * how to leave the player based on its page type and payment flag.
 */
package app.ui.clicklisteners;

import helpers.RealtimeTracker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.weltator.R;
import com.weltator.PtcPlayApplication;
import com.weltator.fcm.NotificationWebview;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.channel.ptcnews.RelatedArticleWebviewActivity;
import com.weltator.ui.channel.ptcnews.ViewMoreActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.UGCWebview;
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity;
import com.weltator.ui.players.jwPlayer.AudioPlayerActivityExo;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

/** Shared click listener; {@code kind} selects which target and action the click is routed to. */
public final class ClickActionDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick; a value not listed there does nothing.
     */
    public final int kind;
    /**
     * The screen the click acts on. It is typed as Object so one class serves every kind, and
     * onClick casts it according to kind.
     */
    public final Object target;

    /**
     * Both fields are final, so a listener's target and branch are fixed once it is built.
     */
    public ClickActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Stays -1 unless the DRM branch matches a known page type; -1 then falls to that branch's
        // default exit.
        int choice = -1;
        switch (this.kind) {
            case 0: {
                NotificationWebview webview = (NotificationWebview) target;
                webview.releaseWebView();
                webview.finish();
                break;
            }
            case 7: {
                ((RelatedArticleWebviewActivity) target).finish();
                break;
            }
            case 8: {
                ((ViewMoreActivity) target).finish();
                break;
            }
            case 13: {
                ((UGCWebview) target).onBackPressed();
                break;
            }
            case 17: {
                PaymentWebViewActivity activity = (PaymentWebViewActivity) target;
                Context applicationContext = activity.getApplicationContext();
                // Opens the home screen with an explicit intent built from the application
                // context. It then finishes the payment screen, so it is removed from the back
                // stack.
                activity.startActivity(
                        new Intent(applicationContext, HomeActivity.class));
                activity.finish();
                break;
            }
            case 19: {
                AudioPlayerActivityExo playerActivity = (AudioPlayerActivityExo) target;
                // The fullscreen flag decides the direction of the toggle: false enters fullscreen
                // here, and true closes the dialog through closeFullscreenDialog.
                if (!playerActivity.fullscreen) {
                    // Move the player view into the fullscreen dialog in landscape
                    playerActivity.setRequestedOrientation(0);
                    ((ViewGroup) playerActivity.playerView.getParent()).removeView(playerActivity.playerView);

                    // -1 in both dimensions is MATCH_PARENT, so the player fills the dialog.
                    playerActivity.fullscreenDialog.addContentView(playerActivity.playerView, new ViewGroup.LayoutParams(-1, -1));
                    playerActivity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(playerActivity, R.drawable.ic_fullscreen_exit));

                    // Set before the dialog is shown so that the next click takes the close path.
                    playerActivity.fullscreen = true;
                    playerActivity.fullscreenDialog.show();
                    return;
                }
                AudioPlayerActivityExo.closeFullscreenDialog(playerActivity);
                break;
            }
            case 20: {
                PlayerActivityMainDRM drmPlayer = (PlayerActivityMainDRM) target;
                String pageType = drmPlayer.pageType;
                // Dereferences pageType, so a null value throws NullPointerException here instead
                // of reaching the match. The following switch compares hash codes first, and each
                // case confirms with equals, so a different string sharing a hash leaves choice at
                // -1.
                pageType.getClass();
                switch (pageType.hashCode()) {
                    case -1544438277: {
                        if (!pageType.equals("episode")) {
                            break;
                        }
                        choice = 0;
                        break;
                    }
                    case 106940687: {
                        if (!pageType.equals("promo")) {
                            break;
                        }
                        choice = 1;
                        break;
                    }
                    case 184229430: {
                        if (!pageType.equals("live tv")) {
                            break;
                        }
                        choice = 2;
                        break;
                    }
                }
                switch (choice) {
                    case 0: {
                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialog" + drmPlayer.pageType + " " + drmPlayer.isPayment);
                        drmPlayer.finishPlayback();

                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialog" + drmPlayer.pageType);

                        break;
                    }
                    case 1: {
                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialog" + drmPlayer.pageType + " " + drmPlayer.isPayment);

                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialog" + drmPlayer.pageType);
                        drmPlayer.finish();
                        break;
                    }
                    case 2: {
                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialog" + drmPlayer.pageType + " " + drmPlayer.isPayment);

                        // When isPayment is true, the exit is tracked and the player finishes.
                        // When it is false, the player is not finished and handlePaymentScreen
                        // runs instead. For example, page type "live tv" with isPayment false
                        // leads to handlePaymentScreen.
                        if (drmPlayer.isPayment) {

                            System.out.println("PlayerActivityMainDRM showExitConfirmationDialog if" + drmPlayer.pageType + " " + drmPlayer.isPayment);
                            // mediaDuration is turned into text with String.valueOf, so a duration
                            // of 120 is sent as "120".
                            RealtimeTracker.trackEvent(AppConstants.realtimeTrackingUrl, drmPlayer.pageType, String.valueOf(drmPlayer.mediaDuration), drmPlayer.pageType, drmPlayer.showId, PtcPlayApplication.appContext);

                            drmPlayer.finish();

                        } else {

                            System.out.println("PlayerActivityMainDRM showExitConfirmationDialog else" + drmPlayer.pageType + " " + drmPlayer.isPayment);
                            drmPlayer.handlePaymentScreen();
                        }

                        break;
                    }
                    // Reached for any page type other than the three matched ones, so an
                    // unrecognised page type still closes the player.
                    default: {
                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialog" + drmPlayer.pageType + " " + drmPlayer.isPayment);

                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialogdefault");
                        drmPlayer.finish();
                        break;
                    }
                }
                break;
            }
        }
    }
}
