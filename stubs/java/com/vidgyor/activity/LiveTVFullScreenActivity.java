// Stand-in for the Vidgyor player SDK (not served by any registry): only what the app calls.
package com.vidgyor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Vidgyor's live channel player. The app starts it with the extras "channelName" (the Vidgyor
 * channel, from ads_title) and "packageName". This stand-in plays nothing: it shows the channel
 * name it was asked for.
 */
public class LiveTVFullScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Live: " + getIntent().getStringExtra("channelName"));
        setContentView(text);
    }
}
