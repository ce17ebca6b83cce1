package app.player2;

import app.billing.callbacks.LoadingDialogHelper;
import app.logging.AppLogger;
import app.net.ErrorListener;
import app.net.RequestError;
import app.net.ResponseListener;
import app.ui.core.TaggedHolder;

import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import org.json.JSONException;

/**
 * Handles the DRM media request for one activity; the loading dialog is dismissed on success, on
 * error, and after a parse failure.
 */
public final class DrmResponseListener implements ErrorListener, ResponseListener {
    public final PlayerActivityMainDRM drm;


    public DrmResponseListener(PlayerActivityMainDRM playerActivityMainDRM) {
        this.drm = playerActivityMainDRM;
    }

    @Override
    public void onErrorResponse(RequestError errorResponse) {
        PlayerActivityMainDRM playerActivityMainDRM = this.drm;
        AppLogger.Analytics2.tag("error");
        TaggedHolder.onPlayerError();
        LoadingDialogHelper.forActivity(playerActivityMainDRM).dismiss();
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        PlayerActivityMainDRM playerActivityMainDRM = this.drm;
        try {
            // A JSONException is only printed, so a bad body leaves the player unset but still
            // closes the dialog.
            playerActivityMainDRM.parseMediaResponse(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoadingDialogHelper.forActivity(playerActivityMainDRM).dismiss();
    }

}
