package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

/**
 * Running bandwidth averages per video key, shared by every meter: the key now playing, how many
 * samples were taken, and the mean bitrate seen per key.
 */
object ToroStatsHolder {
    @JvmStatic
    var currentKey: String? = null

    @JvmStatic
    var sampleCount: Long = 0L

    @JvmStatic
    val averages: HashMap<String?, Long> = HashMap()
}
