/*
 * Immutable pair of an integer id and an EnableCallback, both exposed as public final fields.
 */
package app.settings;

public final class CallbackEntry {
    public final EnableCallback callback;
    public final int id;

    public CallbackEntry(int id, EnableCallback enableCallback) {
        this.callback = enableCallback;
        this.id = id;
    }
}
