/*
 * Wraps a prebuilt parameter map in a Volley StringRequest. getParams returns mParams unchanged,
 * so the map given at construction is what Volley encodes as the form body. It takes no Context.
 */
package com.weltator.ui.homescreen.footer.payment

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class ServerTokenRequest(private val activity: InAppBillingActivity, private val mParams: Map<String, String>, private val methodType: Int, private val url: String,
                         requestMethod: Int,
                         requestUrl: String,
                         listener: Response.Listener<String>,
                         errorListener: Response.ErrorListener) : StringRequest(requestMethod,
        requestUrl, listener, errorListener) {


    override fun getParams(): Map<String, String>? = mParams
}
