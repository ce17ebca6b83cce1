/*
 * Declares an empty final class with no fields or methods.
 */
package com.longtailvideo.jwplayer.scripting.captions;

public final class CaptionsState {

}
