/*
 * Shows vote categories as cards, each with a title and an image, and opens a detail screen when a
 * card is tapped. The constructor's vote_type decides which screen opens. Any value other than
 * "ugc" opens UGC_VOPCC_Activity with "v_type" set to "superstar", while "ugc" opens
 * Vote_Film_Awards_Result. Both get the category title, its question id and the constructor's
 * image list under "test". The fields list and items both point to the list given to the
 * constructor.
 */
package com.weltator.ui.vote;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.VoteModel;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FilmAwardAdapter extends RecyclerView.Adapter<FilmAwardAdapter.ViewHolder> {

    private Context context;
    private List<VoteModel> list;
    private List<VoteModel> items;
    private LinearLayoutManager linearLayoutManager;
    /**
     * This must not be null, because every tap calls equals on it.
     */
    private String vote_type;
    /**
     * Passed through unchanged to whichever screen a tap opens.
     */
    private ArrayList<String>sliderList;


    public FilmAwardAdapter(Context context, ArrayList<String>imgList, List<VoteModel> list,String vote_type) {
        this.context = context;
        this.list = list;
        this.items = list;
        this.vote_type=vote_type;
        this.sliderList=imgList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.flimaward, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public int vote_pos=-1;
    public int hitcount=0;
    public String answer= Constant.EMPTY;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (items != null) {
            final VoteModel voteModel = items.get(position);
            holder.Qtxt_title.setText(voteModel.gettitle());

            String imgurl = voteModel.getImage();
            // getImage() must not return null. An empty URL skips loading and clears img_profile.
            if (!imgurl.isEmpty()) {
                // Picasso loads the image in the background and puts it into the view once the
                // image arrives.
                Picasso.with(context).load(imgurl).into(holder.img_profile);
            } else {
                // Cancelling first means a slow load started for an earlier item on this reused
                // view cannot fill the image after it has been cleared.
                Picasso.with(context).cancelRequest(holder.img_profile);
                holder.img_profile.setImageDrawable(null);
            }


            holder.constraintLayout_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comparison is case-sensitive, so "UGC" or "Ugc" takes this branch, the
                    // same as any other value that is not exactly "ugc".
                    if(!vote_type.equals("ugc"))
                    {
                        Intent i=new Intent(context,UGC_VOPCC_Activity.class);
                        // Title and id come from the model captured when this row was bound.
                        i.putExtra("name",voteModel.gettitle());
                        i.putExtra("id",voteModel.getQuestionId());
                        i.putExtra("v_type","superstar");
                        i.putStringArrayListExtra("test",sliderList);
                        i.putExtras(i);
                        context.startActivity(i);
                    }
                    else {
                        // In this branch the intent gets no "v_type" extra; only the title, the id
                        // and the image list are sent.
                        Intent i = new Intent(context, Vote_Film_Awards_Result.class);
                        i.putExtra("name", voteModel.gettitle());
                        i.putExtra("id", voteModel.getQuestionId());
                        i.putStringArrayListExtra("test",sliderList);
                        i.putExtras(i);
                        context.startActivity(i);
                    }
                }
            });

        }

    }


    @Override
        public int getItemCount() {
         // With a null list the adapter reports no rows, so RecyclerView never calls
         // onBindViewHolder.
         if (items == null){
                return 0;
            }
            return items.size();
        }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout constraintLayout_parent;
        public TextView Qtxt_title;


        private LinearLayout linearLayout;
        ImageView img_profile;
        private Button btn_submit;

        RecyclerView child_recyclerList_vote;


        public ViewHolder(View view) {
            super(view);
            // The constructor looks up only the tap target, the title and the image; no other
            // field is assigned here.
            constraintLayout_parent=(ConstraintLayout)view.findViewById(R.id.constraintLayout_parent);
            Qtxt_title = (TextView) view.findViewById(R.id.text_profile);
            img_profile = (ImageView)view.findViewById(R.id.img_profile);
        }

    }
}
