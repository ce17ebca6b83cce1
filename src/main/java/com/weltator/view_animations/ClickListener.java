package com.weltator.view_animations;

import android.view.View;

/**
 * Tap and long press on a RecyclerView row, as reported by RecyclerTouchListener.
 */
public interface ClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
