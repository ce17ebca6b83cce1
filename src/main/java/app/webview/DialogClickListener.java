/*
 * Dialog button handler whose action depends on kind, with target cast to Function0 or JsResult to
 * match; the index of the pressed button is never read.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.weltator.sharedpreferences.AppConstants;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 runs a callback and kind 1 confirms a JavaScript dialog. Any other kind clears
 * userTokenValue.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.target;
                // A null target fails here with an exception before the callback is invoked.
                Intrinsics.checkNotNullParameter(function0, "$onPositiveClick");
                function0.invoke();
                break;
            case 1:
                JsResult jsResult = (JsResult) this.target;
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                jsResult.confirm();
                break;
            default:
                // This branch never reads target, so any object or null is accepted for it.
                AppConstants.userTokenValue = "";
                break;
        }
    }
}
