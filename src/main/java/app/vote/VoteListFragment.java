/*
 * Variant of the vote screen that requests votingCategoryUrl. It inflates the same layout id as
 * VoteBannerFragment, hides the button it looks up again later, and also keeps a questionView from
 * the layout. The request goes through SubmitErrorListener and PlayerErrorListener, and the vote
 * type is read under "v_type". Its parseQuestions records each question's image and builds no
 * options.
 */
package app.vote;

import app.stats.SubmitErrorListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.QuestionModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.view_animations.AutoScrollViewPager;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.MultiParamsRequest;
import app.player.PlayerErrorListener;

import java.util.ArrayList;
import java.util.List;

import k.D_2;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoteListFragment extends androidx.fragment.app.q_2 {
    public AutoScrollViewPager bannerPager;
    public Context context;
    public List entries = new ArrayList();
    public LinearLayoutManager layoutManager;
    public TextView questionView;
    public RecyclerView recyclerView;
    public View rootView;
    public TextView titleView;
    /**
     * Holds emptyConstant until G reads it.
     */
    public String voteType = AppConstants.emptyConstant;

    /**
     * Parses the same way as in VoteBannerFragment: one "image" string per non-empty banner
     * object. The result is an empty list when the array is missing or the text is not JSON,
     * because the exception is caught.
     */
    public static ArrayList parseVotingBanners(VoteListFragment voteListFragment, String str) {
        voteListFragment.getClass();
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray optJSONArray = new JSONObject(str.trim()).optJSONArray("voting_banner");
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject jSONObject = optJSONArray.getJSONObject(i);
                if (jSONObject != null && jSONObject.length() != 0) {
                    arrayList.add(jSONObject.optString("image"));
                }
            }
        } catch (Exception e) {
            D_2.v("parsing exception : ", e, System.out);
        }
        return arrayList;
    }

    /**
     * questionStatus is read with optString, so a missing status becomes the empty string instead
     * of ending the parse. The "option" array is read and dropped, and options is never assigned
     * here. For example, {"question":[{"id":"1","image":"x"}]} yields one model with id 1, image x
     * and an empty status.
     */
    public static ArrayList parseQuestions(String str) {
        ArrayList arrayList = new ArrayList();
        new ArrayList();
        try {
            JSONArray optJSONArray = new JSONObject(str.trim()).optJSONArray("question");
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject jSONObject = optJSONArray.getJSONObject(i);
                QuestionModel questionModel = new QuestionModel();
                if (jSONObject != null && jSONObject.length() != 0) {
                    questionModel.id = jSONObject.optString("id");
                    questionModel.showsId = jSONObject.optString("shows_id");
                    questionModel.title = jSONObject.optString("title");
                    questionModel.image = jSONObject.optString("image");
                    questionModel.status = jSONObject.optString("questionStatus");
                    jSONObject.optJSONArray("option");
                    new ArrayList();
                }
                // Empty question objects are still added, as blank models.
                arrayList.add(questionModel);
            }
        } catch (Exception e) {
            D_2.v("parsing exception : ", e, System.out);
        }
        return arrayList;
    }

    @Override
    public final void D(Context context) {
        super.D(context);
        this.context = context;
    }

    @Override
    public final View G(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(2131624012, viewGroup, false);
        }
        ((Button) this.rootView.findViewById(2131428715)).setVisibility(8);
        this.questionView = (TextView) this.rootView.findViewById(2131428491);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(2131428512);
        this.bannerPager = (AutoScrollViewPager) this.rootView.findViewById(2131428995);
        this.titleView = (TextView) this.rootView.findViewById(2131428924);
        if (PtcPreferences.getStringPref(l(), "Language", "en").equals("pa")) {
            this.titleView.setText(2132017974);
        } else {
            this.titleView.setText("VOTE");
        }
        ((ImageView) this.rootView.findViewById(2131428000)).setVisibility(8);
        Button button = (Button) this.rootView.findViewById(2131428715);
        String str = AppConstants.votingCategoryUrl;
        // The loading dialog is switched on before the request is registered and before the
        // context is added as listener.
        LoadingDialogHelper.get(this.context).setEnabled(true);
        MultiParamsRequest multiParamsRequest = new MultiParamsRequest(this, str, new SubmitErrorListener(this, 14), new PlayerErrorListener(this, 13), 28);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(multiParamsRequest);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(this.context);
        multiParamsRequest.l = new a2.e_2(1.0f, 5000, 1);
        // Read under "v_type", not "vote_type" as in the other vote fragments.
        this.voteType = this.g_2.getString("v_type");
        return this.rootView;
    }
}
