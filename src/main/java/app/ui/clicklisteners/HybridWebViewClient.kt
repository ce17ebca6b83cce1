package app.ui.clicklisteners

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.billing.callbacks.BackgroundTask
import app.settings2.TaskCancelable
import app.webview.WebPlayerFragment
import com.facebook.FacebookDialogException
import com.facebook.j_2
import com.facebook.n_2
import com.paytm.pgsdk.easypay.actions.o_2
import com.weltator.fcm.NotificationWebview
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity
import easypay.EasypayOptionsHolder
import network.NetworkUtils
import payment.PaymentPageHelper
import util.Utility

/**
 * One client shared by several screens. The mode picks how owner is cast, so owner must match it:
 * MODE_DIALOG needs NotificationWebview, MODE_WEBPLAYER WebPlayerFragment, MODE_OAUTH
 * TaskCancelable, MODE_WEB a BackgroundTask whose context is PaymentWebViewActivity, and any other
 * mode in onPageFinished EasypayOptionsHolder; a mismatch throws ClassCastException.
 */
class HybridWebViewClient(val owner: Any, val mode: Int) : WebViewClient() {

    /**
     * Works only while owner is a WebPlayerFragment whose context is an Activity.
     */
    fun showErrorDialog(message: String, onRetry: () -> Unit) {
        val activity = (owner as WebPlayerFragment).context as Activity
        val alertDialog = AlertDialog.Builder(activity).create()
        alertDialog.setTitle("Error")
        alertDialog.setMessage(message)
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Try Again") { _, _ -> onRetry() }
        alertDialog.show()
    }

    /**
     * Returning true means the WebView does not load the URL on its own.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (mode) {
            MODE_WEBPLAYER -> {
                val fragment = owner as WebPlayerFragment
                fragment.webView!!.visibility = View.VISIBLE
                // The WebView player loads every URL into this same view itself.
                view.loadUrl(url)
                return true
            }
            MODE_EASYPAY -> {
                return super.shouldOverrideUrlLoading(view, url)
            }
            MODE_OAUTH -> {
                val dialog = owner as TaskCancelable
                // Only redirects to redirectUri are parsed as the result; other URLs are a cancel,
                // a page loaded in place, or handed to another app.
                if (url.startsWith(dialog.redirectUri)) {
                    val values = dialog.parseResponse(url)
                    // Each error field is read under its alternative names, the first non-null one
                    // winning.
                    var error = values.getString("error")
                    if (error == null) error = values.getString("error_type")
                    var errorMessage = values.getString("error_msg")
                    if (errorMessage == null) errorMessage = values.getString("error_message")
                    if (errorMessage == null) errorMessage = values.getString("error_description")
                    // -1 stands for "no error code"
                    var errorCode: Int = -1
                    val methodArgs = values.getString("error_code")
                    if (!Utility.isNullOrEmpty(methodArgs)) {
                        try {
                            errorCode = methodArgs!!.toInt()
                        } catch (e: NumberFormatException) {
                            errorCode = -1
                        }
                    }
                    // Success only when all three error signals are absent; a non-numeric
                    // error_code becomes -1 and so does not count as an error.
                    if (Utility.isNullOrEmpty(error) && Utility.isNullOrEmpty(errorMessage) &&
                        errorCode == -1
                    ) {
                        // The completed flag makes the result reach the sink at most once, even if
                        // the redirect is seen again.
                        if (dialog.sink != null && !dialog.completed) {
                            dialog.completed = true
                            dialog.sink!!.onResult(values, null)
                            dialog.dismiss()
                        }
                    } else if (error != null && (error == "access_denied" || error == "OAuthAccessDeniedException")) {
                        dialog.cancel()
                    } else if (errorCode == 4201) {
                        // error code 4201 is treated as a cancel as well
                        dialog.cancel()
                    } else {
                        val facebookError = j_2(error, errorCode, errorMessage)
                        dialog.onError(n_2(facebookError, errorMessage))
                    }
                } else if (url.startsWith("fbconnect://cancel")) {
                    dialog.cancel()
                } else if (url.contains("touch")) {
                    // Returning false lets the WebView load the URL itself.
                    return false
                } else {
                    try {
                        dialog.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // No app can open the URL, so the WebView loads it instead.
                        return false
                    }
                }
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (mode) {
            MODE_DIALOG -> {
                val imageView = owner as NotificationWebview
                // A new progress dialog is made on each page start; onPageFinished and
                // onReceivedError dismiss it.
                imageView.progressDialog = ProgressDialog.show(imageView, null, "Please Wait...Page is Loading...")
                imageView.progressDialog.setCancelable(true)
                super.onPageStarted(view, url, favicon)
            }

            MODE_OAUTH -> {
                super.onPageStarted(view, url, favicon)
                val dialog = owner as TaskCancelable
                if (!dialog.silent) {
                    dialog.dialog.show()
                }
            }

            MODE_WEB -> {
                super.onPageStarted(view, url, favicon)
                PaymentPageHelper.showLoader(((owner as BackgroundTask).context as PaymentWebViewActivity))
            }

            MODE_EASYPAY -> super.onPageStarted(view, url, favicon)
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            MODE_DIALOG -> {
                val imageView = owner as NotificationWebview
                imageView.progressDialog.dismiss()
                super.onPageFinished(view, url)
            }

            MODE_WEBPLAYER -> {
                val fragment = owner as WebPlayerFragment
                fragment.webView!!.visibility = View.VISIBLE
                fragment.progressBar!!.visibility = View.GONE
            }

            MODE_OAUTH -> {
                super.onPageFinished(view, url)
                val dialog = owner as TaskCancelable
                if (!dialog.silent) {
                    dialog.dialog.dismiss()
                }
                // Header and footer are shown only once a page has finished, and loaded marks that
                // point.
                dialog.webView.setBackgroundColor(Color.TRANSPARENT)
                dialog.headerView.visibility = View.VISIBLE
                dialog.footerView.visibility = View.VISIBLE
                dialog.loaded = true
            }

            MODE_WEB -> {
                val paymentWebViewTask = owner as BackgroundTask
                super.onPageFinished((paymentWebViewTask.context as PaymentWebViewActivity).webView, url)
                val fragment = paymentWebViewTask.context as PaymentWebViewActivity
                PaymentPageHelper.hideLoader(fragment)
                // Only on the response-handler page, the page markup is wrapped in head tags and
                // passed to window.HTMLOUT.processHTML through a javascript: URL.
                if (url!!.indexOf("/ccavResponseHandler.php")!= -1)  {
                    fragment.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    fragment.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    fragment.webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
                }
            }

            else -> {
                val holder = owner as EasypayOptionsHolder
                // Runs only when the holder has a URL and the finished page is a different one;
                // finishing on the holder's own URL does nothing extra.
                if (!TextUtils.isEmpty(holder.url) && !url!!.equals(holder.url)) {
                    (holder.context as Activity).runOnUiThread(o_2(this, 4))
                }
                super.onPageFinished(view, url)
            }
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (mode) {
            MODE_DIALOG -> {
                val imageView = owner as NotificationWebview
                imageView.progressDialog.dismiss()
                val toast = Toast.makeText(imageView, "The Requested Page Does Not Exist", Toast.LENGTH_LONG)
                toast.show()
                // After a failed load the view goes back to its start URL.
                imageView.webView.loadUrl(imageView.mySysStartUrl)
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            MODE_OAUTH -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                val error = FacebookDialogException(description, errorCode, failingUrl)
                (owner as TaskCancelable).onError(error)
            }

            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (mode) {
            MODE_WEBPLAYER -> {
                // Subresource failures are ignored; only a main-frame failure shows the dialog,
                // and this mode never calls super.
                if (request.isForMainFrame()) {
                    val errorDescription =error.getDescription().toString()
                    val failingUrl = request.getUrl().toString()

                    Log.e("WebViewError", "Error: $errorDescription, URL: $failingUrl")

                    val fragment = owner as WebPlayerFragment
                    val context = fragment.context
                    // Both messages retry the same way, by reloading the fragment.
                    if (NetworkUtils.isNetworkAvailable()) {
                        showErrorDialog("There is some error, Please Try Again.") { fragment.reload() }
                    } else {
                        showErrorDialog("You are offline, please check your Internet connection") { fragment.reload() }
                    }
                }
            }

            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (mode) {
            MODE_OAUTH -> {
                super.onReceivedSslError(view, handler, error)
                // The load is cancelled and the owner gets an error carrying
                // ERROR_FAILED_SSL_HANDSHAKE, with no message or URL.
                handler!!.cancel()
                val sslError = FacebookDialogException(null, WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, null)
                (owner as TaskCancelable).onError(sslError)
            }

            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * MODE_EASYPAY has no case in onPageFinished, so it takes the else path there.
     */
    companion object {
        const val MODE_DIALOG = 0
        const val MODE_WEB = 3
        const val MODE_WEBPLAYER = 1
        const val MODE_EASYPAY = 4
        const val MODE_OAUTH = 2
    }
}
