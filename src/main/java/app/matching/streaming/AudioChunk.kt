package app.matching.streaming

/**
 * One slot of the ring buffer: the first [length] bytes of [data] were recorded at [timestamp].
 */
class AudioChunk(val data: ByteArray) {
    var length: Int = 0
    var timestamp: Long = 0L
}
