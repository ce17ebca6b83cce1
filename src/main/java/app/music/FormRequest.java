/*
 * A Volley string request that also carries an integer kind tag and always sends an empty
 * parameter map.
 */
package app.music;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class FormRequest extends StringRequest {

    public final int kind;

    public FormRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int kind) {
        super(method, url, listener, errorListener);
        // kind is fixed at construction and is not read anywhere in this class.
        this.kind = kind;
    }

    /**
     * Every kind in use sends an empty map.
     */
    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }
}
