/*
 * Volley string request carrying a prepared parameter map. getParams returns mParams directly, and
 * Volley form-encodes it into the body for methods that send one. requestMethod, requestUrl and
 * both listeners are forwarded to StringRequest.
 */
package com.weltator.ui.homescreen.footer.payment

import android.content.Context

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class SendPaymentInfoRequest(private val activity: InAppBillingActivity, private val mParams: Map<String, String>, private val methodType: Int, private val url: String,
                             private val context: Context, requestMethod: Int,
                             requestUrl: String,
                             listener: Response.Listener<String>,
                             errorListener: Response.ErrorListener) : StringRequest(requestMethod,
        requestUrl, listener, errorListener) {


    override fun getParams(): Map<String, String>? = mParams
}
