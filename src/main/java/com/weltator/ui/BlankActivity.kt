/*
 * Shows a screen built from the no-data layout and holds no other logic or state.
 */
package com.weltator.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.weltator.R

class BlankActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_no_data)
    }
}
