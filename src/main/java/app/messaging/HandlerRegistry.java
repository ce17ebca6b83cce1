/*
 * Builds, once at class load, a shared registry that maps three classes to their ObjectHandler
 * singletons, with FallbackHandler.INSTANCE as the fallback.
 */
package app.messaging;

import defaults.FallbackHandler;

import encoding.ObjectHandler;

import java.util.HashMap;

import model.MessagingEnvelope;
import model.MessagingEvent;

public abstract class HandlerRegistry
{
    public static final android.support.v4.media.session.z_2 registry;
    
    static {
        final HashMap handlers = new HashMap();
        final HashMap valueHandlers = new HashMap();
        final ObjectHandler fallback = FallbackHandler.INSTANCE;
        handlers.put(HandlerRegistry.class, RegistryHandler.INSTANCE);
        // Each class is removed from the second map after going into the first, so a class sits in
        // only one map; here the second map stays empty.
        valueHandlers.remove(HandlerRegistry.class);
        handlers.put(MessagingEvent.class, EventHandler.INSTANCE);
        valueHandlers.remove(MessagingEvent.class);
        handlers.put(MessagingEnvelope.class, EnvelopeHandler.INSTANCE);
        valueHandlers.remove(MessagingEnvelope.class);
        registry = new android.support.v4.media.session.z_2(new HashMap(handlers), 16, new HashMap(valueHandlers), fallback);
    }
}
