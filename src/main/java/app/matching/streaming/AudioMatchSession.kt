/*
 * Sets up and runs one streaming audio match session. The companion factory builds a signature
 * generator, a ring buffer of audio chunks, a background signature worker and a matcher chosen by
 * catalog type, then wires them into a session. Callers push audio bytes through feed, which
 * claims a slot by write counter, fills it, publishes it and starts the worker, which reads the
 * same ring buffer through its own reader. flow merges errors raised by feed with the progressive
 * match results, and finalize stops the worker.
 */
package app.matching.streaming

import app.catalog.json.RecognitionResultMapper
import app.catalog.mapping.ArtworkUrlMapper
import app.catalog.mapping.ExceptionCodeMapper
import app.catalog.mapping.ResponseMapper
import app.jalvito.country.CompositeCountryResolver
import app.jalvito.country.CountryResolutionProvider
import app.jalvito.country.DefaultLocaleCountryResolver
import app.jalvito.country.LanguageCountryResolver
import app.jalvito.country.LocaleDeviceConfiguration
import app.jalvito.mapper.ClientErrorMapper
import app.jalvito.mapper.MatchResultMapper
import app.jalvito.mapper.MatchToMediaItemMapper
import app.jalvito.mapper.RecognitionErrorMapper
import app.locale.DefaultLocaleSupplier
import app.match.CatalogClient
import app.match.TagIdGenerator
import app.matching.results.SignatureStripper
import app.matching.results.filter.MatchedItemFilter
import app.recognition.retry.IntermissionAwareMatcher
import app.recognition.retry.MatchResultSourceHandle
import app.recognition.retry.ShazamServiceBasedRetryMatcher
import app.signature.SignatureGeneratorCreator
import timeline.RemoveMatchedMediaItems
import timeline.ResultFlowMapper
import timeline.TimelineFactory
import com.sytavio.jalvito.AudioSampleRateInHz
import com.sytavio.jalvito.CustomCatalog
import com.sytavio.jalvito.InternalError
import com.sytavio.jalvito.MatchError
import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.JalviToException
import com.sytavio.jalvito.JalviToMatchException
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.StreamingMatchSource
import com.sytavio.jalvito.Catalog
import com.sytavio.jalvito.ShazamCatalog
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kit.core.internal.recognition.catalog.custom.LocalCatalog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import recognition.remote.BaseUrlProvider
import recognition.remote.RemoteClientBasedRecognitionUseCase
import recognition.remote.RetrofitBasedRemoteRecognitionClient
import search.SearcherException
import search.local.engine.LocalCatalogSearcher

/**
 * Streaming match session: [feed] writes audio into the shared [ringBuffer] and starts the [signatureProducer],
 * [flow] merges [events] with the results of the [streamingSessionMatcher].
 */
class AudioMatchSession (
    private val catalog: Catalog,
    private val ringBuffer: RingBuffer<AudioChunk>,
    private val arrayCopyUtil: ArrayCopier,
    internal val signatureProducer: SignatureProducer,
    internal val streamingSessionMatcher: MatchResultSourceHandle,
    internal val timelineFactory: (MatchResult.Match) -> ResultFlowMapper,
    internal val filterTimeRangedMatch: (MatchResult.Match) -> MatchResult.Match,
    internal val filterFrequencySkewedMatch: (MatchResult.Match) -> MatchResult.Match
): StreamingMatchSource {
    /**
     * Has no replay and one extra slot, so feed's tryEmit never suspends. With no active
     * subscriber the emitted error is simply lost, so errors only reach collectors of flow that
     * are already subscribed.
     */
    val events = MutableSharedFlow<MatchResult>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    override fun flow(): Flow<MatchResult> {
        // Each collection runs its own ProgressiveResultsFlow inside the producer scope, with a
        // fresh empty holder, so separate collectors do not share timeline state.
        val matchResults = channelFlow<MatchResult> {
            // Each result is sent filtered, the time-range filter first, and followed by the
            // delayed results of its timeline until the next result replaces them.
            ProgressiveResultsFlow(this, this@AudioMatchSession, Ref.ObjectRef()).run()
        }
        // Both flows are collected at once, so feed errors and matcher results come out in arrival
        // order. A shared flow never completes, so the merged flow runs until the collector
        // cancels.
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
        // Only an empty array is rejected here; the size argument is not checked, so a non-empty
        // array with size 0 still goes through.
        if (buffer.isEmpty()) {
            events.tryEmit(
                MatchResult.Error(
                    JalviToMatchException(MatchError.PROVIDED_EMPTY_AUDIO_DATA, null),
                    null
                )
            )
            // Returns before the write counter is advanced, so an empty buffer uses no slot and
            // does not start the worker.
            return
        }

        // getAndIncrement gives every call its own index even when callers run at once. create
        // resets the counter to 0, so the first feed claims index 0 and the second claims index 1.
        val writeIndex = ringBuffer.writeCounter.getAndIncrement()
        try {
            try {
                //get Buffer for index
                val desired = ringBuffer.claim(writeIndex)

                // Copies into the start of the slot's array, whose capacity create sets at
                // sampleRate * 3 * 2 bytes.
                arrayCopyUtil.copy(
                    src = buffer,
                    srcOffset = 0,
                    dest = desired.data,
                    destOffset = 0,
                    length = size
                )

                // The reader passes length and timestamp to processAudio as readBytes and
                // timestampMs, so both must be set before the slot is published.
                desired.length = size
                desired.timestamp = timestamp
            } catch (e: InterruptedException) {
                // Restores the interrupt flag and carries on, so publish and start still run after
                // an interrupted claim.
                Thread.currentThread().interrupt()
            }
        } catch (e: Throwable) {
            // wake up readers waiting on the buffer before passing the failure on
            synchronized(ringBuffer) {
                (ringBuffer as Object).notifyAll()
            }
            // The index was already taken, but publish and start are skipped for this call.
            throw e
        }
        // Runs only after data, length and timestamp are all written for the claimed slot.
        ringBuffer.publish()

        // StartSignature-Generation here
        signatureProducer.start()
    }


    /**
     * Creates a session for the [catalog] with a signature generator for the [sampleRate]
     * and a ring buffer sized from the [sampleRate] and [bufferSeconds].
     */
    companion object SessionFactory {
        /**
         * Failures from the generator or from the ring buffer allocation come back as a Failure.
         * The catalog checks below throw instead.
         */
        suspend fun create(catalog: Catalog, sampleRate: AudioSampleRateInHz, bufferSeconds: Int): JalviToResult<JalviToException, AudioMatchSession> {
            val sessionCatalog: Catalog = catalog
            // Builds the generator on Dispatchers.Default, off the caller's dispatcher.
            val generatorResult = withContext(Dispatchers.Default) {
                SignatureGeneratorCreator(sampleRate)()
            }
            return when (generatorResult) {
                is JalviToResult.Failure -> generatorResult
                is JalviToResult.Success -> {
                    // Per-chunk byte capacity. For example, 48000 Hz gives 48000 * 3 * 2 = 288000
                    // bytes per slot.
                    var chunkCapacityBytes = sampleRate.value * 3 * 2
                    // runCatching also catches cancellation, which is why the next line rethrows
                    // it before any error mapping.
                    val ringBufferResult = runCatching {
                        withContext(Dispatchers.Default) {
                            // Each slot gets its own freshly allocated array from this lambda, so
                            // a large sample rate or buffer length can fail with OutOfMemoryError.
                            RingBuffer(bufferSeconds) { AudioChunk(ByteArray(chunkCapacityBytes)) }
                        }
                    }
                    // On the JVM, coroutine cancellation uses this exception type, so rethrowing
                    // it lets cancellation of create propagate instead of becoming a Failure.
                    ringBufferResult.exceptionOrNull()?.let { if (it is CancellationException) throw it }
                    // OutOfMemoryError maps to OUT_OF_MEMORY and every other error maps to
                    // ERROR_LOADING_SHAZAM_CORE. The return leaves create itself.
                    ringBufferResult.exceptionOrNull()?.let { error ->
                        val internalError = if (error is OutOfMemoryError)
                            InternalError.OUT_OF_MEMORY
                        else
                            InternalError.ERROR_LOADING_SHAZAM_CORE
                        return JalviToResult.Failure(JalviToException(internalError, error))
                    }
                    // Cannot throw at this point, because every failure has already returned
                    // above.
                    val ringBuffer = ringBufferResult.getOrThrow()
                    // Resets the counter to 0 so that feed indices start at 0, and bumps the
                    // generation. The drain task copies this generation into the reader when it
                    // positions it.
                    ringBuffer.active = true
                    ringBuffer.writeCounter.set(0L)
                    ringBuffer.generation += 1L

                    val signatureGenerator = generatorResult.data
                    val ringBufferReader = RingBufferReader(ringBuffer)
                    // A single thread means queued drain tasks run one after another, never side
                    // by side.
                    val executorService = Executors.newSingleThreadExecutor()
                    // The worker shares the generator with the matcher built below and reads
                    // through its own reader over the same ring buffer that feed writes.
                    val signatureWorker = SignatureWorker(executorService, signatureGenerator, ringBufferReader, sessionCatalog)
                    (sessionCatalog as? LocalCatalog)?.prepareForRecognition()

                    // Chosen for every session, whatever the catalog type.
                    val arrayCopyUtil = SystemArrayCopier
                    // The remote client resolves the store front from the catalog's locale, or else
                    // from the device's.
                    val searcher: CatalogClient = if (sessionCatalog is ShazamCatalog) {
                        val countryResolution = CountryResolutionProvider(
                            LocaleDeviceConfiguration(DefaultLocaleSupplier, sessionCatalog.locale),
                            CompositeCountryResolver(listOf(DefaultLocaleCountryResolver(), LanguageCountryResolver()))
                        )
                        val client = RetrofitBasedRemoteRecognitionClient(
                            BaseUrlProvider.fromSetting, sessionCatalog.developerTokenProvider, countryResolution, ExceptionCodeMapper
                        )
                        // Wraps the remote client with response and error mappers to serve as the
                        // searcher for the Shazam catalog.
                        RemoteClientBasedRecognitionUseCase(client, ResponseMapper(ArtworkUrlMapper), ClientErrorMapper)
                    } else {
                        // These checks throw out of create instead of returning a Failure. A
                        // custom catalog must also be a LocalCatalog.
                        if (sessionCatalog !is CustomCatalog) {
                            throw SearcherException("Unsupported Catalog")
                        }
                        if (sessionCatalog !is LocalCatalog) {
                            throw SearcherException("Custom catalog not a Local Searcher")
                        }
                        LocalCatalogSearcher(sessionCatalog, RecognitionResultMapper)
                    }

                    // Matches signatures from the same generator the worker fills, using the
                    // searcher chosen above.
                    val signatureMatcher = ShazamServiceBasedRetryMatcher(
                        signatureGenerator, searcher, MatchResultMapper(MatchToMediaItemMapper()), RecognitionErrorMapper, TagIdGenerator, sessionCatalog
                    )
                    // Receives the same worker instance as the session, so the matcher and feed
                    // start and control one generator and one thread.
                    val streamingSessionMatcher = IntermissionAwareMatcher(
                        sessionCatalog, signatureMatcher, signatureWorker, Dispatchers.Default
                    )
                    // RemoveMatchedMediaItems fills the time-range filter slot and
                    // MatchedItemFilter fills the frequency-skew slot, each with its own
                    // SignatureStripper.
                    val session = AudioMatchSession(
                        sessionCatalog,
                        ringBuffer,
                        arrayCopyUtil,
                        signatureWorker,
                        streamingSessionMatcher,
                        TimelineFactory(),
                        RemoveMatchedMediaItems(SignatureStripper()),
                        MatchedItemFilter(SignatureStripper())
                    )
                    JalviToResult.Success(session)
                }
            }
        }
    }

    /**
     * Declared without override, it acts as the JVM finalizer, so the garbage collector may call
     * it at an unspecified time. It can also be called directly to stop the worker and shut down
     * its executor.
     */
    fun finalize() {
        signatureProducer.stop()
    }
}
