/*
 * A video renderer that tells a ProjectionListener about each input format's projection fields. It
 * also logs every rendered frame's presentation time against its release time in a
 * FrameTimestamps. onStreamChanged stores the stream offset under the frameTimer's lock before the
 * superclass handles the change. projectionListener must be set before the first format change, as
 * onInputFormatChanged calls it with no null check.
 */
package app.motion;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;

import app.video.FrameTimestamps;

import com.google.vr.sdk.widgets.video.deps.ey;
import com.google.vr.sdk.widgets.video.deps.f_2;
import com.google.vr.sdk.widgets.video.deps.k_2;
import com.google.vr.sdk.widgets.video.deps.mz;
import com.google.vr.sdk.widgets.video.deps.nc_2;

public final class ProjectionVideoRenderer extends mz {

  public k_2 currentFormat;

  public final FrameTimestamps frameTimer;

  public ProjectionListener projectionListener;

  public ProjectionVideoRenderer(
      Context context,
      Handler handler,
      nc_2 eventListener,
      long allowedJoiningTime) {
    super(
        context,
        ey.a,
        allowedJoiningTime,
        null,
        false,
        handler,
        eventListener,
        1);
    this.frameTimer = new FrameTimestamps(1);
  }

  @Override // com.google.vr.sdk.widgets.video.deps.mz
  public final void onInputFormatChanged(k_2 format) throws f_2 {
    super.onInputFormatChanged(format);
    // Stored only after the superclass has handled the new format.
    this.currentFormat = format;
    if (format != null) {
      // Passes the format's o and p fields as projection type and data.
      this.projectionListener.onProjectionDataChanged(format.o, format.p);
    } else {
      // A null format is reported as type -1 with no data.
      this.projectionListener.onProjectionDataChanged(
          -1 /* projectionType */,
          null /* projectionData */);
    }
  }

  @Override
  public final void onStreamChanged(k_2[] formats, long offset) {
    synchronized (this.frameTimer) {
      // Written while holding the frameTimer monitor.
      this.frameTimer.streamOffset = offset;
    }
    super.onStreamChanged(formats, offset);
  }

  @Override // com.google.vr.sdk.widgets.video.deps.mz
  public final void renderOutputBuffer(MediaCodec mediaCodec, int index, long presentationTime) {
    // Dividing nanoseconds by 1000 gives microseconds, the same scale renderOutputBufferV21 uses.
    long nanoTime = System.nanoTime() / 1000L;
    this.frameTimer.add(presentationTime, nanoTime);
    // The frame is logged before the superclass renders it.
    super.renderOutputBuffer(mediaCodec, index, presentationTime);
  }

  @Override // com.google.vr.sdk.widgets.video.deps.mz
  public final void renderOutputBufferV21(
      MediaCodec mediaCodec, int index, long presentationTime, long releaseTimeNs) {
    // Converts the release time from nanoseconds to microseconds to match the other render path.
    this.frameTimer.add(presentationTime, releaseTimeNs / 1000L);
    super.renderOutputBufferV21(mediaCodec, index, presentationTime, releaseTimeNs);
  }
}
