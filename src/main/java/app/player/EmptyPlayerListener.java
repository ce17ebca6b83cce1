/*
 * Routes each draw event to one of four handlers chosen by the kind fixed at construction: 0 goes
 * to pause, 1 to skip, 2 to resume, and any other value to stop. Every handler body is empty, so
 * onDraw has no visible effect whatever the kind.
 */
package app.player;

import app.events2.DrawListener;
import app.playerevents.DrawEvent;

public final class EmptyPlayerListener implements DrawListener {
    public final int kind;


    public EmptyPlayerListener(int i) {
        this.kind = i;
    }

    private void onPause(DrawEvent drawEvent) {
    }

    private void onResume(DrawEvent drawEvent) {
    }

    private void onSkip(DrawEvent drawEvent) {
    }

    private void onStop(DrawEvent drawEvent) {
    }

    @Override
    public final void onDraw(DrawEvent drawEvent) {
        switch (this.kind) {
            case 0:
                onPause(drawEvent);
                break;
            case 1:
                onSkip(drawEvent);
                break;
            case 2:
                onResume(drawEvent);
                break;
            default:
                onStop(drawEvent);
                break;
        }
    }
}
