/*
 * Shows a list of vote questions. Each question has a nested list of selectable candidate options
 * and a submit button, and the chosen option is posted to the vote API. Tapping an option in a
 * child adapter writes its id into this adapter's shared answer field, because the child class is
 * an inner class. The submit button then reads that field. submitVote builds form parameters from
 * preferences and the question row, and postData sends them through Volley. On code 200 it hides
 * the button and shows a promo dialog; on code 605 it sends the user back to sign-in.
 */
package com.weltator.ui.vote;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.VoteModel;
import com.weltator.custom.model.VoteOption;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class VoteForCandidateAdapter extends RecyclerView.Adapter<VoteForCandidateAdapter.ViewHolder>
{
    /**
     * list and items hold the same reference passed to the constructor, and only items is read for
     * binding, counting and submitting.
     */
    private Context context;
    private List<VoteModel> list;
    private List<VoteModel> items;

    /**
     * Index of the last tapped option within a child list, written by child adapters; stays -1
     * until a tap happens.
     */
    public int vote_pos = -1;
    /**
     * Counts successful submissions; it is raised only in the code 200 branch of postData.
     */
    public int hitcount = 0;
    private ArrayList<VoteOption> optionvoteAL;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Option id from the most recent tap in any child list, shared by every question row, so
     * submit on any row sends whichever option was tapped last. While it is still empty, submit
     * only shows a toast.
     */
    public String answer = Constant.EMPTY;
    /**
     * Compared case-insensitively with "paidvote" to decide whether the isPayment preference gates
     * submission.
     */
    private String vote_type;


    /**
     * Keeps references to the given list rather than copying it, so changes made to that list show
     * up on the next bind.
     */
    public VoteForCandidateAdapter(Context ctx, List<VoteModel> arrayList, String type) {
        context = ctx;
        list = arrayList;
        items =arrayList;
        vote_type = type;

    }

    @Override
    public VoteForCandidateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vote_parent_recyclerview, parent, false);
        return new VoteForCandidateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VoteForCandidateAdapter.ViewHolder holder, int position) {
        // With a null list nothing is bound, and getItemCount already reports 0 in that case.
        if (items != null) {
            VoteModel powerModel = items.get(position);
            ArrayList<VoteOption> list = new ArrayList<>();
            optionvoteAL = powerModel.getVoteOptions();
            // For example, position 0 with title "Best singer" gives "Q.No.1:- Best singer".
            holder.Qtxt_title.setText("Q." + "No." + (position + 1) + ":-" + " " + powerModel.gettitle());

            // The child list always shows the options of the first question
            ArrayList<VoteOption>  optionarraylist=items.get(0).getVoteOptions();
            if (optionarraylist != null) {
                // A new layout manager and child adapter are created on every bind, so a row's
                // highlighted option resets to none whenever it rebinds, such as after
                // notifyDataSetChanged in postData.
                linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    holder.child_recyclerList_vote.setHasFixedSize(true);
                    holder.child_recyclerList_vote.setLayoutManager(linearLayoutManager);
                    holder.child_recyclerList_vote.setNestedScrollingEnabled(false);
                    VoteForCandidateAdapter.ChildVoteForCandidateAdapter childVoteForCandidateAdapter = new VoteForCandidateAdapter.ChildVoteForCandidateAdapter(context, optionarraylist);
                    holder.child_recyclerList_vote.setAdapter(childVoteForCandidateAdapter);
                }

                // A non-empty question status marks the question as already answered, so that
                // row's submit button is hidden.
                if (!items.get(position).getQuestionStatus().isEmpty()) {
                    holder.btn_submit.setVisibility(View.GONE);
                }

                // The listener captures this bind's position and holder so submitVote can read the
                // matching question ids and later hide this row's button.
                holder.btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty answer means no option has been tapped in any child list yet.
                        if (!answer.isEmpty()) {
                            if (vote_type.equalsIgnoreCase("paidvote")) {
                                // For paid votes with isPayment false, the billing screen opens
                                // instead and no vote is sent.
                                if (CommonUtil.getBooleanValueFromPrefs(context, "isPayment")) {
                                    submitVote(position, holder.btn_submit);
                                } else {
                                    context.startActivity(new Intent(context, InAppBillingActivity.class));
                                }
                            } else {

                                submitVote(position, holder.btn_submit);
                            }
                        } else {
                            MyToast.getToast(context, "Please select an Option!");
                        }
                    }
                });

            }

    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Qtxt_title;
        RecyclerView child_recyclerList_vote;
        private Button btn_submit;
        private LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            Qtxt_title = itemView.findViewById(R.id.question1);
            child_recyclerList_vote = itemView.findViewById(R.id.child_recyclerList_vote);
            btn_submit=itemView.findViewById(R.id.submit);
        }
    }


    /**
     * Declared as an inner, non-static class so its click handler can write the outer adapter's
     * vote_pos and answer fields.
     */
    public class ChildVoteForCandidateAdapter extends RecyclerView.Adapter<VoteForCandidateAdapter.ChildVoteForCandidateAdapter.ViewHolder> {
        private Context context;
        /**
         * Position of the highlighted option in this child list; -1 highlights nothing.
         */
        public int selected_position = -1;
        private ArrayList<VoteOption> optionvoteAL;

        public ChildVoteForCandidateAdapter(Context ctx, ArrayList<VoteOption> arrayList) {
            this.context = ctx;
            this.optionvoteAL = arrayList;
        }

        @Override
        public VoteForCandidateAdapter.ChildVoteForCandidateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           View view = LayoutInflater.from(context).inflate(R.layout.candidate_artist_listrow, parent, false);
           return new VoteForCandidateAdapter.ChildVoteForCandidateAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VoteForCandidateAdapter.ChildVoteForCandidateAdapter.ViewHolder holder, final int position) {

            if (optionvoteAL != null)
            {
                holder.txtvw_name.setText(optionvoteAL.get(position).getoptiontitle());
                holder.txtvw_subtitle.setText(optionvoteAL.get(position).getCode());
                Picasso.with(context).load(optionvoteAL.get(position).getCandidate_image_path()).into(holder.imgvw_circular);

                holder.constraintLayout_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped index and option id are stored first, then
                        // notifyDataSetChanged rebinds every option row so that only the tapped
                        // row gets the filled background.
                        selected_position = position;
                        vote_pos = position;
                        answer = optionvoteAL.get(position).getoptionid();
                        notifyDataSetChanged();

                    }
                });

                // The background is set on every bind, both filled and unfilled, because a
                // recycled holder keeps whatever background it had before.
                if (selected_position == position)
                    holder.constraintLayout_parent.setBackground(context.getResources().getDrawable(R.mipmap.vote_filled));
                else
                    holder.constraintLayout_parent.setBackground(context.getResources().getDrawable(R.mipmap.vote_unfilled));
            }
        }

        @Override
        public int getItemCount() {
            if (optionvoteAL == null) {
                return 0;
            }
            return optionvoteAL.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView txtvw_name, txtvw_subtitle;
            private ImageView imgvw_circular;
            private ConstraintLayout constraintLayout_parent;

            public ViewHolder(View itemView) {
                super(itemView);
                constraintLayout_parent = itemView.findViewById(R.id.constraintLayout_parent);
                txtvw_name = itemView.findViewById(R.id.txtvw_name);
                txtvw_subtitle = itemView.findViewById(R.id.txtvw_subtitle);
                imgvw_circular = itemView.findViewById(R.id.imgvw_circular);
            }
        }
    }


    /**
     * Builds a dialog from the free-user layout with a promo image loaded from the given URL, a
     * terms link that opens a browser, a pay button that opens billing and dismisses, and a close
     * button.
     */
    public void ShowAlertFreeUser(String url_adServing)
    {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.vote_alert_dialog_free);
        //setup your dialog layout here

        TextView txt_cond = dialog.findViewById(R.id.teramdcondition);
        txt_cond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                    // The activity is started from the application context, which is not an
                    // activity, so the new-task flag is set. A missing browser is caught and
                    // reported with a toast.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PtcPlayApplication.getAppContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PtcPlayApplication.getAppContext(), "No supporting application found!", Toast.LENGTH_LONG).show();
                }
            }
        });


        ImageView imageView_adServing = dialog.findViewById(R.id.imgvw_promo);
        // Picasso loads the promo image asynchronously into the dialog's image view.
        Picasso.with(context).load(url_adServing).into(imageView_adServing);
        Button bt_withText = dialog.findViewById(R.id.btn_pay);
        bt_withText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PtcPlayApplication.getAppContext().startActivity(new Intent(PtcPlayApplication.getAppContext().getApplicationContext(), InAppBillingActivity.class));
                dialog.dismiss();

            }
        });
        Button bt_withoutText = dialog.findViewById(R.id.btn_close);
        bt_withoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return;
    }
    /**
     * Same terms link and promo image as the free-user dialog, but with the paid-user layout. Here
     * the pay button only dismisses the dialog, and there is no separate close button.
     */
    public void ShowAlertPaidUser(String url_adServing)
    {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.vote_alert_dialog_paid);
        //setup your dialog layout here

        TextView txt_cond = dialog.findViewById(R.id.teramdcondition);
        txt_cond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PtcPlayApplication.getAppContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PtcPlayApplication.getAppContext(), "No supporting application found!", Toast.LENGTH_LONG).show();
                }
            }
        });

        ImageView imageView_adServing = dialog.findViewById(R.id.imgvw_promo);
        Picasso.with(PtcPlayApplication.getAppContext()).load(url_adServing).into(imageView_adServing);
        Button bt_withText = dialog.findViewById(R.id.btn_pay);
        bt_withText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();
        return;
    }

    /**
     * Checks connectivity first, then answer again. user_id and access_token come from preferences
     * with an empty default. show_id and question_id come from the row at position, and option_id
     * comes from the shared answer.
     */
    private void submitVote(final int position, final Button btn_submit) {
        if(Helper.isConnected(context)) {

            if(answer !=null && !answer.isEmpty()) {

                Map<String, String> params = new HashMap<>();
                params.put("user_id", CommonUtil.getStrPrefrenceValue(context, "user_id",Constant.EMPTY));
                params.put("show_id", items.get(position).getshowid());
                params.put("question_id", items.get(position).getQuestionId());
                params.put("option_id", answer);
                params.put("access_token", CommonUtil.getStrPrefrenceValue(context, "access_token",Constant.EMPTY));
                postData(Request.Method.POST, Constant.VOTE_SUBMIT_API,params, position, btn_submit);
            }else {
                MyToast.getToast(context.getApplicationContext(),"Please choose option");
            }
        }else {
            MyToast.getToast(context.getApplicationContext(),context.getResources().getString(R.string.no_internet));
        }
    }

    /**
     * The progress dialog opens before the request is queued. Every success path, including the
     * caught-exception path, and the error listener close it.
     */
    private void postData(int method, String url, final Map<String, String> params, final int position, final Button btn_submit) {

        CustomProgress.getInstance(context).openDialog(true);
        StringRequest stringRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            Timber.tag("Your Response").d(response);

                          // A literal "Fail" body is treated as an error without any JSON parsing.
                          if(response.equals("Fail")){
                              MyToast.getToast(PtcPlayApplication.getAppContext().getApplicationContext(),context.getResources().getString(R.string.some_error));
                          }else {
                              String message ="",  code="", freeUrl="", paidUrl="";

                              JSONObject j =null;
                              try {
                                  j = new JSONObject(response);
                                  // getString throws if "message" is missing, which lands in the
                                  // catch and shows the generic error. optString returns an empty
                                  // string for a missing code, which falls to the final else
                                  // branch.
                                  message = j.getString("message");
                                  code = j.optString("code");
                                   freeUrl = j.optString("freeUrl");
                                  paidUrl = j.optString("paidUrl");

                              if (code.equals("200")) {
                                  // Rebinding recreates the child adapters, so the option
                                  // highlight clears, but answer still holds the last option id.
                                  notifyDataSetChanged();
                                  btn_submit.setVisibility(View.GONE);
                                  hitcount++;

                                  // The isPayment preference is read once here and decides which
                                  // popup follows.
                                  boolean loggedin_type = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");

                                  // The paid-user popup is shown only once
                                  if (!CommonUtil.getBooleanValueFromPrefs(context, "firsttime_popup_paidUser")) {

                                      if (loggedin_type) {
                                          ShowAlertPaidUser(paidUrl);
                                      }
                                  }

                                  // Because the flag is set after the first paid popup, later
                                  // successes for paid users show no popup. Free users see the
                                  // free popup on every successful submission.
                                  if (loggedin_type)
                                      CommonUtil.setBooleanValueinPrefs(context, "firsttime_popup_paidUser", true);

                                  if (!loggedin_type) {
                                      ShowAlertFreeUser(freeUrl);
                                  }
                                  MyToast.getToast(context.getApplicationContext(),message);

                                  items.get(position).getQuestionStatus().isEmpty();

                              }

                              else if (code.equals("605")) {
                                  // Code 605 opens sign-in with NEW_TASK and CLEAR_TASK, which
                                  // clears the back stack, and stores valid_user as false.
                                  context.startActivity(new Intent(context, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                  CommonUtil.setBooleanValueinPrefs(context, "valid_user", false);
                              } else {
                                  MyToast.getToast(context.getApplicationContext(), message);
                              }

                              } catch (Exception e) {
                                  MyToast.getToast(context.getApplicationContext(), context.getResources().getString(R.string.some_error));
                              }
                          }



                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        CustomProgress.getInstance(context).closeDialog();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Timber.tag("error is ").e(error);
                           CustomProgress.getInstance(context).closeDialog();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // The first attempt times out after 5000 ms. With a multiplier of 1.0, the single retry
        // gets 5000 + 5000 × 1.0 = 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        // The request goes onto a queue built from the application context, so it is not tied to
        // the calling activity.
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(context);

    }






}
