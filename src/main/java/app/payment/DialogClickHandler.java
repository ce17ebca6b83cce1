/*
 * Dialog button listener whose fixed action code picks the response on any click: 0 runs the
 * activity's back-press handling, any other value calls dismiss on its field f.
 */
package app.payment;

import android.content.DialogInterface;

import com.paytm.pgsdk.PaytmPGActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final PaytmPGActivity activity;
    public final int action;

    public DialogClickHandler(PaytmPGActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: activity.onBackPressed(); break;
            default: activity.f.dismiss(); break;
        }
    }
}
