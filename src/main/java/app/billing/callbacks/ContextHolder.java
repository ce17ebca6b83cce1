package app.billing.callbacks;

import android.content.Context;

/**
 * Immutable wrapper around a single Context.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
