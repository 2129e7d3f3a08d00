package app.matching.streaming

import app.signature.SigxBasedSignatureGenerator
import app.matching.MatchTimingCalculator
import app.matching.filter.FrequencySkewedMatchFilter
import app.recognition.retry.IntermissionAwareMatcher
import app.recognition.retry.MatchResultSourceHandle
import app.matching.recognition.retry.SignatureMatcher
import timeline.ResultFlowMapper
import app.matching.results.TimeRangedMatchFilter
import timeline.TimelineFactory
import com.sytavio.jalvito.AudioSampleRateInHz
import com.sytavio.jalvito.CustomCatalog
import com.sytavio.jalvito.InternalError
import com.sytavio.jalvito.MatchError
import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.RecognitionWindow
import com.sytavio.jalvito.RemoteCatalog
import com.sytavio.jalvito.JalviToException
import com.sytavio.jalvito.JalviToMatchException
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.StreamingMatchSource
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import platform.PlatformInfo
import search.Searcher
import search.SearcherException
import search.local.LocalSearcher
import search.local.engine.LocalCatalogSearcher
import search.local.engine.LocalSignatureMatcher
import search.local.mapping.LocalResultMapper
import search.remote.DefaultSearchConfig
import search.remote.client.RemoteSearchClient
import search.remote.client.RemoteSearcher
import search.remote.client.RequestExecutor
import search.remote.client.headers.AcceptDecorator
import search.remote.client.headers.ClientInfoDecorator
import search.remote.client.headers.CompositeRequestDecorator
import search.remote.client.headers.ContentTypeDecorator
import search.remote.client.headers.RequestDecorator
import search.remote.client.headers.RequestDecoratorChain
import search.remote.client.mapping.SearchRequestMapper
import search.remote.client.mapping.SearchResponseMapper
import search.remote.client.mapping.SearchResultMapper
import search.remote.client.mapping.SignatureDataMapper
import search.remote.codec.RequestEncoder
import search.remote.codec.ResponseDecoder
import search.remote.codec.ResponseParser

/**
 * Streaming match session: [feed] writes audio into the shared [ringBuffer] and starts the [signatureProducer],
 * [flow] merges [events] with the results of the [streamingSessionMatcher].
 */
class AudioMatchSession (
    private val catalog: RecognitionWindow,
    private val ringBuffer: RingBuffer<AudioChunk>,
    private val arrayCopyUtil: ArrayCopier,
    private val signatureProducer: SignatureProducer,
    private val streamingSessionMatcher: MatchResultSourceHandle,
    private val timelineFactory: (MatchResult.Match) -> ResultFlowMapper,
    private val filterTimeRangedMatch: (MatchResult.Match) -> MatchResult.Match,
    private val filterFrequencySkewedMatch: (MatchResult.Match) -> MatchResult.Match
): StreamingMatchSource {
    /**
     * With no replay and a single extra slot, tryEmit never suspends. An event is lost if no
     * collector is subscribed, or if the slot still holds an undelivered one (DROP_LATEST keeps
     * the older).
     */
    val events = MutableSharedFlow<MatchResult>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    override fun flow(): Flow<MatchResult> {
        var timeline: ResultFlowMapper? = null
        val matchResults = channelFlow<MatchResult> {
            streamingSessionMatcher.matchResults().collect { result ->
                if (result is MatchResult.Match) {
                    // The time-range filter runs first, and the frequency-skew filter sees its
                    // output.
                    val match = filterFrequencySkewedMatch(filterTimeRangedMatch(result))
                    // Each match replaces the timeline built for the previous match of this flow()
                    // call.
                    timeline = timelineFactory(match)
                    send(match)
                } else {
                    send(result)
                }
            }
        }
        // Both flows are collected concurrently and their items interleave. The merged flow only
        // ends when both end, and the events SharedFlow never completes.
        return flowOf(events, matchResults).flattenMerge(2)
    }

    /**
     * Copies [size] bytes of the provided [buffer] into the [ringBuffer] and starts the signature
     * generation if it is not running yet.
     */
    override fun feed(
        buffer: ByteArray,
        size: Int,
        timestamp: Long
    ) {
        // Only an empty array is rejected here; a zero size with a non-empty array passes. The
        // error goes out through events, nothing is written and the producer is not started.
        if (buffer.isEmpty()) {
            events.tryEmit(
                MatchResult.Error(
                    JalviToMatchException(MatchError.PROVIDED_EMPTY_AUDIO_DATA, null),
                    null
                )
            )
            return
        }

        // The slot index is taken before copying, so the counter advances even if the copy fails.
        val writeIndex = ringBuffer.writeCounter.getAndIncrement()
        // An interrupt is swallowed with the thread's flag restored, and execution goes on to
        // publish and start.
        try {
            try {
                //get Buffer for index
                val desired = ringBuffer.claim(writeIndex)

                // size must fit within both the source array and the chunk's data array. The
                // chunk's capacity is fixed at creation.
                arrayCopyUtil.copy(
                    src = buffer,
                    srcOffset = 0,
                    dest = desired.data,
                    destOffset = 0,
                    length = size
                )

                // Only the first size bytes of data are meaningful; length tells the reader where
                // they end.
                desired.length = size
                desired.timestamp = timestamp
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        } catch (e: Throwable) {
            // wake up readers waiting on the buffer before passing the failure on
            synchronized(ringBuffer) {
                (ringBuffer as Object).notifyAll()
            }
            // Readers waiting on the ring buffer are woken first so they can re-check. Publish and
            // start are skipped on this path.
            throw e
        }
        // Publishing comes after length and timestamp are set, so a reader sees a complete chunk.
        ringBuffer.publish()

        // StartSignature-Generation here
        signatureProducer.start()
    }


    /**
     * Creates a session for the [catalog] with a signature generator for the [sampleRate]
     * and a ring buffer sized from the [sampleRate] and [bufferSeconds].
     */
    companion object SessionFactory {
        suspend fun create(catalog: RemoteCatalog, sampleRate: AudioSampleRateInHz, bufferSeconds: Int): JalviToResult<*> {
            val sessionCatalog: RecognitionWindow = catalog
            val generatorResult = withContext(Dispatchers.Default) {
                SigxBasedSignatureGenerator.create(sampleRate)
            }
            return when (generatorResult) {
                is JalviToResult.Failure -> generatorResult
                is JalviToResult.Success -> {
                    // Each chunk's capacity is sampleRate.value * 3 * 2 bytes. At 48000 Hz that is
                    // 48000 * 3 * 2 = 288000 bytes, and a single feed may not exceed it.
                    var chunkCapacityBytes = sampleRate.value * 3 * 2
                    // Allocating the buffer's chunks can fail with OutOfMemoryError, so the
                    // failure is caught and turned into a result.
                    val ringBufferResult = runCatching {
                        withContext(Dispatchers.Default) {
                            RingBuffer(bufferSeconds) { AudioChunk(ByteArray(chunkCapacityBytes)) }
                        }
                    }
                    // runCatching also catches cancellation, so it is rethrown rather than
                    // reported as a Failure.
                    ringBufferResult.exceptionOrNull()?.let { if (it is CancellationException) throw it }
                    ringBufferResult.exceptionOrNull()?.let { error ->
                        val internalError = if (error is OutOfMemoryError)
                            InternalError.OUT_OF_MEMORY
                        else
                            InternalError.ERROR_LOADING_SHAZAM_CORE
                        // This returns from create itself, because let is inline.
                        return JalviToResult.Failure(JalviToException(internalError, error))
                    }
                    val ringBuffer = ringBufferResult.getOrThrow()
                    // Counters are reset so the first feed gets index 0. The drain task copies
                    // generation into its reader when it starts.
                    ringBuffer.active = true
                    ringBuffer.writeCounter.set(0L)
                    ringBuffer.generation += 1L

                    val signatureGenerator = generatorResult.data
                    val ringBufferReader = RingBufferReader(ringBuffer)
                    // A single thread runs at most one drain task at a time. stop() shuts this
                    // executor down with shutdownNow.
                    val executorService = Executors.newSingleThreadExecutor()
                    val signatureWorker = SignatureWorker(executorService, signatureGenerator, ringBufferReader, sessionCatalog)
                    (sessionCatalog as? LocalSearcher)?.load()

                    val arrayCopyUtil = SystemArrayCopier
                    // The remote request decorators are the client info, followed by the composite
                    // of content-type and accept.
                    val searcher: Searcher = if (sessionCatalog is RemoteCatalog) {
                        val clientInfoDecorator = ClientInfoDecorator(PlatformInfo, sessionCatalog.locale)
                        val developerTokenProvider = sessionCatalog.developerTokenProvider
                        val requestExecutor = RequestExecutor()
                        val decorators = listOf<RequestDecorator>(ContentTypeDecorator(), AcceptDecorator())
                        val requestDecorator = RequestDecoratorChain(clientInfoDecorator, CompositeRequestDecorator(decorators))
                        val client = RemoteSearchClient(requestExecutor, developerTokenProvider, requestDecorator, RequestEncoder)
                        RemoteSearcher(client, ResponseParser(ResponseDecoder), SearchResultMapper)
                    } else {
                        // These checks throw out of create instead of returning a Failure. A
                        // custom catalog must also be a LocalSearcher.
                        if (sessionCatalog !is CustomCatalog) {
                            throw SearcherException("Unsupported Catalog")
                        }
                        if (sessionCatalog !is LocalSearcher) {
                            throw SearcherException("Custom catalog not a Local Searcher")
                        }
                        val localMatcher = LocalSignatureMatcher(sessionCatalog, Dispatchers.Default)
                        LocalCatalogSearcher(localMatcher, LocalResultMapper, SearchResultMapper)
                    }

                    val requestMapper = SearchRequestMapper(SignatureDataMapper())
                    val signatureMatcher = SignatureMatcher(
                        signatureGenerator, searcher, requestMapper, SearchResponseMapper, DefaultSearchConfig, sessionCatalog
                    )
                    val streamingSessionMatcher = IntermissionAwareMatcher(
                        sessionCatalog, signatureMatcher, signatureWorker, Dispatchers.Default
                    )
                    val session = AudioMatchSession(
                        sessionCatalog,
                        ringBuffer,
                        arrayCopyUtil,
                        signatureWorker,
                        streamingSessionMatcher,
                        TimelineFactory(),
                        TimeRangedMatchFilter(MatchTimingCalculator()),
                        FrequencySkewedMatchFilter(MatchTimingCalculator())
                    )
                    JalviToResult.Success(session)
                }
            }
        }
    }

    /**
     * The worker is stopped when the JVM finalizes the session, at no fixed time.
     */
    fun finalize() {
        signatureProducer.stop()
    }
}
