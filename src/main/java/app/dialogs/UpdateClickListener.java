/*
 * Handles the update snackbar buttons: action 0 starts a fresh update check through the activity,
 * and any other value, such as the 1 used for RESTART, asks the activity's update manager to
 * finish the downloaded update.
 */
package app.dialogs;

import android.view.View;

import com.weltator.ui.homescreen.HomeActivity;

public final class UpdateClickListener implements View.OnClickListener {
    public final int actionType;
    public final HomeActivity activity;

    public UpdateClickListener(HomeActivity homeActivity, int i) {
        this.actionType = i;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = activity;
        switch (actionType) {
            case 0:
                homeActivity.checkForAppUpdate();
                return;
            default:
                // Completes the downloaded update.
                homeActivity.appUpdateManager.completeUpdate();
        }
    }

}
