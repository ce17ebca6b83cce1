/*
 * Stores timestamped axis-angle rotations and turns the latest one at or before a given time into
 * a 4x4 matrix. addSample reorders signs by orientation mode; the first sample into an empty map
 * also builds initialMatrix, a rotation about y taken from that sample. Since getMatrix keeps the
 * floor entry when pruning, the map never empties again, so initialMatrix is set once per tracker.
 * getMatrix writes initialMatrix times the sample's rotation into resultMatrix. Both are
 * synchronized, guarding the shared map and matrices.
 */
package app.motion;

import android.opengl.Matrix;

import app.util.FlagValues;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public final class OrientationTracker {

  public final int orientation;

  public final float[] scratchMatrix = new float[16];

  public final float[] initialMatrix = new float[16];

  public final float[] resultMatrix = new float[16];

  public final float[] frameMatrix = new float[16];

  /**
   * Maps Long timestamps to three-Float Vectors; sorting makes floorEntry work.
   */
  public final TreeMap timestampedRotations = new TreeMap();

  public OrientationTracker(int orientation) {
    this.orientation = orientation;
    Matrix.setIdentityM(resultMatrix, 0);
    Matrix.setIdentityM(initialMatrix, 0);
  }

  public static void axisToRotation(Vector axis, float[] matrix) {
    float x = (Float) axis.get(0);
    float y = (Float) axis.get(1);
    float z = (Float) axis.get(2);
    float len = Matrix.length(x, y, z);
    if (len != 0.0f) {
      // Length is the angle in radians, converted to degrees, and the axis is normalized: (0, 0,
      // 1.5708) gives 90 degrees about z.
      Matrix.setRotateM(matrix, 0, (float) Math.toDegrees(len), x / len, y / len, z / len);
    } else {
      Matrix.setIdentityM(matrix, 0);
    }
  }

  public final synchronized float[] getMatrix(long timeStamp) {
    Map.Entry entry =
        timestampedRotations.floorEntry(timeStamp);
    if (entry == null) {
      // Before any sample at or before timeStamp, the last result (identity at first) is returned
      // unchanged.
      return resultMatrix;
    }

    // Removes only strictly older samples; the matched one stays for later lookups.
    timestampedRotations.headMap((Long) entry.getKey()).clear();

    Vector value =
        (Vector) entry.getValue();
    axisToRotation(value, scratchMatrix);

    float[] matrix = resultMatrix;
    Matrix.multiplyMM(matrix, 0, initialMatrix, 0, scratchMatrix, 0);
    // The same array is returned every time and overwritten by later calls.
    return matrix;
  }

  public final synchronized void addSample(long timeStamp, float[] sample) {
    Vector vector = new Vector();
    appendAxes(vector, sample);
    if (timestampedRotations.size() == 0) {
      float[] frameMatrix =
          this.frameMatrix;
      axisToRotation(vector, frameMatrix);
      float[] initialMatrix =
          this.initialMatrix;
      Matrix.setIdentityM(initialMatrix, 0);
      float n10 = frameMatrix[10];
      float n9 = frameMatrix[8];
      float sqrt = (float) Math.sqrt(n9 * n9 + n10 * n10);
      // Normalizes entries 10 and 8 of the first frame: values 0.6 and 0.8 give sqrt 1, so entries
      // 0 and 10 become 0.6, entry 2 becomes 0.8 and entry 8 becomes -0.8.
      initialMatrix[0] = (frameMatrix[10] / sqrt);
      initialMatrix[2] = (frameMatrix[8] / sqrt);
      initialMatrix[8] = (-frameMatrix[8] / sqrt);
      initialMatrix[10] = (frameMatrix[10] / sqrt);
    }
    timestampedRotations.put(timeStamp, vector);
  }

  public final void appendAxes(Vector axis, float[] matrix) {
    int mode = FlagValues.ordinal(orientation);
    // Mode 0 negates x and y, mode 1 negates y and z, any other mode adds nothing.
    if (mode != 0) {
      if (mode == 1) {
        axis.add(matrix[0]);
        axis.add(-matrix[1]);
        axis.add(-matrix[2]);
        return;
      }
      return;
    }
    axis.add(-matrix[0]);
    axis.add(-matrix[1]);
    axis.add(matrix[2]);
  }
}
