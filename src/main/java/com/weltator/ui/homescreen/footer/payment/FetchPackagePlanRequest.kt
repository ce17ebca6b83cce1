/*
 * Builds the Volley request that sends user_id and access_token as form fields, handing the
 * method, URL and listeners to StringRequest. Volley calls getParams when it encodes a body, so
 * the fields travel only with methods that carry one.
 */
package com.weltator.ui.homescreen.footer.payment

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.weltator.PtcPlayApplication
import com.weltator.sharedpreferences.CommonUtil
import com.weltator.sharedpreferences.Constant

import java.util.HashMap

class FetchPackagePlanRequest(private val activity: InAppBillingActivity, private val post: Int,
                              private val signupUrl: String, methodType: Int,
                              url: String,
                              listener: Response.Listener<String>,
                              errorListener: Response.ErrorListener) : StringRequest(methodType, url, listener, errorListener) {


    override fun getParams(): Map<String, String>? {
        val params = HashMap<String, String>()

        // Read from the activity when Volley builds the body, so the value current at send time is
        // used.
        params["user_id"] = activity.user_id
        val access_token: String = CommonUtil.getStrPrefrenceValue(
                PtcPlayApplication.getAppContext(), "access_token",
                Constant.EMPTY)
        params["access_token"] = access_token
        return params
    }
}
