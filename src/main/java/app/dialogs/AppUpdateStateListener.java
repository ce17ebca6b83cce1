package app.dialogs;

import android.util.Log;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.weltator.ui.homescreen.HomeActivity;

/**
 * Turns install-state updates into UI. Status 11 asks the user to restart, 4 confirms the install
 * and 5 offers a retry. Any other status is only logged.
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

        if (status == 11) {
            // The duration -2 keeps the bar shown until the user acts on it. RESTART uses action
            // 1, which completes the update.
            Snackbar messageBar = Snackbar.make(activity.findViewById(android.R.id.content),
                    "An update has just been downloaded.",
                    -2);
            messageBar.setAction("RESTART", new UpdateClickListener(activity, 1));
            messageBar.setActionTextColor(-65536);
            messageBar.show();
        } else if (status == 4) {
            AppUpdateManager updateManager = activity.appUpdateManager;
            if (updateManager != null) {
                // Unregisters this listener after the install.
                updateManager.unregisterListener(activity.appUpdateStateListener);
            }
            Toast.makeText(activity, "Update installed!", 0).show();
        } else if (status == 5) {
            Snackbar messageBar = Snackbar.make(activity.findViewById(android.R.id.content),
                    "Update failed. Please try again.",
                    -2);
            // RETRY uses action 0, which runs the update check again.
            messageBar.setAction("RETRY", new UpdateClickListener(activity, 0));
            messageBar.show();
        } else {
            Log.i("MainActivity", "InstallStateUpdatedListener: state: " + state.installStatus());
        }
    }
}
