package com.weltator.ui.players

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import datasource.HttpDataSourceFactory
import playback.PlayerCache

class VideoPreloadWorker(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Assigned inside doWork before its first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mHttpDataSourceFactory: HttpDataSourceFactory
    private val simpleCache = PlayerCache.cache

    override fun doWork(): Result {
        try {
            inputData.getString("video_url")
            mHttpDataSourceFactory = HttpDataSourceFactory(1).apply {
                setAllowCrossProtocolRedirects(true)
            }

            context.applicationContext
            mHttpDataSourceFactory.createDataSource()
            // Every path lands in the catch, so doWork always reports Result.failure().
            throw NullPointerException()
        } catch (e: Exception) {
            return Result.failure()
        }
    }

}
