/*
 * Joins the alert, action and draw listener interfaces into one type that adds nothing of its own.
 */
package com.jwplayer.util;

import app.events2.ActionListener;
import app.events2.AlertListener;
import app.events2.DrawListener;

public interface ProviderSet extends AlertListener, ActionListener, DrawListener {
}
