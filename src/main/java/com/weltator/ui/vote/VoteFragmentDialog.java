/*
 * Shows a full-screen welcome dialog for a Promotion that offers to open the vote screen.
 * newInstance stores the promotion and a context in static fields, and onViewCreated reads them to
 * set the title, the button labels and the image. Accept replaces the home frame with a
 * VoteFragment of type "freevote" and dismisses the dialog. Close only dismisses it.
 */
package com.weltator.ui.vote;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.squareup.picasso.Picasso;

public class VoteFragmentDialog extends DialogFragment  {

    /**
     * These are static, so every instance shares them, and the last newInstance call wins. They
     * must be set before the view is created because onViewCreated reads promotion.
     */
    static Promotion promotion;
    static Context context;

    // create an instance of the Dialog with the input
    public static VoteFragmentDialog newInstance(Context current_context, Promotion promotional_msg) {
        promotion = promotional_msg;
        context=current_context;
         VoteFragmentDialog frag = new VoteFragmentDialog();
        return frag;
    }

    // defines which layout file to be inflated
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_welcome_vote_dialog, container, false);
        return view;
    }

    // collaborate with the parent view context to render the dialog
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog alertDialog = new Dialog(getActivity());


        // Make the dialog fill the whole screen
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // The size is set on the window of a plain Dialog, and the content comes from
        // onCreateView.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(params);
        // display the dialogFragment
        alertDialog.show();
        return alertDialog;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtvw_title=view.findViewById(R.id.txtvw_title);
        imgvw_vote=view.findViewById(R.id.imgvw_vote);
        linearlayout=view.findViewById(R.id.linearlayout);
        btn_Accept=view.findViewById(R.id.btn_ok);
        btn_Reject=view.findViewById(R.id.btn_close);

        // When isNavFrom is true, the title is hidden, the buttons read "Vote" and "Cancel", and
        // the image at getPath is loaded. Otherwise the layout's own texts stay, and the image
        // keeps its layout visibility.
        if(promotion.isNavFrom()){
            txtvw_title.setText("");
            txtvw_title.setVisibility(View.GONE);
            btn_Accept.setText("Vote");
            btn_Reject.setText("Cancel");
            imgvw_vote.setVisibility(View.VISIBLE);
            Picasso.with(context).load(promotion.getPath()).into(imgvw_vote);
        }

        btn_Accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment voteFragment = new VoteFragment();
                Bundle bundle=new Bundle();
                // "freevote" becomes the vote_type that VoteFragment passes to its list adapter.
                bundle.putString("vote_type","freevote");
                voteFragment.setArguments(bundle);
                replaceFragment(voteFragment);
                // dismissAllowingStateLoss lets the dismissal go through even after the activity
                // has saved its state.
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

    // Defines the listener interface. Listeners can be used in Activities and Fragments that use this DialogFragment
    // ListDialogFragment uses "DialogListener" as the listener class name. "onUpdateDialog" is the listener method name.
    public interface DialogListener {
        // Defines the listener method to launch the corresponding action based on the given argument
        // onUpdateDialog is the listener method name
        public void onUpdateDialog(String str);
    }
    private TextView txtvw_title;
    private ImageView imgvw_vote;
    private LinearLayout linearlayout;
    private Button btn_Accept;
    private Button btn_Reject;
    private Snackbar snackbar;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
    private void replaceFragment(Fragment fragment) {
        // The class name serves as both the back-stack name and the tag, so only one such entry is
        // looked for.
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = HomeActivity.fragmentManager;
        // With flags 0, popBackStackImmediate pops the entries above an existing entry of that
        // name and keeps it, then returns true. In that case the new fragment and its arguments
        // are not used. The replace runs only when no such entry exists, and a null manager does
        // nothing.
        if (manager != null &&!manager.popBackStackImmediate(backStateName, 0)) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.home_frame_layout, fragment, backStateName);
            transaction.addToBackStack(backStateName);
            transaction.commit();

        }

    }
}
