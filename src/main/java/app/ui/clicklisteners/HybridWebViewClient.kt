/*
 * A WebViewClient that reacts to page loads in one of several ways chosen by an integer mode,
 * driving progress indicators, view visibility and error handling on the screen that owns the
 * WebView. Control enters only through the WebView callbacks: onPageStarted opens a progress
 * indicator, onPageFinished closes it or reveals the web view, and the two onReceivedError
 * overloads show a toast or a retry dialog. In MODE_DIALOG the last dialog opened is kept in
 * shownProgressDialog, so a new page start can dismiss the previous one first. In MODE_WEB, a
 * finished payment response page has its HTML pulled out through JavaScript.
 */
package app.ui.clicklisteners

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.billing.callbacks.BackgroundTask
import app.webview.WebPlayerFragment
import com.weltator.fcm.NotificationWebview
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity
import com.weltator.network.CustomProgress
import com.weltator.network.Helper

/**
 * One client shared by several screens. The mode picks how owner is cast, so owner must match it:
 * MODE_DIALOG needs NotificationWebview, MODE_WEBPLAYER WebPlayerFragment, MODE_WEB a
 * BackgroundTask whose context is PaymentWebViewActivity; a mismatch throws ClassCastException.
 */
class HybridWebViewClient(val owner: Any, val mode: Int) : WebViewClient() {

    /**
     * Written and read only in MODE_DIALOG, and never reset to null, so it can still point to a
     * dialog that was already dismissed.
     */
    private var shownProgressDialog: ProgressDialog? = null

    /**
     * Takes its Activity from a WebPlayerFragment owner, so it is only usable in MODE_WEBPLAYER;
     * the single button calls onRetry.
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
     * Returning true tells WebView this client handled the URL; in MODE_WEBPLAYER the same view
     * loads it, and every other mode gets the default decision.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (mode) {
            MODE_WEBPLAYER -> {
                val fragment = owner as WebPlayerFragment
                fragment.webView!!.visibility = View.VISIBLE
                view.loadUrl(url)
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (mode) {
            MODE_DIALOG -> {
                val imageView = owner as NotificationWebview
                // A redirect can fire onPageStarted again before onPageFinished, so the earlier
                // dialog is closed here to keep only one on screen.
                shownProgressDialog?.dismiss()
                imageView.progressDialog = ProgressDialog.show(imageView, null, "Please Wait...Page is Loading...")
                // Remembered here so the next page start can still dismiss this dialog after the
                // owner's field has been replaced.
                shownProgressDialog = imageView.progressDialog
                imageView.progressDialog.setCancelable(true)
                super.onPageStarted(view, url, favicon)
            }

            MODE_WEB -> {
                super.onPageStarted(view, url, favicon)
                // Paired with closeDialog in the MODE_WEB branch of onPageFinished.
                CustomProgress.getInstance((owner as BackgroundTask).context as PaymentWebViewActivity).openDialog(true)
            }

            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            MODE_DIALOG -> {
                val imageView = owner as NotificationWebview
                // Relies on onPageStarted having already set progressDialog on the owner.
                imageView.progressDialog.dismiss()
                super.onPageFinished(view, url)
            }

            MODE_WEBPLAYER -> {
                val fragment = owner as WebPlayerFragment
                fragment.webView!!.visibility = View.VISIBLE
                // Unlike the other branches, this one does not call super.
                fragment.progressBar!!.visibility = View.GONE
            }

            MODE_WEB -> {
                val paymentWebViewTask = owner as BackgroundTask
                // Passes the activity's own webView to super rather than the view given to this
                // callback.
                super.onPageFinished((paymentWebViewTask.context as PaymentWebViewActivity).webView, url)
                val fragment = paymentWebViewTask.context as PaymentWebViewActivity
                CustomProgress.getInstance(fragment).closeDialog()
                // A finished URL containing /ccavResponseHandler.php makes indexOf return a
                // position other than -1, so the HTML is extracted; any other URL only closes the
                // progress dialog.
                if (url!!.indexOf("/ccavResponseHandler.php")!= -1)  {
                    fragment.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    fragment.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    // Wraps the html element's inner HTML in head tags and passes it to
                    // processHTML on the HTMLOUT object, which must exist on the page's window.
                    fragment.webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
                }
            }

            else -> {
                super.onPageFinished(view, url)
            }
        }
    }

    /**
     * Older String-based overload; only MODE_DIALOG adds behaviour here.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (mode) {
            MODE_DIALOG -> {
                val imageView = owner as NotificationWebview
                imageView.progressDialog.dismiss()
                val toast = Toast.makeText(imageView, "The Requested Page Does Not Exist", Toast.LENGTH_LONG)
                toast.show()
                // After a failed load the view goes back to its start URL, unless that URL itself failed.
                if (failingUrl != imageView.startUrl) {
                    imageView.webView.loadUrl(imageView.startUrl)
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (mode) {
            MODE_WEBPLAYER -> {
                // Only main-frame failures raise a dialog, so a failed image or script does not
                // interrupt the player; those errors are dropped without calling super.
                if (request.isForMainFrame()) {
                    val errorDescription =error.getDescription().toString()
                    val failingUrl = request.getUrl().toString()

                    Log.e("WebViewError", "Error: $errorDescription, URL: $failingUrl")

                    val fragment = owner as WebPlayerFragment
                    val context = fragment.context
                    // Connectivity only picks the message; both dialogs retry through
                    // fragment.reload().
                    if (Helper.isConnected(context!!)) {
                        showErrorDialog("There is some error, Please Try Again.") { fragment.reload() }
                    } else {
                        showErrorDialog("You are offline, please check your Internet connection") { fragment.reload() }
                    }
                }
            }

            else -> super.onReceivedError(view, request, error)
        }
    }

    /**
     * Modes are compared by value, so any other integer, such as 2, falls into the default
     * branches and gets only the base WebViewClient behaviour.
     */
    companion object {
        const val MODE_DIALOG = 0
        const val MODE_WEB = 3
        const val MODE_WEBPLAYER = 1
    }
}
