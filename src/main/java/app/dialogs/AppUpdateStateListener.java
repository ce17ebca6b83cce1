package app.dialogs;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.weltator.ui.homescreen.HomeActivity;

/**
 * Turns install-state updates into UI. A downloaded update asks the user to restart, an installed
 * one is confirmed and a failed one offers a retry. Any other status is only logged.
 */
public final class AppUpdateStateListener implements InstallStateUpdatedListener {
    public final HomeActivity activity;

    public AppUpdateStateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        int status = state.installStatus();
        HomeActivity activity = this.activity;

        if (status == InstallStatus.DOWNLOADED) {
            // The bar stays until the user acts on it. RESTART uses action 1, which completes the
            // update.
            Snackbar messageBar = Snackbar.make(activity.findViewById(android.R.id.content),
                    "An update has just been downloaded.",
                    Snackbar.LENGTH_INDEFINITE);
            messageBar.setAction("RESTART", new UpdateClickListener(activity, 1));
            messageBar.setActionTextColor(Color.RED);
            messageBar.show();
        } else if (status == InstallStatus.INSTALLED) {
            AppUpdateManager updateManager = activity.appUpdateManager;
            if (updateManager != null) {
                // Unregisters this listener after the install.
                updateManager.unregisterListener(activity.appUpdateStateListener);
            }
            Toast.makeText(activity, "Update installed!", Toast.LENGTH_SHORT).show();
        } else if (status == InstallStatus.FAILED) {
            Snackbar messageBar = Snackbar.make(activity.findViewById(android.R.id.content),
                    "Update failed. Please try again.",
                    Snackbar.LENGTH_INDEFINITE);
            // RETRY uses action 0, which runs the update check again.
            messageBar.setAction("RETRY", new UpdateClickListener(activity, 0));
            messageBar.show();
        } else {
            Log.i("MainActivity", "InstallStateUpdatedListener: state: " + state.installStatus());
        }
    }
}
