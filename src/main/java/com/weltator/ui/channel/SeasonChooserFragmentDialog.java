/*
 * Presents a season list in a full-screen dialog, highlights the current season and hands the
 * tapped season to the hosting activity. newInstance must run before the dialog is shown, because
 * onViewCreated builds the adapter from the static seasonlist and the adapter compares each row
 * with the static msg. A row tap updates msg, calls the activity's onUpdateDialog, refreshes the
 * rows and dismisses the dialog; the close button only dismisses it.
 */
package com.weltator.ui.channel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;

import java.util.ArrayList;

/**
 * Full-screen dialog that lists seasons and reports the chosen one to the
 * hosting {@link DialogListener}.
 */
public class SeasonChooserFragmentDialog extends DialogFragment {

    /**
     * These fields are static, so every instance shares them and only newInstance sets them
     * (onDismiss clears context). A
     * recreated dialog sees whatever the last newInstance stored.
     */
    static Context context = null;
    RecyclerView frag_recyclerView;
    Button btn_close;

    static ArrayList<String> seasonlist = null;
    static String msg = null;


    public SeasonChooserFragmentDialog() {
        // Required empty public constructor
    }

    /**
     * Stores the host context, the season list and the currently selected
     * season, and creates a new dialog instance.
     */
    public static SeasonChooserFragmentDialog newInstance(Context applicationContext, ArrayList<String> list, String msg_) {
        SeasonChooserFragmentDialog fragment = new SeasonChooserFragmentDialog();
        context = applicationContext;
        seasonlist = list;
        msg = msg_;
        return fragment;
    }

    /**
     * Builds a bare dialog with no title and a transparent background, stretched to fill the
     * screen. DialogFragment then installs the view from onCreateView as its content, so the
     * inflated layout supplies everything that is visible.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams (new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_season_chooser_dialog, container, false);


        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frag_recyclerView = view.findViewById(R.id.frag_recyclerView);


        // A fixed size lets RecyclerView skip measuring itself again when items change. With
        // nested scrolling turned off, the list scrolls on its own rather than through a scrolling
        // parent.
        frag_recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        frag_recyclerView.setLayoutManager(layoutManager);
        SeasonRecyclerAdapter adapter = new SeasonRecyclerAdapter(getActivity(), seasonlist);
        frag_recyclerView.setAdapter(adapter);
        frag_recyclerView.setNestedScrollingEnabled(false);
        btn_close = view.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        context = null;
    }


    /**
     * The hosting activity must implement this interface, because a row click casts it
     * and throws ClassCastException otherwise.
     */
    public interface DialogListener {
        void onUpdateDialog(String str);
    }

    /**
     * An inner, non-static class, so it can call the dialog's getActivity, getResources and
     * dismiss, and write the shared msg.
     */
    public class SeasonRecyclerAdapter extends RecyclerView.Adapter<SeasonRecyclerAdapter.VideoDetailViewHolder> {

        /**
         * The constructor stores the caller's list object itself rather than a copy. It may be
         * null, and getItemCount then reports zero rows.
         */
        private ArrayList<String> seasonAL = new ArrayList<>();
        private Context mContext;
        private int rowposition = 0;

        public class VideoDetailViewHolder extends RecyclerView.ViewHolder {

            public TextView text1;

            public VideoDetailViewHolder(View view) {
                super(view);
                text1 = (TextView) view.findViewById(R.id.txtvw_seasonchooser);
            }
        }


        public SeasonRecyclerAdapter(Context mContext, ArrayList<String> channelDetailList) {
            this.mContext = mContext;
            this.seasonAL = channelDetailList;
        }

        @Override
        public VideoDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.seasonchooser_listitem, parent, false);

            return new VideoDetailViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(VideoDetailViewHolder holder, int position) {
            // A null entry sets no text, so a recycled row keeps the text it showed before.
            if (seasonAL.get(position) != null) {
                holder.text1.setText(seasonAL.get(position));
            }
            // The listener captures this bind's position. Refreshing the rows after msg changes
            // lets the highlight follow the new choice before the dialog closes.
            holder.text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msg = seasonAL.get(position);
                    ((DialogListener) getActivity()).onUpdateDialog(seasonAL.get(position));

                    notifyDataSetChanged();
                    dismiss();
                }
            });
            // msg must be non-null here, since equalsIgnoreCase is called on it. The matching row
            // (case-insensitive, so msg "season 2" matches "Season 2") is bold, white and uses
            // fontsize_12; every other row is normal weight, in the detail text colour, at
            // fontsize_10. Each branch sets all three styles so a recycled row never keeps an old
            // highlight.
            if (msg.equalsIgnoreCase(seasonAL.get(position))) {
                holder.text1.setTypeface(null, Typeface.BOLD);
                holder.text1.setTextColor(getResources().getColor(R.color.white));
                holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontsize_12));
            } else {
                holder.text1.setTypeface(null, Typeface.NORMAL);
                holder.text1.setTextColor(getResources().getColor(R.color.color_video_detail_text));
                holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontsize_10));
            }
        }


        @Override
        public int getItemCount() {

            // A null list yields zero rows instead of a NullPointerException.
            if (seasonAL == null) {
                return 0;
            } else {
                return seasonAL.size();
            }
        }

        /**
         * Every row uses the same layout, so a single view type 0 is returned.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

}
