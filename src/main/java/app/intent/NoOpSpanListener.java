/*
 * Implements both span callbacks as empty bodies, so span additions and removals are ignored.
 */
package app.intent;

public final class NoOpSpanListener implements SpanListener {
    @Override
    public final void onSpanAdded(PlayerController recyclerViewPlayerController, HomeFragment positionHolder) {
    }

    @Override
    public final void onSpanRemoved(PlayerController recyclerViewPlayerController, HomeFragment positionHolder) {
    }
}
