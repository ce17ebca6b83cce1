/*
 * A NamedEvent that adds no fields and reports the event type string "page".
 */
package app.events;

public final class PageEvent
        extends NamedEvent {
    @Override
    public final String getEventType() {
        return "page";
    }
}
