/*
 * Holds three slots whose contents depend on which constructor ran. One constructor stores the
 * given object as pendingItems and leaves holder and cache null. The other fills all three slots
 * and registers a TaskListener bound to this holder.
 */
package app.runtime;

import registry.ListenerRegistry;

import app.stats.StatsBuffer;

import androidx.emoji2.text.j_2;

import java.util.ArrayList;

public final class TaskHolder {
    public volatile Object holder;
    public final Object pendingItems;
    public volatile Object cache;

    public TaskHolder(j_2 emojiCompat) {
        this.pendingItems = emojiCompat;
    }

    public TaskHolder(ListenerRegistry registry) {
        buffers.SpanListener buffer = new buffers.SpanListener();
        StatsBuffer buffer2 = new StatsBuffer(8);
        this.holder = buffer;
        this.pendingItems = new ArrayList();
        this.cache = buffer2;
        // Registration comes last, so the listener is given a holder whose fields are already
        // assigned.
        registry.register(new TaskListener(this));
    }
}
