/*
 * Forwards stats events to one of two sinks, chosen by kind. Kind 0 treats target as a Segment:
 * only names in its allowedEvents set are passed on, as a bundle holding the mapped event name
 * sent through D(2, …). Any other kind treats target as a LoadingDialogHelper: events with a
 * non-null origin whose name is not in EventFilter.ignoredEvents go through D(3, …) with their
 * name, timestamp and extras.
 */
package app.analytics;

import android.os.Bundle;

import app.billing.callbacks.LoadingDialogHelper;
import app.playback.Segment;
import app.stats.EventNames;
import app.stats.EventListener;

import com.google.android.gms.internal.measurement.K1_2;
import com.google.common.collect.ImmutableSet;

import java.util.HashSet;

public final class EventForwarder implements EventListener {

  /**
   * Selects the branch in onEvent: 0 for the Segment path, any other value for the registry path.
   */
  public final int kind;

  /**
   * Cast in onEvent to Segment or LoadingDialogHelper according to kind, so the two must match or
   * the cast throws.
   */
  public final Object target;

  public EventForwarder(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override // app.stats.EventListener
  public final void onEvent(long timestamp, Bundle extras, String origin, String name) {
    Object obj = this.target;
    switch (this.kind) {
      case 0:
        Segment segment = (Segment) obj;
        if (((HashSet) segment.allowedEvents).contains(name)) {
          Bundle bundle = new Bundle();
          ImmutableSet ignoredEvents = EventFilter.ignoredEvents;
          String mapped = EventNames.mapName(name, EventNames.sourceNames, EventNames.targetNames);
          // Falls back to the raw name when mapName returns null, so names without a mapping are
          // still sent.
          bundle.putString("events", mapped != null ? mapped : name);
          ((K1_2) segment.listener).D(2, bundle);
          return;
        }
        return;
      default:
        if (origin != null && !EventFilter.ignoredEvents.contains(name)) {
          Bundle bundle2 = new Bundle();
          bundle2.putString("name", name);
          bundle2.putLong("timestampInMillis", timestamp);
          bundle2.putBundle("params", extras);
          ((K1_2) ((LoadingDialogHelper) obj).registry)
              .D(3, bundle2);
          return;
        }
        return;
    }
  }
}
