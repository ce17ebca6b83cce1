package app.dialogs;

import android.util.Log;
import android.view.View;

import com.weltator.ui.homescreen.HomeActivity;

import appupdate.AppUpdateManager;
import appupdate.PlayCoreState;
import appupdate.UpdateRunnable;
import errors.ErrorReporter;
import install.InstallException;
import playcore.InstallStateLogger;
import playcore.UpdateTaskQueue;
import tasks.TaskCompletionSource;

/**
 * A click handler for app updates. actionType 0 runs the update check again. Any other value
 * completes an update that has already been downloaded.
 */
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
                androidx.fragment.app.H_2 fragmentManager = HomeActivity.fragmentManager;
                homeActivity.checkForAppUpdate();
                return;
            default:
                // Completes the downloaded update, or reports error -9 when no task queue is available
                AppUpdateManager updateManager = homeActivity.appUpdateManager;
                String packageName = updateManager.c.getPackageName();
                PlayCoreState playCoreState = updateManager.a;
                UpdateTaskQueue taskQueue = playCoreState.a;
                // With no task queue, the listener logs error -9 at level 6 (error) only if that
                // level is loggable. It then reports an InstallException(-9) rather than failing
                // silently.
                if (taskQueue == null) {
                    Object[] errorArgs = {-9};
                    InstallStateLogger logger = PlayCoreState.e;
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", InstallStateLogger.d(logger.a, "onError(%d)", errorArgs));
                    }
                    ErrorReporter.o(new InstallException(-9));
                } else {
                    Object[] args = {packageName};
                    InstallStateLogger logger = PlayCoreState.e;
                    logger.c("completeUpdate(%s)", args);
                    TaskCompletionSource taskSource = new TaskCompletionSource();
                    // The complete-update runnable is wrapped in a second runnable that goes to
                    // the queue's handler. Both runnables share one TaskCompletionSource.
                    UpdateRunnable completeRunnable = new UpdateRunnable(playCoreState, taskSource, taskSource, packageName, 1);
                    UpdateRunnable postedRunnable = new UpdateRunnable(taskQueue, taskSource, taskSource, completeRunnable, 2);
                    taskQueue.a().post(postedRunnable);
                }
        }
    }

}
