package app.motion;

/**
 * Вызывается при изменении проекции очередного кадра
 */
public interface ProjectionListener {
  /**
   * data может быть null, тогда projectionType равен -1.
   */
  void onProjectionDataChanged(int projectionType, byte[] data);
}
