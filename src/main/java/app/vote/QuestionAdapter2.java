/*
 * Binds a list of vote questions to rows that each show a numbered title, a nested option list and
 * a button, and sends the chosen option to the server. f builds a ListViewHolder for each row. e
 * fills it from questions, gives the nested list an OptionAdapter that holds this adapter, and
 * wires the button to an ItemClickListener that carries the position. submitVote checks
 * connectivity and checks that optionId is one of question i's options. It then sends a form
 * through a FormRequest registered with CallbackDispatcher, and the results go to
 * VoteResponseListener or PlayerErrorListener. optionId is a single value shared by every row.
 */
package app.vote;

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
import com.weltator.custom.model.AddressModel;
import com.weltator.custom.model.QuestionModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;

import handlers.VoteResponseListener;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.ItemClickListener;
import app.dialogs.DialogButtonListener;
import app.music.FormRequest;
import app.player.PlayerErrorListener;

import adapters.OptionAdapter;

import utils.ToastHelper;

import ha.t_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import k.D_2;

import network.NetworkUtils;

import r1.W_2;
import r1.x_2;

public final class QuestionAdapter2 extends x_2 {
    public Context context;
    /**
     * Replaced on every bind, so it refers only to the manager of the most recently bound row.
     */
    public LinearLayoutManager layoutManager;
    public String lastAnswer;
    public String optionId;
    /**
     * May be null; then a() reports zero rows and e does nothing.
     */
    public List questions;

    /**
     * Static and given the adapter explicitly. i is the question's position in questions, and
     * button is handed on to VoteResponseListener.
     */
    public static void submitVote(QuestionAdapter2 questionAdapter2, int i, Button button) {
        Context context = questionAdapter2.context;
        // When offline, a toast built from a string resource is shown, and neither the option
        // check nor the request happens.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.show(context.getApplicationContext(), context.getResources().getString(2132017792));
            return;
        }
        // optionId is set elsewhere when an option of any question is chosen; null, empty or an
        // option of another question means no choice for this one yet, so no request is sent.
        ArrayList options = ((QuestionModel) questionAdapter2.questions.get(i)).options;
        boolean chosenHere = false;
        // Compares each option's houseNumber, which the parsers fill from the option's "id", with
        // optionId. With options "4" and "5" and optionId "5", the flag ends true; with optionId
        // "9" it stays false. Null options skip the loop and leave it false.
        for (int index = 0; options != null && index < options.size(); index++) {
            chosenHere |= ((AddressModel) options.get(index)).houseNumber.equals(questionAdapter2.optionId);
        }
        if (questionAdapter2.optionId == null || questionAdapter2.optionId.isEmpty() || !chosenHere) {
            ToastHelper.show(context.getApplicationContext(), "Please choose option");
            return;
        }
        HashMap hashMap = new HashMap<>();
        // user_id and access_token are read from preferences through two different accessors, both
        // with emptyConstant as fallback, so a missing value is sent as that constant.
        hashMap.put("user_id", PtcPreferences.getStringPref(context, "user_id", AppConstants.emptyConstant));
        hashMap.put("show_id", ((QuestionModel) questionAdapter2.questions.get(i)).showsId);
        hashMap.put("question_id", ((QuestionModel) questionAdapter2.questions.get(i)).id);
        hashMap.put("option_id", questionAdapter2.optionId);
        hashMap.put("access_token", PtcPreferences.getPrefs(context).getString("access_token", AppConstants.emptyConstant));
        String str = AppConstants.submitVotingUrl;
        LoadingDialogHelper.get(context).setEnabled(true);
        FormRequest formRequest = new FormRequest(1, str, new VoteResponseListener(questionAdapter2, button, i, 7), new PlayerErrorListener(questionAdapter2, 12), 6);
        // The retry policy is set before queuing: a 5000 ms timeout, 1 retry, backoff multiplier
        // 1.0.
        formRequest.l = new a2.e_2(1.0f, 5000, 1);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(formRequest);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(context);
    }

    /**
     * Builds a fresh Dialog on every call. The image view is passed to t_2 together with str, and
     * the single button's DialogButtonListener receives this dialog.
     */
    public final void showImageDialog(String str) {
        final Dialog dialog = new Dialog(this.context);
        dialog.setContentView(2131624373);
        ((TextView) dialog.findViewById(2131428738)).setOnClickListener(new TermsLinkListener(3));
        t_2.d().e(str).b((ImageView) dialog.findViewById(2131428028), null);
        ((Button) dialog.findViewById(2131427495)).setOnClickListener(new DialogButtonListener(dialog, 17));
        dialog.show();
    }

    /**
     * Works like showImageDialog but uses its own content view, TermsLinkListener tag 2 and two
     * buttons, each with its own DialogButtonListener tag.
     */
    public final void showPreviewDialog(String str) {
        final Dialog dialog = new Dialog(this.context);
        dialog.setContentView(2131624372);
        ((TextView) dialog.findViewById(2131428738)).setOnClickListener(new TermsLinkListener(2));
        t_2.d().e(str).b((ImageView) dialog.findViewById(2131428028), null);
        ((Button) dialog.findViewById(2131427495)).setOnClickListener(new DialogButtonListener(dialog, 15));
        ((Button) dialog.findViewById(2131427491)).setOnClickListener(new DialogButtonListener(dialog, 16));
        dialog.show();
    }

    @Override
    public final W_2 f(RecyclerView recyclerView, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(2131624376, recyclerView, false);
        ListViewHolder listViewHolder = new ListViewHolder(inflate);
        listViewHolder.title = (TextView) inflate.findViewById(2131428491);
        listViewHolder.list = (RecyclerView) inflate.findViewById(2131427586);
        listViewHolder.button = (Button) inflate.findViewById(2131428713);
        return listViewHolder;
    }

    @Override
    public final void e(W_2 baseViewHolder, int i) {
        ListViewHolder listViewHolder = (ListViewHolder) baseViewHolder;
        if (this.questions != null) {
            QuestionModel questionModel = (QuestionModel) this.questions.get(i);
            new ArrayList();
            // getClass throws NullPointerException when the list holds null at i, before any view
            // is touched.
            questionModel.getClass();
            TextView textView = listViewHolder.title;
            // Position plus one is passed, so the first question is numbered 1.
            StringBuilder format = D_2.s("Q.No.", 1 + i, ":- ");
            format.append(questionModel.title);
            textView.setText(format.toString());
            ArrayList arrayList = ((QuestionModel) this.questions.get(i)).options;
            // With null options the nested list keeps whatever adapter it already had, which for a
            // recycled holder belongs to an earlier question.
            if (arrayList != null) {
                Context context = this.context;
                // A new LinearLayoutManager is needed on every bind because RecyclerView rejects a
                // layout manager that is already attached to another RecyclerView.
                this.layoutManager = new LinearLayoutManager(1);
                this.layoutManager.u1(1);
                listViewHolder.list.setHasFixedSize(true);
                listViewHolder.list.setLayoutManager(this.layoutManager);
                listViewHolder.list.setNestedScrollingEnabled(false);
                listViewHolder.list.setAdapter(new OptionAdapter(this, context, arrayList));
            }
            // A non-empty status hides the submit button; otherwise it is shown again for recycled
            // rows.
            if (!((QuestionModel) this.questions.get(i)).status.isEmpty()) {
                listViewHolder.button.setVisibility(8);
            } else {
                listViewHolder.button.setVisibility(0);
            }
            // The listener is rebuilt on every bind, so a recycled holder carries its current
            // position i.
            listViewHolder.button.setOnClickListener(new ItemClickListener(this, i, listViewHolder, 9));
        }
    }

    @Override
    public final int a() {
        if (this.questions == null) {
            return 0;
        }
        return this.questions.size();
    }
}
