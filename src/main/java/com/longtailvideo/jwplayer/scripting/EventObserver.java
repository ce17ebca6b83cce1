/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.longtailvideo.jwplayer.scripting;

public interface EventObserver {

}
