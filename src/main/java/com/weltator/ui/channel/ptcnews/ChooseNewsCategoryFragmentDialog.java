/*
 * Shows a full-screen dialog that lists the sub-category names of one news category and opens
 * ViewMoreActivity for the one tapped. newInstance places the name-to-id map in the fragment's
 * arguments. onCreateDialog builds an untitled window and onCreateView supplies the inflated
 * layout. onViewCreated then wires a vertical RecyclerView to the inner adapter and a close button
 * to dismiss. The adapter builds its display list from the map through NewsListParser, looks up
 * the id by the tapped name, starts the activity and dismisses the dialog.
 */
package com.weltator.ui.channel.ptcnews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.parser.NewsListParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ChooseNewsCategoryFragmentDialog extends DialogFragment {

    /**
     * Static, so every instance shares it, and each newInstance call replaces it; the list itself
     * is built from the arguments instead.
     */
    static LinkedHashMap<String, String> newscategoryLinkedHashMap = new LinkedHashMap<>();
    /**
     * Static and replaced on each newInstance call.
     */
    static Context context;
    RecyclerView frag_recyclerView;
    Button btn_close;


    /**
     * Stores its arguments in the static fields and in the fragment's arguments; the list is
     * built from the fragment's arguments.
     */
    public static ChooseNewsCategoryFragmentDialog newInstance(Context pcontext, LinkedHashMap<String, String> linkedstring) {
        context = pcontext;
        newscategoryLinkedHashMap = linkedstring;
        ChooseNewsCategoryFragmentDialog f = new ChooseNewsCategoryFragmentDialog();
        Bundle args = new Bundle();
        // A LinkedHashMap is Serializable, so the whole map goes into the Bundle, which the
        // fragment manager keeps with the fragment's saved state; onViewCreated casts it back.
        args.putSerializable("categories", linkedstring);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // This RelativeLayout is only a first content view; DialogFragment later sets the view
        // returned by onCreateView as the dialog's content.
        RelativeLayout layout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        Dialog dialog= new Dialog(getActivity());
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the next line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(layout);
        // Called after setContentView so the window fills the screen in both directions instead of
        // wrapping its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choosenewscategory, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frag_recyclerView = view.findViewById(R.id.generic_recyclerview);
        frag_recyclerView.setHasFixedSize(true);
        // Uses the dialog's own activity and the map kept in its arguments, so a dialog restored
        // after rotation or a restart lists the same categories on the new screen.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        frag_recyclerView.setLayoutManager(mLayoutManager);
        // requireArguments throws when no arguments were set, so the dialog must be created
        // through newInstance; the cast restores the map stored there.
        frag_recyclerView.setAdapter(new SeasonRecyclerAdapter(getActivity(), (LinkedHashMap<String, String>) requireArguments().getSerializable("categories")));
        // Disabling nested scrolling lets the list scroll on its own instead of handing scroll
        // events to an enclosing scrolling parent.
        frag_recyclerView.setNestedScrollingEnabled(false);

        btn_close = view.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    public class SeasonRecyclerAdapter extends RecyclerView.Adapter<SeasonRecyclerAdapter.VideoDetailViewHolder> {
        private Context mContext;
        private int rowposition = 0;
        private LinkedHashMap<String, String> linkedHashMap;
        /**
         * Replaced in the constructor by the list derived from the map.
         */
        private ArrayList<String> news_categorylist = new ArrayList<>();
        public SeasonRecyclerAdapter(Context context, LinkedHashMap<String, String> pLinkedHashMap) {
            this.mContext = context;
            this.linkedHashMap = pLinkedHashMap;
            news_categorylist = NewsListParser.returnSelectedNewsArrayList(pLinkedHashMap);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public VideoDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choosenewscategory_listitem, parent, false);
            VideoDetailViewHolder vh = new VideoDetailViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(final VideoDetailViewHolder holder, final int position) {
            // A null entry leaves the row's text as it was.
            if(news_categorylist.get(position) != null){
                holder.text1.setText(news_categorylist.get(position));

            }
            // The listener keeps the position it was bound with and reads the name and id at tap
            // time.
            holder.text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null map a tap does nothing and the dialog stays open.
                    if(linkedHashMap != null){
                        // The map lookup uses the raw name, entities included. Only the cat_name
                        // extra is stripped: "A&amp;B" becomes "AB".
                        String cat_id = linkedHashMap.get(news_categorylist.get(position));
                        mContext.startActivity(new Intent(mContext, ViewMoreActivity.class)
                                .putExtra("cat_name", news_categorylist.get(position).replaceAll("&.*?;", ""))
                                .putExtra("cat_id", cat_id));
                        // Closes the dialog once the activity is started, so returning from it
                        // shows the screen underneath.
                        dismiss();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            if (news_categorylist == null) {
                return 0;
            }
            return news_categorylist.size();
        }

        public class VideoDetailViewHolder extends RecyclerView.ViewHolder {

            public TextView text1;

            public VideoDetailViewHolder(View itemView) {
                super(itemView);
                text1 = itemView.findViewById(R.id.txtvw_seasonchooser);
            }
        }
    }
}
