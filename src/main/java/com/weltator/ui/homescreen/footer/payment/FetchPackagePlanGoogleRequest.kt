/*
 * Volley string request whose form parameters carry the user's id and stored access token. Volley
 * reads getParams only when it builds a body, as for POST or PUT, so requestMethod decides whether
 * they are sent. The URL, method and callbacks go straight to StringRequest.
 */
package com.weltator.ui.homescreen.footer.payment

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.weltator.PtcPlayApplication
import com.weltator.sharedpreferences.CommonUtil
import com.weltator.sharedpreferences.Constant

import java.util.HashMap

class FetchPackagePlanGoogleRequest(private val activity: InAppBillingActivity, private val methodType: Int,
                                    private val url: String, requestMethod: Int,
                                    requestUrl: String,
                                    listener: Response.Listener<String>,
                                    errorListener: Response.ErrorListener) : StringRequest(requestMethod,
        requestUrl, listener, errorListener) {


    override fun getParams(): Map<String, String>? {
        val params = HashMap<String, String>()
        params["user_id"] = activity.user_id
        // The token comes from shared preferences, with Constant.EMPTY given as the default.
        val access_token: String = CommonUtil.getStrPrefrenceValue(
                PtcPlayApplication.getAppContext(), "access_token",
                Constant.EMPTY)
        params["access_token"] = access_token
        return params
    }
}
