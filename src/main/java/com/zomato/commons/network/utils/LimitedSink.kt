package com.zomato.commons.network.utils

import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * Sink that takes a limit on how many bytes can actually be written, after that
 * it would just accept any new bytes but wouldn't write them
 */
internal class LimitedSink(
    buffer: Buffer?,
    initialBytesCount: Long
) : Sink {

    private val buffer: Buffer = buffer ?: throw NullPointerException("limited can not be null")

    private var remaining = initialBytesCount

    init {
        // A zero or negative limit fails at construction with IllegalArgumentException.
        require(remaining > 0) { "limit has to be grater than 0" }
    }

    override fun timeout() = Timeout.NONE

    override fun write(source: Buffer, byteCount: Long) {
        if (remaining > 0) {
            // Copies at most the remaining allowance; e.g. limit 10 with writes of 6 then 6 stores
            // 6, then 4, then nothing.
            val read = minOf(remaining, byteCount)
            buffer.write(source, read)
            remaining -= read
            source.skip(byteCount - read)
        } else {
            source.skip(byteCount)
        }
    }

    override fun flush() = buffer.flush()

    override fun close() = buffer.close()
}
