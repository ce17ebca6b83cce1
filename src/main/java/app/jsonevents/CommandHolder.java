/*
 * Bundles fifteen handler references into one immutable holder, so they can be passed around as a
 * single value. Every field is final and set only in the constructor, so each reference is fixed
 * once the holder is built. The holder does no work of its own and calls none of the handlers.
 */
package app.jsonevents;

public final class CommandHolder {
    public final app.switchmap.EventDispatcher adAction;
    public final app.switchmap.EventDispatcher pauseAction;
    public final app.switchmap.EventDispatcher muteAction;
    public final app.switchmap.EventDispatcher fullscreenAction;
    /**
     * loadAction, itemAction and playlistAction are typed EventDispatcher2 and captionAction is
     * MuteEventHandler; the other eleven fields share EventDispatcher.
     */
    public final app.switchmap.EventDispatcher2 loadAction;
    public final app.switchmap.EventDispatcher volumeAction;
    public final app.switchmap.EventDispatcher playAction;
    public final app.switchmap.EventDispatcher2 itemAction;
    public final app.switchmap.EventDispatcher nextAction;
    public final app.switchmap.EventDispatcher prevAction;
    public final app.switchmap.EventDispatcher qualityAction;
    public final app.switchmap.EventDispatcher stopAction;
    public final app.switchmap.EventDispatcher2 playlistAction;
    public final app.switchmap.MuteEventHandler captionAction;
    public final app.switchmap.EventDispatcher seekAction;

    // unusedAction and otherUnusedAction are accepted but not stored
    public CommandHolder(app.switchmap.EventDispatcher playAction, app.switchmap.EventDispatcher pauseAction,
                         app.switchmap.EventDispatcher2 playlistAction, app.switchmap.EventDispatcher seekAction,
                         app.switchmap.EventDispatcher stopAction, app.switchmap.EventDispatcher nextAction,
                         app.switchmap.EventDispatcher prevAction, app.switchmap.EventDispatcher2 itemAction,
                         app.switchmap.EventDispatcher volumeAction, app.switchmap.EventDispatcher unusedAction,
                         app.switchmap.EventDispatcher otherUnusedAction, app.switchmap.EventDispatcher2 loadAction,
                         app.switchmap.MuteEventHandler captionAction, app.switchmap.EventDispatcher adAction,
                         app.switchmap.EventDispatcher qualityAction, app.switchmap.EventDispatcher muteAction,
                         app.switchmap.EventDispatcher fullscreenAction) {
        // The parameter order differs from the field order, so arguments must follow the
        // constructor's order. Swapping two EventDispatcher arguments still compiles but stores
        // each handler in the wrong field. No null check is made, so a null argument is stored as
        // is.
        this.playAction = playAction;
        this.pauseAction = pauseAction;
        this.playlistAction = playlistAction;
        this.seekAction = seekAction;
        this.stopAction = stopAction;
        this.nextAction = nextAction;
        this.prevAction = prevAction;
        this.itemAction = itemAction;
        this.volumeAction = volumeAction;
        // loadAction is the twelfth parameter and comes after the two dropped ones, so callers
        // must still supply those two slots.
        this.loadAction = loadAction;
        this.captionAction = captionAction;
        this.adAction = adAction;
        this.qualityAction = qualityAction;
        this.muteAction = muteAction;
        this.fullscreenAction = fullscreenAction;
    }
}
