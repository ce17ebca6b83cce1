/*
 * Shows one card per question, with a numbered question text, a RadioGroup of options rebuilt on
 * every bind and a submit button that is hidden for answered questions. OptionCheckListener
 * records the checked option on the question model. submitVote sends that choice along with the
 * question's own show and question ids, the user id and the access token. selections and questions
 * are the same list, so choices and question data live in the same models. The two dialog methods
 * show a remote image at a fixed width, with a terms link handled by TermsClickListener.
 */
package app.vote;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.ClickDispatcher;
import app.click.DialogActionClickListener;
import app.dialogs.DialogButtonListener;
import app.dialogs.PaymentRequest;
import app.media.ImageLoader;
import app.ui.core.TaggedHolder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.AddressModel;
import com.weltator.custom.model.QuestionModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.NetworkUtils;

import toast.ToastHelper;

import recycler.BaseViewHolder;
import recycler.ItemHost;

import retry.RetryPolicy;

import submit.SubmitResponseListener;

public final class QuestionAdapter extends ItemHost {

    public final Context context;
    public final List<QuestionModel> questions;
    /**
     * The constructor assigns the same list object as questions, so this is an alias and not a
     * separate store of answers.
     */
    public final List<QuestionModel> selections;
    public final String showId;


    /**
     * A shared field that every bind overwrites; afterwards it holds the options of the last
     * question bound, not those of any particular card.
     */
    public ArrayList<AddressModel> options;
    /**
     * Also serves as the loop counter in onBindViewHolder, so it is left equal to the option count
     * of the last bound question.
     */
    public int optionIndex=0;
    


    public QuestionAdapter(FragmentActivity context, List<QuestionModel> questions, String show_id) {
        this.context = context;
        this.questions = questions;
        this.selections=questions;
        this.showId=show_id;



    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, final int position) {
        QuestionViewHolder holder = (QuestionViewHolder) baseHolder;
        if (questions != null) {
            final QuestionModel question = questions.get(position);
            options = new ArrayList<>();
            options=question.options;

            // Position is zero-based, so the first question reads "Q.No.1:- " followed by its
            // text.
            holder.questionText.setText("Q.No." + (position + 1) + ":- " + question.question);
            // Clearing first keeps a recycled card from showing the previous question's buttons
            // next to the new ones.
            holder.optionGroup.removeAllViews();
            for (optionIndex = 0; optionIndex < options.size(); optionIndex++) {
                RadioButton rdbtn = new RadioButton(this.context);
                // The id equals the option index; OptionCheckListener relies on this to use the
                // checked id as both the child index and the option index.
                rdbtn.setId(optionIndex);
                rdbtn.setText(options.get(optionIndex).title);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams
                                .MATCH_PARENT,
                        LinearLayout.LayoutParams
                                .WRAP_CONTENT);
                lp.setMargins(10, 10, 10, 10);

                rdbtn.setLayoutParams(lp);
                // A null button drawable removes the radio circle, so the background drawable
                // alone shows the selection.
                rdbtn.setButtonDrawable(null);
                rdbtn.setPadding(50, 0, 50, 0);
                rdbtn.setBackground(this.context.getResources().getDrawable(R.drawable.option_background_red));


                // Buttons are appended after the group is emptied at the start of the bind.
                holder.optionGroup.addView(rdbtn);

                // This listener, the visibility choice and the click listener are all set once per
                // option, and the last assignment wins. A question with no options leaves the
                // button's visibility and listener as they were on the previous bind.
                holder.optionGroup.setOnCheckedChangeListener(new OptionCheckListener(QuestionAdapter.this, holder, position));
                // userAnswer must not be null. The button is hidden for answered questions and
                // shown otherwise.
                if (!questions.get(position).userAnswer.isEmpty()) {
                    holder.submitButton.setVisibility(View.GONE);
                } else {
                    holder.submitButton.setVisibility(View.VISIBLE);
                }
                holder.submitButton.setOnClickListener(new ClickDispatcher(position, 13, QuestionAdapter.this));
            }
        }

    }
    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int itemType) {
        View root = LayoutInflater.from(context).inflate(R.layout.poll_layout, parent, false);
        QuestionViewHolder holder = new QuestionViewHolder(root);
        holder.questionText = root.findViewById(R.id.pollTitle);
        holder.optionGroup = root.findViewById(R.id.pollItemList);
        holder.submitButton = root.findViewById(R.id.voteButton);

        return holder;
    }

    /**
     * Static, so the adapter is passed in. Connectivity is checked first. If the question at
     * position has a null or empty selectedOptionId, the choose-option toast is shown instead of
     * sending.
     */
    public static void submitVote(QuestionAdapter adapter, final int position) {
        String emptyConstant;
        final Context c = adapter.context;


        if (NetworkUtils.isConnected()) {
            List<QuestionModel> s = adapter.selections;
            if (s.get(position).selectedOptionId != null && !s.get(position).selectedOptionId.isEmpty()) {
                HashMap<String, String> params = new HashMap<>();


                // Assigning the empty default inline lets the access_token lookup below reuse the
                // same fallback.
                params.put("user_id", AppPreferences.getString(c, "user_id", emptyConstant = AppConstants.emptyConstant));
                // Unlike PollAdapter, the show and question ids here come from the question model
                // at position rather than from adapter fields.
                params.put("show_id", adapter.questions.get(position).showId);
                params.put("question_id", adapter.questions.get(position).questionId);
                params.put("option_id", s.get(position).selectedOptionId);
                params.put("access_token", AppPreferences.getPreferences(c).getString("access_token", emptyConstant));

                String url = AppConstants.submitVotingUrl;
                // The loading dialog is shown before the request is registered, and nothing in
                // this method hides it.
                LoadingDialogHelper.getInstance(c).setShowing(true);
                PaymentRequest jsObjRequest = new PaymentRequest(url,
                        new TaggedHolder(adapter,7),
                        new SubmitResponseListener(adapter, 12), params, 17);
                CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(jsObjRequest);
                CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(c);
                jsObjRequest.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
            } else {
                ToastHelper.show(c.getApplicationContext(), "Please choose option");
            }

        } else {
            ToastHelper.show(c.getApplicationContext(), c.getResources().getString(R.string.Error_No_Internet));
        }

    }

    public void showImageDialog(String url) {
        Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.image_preview_view);
        //noinspection ConstantConditions
        int width = 700;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);

        TextView link = dialog.findViewById(R.id.termsLink);

        link.setOnClickListener(new TermsClickListener(this, 0));
        ImageView iv = dialog.findViewById(R.id.pop);
        ImageLoader.get().load(url).into(iv, null);
        Button cancel = dialog.findViewById(R.id.cancel_Vote);
        cancel.setOnClickListener(new DialogActionClickListener(this, 8, dialog));
        Button no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new DialogButtonListener(dialog, 12));
        dialog.show();
    }

    public void showPreviewDialog(String url) {
        Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.statistics_preview_layout);
        //noinspection ConstantConditions
        int width = 700;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);

        TextView link = dialog.findViewById(R.id.termsLink);

        // Mode 1 is passed here, but TermsClickListener opens the same page for every mode.
        link.setOnClickListener(new TermsClickListener(this, 1));
        ImageView iv = dialog.findViewById(R.id.pop);
        ImageLoader.get().load(url).into(iv, null);
        Button okBtn = dialog.findViewById(R.id.cancel_Vote);
        okBtn.setOnClickListener(new DialogButtonListener(dialog, 11));
        dialog.show();
    }


}
