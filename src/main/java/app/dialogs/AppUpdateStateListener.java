package app.dialogs;

import android.util.Log;
import android.widget.Toast;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.zza;
import com.weltator.ui.homescreen.HomeActivity;

import appupdate.AppUpdateManager;
import messagebar.MessageBar;

/**
 * Turns install-state updates into UI. Status 11 asks the user to restart, 4 confirms the install
 * and 5 offers a retry. Any other status is only logged.
 */
public final class AppUpdateStateListener {
    public final HomeActivity activity;

    public AppUpdateStateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public final void handleInstallState(zza state) {
        int status = state.a;
        HomeActivity activity = this.activity;

        if (status == 11) {
            androidx.fragment.app.H_2 fragmentManager = HomeActivity.fragmentManager;
            // The duration -2 keeps the bar shown until the user acts on it. RESTART uses action
            // 1, which completes the update.
            MessageBar messageBar = MessageBar.f(activity.findViewById(android.R.id.content),
                    "An update has just been downloaded.",
                    -2);
            messageBar.g("RESTART", new UpdateClickListener(activity, 1));
            ((SnackbarContentLayout) messageBar.i.getChildAt(0)).getActionView().setTextColor(-65536);
            messageBar.h();
        } else if (status == 4) {
            AppUpdateManager updateManager = activity.appUpdateManager;
            if (updateManager != null) {
                AppUpdateStateListener listener = activity.installStateListener;

                // Unregisters this listener after the install. It locks on the manager so the
                // change does not race with other access to it.
                synchronized (updateManager) {
                    updateManager.b.b(listener);
                }
            }
            Toast.makeText(activity, "Update installed!", 0).show();
        } else if (status == 5) {
            androidx.fragment.app.H_2 fragmentManager = HomeActivity.fragmentManager;
            MessageBar messageBar = MessageBar.f(activity.findViewById(android.R.id.content),
                    "Update failed. Please try again.",
                    -2);
            // RETRY uses action 0, which runs the update check again.
            messageBar.g("RETRY", new UpdateClickListener(activity, 0));
            messageBar.h();
        } else {
            Log.i("MainActivity", "InstallStateUpdatedListener: state: " + state.a);
        }
    }
}
