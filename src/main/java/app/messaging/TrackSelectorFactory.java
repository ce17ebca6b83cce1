/*
 * Holds two objects and a flag, used either as a track-info factory or as a task continuation.
 * `create` forwards to DefaultTrackSelector with `first` as the selector and `second` as its
 * parameters. `then` passes the task through unless the OS check passes and the result equals 402.
 * In that case it resends the intent in `second` through HomeFragment and chains a fallback
 * handler.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;

import androidx.media3.common.o0_2;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import fallbacks.FallbackHandler;
import platform.OsVersion;
import tasks.PendingTask;
import tasks.TaskContinuation;

import java.util.List;

public final class TrackSelectorFactory implements TaskContinuation, DefaultTrackSelector.TrackInfo.Factory {
    public final Object first;
    public final Object second;
    public final boolean flag;

    public TrackSelectorFactory(Object first, Object second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public List create(int rendererIndex, o0_2 trackGroup, int[] support) {
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.second;
        boolean flag = this.flag;
        return DefaultTrackSelector.b((DefaultTrackSelector) first, parameters, flag, rendererIndex, trackGroup, support);
    }

    @Override
    public Object then(PendingTask task) {
        // The OS check runs first, so getResult is read and unboxed only on supported versions.
        if (OsVersion.isSupported() && ((Integer) task.getResult()).intValue() == 402) {
            Intent intent = (Intent) this.second;
            boolean flag = this.flag;
            task = HomeFragment.sendIntent((Context) first, intent, flag)
                    .continueWith(new androidx.media3.exoplayer.dash.offline.a_2(0), new FallbackHandler(6));
        }
        return task;
    }
}
