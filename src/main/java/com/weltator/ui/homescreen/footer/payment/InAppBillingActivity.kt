/*
 * Runs the subscription purchase screen: it loads a plan list from the backend, shows payment rows
 * by the stored profile country and sends a tap down one of three paths. The Google Play path
 * queries SKU details, launches billing for the SKU matching the stored androidproductId, posts
 * the purchase to the backend and acknowledges it once the reply has isPackage true. The Paytm
 * path fetches a checksum, runs the SDK transaction and posts its result in the same way, while
 * India's card and net-banking rows hand order extras to PaymentWebViewActivity. State moves
 * through activity fields and shared preferences, and each upload is preceded by saving a
 * LocalPaymentStatusModel record marked unpaid.
 */
package com.weltator.ui.homescreen.footer.payment

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.snackbar.Snackbar
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPGService
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.weltator.R
import com.weltator.custom.model.CCAvenue_PackageModel
import com.weltator.custom.model.InAppBilling_PackageModel
import com.weltator.custom.model.LocalPaymentStatusModel
import com.weltator.network.CustomProgress
import com.weltator.network.CustomVolleyRequestQueue
import com.weltator.network.Helper
import com.weltator.sharedpreferences.CommonUtil
import com.weltator.sharedpreferences.Constant
import com.weltator.ui.channel.Punjabi_VideoDetail
import com.weltator.ui.fragment.PromoCodeDialog
import com.weltator.ui.homescreen.HomeActivity
import com.weltator.ui.homescreen.footer.payment.ccavenuepayment.ServiceUtility
import com.weltator.ui.startup.FetchLocation
import com.weltator.ui.startup.SignIn
import com.weltator.ui.ugc.UGC_VOPCC_Activity
import com.weltator.util.MyToast
import java.math.BigInteger
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Acts as its own click, promo-dialog and billing listener, so Play's setup, disconnect,
 * SKU-details and purchase callbacks all land on this instance and share its fields.
 */
class InAppBillingActivity : AppCompatActivity(), View.OnClickListener, PromoCodeDialog.PromoDialogListener,
                            PurchasesUpdatedListener, SkuDetailsResponseListener, BillingClientStateListener {

    /**
     * Record of the payment in progress. It is created in onPurchasesUpdated for Play or in the
     * Paytm success callback and saved to local history as unpaid. The matching backend reply
     * handler then flips it to paid, dereferencing it with !!, so those handlers rely on one of
     * the two creators having run first on this instance.
     */
    private var InApp_localPaymentStatusMode: LocalPaymentStatusModel? = null
    private lateinit var Imageview_Back: ImageView
    /**
     * Created and connected in onCreate, reconnected on disconnect, replaced after a confirmed
     * Play purchase and closed in onDestroy while ready.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Receives the acknowledgePurchase result and only prints its response code.
     */
    var acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { result -> println("acknowledgePurchase : " + result.responseCode) }
    private lateinit var btn_Paynow: Button
    private var SI_AMOUNT: String? = null
    var countryAdapter: CCAvenuePackageAdapter? = null
    private var countrycodeh: String? = null
    var inappbillingPackageAdapter: InAppBilling_PackageAdapter? = null
    private var checksum: String? = null
    private lateinit var checkbox_imgvw: ImageView
    private lateinit var dividerItemDecoration: DividerItemDecoration
    /**
     * Order reference of the form random_userId, e.g. 4821_77, built in onCreate; sent as the web
     * checkout order id, stored under order_ID and prefixed with PTC for si_mer_ref_no.
     */
    var Newrandom: String? = null
    private var SI_FREQUENCY_TYPE: String? = null
    // SIParameters
    private var SI_MER_REF_NO: String? = null
    private var SI_START_DATE: String? = null
    private var SubpaymentMode: String? = null
    private var appPackageName: String? = null
    /**
     * Terms checkbox state, toggled by its image; every payment row requires it together with
     * CCAvenuePackageAdapter.paymentchecked.
     */
    internal var checked: Boolean = false
    private var currency: String? = null
    /**
     * Play purchase token kept by sendPaymentData so the backend reply handler can acknowledge
     * that purchase after the asynchronous request returns.
     */
    var purchaseToken1:String?=null
    private var gateway_name: String? = null
    private var bank_id: String? = null
    private var bankname: String? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var mid: String? = null
    private var order_id: String? = null
    // List of Products
    private lateinit var packageRecyclicview: RecyclerView
    /**
     * Built once in onCreate and turned into a query by build() each time, so every SKU query in
     * this class asks for the same two subscription SKUs.
     */
    private lateinit var params: SkuDetailsParams.Builder
    private var payment_mode: String? = null
    private lateinit var paymentpromo_imgview_close: ImageView
    var randomNum: String? = null
    private lateinit var relative_creditcard: RelativeLayout
    private lateinit var relative_debitcard: RelativeLayout
    private lateinit var relative_googlePlay: RelativeLayout
    private lateinit var relative_netbanking: RelativeLayout
    private lateinit var relative_paypal: RelativeLayout
    private lateinit var relative_paytm: RelativeLayout
    private var responce_code: String? = null
    private lateinit var rl_payment_promo: RelativeLayout
    /**
     * Latest SKU details; a null response stores an empty list, so the field is non-null after the
     * first response.
     */
    private var skuDetailsList: List<SkuDetails>? = null
    private lateinit var snackbar: Snackbar
    /**
     * Screen-open time as yyyy-MM-dd HH:mm:ss in the device time zone; reused as the
     * standing-instruction start date and as the date of the Google Play pre-record.
     */
    private lateinit var startDate: String
    private var status: String? = null
    private var sub_id: String? = null
    private lateinit var termcondition: TextView
    private var txn_amount: String? = null
    private var txn_date: String? = null
    private var txn_id: String? = null
    private var respmg: String? = null
    private lateinit var txt_livetv: TextView
    private lateinit var txt_paymentpromo: TextView
    private lateinit var txt_subcribe_title: TextView
    private lateinit var txt_subscribenow_for: TextView
    private lateinit var txt_one: TextView
    private lateinit var txt_two: TextView
    private lateinit var txt_three: TextView
    private lateinit var txt_four: TextView
    private lateinit var txt_five: TextView
    private lateinit var relativelayout: RelativeLayout
    private var txt_onemonthSubscription: TextView? = null
    private var countryList= arrayListOf<CCAvenue_PackageModel>()
    private var productIDselected = Constant.EMPTY
    private var inappPackageList= arrayListOf<InAppBilling_PackageModel>()

    /**
     * Each read builds a new RandomString and returns a fresh 36-character string of digits and
     * lowercase letters, so two reads give independent values.
     */
    private val payLoad:     String
        get() {
            val len = 36
            val ss = RandomString(len)
            return ss.nextString()
        }

    private val COMMAND = "command"
     /**
      * These values feed the PaymentWebViewActivity extras. ACCESS_CODE, MERCHANT_ID, CURRENCY and
      * AMOUNT are the four checked for emptiness before the web path starts, while the amount
      * actually sent comes from the cca_package_amount preference.
      */
     var ACCESS_CODE = "YOUR_CCAVENUE_ACCESS_CODE"
     private val MERCHANT_ID = "YOUR_MERCHANT_ID"
     private val ORDER_ID = ""
     private val AMOUNT= "0.0"
     private val CURRENCY = "INR"
     private val ENC_VAL = "enc_val"


     /**
      * Redirect and cancel extras point at the same response handler, so success and cancellation
      * return to one endpoint.
      */
     private val REDIRECT_URL = "https://api.streamapp.example/json_ver2/iframe/ccavResponseHandler.php"
     private val CANCEL_URL = "https://api.streamapp.example/json_ver2/iframe/ccavResponseHandler.php"
     private val RSA_KEY_URL = "https://api.streamapp.example/ccavenue/GetRSA.php"
     /**
      * Standing-instruction settings passed unchanged as si_* extras: type FIXED, setup-amount
      * flag Y, frequency 1 and bill cycle 99. The frequency type comes from the si_frequency_type
      * preference instead.
      */
     private val SI_TYPE = "FIXED"
     private val SI_IS_SETUP_AMOUNT = "Y"
     private val SI_FREQUENCY = "1"
     private val SI_BILL_CYCLE = "99"
     private var RequestType = ""
     /**
      * Paytm order fields: CheckSumPaytm fills them from the checksum reply and
      * initializePaytmPayment copies them into the PaytmOrder, so they hold values only after a
      * checksum fetch on this instance.
      */
     private var Mid = ""
     private var Website = ""
     private var IndustriesType = ""
     private var ChannelId = ""
     private var CustId = ""
     private val MobileNo = ""
     private val Email = ""
     private var TxnAmount = ""
     private var SubsServiceId = ""
     private var SubsAmountType = ""
     private var SubsMaxAmount = ""
     private var SubsFrequenctUnit = ""
     private var SubsFrequency = ""
     private var SubsEnableEntry = ""
     private var SubsStartDate = ""
     private var SubsExpireDate = ""
    /**
     * Expiry computed by the Paytm sendPaymentData from the transaction date; it is also written
     * to the expires_date preference.
     */
    private var expires_dateself = ""
     private var SubsPpiOnly = ""
     private var SubsGraceDa = ""
     private var CallBackUrl = ""
     private var CheckSum = ""
     private var OrderId = ""

     /**
      * Preference snapshots taken in onCreate. user_id goes into the Google Play pre-record, and
      * coutin becomes the country_code of the Paytm upload.
      */
     internal var user_id = ""
     internal var coutin = ""
     internal var ccAvenue_package_id = ""

     private val subscribedProductIds = arrayOf(
        ITEM_SKU_ONE_MONTH_SUBS,
        ITEM_SKU_ONE_MONTH_SUBS_VOD,
        ITEM_SKU_ONE_YEAR_SUBS,
        ITEM_SKU_ONE_YEAR_SUBS_VOD
    )



    /**
     * Builds and connects the billing client, sends a SKU query, stamps startDate, binds views,
     * loads the plan list for the profile country and creates the order reference. The SKU query
     * goes out right after startConnection. Its reply reaches onSkuDetailsResponse, which launches
     * billing whenever a returned SKU matches the stored androidproductId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_app_billing)
        // Read once here, so a change to these preferences made while the screen is open is not
        // seen by code that uses these fields.
        user_id = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "user_id", Constant.EMPTY)
        coutin = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "cca_package_country", Constant.EMPTY)
        ccAvenue_package_id = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "cca_package_id", Constant.EMPTY)

         // set up the billing client
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
         // connect, reporting to this state listener
        billingClient.startConnection(this)

        // Add subscription ids
         val skuList = ArrayList<String>()
         // Only these two SKUs are requested, so a stored androidproductId naming any other
         // product never matches in onSkuDetailsResponse.
         skuList.add(ITEM_SKU_ONE_MONTH_SUBS)
         skuList.add(ITEM_SKU_ONE_YEAR_SUBS)

        // set item skus to a fun
         params = SkuDetailsParams.newBuilder()
         // SUBS type: subscription SKUs are not returned by an in-app product query.
         params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // query async to get all the products listed
         billingClient.querySkuDetailsAsync(params.build(), this)



        val currentTimestamp = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        startDate = dateFormat.format(currentTimestamp)
        initializeViews()
        // Hidden at start and never shown again in this class, so payment starts only from the
        // method rows.
        btn_Paynow.visibility = View.GONE
        // Country IN (the default when unset, compared ignoring case) loads PACKAGE_PLAN_DETAILS
        // into CCAvenuePackageAdapter. Any other country loads PACKAGE_PLAN_API into
        // InAppBilling_PackageAdapter. Both branches keep the Google Play row visible.
        if (CommonUtil.getStrPrefrenceValue(applicationContext, "profile_country", "IN").equals("IN", ignoreCase = true)) {
            relative_googlePlay.visibility = View.VISIBLE
            PackageCallAsynatsk(false)
        } else {
            relative_googlePlay.visibility = View.VISIBLE
            PackageCallAsynatskInappBillingPackage()
        }

        // Only India shows the Paytm, card and net-banking rows; the Google Play row is visible
        // either way, and PayPal was already hidden in initializeViews.
        if (CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "profile_country", "IN").equals("IN", ignoreCase = true)) {
            relative_paytm.visibility = View.VISIBLE
            relative_creditcard.visibility = View.VISIBLE
            relative_debitcard.visibility = View.VISIBLE
            relative_netbanking.visibility = View.VISIBLE
            relative_googlePlay.visibility = View.VISIBLE
        } else {
            relative_paytm.visibility = View.GONE
            relative_creditcard.visibility = View.GONE
            relative_debitcard.visibility = View.GONE
            relative_netbanking.visibility = View.GONE
            relative_googlePlay.visibility = View.VISIBLE
        }

        // The number is random within the range passed to randInt and the suffix is the stored
        // user id: 4821 with user 77 gives 4821_77.
        randomNum = ServiceUtility.randInt(0, 9999999).toString()
        Newrandom = "$randomNum" + "_" + user_id
        appPackageName = applicationContext.packageName

    }


    /**
     * Receives purchase results from the billing flow. On OK with a non-null list it takes the
     * first purchase and its first SKU, copies its fields into preferences, saves a local record
     * marked unpaid and uploads it through sendPaymentData. Any other response code, user
     * cancellation included, and a null list only reach the logging.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseslist: MutableList<Purchase>?) {

        purchaseslist?.let {
             println("list : $purchaseslist")
        }

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseslist != null) {

                    // Only index 0 is read; an OK call with an empty list would throw
                    // IndexOutOfBoundsException at this point.
                    val productId = purchaseslist[0].skus[0]
                    // productId, developerPayload, purchaseToken, orderId and purchaseTime are
                    // kept in preferences, so the last purchase stays readable after the activity
                    // finishes.
                    CommonUtil.setStrPrefrenceValue(this@InAppBillingActivity, "productId", productId)

                    val developerPayload = purchaseslist[0].developerPayload
                    CommonUtil.setStrPrefrenceValue(this@InAppBillingActivity, "developerPayload", developerPayload)


                    val purchaseToken = purchaseslist[0].purchaseToken
                    CommonUtil.setStrPrefrenceValue(this@InAppBillingActivity, "purchaseToken", purchaseToken)

                    val orderId = purchaseslist[0].orderId
                    CommonUtil.setStrPrefrenceValue(this@InAppBillingActivity, "orderId", orderId)


                    val purchaseTime = purchaseslist[0].purchaseTime
                    CommonUtil.setStrPrefrenceValue(this@InAppBillingActivity, "purchaseTime", "$purchaseTime")

                    // Play reports 1 for a completed purchase and 2 for a pending one; both are
                    // uploaded.
                    val purchaseState = purchaseslist[0].purchaseState
                    println("purchaseState : $purchaseState")

                    // The currency label defaults to INR when the preference is unset.
                    val amount_type = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "inapp_amount_type", "INR")

                    val autoRenewing = purchaseslist[0].isAutoRenewing

                    try {

                        // Saved with paymentstatus false before the upload. The backend reply
                        // handler sets it true and saves again, so an upload that never gets a
                        // confirming reply leaves the unpaid record.
                        InApp_localPaymentStatusMode= LocalPaymentStatusModel().setAmount_type(amount_type).setOrderId(orderId).setAutoRenewing("" + autoRenewing).setProductId(productId).setPurchaseToken(purchaseToken)
                            .setPurchaseState("" + purchaseState).setPurchaseTime("" + purchaseTime).setPaymentstatus(false)
                            .setRequestFrom("inapp")
                        CommonUtil.savePaymentLOcalHistory(InApp_localPaymentStatusMode,this@InAppBillingActivity)
                        sendPaymentData(orderId, "" + purchaseTime, purchaseToken, "" + purchaseState, productId, amount_type, "" + autoRenewing)
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    } catch (e: KeyManagementException) {
                        e.printStackTrace()
                    }


                // Logged summary of the handled purchase, built from the same values that were
                // sent to the backend.
                val message = """orderID : $orderId
productId : $productId
developerPayload : $developerPayload
purchaseToken : $purchaseToken
purchaseTime : $purchaseTime
autoRenewing : $autoRenewing"""
            println(message)
        }
    }

    /**
     * Stores the SKU details and launches the billing flow for an entry whose sku equals the
     * androidproductId preference, ignoring case. The preference is read once per entry. With no
     * match, nothing happens and no message is shown.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails>?) {

         println(list)
        if (list != null) {
            this.skuDetailsList = list
        } else {
            skuDetailsList = ArrayList()
        }

        // The local copy shadows the field so the compiler can smart-cast it to non-null.
        val skuDetailsList = skuDetailsList
        if (skuDetailsList != null) {
            if (skuDetailsList.size > 0) {
                for (skuDetails in skuDetailsList) {

                println("productID selected : "+   CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity,"androidproductId",""))
                    if (skuDetails.sku.equals(
                            CommonUtil.getStrPrefrenceValue(
                                this@InAppBillingActivity,
                                "androidproductId",
                                ""
                            ), ignoreCase = true
                        )
                    ) {
                        val flowParams =
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                        // The queried SKUs are distinct, so at most one entry matches and one flow
                        // starts per response.
                        billingClient.launchBillingFlow(this, flowParams)
                    }
                }
            }

        }
    }

    /**
     * Logs the setup result and does not resend the SKU query on success.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
         println("billingResult : A $billingResult")
         println("billingResult : D " + billingResult.responseCode)
    }

    /**
     * Reconnects immediately with this activity as listener, with no delay or retry limit.
     */
    override fun onBillingServiceDisconnected() {
        // restart connection
        billingClient.startConnection(this)
    }

    /**
     * Builds the backend record for a Play purchase and posts it to PAYMENT_PLAN_API. The date
     * field is the purchase time, while expires_date is counted from the current device time: one
     * year for the yearly product ids, one month otherwise. Both use yyyy-MM-dd HH:mm:ss in the
     * device time zone, and the computed expiry is also saved to the expires_date preference.
     */
    @Throws(NoSuchAlgorithmException::class, KeyManagementException::class)
    private fun sendPaymentData(orderId: String, purchaseTime: String,
                                purchaseToken: String, purchaseState: String,
                                productId: String,amount_type: String,
                                autoRenewing: String) {


        val url = Constant.PAYMENT_PLAN_API
        val postParams = HashMap<String, String>()

        CommonUtil.setStrPrefrenceValue(applicationContext, "orderId", orderId)
        val user_id = CommonUtil.getStrPrefrenceValue(applicationContext, "user_id", Constant.EMPTY)
        // The amount comes from the amount preference, not from the Play purchase, so it is
        // whatever was stored there last.
        val amount = CommonUtil.getStrPrefrenceValue(applicationContext, "amount", "")

        // The app package name is sent as the title.
        val title = this.packageName

        // purchaseTime arrives as the decimal milliseconds string built in onPurchasesUpdated, so
        // toLong restores the epoch time.
        val timeStamp = purchaseTime.toLong()
        val date = Date(timeStamp)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val stringDate = dateFormat.format(date)
             println("\npurchase time stringDate : $stringDate")


             var now = Date() //now
             val calendar = Calendar.getInstance()
             calendar.time = now
             // The yearly ids are 2, 4, the oneyear subscription, ITEM_SKU_ONE_YEAR_SUBS_VOD and
             // ITEM_SKU_ONE_YEAR_SUBS. ITEM_SKU_ONE_MONTH_SUBS takes the month branch. Calendar
             // clamps the day, so a purchase on day 31 followed by a 30-day month expires on day
             // 30.
             if (productId == "2" || productId == "4" ||
                 productId == "com.weltator.subscription.oneyear" ||
                 productId == "com.weltator.12month.vod" ||
                 productId == "com.weltator.twoelevemonth.vod.livetv") {
                 calendar.add(Calendar.YEAR, 1)
             } else {
                 // add one month
                 calendar.add(Calendar.MONTH, 1)
             }
             now = calendar.time
             val now1 = dateFormat.format(now)

             println("\nnow : $now")
             println("\nExpiryDate : $now1")

        CommonUtil.setStrPrefrenceValue(applicationContext, "expires_date", now1)

        val status = "" + purchaseState
        var country_code = ""

        // A non-empty FetchLocation code wins; otherwise the user_country preference is used,
        // which may itself be empty.
        val countryISOCode = FetchLocation.countryISOCode
        if (countryISOCode.isEmpty()) {
            country_code= CommonUtil.getStrPrefrenceValue(applicationContext, "user_country", Constant.EMPTY)
        } else {
            country_code= FetchLocation.getCountryISOCode()
        }

        postParams["userId"]=user_id
        postParams["purchaseIdentifier"]=purchaseToken
        // Kept for the acknowledgement made after the reply; a second purchase uploaded before
        // that reply would overwrite it.
        purchaseToken1=purchaseToken
        // Removes every .00: 199.00 becomes 199, while 199.50 is sent unchanged.
        postParams["amount"]=amount.replace(".00", "")
        postParams["orderId"]=orderId


        postParams["productId"]=productId
        postParams["title"]=title
        // The fixed markers isscreen=1 and version=7.2 are also sent by the Paytm upload.
        postParams["isscreen"]="1"
        postParams["version"]="7.2"
        postParams["date"]=stringDate
        postParams["expires_date"]=now1
        val access_token = CommonUtil.getStrPrefrenceValue(applicationContext, "access_token", Constant.EMPTY)
        postParams["access_token"]=access_token


        // purchaseState 1 is sent as Purchased; a pending purchase (2) or any other state is sent
        // as Fail.
        if (status == "1") {
            postParams["status"]="Purchased"
        } else {
            postParams["status"]="Fail"
        }

        postParams["type"]="android"
        postParams["country_code"]=country_code
        postParams["amount_type"]=amount_type
        postParams["autoRenewing"]=autoRenewing
        // Method 1 is Volley's POST, so the map is sent as a form body through getParams.
        postData_SendPaymentInfoToBackEnd(1, url, postParams, this)
    }

    /**
     * Posts the Play purchase record with a progress dialog. A literal Fail reply shows a toast. A
     * JSON reply first clears a pending UGC purchase flag; then, when isPackage reads true, it
     * marks the user paid, acknowledges the purchase token, updates the local record and finishes.
     * Any other reply, a JSON error or a network error just closes the dialog and leaves the
     * screen open.
     */
    private fun postData_SendPaymentInfoToBackEnd(method: Int, url: String, post: Map<String, String>, context: Context) {
        CustomProgress.getInstance(this@InAppBillingActivity).openDialog(false)

        val sendPaymentInfoRequest = object : StringRequest(method, url,
            Response.Listener { response ->
                if (response != null) {
                    Timber.tag("Your Response").d(response)
                    if (response == "Fail") {
                        MyToast.getToast(
                            com.weltator.PtcPlayApplication.getAppContext(),
                            context.getResources().getString(R.string.some_error)
                        )

                        CustomProgress.getInstance(context).closeDialog()
                        return@Listener
                    }
                    println(response)

                    try {
                        val result = JSONObject(response!!)
                        // One-shot handoff: a pending UGC purchase is marked as bought and its
                        // flag cleared as soon as any JSON reply parses, before isPackage is
                        // checked.
                        if (UGC_VOPCC_Activity.isugcpayment) {
                            Constant.Inugcpurchesed = "yes"
                            UGC_VOPCC_Activity.isugcpayment = false
                        }
                        // isPackage "true" (any case) gives true. "false", "null" (stripped to
                        // empty) or any other text gives false, and a missing key throws
                        // JSONException, which is caught below.
                        val isValidUser =
                            result.getString("isPackage").replace("null".toRegex(), "").toBoolean()
                        if (isValidUser) {
                            CommonUtil.setBooleanValueinPrefs(this@InAppBillingActivity.applicationContext, "isPayment", isValidUser)
                            InApp_localPaymentStatusMode!!.setPaymentstatus(true)
                            // Acknowledgement is requested only after the backend confirms the
                            // package, using the token kept in purchaseToken1; its result goes
                            // only to the printing listener.
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken1!!)
                                .build()
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, this@InAppBillingActivity.acknowledgePurchaseResponseListener)
                            this@InAppBillingActivity.billingClient = BillingClient.newBuilder(applicationContext).enablePendingPurchases().setListener(this@InAppBillingActivity).build()
                            CommonUtil.savePaymentLOcalHistory(InApp_localPaymentStatusMode,this@InAppBillingActivity)
                            // Finishing here skips onBackPressed, so this path does not start
                            // HomeActivity.
                            finish()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Timber.tag("Your Response").d("Data Null")
                }
                // Every success-listener path closes the dialog: the Fail branch closes it before
                // returning, and null, unparsable and parsed replies all reach this line.
                CustomProgress.getInstance(context).closeDialog()
            },
            Response.ErrorListener { error ->
                Timber.tag("error is ").e(error)
                CustomProgress.getInstance(context).closeDialog()
            }) {
            // The same map is returned for every attempt, so a retry resends identical fields.
            override fun getParams(): Map<String, String> {
                return post
            }
        }

        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext())
            .addToRequestQueue(sendPaymentInfoRequest)
        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext())
            .addRequestFinishListener(context)
        // The initial timeout is 5000 ms with one retry. With backoff multiplier 1, Volley adds
        // timeout × multiplier, so the retry waits up to 10000 ms.
        sendPaymentInfoRequest.setRetryPolicy(DefaultRetryPolicy(5000, 1, 1.0f))
    }

    /**
     * Ends the billing connection if it is ready and clears the static plan-selected flag, so the
     * next visit to this screen starts with no plan selected.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (billingClient != null && billingClient.isReady) {
            billingClient.endConnection()
        }
        CCAvenuePackageAdapter.paymentchecked = false
    }

    /**
     * Called by PromoCodeDialog after a promo is applied. It marks the promo label, shows the
     * close icon and reloads plans. In India they come from PACKAGE_PLAN_DETAILS_PROMODISCOUNT
     * with the Google Play row hidden; elsewhere they come from PACKAGE_PLAN_API, the same
     * endpoint as without a promo.
     */
    override fun updateOnPromoDialog(msg: Boolean) {
        txt_paymentpromo.text = "Promo Applied"
        txt_paymentpromo.setTextColor(resources.getColor(R.color.red))
        paymentpromo_imgview_close.visibility = View.VISIBLE

        if (CommonUtil.getStrPrefrenceValue(applicationContext, "profile_country", "IN").equals("IN", ignoreCase = true)) {
            relative_googlePlay.visibility = View.GONE
            PackageCallAsynatsk(true)
        } else {
            relative_googlePlay.visibility = View.VISIBLE
            PackageCallAsynatskInappBillingPackage()
        }

    }

    /**
     * Shows a plain message dialog whose single OK button only dismisses it.
     */
    internal fun alert(message: String) {
        val alertdialog = AlertDialog.Builder(this)
        alertdialog.setMessage(message)
        alertdialog.setNeutralButton("OK", null)
        alertdialog.create().show()
    }

    /**
     * Goes to HomeActivity instead of only returning, clearing Punjabi_VideoDetail.isplayerexit
     * first; the back icon in onClick does the same with a slide-down transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Punjabi_VideoDetail.isplayerexit = false
        finish()
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
    }

    /**
     * Checks the session on every resume, including the first one right after onCreate.
     */
    override fun onResume() {
        super.onResume()

        val params = HashMap<String, String>()

        val user_id = CommonUtil.getStrPrefrenceValue(applicationContext, "user_id", Constant.EMPTY)
        params.put("user_id", user_id)
        val access_token = CommonUtil.getStrPrefrenceValue(applicationContext, "access_token", Constant.EMPTY)
        params.put("access_token", access_token)
        val url = Constant.SERVER_TOKEN

        postData_ServerToken(1, url, params)
    }

    /**
     * Posts the user id and access token to SERVER_TOKEN. Only code 605 acts: it starts SignIn in
     * a cleared task, sets valid_user false and finishes. Any other code is ignored.
     */
    private fun postData_ServerToken(method: Int, url: String, post: Map<String, String>) {
        val conext=this
        CustomProgress.getInstance(this@InAppBillingActivity).openDialog( false)

        val request = object : StringRequest(method, url,

            Response.Listener { response ->
                if (response != null) {
                    Timber.tag("Your Response").d(response)
                    if (response == "Fail") {
                        MyToast.getToast(
                            com.weltator.PtcPlayApplication.getAppContext(),
                            resources.getString(R.string.some_error)
                        )
                        CustomProgress.getInstance(this@InAppBillingActivity).closeDialog()
                        return@Listener
                    }

                    println(response)
                    try {
                        val result = JSONObject(response)

                        val code = result.optString("code")
                        val message = result.optString("message")

                        //Session expire
                        if (code == "605") {
                            // The cleared task removes this screen and everything beneath it, so
                            // back from sign-in cannot return here.
                            startActivity(
                                Intent(applicationContext, SignIn::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                            CommonUtil.setBooleanValueinPrefs(applicationContext, "valid_user", false)
                            finish()
                            snackbar = Snackbar.make(relativelayout, message, Snackbar.LENGTH_LONG)
                            snackbar.show()
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    Timber.tag("Your Response").d("Data Null")
                }


                //cancel the progress dialog
                CustomProgress.getInstance(this@InAppBillingActivity).closeDialog()
            },
            Response.ErrorListener { error ->
                Timber.tag("error is ").e(error)
                //cancel the progress dialog
                CustomProgress.getInstance(this@InAppBillingActivity).closeDialog()
            }) {
            override fun getParams(): Map<String, String> {
                return post
            }
        }

        request.setRetryPolicy(DefaultRetryPolicy(5000, 1, 1.0f))
        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext())
            .addToRequestQueue(request)
        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext()).addRequestFinishListener(conext)
    }

    /**
     * Binds views and click targets and hides the live-TV label, the promo close icon and the
     * PayPal row. It switches texts to the alternate string resources when Language is pa and
     * wires the terms link and checkbox.
     */
    private fun initializeViews() {


        // Every view is required: a null from findViewById throws here, at the first id absent
        // from activity_in_app_billing.
        btn_Paynow = findViewById<View>(R.id.payment) as Button
        btn_Paynow.setOnClickListener(this)
        txt_livetv = findViewById<TextView>(R.id.txt_live)!!
        txt_livetv.visibility = View.GONE
        rl_payment_promo = findViewById<RelativeLayout>(R.id.rl_payment_promo)!!
        txt_paymentpromo = findViewById<TextView>(R.id.txt_paymentpromo)!!
        txt_paymentpromo.setOnClickListener(this)


        paymentpromo_imgview_close = findViewById<ImageView>(R.id.paymentpromo_imgview_close)!!
        paymentpromo_imgview_close.setOnClickListener(this)
        paymentpromo_imgview_close.visibility = View.GONE

        txt_subcribe_title = findViewById<TextView>(R.id.txtvw_title)!!

        txt_subscribenow_for = findViewById<TextView>(R.id.text1)!!
        txt_one = findViewById<TextView>(R.id.text2)!!
        txt_two = findViewById<TextView>(R.id.text3)!!
        txt_three = findViewById<TextView>(R.id.text4)!!
        txt_four = findViewById<TextView>(R.id.text5)!!
        txt_five = findViewById<TextView>(R.id.text6)!!

        relativelayout = findViewById<RelativeLayout>(R.id.relativeLayout)!!

        packageRecyclicview = findViewById<RecyclerView>(R.id.recyclicview)!!

        termcondition = findViewById<TextView>(R.id.txtvw_terms_condition)!!

        //imageview_back
        Imageview_Back = findViewById<ImageView>(R.id.img_back)!!
        Imageview_Back.setOnClickListener(this)

        relative_paytm = findViewById<RelativeLayout>(R.id.relative_layout1)!!
        relative_creditcard = findViewById<RelativeLayout>(R.id.relative_layout2)!!
        relative_debitcard = findViewById<RelativeLayout>(R.id.relative_layout3)!!
        relative_paypal = findViewById<RelativeLayout>(R.id.relative_layout4)!!
        relative_paypal.visibility = View.GONE
        relative_netbanking = findViewById<RelativeLayout>(R.id.relative_layout5)!!
        relative_googlePlay = findViewById<RelativeLayout>(R.id.relative_layout6)!!

        relative_paytm.setOnClickListener(this)
        relative_creditcard.setOnClickListener(this)
        relative_debitcard.setOnClickListener(this)
        relative_paypal.setOnClickListener(this)
        relative_netbanking.setOnClickListener(this)
        relative_googlePlay.setOnClickListener(this)

        if (CommonUtil.getStrPrefrenceValue(applicationContext, "Language", "en") == "pa") {
            txt_subcribe_title.setText(R.string.subscribenow)
            txt_subscribenow_for.setText(R.string.subscribenow_for)
            txt_one.setText(R.string.text1)
            txt_two.setText(R.string.text2)

            txt_three.setText(R.string.text3)

            txt_four.setText(R.string.text4)

            txt_five.setText(R.string.text5)

            termcondition.setText(R.string.accept_termcondition)
        }
        termcondition.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    // Opens the terms page in a browser; with no app to handle ACTION_VIEW, the
                    // snackbar below is shown instead.
                    val browse = Intent(Intent.ACTION_VIEW, Uri.parse("http://streamapp.example/terms-and-condition/"))
                    startActivity(browse)
                } catch (e: ActivityNotFoundException) {
                    snackbar = Snackbar.make(
                        relativelayout,
                        "No Supporting App found on Device",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.show()

                }

            }
        })
        checkbox_imgvw = findViewById<ImageView>(R.id.checkbox_imgvw)!!
        checkbox_imgvw.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Each tap flips checked and swaps the checked and unchecked drawables; the state
                // is not saved and starts false on each creation.
                if (!checked) {
                    checked = true
                    checkbox_imgvw.setBackgroundResource(R.drawable.terms_condition_checked)
                } else {
                    checked = false
                    checkbox_imgvw.setBackgroundResource(R.drawable.terms_condition_unchecked)
                }
            }
        })
    }

    /**
     * Loads the plan list for Indian profiles, with promostatus true selecting the promo-discount
     * endpoint. Offline, it only shows the no-internet snackbar and keeps the current list.
     */
    fun PackageCallAsynatsk(promostatus: Boolean) {


        if (Helper.isConnected(applicationContext)) {
            val postParams = HashMap<String, String>()
            val user_id = CommonUtil.getStrPrefrenceValue(applicationContext, "user_id", Constant.EMPTY)
            postParams.put("user_id", user_id)
            val access_token = CommonUtil.getStrPrefrenceValue(applicationContext, "access_token", Constant.EMPTY)
            postParams.put("access_token", access_token)

            val url = if (promostatus) Constant.PACKAGE_PLAN_DETAILS_PROMODISCOUNT else Constant.PACKAGE_PLAN_DETAILS
             postData_FetchPackagePlan(1, url)
        } else {

            snackbar = Snackbar.make(relativelayout, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }

    /**
     * Posts the user id and access token and shows the reply as the plan list. A literal Fail or a
     * body that is not JSON shows the error snackbar, and code 605 sends the user to sign-in.
     * Otherwise parse fills countryList and a new CCAvenuePackageAdapter, given this activity,
     * replaces the recycler's adapter.
     */
    private fun postData_FetchPackagePlan(method: Int, url: String) {
        val context=this
        CustomProgress.getInstance(this@InAppBillingActivity).openDialog(false)

        val fetchPackagePlanRequest = object : StringRequest(method, url, Response.Listener { response ->
            if (response != null) {
                if (response == "Fail") {
                    snackbar =
                        Snackbar.make(relativelayout, resources.getString(R.string.some_error), Snackbar.LENGTH_LONG)
                    snackbar.show()
                    CustomProgress.getInstance(this@InAppBillingActivity).closeDialog()
                    return@Listener
                }

                try {
                    val result = JSONObject(response)
                    val code = result.optString("code")
                    val message = result.optString("message")

                    //Session expire
                    if (code == "605") {
                        startActivity(
                            Intent(applicationContext, SignIn::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        CommonUtil.setBooleanValueinPrefs(applicationContext, "valid_user", false)

                        finish()
                        snackbar = Snackbar.make(relativelayout, message, Snackbar.LENGTH_LONG)
                        snackbar.show()
                        CustomProgress.getInstance(this@InAppBillingActivity).closeDialog()
                        return@Listener
                    }
                    // A JSON reply lacking result, code, message, isPackage or package makes parse
                    // return an empty list, which shows as no plans rather than the error
                    // snackbar.
                    countryList = parse(response)
                    countryAdapter = CCAvenuePackageAdapter(this, countryList,false)
                    linearLayoutManager = LinearLayoutManager(applicationContext)
                    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

                    dividerItemDecoration = DividerItemDecoration(
                        packageRecyclicview.context,
                        linearLayoutManager.orientation
                    )


                    packageRecyclicview.setHasFixedSize(true)
                    packageRecyclicview.layoutManager = linearLayoutManager
                    packageRecyclicview.addItemDecoration(dividerItemDecoration)
                    packageRecyclicview.adapter = countryAdapter
                    countryAdapter!!.notifyDataSetChanged()
                } catch (e: Exception) {
                    snackbar = Snackbar.make(
                        relativelayout,
                        resources.getString(R.string.some_error),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.show()
                }
            } else {
                Log.d("Your Response", "Data Null")
            }


            //cancel the progress dialog
            CustomProgress.getInstance(this@InAppBillingActivity).closeDialog()
        }, Response.ErrorListener { error ->
            //cancel the progress dialog
            Log.d("error is ", "" + error)
            CustomProgress.getInstance(this@InAppBillingActivity).closeDialog()
        }) {
            // Params are read from preferences when Volley asks for the body, not when the request
            // is created.
            override fun getParams(): Map<String, String> {
                val postParams = HashMap<String, String>()
                postParams["user_id"] = CommonUtil.getStrPrefrenceValue(applicationContext, "user_id", Constant.EMPTY)
                postParams["access_token"] = CommonUtil.getStrPrefrenceValue(applicationContext, "access_token", Constant.EMPTY)
                return postParams
            }
        }

        fetchPackagePlanRequest.setRetryPolicy(DefaultRetryPolicy(5000, 1, 1.0f))
        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext()).addToRequestQueue(fetchPackagePlanRequest)
        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext()).addRequestFinishListener(context)
    }

     /**
      * Dispatches taps by view identity. Payment rows require both the terms checkbox and
      * CCAvenuePackageAdapter.paymentchecked; when either is missing, a snackbar names what is
      * lacking. India's card and net-banking rows open PaymentWebViewActivity, while outside India
      * the same rows query Play SKUs unless isPayment is set. Paytm fetches a checksum, and Google
      * Play first posts a pre-record.
      */
     override fun onClick(v: View) {

        // Removing the promo restores the label and reloads full-price plans; in India it also
        // hides the Google Play row.
        if (v === paymentpromo_imgview_close) {
            txt_paymentpromo.text = "Apply Promo"
            txt_paymentpromo.setTextColor(resources.getColor(R.color.white))
            paymentpromo_imgview_close.visibility = View.GONE

            if (CommonUtil.getStrPrefrenceValue(applicationContext, "profile_country", "IN").equals("IN", ignoreCase = true)) {
                relative_googlePlay.visibility = View.GONE
                PackageCallAsynatsk(false)
            } else {
                relative_googlePlay.visibility = View.VISIBLE
                PackageCallAsynatskInappBillingPackage()
            }

        } else if (v === txt_paymentpromo) {
            // GetPromo PopUpDailog
            val ft = supportFragmentManager
            // Any dialog already shown under the tag is removed first, so repeated taps leave a
            // single promo dialog.
            val prev = ft.findFragmentByTag("PromoCodeDialog")
            if (prev != null) {
                val df = ft.beginTransaction()
                df.remove(prev).commit()
            }

            val promoCodeFragment = PromoCodeDialog.newInstance(this)
            promoCodeFragment.isCancelable = true
            promoCodeFragment.show(ft, "PromoCodeDialog")
        } else if (v === Imageview_Back) {
            Punjabi_VideoDetail.isplayerexit = false
            finish()
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.stay, R.anim.slide_down)
        } else if (v === relative_paytm) {


            // Paytm payment
            if (checked && CCAvenuePackageAdapter.paymentchecked) {
                // Paytm starts with the checksum request; the order itself is built from that
                // reply in CheckSumPaytm.
                if (Helper.isConnected(applicationContext)) {
                    try {
                        this.fetchCheckSumPaytm()
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    } catch (e: KeyManagementException) {
                        e.printStackTrace()
                    }

                } else {

                    snackbar = Snackbar.make(relativelayout, R.string.no_internet, Snackbar.LENGTH_LONG)
                    snackbar.show()
                }
            } else if (!checked && CCAvenuePackageAdapter.paymentchecked) {

                // The three messages cover: terms unchecked with a plan chosen, plan missing with
                // terms checked, and both missing.
                snackbar = Snackbar.make(relativelayout, "Please accept term and condition", Snackbar.LENGTH_LONG)
                snackbar.show()
            } else if (checked && !CCAvenuePackageAdapter.paymentchecked) {

                snackbar = Snackbar.make(relativelayout, "Please select package plan", Snackbar.LENGTH_LONG)
                snackbar.show()
            } else if (!checked && !CCAvenuePackageAdapter.paymentchecked) {


                snackbar = Snackbar.make(
                    relativelayout,
                    "Please accept term and condition and Payment mode",
                    Snackbar.LENGTH_LONG
                )
                snackbar.show()
            }

            return
        } else if (v === relative_creditcard) {


            // Credit card payment
            if (checked && CCAvenuePackageAdapter.paymentchecked) {
                if (Helper.isConnected(applicationContext)) {
                    // India uses the web checkout; any other stored profile country goes to Play
                    // billing.
                    if (CommonUtil.getStrPrefrenceValue(
                            applicationContext, "profile_country", "IN"
                        ).equals("IN", ignoreCase = true)
                    ) {
                        // Proceeds only when chkNull yields a non-empty string for all four
                        // values.
                        if (ServiceUtility.chkNull(ACCESS_CODE) as String == "" || ServiceUtility.chkNull(MERCHANT_ID) as String == "" || ServiceUtility.chkNull(CURRENCY) as String == "" || ServiceUtility.chkNull(AMOUNT) as String == ""
                        ) {
                            snackbar = Snackbar.make(
                                relativelayout,
                                "All parameters are mandatory.",
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.show()
                        } else {
                            // Extras for the web checkout: order_id is Newrandom, and both the
                            // charged amount and the standing-instruction amount come from the
                            // cca_package_amount preference, default 0.
                            val intent = Intent(applicationContext, PaymentWebViewActivity::class.java)
                            intent.putExtra("access_code", ServiceUtility.chkNull(ACCESS_CODE) as String)
                            intent.putExtra("merchant_id", ServiceUtility.chkNull(MERCHANT_ID) as String)
                            intent.putExtra("order_id", ServiceUtility.chkNull(Newrandom) as String)
                            // Stored because this activity finishes right after starting the web
                            // checkout.
                            CommonUtil.setStrPrefrenceValue(applicationContext, "order_ID", Newrandom)
                            // The credit-card row is the only one that stores isscreen=1; the
                            // debit-card and net-banking rows do not.
                            CommonUtil.setStrPrefrenceValue(applicationContext, "isscreen", "1")
                            intent.putExtra("currency", ServiceUtility.chkNull(CURRENCY) as String)
                            intent.putExtra(
                                "amount",
                                CommonUtil.getStrPrefrenceValue(
                                    applicationContext,
                                    "cca_package_amount",
                                    "0"
                                )
                            )
                            intent.putExtra("redirect_url", ServiceUtility.chkNull(REDIRECT_URL) as String)
                            intent.putExtra("cancel_url", ServiceUtility.chkNull(CANCEL_URL) as String)
                            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(RSA_KEY_URL) as String)
                            intent.putExtra("si_type", ServiceUtility.chkNull(SI_TYPE) as String)
                            // The merchant reference is PTC plus the order reference, e.g.
                            // PTC4821_77.
                            intent.putExtra("si_mer_ref_no", ServiceUtility.chkNull("PTC$Newrandom") as String)
                            intent.putExtra("si_is_setup_amt", ServiceUtility.chkNull(SI_IS_SETUP_AMOUNT) as String)
                            intent.putExtra(
                                " si_amount", CommonUtil.getStrPrefrenceValue(
                                    applicationContext,
                                    "cca_package_amount",
                                    "0"
                                )
                            )
                            intent.putExtra("si_start_date", ServiceUtility.chkNull(startDate) as String)
                            intent.putExtra("si_frequency", ServiceUtility.chkNull(SI_FREQUENCY) as String)
                            intent.putExtra(
                                "si_frequency_type", CommonUtil.getStrPrefrenceValue(
                                    applicationContext,
                                    "si_frequency_type",
                                    "0"
                                )
                            )
                            intent.putExtra("si_bill_cycle", ServiceUtility.chkNull(SI_BILL_CYCLE) as String)

                            // Finishing removes this screen, so returning from the web checkout
                            // does not land here.
                            startActivity(intent)
                            finish()
                            return
                        }
                    } else { // IN App Purchase

                        if (Helper.isConnected(applicationContext)) {
                            // A stored isPayment true blocks a second Play purchase; in this class
                            // it is set only after a backend confirmation.
                            if (CommonUtil.getBooleanValueFromPrefs(applicationContext, "isPayment")) {
                                snackbar = Snackbar.make(relativelayout, "Subscription already purchased!", Snackbar.LENGTH_LONG)
                                snackbar.show()
                            } else {
                                // Starts the Play path: the reply in onSkuDetailsResponse launches
                                // the flow for the selected product.
                                billingClient.querySkuDetailsAsync(params.build(),this)
                            }
                        } else {
                            snackbar = Snackbar.make(relativelayout, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                            snackbar.show()
                        }


                    }
                } else {

                    snackbar = Snackbar.make(relativelayout, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                    snackbar.show()
                }
            } else if (!checked && CCAvenuePackageAdapter.paymentchecked) {

                snackbar = Snackbar.make(relativelayout, "Please accept term and condition", Snackbar.LENGTH_LONG)
                snackbar.show()
            } else if (checked && !CCAvenuePackageAdapter.paymentchecked) {

                snackbar = Snackbar.make(relativelayout, "Please select package plan", Snackbar.LENGTH_LONG)
                snackbar.show()
            } else if (!checked && !CCAvenuePackageAdapter.paymentchecked) {


                snackbar = Snackbar.make(
                    relativelayout,
                    "Please accept term and condition and Payment mode",
                    Snackbar.LENGTH_LONG
                )
                snackbar.show()
            }


            return
        } else if (v === relative_debitcard) {


            // Debit card payment
            if (checked && CCAvenuePackageAdapter.paymentchecked) {
                if (Helper.isConnected(applicationContext)) {
                    if (CommonUtil.getStrPrefrenceValue(
                            applicationContext, "profile_country", "IN"
                        ).equals("IN", ignoreCase = true)
                    ) {
                        if (ServiceUtility.chkNull(ACCESS_CODE) as String == "" || ServiceUtility.chkNull(MERCHANT_ID) as String == "" || ServiceUtility.chkNull(CURRENCY) as String == "" || ServiceUtility.chkNull(AMOUNT) as String == ""
                        ) {

                            snackbar = Snackbar.make(
                                relativelayout,
                                "All parameters are mandatory.",
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.show()
                        } else {
                            // Same checkout extras as the credit-card row, without writing the
                            // isscreen preference.
                            val intent = Intent(applicationContext, PaymentWebViewActivity::class.java)
                            intent.putExtra("access_code", ServiceUtility.chkNull(ACCESS_CODE) as String)
                            intent.putExtra("merchant_id", ServiceUtility.chkNull(MERCHANT_ID) as String)
                            intent.putExtra("order_id", ServiceUtility.chkNull(Newrandom) as String)
                            CommonUtil.setStrPrefrenceValue(applicationContext, "order_ID", Newrandom)
                            intent.putExtra("currency", ServiceUtility.chkNull(CURRENCY) as String)
                            intent.putExtra(
                                "amount",
                                CommonUtil.getStrPrefrenceValue(
                                    applicationContext,
                                    "cca_package_amount",
                                    "0"
                                )
                            )
                            intent.putExtra("redirect_url", ServiceUtility.chkNull(REDIRECT_URL) as String)
                            intent.putExtra("cancel_url", ServiceUtility.chkNull(CANCEL_URL) as String)
                            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(RSA_KEY_URL) as String)
                            intent.putExtra("si_type", ServiceUtility.chkNull(SI_TYPE) as String)
                            intent.putExtra("si_mer_ref_no", ServiceUtility.chkNull("PTC$Newrandom") as String)
                            intent.putExtra("si_is_setup_amt", ServiceUtility.chkNull(SI_IS_SETUP_AMOUNT) as String)
                            intent.putExtra(
                                " si_amount", CommonUtil.getStrPrefrenceValue(
                                    applicationContext,
                                    "cca_package_amount",
                                    "0"
                                )
                            )
                            intent.putExtra("si_start_date", ServiceUtility.chkNull(startDate) as String)
                            intent.putExtra("si_frequency", ServiceUtility.chkNull(SI_FREQUENCY) as String)
                            intent.putExtra(
                                "si_frequency_type", CommonUtil.getStrPrefrenceValue(
                                    applicationContext,
                                    "si_frequency_type",
                                    "0"
                                )
                            )
                            intent.putExtra("si_bill_cycle", ServiceUtility.chkNull(SI_BILL_CYCLE) as String)
                            startActivity(intent)
                            finish()
                            return
                        }
                    } else {

                        if (Helper.isConnected(applicationContext)) {
                            if (CommonUtil.getBooleanValueFromPrefs(applicationContext, "isPayment")) {
                                snackbar = Snackbar.make(relativelayout, "Subscription already purchased!", Snackbar.LENGTH_LONG)
                                snackbar.show()
                            } else {
                                billingClient.querySkuDetailsAsync(params.build(), this)
                            }
                        } else {
                            snackbar = Snackbar.make(relativelayout, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                            snackbar.show()
                        }
                    }
                } else {

                    snackbar = Snackbar.make(relativelayout, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                    snackbar.show()
                }
            } else if (!checked && CCAvenuePackageAdapter.paymentchecked) {

                snackbar = Snackbar.make(relativelayout, "Please accept term and condition", Snackbar.LENGTH_LONG)
                snackbar.show()
            } else if (checked && !CCAvenuePackageAdapter.paymentchecked) {

                snackbar = Snackbar.make(relativelayout, "Please select package plan", Snackbar.LENGTH_LONG)
                snackbar.show()
            } else if (!checked && !CCAvenuePackageAdapter.paymentchecked) {

                snackbar = Snackbar.make(
                    relativelayout,
                    "Please accept term and condition and Payment mode",
                    Snackbar.LENGTH_LONG
                )
                snackbar.show()
            }

            return
        } else if (v === relative_netbanking) {

            // Net banking payment
            if (checked && CCAvenuePackageAdapter.paymentchecked) {
                if (Helper.isConnected(applicationContext)) {
                    if (CommonUtil.getStrPrefrenceValue(
                            applicationContext, "profile_country", "IN"
                        ).equals("IN", ignoreCase = true)
                    ) {
                        if (ServiceUtility.chkNull(ACCESS_CODE) as String == "" || ServiceUtility.chkNull(MERCHANT_ID) as String == "" || ServiceUtility.chkNull(CURRENCY) as String == "" || ServiceUtility.chkNull(AMOUNT) as String == ""
                        ) {

                            snackbar = Snackbar.make(
                                relativelayout,
                                "All parameters are mandatory.",
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.show()
                        } else {
                            // Same checkout extras as the debit-card row.
                            val intent = Intent(applicationContext, PaymentWebViewActivity::class.java)
                            intent.putExtra("access_code", ServiceUtility.chkNull(ACCESS_CODE) as String)
                            intent.putExtra("merchant_id", ServiceUtility.chkNull(MERCHANT_ID) as String)
                            intent.putExtra("order_id", ServiceUtility.chkNull(Newrandom) as String)
                            CommonUtil.setStrPrefrenceValue(applicationContext, "order_ID", Newrandom)
                            intent.putExtra("currency", ServiceUtility.chkNull(CURRENCY) as String)
                            intent.putExtra(
                                "amount",
                                CommonUtil.getStrPrefrenceValue(
                                    applicationContext,
                                    "cca_package_amount",
                                    "0"
                                )
                            )
                            intent.putExtra("redirect_url", ServiceUtility.chkNull(REDIRECT_URL) as String)
                            intent.putExtra("cancel_url", ServiceUtility.chkNull(CANCEL_URL) as String)
                            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(RSA_KEY_URL) as String)
                            intent.putExtra("si_type", ServiceUtility.chkNull(SI_TYPE) as String)
                            intent.putExtra("si_mer_ref_no", ServiceUtility.chkNull("PTC$Newrandom") as String)
                            intent.putExtra("si_is_setup_amt", ServiceUtility.chkNull(SI_IS_SETUP_AMOUNT) as String)
                            intent.putExtra(
                                " si_amount", CommonUtil.getStrPrefrenceValue(
                                    applicationContext,
                                    "cca_package_amount",
                                    "0"
                                )
                            )
                            intent.putExtra("si_start_date", ServiceUtility.chkNull(startDate) as String)
                            intent.putExtra("si_frequency", ServiceUtility.chkNull(SI_FREQUENCY) as String)
                            intent.putExtra(
                                "si_frequency_type", CommonUtil.getStrPrefrenceValue(
                                    applicationContext,
                                    "si_frequency_type",
                                    "0"
                                )
                            )
                            intent.putExtra("si_bill_cycle", ServiceUtility.chkNull(SI_BILL_CYCLE) as String)
                            startActivity(intent)
                            finish()

                            return
                        }
                    } else {

                        if (Helper.isConnected(applicationContext)) {
                            if (CommonUtil.getBooleanValueFromPrefs(applicationContext, "isPayment")) {
                                snackbar = Snackbar.make(relativelayout, "Subscription already purchased!", Snackbar.LENGTH_LONG)
                                snackbar.show()
                            } else {
                                billingClient.querySkuDetailsAsync(params.build(), this)
                            }
                        } else {

                            snackbar = Snackbar.make(relativelayout, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                            snackbar.show()
                        }

                    }
                } else {

                    snackbar = Snackbar.make(relativelayout, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                    snackbar.show()
                }
            } else if (!checked && CCAvenuePackageAdapter.paymentchecked) {

                snackbar = Snackbar.make(relativelayout, "Please accept term and condition", Snackbar.LENGTH_LONG)
                snackbar.show()
            } else if (checked && !CCAvenuePackageAdapter.paymentchecked) {

                snackbar = Snackbar.make(relativelayout, "Please select package plan", Snackbar.LENGTH_LONG)
                snackbar.show()
            } else if (!checked && !CCAvenuePackageAdapter.paymentchecked) {


                snackbar = Snackbar.make(
                    relativelayout,
                    "Please accept term and condition and Payment mode",
                    Snackbar.LENGTH_LONG
                )
                snackbar.show()
            }
            return
        } else if (v !== relative_paypal && v === relative_googlePlay) {
            // Google Play payment
            if (checked && CCAvenuePackageAdapter.paymentchecked) {
                if (Helper.isConnected(applicationContext)) {

                    if (Helper.isConnected(applicationContext)) {
                        // Blocks the pre-record too when a purchase was already confirmed.
                        if (CommonUtil.getBooleanValueFromPrefs(applicationContext, "isPayment")) {
                            snackbar = Snackbar.make(relativelayout, "Subscription already purchased!", Snackbar.LENGTH_LONG)
                            snackbar.show()
                        } else {

                            // The pre-record sent before billing carries the user id field, the
                            // selected package id, isscreen, the screen-open date and the access
                            // token.
                            val params = HashMap<String, String>()
                            params.put("user_id", user_id)
                            params.put("productId", CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "cca_package_id", Constant.EMPTY))
                            params.put("isscreen", "1")
                            params.put("date", startDate)
                            val access_token = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "access_token", Constant.EMPTY)
                            params.put("access_token", access_token)
                            val url = "https://api.streamapp.example/json_ver2/app_google_temp.php"
                            // postdummygoogledata queries SKUs only on code 200, so billing starts
                            // only after the backend accepts the pre-record.
                            postdummygoogledata(1, url, params,this)
                        }
                    } else {

                        snackbar = Snackbar.make(relativelayout, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                        snackbar.show()
                    }
                }
            } else if (!checked && CCAvenuePackageAdapter.paymentchecked) {

                snackbar = Snackbar.make(relativelayout, "Please accept term and condition", Snackbar.LENGTH_LONG)
                snackbar.show()
            } else if (checked && !CCAvenuePackageAdapter.paymentchecked) {

                snackbar = Snackbar.make(relativelayout, "Please select package plan", Snackbar.LENGTH_LONG)
                snackbar.show()
            } else if (!checked && !CCAvenuePackageAdapter.paymentchecked) {

                snackbar = Snackbar.make(
                    relativelayout,
                    "Please accept term and condition and Payment mode",
                    Snackbar.LENGTH_LONG
                )
                snackbar.show()
            }
        }
    }

    /**
     * Posts the Google Play pre-record. Codes 605 and 201 show the server message, and 200 sends
     * the SKU query whose reply launches billing. Any other code or an unparsable body only logs.
     * Inside the listener, this and params refer to the activity and its SKU builder, not to the
     * request.
     */
    private fun postdummygoogledata(method: Int, url: String, post: Map<String, String>, context: Context) {

        val dummyGoogleDataRequest = object : StringRequest(method, url, Response.Listener<String> { response ->


            if (response != null) {
                Timber.tag("generateChecksum==>").d(response)
                println("" + response)
                try {
                    val jsonObject = JSONObject(response)

                    val message = jsonObject.optString("message")
                    val code = jsonObject.optString("code")
                    //Session expire
                    if (code == "605") {
                        snackbar = Snackbar.make(relativelayout, message, Snackbar.LENGTH_LONG)
                        snackbar.show()
                    }
                    if (code == "201") {
                        snackbar = Snackbar.make(relativelayout, message, Snackbar.LENGTH_LONG)
                        snackbar.show()
                    }
                    if (code == "200") {

                        billingClient.querySkuDetailsAsync(params.build(), this)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Timber.tag("Your Response").d("Data Null")
            }

            CustomProgress.getInstance(context).closeDialog()
        }, Response.ErrorListener { error ->
            Timber.tag("error is ").e(error)
        }) {
            override fun getParams(): Map<String, String> {
                return post
            }
        }

        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext())
            .addToRequestQueue(dummyGoogleDataRequest)
        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext())
            .addRequestFinishListener(context)
        dummyGoogleDataRequest.setRetryPolicy(DefaultRetryPolicy(5000, 1, 1.0f))
    }

    override fun onStart() {
        super.onStart()

    }

    // IN_APP_BILLING

    fun PackageCallAsynatskInappBillingPackage() {
        // Loads the Play plan list for profiles outside India from PACKAGE_PLAN_API; offline, it
        // only shows the no-internet snackbar.
        if (Helper.isConnected(applicationContext)) {
            val params = HashMap<String, String>()

            val user_id = CommonUtil.getStrPrefrenceValue(applicationContext, "user_id", Constant.EMPTY)
            params.put("user_id", user_id)
            val access_token = CommonUtil.getStrPrefrenceValue(applicationContext, "access_token", Constant.EMPTY)
            params.put("access_token", access_token)
            val url = Constant.PACKAGE_PLAN_API
            val url1 = Constant.PACKAGE_PLAN_API
            postData_FetchPackagePlan_Google(1, url1)
        } else {

            snackbar = Snackbar.make(relativelayout, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }

    /**
     * Handles the reply like postData_FetchPackagePlan, but parseInAppBilling fills
     * inappPackageList and an InAppBilling_PackageAdapter built with the application context
     * becomes the adapter.
     */
    private fun postData_FetchPackagePlan_Google(method: Int, url: String) {
        val context=this
        CustomProgress.getInstance(this@InAppBillingActivity).openDialog(false)

        val fetchPackagePlanGoogleRequest = object : StringRequest(method, url, Response.Listener { response ->
            if (response != null) {
                Timber.tag("Your Response").d(response)
                if (response == "Fail") {
                    snackbar =
                        Snackbar.make(relativelayout, resources.getString(R.string.some_error), Snackbar.LENGTH_LONG)
                    snackbar.show()

                    CustomProgress.getInstance(this@InAppBillingActivity).closeDialog()
                    return@Listener
                }

                try {
                    val result = JSONObject(response)
                    val code = result.optString("code")
                    val message = result.optString("message")

                    //Session expire
                    if (code == "605") {

                        startActivity(
                            Intent(applicationContext, SignIn::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )

                        CommonUtil.setBooleanValueinPrefs(applicationContext, "valid_user", false)
                        finish()
                        snackbar = Snackbar.make(relativelayout, message, Snackbar.LENGTH_LONG)
                        snackbar.show()
                        CustomProgress.getInstance(this@InAppBillingActivity).closeDialog()
                        return@Listener
                    }
                    // Each model keeps androidproductId from the reply; onSkuDetailsResponse
                    // matches SKUs against the androidproductId preference.
                    inappPackageList = parseInAppBilling(response)
                    inappbillingPackageAdapter = InAppBilling_PackageAdapter(applicationContext, inappPackageList)
                    linearLayoutManager = LinearLayoutManager(applicationContext)
                    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

                    dividerItemDecoration = DividerItemDecoration(
                        packageRecyclicview.context,
                        linearLayoutManager.orientation
                    )


                    packageRecyclicview.setHasFixedSize(true)
                    packageRecyclicview.layoutManager = linearLayoutManager
                    packageRecyclicview.addItemDecoration(dividerItemDecoration)
                    packageRecyclicview.adapter = inappbillingPackageAdapter
                    inappbillingPackageAdapter!!.notifyDataSetChanged()
                } catch (e: Exception) {
                    snackbar = Snackbar.make(
                        relativelayout,
                        resources.getString(R.string.some_error),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.show()
                }
            } else {
                Timber.tag("Your Response").d("Data Null")
            }


            //cancel the progress dialog
            CustomProgress.getInstance(this@InAppBillingActivity).closeDialog()
        }, Response.ErrorListener { error ->
            //cancel the progress dialog
            Timber.tag("error is ").e(error)
            CustomProgress.getInstance(this@InAppBillingActivity).closeDialog()
        }) {
            override fun getParams(): Map<String, String> {
                val postParams = HashMap<String, String>()
                postParams["user_id"] = CommonUtil.getStrPrefrenceValue(applicationContext, "user_id", Constant.EMPTY)
                postParams["access_token"] = CommonUtil.getStrPrefrenceValue(applicationContext, "access_token", Constant.EMPTY)
                return postParams
            }
        }

        fetchPackagePlanGoogleRequest.setRetryPolicy(DefaultRetryPolicy(5000, 1, 1.0f))
        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext()).addToRequestQueue(fetchPackagePlanGoogleRequest)
        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext()).addRequestFinishListener(context)
    }

    /********************************************************************************************* */
    // PAYTM IMPLEMENTATION



    private fun initializePaytmPayment() {

        // Starts the Paytm SDK transaction against the production service, using the fields
        // CheckSumPaytm filled. On a transaction response it copies the bundle values into fields,
        // saves an unpaid local record and uploads it through sendPaymentData(). The cancel and
        // error callbacks only log or do nothing.
        val Service = PaytmPGService.getProductionService()


        // The checksum endpoint returned these exact values with its CHECKSUMHASH, so they are
        // passed through unchanged.
        val paramMap = HashMap<String, String>()
        paramMap.put("CALLBACK_URL", CallBackUrl)
        paramMap.put("CHANNEL_ID", ChannelId)
        paramMap.put("CHECKSUMHASH", CheckSum)
        paramMap.put("CUST_ID", CustId)
        paramMap.put("INDUSTRY_TYPE_ID", IndustriesType)
        paramMap.put("MID", Mid)
        paramMap.put("ORDER_ID", OrderId)
        paramMap.put("TXN_AMOUNT", TxnAmount)
        paramMap.put("WEBSITE", Website)

        val order = PaytmOrder(paramMap)


        Service.initialize(order, null)

        // Opens the SDK payment UI from this activity; its outcome comes back only through the
        // callback object below.
        Service.startPaymentTransaction(this, true, true, object : PaytmPaymentTransactionCallback {

            // STATUS in the bundle decides later whether the upload reports Purchased or Failed.
            override fun onTransactionResponse(inResponse: Bundle) {
                Log.d("LOG", "Payment Transaction is successful $inResponse")
           val responce= JSONObject()
                for (key in inResponse.keySet()) {
                    try {
                        responce.put(key, JSONObject.wrap(inResponse.get(key)))
                    } catch (e: JSONException) {
                    }

                }
                // Bundle.getString returns null for an absent key. The !! uses in sendPaymentData
                // then throw, and the catch around that call drops the upload, leaving only the
                // unpaid local record.
                status = inResponse.getString("STATUS")
                checksum = inResponse.getString("CHECKSUMHASH")
                sub_id = inResponse.getString("SUBS_ID")
                bankname = inResponse.getString("BANKNAME")
                order_id = inResponse.getString("ORDERID")
                txn_amount = inResponse.getString("TXNAMOUNT")
                txn_date = inResponse.getString("TXNDATE")
                mid = inResponse.getString("MID")
                txn_id = inResponse.getString("TXNID")
                responce_code = inResponse.getString("RESPCODE")
                payment_mode = inResponse.getString("PAYMENTMODE")
                bank_id = inResponse.getString("BANKTXNID")
                currency = inResponse.getString("CURRENCY")
                gateway_name = inResponse.getString("GATEWAYNAME")

                respmg = inResponse.getString("RESPMSG")
                // A new record replaces any earlier one; the checksum is stored both as checksum
                // and as the load receipt.
                InApp_localPaymentStatusMode = LocalPaymentStatusModel()
                InApp_localPaymentStatusMode!!.setStatus(status).setChecksum(checksum).setSubs_id(sub_id)
                    .setBank_name(bankname).setLoadReceipt(checksum).setOrderId(order_id)
                    .setTxn_amount(txn_amount).setTxn_date(txn_date).setResponce_code(responce_code)
                    .setPaymentmode(payment_mode).setMid(mid).setTxnid(txn_id)
                    .setResponce_code(responce_code).setExpiartdate(SubsExpireDate)
                    .setBanktxnid(bank_id).setCurrency(currency).setGatewayname(gateway_name)
                    .setRespmsg(respmg).setRequestFrom("paytm").setPaymentstatus(false)
                // Saved as unpaid before the upload; postData_PaytmPaymentInfoToBackEnd marks it
                // paid on confirmation.
                CommonUtil.savePaymentLOcalHistory(InApp_localPaymentStatusMode,this@InAppBillingActivity)
                try {

                    sendPaymentData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Leave the screen as it is; nothing is recorded for network, page-load,
            // authentication or UI errors.
            override fun networkNotAvailable() {



            }

            override fun onErrorLoadingWebPage(iniErrorCode: Int,
                                               inErrorMessage: String, inFailingUrl: String) {


            }

            override fun clientAuthenticationFailed(inErrorMessage: String) {



            }

            override fun someUIErrorOccurred(inErrorMessage: String) {


            }

            // Cancellation is only logged, and no local record is written.
            override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {
                Log.d("LOG", "Payment Transaction Failed $inErrorMessage")
            }

            override fun onBackPressedCancelTransaction() {
            }
        })
    }


    /********************************************************************************************* */

    /********************************************************************************************* */
    // Verify check Sum and get Order Data

    private fun fetchCheckSumPaytm() {



        // Asks the checksum endpoint to prepare a Paytm order for the selected package; the
        // amount, user id and package id come from preferences and are empty when unset.
        val postParams = HashMap<String, String>()
        val TXN_AMOUNT = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "cca_package_amount", Constant.EMPTY)
        val user_id = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "user_id", Constant.EMPTY)
        val product_id = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "cca_package_id", Constant.EMPTY)

        postParams.put("TXN_AMOUNT", TXN_AMOUNT)
        postParams.put("user_id", user_id)
        postParams.put("product_id", product_id)
        val url = "https://api.streamapp.example/paytmSubscribe/generateChecksum.php"

        postData_VerifiyCheckSum(1, url, postParams,this)


    }


    /**
     * Posts the checksum request. A non-null reply goes to CheckSumPaytm, whose own catch absorbs
     * parse errors, and the progress dialog closes on reply or error.
     */
    private fun postData_VerifiyCheckSum(method: Int, url: String, post: Map<String, String>, context: Context) {
        CustomProgress.getInstance(context).openDialog( false)

        val request =
            object : StringRequest(method, url, Response.Listener<String> { response ->


                if (response != null) {
                    Timber.tag("generateChecksum==>").d(response)
                     println("" + response)
                    try {
                        CheckSumPaytm(response)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null")
                }

                CustomProgress.getInstance(context).closeDialog()
            }, Response.ErrorListener { error ->
                Timber.tag("error is ").e(error)
                CustomProgress.getInstance(context).closeDialog()
            }) {
                override fun getParams(): Map<String, String> {
                    return post
                }
            }

        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext())
            .addToRequestQueue(request)
        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext())
            .addRequestFinishListener(context)
        request.setRetryPolicy(DefaultRetryPolicy(5000, 1, 1.0f))
    }

    /**
     * Parses the checksum reply after trimming surrounding whitespace and control characters.
     * CHECKSUMHASH sits at the top level and the order fields under PARAMETERS. A missing
     * PARAMETERS object or any parse error is printed, and the payment is not started.
     */
    fun CheckSumPaytm(response: String?) {
        try {

            val j = JSONObject(response!!.trim { it <= ' ' })
            CheckSum = j.optString("CHECKSUMHASH")
            val jsonObject: JSONObject = j.optJSONObject("PARAMETERS")

            Mid = jsonObject.optString("MID")
            println("Merchant ID==>$mid")
            println("website==>" + jsonObject.optString("WEBSITE"))
            Website = jsonObject.optString("WEBSITE")
            IndustriesType = jsonObject.optString("INDUSTRY_TYPE_ID")
            ChannelId = jsonObject.optString("CHANNEL_ID")
            OrderId = jsonObject.optString("ORDER_ID")
            CustId = jsonObject.optString("CUST_ID")
            TxnAmount = jsonObject.optString("TXN_AMOUNT")
            CallBackUrl = jsonObject.optString("CALLBACK_URL")

            // Reached only when the reply parsed and PARAMETERS was present; missing keys inside
            // it become empty strings through optString.
            initializePaytmPayment()
        } catch (ex: Exception) {
            println("parsing exception : $ex")
        }

    }


    /**
     * Builds the backend record for a Paytm transaction from the fields set in
     * onTransactionResponse and posts it to PAYMENT_POST_DATA. Expiry is txn_date plus one year
     * for package ids 2 and 4, otherwise one month, in yyyy-MM-dd HH:mm:ss. It is saved to
     * expires_date even for a failed transaction but sent only on TXN_SUCCESS.
     */
    private fun sendPaymentData() {

        val url = Constant.PAYMENT_POST_DATA
        val postParams = HashMap<String, String>()

        val orderId = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "order_ID", Constant.EMPTY)
        val user_id = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "user_id", Constant.EMPTY)
        val amount = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "cca_package_amount", Constant.EMPTY)

        val title = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "cca_package_title", Constant.EMPTY)
        val package_id = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "cca_package_id", Constant.EMPTY)
        val amountType = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "cca_package_currency", Constant.EMPTY)

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // parse method parses the text from a string to produce the date
        var d: Date? = null
        try {
            // Expects TXNDATE in yyyy-MM-dd HH:mm:ss; a parse failure leaves d null.
            d = format.parse(txn_date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Calendar instace
        val cal = Calendar.getInstance()
        // With d null this call throws, and the catch around the caller's sendPaymentData()
        // absorbs it, so no upload happens.
        cal.setTime(d)
        // For package id 4 with TXNDATE at noon on day 10, expiry is noon on day 10 of the next
        // year; package id 1 gives noon on day 10 of the next month.
        if (package_id == "2" || package_id == "4") {
            cal.add(Calendar.YEAR, 1)
        } else {
            // add one month
            cal.add(Calendar.MONTH, 1)
        }
        val now = cal.time
        expires_dateself = format.format(now)

        println("\nnow : $now")
        println("\nExpiryDate : $expires_dateself")

        CommonUtil.setStrPrefrenceValue(this@InAppBillingActivity, "expires_date", expires_dateself)

        postParams["userId"]=user_id
        postParams["productId"]=package_id
        postParams["title"]=title
        postParams["type"]="android"
        // coutin holds the cca_package_country preference read in onCreate.
        postParams["country_code"]=coutin

        val access_token = CommonUtil.getStrPrefrenceValue(this@InAppBillingActivity, "access_token", Constant.EMPTY)
        postParams["access_token"]=access_token
        postParams["payment_gateway"]="paytm"
        // Each !! requires that value from the Paytm bundle; a null throws before the request is
        // built.
        postParams["amount"]=txn_amount!!
        postParams["amount_type"]=currency!!


        // Only TXN_SUCCESS counts as Purchased; any other STATUS is sent as Failed, without
        // expires_date.
        if (status == "TXN_SUCCESS") {
            postParams["expires_date"]=expires_dateself
            postParams["status"]="Purchased"
        } else {
            postParams["status"]="Failed"
        }

        postParams["txnid"]=txn_id!!
        postParams["loadReceipt"]=checksum!!
        postParams["bank_name"]=bankname!!
        postParams["orderId"]=order_id!!
        postParams["date"]=txn_date!!
        postParams["mid"]=mid!!
        postParams["respcode"]=responce_code!!
        postParams["paymentmode"]=payment_mode!!
        postParams["banktxnid"]=bank_id!!
        postParams["gatewayname"]=gateway_name!!
        postParams["respmsg"]=respmg!!
        // Paytm orders are sent as non-renewing, while the Play upload forwards isAutoRenewing.
        postParams["autoRenewing"]="0"

        postParams["isscreen"]="1"
        postParams["version"]="7.2"
        postData_PaytmPaymentInfoToBackEnd(1, url, postParams, this)

    }

    /**
     * Posts the Paytm record. Any JSON reply clears a pending UGC flag and stores payment_type.
     * isPackage true marks the local record paid, sets isPayment and finishes. A literal Fail
     * shows a toast; other failures close the dialog and stay on the screen.
     */
    private fun postData_PaytmPaymentInfoToBackEnd(method: Int, url: String, post: Map<String, String>, context: Context) {
        CustomProgress.getInstance(context).openDialog(false)

        val paytmPaymentInfoRequest = object : StringRequest(method, url,
            Response.Listener<String> { response ->
                if (response != null) {
                    Timber.tag("Your Response").d(response)
                    if (response == "Fail") {
                        MyToast.getToast(
                            com.weltator.PtcPlayApplication.getAppContext(),
                            context.getResources().getString(R.string.some_error)
                        )

                        CustomProgress.getInstance(context).closeDialog()
                        return@Listener
                    }
                    println(response)

                    try {
                        val result = JSONObject(response)
                        if (UGC_VOPCC_Activity.isugcpayment) {
                            Constant.Inugcpurchesed = "yes"
                            UGC_VOPCC_Activity.isugcpayment = false
                        }
                        val isValidUser =
                            result.getString("isPackage").replace("null".toRegex(), "").toBoolean()
                        val payment_type = result.optString("payment_type")
                        CommonUtil.setStrPrefrenceValue(
                            com.weltator.PtcPlayApplication.getAppContext(),
                            "payment_type",
                            payment_type
                        )
                        if (isValidUser) {
                            InApp_localPaymentStatusMode!!.setPaymentstatus(true)
                            CommonUtil.savePaymentLOcalHistory(InApp_localPaymentStatusMode,this@InAppBillingActivity)

                            CommonUtil.setBooleanValueinPrefs(this@InAppBillingActivity, "isPayment", isValidUser)

                            finish()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Timber.tag("Your Response").d("Data Null")
                }
                CustomProgress.getInstance(context).closeDialog()
            }, Response.ErrorListener { error ->
                Timber.tag("error is ").e(error)
                CustomProgress.getInstance(context).closeDialog()
            }
        ) {
            override fun getParams(): Map<String, String> {
                return post
            }
        }

        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext())
            .addToRequestQueue(paytmPaymentInfoRequest)
        CustomVolleyRequestQueue.getInstance(com.weltator.PtcPlayApplication.getAppContext())
            .addRequestFinishListener(context)
        paytmPaymentInfoRequest.setRetryPolicy(DefaultRetryPolicy(5000, 1, 1.0f))
    }

    /********************************************************************************************* */

    /* Random string of digits and lowercase letters */
    inner class RandomString(length: Int) {

        /**
         * Each instance has its own Random, and payLoad builds a new instance on every read.
         */
        private val random = Random()
        /**
         * Each nextString overwrites the whole buffer, and the returned String is a copy, so
         * earlier results stay intact.
         */
        private val buf: CharArray

        init {
            // Zero or negative lengths are rejected; RandomString(0) throws
            // IllegalArgumentException.
            if (length < 1)
                throw IllegalArgumentException("length < 1: $length")
            buf = CharArray(length)
        }

        fun nextString(): String {
            for (idx in buf.indices)
                // Uniform pick among the 36 symbols; nextInt returning 10 yields 'a'.
                buf[idx] = symbols[random.nextInt(symbols.size)]
            return String(buf)
        }
    }

    companion object {
        /**
         * Play subscription ids; only the first and third are in the SKU query built in onCreate.
         */
        val ITEM_SKU_ONE_MONTH_SUBS = "com.weltator.subscription.onemonthpackage"
        val ITEM_SKU_ONE_MONTH_SUBS_VOD = "com.weltator.onemonthpack"
        val ITEM_SKU_ONE_YEAR_SUBS = "com.weltator.twoelevemonth.vod.livetv"
        val ITEM_SKU_ONE_YEAR_SUBS_VOD = "com.weltator.12month.vod"

        /**
         * Alphabet for RandomString, filled by the init block below.
         */
        private val symbols = CharArray(36)
        private const val TAG = "InAppBilling"

        /**
         * Indexes 0–9 get idx + '0' (0 gives '0', 9 gives '9'); indexes 10–35 get idx + 'a' − 10
         * (10 gives 'a', 35 gives 'z').
         */
        init {
            for (idx in 0..9)
                symbols[idx] = (idx + '0'.toInt()).toChar()
            for (idx in 10..35)
                symbols[idx] = (idx + 'a'.toInt() - 10).toChar()
        }

        /**
         * Turns a plan-list reply into CCAvenue_PackageModel rows. result, code, message and
         * isPackage are read with getString, which throws when a key is absent, so a missing one
         * yields an empty list. An entry that is an empty object still adds a blank row, and a
         * non-object entry stops the loop, returning the rows read so far.
         */
        fun parse(json: String): ArrayList<CCAvenue_PackageModel> {
            val jsonArray: JSONArray
            var temp: CCAvenue_PackageModel
            val tempArr = ArrayList<CCAvenue_PackageModel>()

            try {

                val j = JSONObject(json.trim { it <= ' ' })
                val result = j.getString("result")
                val code = j.getString("code")
                val message = j.getString("message")
                val isValidUser = j.getString("isPackage")

                // optJSONArray gives null when package is absent; assigning that to the non-null
                // jsonArray throws, so this case also ends in the catch with an empty list.
                jsonArray = j.optJSONArray("package")

                for (i in 0 until jsonArray.length()) {

                    val jsonObject = jsonArray.getJSONObject(i)
                    temp = CCAvenue_PackageModel()

                    if (jsonObject != null && jsonObject.length() != 0) {

                        temp.setid(jsonObject.optString("id"))
                        temp.settitle(jsonObject.optString("title"))
                        temp.setamount(jsonObject.optString("amount"))
                        temp.setdisplay_amount(jsonObject.optString("display_amount"))
                        // The text field of each entry is stored as txt_includeGst.
                        temp.settxt_includeGst(jsonObject.optString("text"))
                        temp.setdescription(jsonObject.optString("description"))


                        temp.setcurrency(jsonObject.optString("currency"))
                        temp.settxt_taxAmount(jsonObject.optString("tax_amount"))

                    }

                    tempArr.add(temp)
                }
            } catch (ex: Exception) {
                println("parsing exception : $ex")
            }

            return tempArr
        }


        /**
         * Follows the same rules as parse, but for InAppBilling_PackageModel rows. payment_gateway
         * is read with optString, so its absence does not empty the list.
         */
        fun parseInAppBilling(json: String): ArrayList<InAppBilling_PackageModel> {
            val jsonArray: JSONArray
            var temp: InAppBilling_PackageModel
            val tempArr = ArrayList<InAppBilling_PackageModel>()

            try {

                val j = JSONObject(json.trim { it <= ' ' })
                val result = j.getString("result")
                val code = j.getString("code")
                val message = j.getString("message")
                val isValidUser = j.getString("isPackage")
                val payment_gateway = j.optString("payment_gateway")

                jsonArray = j.optJSONArray("package")

                for (i in 0 until jsonArray.length()) {

                    val jsonObject = jsonArray.getJSONObject(i)
                    temp = InAppBilling_PackageModel()

                    if (jsonObject != null && jsonObject.length() != 0) {

                        temp.setid(jsonObject.optString("id"))
                        temp.setname(jsonObject.optString("name"))
                        temp.setdescription(jsonObject.optString("description"))
                        // This is the id the Play path matches against SKU ids through the
                        // androidproductId preference.
                        temp.setandroidproductId(jsonObject.optString("androidproductId"))
                        temp.setiosproductId(jsonObject.optString("iosproductId"))
                        temp.setamount(jsonObject.optString("amount"))
                        temp.setamount_type(jsonObject.optString("amount_type"))
                        temp.setusers_count(jsonObject.optString("users_count"))
                        temp.setstatus(jsonObject.optString("status"))
                        temp.setdays_count(jsonObject.optString("days_count"))
                        temp.setcountry_code(jsonObject.optString("country_code"))


                    }

                    tempArr.add(temp)
                }
            } catch (ex: Exception) {
                println("parsing exception : $ex")
            }

            return tempArr
        }
    }
    /**
     * Produces a random non-negative 130-bit number from SecureRandom, written in base 32. That is
     * at most 26 characters (130 / 5 bits), and fewer when the high digits are zero.
     */
    inner class SessionIdentifierGenerator {
        private val random = SecureRandom()
        fun nextSessionId(): String {
            return BigInteger(130, random).toString(32)
        }
    }
}
