/*
 * Log listener that stamps session ids onto logged items. Items with a timestamp take the id of
 * the session SessionContext recorded at that moment; items without one take this tracker's
 * current sessionId and refresh lastActiveTime. clearSessions empties the shared session list and
 * removes the "sessions" entry through AdBreakParser while holding the SessionContext lock.
 */
package app.session;

import app.config.TrackerConfig;

import android.os.SystemClock;

import app.logs.ItemModel;

import app.logs.StartServiceEvent;

import app.sessions.SessionContext;
import app.sessions.SessionEntry;

import java.util.UUID;

import app.storage.AdBreakParser;

import app.events.StartSessionEvent;

import app.listeners.AbstractLogListener;

public final class SessionTracker extends AbstractLogListener {
    public Long lastEventTime;
    public long lastActiveTime;
    public Long sessionStartTime;
    public UUID sessionId;
    public final TrackerConfig config;

    public SessionTracker(TrackerConfig config) {
        this.config = config;
    }

    @Override
    public final void decorate(ItemModel entity) {
        // Session start and service start events are left as they are.
        if (!(entity instanceof StartSessionEvent ||
                entity instanceof StartServiceEvent)) {
            if (entity.timestamp != null) {
                // Entities with a timestamp get the session that was active at that time
                SessionEntry session = SessionContext.getInstance().getSessionAt(entity.timestamp.getTime());
                // When no session covers the timestamp, the item keeps whatever sessionId it
                // already had.
                if (session != null) {
                    entity.sessionId = session.sessionId;
                }
            } else {
                entity.sessionId = this.sessionId;
                // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                // changes.
                this.lastActiveTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public static void clearSessions() {
        SessionContext sessionManager = SessionContext.getInstance();
        synchronized (sessionManager) {
            sessionManager.sessions.clear();
            AdBreakParser.remove("sessions");
        }
    }
}
