package app.matching.streaming

/**
 * Reads a [buffer]'s slots in order, from [index] on.
 */
class RingBufferReader<T>(val buffer: RingBuffer<T>) {
    var index = 0L
    var generation = 0L

    /**
     * Waits until slot [index] is published and gives it.
     *
     * @throws InterruptedException when the thread is interrupted while waiting
     */
    fun read(): T {
        synchronized(buffer) {
            while (index >= buffer.publishedCounter) {
                (buffer as Object).wait()
            }
            // Slots the writer has already overwritten are skipped.
            index = maxOf(index, buffer.publishedCounter - buffer.capacity)
            return buffer.claim(index++)
        }
    }
}
