/*
 * Creates an audio-chunk ring buffer from the total size divided by dimension; integer division
 * makes 1000 / 300 give 3.
 */
package app.matching.streaming

import kotlin.jvm.internal.Ref

private class RingBufferResultCollector(
  private val dimension: Int,
  private val totalSize: Ref.IntRef
) {
  suspend fun invoke() =
    RingBuffer<AudioChunk>(
      object : TypeHolder<AudioChunk>() {},
      totalSize.element / dimension
    )
}
