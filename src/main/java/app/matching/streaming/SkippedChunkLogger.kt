/*
 * Builds the log message for a chunk skipped past the signature duration.
 */
package app.matching.streaming

class SkippedChunkLogger(private val chunk: AudioChunk): () -> String {
    override fun invoke() =
        "Signature Duration reached. Skipped AudioChunk with timestamp:${chunk.timestamp}"
}
