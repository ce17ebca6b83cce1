/*
 * Volley error listener that writes the VolleyError to Timber and then closes the dialog of the
 * CustomProgress instance obtained for the stored context, which may be null.
 */
package com.weltator.ui.homescreen.footer.payment

import android.content.Context

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weltator.network.CustomProgress

import timber.log.Timber

internal class VerifiyCheckSumErrorListener(private val context: Context?) : Response.ErrorListener {
    override fun onErrorResponse(volleyError: VolleyError?) {
        Timber.tag("error is ").e(volleyError)
        val customProgress1 = CustomProgress.getInstance(context)
        customProgress1.closeDialog()

    }
}
