/*
 * Vote page fragment with its own layout that loads voting data when its view is created. D keeps
 * the Context that G needs for the loading dialog, so D must run first. G inflates the root view
 * once, finds the list, banner pager and title, picks the title by the "Language" preference and
 * hides an image. It then registers a MultiParamsRequest for votingUrl with y_2 and
 * FetchResponseListener, and stores "vote_type" from g_2. The static parsers read the same JSON
 * shape as VoteBannerFragment's.
 */
package app.vote;

import app.stats.FetchResponseListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.y_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.AddressModel;
import com.weltator.custom.model.QuestionModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.view_animations.AutoScrollViewPager;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.MultiParamsRequest;

import java.util.ArrayList;
import java.util.List;

import k.D_2;

import org.json.JSONArray;
import org.json.JSONObject;

public class VotePageFragment extends androidx.fragment.app.q_2 {
    public AutoScrollViewPager bannerPager;
    public Context context;
    public VoteAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public View rootView;
    public TextView titleView;
    public List entries = new ArrayList();
    /**
     * Holds emptyConstant until G reads it.
     */
    public String voteType = AppConstants.emptyConstant;

    /**
     * Returns the "image" of every non-empty "voting_banner" object in order. It returns an empty
     * list when the array is missing or parsing fails. A null fragment throws at getClass, before
     * the try.
     */
    public static ArrayList parseVotingBanners(VotePageFragment votePageFragment, String str) {
        votePageFragment.getClass();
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
     * Builds one QuestionModel per "question" entry and keeps empty entries as blank models. A
     * missing "questionStatus" makes getString throw, and a missing "option" array throws on
     * length(). Either ends the loop through the catch, returning the questions already parsed: of
     * [q1, q2 without option, q3], only q1 comes back.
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
                    questionModel.status = jSONObject.getString("questionStatus");
                    JSONArray optJSONArray2 = jSONObject.optJSONArray("option");
                    ArrayList arrayList2 = new ArrayList();
                    for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                        JSONObject jSONObject2 = optJSONArray2.getJSONObject(i2);
                        AddressModel addressModel = new AddressModel();
                        if (jSONObject2 != null && jSONObject2.length() != 0) {
                            // Only non-empty option objects are kept, with id in houseNumber,
                            // title in apartment and code in cityName.
                            addressModel.houseNumber = jSONObject2.optString("id");
                            jSONObject2.optString("question_id");
                            addressModel.apartment = jSONObject2.optString("title");
                            jSONObject2.optString("image");
                            addressModel.cityName = jSONObject2.optString("code");
                            addressModel.regionName = "image";
                            arrayList2.add(addressModel);
                        }
                    }
                    // Assigned only for non-empty question objects.
                    questionModel.options = arrayList2;
                }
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
            this.rootView = layoutInflater.inflate(2131624374, viewGroup, false);
        }
        this.recyclerView = (RecyclerView) this.rootView.findViewById(2131428512);
        this.bannerPager = (AutoScrollViewPager) this.rootView.findViewById(2131428995);
        this.titleView = (TextView) this.rootView.findViewById(2131428924);
        // A "Language" of "pa" selects a string resource for the title; anything else, including
        // the default "en", gives the literal VOTE.
        if (PtcPreferences.getStringPref(l(), "Language", "en").equals("pa")) {
            this.titleView.setText(2132017974);
        } else {
            this.titleView.setText("VOTE");
        }
        ((ImageView) this.rootView.findViewById(2131428000)).setVisibility(8);
        String str = AppConstants.votingUrl;
        // The loading dialog is enabled before the request is registered with the dispatcher.
        LoadingDialogHelper.get(this.context).setEnabled(true);
        MultiParamsRequest multiParamsRequest = new MultiParamsRequest(this, str, new y_2(this, 6), new FetchResponseListener(this, 13), 26);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(multiParamsRequest);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(this.context);
        multiParamsRequest.l = new a2.e_2(1.0f, 5000, 1);
        this.voteType = this.g_2.getString("vote_type");
        return this.rootView;
    }
}
