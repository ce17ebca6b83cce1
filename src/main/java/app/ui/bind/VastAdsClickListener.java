/*
 * Click handler for the ad overlay, one instance per control, with the action code picking what a
 * click does. Code 0 flips the control-bar flag and sends pauseAd(false), 1 toggles pause, 2
 * skips, 3 opens or closes the settings menu and 4 toggles picture-in-picture. Any other value
 * follows the ad's click-through link. Player commands go as script strings through the object
 * held in the presenter's mediaPlayer.b.
 */
package app.ui.bind;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.controls.ControlBarVisibility;
import app.pip.PipController;
import app.player.ClickThroughHandler;
import app.player.PlaybackController;
import app.playback.AdPresenter;
import app.state.PipStatusTracker;
import com.jwplayer.ui.views.VastAdsView;

import java.util.Locale;

public final class VastAdsClickListener implements View.OnClickListener {
    public final VastAdsView view;
    public final int action;

    public VastAdsClickListener(VastAdsView view, int i) {
        this.action = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                VastAdsView view0 = this.view;
                AdPresenter presenter = view0.a;
                boolean isControlbarVisibleAd = view0.l;
                // The inverse of the view's l flag is passed on, so each click flips it relative
                // to the view's current state.
                presenter.controlbarVisibility.o(!isControlbarVisibleAd);
                com.longtailvideo.jwplayer.f.g playerJSON = (com.longtailvideo.jwplayer.f.g) presenter.mediaPlayer.b;
                playerJSON.a("playerInstance.pauseAd(false);", true, true);
                return;
            }
            case 1: {
                AdPresenter data = this.view.a;
                StringBuilder sb = new StringBuilder();
                // The script asks for the opposite of the presenter's paused flag, so a playing ad
                // pauses and a paused one resumes; pausing reads
                // "playerInstance.pauseAd(true, {'reason':'interaction'});".
                if (!data.isAdPaused) {
                    sb.append("playerInstance.pauseAd(true");
                } else {
                    sb.append("playerInstance.pauseAd(false");
                }
                String reason = String.format(", {'reason':'%s'});", "INTERACTION".toLowerCase(Locale.US));
                sb.append(reason);
                com.longtailvideo.jwplayer.f.g playerJSON = (com.longtailvideo.jwplayer.f.g) data.mediaPlayer.b;
                playerJSON.a(sb.toString(), true, true);
                return;
            }
            case 2: {
                AdPresenter data = this.view.a;
                ((com.longtailvideo.jwplayer.f.g) data.mediaPlayer.b).a("playerInstance.skipAd();", true, true);
                return;
            }
            case 3: {
                VastAdsView vcv = this.view;
                // If the settings view d is showing (0 is View.VISIBLE), false is passed to
                // menuVisibility.l. Any other state passes true and also calls timer.onMenuOpened.
                boolean shouldHideSettingsMenu = vcv.d.getVisibility() == 0;
                AdPresenter p = vcv.a;
                boolean isControlbarVisibility = !shouldHideSettingsMenu;
                p.menuVisibility.l(isControlbarVisibility);
                if (isControlbarVisibility) {
                    p.timer.onMenuOpened();
                }
                return;
            }
            case 4:
                ((PipController) this.view.a.adTracker.b).toggle();
                return;
            default: {
                AdPresenter presenter = this.view.a;
                ControlBarVisibility vis = presenter.timer;
                Runnable runnable = vis.hideRunnable;
                // The pending hide runnable is removed first, so the auto-hide timer does not fire
                // during the click-through; there is nothing to remove when none is set.
                if (runnable != null) {
                    vis.handler.removeCallbacks(runnable);
                }
                ClickThroughHandler clickWrapper = presenter.clickThroughHandler;
                // Nothing happens unless click-through is enabled and the URL is neither null nor
                // empty.
                if (clickWrapper.enabled) {
                    String clickThroughUrl = clickWrapper.clickThroughUrl;
                    if (clickThroughUrl != null) {
                        if (!clickThroughUrl.isEmpty()) {
                            String playerJSON = "playerInstance.get('instream').trigger('instreamClick');";
                            com.longtailvideo.jwplayer.f.g bridge = (com.longtailvideo.jwplayer.f.g) clickWrapper.mediaPlayer.b;
                            bridge.a(playerJSON, true, true);
                            // Protocol-relative URLs are opened over https
                            Uri uri = Uri.parse(clickWrapper.clickThroughUrl.startsWith("//") ? "https:" + clickWrapper.clickThroughUrl : clickWrapper.clickThroughUrl);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(uri);
                            // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity
                            // needs when called from a context that is not an Activity.
                            intent.addFlags(0x10000000);
                            clickWrapper.context.startActivity(intent);
                            PipStatusTracker tracker = (PipStatusTracker) clickWrapper.statusTracker;
                            // The link is opened in every case. onClickThrough is called only when
                            // the tracker's status equals 3.
                            if (tracker.status == 3) {
                                ((PlaybackController) clickWrapper.player).onClickThrough();
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
