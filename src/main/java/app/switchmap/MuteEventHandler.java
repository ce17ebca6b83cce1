/*
 * Passes a touch command to every handler in the given set, but only for the AdKind at ordinal 0
 * and only when the command's active flag equals muted.
 */
package app.switchmap;

import app.events.Command;
import app.events.EventHandler;
import app.events.TouchEvent;

import app.events2.TouchListener;

import app.dispatch.ControllerHolder;

import app.eventtypes.AdKind;

import android.os.Handler;

import java.util.Set;

public final class MuteEventHandler extends ControllerHolder {
    /**
     * While this is null no touch is ever forwarded; nothing in this class assigns it. Example:
     * muted TRUE forwards active-true touches and drops active-false ones.
     */
    public Boolean muted = null;

    public MuteEventHandler(Handler handler) {
        super(handler);
    }

    @Override
    public final void onEvent(Enum type, Set eventHandlerSet, Command command) {
        // Any other AdKind ordinal maps to 0 and is ignored.
        switch (app.switchmap.StartEventSwitchMap.caseMap[((AdKind) type).ordinal()]) {
            case 1:
                TouchEvent touchEvent = (TouchEvent) command;
                Boolean bool = muted;
                if (bool != null && touchEvent.active == bool.booleanValue()) {
                    for (EventHandler touch : (Set<EventHandler>) eventHandlerSet) {
                        ((TouchListener) touch).onTouch(touchEvent);
                    }
                }
        }
    }
}
