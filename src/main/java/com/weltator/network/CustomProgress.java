package com.weltator.network;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.weltator.R;

/**
 * Shared progress dialog. Every getInstance call replaces the context, so openDialog builds its
 * dialog on the context of the latest caller; closeDialog cancels the dialog last opened.
 */
public class CustomProgress {
    public static CustomProgress mCustomProgress;
    private static Context mContext;
    private Dialog mDialog;

    public static synchronized CustomProgress getInstance(Context context) {
        if (mCustomProgress == null) {
            mCustomProgress = new CustomProgress();
        }
        mContext = context;
        return mCustomProgress;
    }

    public void openDialog(boolean show) {
        mDialog = new Dialog(mContext);
        mDialog.setContentView(R.layout.custom_progress);
        ProgressBar progressBar = (ProgressBar) mDialog.getWindow().findViewById(R.id.progressbar);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.setCanceledOnTouchOutside(false);
        if (show) {
            mDialog.show();
        }
    }

    public void closeDialog() {
        if (mContext != null && mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }
}
