package com.zomato.ui.lib.utils

import android.net.Uri
import androidx.camera.camera2.internal.z2
import com.google.android.exoplayer2.database.b_2
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.j_2
import com.google.android.exoplayer2.upstream.cache.m
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ExoPlayerVideoCaching {

    /**
     * Must be assigned before preCacheVideos runs, which dereferences it with !! and throws
     * otherwise.
     */
    @JvmField
    var simpleCache: m? = null
    @JvmField
    var cacheKeyFactory: j_2? = null
    @JvmField
    var databaseProvider: b_2? = null

    /**
     * Passed to each launch so a failed download is logged instead of crashing the app.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    /**
     * IO dispatcher because caching does blocking network and disk work off the main thread.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + ReviewsFeedUtils.createDefaultJob()
    )

    class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation is normal coroutine shutdown, so it is not logged.
            if (exception !is CancellationException) {
                AtomicLibInit.logException(exception)
            }
        }
    }

    /**
     * Pre-caches the given videos in the background through the shared cache.
     */
    fun preCacheVideos(urls: ArrayList<String>) {

        val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setAllowCrossProtocolRedirects(true)
            AtomicLibInit.getCommunicator().getUserAgent()
            setUserAgent(null)
        }

        val upstreamDataSource =
            com.google.android.exoplayer2.upstream.s
                .a_2(defaultHttpDataSourceFactory, z2(23))

        val dataSourceFactory = CacheDataSource.Factory().apply {
            setCache(simpleCache!!)
            setUpstreamDataSourceFactory(upstreamDataSource)
            // With this flag, reads fall back to the upstream source when the cache errors.
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        // One data source serves every URL, so the URLs are cached one after another.
        val dataSource = dataSourceFactory.createDataSource()

        scope.launch(exceptionHandler) {
            for (url in urls) {
                val dataSpec = DataSpec(Uri.parse(url))
                // cache() blocks until the resource is written; an exception here skips the
                // remaining URLs.
                CacheWriter(dataSource, dataSpec, null, null).cache()
            }
        }

    }

}
