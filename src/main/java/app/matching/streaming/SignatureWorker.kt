/*
 * Holds the running flag and lock the drain task uses. start submits one drain task unless one is
 * already running. stop and flush both reset the generator, but only stop also clears its timing
 * and shuts down the executor.
 */
package app.matching.streaming

import app.signature.SigxBasedSignatureGenerator
import com.sytavio.jalvito.Catalog
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 *  Signature-worker that drains the ring buffer on a background executor and feeds the audio chunks
 *  into the signature generator.
 */
class SignatureWorker(
    private val executorService: ExecutorService,
    val signatureGenerator: SigxBasedSignatureGenerator,
    val ringBufferReader: RingBufferReader<AudioChunk>,
    val catalog: Catalog
): SignatureProducer {
    val lock = Object()
    val running = AtomicBoolean(false)

    override fun start() {
        // feed calls start for every chunk, so most calls end here.
        if (running.get())
            return

        running.set(true)
        val task = RingBufferDrainTask(this, false)
        executorService.submit(task)
    }

    override fun stop() {
        synchronized(signatureGenerator) {
            running.set(false)
            // Locks the same monitor again, which is allowed because the lock is reentrant.
            synchronized(signatureGenerator) {
                signatureGenerator.firstChunkTimeMs = 0L
                signatureGenerator.recordedDurationFlow.value = 0L
            }
            signatureGenerator.reset()
            // Interrupts the drain thread; after this the executor accepts no new tasks.
            executorService.shutdownNow()
        }
    }

    /**
     * Resets only the generator; the running flag and the reader position stay as they were.
     */
    override fun flush() {
        synchronized(signatureGenerator) {
            signatureGenerator.reset()
        }
    }
}
