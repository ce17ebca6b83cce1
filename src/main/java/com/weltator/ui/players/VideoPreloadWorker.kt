/*
 * Preloads the start of a video into the shared ExoPlayer disk cache as a WorkManager job. The
 * cache comes from PlayerCache, or is created under cacheDir with no eviction and stored back.
 * This happens under a lock on PlayerCache, because SimpleCache allows only one instance per
 * folder. doWork reads "video_url", routes it through ServerSetting, and writes the first
 * PRELOAD_BYTES through a CacheDataSource that fetches misses over HTTP.
 */
package com.weltator.ui.players

import android.content.Context
import android.net.Uri
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.weltator.network.ServerSetting
import playercache.PlayerCache
import java.io.File

class VideoPreloadWorker(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    lateinit var mHttpDataSourceFactory: DefaultHttpDataSource.Factory
    // The player's cache folder, opened here when no player has opened it yet.
    private val simpleCache = synchronized(PlayerCache) {
        PlayerCache.simpleCache
            ?: SimpleCache(File(context.cacheDir, "koko-media"), NoOpCacheEvictor()).also { PlayerCache.simpleCache = it }
    }

    override fun doWork(): Result {
        try {
            // A missing "video_url" input yields null here.
            val videoUrl = inputData.getString("video_url")
            mHttpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
                // Cross-protocol redirects let an http address that redirects to https, or the
                // reverse, still be followed.
                setAllowCrossProtocolRedirects(true)
            }

            val cacheDataSource = CacheDataSource.Factory()
                .setCache(simpleCache)
                .setUpstreamDataSourceFactory(mHttpDataSourceFactory)
                .createDataSource()
            // Only the start of the video is written into the player cache.
            val dataSpec = DataSpec(Uri.parse(ServerSetting.route(videoUrl)), 0, PRELOAD_BYTES)
            // cache() blocks until the byte range is stored. That is acceptable because doWork
            // runs off the main thread. The null arguments leave buffer allocation to CacheWriter
            // and attach no progress listener.
            CacheWriter(cacheDataSource, dataSpec, null, null).cache()
            return Result.success()
        } catch (e: Exception) {
            // Every exception, including network and cache errors, ends the job as failed instead
            // of asking WorkManager to retry.
            return Result.failure()
        }
    }

    companion object {
        /**
         * 500 * 1024 = 512,000 bytes, taken from offset 0 of the video.
         */
        const val PRELOAD_BYTES = 500 * 1024L
    }
}
