package app.music;

import java.util.HashMap;
import java.util.Map;

import app.account.CodeEntry;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;

public final class FormRequest extends b2.g {

    public final int kind;

    public FormRequest(int method, String url, a2.l_2 listener, a2.k_2 errorListener, int kind) {
        super(method, url, listener, errorListener);
        this.kind = kind;
    }

    /**
     * Only kind 1 sends parameters; every other kind sends an empty map.
     */
    @Override
    public Map i() {
        int binding = this.kind;
        Map params;
        switch(binding) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                params = new HashMap();
                break;
            case 1:
                Map headers = new HashMap();

                String emptyConst = AppConstants.emptyConstant;
                // Stored values that are missing fall back to AppConstants.emptyConstant. The code
                // is taken from the shared codeHolder at the time of the request.
                headers.put("user_id", PtcPreferences.getStringPref(CodeEntry.context, "user_id", emptyConst));
                headers.put("access_token", PtcPreferences.getStringPref(CodeEntry.context, "access_token", emptyConst));
                headers.put("code", CodeEntry.codeHolder.value);
                params = headers;

        }

        return params;
    }
}
