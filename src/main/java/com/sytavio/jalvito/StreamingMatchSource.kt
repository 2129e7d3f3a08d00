package com.sytavio.jalvito

import kotlinx.coroutines.flow.Flow

/**
 * A session that is fed audio as it is recorded and reports its match results as they come.
 */
interface StreamingMatchSource {
    fun flow(): Flow<MatchResult>

    /**
     * Takes the first [size] bytes of [buffer] (16-bit mono PCM) recorded at [timestamp] (ms).
     */
    fun feed(buffer: ByteArray, size: Int, timestamp: Long)
}
