/*
 * Shows a full-screen, non-cancelable dialog that hands each key event it receives to the owning
 * activity, and reports the key handled exactly when the activity's dispatchKeyEvent does.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class KeyInterceptDialog extends Dialog implements DialogInterface.OnKeyListener {
    public final Activity activity;

    public KeyInterceptDialog(Activity activity, Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
        setCancelable(false);
        setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return activity.dispatchKeyEvent(event);
    }
}
