/*
 * Shows a list of poll questions, builds each question's options as radio buttons when the row is
 * bound, and submits the chosen option to the vote API. Checking an option stores that option's id
 * as the answer on the question's model. The submit button reads the answer back. For vote_type
 * "paidvote" it sends only when the "isPayment" preference is true; otherwise it opens the billing
 * screen. submitVote builds the form fields from preferences and the model. postData sends them
 * with Volley behind a progress dialog and reacts to the returned code. The fields list and items
 * point to the same list, so an answer written through one is read through the other.
 */
package com.weltator.ui.vote;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

public class VoteAdapter extends RecyclerView.Adapter<VoteAdapter.ViewHolder> {

    private Context context;
    private List<VoteModel> list;
    private List<VoteModel> items;


    private  String vote_type;
    public VoteAdapter(Context context,List<VoteModel>list,String vote_type) {
        this.context = context;
        this.list=list;
        this.items=list;
        this.vote_type=vote_type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.vote_item_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    /**
     * A field shared by every bind, used as the loop counter when option buttons are built.
     */
    int i=0;

    /**
     * Holds the options of the question bound most recently; each bind overwrites it.
     */
    private ArrayList<VoteOption>optionvoteAL;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (items != null) {
            final VoteModel votelist = items.get(position);

            ArrayList<VoteOption> voteOptionArrayList = new ArrayList<>();
            optionvoteAL = votelist.getVoteOptions();

            // Numbering starts at one, so position 0 shows "Q.No.1:- " followed by the title.
            holder.Qtxt_title.setText("Q.No." + (position + 1) + ":- "+votelist.gettitle());

            // The listener is removed before clearCheck and removeAllViews, so clearing the
            // previous question's choice does not trigger a listener still bound to that
            // question's position.
            holder.radiogroup.setOnCheckedChangeListener(null);
            holder.radiogroup.clearCheck();
            holder.radiogroup.removeAllViews();

            for(i=0;i<optionvoteAL.size();i++) {
                // Each option's view id is its index in the option list
                RadioButton radioButton = new RadioButton(context);
                // The id equals the option's index. This lets the listener use checkedId both as a
                // child index for getChildAt and as an index into the option list; for example,
                // the third option has id 2.
                radioButton.setId(i);
                radioButton.setText(optionvoteAL.get(i).getoptiontitle());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params.setMargins(10, 10, 10, 10);
                radioButton.setLayoutParams(params);

                // Without the default radio circle, the only sign of a choice is the swap between
                // the vote_filled and vote_unfilled backgrounds.
                radioButton.setButtonDrawable(null);
                radioButton.setPadding(50,0,50,0);
                radioButton.setBackground(context.getResources().getDrawable(R.mipmap.vote_unfilled));

                holder.radiogroup.addView(radioButton);

                // Each pass of the loop replaces the previous listener, so the listener set on the
                // last pass handles checks. Every pass captures the same holder and position.
                holder.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        RadioButton radioButton1 = (RadioButton) holder.radiogroup.getChildAt(checkedId);
                        String str_option = radioButton1.getText().toString();
                        radioButton1.setBackground(context.getResources().getDrawable(R.mipmap.vote_filled));

                        // Highlight only the checked option and remember its id as the answer
                        ArrayList<VoteOption> voteModel = items.get(position).getVoteOptions();
                        // For checkedId 1 in a question with three options, children 0 and 2 get
                        // the unfilled background, and the id of option 1 becomes the answer.
                        for (int i = 0; i < voteModel.size(); i++) {

                            if (i != checkedId) {

                                RadioButton radioButton2 = (RadioButton) holder.radiogroup.getChildAt(i);
                                radioButton2.setBackground(context.getResources().getDrawable(R.mipmap.vote_unfilled));
                            } else {
                                // The answer is stored on the model, so it outlives the row, while
                                // the visible check is cleared the next time the row is bound.
                                list.get(position).setAnswer(voteModel.get(i).getoptionid());

                            }
                        }
                    }

                });
                // A non-empty question status hides the submit button; an empty status shows it.
                if(!items.get(position).getQuestionStatus().isEmpty()){
                    holder.btn_submit.setVisibility(View.GONE);
                } else {
                    holder.btn_submit.setVisibility(View.VISIBLE);
                }
                holder.btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty answer only shows a toast. A non-empty one is submitted
                        // directly unless vote_type is "paidvote" (in any letter case), in which
                        // case payment is checked first.
                        if (!list.get(position).getAnswer().isEmpty()) {
                            if (vote_type.equalsIgnoreCase("paidvote")) {
                                if (CommonUtil.getBooleanValueFromPrefs(context, "isPayment")) {
                                    submitVote(position);
                                } else {
                                    // An unpaid user on a paid vote goes to the billing screen,
                                    // and no request is sent.
                                    context.startActivity(new Intent(context, InAppBillingActivity.class));

                                }
                            } else {
                                submitVote(position);
                            }
                        } else {
                            MyToast.getToast(context, "Please select an Option!");
                        }
                    }
                });
            }
        }
    }

    private void submitVote(int position) {

        // Nothing is built or sent when Helper reports no connection; the user sees the
        // no_internet message instead.
        if (Helper.isConnected(context)){
            if (list.get(position).getAnswer() != null && !list.get(position).getAnswer().isEmpty()){
                Map<String,String> params =new HashMap<>();
                // user_id and access_token come from preferences, with Constant.EMPTY used when
                // neither has been stored.
                params.put("user_id", CommonUtil.getStrPrefrenceValue(context,"user_id",Constant.EMPTY));
                // show_id and question_id are read through items and option_id through list; both
                // name the same list, so all three values come from the same question.
                params.put("show_id",items.get(position).getshowid());
                params.put("question_id",items.get(position).getQuestionId());
                params.put("option_id",list.get(position).getAnswer());
                params.put("access_token",CommonUtil.getStrPrefrenceValue(context,"access_token",Constant.EMPTY));

                postData(Request.Method.POST, Constant.VOTE_SUBMIT_API, params, position);

            }else {
                MyToast.getToast(context.getApplicationContext(),"Please choose option");
            }
        }else {
            MyToast.getToast(context.getApplicationContext(),context.getResources().getString(R.string.no_internet));
        }
    }

    @Override
    public int getItemCount() {
        if (items == null){
            return 0;
        }
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView qutionimg;
        private RadioGroup radiogroup;
        private Button btn_submit;
        LinearLayout linearLayout;
        public ImageView imgeview;
        public TextView Qtxt_title;
        private LinearLayout relatriveLayout;
        ArrayList<Button> buttonArrayList;

        public ViewHolder(View view) {
            super(view);

            // Only the title, the option group and the submit button are looked up; every other
            // field of the holder stays unset.
            Qtxt_title = (TextView) view.findViewById(R.id.question1);
            radiogroup = (RadioGroup)view.findViewById(R.id.relative_layout_chkbox);
            btn_submit=(Button) view.findViewById(R.id.submit);

        }

    }
    private void postData(final int method, final String url, final Map<String, String> mParams, int position){

        // The progress dialog opens before the request is queued. Both onResponse and
        // onErrorResponse close it.
        CustomProgress.getInstance(context).openDialog(true);
        StringRequest stringRequest = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(response!=null) {
                    Timber.tag("Your Response").d(response);
                    // A plain "Fail" body is treated as an error without any attempt to parse it
                    // as JSON.
                    if(response.equals("Fail")){
                        MyToast.getToast(context.getApplicationContext(), context.getResources().getString(R.string.some_error));
                    }else {
                        try {
                            JSONObject userData = new JSONObject(response);
                            // getString throws when "message" is absent, which lands in the catch
                            // and shows some_error. optString returns an empty string for absent
                            // keys, so a missing code falls through to the last branch.
                            String msg =userData.getString("message");
                            String code=userData.optString("code");
                            String freeUrl=userData.optString("freeUrl");
                            String paidUrl=userData.optString("paidUrl");
                            if (code.equals("200")) {

                                boolean isFalseVoteCount=false;

                                // Paid users see their popup only once; free users see the promo every time
                                boolean isPaid=CommonUtil.getBooleanValueFromPrefs(context,"isPayment");
                                boolean ispopuppaidUserTime=CommonUtil.getBooleanValueFromPrefs(context,"firsttime_popup_paidUser");
                                // On the first paid success the flag is still false, so the paid
                                // popup shows and the flag is then set to true. On later paid
                                // successes the flag is true, so the popup is skipped.
                                if (!ispopuppaidUserTime && isPaid){

                                    ShowAlertPaidUser(paidUrl);
                                }
                                if(isPaid) {
                                    isFalseVoteCount =true;
                                    CommonUtil.setBooleanValueinPrefs(context, "firsttime_popup_paidUser", isFalseVoteCount);

                                }
                                if(!isPaid)
                                {
                                    ShowAlertFreeUser(freeUrl);
                                }

                                MyToast.getToast(context.getApplicationContext(), msg);

                            }else if (code.equals("605")){

                                // Code 605 opens the sign-in screen with NEW_TASK and CLEAR_TASK,
                                // which clears the back stack, and marks the stored user as not
                                // valid.
                                context.startActivity(new Intent(context, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                CommonUtil.setBooleanValueinPrefs(context,"valid_user",false);
                            } else {
                                MyToast.getToast(context.getApplicationContext(), msg);
                            }

                        }catch (Exception e){
                            MyToast.getToast(context.getApplicationContext(), context.getResources().getString(R.string.some_error));
                        }
                    }
                }else {
                    Timber.tag("Your Response").d("Data Null");
                }

                // This is reached on every path through onResponse, including a null body and a
                // parse failure, so the dialog always closes.
                CustomProgress.getInstance(context).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is only logged and closes the dialog; the user gets no toast.
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(context).closeDialog();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley reads these fields when it builds the POST body, so the map from
                // submitVote is sent as form data.
                return mParams;

            }

        };
        // A 5000 ms timeout with one retry and a backoff multiplier of 1.0 allows at most two
        // attempts, each limited to 5 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5*1000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(context);

    }


    /**
     * Shows the free-user promo: the image comes from freeUrl, the terms text opens a browser, Pay
     * opens billing and then closes the dialog, and Close only closes it.
     */
    public void ShowAlertFreeUser(String freeUrl) {

        final Dialog dialog=new Dialog(context);
        dialog.setContentView(R.layout.vote_alert_dialog_free);
        // The window is 700 pixels wide, and its height wraps its content.
        dialog.getWindow().setLayout(700,ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView teramdcondition=(TextView)dialog.findViewById(R.id.teramdcondition);

        teramdcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                context.startActivity(browserIntent);

            }
        });

        ImageView imgvw_promo=(ImageView)dialog.findViewById(R.id.imgvw_promo);
        Picasso.with(context).load(freeUrl).into(imgvw_promo);

        Button button_pay=(Button)dialog.findViewById(R.id.btn_pay);
        button_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context.getApplicationContext(), InAppBillingActivity.class));
                dialog.dismiss();
            }
        });
        Button button_close=(Button)dialog.findViewById(R.id.btn_close);
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the paid-user promo with the image from paidUrl. Here the pay button only dismisses
     * the dialog, and the terms text opens the same browser page as in the free version.
     */
    public void ShowAlertPaidUser(String paidUrl) {

        final Dialog dialog=new Dialog(context);
        dialog.setContentView(R.layout.vote_alert_dialog_paid);
        dialog.getWindow().setLayout(700,ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView teramdcondition=(TextView)dialog.findViewById(R.id.teramdcondition);

        teramdcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                context.startActivity(browserIntent);

            }
        });

        ImageView imgvw_promo=(ImageView)dialog.findViewById(R.id.imgvw_promo);
        Picasso.with(context).load(paidUrl).into(imgvw_promo);

        Button button_pay=(Button)dialog.findViewById(R.id.btn_pay);
        button_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
