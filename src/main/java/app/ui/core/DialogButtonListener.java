/*
 * Handles the two buttons of PermissionDialogFragment. Kind 0 asks for fine and coarse location
 * through the shared PermissionDialogFragment.currentActivity and then calls f0(true, false) on
 * the dialog. Any other kind calls f0(true, false) first, then leaves for the home screen and ends
 * the process. The permission request happens only if currentActivity was set before the click.
 */
package app.ui.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import activitycompat.PermissionCompat;
import contextcompat.ContextPermissions;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is the location request, and any other value is the exit
     * path. PermissionDialogFragment passes 0 and 1.
     */
    public final int kind;
    public final PermissionDialogFragment dialog;

    public DialogButtonListener(PermissionDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    // currentActivity is static and may be null. In that case no request is made,
                    // but f0 below still runs.
                    Activity activity = PermissionDialogFragment.currentActivity;
                    if (activity != null) {
                        if (ContextPermissions.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0
                                && ContextPermissions.checkSelfPermission(PermissionDialogFragment.currentActivity,
                                        "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                            // Request code 101 is the same one SignUpClickListener uses for its
                            // own location permission request.
                            PermissionCompat.requestPermissions(PermissionDialogFragment.currentActivity,
                                    new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_COARSE_LOCATION"}, 101);
                        } else {
                            PermissionCompat.requestPermissions(PermissionDialogFragment.currentActivity,
                                    new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_COARSE_LOCATION"}, 101);
                        }
                    }
                    this.dialog.f0(true, false);
                    return;
                }
            default:
                {
                    PermissionDialogFragment dialog = this.dialog;
                    dialog.f0(true, false);
                    // Go to the home screen and end the app
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    intent.setFlags(0x4000000);
                    dialog.startActivity(intent);
                    dialog.l().finish();
                    // System.exit(0) stops the whole process, not just this screen, so any state
                    // not already saved elsewhere is lost.
                    System.exit(0);
                    return;
                }
        }
    }
}
