/*
 * Singleton Volley error listener that only logs the failure with Timber and does nothing else.
 */
package com.weltator.ui.homescreen.footer.payment

import com.android.volley.Response
import com.android.volley.VolleyError

import timber.log.Timber

internal object PostdummygoogledataErrorListener : Response.ErrorListener {

    override fun onErrorResponse(volleyError: VolleyError?) {
        Timber.tag("error is ").e(volleyError)


    }
}
