package app.surface;

import app.playback.TaskDispatcher;

import android.view.Surface;
import android.view.View;

/**
 * A view that provides a {@link Surface} for rendering.
 */
public interface SurfaceProvider {
  /**
   * @param listener the {@link TaskDispatcher} to notify when the surface is created/destroyed
   */
  void setSurfaceListener(TaskDispatcher listener);

  /**
   * @return the view backing this provider
   */
  View getView();

  /**
   * @return the surface to render into
   */
  Surface getSurface2();
}
