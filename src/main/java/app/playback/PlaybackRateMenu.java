/*
 * Presents the playback-rate submenu of the settings menu. updateRates turns the configured rates
 * into the item list and selects the model's current rate; onInput follows rate changes, and
 * onProgress follows duration changes. The menu is enabled only while the last seen duration is
 * not -1 and hasRates holds, meaning more than one rate and the UI config allowing rates. Each
 * handler recomputes that flag the same way.
 */
package app.playback;

import app.events.DrawEvent;
import app.events.InputEvent;
import app.events.ProgressEvent;

import app.controls.ControlBarVisibility;
import app.events2.DrawListener;
import app.events2.InputListener;
import app.events2.SelectListener;
import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;

import androidx.lifecycle.y_2;

import com.jwplayer.util.e_2;

import app.model.PlayerModel;

import java.util.ArrayList;
import java.util.Arrays;

import app.eventtypes.CaptionKind;
import app.eventtypes.PlaybackEventType;
import app.eventtypes.PlaylistActionKind;

import app.menu.MenuType;

import app.config.PlaybackConfig;

public final class PlaybackRateMenu extends ListPresenter implements InputListener, DrawListener, SelectListener {
  /**
   * Set only by updateRates; it gates every later enable decision.
   */
  public boolean hasRates = false;
  public final y_2<Boolean> rateMenuEnabled = new y_2<>();
  /**
   * Starts at 0 rather than -1, so the menu can be enabled before any progress event arrives.
   */
  public double lastDuration = 0.0d;
  public final e_2 providerSet;
  public EventDispatcher2 timeEvents;
  public EventDispatcher playlistEvents;
  public EventDispatcher2 rateEvents;
  public PlayerModel playerModel;

  public PlaybackRateMenu(PlayerModel playerModel, e_2 providerSet, EventDispatcher2 rateEvents, EventDispatcher playlistEvents, EventDispatcher2 timeEvents, EventDispatcher stateEvents, ControlBarVisibility controlBarVisibility) {
    super(stateEvents, MenuType.SETTINGS_PLAYBACK_SUBMENU, controlBarVisibility);
    this.playerModel = playerModel;
    this.providerSet = providerSet;
    this.rateEvents = rateEvents;
    this.timeEvents = timeEvents;
    this.playlistEvents = playlistEvents;
  }

  @Override
  public void onDraw(DrawEvent drawEvent) {
    // Disabled first, then updateRates re-enables it from the current player config when the rule
    // allows.
    this.rateMenuEnabled.l(Boolean.FALSE);
    updateRates(this.playerModel.state.config);
  }

  @Override
  public void unsubscribe() {
    super.unsubscribe();
    this.rateEvents.removeListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
    this.timeEvents.removeListener(CaptionKind.TIME, this);
    this.playlistEvents.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
  }

  @Override
  public void release() {
    super.release();
    this.playlistEvents = null;
    this.timeEvents = null;
    this.rateEvents = null;
    this.playerModel = null;
  }

  @Override
  public void onProgress(ProgressEvent progressEvent) {
    double d = progressEvent.duration;
    // Repeated progress events with the same duration are ignored, so the flag changes only when
    // the duration changes.
    if (d == this.lastDuration) {
      return;
    }
    this.lastDuration = d;
    this.rateMenuEnabled.l(Boolean.valueOf(d != -1.0d && this.hasRates));
  }

  @Override
  public y_2<Boolean> getEnabled() {
    return this.rateMenuEnabled;
  }

  public void updateRates(PlaybackConfig playbackConfig) {
    ArrayList arrayList = new ArrayList();
    double[] dArr = playbackConfig.playbackRates;
    if (dArr == null) {
      dArr = PlaybackConfig.DEFAULT_PLAYBACK_RATES;
    }
    // Sorts in place, and dArr2 below refers to the same array, so the items are listed in
    // ascending order; with no configured rates the shared default array itself is sorted.
    Arrays.sort(dArr);
    double[] dArr2 = playbackConfig.playbackRates;
    if (dArr2 == null) {
      dArr2 = PlaybackConfig.DEFAULT_PLAYBACK_RATES;
    }
    for (double d : dArr2) {
      // Items are the String.valueOf form, e.g. 1.5 becomes "1.5" and 1 becomes "1.0"; the
      // selected item below uses the same formatting so it matches an entry.
      arrayList.add(String.valueOf(d));
    }
    this.items.l(arrayList);
    this.selectedItem.l(String.valueOf(this.playerModel.state.rate));
    // A single rate gives nothing to choose from, so at least two are needed.
    this.hasRates = arrayList.size() > 1 && playbackConfig.uiConfig.showPlaybackRates;
    this.rateMenuEnabled.l(Boolean.valueOf(this.lastDuration != -1.0d && this.hasRates));
  }

  @Override
  public void onInput(InputEvent inputEvent) {
    // Keeps the highlighted entry in step with rate changes made outside the menu.
    this.selectedItem.l(String.valueOf(inputEvent.rate));
    this.rateMenuEnabled.l(Boolean.valueOf(this.lastDuration != -1.0d && this.hasRates));
  }

  @Override
  public void subscribe(PlaybackConfig playbackConfig) {
    super.subscribe(playbackConfig);
    // Disabled until updateRates has rebuilt the list for the new config.
    this.rateMenuEnabled.l(Boolean.FALSE);
    this.rateEvents.addListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
    this.playlistEvents.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);
    this.timeEvents.addListener(CaptionKind.TIME, this);
    updateRates(playbackConfig);
  }
}
