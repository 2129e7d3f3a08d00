/*
 * Wraps an ExoPlayer DataSource and passes reads, the URI, response headers and transfer listeners
 * straight to upstream. On open it adds the media-config headers. On close it sends the URI to the
 * tracking provider when the response had a Content-Length and no Content-Range. The nested
 * factory builds one wrapper per upstream source, and the opened flag makes close act only once
 * per open.
 */
package com.zomato.ui.lib.utils

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.zomato.ui.atomiclib.init.AtomicLibInit

class ContentLengthTrackingDataSource(
    private val upstream: DataSource,
    private val requestConfig: RequestConfig,
    private val responseConfig: ResponseConfig
) : DataSource {
    private var opened = false

    interface RequestConfig
    interface ResponseConfig

    /**
     * Takes responseConfig before requestConfig, the reverse of the wrapper's own constructor
     * order; createDataSource puts them back in the right order.
     */
    class DataSourceFactory(
        private val upstream: DataSource.Factory,
        private val responseConfig: ResponseConfig,
        private val requestConfig: RequestConfig
    ) :
        DataSource.Factory {

        override fun createDataSource(): DataSource {
            return ContentLengthTrackingDataSource(
                upstream.createDataSource(),
                requestConfig,
                responseConfig
            )
        }
    }

    override fun open(dataSpec: DataSpec): Long {
        // The media config's extra request headers go on every request.
        val newDataSpec = dataSpec.withAdditionalHeaders(AtomicLibInit.getMediaConfigProvider().getDataSpecParams())
        // Set before upstream.open, so if that call throws, a later close still runs the length
        // check and closes upstream.
        opened = true
        return upstream.open(newDataSpec)
    }

    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
    }

    override fun getResponseHeaders(): MutableMap<String, MutableList<String>> {
        return upstream.responseHeaders
    }

    override fun close() {
        // A close with no open before it, or a second close, does nothing.
        if (opened) {
            // Only track complete responses: a length header without a range header
            val header = responseHeaders["Content-Length"]
            if (header != null && responseHeaders["Content-Range"] == null) {
                try {
                    // Fails for a malformed length, which is then reported as an error
                    header[0].toLong()
                    // A null URI throws here and is reported through trackError instead.
                    val key = upstream.uri!!.toString()
                    AtomicLibInit.trackingProvider?.trackUrl(key)
                } catch (e: Throwable) {
                    AtomicLibInit.trackingProvider?.trackError(e)
                }
            }
            // Cleared before upstream.close, so if upstream.close throws, the next close call does
            // nothing.
            opened = false
            upstream.close()
        }
    }

    override fun getUri(): Uri? = upstream.uri

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        return upstream.read(buffer, offset, readLength)
    }
}
