/*
 * Dialog fragment that lists tracks in a recycler view and wires one button to a click dispatcher.
 * newInstance stores the context, track list and title in static fields shared by every instance.
 * R later reads the static track list to build the TrackAdapter, so newInstance must run before
 * the view is bound. onCreateView inflates the layout, R fills it, and g0 supplies the dialog
 * window.
 */
package app.click;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicklisteners.ClickActionDispatcher;

import java.util.ArrayList;

public class TrackSelectionDialog extends DialogFragment {
    public static Context context;
    public static String title;
    /**
     * Each newInstance call replaces this list; only views bound after that call see the new list.
     */
    public static ArrayList tracks;
    public RecyclerView trackList;

    public static TrackSelectionDialog newInstance(Context context, ArrayList tracks, String title) {
        TrackSelectionDialog.context = context;
        TrackSelectionDialog.tracks = tracks;
        TrackSelectionDialog.title = title;
        return new TrackSelectionDialog();
    }

    @Override
    public final void F(final Bundle savedInstanceState) {
        super.F(savedInstanceState);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(2131624097, container, false);
        return root;
    }

    @Override
    public final void R(final View view) {
        trackList = view.findViewById(2131427880);
        trackList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        trackList.setLayoutManager(layoutManager);
        // The adapter gets whatever list newInstance last stored, which is still null if
        // newInstance was never called.
        trackList.setAdapter(new TrackAdapter(this, tracks));
        trackList.setNestedScrollingEnabled(false);
        final Button neutralButton = view.findViewById(2131427491);
        // Clicks on this button go to a ClickActionDispatcher built with this fragment and action
        // code 3.
        neutralButton.setOnClickListener(new ClickActionDispatcher(this, 3));
    }

    @Override
    public final Dialog g0() {

        // Builds a plain Dialog whose content is an empty RelativeLayout, with the window
        // background and layout replaced below.
        RelativeLayout relativeLayout = new RelativeLayout(l());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                -1, -1
        );
        relativeLayout.setLayoutParams(params);
        Dialog dialog = new Dialog(l());
        dialog.requestWindowFeature(1);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

    }
}
