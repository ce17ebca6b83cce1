/*
 * Reads camera-motion samples from its stream and feeds their rotations into an
 * OrientationTracker. render creates the tracker if needed, then loops: it clears the buffer,
 * reads one sample, decodes three floats and adds them with the buffer's c timestamp. The loop
 * stops when the stream is read to the end, a read gives anything but -4, buffer.c() is true, or a
 * sample lies more than 100000 past position. onDisabled drops the tracker so the next render
 * starts a fresh one.
 */
package app.motion;

import com.google.vr.sdk.widgets.video.deps.a_2;
import com.google.vr.sdk.widgets.video.deps.bb_2;
import com.google.vr.sdk.widgets.video.deps.f_2;
import com.google.vr.sdk.widgets.video.deps.k_2;
import com.google.vr.sdk.widgets.video.deps.l_2;
import com.google.vr.sdk.widgets.video.deps.mj;

import java.io.IOException;

public final class CameraMotionRenderer extends a_2 {

  public final l_2 formatHolder;

  public final bb_2 sampleBuffer;

  public volatile OrientationTracker tracker;

  public final int trackerMode;

  public CameraMotionRenderer() {
    super(4);
    // Passed to OrientationTracker, which maps it through FlagValues.ordinal to choose axis signs.
    this.trackerMode = 1;
    this.formatHolder = new l_2();
    this.sampleBuffer = new bb_2(1);
  }

  @Override
  public final boolean isReady() {
    // Always reports ready, whatever samples are buffered.
    return true;
  }

  @Override // com.google.vr.sdk.widgets.video.deps.a_2
  public final void onDisabled() {
    this.tracker = null;
  }

  @Override
  public final void render(long position, long elapsedRealtime) throws f_2 {
    if (this.tracker == null) {
      // Created lazily here, again after onDisabled has cleared it.
      this.tracker = new OrientationTracker(this.trackerMode);
    }
    while (!hasReadStreamToEnd()) {
      bb_2 buffer = this.sampleBuffer;
      buffer.a();
      if (readSource(this.formatHolder, buffer, false) != -4 || buffer.c()) {
        return;
      }
      try {
        if (false) {
          throw (IOException) null;
        }
        buffer.h();
        // Parses the sample bytes from the start of the backing array up to the buffer's limit.
        mj parser = new mj(buffer.b.array(), buffer.b.limit());
        // A non-zero leading word means the sample carries no rotation
        float[] rotation;
        if (parser.p() != 0) {
          rotation = null;
        } else {
          // Three consecutive words are read as raw float bits, giving the x, y, z components that
          // the tracker reads as an axis whose length is the angle.
          rotation = new float[] {
            Float.intBitsToFloat(parser.p()),
            Float.intBitsToFloat(parser.p()),
            Float.intBitsToFloat(parser.p())
          };
        }
        if (rotation != null) {
          this.tracker.addSample(buffer.c, rotation);
        }
        // Bounds the lookahead: at position 2000000, a sample stamped 2100001 is still added and
        // then the loop returns.
        if (buffer.c > position + 100000) {
          return;
        }
      } catch (IOException e) {
        // Wraps the read failure together with this renderer's index.
        throw f_2.a(e, getIndex());
      }
    }
  }

  @Override
  public final int supportsFormat(k_2 format) {
    // Accepts only the camera-motion MIME type, returning 4 for it and 0 for anything else.
    return format.f.equals("application/x-camera-motion") ? 4 : 0;
  }
}
