package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import android.os.Handler
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.TransferListener
import com.zomato.ui.lib.data.video.VideoConfig

/**
 * Wraps a DefaultBandwidthMeter. The estimate can report a fixed bitrate, a one-time initial bitrate, or
 * the wrapped estimate capped at a maximum. Transfer callbacks go to the wrapped meter.
 */
class VideoBandwidthMeter(
    private val meter: DefaultBandwidthMeter,
    private val fixedBitrate: Long? = null
) : BandwidthMeter, TransferListener {

    /* ---------------- Reflection tuning of the wrapped meter ---------------- */
    init {
        // Reflection primes the wrapped meter with 1500 ms and 256 KiB already transferred, so it
        // gives an estimate sooner. Both fields must exist under these names at runtime, or
        // construction throws NoSuchFieldException.
        DefaultBandwidthMeter::class.java
            .getDeclaredField("totalElapsedTimeMs")
            .apply { isAccessible = true }
            .set(meter, 1500L)

        DefaultBandwidthMeter::class.java
            .getDeclaredField("totalBytesTransferred")
            .apply { isAccessible = true }
            .set(meter, 256L * 1024)
    }

    var videoConfig: VideoConfig? = null
    /**
     * Public, so setting it back to true makes the next estimate return the initial bitrate again.
     */
    var pendingInitialBitrate = true

    /* ---------------- BandwidthMeter ---------------- */

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) =
        meter.removeEventListener(eventListener)

    /**
     * Returns this wrapper, so transfer callbacks pass through the overrides below before reaching
     * the wrapped meter.
     */
    override fun getTransferListener(): TransferListener =
        this

    /**
     * Bitrate estimate, clamped to the configured maximum
     */
    override fun getBitrateEstimate(): Long {

        // Fixed bitrate, when given
        fixedBitrate?.let { return it }

        // One-shot initial bitrate
        if (pendingInitialBitrate) {
            // Cleared before returning, so only the first call after a reset gets the initial
            // value.
            pendingInitialBitrate = false
            // Falls back to 120_000 when no config is set.
            return videoConfig?.initialBitrate ?: 120_000
        }

        // The default cap is 1,028,000. An estimate of 2,000,000 is reported as 1,028,000, and
        // 500,000 passes unchanged.
        val maxBitrate = videoConfig?.maxBitrate ?: 1028_000

        // A non-null fixedBitrate skips this and the cap entirely.
        val estimated = meter.bitrateEstimate

        // Clamp only AFTER initial selection
        return if (estimated > maxBitrate) maxBitrate else estimated
    }

    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) =
        meter.addEventListener(eventHandler, eventListener)

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bitrateEstimate: Int) =
        meter.onBytesTransferred(source, dataSpec, isNetwork, bitrateEstimate)

    /**
     * Forwards to the wrapped meter first, so the estimate read below already reflects this
     * transfer.
     */
    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {

        meter.onTransferEnd(source, dataSpec, isNetwork)

        val key = ToroStatsHolder.currentKey
        val bps = meter.bitrateEstimate

        // The shared counter still counts every sample. The mean below uses a per-key count,
        // which starts at 1 for a key with no average yet.
        ToroStatsHolder.sampleCount++

        val prevAvg = ToroStatsHolder.averages[key]
        val avg = prevAvg ?: 0L
        val count = if (prevAvg == null) 1L else (keySampleCounts[key] ?: 0L) + 1
        keySampleCounts[key] = count
        // Running mean with truncating division, where a missing key counts as 0. For example, avg
        // 100, count becoming 3 and bps 400 give (100*2 + 400) / 3 = 200.
        ToroStatsHolder.averages[key] =
            ((avg * (count - 1)) + bps) /
                    count
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) =
        meter.onTransferStart(source, dataSpec, isNetwork)

    private companion object {
        private val keySampleCounts = HashMap<Any?, Long>()
    }
}
