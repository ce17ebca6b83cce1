/*
 * Shows a searchable country list loaded from the server. onCreate binds the views, colours the
 * search text and, if a connection exists, calls postData_country; otherwise it only shows a
 * snackbar. postData_country sends a Volley GET request. Its listener handles a literal "Fail"
 * body, sends code 605 to SignIn, and otherwise builds the list with parse and attaches a
 * CountryAdapter to the RecyclerView. Typed search text goes to that adapter's filter. The
 * progress dialog opened before the request is closed on each listener path.
 */
package com.weltator.ui.startup.country

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.snackbar.Snackbar
import com.weltator.PtcPlayApplication
import com.weltator.R
import com.weltator.custom.model.CountryModel
import com.weltator.network.CustomProgress
import com.weltator.network.CustomVolleyRequestQueue
import com.weltator.network.Helper
import com.weltator.sharedpreferences.CommonUtil
import com.weltator.sharedpreferences.Constant
import com.weltator.ui.startup.SignIn

import org.json.JSONObject

import timber.log.Timber

/**
 * Implements View.OnClickListener only for the back image; the search icon uses its own lambda.
 */
class CountryActivity : AppCompatActivity(), View.OnClickListener {
    private var searchView: SearchView? = null
    private var mList: RecyclerView? = null
    var countryAdapter: CountryAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var dividerItemDecoration: DividerItemDecoration? = null
    private var imgback: ImageView? = null
    private var relativelayout: RelativeLayout? = null
    private var snackbar: Snackbar? = null
    private var search_mag: ImageView? = null
    /**
     * Starts empty and is replaced by the list returned from parse once a response arrives.
     */
    private var countryList: List<CountryModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.country_layout)
        mList = findViewById<View>(R.id.recyclicview) as RecyclerView
        imgback = findViewById<View>(R.id.img_back) as ImageView
        search_mag = findViewById<View>(R.id.search_mag_icon) as ImageView
        relativelayout = findViewById<View>(R.id.relative_layout) as RelativeLayout
        // The lambda reads searchView only when the icon is clicked, after onCreate has assigned
        // it below.
        search_mag!!.setOnClickListener { searchView!!.visibility = View.VISIBLE }
        imgback!!.setOnClickListener(this)
        searchView = findViewById<View>(R.id.searchview) as SearchView
        // Looks up the SearchView's internal text field by its resource name so the typed text can
        // be shown in white.
        val searchPlateId = searchView!!.context.resources
            .getIdentifier("android:id/search_src_text", null, null)
        val textView = searchView!!.findViewById<View>(searchPlateId) as TextView
        textView.setTextColor(Color.WHITE)
        // Without a connection no request is sent, so the list and adapter stay empty and only the
        // snackbar appears.
        if (Helper.isConnected(this)) {
            postData_country(
                Request.Method.GET,
                Constant.COUNTRY_DETAILS
            )
        } else {
            snackbar = Snackbar.make(
                relativelayout!!, resources.getString(
                    R.string.no_internet
                ), Snackbar.LENGTH_LONG
            )
            snackbar!!.show()
        }
        val disableChangeAnimations: (RecyclerView) -> Unit =
            { ((it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false) }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Text typed before the response arrives is ignored because the adapter is still
                // null.
                if (countryAdapter != null) {
                    // An empty query is passed to the filter as an explicit "" rather than
                    // skipped.
                    if (TextUtils.isEmpty(newText)) {
                        countryAdapter!!.filter.filter("")
                    } else {
                        countryAdapter!!.filter.filter(newText)
                    }
                }
                return true
            }

            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
    }

    //to post data to server for getting response from server in json format
    private fun postData_country(post: Int, url: String) {
        // Every path through the listeners below closes this dialog again.
        CustomProgress.getInstance(this).openDialog(true)

        val stringRequest:StringRequest = object : StringRequest(post, url, Response.Listener { response ->
            if (response == "Fail") {
                snackbar = Snackbar.make(
                    relativelayout!!, resources.getString(
                        R.string.some_error
                    ), Snackbar.LENGTH_LONG
                )
                snackbar!!.show()
                CustomProgress.getInstance(this@CountryActivity).closeDialog() //progress dialoge is closed
                return@Listener
            }
            try {
                val jsonObject = JSONObject(response)
                // optString returns "" for a missing key, so a response without "code" falls
                // through to parse.
                val code = jsonObject.optString("code")
                val message = jsonObject.optString("message")
                // Code 605 clears the valid_user flag, opens SignIn and returns, so the response
                // is not parsed below.
                if (code == "605") {
                    // NEW_TASK with CLEAR_TASK makes SignIn the only activity left in the task.
                    startActivity(
                        Intent(
                            applicationContext,
                            SignIn::class.java
                        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    // Clears the stored valid_user flag before this screen is finished.
                    CommonUtil.setBooleanValueinPrefs(applicationContext, "valid_user", false)
                    finish()
                    snackbar = Snackbar.make(
                        relativelayout!!,
                        message, Snackbar.LENGTH_LONG
                    )
                    snackbar!!.show()
                    CustomProgress.getInstance(this@CountryActivity).closeDialog()
                    return@Listener
                }
                // parse reads the response string a second time, independently of jsonObject
                // above.
                countryList = parse(response) //calling method for parsing json object

                //setting adapter with arraylist
                countryAdapter = CountryAdapter(this@CountryActivity, countryList
                )

                //setting linear layout manager for display position values
                linearLayoutManager = LinearLayoutManager(
                    applicationContext, LinearLayoutManager.VERTICAL, false
                )

                //adding aapter for recycler view
                mList!!.setHasFixedSize(true)
                // A vertical, non-reversed layout manager, built fresh on each successful
                // response.
                mList!!.setLayoutManager(linearLayoutManager)

                mList!!.setAdapter(countryAdapter)
                mList!!.setNestedScrollingEnabled(false)
            } catch (e: Exception) {
                // Any exception while reading the JSON or setting up the list shows the generic
                // error; the dialog is still closed after this block.
                snackbar = Snackbar.make(
                    relativelayout!!, resources.getString(
                        R.string.some_error
                    ), Snackbar.LENGTH_LONG
                )
                snackbar!!.show()
            }
            CustomProgress.getInstance(this@CountryActivity).closeDialog() //progress dialoge is closed
        }, Response.ErrorListener { error -> //print error as log
            Timber.tag("error is ").d(error)
            CustomProgress.getInstance(this@CountryActivity).closeDialog() //progress dialoge is closed
        }) {
            // Returns an empty map; Volley uses getParams only for a body on POST or PUT, so it
            // adds nothing to this GET.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                return params
            }
        }
        // 5000 ms timeout, one retry, and backoff multiplier 1.0, so the retry also waits 5000 ms,
        // up to about 10 seconds in total.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            5000, 1, 1.0f
        )
        //adding the request to the request queue
        CustomVolleyRequestQueue.getInstance(
            PtcPlayApplication.getAppContext()
        ).addToRequestQueue(stringRequest)
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext())
            .addRequestFinishListener(this)
    }
    companion object {
        //parses the country list from the server response
        fun parse(str: String): ArrayList<CountryModel> {
            // Returns whatever models were added before an exception. A missing "segment" array
            // throws at length() and yields an empty list.
            val arrayList = ArrayList<CountryModel>()
            try {
                // Trims leading and trailing characters up to and including the space, which
                // covers whitespace and control characters.
                val json1 = JSONObject(str.trim { it <= ' ' })
                val `val` = json1.optJSONArray("segment")

                //for parsing json object for length wise
                val length = `val`.length()
                // A non-object element makes getJSONObject throw, which ends the loop with only
                // the earlier entries kept.
                for (i in 0 until length) {
                    val result = `val`.getJSONObject(i)
                    val model = CountryModel()

                    if (result != null) {
                        // An empty object still adds a CountryModel with no fields set, so the
                        // list length always equals the number of parsed elements.
                        if (result.length() != 0) {
                            model.setid(
                                result.optString("id")
                            )
                            model.setcountry(
                                result.optString("country")
                            )
                            model.setcode(
                                result.optString("code")
                            )
                        }
                    }
                    arrayList.add(model)
                }
            } catch (e: Exception) {
                println("parsing exception : " + e)
            }
            return arrayList
        }
    }

    //method for onclick action
    override fun onClick(v: View) {
        // Identity comparison against the back image view; clicks from any other view are ignored.
        if (v === imgback) {
            finish()
        }
    }
}
