/*
 * Lists vote questions, each row holding a nested list of its options, and sends the chosen option
 * to the vote API. Tapping an option in a row's inner adapter writes its id into this adapter's
 * shared answer field. The row's submit button reads that field. For a paid vote it also needs the
 * "isPayment" preference, and otherwise opens the billing screen. submitVote builds the form
 * parameters from preferences and constructor values, and postData posts them with Volley. A
 * successful reply hides the button, may show a promo dialog that depends on payment status, and
 * toasts the server message.
 */
package com.weltator.ui.vote;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public class VoteAdapterResult extends RecyclerView.Adapter<VoteAdapterResult.ViewHolder> {

    private Context context;
    private List<VoteModel> list;
    /**
     * Compared case-insensitively with "paidvote" when submit is tapped; any other value submits
     * without the payment check.
     */
    private String vote_type;
    private ArrayList<VoteOption> optionvoteAL;

    private LinearLayoutManager linearLayoutManager;
    String ansid1 = Constant.EMPTY;

    /**
     * vote_pos and answer are written by the inner option adapter on every tap and are shared by
     * all rows, so a row's submit sends whichever option was tapped last in any row.
     */
    public int vote_pos = -1;
    /**
     * Incremented once per reply whose code is "200".
     */
    public int hitcount = 0;
    public String answer = Constant.EMPTY;
    /**
     * Same list reference as list; neither is copied, so changes the caller makes to it show up
     * here after the next notify.
     */
    private List<VoteModel> items;
    public String questionid;
    /**
     * Option id the user has already voted for, matched against option ids while binding; equals
     * and isEmpty are called on it, so it must not be null.
     */
    public String answerid;
    public String showid;

    /**
     * Stores the caller's references as given; the adapter relies on the context to inflate views,
     * start activities and read preferences.
     */
    public VoteAdapterResult(Context context, List<VoteModel> list, String vote_type, String questionid, String show_id, String ansid) {
        this.context = context;
        this.list = list;
        items = list;

        this.questionid = questionid;
        this.answerid = ansid;

        this.showid = show_id;

        this.vote_type = vote_type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.vote_parent_recyclerview, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (null != items) {

            VoteModel voteModel = items.get(position);


            ArrayList<VoteOption> arrayAnswer = new ArrayList<>();

            // Overwritten on every bind, so after scrolling it holds the options of whichever row
            // was bound last; each inner adapter keeps its own list reference.
            optionvoteAL = voteModel.getVoteOptions();


            ArrayList<VoteOption> voteOptionAL = voteModel.getVoteOptions();
            // Every question row reads its own options, and picks its option by this row's
            // position. So each item must have more options than its position, or get throws.
            ansid1 = voteOptionAL.get(position).getoptionid();


            if (voteOptionAL != null) {
                // A fresh layout manager is built on every bind because RecyclerView rejects a
                // layout manager already attached to another list; the field keeps only the latest
                // one.
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.child_recyclerList_vote.setHasFixedSize(true);
                holder.child_recyclerList_vote.setLayoutManager(linearLayoutManager);
                // With nested scrolling off, the inner option list scrolls with the outer question
                // list rather than on its own.
                holder.child_recyclerList_vote.setNestedScrollingEnabled(false);


                // A new inner adapter on each bind starts with no selection and no lock, so
                // rebinding a row clears its highlighted choice except the already-voted option.
                ChildVoteAdapterResult childVoteAdapter = new ChildVoteAdapterResult(context, voteOptionAL);
                holder.child_recyclerList_vote.setAdapter(childVoteAdapter);


            }

            // Button state is settled by four checks in order, and later ones override earlier
            // ones. Example: with a non-empty status it goes GONE. If answerid then equals the
            // option at this position, the button becomes visible again with "Vote ". Because
            // answerid is then non-empty, the text ends as "you have already voted for this". With
            // an empty status and an empty answerid, the button stays visible with its layout
            // text.
            if (!items.get(position).getQuestionStatus().isEmpty()) {
                holder.btn_submit.setVisibility(View.GONE);

            } else {
                holder.btn_submit.setVisibility(View.VISIBLE);
            }

            if (answerid.equals(voteOptionAL.get(position).getoptionid())) {

                holder.btn_submit.setVisibility(View.GONE);
            }


            if (answerid.equals(voteOptionAL.get(position).getoptionid())) {
                holder.btn_submit.setText("Vote ");
                holder.btn_submit.setVisibility(View.VISIBLE);
            }

            if (!answerid.isEmpty()) {

                holder.btn_submit.setText("you have already voted for this");
            }


            // The listener captures this bind's position and holder, so a recycled row gets a new
            // listener on its next bind.
            holder.btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty answer means no option has been tapped since this adapter was
                    // created, so nothing is sent.
                    if (!answer.isEmpty()) {
                        if (vote_type.equalsIgnoreCase("paidvote")) {
                            // For a paid vote, the request is sent only when the stored
                            // "isPayment" flag is true; otherwise the billing screen opens and the
                            // vote is not submitted.
                            if (CommonUtil.getBooleanValueFromPrefs(context, "isPayment")) {
                                submitVote(position, holder.btn_submit);
                            } else {

                                context.startActivity(new Intent(PtcPlayApplication.getAppContext(), InAppBillingActivity.class));
                            }
                        } else {

                            submitVote(position, holder.btn_submit);

                        }
                    } else {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), "Please select an Option!");
                    }

                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with a null list.
        return null == items ? 0 : items.size();
    }


    /**
     * Non-static inner class so its tap handler can write the outer adapter's answer and vote_pos,
     * and read answerid.
     */
    public class ChildVoteAdapterResult extends RecyclerView.Adapter<ChildVoteAdapterResult.ViewHolder> {

        private Context context;
        private ArrayList<VoteOption> optionvoteAL;
        /**
         * -1 means no option is selected; checked, once true, makes further taps in this list do
         * nothing.
         */
        public int selected_position = -1;
        boolean checked = false;


        public ChildVoteAdapterResult(Context context, ArrayList<VoteOption> optionvoteAL) {
            this.context = context;
            this.optionvoteAL = optionvoteAL;
        }

        @Override
        public ChildVoteAdapterResult.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.candidate_artist_listrow, parent, false);
            ChildVoteAdapterResult.ViewHolder vh = new ChildVoteAdapterResult.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            if (null != optionvoteAL) {


                holder.txtvw_name.setText(optionvoteAL.get(position).getoptiontitle());


                // An empty film value hides the first subtitle and blanks its text so a recycled
                // row shows no stale value. Otherwise the text is rendered as HTML with a trailing
                // non-breaking-space entity.
                if (optionvoteAL.get(position).getFilm().isEmpty()) {
                    holder.txtvw_subtitle.setVisibility(View.GONE);
                    holder.txtvw_subtitle.setText("");
                } else {
                    holder.txtvw_subtitle.setText(Html.fromHtml(optionvoteAL.get(position).getFilm() + "  &#160"));
                    holder.txtvw_subtitle.setVisibility(View.VISIBLE);
                }

                // The second subtitle prefers the code value prefixed with "Director - ", falls
                // back to the banner, and is hidden and blanked when both are empty.
                if (!optionvoteAL.get(position).getCode().isEmpty()) {
                    holder.txtvw_subtitle1.setText(Html.fromHtml("Director" + " - " + optionvoteAL.get(position).getCode() + "  &#160"));
                    holder.txtvw_subtitle1.setVisibility(View.VISIBLE);
                } else {
                    if (!optionvoteAL.get(position).getBanner().isEmpty()) {
                        holder.txtvw_subtitle1.setText(Html.fromHtml(optionvoteAL.get(position).getBanner() + "  &#160"));
                        holder.txtvw_subtitle1.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtvw_subtitle1.setVisibility(View.GONE);
                        holder.txtvw_subtitle1.setText("");
                    }

                }


                // Picasso loads the candidate image asynchronously into the circular view.
                Picasso.with(context).load(optionvoteAL.get(position).getCandidate_image_path()).into(holder.imgvw_circular);

                holder.constraintLayout_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // checked is set only while binding the already-voted option, so taps are
                        // ignored only once that option has been bound on screen.
                        if (!checked) {
                            selected_position = position;
                            vote_pos = position;

                            answer = optionvoteAL.get(position).getoptionid();

                            // Rebinding every option clears the previous selection's filled
                            // background and fills the new one.
                            notifyDataSetChanged();
                        }
                    }
                });


                // The background is reset on every bind because recycled views keep the background
                // of their last option.
                if (selected_position == position)
                    holder.constraintLayout_parent.setBackground(context.getResources().getDrawable(R.mipmap.vote_filled));
                else
                    holder.constraintLayout_parent.setBackground(context.getResources().getDrawable(R.mipmap.vote_unfilled));


                // The option already voted for stays highlighted and locks the selection
                if (answerid.equals(optionvoteAL.get(position).getoptionid())) {
                    // Set during bind and never cleared, so the lock lasts for the lifetime of
                    // this inner adapter instance.
                    checked = true;

                    holder.constraintLayout_parent.setBackground(context.getResources().getDrawable(R.mipmap.vote_filled));

                }

            }
        }

        @Override
        public int getItemCount() {
            return null == optionvoteAL ? 0 : optionvoteAL.size();
        }


        /**
         * Caches the option row's views once, so binding does not repeat findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private ConstraintLayout constraintLayout_parent;

            private TextView txtvw_name;
            private TextView txtvw_subtitle;

            private TextView txtvw_subtitle1;
            private ImageView imgvw_circular;


            public ViewHolder(View view) {
                super(view);

                constraintLayout_parent = (ConstraintLayout) view.findViewById(R.id.constraintLayout_parent);
                txtvw_name = (TextView) view.findViewById(R.id.txtvw_name);
                txtvw_subtitle = (TextView) view.findViewById(R.id.txtvw_subtitle);
                txtvw_subtitle1 = (TextView) view.findViewById(R.id.txtvw_subtitle1);
                imgvw_circular = (ImageView) view.findViewById(R.id.imgvw_circular);
            }


        }

    }


    /**
     * Dialog shown after a successful vote by a user without payment. The terms text opens a web
     * page, the promo image loads from imgsrc, pay opens billing and dismisses, and close only
     * dismisses.
     */
    public void ShowAlertFreeUser(final String imgsrc) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.vote_alert_dialog_free);

        TextView teramdcondition = (TextView) dialog.findViewById(R.id.teramdcondition);
        teramdcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // NEW_TASK is required because the activity is started from the application
                    // context, which is not an activity; the catch covers devices with no app to
                    // handle the view intent.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PtcPlayApplication.getAppContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PtcPlayApplication.getAppContext(), "No supporting application found!", Toast.LENGTH_LONG).show();
                }

            }
        });

        ImageView imgvw_promo = (ImageView) dialog.findViewById(R.id.imgvw_promo);

        Picasso.with(context).load(imgsrc).into(imgvw_promo);

        Button btn_pay = (Button) dialog.findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(PtcPlayApplication.getAppContext().getApplicationContext(), InAppBillingActivity.class));

                dialog.dismiss();
            }
        });

        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Paid-user variant of the promo dialog: pay only dismisses it, and no close button is wired
     * here.
     */
    public void ShowAlertPaidUser(final String imgsrc) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.vote_alert_dialog_paid);

        TextView teramdcondition = (TextView) dialog.findViewById(R.id.teramdcondition);
        teramdcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PtcPlayApplication.getAppContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PtcPlayApplication.getAppContext(), "No supporting application found!", Toast.LENGTH_LONG).show();
                }
            }
        });

        ImageView imgvw_promo = (ImageView) dialog.findViewById(R.id.imgvw_promo);

        Picasso.with(PtcPlayApplication.getAppContext()).load(imgsrc).into(imgvw_promo);

        Button btn_pay = (Button) dialog.findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Checks connectivity first, then that an option was chosen. user_id and access_token come
     * from preferences and become empty strings when they are absent. show_id and question_id come
     * from the constructor.
     */
    private void submitVote(final int position, final Button btn_submit) {

        if (Helper.isConnected(context)) {
            String sub_url = Constant.VOTE_SUBMIT_API;

            if (!(null == answer) && !answer.isEmpty()) {

                Map<String, String> mParams = new HashMap<String, String>();
                mParams.put("user_id", CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY));

                mParams.put("show_id", showid);
                mParams.put("question_id", questionid);

                mParams.put("option_id", answer);

                mParams.put("access_token", CommonUtil.getStrPrefrenceValue(context, "access_token", Constant.EMPTY));

                // Position and button are passed on so the response handler can hide this row's
                // button.
                postData(Request.Method.POST, sub_url, mParams, position, btn_submit);
            } else {
                MyToast.getToast(context.getApplicationContext(), "Please choose option");
            }
        } else {
            MyToast.getToast(context.getApplicationContext(), context.getResources().getString(R.string.no_internet));
        }
    }


    /**
     * Shows the progress dialog before queuing the request; both the success and error listeners
     * close it.
     */
    private void postData(final int Request_type, final String url, final Map<String, String> mParams, final int position, final Button btn_submit) {

        CustomProgress.getInstance(context).openDialog(true);

        StringRequest stringRequest = new StringRequest(Request_type, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String strResponse) {

                if (strResponse != null) {
                    Timber.tag("Your Response").d(strResponse);
                    // A literal "Fail" body is handled before any JSON parsing and shows the
                    // generic error toast.
                    if (strResponse.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext().getApplicationContext(), context.getResources().getString(R.string.some_error));

                    } else {
                        try {
                            JSONObject jsonObj = new JSONObject(strResponse);

                            // getString throws when "message" is missing, which lands in the catch
                            // below. The optString calls return an empty string for missing keys,
                            // so a missing code falls to the final else branch.
                            String message = jsonObj.getString("message");
                            String code = jsonObj.optString("code");
                            String free_user_img = jsonObj.optString("freeUrl");
                            String paid_user_img = jsonObj.optString("paidUrl");

                            // Only a code of "200" counts as success; it rebinds the rows and
                            // hides the tapped row's submit button.
                            if (code.equals("200")) {

                                notifyDataSetChanged();

                                btn_submit.setVisibility(View.GONE);


                                hitcount = hitcount + 1;

                                boolean isPayment = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");

                                // A paying user sees the paid dialog only until the flag is
                                // stored. Example: on the first success the flag is false, so the
                                // dialog shows and the flag becomes true. On the second success it
                                // is skipped. A non-paying user sees the free dialog on every
                                // success.
                                if (!CommonUtil.getBooleanValueFromPrefs(context, "firsttime_popup_paidUser")) {
                                    if (isPayment) {
                                        ShowAlertPaidUser(paid_user_img);
                                    }
                                }
                                if (isPayment) {
                                    CommonUtil.setBooleanValueinPrefs(context, "firsttime_popup_paidUser", true);
                                }

                                if (!isPayment) {
                                    ShowAlertFreeUser(free_user_img);
                                }
                                MyToast.getToast(context.getApplicationContext(), message);


                                items.get(position).getQuestionStatus().isEmpty();


                            } else if (code.equals("605")) {
                                // Code "605" clears the task stack, opens sign-in and marks the
                                // stored user as not valid.
                                context.startActivity(new Intent(context, SignIn.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                CommonUtil.setBooleanValueinPrefs(context, "valid_user", false);

                            } else {
                                MyToast.getToast(context.getApplicationContext(), message);
                            }
                        } catch (final Exception e) {
                            MyToast.getToast(context.getApplicationContext(), context.getResources().getString(R.string.some_error));
                        }
                    }

                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                // Reached on every success-listener path, including a null body, so the progress
                // dialog does not stay open.
                CustomProgress.getInstance(context).closeDialog();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(context).closeDialog();

            }
        }) {
            // Volley uses these parameters as the form-encoded body of the POST.
            @Override
            protected Map<String, String> getParams() {
                return mParams;
            }
        };

        // 5000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(context);

    }


    /**
     * Holds the question row's title, inner option list and submit button; static because it does
     * not touch adapter state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView Qtxt_title;
        RecyclerView child_recyclerList_vote;

        private Button btn_submit;

        public ViewHolder(View v) {
            super(v);
            Qtxt_title = (TextView) v.findViewById(R.id.question1);
            child_recyclerList_vote = (RecyclerView) v.findViewById(R.id.child_recyclerList_vote);
            btn_submit = (Button) v.findViewById(R.id.submit);

        }
    }


}
