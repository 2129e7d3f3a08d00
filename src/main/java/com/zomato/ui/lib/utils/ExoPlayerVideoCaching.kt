/*
 * Downloads video URLs into a shared ExoPlayer SimpleCache ahead of playback. The public fields
 * are assigned from outside, and simpleCache must be set before preCacheVideos runs, while
 * cacheKeyFactory is optional. Each call builds a chain of HTTP source, header-adding resolver and
 * cache-writing data source, then launches one IO coroutine that writes the given URLs one after
 * another. Errors from that coroutine go to CoroutineErrorHandler, which logs all but
 * cancellation, and the SupervisorJob keeps one failed batch from cancelling others in the same
 * scope.
 */
package com.zomato.ui.lib.utils

import android.net.Uri
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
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
     * Dereferenced with !! in preCacheVideos, so a null here throws on the caller's thread before
     * any coroutine is launched.
     */
    @JvmField
    var simpleCache: SimpleCache? = null
    /**
     * Optional; when null the CacheDataSource factory keeps its default key factory.
     */
    @JvmField
    var cacheKeyFactory: CacheKeyFactory? = null
    @JvmField
    var databaseProvider: DatabaseProvider? = null

    /**
     * Installed in every launch so exceptions thrown while caching are logged rather than reaching
     * the thread's uncaught exception handler.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    /**
     * Dispatchers.IO keeps the blocking network and disk writes off the main thread; SupervisorJob
     * means a failed batch does not cancel the scope or sibling batches.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + kotlinx.coroutines.SupervisorJob()
    )

    class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation is the normal way a coroutine stops, so it is not reported as an error.
            if (exception !is CancellationException) {
                AtomicLibInit.logException(exception)
            }
        }
    }

    /**
     * Pre-caches the given videos in the background through the shared cache.
     */
    fun preCacheVideos(urls: ArrayList<String>) {

        // Cross-protocol redirects let a URL that redirects from http to https, or back, still be
        // followed.
        val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setAllowCrossProtocolRedirects(true)
            setUserAgent(AtomicLibInit.getCommunicator().getUserAgent())
        }

        // Every request carries the media config's extra headers.
        val upstreamDataSource = ResolvingDataSource.Factory(defaultHttpDataSourceFactory) { dataSpec ->
            dataSpec.withAdditionalHeaders(AtomicLibInit.getMediaConfigProvider().getDataSpecParams())
        }

        val dataSourceFactory = CacheDataSource.Factory().apply {
            setCache(simpleCache!!)
            cacheKeyFactory?.let { setCacheKeyFactory(it) }
            setUpstreamDataSourceFactory(upstreamDataSource)
            // With this flag a cache error makes the source bypass the cache for the rest of the
            // request instead of failing it.
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        // A single data source serves the whole batch; the loop below uses it strictly in
        // sequence.
        val dataSource = dataSourceFactory.createDataSource()

        scope.launch(exceptionHandler) {
            for (url in urls) {
                val dataSpec = DataSpec(Uri.parse(url))
                // cache() blocks until the resource is fully written; an exception here ends the
                // loop, so later URLs in the list are not cached.
                CacheWriter(dataSource, dataSpec, null, null).cache()
            }
        }

    }

}
