package app.motion;

/** Содержит данные для описания модели */
public final class ModelData {
  /** Коллекция мешей */
  public MeshGroup[] groups;
  /**
   * Число элементов модели.
   */
  public int count;
}
