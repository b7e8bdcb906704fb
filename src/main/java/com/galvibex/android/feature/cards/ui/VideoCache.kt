/*
 * Builds ExoPlayer instances that read media through one disk cache shared across the process, and
 * holds maps that other code fills with per-card data. The cache and its data source factory are
 * created lazily on the first createPlayer call and reused by every later player.
 */
package com.galvibex.android.feature.cards.ui

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.io.File

@UnstableApi
object VideoCache {

    val sessionMap = mutableMapOf<Any, Any?>()
    val entryMap = mutableMapOf<Any, Any?>()
    val listenerMap = mutableMapOf<Any, Any?>()

    /** Video width and height of each card id, once its player has reported them. */
    val videoSizes = mutableMapOf<Int, Pair<Int, Int>>()

    /** Card ids whose texture view already has the video transform applied. */
    val transformedCards = mutableMapOf<Int, Boolean>()

    var cache: SimpleCache? = null
    var cacheFactory: CacheDataSource.Factory? = null

    @JvmStatic
    fun createPlayer(context: Context): ExoPlayer {
        // Runs before the forced unwrap below, since cacheFactory stays null until initCache has
        // run once.
        initCache(context)

        val mediaSourceFactory = DefaultMediaSourceFactory(cacheFactory!!)
        return ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
    }

    private fun initCache(context: Context) {
        // The null check makes the setup run only once; later calls reuse the same SimpleCache,
        // which must not be opened twice on the same folder.
        if (cache == null) {
            val cacheDir = File(context.cacheDir, "video_cache_cards")
            // Keeps at most 100 MiB (104,857,600 bytes) on disk, dropping the least recently used
            // content first once that limit is passed.
            val evictor = LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024)
            val databaseProvider = StandaloneDatabaseProvider(context)
            cache = SimpleCache(cacheDir, evictor, databaseProvider)

            // Upstream source for cache misses; DefaultDataSource handles network URIs as well as
            // local files, assets and raw resources.
            val httpFactory = DefaultDataSource.Factory(context)
            // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache and go to the upstream
            // source when a cache read fails.
            cacheFactory = CacheDataSource.Factory()
                .setCache(requireNotNull(cache))
                .setUpstreamDataSourceFactory(httpFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }
    }
}
