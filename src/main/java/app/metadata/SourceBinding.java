/*
 * Registers itself in the given owner's bindings when built and keeps that owner as its source.
 */
package app.metadata;

import app.playback.Player;

import source.SourceOwner;

public final class SourceBinding {

    public Player handler;
    public com.jwplayer.c.b.a_2 source;

    public SourceBinding(SourceOwner sourceOwner) {
        this.source = sourceOwner;
        sourceOwner.bindings.add(this);
    }
}
