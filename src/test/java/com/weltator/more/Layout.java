/*
 * Helpers that give a view tree a real size and collect the texts it shows, so tests can read
 * RecyclerView rows.
 */
package com.weltator.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Lays a screen out at phone size and reads the texts it shows. */
final class Layout {
    private Layout() {
    }

    static void layOut(View v) {
        // Uses an exact width of 1080 px and a height of at most 8000 px, then lays the tree out
        // at the height it measured.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    static List<String> texts(View v, List<String> out) {
        // Only shown TextViews count, and children are walked depth-first into the same list.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
