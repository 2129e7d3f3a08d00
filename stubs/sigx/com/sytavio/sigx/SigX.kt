// Stand-in for SigX, the native signature engine, which no registry serves. It fingerprints 16-bit
// mono PCM in the JVM: the audio is cut into 50 ms frames, each loud enough frame gets its
// zero-crossing frequency in 50 Hz steps, and every three consecutive tonal frames make one hash,
// kept with the index of the first frame. The same audio always gives the same hashes.
package com.sytavio.sigx

import com.sytavio.sig.SampleRate
import com.sytavio.sig.SigOptions
import com.sytavio.sig.SigType
import java.io.Closeable
import java.nio.ByteBuffer

class SigX(@Suppress("unused") type: SigType, sampleRate: SampleRate, @Suppress("unused") options: SigOptions) : Closeable {
    private val rate = sampleRate.hz
    private val frameSize = rate / 20
    private val frame = ShortArray(frameSize)
    private var inFrame = 0
    private var frameCount = 0
    private var sampleCount = 0L
    private val bins = ArrayList<Int>()
    private val hashes = ArrayList<Long>()

    /** Takes [sampleCount] little-endian 16-bit samples from the start of [audio]. */
    @Synchronized
    fun flow(audio: ByteArray, sampleCount: Int) {
        for (i in 0 until sampleCount) {
            frame[inFrame++] = ((audio[2 * i].toInt() and 0xff) or (audio[2 * i + 1].toInt() shl 8)).toShort()
            if (inFrame == frameSize) {
                endFrame()
                inFrame = 0
            }
        }
        this.sampleCount += sampleCount
    }

    private fun endFrame() {
        var energy = 0L
        var crossings = 0
        for (i in 0 until frameSize) {
            energy += frame[i].toLong() * frame[i]
            if (i > 0 && (frame[i - 1] < 0) != (frame[i] < 0)) crossings++
        }
        // Frames quieter than about -40 dBFS carry no hash.
        val loud = energy / frameSize > SILENCE
        bins += if (loud) (crossings * rate / (2 * frameSize) + 25) / 50 else -1
        val n = bins.size
        if (n >= 3 && bins[n - 3] > 0 && bins[n - 2] > 0 && bins[n - 1] > 0) {
            val hash = (bins[n - 3] * 1024 + bins[n - 2]) * 1024 + bins[n - 1]
            hashes += (frameCount - 2).toLong() shl 32 or hash.toLong()
        }
        frameCount++
    }

    /** The signature of all audio since the last reset; see [decode]. */
    val signature: ByteArray
        @Synchronized get() {
            val buffer = ByteBuffer.allocate(20 + 8 * hashes.size)
            buffer.putInt(MAGIC).putInt(rate).putLong(sampleCount).putInt(hashes.size)
            hashes.forEach { buffer.putLong(it) }
            return buffer.array()
        }

    val sampleSeconds: Float
        @Synchronized get() = sampleCount.toFloat() / rate

    @Synchronized
    fun reset() {
        inFrame = 0
        frameCount = 0
        sampleCount = 0
        bins.clear()
        hashes.clear()
    }

    override fun close() = reset()

    /** A decoded signature: its audio length and its (frame index, hash) pairs. */
    class Decoded(val sampleRate: Int, val sampleCount: Long, val frameSeconds: Float, val frames: IntArray, val hashes: IntArray)

    companion object {
        private const val MAGIC = 0x53494758 // "SIGX"
        private const val SILENCE = 100L * 100L

        /** No native library is needed. */
        @JvmStatic
        fun isLoaded() = true

        @JvmStatic
        val libToLoad: List<String> = emptyList()

        /** Reads a signature made by [signature]; null when the bytes are not one. */
        @JvmStatic
        fun decode(bytes: ByteArray): Decoded? = runCatching {
            val buffer = ByteBuffer.wrap(bytes)
            if (buffer.getInt() != MAGIC) return null
            val rate = buffer.getInt()
            val samples = buffer.getLong()
            val count = buffer.getInt()
            if (rate <= 0 || samples < 0 || count < 0 || buffer.remaining() != 8 * count) return null
            val frames = IntArray(count)
            val hashes = IntArray(count)
            for (i in 0 until count) {
                val pair = buffer.getLong()
                frames[i] = (pair ushr 32).toInt()
                hashes[i] = pair.toInt()
            }
            Decoded(rate, samples, (rate / 20).toFloat() / rate, frames, hashes)
        }.getOrNull()
    }
}
