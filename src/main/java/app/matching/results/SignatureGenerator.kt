package app.matching.results

import com.sytavio.jalvito.Signature

/**
 * Turns the audio it is fed into signatures.
 */
interface SignatureGenerator {
    /**
     * Suspends until more than [requestedSignatureDurationMs] of audio has been fed, then gives the
     * signature of all audio fed since the last reset.
     */
    suspend fun generateSignatureWithAtLeastDurationMs(requestedSignatureDurationMs: Long): Signature

    fun reset()

    fun processAudio(audioData: ByteArray, readBytes: Int, timestampMs: Long)
}
