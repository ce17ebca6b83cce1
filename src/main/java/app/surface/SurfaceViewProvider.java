/*
 * Supplies a SurfaceView's surface for rendering and relays holder lifecycle events to an optional
 * TaskDispatcher: creation asks it to attach the surface, and destruction clears the surface on
 * the player host reached through the dispatcher's target. No event is forwarded while the
 * listener is null.
 */
package app.surface;

import app.video.PlaybackTarget;

import app.player.PlayerHost;
import app.player.TrackSelectionController;
import app.playback.TaskDispatcher;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * A {@link SurfaceView} based {@link SurfaceProvider}.
 */
public final class SurfaceViewProvider extends SurfaceView implements SurfaceHolder.Callback2, SurfaceProvider {
  public TaskDispatcher listener;

  /**
   * @param context the application's {@link Context}
   */
  public SurfaceViewProvider(Context context) {
    super(context);
  }

  @Override
  public final void setSurfaceListener(TaskDispatcher newListener) {
    listener = newListener;
  }

  @Override
  public final void surfaceCreated(SurfaceHolder holder) {
    // Reads the field once into a local so the null check and the call use the same reference.
    var listener = this.listener;

    if (listener != null) listener.attachSurfaceWhenReady();
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder holder) {
    var listener = this.listener;

    if (listener != null) {
      // When the target has no host there is no player whose surface needs clearing.
      var host = (TrackSelectionController) ((PlaybackTarget) listener.target).host;

      if (host != null) ((PlayerHost) host).setSurface(null);
    }
  }

  @Override
  public final void surfaceRedrawNeeded(SurfaceHolder holder) {}

  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

  /**
   * Returns the holder's current surface without creating or caching one.
   */
  @Override
  public final Surface getSurface2() {
    return getHolder().getSurface();
  }

  @Override
  public final View getView() {
    return this;
  }
}
