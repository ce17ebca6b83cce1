/*
 * Runs VideoPreloadWorker.doWork directly on the test thread, without WorkManager, and checks its
 * result together with the shared PlayerCache.INSTANCE cache that the worker writes into.
 */
package com.weltator.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.weltator.news.Backend;
import com.weltator.ui.players.VideoPreloadWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import playercache.PlayerCache;

@RunWith(RobolectricTestRunner.class)
public class VideoPreloadTest {

    static ListenableWorker.Result preload(String url) {
        // Parameters built by hand: a random id, input with only video_url, no tags, zero attempts
        // and an executor that runs tasks on the calling thread. The remaining collaborators are
        // null. preload(null) stores video_url as null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putString("video_url", url).build(),
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new VideoPreloadWorker(RuntimeEnvironment.getApplication(), params).doWork();
    }

    /** The start of the given video is written into the player's cache, under the URL the player will ask for. */
    @Test
    public void preloadWritesTheStartOfTheVideoIntoThePlayerCache() throws Exception {
        Backend.start();
        assertEquals(ListenableWorker.Result.success(), preload("https://cdn.example/media/episode_501_1.mp4"));
        // The cache key is the backend address, not the cdn.example URL the worker was given.
        String key = Backend.base() + "/media/episode_501_1.mp4";
        // Counts cached bytes from offset zero within PRELOAD_BYTES. Anything above zero means the
        // start of the video was written.
        assertTrue(PlayerCache.INSTANCE.getSimpleCache().getCachedBytes(key, 0, VideoPreloadWorker.PRELOAD_BYTES) > 0);
    }

    @Test
    public void preloadWithoutAVideoUrlFails() throws Exception {
        Backend.start();
        // With no usable video_url, the worker is expected to return failure rather than success.
        assertEquals(ListenableWorker.Result.failure(), preload(null));
    }
}
