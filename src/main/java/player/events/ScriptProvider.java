/*
 * Yields the JavaScript registration text each event bridge builds.
 */
package player.events;

public interface ScriptProvider {
    public String buildScript();
}
