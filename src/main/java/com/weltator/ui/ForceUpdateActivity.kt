/*
 * Shows a forced-update screen: the update button opens the app's store listing through an
 * ACTION_VIEW intent, the not-now text closes only this screen, and Back goes to the launcher and
 * ends the process. onCreate inflates the layout before initilizeid looks up both views; without
 * it findViewById returns null and the !! calls throw.
 */
package com.weltator.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.weltator.R

class ForceUpdateActivity : AppCompatActivity(), View.OnClickListener {
    internal var versionName: String? = null
    private var update_button: Button? = null
    private var txtview_not_now_updtae: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.force_update_layout)
        initilizeid()

    }

    private fun initilizeid() {

        update_button = findViewById<Button>(R.id.update)
        txtview_not_now_updtae = findViewById<TextView>(R.id.not_update)
        update_button!!.setOnClickListener(this)
        txtview_not_now_updtae!!.setOnClickListener(this)


    }

    override fun onClick(v: View) {
        // Clicks are told apart by reference identity with the views stored in initilizeid.
        if (v === update_button) {
            val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.weltator"))
            startActivity(intent)
        } else if (v === txtview_not_now_updtae) {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
        // Ends the whole process after handing off to the home screen.
        System.exit(0)

    }
}
