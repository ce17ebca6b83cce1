/*
 * Keeps observable title, subtitle, image and previous/next flags for the current playlist item,
 * and decides whether the controls show from autostart, audio-only media, casting and error or
 * setup events. subscribe must run first: it seeds every holder from the config and registers the
 * listeners. The event callbacks then write to those holders and to the visibility state they
 * share. unsubscribe removes the same registrations, and release drops the dispatcher and model
 * references afterward.
 */
package app.playback;

import app.events.CastAvailabilityEvent;
import app.events.DrawEvent;
import app.events.ErrorEvent;
import app.events.FullscreenEvent;

import app.events2.DrawListener;
import app.events2.MoveListener;
import app.events2.OpenListener;
import app.events2.ReadListener;
import app.events2.ResetListener;
import app.events2.SaveListener;
import app.events2.UpdateListener;
import app.events2.ValueListener;
import app.events2.WriteListener;
import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;

import androidx.lifecycle.y_2;


import app.eventtypes.ActionKind;
import app.eventtypes.DeviceEventType;
import app.eventtypes.FullscreenEventType;
import app.eventtypes.PlaybackEventType;
import app.eventtypes.PlaylistActionKind;
import app.eventtypes.SetupEventType;

import app.playlist.PlaylistItem;

import app.model.PlayerModel;

import app.adapter.AdapterHolder;

import app.config.PlaybackConfig;

/**
 * Holds title, description and image for the current item and decides whether the metadata overlay
 * shows. It shows for audio-only media or while casting.
 */
public final class MetadataState extends PlayerController implements ReadListener, WriteListener, ResetListener, ValueListener, OpenListener, UpdateListener, DrawListener, SaveListener, MoveListener {

  /**
   * Written only by onWrite. It is read by each check that shows the controls when the media is
   * audio-only or casting.
   */
  public boolean casting;
  public EventDispatcher2 playbackEvents;
  public EventDispatcher playlistEvents;
  public y_2<String> imageUrl;
  public y_2<String> title;
  public y_2<Boolean> prevEnabled;
  /**
   * Autostart value copied from the config in subscribe. It is read only by onSave.
   */
  public boolean enabled;
  public y_2<Boolean> nextEnabled;
  public y_2<String> subtitle;
  public PlayerModel playerModel;
  public EventDispatcher adEvents;
  public EventDispatcher setupEvents;
  public EventDispatcher fullscreenEvents;
  public EventDispatcher deviceEvents;

  public MetadataState(EventDispatcher eventDispatcher) {
    super(eventDispatcher);
  }

  @Override
  public void onSave() {
    // Shown only when autostart is off.
    setControlsVisible(Boolean.valueOf(!this.enabled));
  }

  @Override
  public void onOpen() {
    // Reaches the adapter through playerModel, which release sets to null. So this and the same
    // check in onReset, onRead and onWrite must only run while subscribed.
    setControlsVisible(Boolean.valueOf(((ExoPlayerAdapter) ((AdapterHolder) this.playerModel.adapterHolder).adapter).hasAudioOnly() || this.casting));
  }

  @Override
  public void onDraw(DrawEvent drawEvent) {
    PlaylistItem playlistItem = drawEvent.item;
    String str = playlistItem.title;
    if (str == null) {
      str = "";
    }
    String str2 = playlistItem.description;
    if (str2 == null) {
      str2 = "";
    }
    String str3 = playlistItem.image;
    if (str3 == null) {
      str3 = "";
    }
    this.title.l(str);
    this.subtitle.l(str2);
    // Protocol-relative image URLs get an "https:" scheme. Null fields become empty strings.
    this.imageUrl.l(str3.startsWith("//") ? "https:".concat(str3) : str3);
  }

  @Override
  public void unsubscribe() {
    // Removes exactly the nine dispatcher and type pairs that subscribe adds, so no callback
    // reaches this object after it returns.
    super.unsubscribe();
    this.playbackEvents.removeListener(PlaybackEventType.PLAY, this);
    this.playlistEvents.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
    this.playlistEvents.removeListener(PlaylistActionKind.PLAYLIST_COMPLETE, this);
    this.setupEvents.removeListener(SetupEventType.READY, this);
    this.setupEvents.removeListener(SetupEventType.SETUP_ERROR, this);
    this.adEvents.removeListener(ActionKind.BEFORE_PLAY, this);
    this.playbackEvents.removeListener(PlaybackEventType.BUFFER, this);
    this.fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
    this.deviceEvents.removeListener(DeviceEventType.CAST, this);
  }

  @Override
  public void release() {
    super.release();
    // Only the dispatchers and the model are cleared. The observable holders stay, so observers
    // keep the last values. unsubscribe must come before this, because it still dereferences these
    // fields.
    this.playbackEvents = null;
    this.playlistEvents = null;
    this.adEvents = null;
    this.setupEvents = null;
    this.fullscreenEvents = null;
    this.deviceEvents = null;
    this.playerModel = null;
  }

  @Override
  public void onUpdate() {
    // Hides the controls outright, without the audio-only or casting check.
    setControlsVisible(Boolean.FALSE);
  }

  @Override
  public void onReset() {
    setControlsVisible(Boolean.valueOf(((ExoPlayerAdapter) ((AdapterHolder) this.playerModel.adapterHolder).adapter).hasAudioOnly() || this.casting));
  }

  @Override
  public void onMove(ErrorEvent errorEvent) {
    // The error path also hides the controls regardless of casting or media type.
    setControlsVisible(Boolean.FALSE);
  }

  @Override
  public void onValue(FullscreenEvent fullscreenEvent) {
    // Previous and next buttons are enabled only outside fullscreen. This overrides the values
    // from the config.
    boolean z = !fullscreenEvent.fullscreen;
    // Both buttons get the same value. Entering fullscreen disables both, and leaving it enables
    // both even if the config had disabled them.
    this.prevEnabled.l(z);
    this.nextEnabled.l(z);
  }

  @Override
  public void onWrite(CastAvailabilityEvent castAvailabilityEvent) {
    // z is the old casting state and z2 the new one. Example: when casting goes from true to false
    // in state 4, the controls stay shown. In any other state they follow the audio-only check.
    boolean z = this.casting;
    boolean z2 = castAvailabilityEvent.available;
    // When casting ends while playbackState is 4, the overlay is forced shown before casting is
    // cleared. This skips the audio-only check.
    if (z && !z2 && this.playerModel.state.playbackState == 4) {
      setControlsVisible(Boolean.TRUE);
      this.casting = z2;
      return;
    }
    // The new state is stored before the check, so the check already sees casting as ended or
    // started.
    this.casting = z2;
    setControlsVisible(Boolean.valueOf(((ExoPlayerAdapter) ((AdapterHolder) this.playerModel.adapterHolder).adapter).hasAudioOnly() || this.casting));
  }

  @Override
  public void onRead() {
    // Same visibility rule as onOpen and onReset. The rule is repeated in each callback rather
    // than shared.
    setControlsVisible(Boolean.valueOf(((ExoPlayerAdapter) ((AdapterHolder) this.playerModel.adapterHolder).adapter).hasAudioOnly() || this.casting));
  }

  @Override
  public void subscribe(PlaybackConfig playbackConfig) {
    super.subscribe(playbackConfig);
    Boolean bool = playbackConfig.autostart;
    // A missing autostart is treated as false, so the overlay shows on onSave.
    this.enabled = bool != null ? bool.booleanValue() : false;
    // Clears the text holders so values from a previous subscription are not shown before the next
    // onDraw fills them.
    this.title.l("");
    this.subtitle.l("");
    this.imageUrl.l("");
    // Previous and next default to enabled when the config leaves them unset.
    this.prevEnabled.l(playbackConfig.prevEnabled != null ? playbackConfig.prevEnabled.booleanValue() : true);
    this.nextEnabled.l(playbackConfig.nextEnabled != null ? playbackConfig.nextEnabled.booleanValue() : true);
    // Listeners are added only after all holders are seeded, so every callback finds initialised
    // values.
    this.playlistEvents.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);
    this.playlistEvents.addListener(PlaylistActionKind.PLAYLIST_COMPLETE, this);
    this.playbackEvents.addListener(PlaybackEventType.PLAY, this);
    this.playbackEvents.addListener(PlaybackEventType.BUFFER, this);
    this.setupEvents.addListener(SetupEventType.READY, this);
    this.setupEvents.addListener(SetupEventType.SETUP_ERROR, this);
    this.adEvents.addListener(ActionKind.BEFORE_PLAY, this);
    this.fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);
    this.deviceEvents.addListener(DeviceEventType.CAST, this);
  }
}
