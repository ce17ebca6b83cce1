/*
 * Helpers for the More-package tests. openMore brings up a HomeActivity and switches to the More
 * tab, follow turns a recorded start request into a running activity, and snackbar reads the
 * message a Material snackbar shows. Callers run SignedIn.signIn before openMore.
 */
package com.weltator.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.homescreen.SignedIn;
import com.weltator.ui.homescreen.HomeActivity;

import org.robolectric.Robolectric;

/** Opens the More tab of a signed-in user's home and reads what screens show. */
final class Screens {
    private Screens() {
    }

    static HomeActivity openMore() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.verticalRecyclerView);
        // Waiting for the feed adapter means the home has finished its first load before More is
        // tapped; idling afterwards puts the tab's content in place.
        SignedIn.awaitMain(() -> feed.getAdapter() != null);
        HomeActivity.rl_more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Starts the screen the activity just asked for, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails unless the next recorded intent targets the expected class, and the message
        // includes whichever intent was found, or null.
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The text of the snackbar shown on the screen, or null. */
    static String snackbar(Activity a) {
        // Idles first so a snackbar posted by the last click is in the window; find then returns
        // the first view with Material's snackbar_text id, searching depth-first.
        shadowOf(Looper.getMainLooper()).idle();
        TextView t = find(a.getWindow().getDecorView());
        return t == null ? null : t.getText().toString();
    }

    private static TextView find(View v) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
