/*
 * Vote screen fragment that fetches voting data as soon as its view is built. D keeps the Context
 * that G later uses for the loading dialog, so D must run before G. G inflates the root view once,
 * looks up the list, banner pager and title, sets the title by language and hides an image. It
 * then registers a MultiParamsRequest for votingUrl with TaggedHolder and SubmitResponseListener,
 * and stores "vote_type" from the bundle in g_2. The two static parsers turn a response string
 * into banner image URLs and into QuestionModel lists.
 */
package app.vote;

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
import com.weltator.custom.model.AddressModel;
import com.weltator.custom.model.QuestionModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.view_animations.AutoScrollViewPager;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.MultiParamsRequest;
import app.ui.core.TaggedHolder;

import listeners.SubmitResponseListener;

import java.util.ArrayList;
import java.util.List;

import k.D_2;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoteBannerFragment extends androidx.fragment.app.q_2 {
    public AutoScrollViewPager bannerPager;
    public Context context;
    public List entries = new ArrayList();
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public View rootView;
    public TextView titleView;
    /**
     * Stays emptyConstant until G reads it.
     */
    public String voteType = AppConstants.emptyConstant;

    /**
     * Collects the "image" value of each non-empty object in "voting_banner":
     * {"voting_banner":[{"image":"a"},{},{"image":"b"}]} gives [a, b]. A missing array makes
     * length() throw; the exception is caught and the result is an empty list. An object without
     * "image" adds the empty string that optString returns. getClass sits outside the try, so a
     * null fragment throws to the caller.
     */
    public static ArrayList parseVotingBanners(VoteBannerFragment voteBannerFragment, String str) {
        voteBannerFragment.getClass();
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
     * Every entry of "question" becomes a QuestionModel; empty objects are included but keep unset
     * fields. getString throws when "questionStatus" is missing, and a missing "option" array
     * throws on length(). Either exception is caught, and the list holds only the questions parsed
     * before it: with three questions where the second lacks a status, one is returned.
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
                            // Option fields map id to houseNumber, title to apartment, image to
                            // regionName and code to cityName. Empty option objects are skipped,
                            // and the question_id value is read but dropped.
                            addressModel.houseNumber = jSONObject2.optString("id");
                            jSONObject2.optString("question_id");
                            addressModel.apartment = jSONObject2.optString("title");
                            jSONObject2.optString("image");
                            addressModel.regionName = jSONObject2.optString("image");
                            addressModel.cityName = jSONObject2.optString("code");
                            arrayList2.add(addressModel);
                        }
                    }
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
            this.rootView = layoutInflater.inflate(2131624012, viewGroup, false);
        }
        this.recyclerView = (RecyclerView) this.rootView.findViewById(2131428512);
        this.bannerPager = (AutoScrollViewPager) this.rootView.findViewById(2131428995);
        this.titleView = (TextView) this.rootView.findViewById(2131428924);
        // A "pa" language setting takes the title from a string resource; any other value,
        // including the default "en", shows the literal VOTE.
        if (PtcPreferences.getStringPref(l(), "Language", "en").equals("pa")) {
            this.titleView.setText(2132017974);
        } else {
            this.titleView.setText("VOTE");
        }
        ((ImageView) this.rootView.findViewById(2131428000)).setVisibility(8);
        Button button = (Button) this.rootView.findViewById(2131428715);
        String str = AppConstants.votingUrl;
        LoadingDialogHelper.get(this.context).setEnabled(true);
        MultiParamsRequest multiParamsRequest = new MultiParamsRequest(this, str, new TaggedHolder(this, 8), new SubmitResponseListener(this, 13), 27);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(multiParamsRequest);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(this.context);
        multiParamsRequest.l = new a2.e_2(1.0f, 5000, 1);
        // Read under the key "vote_type"; VoteListFragment reads "v_type" instead.
        this.voteType = this.g_2.getString("vote_type");
        return this.rootView;
    }
}
