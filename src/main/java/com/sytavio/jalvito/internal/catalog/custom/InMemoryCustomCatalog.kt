/*
 * Holds one custom catalog in memory and is used in three steps. addFromCatalog inflates streams
 * into the shared contents. prepareForRecognition builds a signature searcher from the raw
 * signatures stored at that moment and locks the catalog. search then matches signatures against
 * that searcher. Calls must come in this order: data added after prepareForRecognition is ignored
 * with a log message, and search returns NoMatch before it. Every step casts the contents to
 * DefaultCustomCatalogContents, so any other implementation fails at the cast.
 */
package com.sytavio.jalvito.internal.catalog.custom

import kit.core.internal.recognition.catalog.custom.CustomCatalogContents
import kit.core.internal.recognition.catalog.custom.CustomCatalogInflater
import kit.core.internal.recognition.catalog.custom.DefaultCustomCatalogContents
import kit.core.internal.recognition.catalog.custom.LocalCatalog
import kit.core.internal.recognition.catalog.custom.result.CatalogSearchResult
import kit.core.internal.recognition.catalog.custom.search.SigXSearcherWrapper
import app.logging.LogSink
import com.sytavio.jalvito.CustomCatalog
import com.sytavio.jalvito.InternalError
import com.sytavio.jalvito.JalviToException
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.Signature
import com.sytavio.jalvito.internal.catalog.custom.model.RawSignature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

internal class InMemoryCustomCatalog(
    override val catalogId: Long,
    override val expiryTime: Long,
    customCatalogInflater: CustomCatalogInflater,
    customCatalogContents: CustomCatalogContents,
    dispatcherIO: CoroutineDispatcher,
    dispatcherDefault: CoroutineDispatcher,
    provideSigXSearcherWrapper: (Array<RawSignature>) -> SigXSearcherWrapper
) : CustomCatalog, LocalCatalog {

    private val inflater = customCatalogInflater
    private val contents = customCatalogContents
    private val ioDispatcher = dispatcherIO
    private val defaultDispatcher = dispatcherDefault
    private val signatureSearcherProvider = provideSigXSearcherWrapper
    /**
     * Set by prepareForRecognition and never cleared here, so every later addFromCatalog call is a
     * no-op.
     */
    private val inUse = AtomicBoolean(false)

    private var searcher: SigXSearcherWrapper? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override suspend fun prepareForRecognition() = withContext(ioDispatcher) {
        // The searcher indexes only the signatures present now. Signatures added afterwards would
        // not be searchable, which is why inUse is set right after.
        searcher = signatureSearcherProvider.invoke(
            (contents as DefaultCustomCatalogContents).rawSignaturesToId.keys.toTypedArray()
        )
        inUse.set(true)
    }

    override suspend fun addFromCatalog(stream: InputStream): JalviToResult<JalviToException, Unit> {
        if (inUse.get()) {
            LogSink.log(AlreadyInUseMessage)
            // Reports Success even though nothing was added, so callers learn of the skip only
            // from the log.
            return JalviToResult.Success(Unit)
        }
        val res = withContext(ioDispatcher) {
            // mapCatching gathers failures from both inflating and adding into one Result.
            kotlin.runCatching { inflater.inflate(stream) }.mapCatching { catalog ->
                (contents as DefaultCustomCatalogContents).add(catalog)
            }.also {
                // cancellation must not be reported as a failed result
                val error = it.exceptionOrNull()
                // Rethrown so coroutine cancellation propagates instead of being turned into a
                // failed result.
                if (error is CancellationException) {
                    throw error
                }
            }
        }
        // Every other exception, whatever its cause, becomes a DEVICE_IO_ERROR that wraps the
        // original throwable.
        return res.fold({ JalviToResult.Success(it) }, { JalviToResult.Failure(JalviToExceptionMapper(it)) })
    }

    /**
     * Returns [CatalogSearchResult.NoMatch] when [prepareForRecognition] has not run yet or nothing matches.
     */
    override suspend fun search(signature: Signature): CatalogSearchResult = withContext(defaultDispatcher) {
        val signatureSearchResult = searcher?.search(RawSignature(signature.dataRepresentation))
        signatureSearchResult?.let {
            val catalogContents = contents as DefaultCustomCatalogContents
            // The searcher's id is translated through searchIdToId to a catalog id, then to that
            // id's media items. getValue throws if the id is missing from searchIdToId. A catalog
            // id with no media items yields an empty set.
            val trackIds = catalogContents.idToMediaItems[catalogContents.searchIdToId.getValue(it.id)]
            // The offset is converted from seconds to milliseconds, so an offset of 3 becomes
            // 3000.
            CatalogSearchResult.Match(
                trackIds?.toSet() ?: emptySet(),
                it.tskew,
                it.fskew,
                // seconds to milliseconds
                it.offset_seconds * 1000
            )
        } ?: CatalogSearchResult.NoMatch
    }

    /**
     * Closes the searcher only if it implements Closeable. Nothing else in this class releases it.
     */
    fun finalize() {
        (searcher as? Closeable)?.close()
    }

    private object AlreadyInUseMessage : () -> String {
        override fun invoke(): String = "Custom Catalog already in use in a session, adding new data is ignored. Consider creating a new Catalog and Session."
    }

    private object JalviToExceptionMapper : (Throwable) -> JalviToException {
        override fun invoke(throwable: Throwable): JalviToException {
            return JalviToException(InternalError.DEVICE_IO_ERROR, throwable)
        }
    }
}
