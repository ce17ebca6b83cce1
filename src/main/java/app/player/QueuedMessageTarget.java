/*
 * Handles a delivered player message by passing its external metadata to the player's metadata
 * queue; the message type and payload are ignored. Once the queue has started, the metadata is
 * fired unless it is already marked fired. Before that, it is only marked as queued.
 */
package app.player;

import androidx.media3.exoplayer.PlayerMessage;

import app.model.ExternalMetadata;
import app.pip.PlayerState;
import app.queue.MetadataQueue;
import app.queue.MetadataState;

import java.util.HashMap;

public final class QueuedMessageTarget implements PlayerMessage.Target {

    public final PlayerState playerState;
    public final ExternalMetadata message;

    public QueuedMessageTarget(PlayerState playerState, ExternalMetadata externalMetadata) {
        this.playerState = playerState;
        this.message = externalMetadata;
    }

    @Override
    public final void handleMessage(int i, Object obj) {
        // The player state's queue must be a MetadataQueue, or the cast throws.
        MetadataQueue queue = (MetadataQueue) this.playerState.queue;
        boolean z = queue.started;
        HashMap hashMap = queue.states;
        ExternalMetadata externalMetadata = this.message;
        if (z) {
            // The FIRED check stops a repeated delivery from firing the same metadata twice.
            if (hashMap.get(externalMetadata) != MetadataState.FIRED) {
                queue.fire(externalMetadata);
            }
        } else {
            hashMap.put(externalMetadata, MetadataState.QUEUED);
        }
    }
}
