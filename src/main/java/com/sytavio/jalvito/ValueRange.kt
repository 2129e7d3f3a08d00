package com.sytavio.jalvito

/**
 * A range from start to end, as a media item's time (seconds) or frequency skew ranges give it.
 * A time range holds its start but not its end (containsTime); a frequency skew range holds both.
 */
data class ValueRange(val start: Double, val end: Double) {
    /** Whether a time in seconds lies in this time range, its end itself excluded. */
    fun containsTime(seconds: Double): Boolean = seconds >= start && seconds < end
}
