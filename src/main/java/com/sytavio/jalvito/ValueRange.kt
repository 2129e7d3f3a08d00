package com.sytavio.jalvito

/**
 * A range from start to end, as a media item's time (seconds, end itself excluded) or frequency skew ranges give it.
 */
data class ValueRange(val start: Double, val end: Double)
