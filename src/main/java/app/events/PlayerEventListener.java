/*
 * Inherits every member of PlayerEventSource and declares no members of its own.
 */
package app.events;

public interface PlayerEventListener extends PlayerEventSource {
}
