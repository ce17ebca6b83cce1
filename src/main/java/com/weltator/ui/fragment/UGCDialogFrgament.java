/*
 * Dialog that invites the user into UGCActivity. Its promotion and context are static fields set
 * by newInstance, which must run first. When the promotion's isNavFrom is true, the dialog hides
 * the title, relabels the buttons Send and Cancel, and loads the promotion image. Otherwise the
 * layout's own text and labels show. Accept starts UGCActivity and closes the dialog; reject only
 * closes it.
 */
package com.weltator.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.weltator.R;
import com.weltator.custom.model.Promotion;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.ugc.UGCActivity;
import com.squareup.picasso.Picasso;

public class UGCDialogFrgament extends DialogFragment {
    private TextView txtvw_title;
    private ImageView imgvw_vote;
    private LinearLayout linearlayout;
    private Snackbar snackbar;
    private Button btn_Accept, btn_Reject;
    /**
     * Static, so every instance shares the context and promotion from the most recent newInstance
     * call.
     */
    static Context context;
    static Promotion promotion;

    public static UGCDialogFrgament newInstance(Context mContext, Promotion mPromotion) {
        context = mContext;
        promotion = mPromotion;
        return new UGCDialogFrgament();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_welcome_vote_dialog, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // WindowManager sizes are in pixels, so the window is 400 by 500 pixels whatever the
        // screen density; the size is applied before the dialog is shown.
        layoutParams.width = 400;
        layoutParams.height = 500;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtvw_title = view.findViewById(R.id.txtvw_title);
        imgvw_vote = view.findViewById(R.id.imgvw_vote);
        linearlayout = view.findViewById(R.id.linearlayout);
        btn_Accept = view.findViewById(R.id.btn_ok);
        btn_Reject = view.findViewById(R.id.btn_close);

        // A dialog restored without newInstance has no promotion to show.
        if (promotion == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The other layout changes apply only when isNavFrom is true; when it is false, the title
        // and button labels from the layout stay unchanged.
        if (promotion.isNavFrom()) {
            txtvw_title.setText("");
            txtvw_title.setVisibility(View.GONE);
            btn_Accept.setText("Send");
            btn_Reject.setText("Cancel");
            imgvw_vote.setVisibility(View.VISIBLE);
            Picasso.with(context).load(promotion.getPath()).into(imgvw_vote);
        }

        btn_Accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before the dialog closes, and it is launched from the
                // host activity rather than from the stored context.
                startActivity(new Intent(getActivity(), UGCActivity.class));
                dismissAllowingStateLoss();
            }
        });

        btn_Reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    public interface DialogListener {
        void onUpdateDialog(String flag);
    }

    /**
     * Looks up the back stack by the fragment's class name. popBackStackImmediate with flag 0 pops
     * only the entries above a match and returns true, so nothing new is added. Only when no entry
     * matches does it replace home_frame_layout and push a new entry under that same name. It does
     * nothing while HomeActivity.fragmentManager is null.
     */
    private void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();

        FragmentManager fragmentManager = HomeActivity.fragmentManager;

        if (fragmentManager != null && !fragmentManager.popBackStackImmediate(backStateName, 0)) { //fragment not in back stack, create it.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.home_frame_layout, fragment, backStateName);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
    }

}
