/*
 * Shows a list of poll cards, each holding a nested option list backed by a new CastAdapter and a
 * vote button whose text and visibility depend on the poll's userAnswer and the shared
 * votedOptionId. submitVote sends the selected option, together with the user id and access token
 * from preferences, shows the loading dialog and hands the request to CallbackDispatcher. The
 * request's response and error listeners both receive this adapter. The two dialog methods show a
 * remote picture with a terms link.
 */
package app.vote;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.DialogActionClickListener;
import app.click.ItemClickListener;
import app.dialogs.DialogButtonListener;
import app.dialogs.PaymentRequest;
import app.media.ImageLoader;
import app.stats.SubmitErrorListener;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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

import vote.VoteResponseListener;

public final class PollAdapter extends ItemHost {

    /**
     * Must be non-null and non-empty for submitVote to send anything; otherwise the user is asked
     * to choose an option.
     */
    public String selectedOption;
    public String questionId;
    /**
     * Read by every CastAdapter created here and by each bind; it must not be null because equals
     * and isEmpty are called on it.
     */
    public String votedOptionId;
    public String pollId;
    public List<QuestionModel> polls;
    public String showId;
    public Context context;
    public LinearLayoutManager layoutManager;

    /**
     * Static, so the adapter is passed in. Steps run in order: connectivity, then selection, then
     * the request. Without a connection the selection is never checked and only the no-internet
     * toast appears.
     */
    public static void submitVote(PollAdapter adapter, int position, Button voteButton) {

        final Context c = adapter.context;

        if (NetworkUtils.isConnected()) {
            if (adapter.selectedOption == null || adapter.selectedOption.isEmpty()) {
                ToastHelper.show(c.getApplicationContext(), "Please choose option");
            } else {
                HashMap<String, String> params = new HashMap<>();
                String emptyConstant;

                // The assignment inside the call keeps the empty default so the access_token
                // lookup below uses the same fallback.
                params.put("user_id", AppPreferences.getString(c, "user_id", emptyConstant = AppConstants.emptyConstant));
                params.put("show_id", adapter.showId);
                params.put("question_id", adapter.questionId);
                params.put("option_id", adapter.selectedOption);
                params.put("access_token", AppPreferences.getPreferences(c).getString("access_token", emptyConstant));

                String url = AppConstants.submitVotingUrl;
                // The loading dialog is shown before the request is registered, and nothing in
                // this method hides it again.
                LoadingDialogHelper.getInstance(c).setShowing(true);
                PaymentRequest jsObjRequest = new PaymentRequest(url,
                        new VoteResponseListener(adapter,
                                voteButton,
                                position, 6),
                        new SubmitErrorListener(adapter, 13), params, 18);
                CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(jsObjRequest);
                CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(c);
                jsObjRequest.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
            }

        } else {
            ToastHelper.show(c.getApplicationContext(), c.getResources().getString(R.string.Error_No_Internet));
        }

    }

    @Override
    public int getItemCount() {
        return polls == null ? 0 : polls.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, final int position) {
        PollHolder holder = (PollHolder) baseHolder;
        if (polls != null) {
            QuestionModel poll_ = polls.get(position);
            ArrayList<AddressModel> options;
            options = new ArrayList<>();


            // Every card shows the options of the poll at position.
            options = poll_.options;


            poll_.getClass();
            // The options list of this poll must not be null.
            options.getClass();


            // Each card gets its own layout manager and a fresh CastAdapter, because one layout
            // manager cannot serve two RecyclerViews.
            layoutManager = new LinearLayoutManager(1);
            layoutManager.u1(RecyclerView.VERTICAL);
            holder.optionList.setHasFixedSize(true);
            holder.optionList.setLayoutManager(this.layoutManager);
            holder.optionList.setNestedScrollingEnabled(false);
            CastAdapter castAdapter = new CastAdapter(this, this.context, options);
            holder.optionList.setAdapter(castAdapter);
            // userAnswer must not be null. An answered poll hides the button.
            if (!polls.get(position).userAnswer.isEmpty()) {
                holder.voteButton.setVisibility(View.GONE);
            }
            // The bounds check stops options.get from throwing when the card position is past the
            // last option.
            if (position < options.size() && this.votedOptionId.equals(options.get(position).id)) {
                holder.voteButton.setVisibility(View.GONE);

            }
            // Shows the button with the "Vote " text only while nothing is voted and the poll is
            // unanswered.
            if (votedOptionId.isEmpty() && polls.get(position).userAnswer.isEmpty()) {
                holder.voteButton.setText("Vote ");
                holder.voteButton.setVisibility(View.VISIBLE);
            }
            // This runs after the visibility rules, so once any option is voted every bound card
            // shows this text, whether or not its button is visible.
            if (!votedOptionId.isEmpty()) {
                holder.voteButton.setText("you have already voted for this");
            }

            // The listener captures both position and holder, so the click handler knows which
            // card's button was pressed.
            holder.voteButton.setOnClickListener(new ItemClickListener(this, position, holder, 8));


        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int itemType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_question_card, parent, false);
        PollHolder holder = new PollHolder(root);
        TextView pollTitle = root.findViewById(R.id.pollTitle);
        holder.optionList = root.findViewById(R.id.recycler);
        holder.voteButton = root.findViewById(R.id.voteButton);


        return holder;
    }

    /**
     * Each call builds a new dialog on the adapter context. The terms link uses TermsLinkListener
     * mode 0, and the two buttons get separate listeners, only one of which also receives this
     * adapter.
     */
    public void showImageDialog(String url) {
        Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.image_preview_view);
        TextView link = dialog.findViewById(R.id.termsLink);
        link.setOnClickListener(new TermsLinkListener(0));
        ImageView iv = dialog.findViewById(R.id.pop);
        ImageLoader.get().load(url).into(iv, null);
        Button cancel = dialog.findViewById(R.id.cancel_Vote);
        cancel.setOnClickListener(new DialogActionClickListener(this, 9, dialog));
        Button no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new DialogButtonListener(dialog, 13));
        dialog.show();
    }

    /**
     * Follows the pattern of showImageDialog but uses the statistics layout, passes mode 1 for the
     * terms link and has a single button.
     */
    public void showPreviewDialog(String url) {
        Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.statistics_preview_layout);
        TextView link = dialog.findViewById(R.id.termsLink);
        link.setOnClickListener(new TermsLinkListener(1));
        ImageView iv = dialog.findViewById(R.id.pop);
        ImageLoader.get().load(url).into(iv, null);
        Button okBtn = dialog.findViewById(R.id.cancel_Vote);
        okBtn.setOnClickListener(new DialogButtonListener(dialog, 14));
        dialog.show();
    }


}
