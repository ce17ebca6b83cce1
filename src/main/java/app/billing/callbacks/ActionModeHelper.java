/*
 * Holds a target, an int and a flag that serve two uses. As an animation listener, pause sets the
 * flag, resume calls a static helper on the target view and clears it, and finish, only while the
 * flag is clear, nulls a field of the view and passes the int to another static helper.
 * nextRandomNumberString logs with target as tag and returns the int as text.
 */
package app.billing.callbacks;

import tasks.DeadlineHelper;

import anim.AnimationStateListener;

import android.util.Log;

import androidx.appcompat.widget.ActionBarContextView;

import java.util.Random;

import text.Logger;

public final class ActionModeHelper implements AnimationStateListener {
    public Object target;
    public int randomValue;

    public boolean initialized;

    public ActionModeHelper(DeadlineHelper deadlineHelper, int deadlineHours, boolean friendsEnabled) {
        target = deadlineHelper;
        randomValue = deadlineHours;
        initialized = friendsEnabled;
    }

    public ActionModeHelper() {}

    @Override
    public void pause() {
        initialized = true;
    }

    @Override
    public void resume() {
        ActionBarContextView.a((ActionBarContextView)target);
        initialized = false;
    }

    @Override
    public void finish() {
        if (initialized) {
        } else {
            ActionBarContextView view = (ActionBarContextView)target;
            view.f = null;
            ActionBarContextView.b(view, randomValue);
        }
    }

    public String nextRandomNumberString() {
        if (!this.initialized) {
            Log.i((String) target, "CREATE NEW Random number");
            // Drawn only while the flag is clear, so later calls reuse the same value in
            // 0..999999.
            randomValue = new Random().nextInt(1000000);
            this.initialized = true;
        }
        Log.i((String) target, "RETURN Random number");
        return Logger.appendValue(new StringBuilder(), randomValue, "");
    }
}
