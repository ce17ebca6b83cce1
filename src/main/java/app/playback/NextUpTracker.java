/*
 * Decides when to show the "next up" overlay for the item after the one being played, using
 * progress, pause, ad-break and resize events. subscribe reads the trigger offset or percentage
 * from the config and registers with the event sources, onLoad and onPlaylistLoaded choose the
 * active list, and onDraw picks the next item from it. onProgress, onAlert and onChanged feed
 * position and duration into updateNextUp, which flips visibility and reports a feed-shown event
 * to trackerRef. unsubscribe undoes every registration, and release drops the references
 * afterwards.
 */
package app.playback;

import app.events.ActionEvent;
import app.events.AdBreakEndEvent;
import app.events.DrawEvent;
import app.events.LoadEvent;
import app.events.ProgressEvent;
import app.events.ResizeEvent;
import app.events.SeekOffsetEvent;
import app.events.TouchEvent;

import app.config.PlaybackConfig;
import app.controls.ChangeListener;
import app.events2.ActionListener;
import app.events2.AlertListener;
import app.events2.DrawListener;
import app.events2.LoadListener;
import app.events2.ResizeListener;
import app.events2.SelectListener;
import app.events2.ShowListener;
import app.events2.TouchListener;
import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;
import app.switchmap.MuteEventHandler;

import androidx.lifecycle.y_2;

import app.billing.callbacks.CallbackDispatcher;

import com.google.android.gms.internal.measurement.K1_2;
import com.jwplayer.util.e_2;

import java.util.List;

import app.eventtypes.ActionKind;
import app.eventtypes.AdKind;
import app.eventtypes.CaptionKind;
import app.eventtypes.PlaybackEventType;
import app.eventtypes.PlaylistActionKind;

import player.related.RelatedListener;
import player.related.RelatedPlaylistController;

import player.feed.PlaylistLoadedEvent;

import app.playlist.PlaylistItem;

public final class NextUpTracker extends PlayerController implements AlertListener, ActionListener, ResizeListener, DrawListener, LoadListener, ShowListener, SelectListener, TouchListener, ChangeListener, RelatedListener {

  public List<PlaylistItem> playlistItems;
  public List<PlaylistItem> playlist;
  public RelatedPlaylistController trackerRef;
  public int startOffset;
  public int endOffset;
  public boolean isNextUpList;
  public e_2 playerRef;
  public int currentIndex;
  public int remainingTime;
  public boolean paused;
  public boolean adPlaying;
  public boolean nextUpShown;
  public double duration;
  public EventDispatcher eventBus;
  public EventDispatcher adBreakSource;
  public MuteEventHandler seekSource;
  public EventDispatcher2 errorSource;
  public double position;
  public y_2<Integer> remainingState;
  public y_2<String> titleState;
  public boolean adBreakActive;
  public EventDispatcher2 timeSource;
  public PlaylistItem currentItem;
  public K1_2 configSource;
  public y_2<String> nextUpTitle;

  public NextUpTracker(EventDispatcher eventDispatcher) {
    super(eventDispatcher);
  }

  @Override
  public final void onDraw(DrawEvent drawEvent) {
    // getClass() here only forces a NullPointerException if trackerRef has been released or never
    // set.
    this.trackerRef.getClass();
    // Removing before adding keeps the TIME registration single when onDraw runs again for later
    // items.
    this.timeSource.removeListener(CaptionKind.TIME, this);
    this.timeSource.addListener(CaptionKind.TIME, this);
    setControlsVisible(Boolean.FALSE);
    // The tracked item is the one after the drawn index; a drawn index of 2 makes currentIndex 3.
    int i = drawEvent.index + 1;
    this.currentIndex = i;
    List<PlaylistItem> list = this.playlist;
    PlaylistItem playlistItem = null;
    // At the end of the loaded playlist no next item exists there, so the related list in
    // playlistItems is tried at the same index, and null results if that is shorter too.
    if (i != list.size()) {
      playlistItem = list.get(this.currentIndex);
    }
    this.currentItem = playlistItem;
    if (playlistItem == null && this.playlistItems.size() > 0) {
      this.currentItem = this.currentIndex >= this.playlistItems.size() ? null : this.playlistItems.get(this.currentIndex);
    }
    PlaylistItem playlistItem2 = this.currentItem;
    // The image goes to nextUpTitle and the title to titleState; both get null when there is no
    // next item.
    this.nextUpTitle.l(playlistItem2 == null ? null : playlistItem2.image);
    this.titleState.l(playlistItem2 != null ? playlistItem2.title : null);
  }

  @Override
  public void unsubscribe() {
    super.unsubscribe();
    // TIME is removed here as well because onDraw registers it even though subscribe does not.
    this.trackerRef.listeners.remove(this);
    this.eventBus.removeListener(PlaylistActionKind.PLAYLIST, this);
    this.eventBus.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
    EventDispatcher2 eventDispatcher2 = this.timeSource;
    CaptionKind captionKind = CaptionKind.SEEK;
    eventDispatcher2.removeListener(captionKind, this);
    this.timeSource.removeListener(CaptionKind.TIME, this);
    this.seekSource.removeListener(AdKind.MUTE, this);
    this.errorSource.removeListener(PlaybackEventType.ERROR, this);
    this.adBreakSource.removeListener(ActionKind.AD_BREAK_START, this);
    this.adBreakSource.removeListener(ActionKind.AD_BREAK_END, this);
  }

  @Override
  public final void onLoad(LoadEvent loadEvent) {
    this.isNextUpList = false;
    // Clearing isNextUpList makes currentItems read from this playlist rather than from the
    // related list.
    this.playlist = loadEvent.playlist;
  }

  @Override
  public void release() {
    super.release();
    // Nothing here may be called after release, since subscribe, unsubscribe and the handlers
    // dereference these fields without null checks.
    this.eventBus = null;
    this.timeSource = null;
    this.seekSource = null;
    this.configSource = null;
    this.trackerRef = null;
    this.playerRef = null;
    this.errorSource = null;
    this.adBreakSource = null;
  }

  @Override
  public final void onAction(ActionEvent actionEvent) {
    this.adBreakActive = true;
    setControlsVisible(Boolean.FALSE);
  }

  @Override
  public final void onAlert(AdBreakEndEvent adBreakEndEvent) {
    this.adBreakActive = false;
    // Re-evaluates at the last known position so the overlay can appear right after the break
    // ends.
    updateNextUp(this.position);
  }

  @Override
  public final void onProgress(ProgressEvent progressEvent) {
    this.duration = progressEvent.duration;
    double d = progressEvent.position;
    this.position = d;
    updateNextUp(d);
    // Truncated to whole units: duration 120.7 at position 120.2 gives 0, which hides the overlay.
    int remaining = (int) (this.duration - this.position);
    this.remainingState.l(remaining);
    if (remaining == 0) {
      setControlsVisible(Boolean.FALSE);
    }
  }

  @Override
  public final void onResize(ResizeEvent resizeEvent) {
    if (((Boolean) this.visibility.d()).booleanValue()) {
      setControlsVisible(Boolean.FALSE);
    }
  }

  @Override
  public final void onTouch(TouchEvent touchEvent) {
    // Stored only to be passed on as the flag argument of sendFeedShown.
    this.adPlaying = touchEvent.enabled;
  }

  /**
   * Returns a one-item view of the active list at currentIndex; currentIndex must be below that
   * list's size or subList throws.
   */
  public final List<PlaylistItem> currentItems() {
    return !this.isNextUpList ? this.playlist.subList(this.currentIndex, this.currentIndex + 1) : this.playlistItems.subList(this.currentIndex, this.currentIndex + 1);
  }

  public final void updateNextUp(double d) {
    // Without a next item, or once nextUpShown is set, the overlay state is left as it is.
    if (this.currentItem == null || this.nextUpShown) {
      return;
    }
    double d2 = this.duration;
    boolean z = false;
    boolean reached;
    if (!(d2 < 0.0d)) {
      // A non-zero percentage replaces the offset with that share of the duration.
      if (this.endOffset != 0) {
        // The cast applies to the duration alone, so the arithmetic is integer: duration 125.9 at
        // 80 percent gives 125 * 80 / 100 = 100. startOffset is overwritten, so the configured
        // absolute offset is lost once a percentage is set.
        this.startOffset = (int) d2 * this.endOffset / 100;
      }
      // A positive offset counts from the start; zero or a negative one counts back from the end,
      // so the default -10 with duration 120 triggers at 110, and 0 triggers only at the very end.
      reached = this.startOffset > 0 ? d >= this.startOffset : d >= this.startOffset + d2;
    } else {
      reached = false;
    }
    this.remainingTime = (int) (d2 - d);
    // Acts only on a change against current visibility, and not while paused. Once reached, it
    // still hides instead of showing when nothing remains or an ad break is active.
    if (!this.paused && reached != ((Boolean) this.visibility.d()).booleanValue()) {
      if (reached && this.remainingTime != 0 && !this.adBreakActive) {
        z = true;
      }
      setControlsVisible(Boolean.valueOf(z));
      // The feed-shown report depends only on reaching the trigger with the related list active,
      // so it is sent even when the ad-break or zero-remaining checks keep the overlay hidden.
      if (reached && this.isNextUpList) {
        this.trackerRef.sendFeedShown("time", "nextup", this.currentIndex, currentItems(), this.adPlaying, this.remainingTime);
      }
    }
  }

  @Override
  public final void onChanged(boolean z) {
    this.paused = z;
    // Pausing hides the overlay; resuming recomputes from the stored position rather than waiting
    // for the next progress event.
    if (z) {
      setControlsVisible(Boolean.FALSE);
    } else {
      updateNextUp(this.position);
    }
  }

  @Override
  public final void onPlaylistLoaded(PlaylistLoadedEvent playlistLoadedEvent) {
    this.isNextUpList = true;
    List<PlaylistItem> list = playlistLoadedEvent.playlist;
    this.playlistItems = list;
    // An empty related list leaves currentIndex and currentItem from the previous item in place.
    if (list.size() > 0) {
      this.currentIndex = 0;
      this.currentItem = this.playlistItems.get(0);
    }
  }

  @Override
  public final void onShow(SeekOffsetEvent seekOffsetEvent) {
    setControlsVisible(Boolean.FALSE);
  }

  @Override
  public final void onItemChanged(CallbackDispatcher callbackDispatcher) {
    // The dispatcher target is cast to PlaylistItem, so any other non-null type throws
    // ClassCastException.
    PlaylistItem playlistItem = (PlaylistItem) callbackDispatcher.target;
    this.nextUpTitle.l(playlistItem == null ? null : playlistItem.image);
    this.titleState.l(playlistItem != null ? playlistItem.title : null);
  }

  @Override
  public final void subscribe(PlaybackConfig playbackConfig) {
    super.subscribe(playbackConfig);
    this.isNextUpList = false;
    RelatedPlaylistController relatedPlaylistController = this.trackerRef;
    relatedPlaylistController.getClass();
    relatedPlaylistController.listeners.add(this);
    Integer num = playbackConfig.nextUpOffset;
    // Without a configured offset the trigger is 10 units before the end, in the same units as the
    // progress position.
    this.startOffset = num != null ? num.intValue() : -10;
    Integer num2 = playbackConfig.nextUpOffsetPercentage;
    // Zero means no percentage, so updateNextUp keeps the absolute offset.
    this.endOffset = num2 != null ? num2.intValue() : 0;
    this.eventBus.addListener(PlaylistActionKind.PLAYLIST, this);
    this.eventBus.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);
    this.errorSource.addListener(PlaybackEventType.ERROR, this);
    this.timeSource.addListener(CaptionKind.SEEK, this);
    this.seekSource.addListener(AdKind.MUTE, this);
    this.adBreakSource.addListener(ActionKind.AD_BREAK_START, this);
    this.adBreakSource.addListener(ActionKind.AD_BREAK_END, this);
  }
}
