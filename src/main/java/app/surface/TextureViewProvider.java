/*
 * Supplies a TextureView's surface for rendering by wrapping its SurfaceTexture in a cached
 * Surface, and relays texture lifecycle events to an optional TaskDispatcher. When the texture
 * becomes available the wrapper is rebuilt and the dispatcher is asked to attach it; when the
 * texture is destroyed, the player host's surface is cleared first, then the wrapper is released
 * and dropped.
 */
package app.surface;

import app.video.PlaybackTarget;

import app.player.PlayerHost;
import app.player.TrackSelectionController;
import app.playback.TaskDispatcher;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * A {@link TextureView} based {@link SurfaceProvider}.
 */
public final class TextureViewProvider extends TextureView implements TextureView.SurfaceTextureListener, SurfaceProvider {

  public TaskDispatcher listener;
  /**
   * Cached wrapper around the current SurfaceTexture; null before the first request or
   * availability callback, and again after destruction.
   */
  public Surface surface;

  /**
   * @param context the application's {@link Context}
   * @param attrs the {@link AttributeSet}
   */
  public TextureViewProvider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public final void setSurfaceListener(TaskDispatcher newListener) {
    listener = newListener;
  }

  @Override
  public final synchronized Surface getSurface2() {
    // Builds the wrapper lazily if this is called before the availability callback, and
    // synchronization keeps concurrent callers from each building their own.
    if (surface == null) surface = new Surface(getSurfaceTexture());

    return surface;
  }

  @Override
  public final View getView() {
    return this;
  }

  @Override
  public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    surface = new Surface(surfaceTexture);

    var listener = this.listener;

    if (listener != null) listener.attachSurfaceWhenReady();
  }

  @Override
  public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {}

  @Override
  public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
    var listener = this.listener;

    if (listener != null) {
      var host = (TrackSelectionController) ((PlaybackTarget) listener.target).host;

      // Clears the player's surface before the wrapper is released, so the player stops using a
      // Surface that is about to be freed.
      if (host != null) ((PlayerHost) host).setSurface(null);
    }

    if (surface != null) surface.release();

    surface = null;

    // Returning true tells TextureView to release the SurfaceTexture itself.
    return true;
  }


  @Override
  public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}
}
