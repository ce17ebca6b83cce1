/*
 * A dialog fragment that explains the location permission and lets the user ask again or leave the
 * app. The activity to act on is handed over through newInstance and kept in a static field,
 * because the buttons need an Activity to request permissions from. OK asks again for fine and
 * coarse location with code 101 and dismisses; Close dismisses, goes to the home screen and ends
 * the process. onDestroy clears the static activity only when it is this dialog's host.
 */
package com.weltator.ui.startup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weltator.R;

public class PermissionFragmentDialog extends DialogFragment {
    Button btn_ok,btn_close;
    /**
     * Static, so it holds the activity from the latest newInstance call for all instances,
     * until a dialog hosted by that activity is destroyed.
     */
    static  Activity context;

    public interface DialogListener {
        void onUpdateDialog(String value);
    }

    /**
     * Must be called before show, since it sets the activity the OK button uses; each call
     * replaces it for every existing instance.
     */
    public static PermissionFragmentDialog newInstance(Activity activtystart) {
        context = activtystart;
        PermissionFragmentDialog frag = new PermissionFragmentDialog();
        return frag;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("Permission Frg Dialog", "Exception", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View view = inflater.inflate(R.layout.permission_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // OK requests the location permissions again
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored activity nothing is requested, but the dialog is still dismissed.
                // The answer reaches that activity's onRequestPermissionsResult under code 101.
                if (context != null) {
                    if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context,
                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                        android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                101);
                    }else {
                        ActivityCompat.requestPermissions(context,
                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                        android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                101);
                    }
                }
                // Allowing state loss keeps a click that comes after the host saved its state from
                // throwing.
                PermissionFragmentDialog.this.dismissAllowingStateLoss();
            }
        });
        // Close goes to the home screen and exits the app
        btn_close = (Button) view.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionFragmentDialog.this.dismissAllowingStateLoss();
                // The home intent brings the launcher forward; finish and System.exit then end the
                // host activity and the whole process.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                getActivity().finish();
                System.exit(0);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only when it still points at this dialog's host, so an
        // activity set by a later newInstance call is kept.
        if (context == getActivity()) {
            context = null;
        }
        super.onDestroy();
    }
}
