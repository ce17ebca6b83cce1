/*
 * Declares the abstract hook for running a script string, with two flags and optional script
 * arguments.
 */
package com.longtailvideo.jwplayer.scripting;

import script.ScriptArgument;

public abstract class PlayerScriptBridge {

    public abstract void execute(String jsonCallback, boolean triggerOmniture, boolean addParams, ScriptArgument... params);
}
