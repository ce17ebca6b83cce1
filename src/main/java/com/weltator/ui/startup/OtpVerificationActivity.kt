/*
 * Screen where the user enters a one-time code, which is sent with the stored user id to a
 * verification URL through the shared Volley queue. When the server answers code 200, the user is
 * sent to SignIn with the task cleared. A 60-second countdown keeps the resend control hidden
 * until it finishes; resend posts only the user id to a second URL. While resumed, a local
 * broadcast with action "otp" can fill the code field. At creation, RECEIVE_SMS and READ_SMS are
 * requested if they have not been granted.
 */
package com.weltator.ui.startup

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.snackbar.Snackbar
import com.goushi.OnOtpCompletionListener
import com.goushi.OtpView
import com.weltator.PtcPlayApplication
import com.weltator.R
import com.weltator.network.CustomProgress
import com.weltator.network.CustomVolleyRequestQueue
import com.weltator.network.Helper
import com.weltator.sharedpreferences.CommonUtil
import com.weltator.sharedpreferences.Constant

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

import org.json.JSONObject

class OtpVerificationActivity : AppCompatActivity(), View.OnClickListener, OnOtpCompletionListener {

    private var textview_resendOtp: TextView? = null
    private var validateButton: Button? = null
    private var snackbar: Snackbar? = null
    private var linearLayout: LinearLayout? = null
    private var txt_counter: TextView? = null
    private var img_back: ImageView? = null
    private var otpView: OtpView? = null
    private var mLastClickTime: Long = 0
    /**
     * Starts at 60000 and drops by one on each timer tick.
     */
    var counter = 60000
    internal var mRes: String? = null
    private var mOtp = Constant.EMPTY
    private var textview_mobilenumber: TextView? =null
    private var countDownTimer: CountDownTimer? = null


    /**
     * this receiver is used for read the incomming otp message
     */
    private val receiver = object : BroadcastReceiver() {
        // Registered in onResume for the "otp" action only, so the case-insensitive check below
        // always matches broadcasts delivered through that filter.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action!!.equals("otp", ignoreCase = true)) {
                val message = intent.getStringExtra("message")
                // The broadcast text is stored under the "mobile" preference key and then placed
                // in the code field, but it is not submitted; the user still has to press
                // validate.
                CommonUtil.setStrPrefrenceValue(this@OtpVerificationActivity, "mobile", message)
                otpView!!.setText(message)
            }
        }
    }

    companion object {
        /**
         * Request code passed to requestPermissions when SMS permissions are missing.
         */
        val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    }


    /**
     ** This method used for calling when activity is created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView must come before initializeUi, and initializeUi before setListeners and
        // the countdown, because those later steps dereference the found views with !!.
        window.setFlags(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.otp_verification)
        initializeUi()
        setListeners()
        CountDownTimer()
        checkAndRequestPermissions()

        if (intent.extras != null) {
            // The phone number passed by the previous screen under "mobilenumber" is shown as-is;
            // with no extras the label keeps its layout text.
            val phoneNumber: String? = intent.extras!!.getString("mobilenumber")
            textview_mobilenumber!!.text=phoneNumber
        }

        // Resend starts hidden and is shown only by the countdown's onFinish.
        textview_resendOtp!!.visibility=View.GONE

    }

    override fun onClick(v: View) {
        if (v.id == R.id.validate_button) {
            // Taps within 900 ms of the previous tap are ignored, and the ignored tap still
            // refreshes the timestamp. With taps at 0, 500 and 1000 ms, the 500 tap is dropped and
            // sets the time to 500, so the 1000 tap is also dropped because it is only 500 ms
            // later.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 900) {
                mLastClickTime = SystemClock.elapsedRealtime()
                return
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            // The button stays disabled while a request is being set up. It is re-enabled when the
            // OTP is rejected locally, when there is no network, when either security exception is
            // caught, and when the request completes or fails.
            validateButton!!.isEnabled = false
            // At least four characters are required: "123" is rejected with a snackbar, while
            // "1234" goes on to the network check.
            if (!(otpView != null && otpView!!.text!!.length > 3)) {
                snackbar = Snackbar.make(linearLayout!!, "Wrong Otp. Retry!", Snackbar.LENGTH_LONG)
                snackbar!!.show()
                validateButton!!.isEnabled = true
                return
            }

            val params = java.util.HashMap<String, String>()
            println("\nid : " + CommonUtil.getStrPrefrenceValue(this, "user_id", Constant.EMPTY))
            println("\notp_verify_url : " + Constant.SEND_OTP_URL)

            params["id"] = CommonUtil.getStrPrefrenceValue(this, "user_id", Constant.EMPTY)
            params["otp"] = otpView!!.text!!.toString()
            try {

                // Both catch blocks re-enable the button, so a thrown security exception does not
                // leave it disabled.
                if (Helper.isConnected(this)) {
                    postData_otpverification(Request.Method.POST, Constant.SEND_OTP_URL)
                } else {
                    snackbar = Snackbar.make(
                        linearLayout!!,
                        resources.getString(R.string.no_internet),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar!!.show()
                    validateButton!!.isEnabled = true
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                validateButton!!.isEnabled=true
            } catch (e: KeyManagementException) {
                e.printStackTrace()
                validateButton!!.isEnabled=true
            }


        }else if (v.id == R.id.resend_button){

            val params = java.util.HashMap<String, String>()

            try {
                if (Helper.isConnected(this)) {
                    postData_ResendOTP(Request.Method.POST, Constant.RESEND_OTP_URL)
                } else {
                    snackbar = Snackbar.make(
                        linearLayout!!,
                        resources.getString(R.string.no_internet),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar!!.show()
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()

            }
        } else if (v.id == R.id.imgBack) {
            // Back returns to SignUp and finishes this screen, so it is not kept on the stack.
            startActivity(Intent(applicationContext, SignUp::class.java))
            finish()
        }
    }


    /**
     ** Parse json and verify whether otp is correct or wrong
     */
    private fun postData_otpverification(post: Int, resendOtpUrl: String) {
        // The progress dialog opened here is closed in both the success and error listeners.
        CustomProgress.getInstance(this).openDialog(true)

        val stringRequest = object : StringRequest(
            post, resendOtpUrl,
            Response.Listener { response ->
                if (response != null) {
                    // A plain "Fail" body shows an error snackbar. The body then still goes
                    // through the JSON parse below, and a failed parse shows the error snackbar
                    // again.
                    if (response.equals("Fail")) {
                        snackbar =
                            Snackbar.make(linearLayout!!, resources.getString(R.string.some_error), Snackbar.LENGTH_LONG)
                        snackbar!!.show()
                    }
                    try {
                        val json = JSONObject(response)
                        val output = json.optString("result")


                        var code = json.optString("code")
                        var message = json.optString("message")

                        // The code is compared as text. optString returns "" for a missing key, so
                        // a reply without "code" falls to the else branch and shows whatever
                        // "message" held.
                        if (code == "200") {
                            // "valid_user" is stored as false before moving on. CLEAR_TASK with
                            // NEW_TASK empties the task, so back from SignIn does not return here.
                            CommonUtil.setBooleanValueinPrefs(this@OtpVerificationActivity, "valid_user", false)
                            val intent = Intent(this@OtpVerificationActivity, SignIn::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                            snackbar = if (linearLayout != null) Snackbar.make(linearLayout!!, message, Snackbar.LENGTH_LONG) else null
                            snackbar!!.show()
                        } else {

                            snackbar = if (linearLayout != null) Snackbar.make(linearLayout!!, message, Snackbar.LENGTH_LONG) else null
                            snackbar!!.show()
                        }
                    } catch (e: Exception) {
                        snackbar = if (linearLayout != null) Snackbar.make(linearLayout!!, resources.getString(R.string.some_error), Snackbar.LENGTH_LONG) else null
                        snackbar!!.show()
                    }
                } else {
                    timber.log.Timber.tag("Your Response").d("Data Null")
                }
                // Runs after every non-exception path of the listener, so the dialog closes and
                // validate is usable again whatever the server answered.
                CustomProgress.getInstance(this).closeDialog()
                validateButton!!.isEnabled = true
            }, Response.ErrorListener { volleyError ->
                timber.log.Timber.tag("error is ").d("" + volleyError)
                CustomProgress.getInstance(this).closeDialog()
                validateButton!!.isEnabled = true
            }) {
            // Volley calls this while building the form body, so the code is read from the view at
            // send time rather than taken from the map built in onClick.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["id"] = CommonUtil.getStrPrefrenceValue(this@OtpVerificationActivity, "user_id", Constant.EMPTY)
                params["otp"] = otpView!!.text!!.toString()

                return params
            }


        }

        // 5000 ms initial timeout, one retry, multiplier 1.0: the retry's timeout becomes 5000 +
        // 5000 × 1.0 = 10000 ms.
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1.0f)
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest)
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this)
    }

    private fun initializeUi() {
        otpView = findViewById(R.id.otp_view)
        validateButton = findViewById(R.id.validate_button)
        textview_resendOtp = findViewById(R.id.resend_button)
        txt_counter = findViewById(R.id.text_counter)
        textview_mobilenumber = findViewById(R.id.textview_mobilenumber)
        linearLayout = findViewById(R.id.linearlayout)
        img_back = findViewById(R.id.imgBack)
    }

    private fun setListeners() {
        validateButton!!.setOnClickListener(this)
        // Completion of the code view is routed to onOtpCompleted, which does nothing, so only the
        // validate button submits.
        otpView!!.setOtpCompletionListener(this)
        textview_resendOtp!!.setOnClickListener(this)
        img_back!!.setOnClickListener(this)
    }


    override fun onOtpCompleted(otp: String) {}

    /**
     * Starts a 60000 ms timer ticking every 1000 ms. The assigned object is the Android
     * CountDownTimer class, not this method of the same name.
     */
    private fun CountDownTimer() {
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left: with 59500 ms remaining, 59500 / 1000 gives "59".
                txt_counter!!.text = "" + millisUntilFinished / 1000
                counter--
            }

            override fun onFinish() {
                // When time runs out, the counter label gets this text and is then hidden, and the
                // resend control becomes visible.
                txt_counter!!.text = "Otp send on E-mail"
                textview_resendOtp!!.visibility=View.VISIBLE
                txt_counter!!.visibility=View.GONE
            }
        }.start()
    }


    private fun postData_ResendOTP(requestType: Int, url :String) {
        CustomProgress.getInstance(this).openDialog(true)
        val stringRequest = object : StringRequest(requestType, url,
            Response.Listener { response ->
                if (response != null) {
                    // Unlike verification, a "Fail" body here closes the dialog and returns before
                    // any JSON parsing.
                    if (response == "Fail") {
                        snackbar = Snackbar.make(linearLayout!!, resources.getString(R.string.some_error), Snackbar.LENGTH_LONG)
                        snackbar!!.show()
                        CustomProgress.getInstance(this).closeDialog()
                        return@Listener
                    }
                    try {
                        val json = JSONObject(response)
                        // getString throws when "message" is missing, which lands in the catch and
                        // shows the "failed" string instead.
                        var message = json.getString("message")
                        var code = json.optString("code")

                        // Code "605" clears the task, marks "valid_user" false and opens SignIn.
                        // Any other code only shows the server message.
                        if (code == "605") {
                            val `in` = Intent(applicationContext, SignIn::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(`in`)
                            CommonUtil.setBooleanValueinPrefs(applicationContext, "valid_user", false)
                            finish()
                            snackbar = Snackbar.make(linearLayout!!, message, Snackbar.LENGTH_LONG)
                            snackbar!!.show()
                        } else {
                            snackbar = Snackbar.make(linearLayout!!, message, Snackbar.LENGTH_LONG)
                            snackbar!!.show()
                        }
                    } catch (e: Exception) {
                        snackbar = Snackbar.make(linearLayout!!, resources.getString(R.string.failed), Snackbar.LENGTH_LONG)
                        snackbar!!.show()
                    }

                } else {
                    timber.log.Timber.tag("Your Response").d("Data Null")

                }
                CustomProgress.getInstance(this).closeDialog()
            },
            Response.ErrorListener { volleyError ->
                timber.log.Timber.tag("error is ").d("" + volleyError)
                CustomProgress.getInstance(this).closeDialog()
            }) {

            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                // Resend sends the stored id under "user_id", while verification sends it under
                // "id" together with "otp".
                params["user_id"] = CommonUtil.getStrPrefrenceValue(this@OtpVerificationActivity, "user_id", Constant.EMPTY)

                return params
            }
        }

        // Same timing as verification: 5 s first attempt, one retry at 10 s.
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1.0f)
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest)
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this)
    }


    override fun onResume() {
        // Codes broadcast while this screen is paused are not received, because the receiver is
        // registered here and removed in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("otp"))
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    override fun onDestroy() {
        // Cancelling stops further ticks and onFinish from updating views after the activity is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Checks the SMS permissions and requests the missing ones
     */
    private fun checkAndRequestPermissions(): Boolean {
        /**
         * Add Runtime permissions
         */
        val permissionSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
        // Each permission is checked on its own, so only the missing ones are requested in one
        // system dialog.
        val permissionsms = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)
        val listPermissionsNeeded = ArrayList<String>()


        if (permissionSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS)
        }

        if (permissionsms != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS)
        }

        // Returns false when a request was made and true only when both permissions were already
        // granted.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }
}
