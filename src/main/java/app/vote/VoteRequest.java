/*
 * Form request whose parameter map is chosen by kind. With kind 0, the host is cast to
 * Vote_Film_Awards_Result, and i() sends its questionId along with the stored user_id and
 * access_token. Any other kind casts the host to Vote_Film_Awards_Activity and sends only user_id
 * and access_token.
 */
package app.vote;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.vote.Vote_Film_Awards_Activity;
import com.weltator.ui.vote.Vote_Film_Awards_Result;

import java.util.HashMap;
import java.util.Map;

public final class VoteRequest extends b2.g {
    public final int kind;
    public final f.n_2 host;

    /**
     * The host must be of the type that kind selects, or the cast in i() throws
     * ClassCastException. Method 1 and both listeners go straight to the superclass.
     */
    public VoteRequest(f.n_2 baseActivity, String str, a2.l_2 listener, a2.k_2 errorListener, int i) {
        super(1, str, listener, errorListener);
        this.kind = i;
        this.host = baseActivity;
    }

    @Override
    public final Map i() {
        switch (this.kind) {
            case 0:
                HashMap hashMap = new HashMap();
                Vote_Film_Awards_Result vote_Film_Awards_Result = (Vote_Film_Awards_Result) this.host;
                hashMap.put("question_id", vote_Film_Awards_Result.questionId);
                // Preferences that are not set are sent as emptyConstant.
                hashMap.put("user_id", PtcPreferences.getStringPref(vote_Film_Awards_Result, "user_id", AppConstants.emptyConstant));
                hashMap.put("access_token", PtcPreferences.getStringPref(vote_Film_Awards_Result, "access_token", AppConstants.emptyConstant));
                return hashMap;
            default:
                HashMap hashMap2 = new HashMap();
                Vote_Film_Awards_Activity vote_Film_Awards_Activity = (Vote_Film_Awards_Activity) this.host;
                hashMap2.put("user_id", PtcPreferences.getStringPref(vote_Film_Awards_Activity, "user_id", AppConstants.emptyConstant));
                hashMap2.put("access_token", PtcPreferences.getStringPref(vote_Film_Awards_Activity, "access_token", AppConstants.emptyConstant));
                return hashMap2;
        }
    }
}
