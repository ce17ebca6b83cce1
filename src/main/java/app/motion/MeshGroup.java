package app.motion;

import java.util.ArrayList;

/** Мешы одной группы в модели */
public final class MeshGroup {
  /**
   * Список мешей этой группы.
   */
  public ArrayList meshes;
}
