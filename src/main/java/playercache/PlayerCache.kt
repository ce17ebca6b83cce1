package playercache

import com.google.android.exoplayer2.upstream.cache.SimpleCache

/**
 * The process-wide player cache (folder "koko-media"): PTCcommonPlayer opens it once and
 * VideoPreloadWorker writes into it.
 */
object PlayerCache {
    var simpleCache: SimpleCache? = null
}
