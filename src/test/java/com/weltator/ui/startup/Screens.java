package com.weltator.ui.startup;

import com.weltator.StandIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.util.function.BooleanSupplier;


/**
 * Test helper for the startup screens: starts the stand-in server and points the app at it,
 * waits on the main looper for Volley answers, and reads what a Snackbar shows.
 */
public final class Screens {

    private Screens() {
    }

    public static String startServer() throws Exception {
        return StandIn.startServer();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        StandIn.awaitMain(condition);
    }

    /**
     * Waits for the next screen the activity starts and returns its intent; intents with no
     * component (the system's permission prompt) are passed over.
     */
    public static Intent awaitNextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        awaitMain(() -> {
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                if (started.getComponent() != null) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** The next screen the activity started (no waiting), or null; permission prompts are passed over. */
    public static Intent nextScreen(Activity activity) {
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (started.getComponent() != null) {
                return started;
            }
        }
        return null;
    }

    /** The text of the Snackbar shown on the activity, or null while none shows. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
