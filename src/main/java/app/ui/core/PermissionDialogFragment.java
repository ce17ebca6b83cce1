/*
 * Shows the location permission dialog. onCreateView inflates its layout, R wires its two buttons
 * to DialogButtonListener kinds 0 and 1, and show adds the fragment through a transaction.
 * currentActivity is a static that DialogButtonListener reads to make the permission request.
 */
package app.ui.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class PermissionDialogFragment extends DialogFragment {
    /**
     * Static, so every instance shares it, and it is not assigned in this class.
     * DialogButtonListener skips the permission request while it is null.
     */
    public static Activity currentActivity;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(2131624304, group, false);
    }

    /**
     * The first button (kind 0) requests location permission, and the second (kind 1) exits to the
     * home screen.
     */
    @Override
    public final void R(View view) {
        ((Button) view.findViewById(2131427493)).setOnClickListener(new DialogButtonListener(this, 0));
        ((Button) view.findViewById(2131427491)).setOnClickListener(new DialogButtonListener(this, 1));
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // The fragment is always added under the tag "permissionDialog", whatever tag the caller
        // passes. An IllegalStateException from the transaction is logged rather than thrown, and
        // the dialog is then not shown.
        try {
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.doAddOp(0, this, "permissionDialog", 1);
            transaction.commitInternal(true);
        } catch (IllegalStateException e) {
            Log.d("Permission Frg Dialog", "Exception", e);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
