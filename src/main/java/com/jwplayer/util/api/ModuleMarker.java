package com.jwplayer.util.api;

/**
 * Marker interface.
 */
public interface ModuleMarker {
}
