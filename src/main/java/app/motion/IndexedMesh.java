package app.motion;

/** Полигональная сетка с индексированием вершин */
public final class IndexedMesh {
  /** Массив данных о вершинах */
  public final float[] vertices;
  /** Массив данных о нормалях */
  public final float[] normals;
  /** Массив индексов вершин */
  public final int[] indices;
  /**
   * Число компонент на одну вершину.
   */
  public final int stride;

  public IndexedMesh(float[] vertices, float[] normals, int[] indices, int stride) {
    this.vertices = vertices;
    this.normals = normals;
    this.indices = indices;
    this.stride = stride;
  }

  /**
   * Возвращает выборку массива по индексированным значениям
   *
   * @param normals Массив значений
   * @param pointLengths Число единиц в каждой группе/точке/полигоне
   */
  public final float[] gatherComponents(float[] normals, int pointLengths) {
    int[] indices = this.indices;
    int count = indices.length;
    float[] newNormals = new float[count * pointLengths];
    for (int polyIndex = 0; polyIndex < count; polyIndex++) {
      int newDestination = polyIndex * pointLengths;
      // Индекс за пределами массива вызывает ArrayIndexOutOfBoundsException.
      int newSource = indices[polyIndex] * pointLengths;
      for (int init = 0; init < pointLengths; init++) {
        newNormals[newDestination + init] = normals[newSource + init];
      }
    }
    return newNormals;
  }
}
