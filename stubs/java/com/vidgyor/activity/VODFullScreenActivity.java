// Stand-in for the Vidgyor player SDK (not served by any registry): only what the app calls.
package com.vidgyor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.vidgyor.model.VODModel;

import java.util.ArrayList;

/**
 * Vidgyor's video-on-demand player. The app starts it with the extras "channelName",
 * "vodList" (an ArrayList of VODModel) and "packageName". This stand-in plays nothing: it shows
 * the title of the first video it was given.
 */
public class VODFullScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        @SuppressWarnings("unchecked")
        ArrayList<VODModel> vodList = (ArrayList<VODModel>) getIntent().getSerializableExtra("vodList");
        text.setText(vodList != null && !vodList.isEmpty() ? vodList.get(0).getTitle() : "");
        setContentView(text);
    }
}
