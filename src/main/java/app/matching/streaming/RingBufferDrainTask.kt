/*
 * Reads audio chunks from the ring buffer in order on the worker's executor and feeds each one to
 * the signature generator. The task holds the worker's lock for its whole run, so a second task
 * waits on that lock. It first positions the reader, then loops until the thread is interrupted or
 * the worker stops running.
 */
package app.matching.streaming

import kotlin.math.max
import app.logging.LogSink

/**
 * Task that does the actual draining from ringbuffer into the signature-generator + calculation
 */
class RingBufferDrainTask(private val worker: SignatureWorker, private val flash: Boolean): Runnable {
    override fun run() {
        synchronized(worker.lock) {
            // SignatureWorker.start always passes false. In flash mode the reader rewinds by
            // readCounter - 1: with writeCounter 10 and readCounter 4, the index becomes 10 - 3 =
            // 7, never less than 0.
            if (flash) {
                // rewind behind the write-counter by the buffer's read-counter
                val latest = worker.ringBufferReader.buffer.writeCounter.get()
                val earliest = worker.ringBufferReader.buffer.readCounter - 1
                worker.ringBufferReader.index = max(0L, latest - earliest)
                worker.ringBufferReader.generation = worker.ringBufferReader.buffer.generation
            } else {
                // start reading from write-counter, usually one behind
                worker.ringBufferReader.index = max(0L, worker.ringBufferReader.buffer.writeCounter.get() - 1)
                worker.ringBufferReader.generation = worker.ringBufferReader.buffer.generation
            }
            // Thread.interrupted clears the flag as it checks it. stop ends the loop both by
            // clearing running and by interrupting through shutdownNow.
            while (!Thread.interrupted() && worker.running.get()) {
                try {
                    val audioChunk = worker.ringBufferReader.read()
                    // running is checked again because stop may have run while read was waiting;
                    // in that case the chunk is dropped.
                    if (worker.running.get()) {
                        // chunks past the catalog's duration are only logged
                        if (worker.signatureGenerator.recordedDurationFlow.value <= worker.catalog.maximumSignatureDurationMs()) {
                            worker.signatureGenerator.processAudio(
                                audioData = audioChunk.data,
                                readBytes = audioChunk.length,
                                timestampMs = audioChunk.timestamp
                            )
                        } else {
                            LogSink.log(SkippedChunkLogger(audioChunk))
                        }
                    } else {
                        break
                    }
                } catch (e: InterruptedException) {
                    LogSink.log(InterruptedLogger)
                    break
                }
            }
        }
    }
}
