package app

/**
 * Wall-clock time, the clock that recorded audio chunks are stamped with.
 */
object SystemTimeProvider : TimeProvider {
    override fun currentTimeMs(): Long = System.currentTimeMillis()
}
