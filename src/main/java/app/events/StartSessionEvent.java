/*
 * Extends ItemModel only to report the fixed type tag "startSession", adding no fields.
 */
package app.events;

import model.ItemModel;

/**
 * Tagged "startSession" when serialized.
 */
public final class StartSessionEvent
        extends ItemModel {
    @Override
    public final String getEventType() {
        return "startSession";
    }
}
