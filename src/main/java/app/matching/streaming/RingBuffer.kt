package app.matching.streaming

import java.util.concurrent.atomic.AtomicLong

/**
 * A ring of [capacity] slots made by [factory]. The writer claims slot writeCounter, fills it and
 * publishes it; readers wait on the buffer's monitor until a slot they have not read is published.
 * A reader that falls more than [capacity] slots behind loses the oldest ones.
 */
class RingBuffer<T>(val capacity: Int, factory: () -> T) {
    private val slots: List<T> = List(capacity) { factory() }

    val writeCounter = AtomicLong(0L)

    /** How many slots have been published: the index of the next slot a reader waits for. */
    @Volatile
    var publishedCounter = 0L
        private set

    /** How many slots a reader may go back behind the writer. */
    val readCounter: Long
        get() = capacity.toLong()

    @Volatile
    var active = false

    @Volatile
    var generation = 0L

    fun claim(index: Long): T = slots[(index % capacity).toInt()]

    fun publish() {
        synchronized(this) {
            publishedCounter = writeCounter.get()
            (this as Object).notifyAll()
        }
    }
}
