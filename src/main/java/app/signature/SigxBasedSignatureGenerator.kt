/*
 * Feeds raw audio chunks, two bytes per sample, into a SigX engine and hands out its signature
 * once enough audio has built up. The synchronized processAudio and reset share firstChunkTimeMs
 * and recordedDurationFlow. generateSignatureWithAtLeastDurationMs suspends on that flow until the
 * summed duration passes the request, then reads the signature. reset clears both values, so the
 * next chunk sets a new start time.
 */
package app.signature

import app.AudioTimestamp
import app.TimeProvider
import app.logging.LogSink
import app.matching.results.SignatureGenerator
import com.sytavio.jalvito.Signature
import com.sytavio.sigx.SigX
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class SigxBasedSignatureGenerator(
    private val sigX: SigX,
    private val calculateAudioDurationFromByteLength: (Int) -> Long,
    private val timeProvider: TimeProvider
) : SignatureGenerator {

    internal var firstChunkTimeMs = 0L
    internal val recordedDurationFlow: MutableStateFlow<Long> = MutableStateFlow(0L)

    override suspend fun generateSignatureWithAtLeastDurationMs(
        requestedSignatureDurationMs: Long
    ): Signature {
        // Wait until more audio than requested has been processed.
        recordedDurationFlow.first {
            // The test is strictly greater: with a request of 3000 ms, a total of exactly 3000
            // keeps waiting.
            it > requestedSignatureDurationMs
        }
        return try {
            val signatureBytes = sigX.signature
            // sampleSeconds is scaled to whole milliseconds, so 3.2 s becomes 3200.
            val sampleDurationInMs = (1000L * sigX.sampleSeconds).toLong()
            val audioStartTime = AudioTimestamp(
                timeProvider,
                firstChunkTimeMs
            )
            Signature(
                signatureBytes,
                sampleDurationInMs,
                audioStartTime
            )
        } catch (e: Exception) {
            // The message is built and the log level read, but nothing is emitted.
            SignatureErrorMessage(e)
            LogSink.level
            // On failure, the error is passed on to the caller.
            throw e
        }
    }

    @Synchronized
    override fun reset() {
        try {
            sigX.reset()
        } catch (e: Exception) {
            // The message is referenced and the log level read, but nothing is emitted.
            ResetErrorMessage
            LogSink.level
        }
        firstChunkTimeMs = 0L
        recordedDurationFlow.value = 0L
    }

    @Synchronized
    override fun processAudio(audioData: ByteArray, readBytes: Int, timestampMs: Long) {
        // Zero means no chunk yet, so only the first chunk after construction or reset sets the
        // start time.
        if (firstChunkTimeMs == 0L) {
            firstChunkTimeMs = timestampMs
        }
        // The engine takes a sample count, so 4096 bytes pass 2048 samples.
        sigX.flow(audioData, readBytes / 2)
        val duration = calculateAudioDurationFromByteLength(readBytes)
        // Setting the state flow wakes any caller suspended in
        // generateSignatureWithAtLeastDurationMs.
        recordedDurationFlow.value += duration
    }

    protected fun finalize() {
        sigX.close()
    }

    companion object {}

    private object ResetErrorMessage : () -> String by ({
        "Unable to reset JalviTo Core component."
    })

    private class SignatureErrorMessage(private val exception: Exception) :
        () -> String by ({ "Signature generation error $exception" })
}
