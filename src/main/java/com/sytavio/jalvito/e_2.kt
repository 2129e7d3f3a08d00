package com.sytavio.jalvito

/**
 * A range from a to b, as a media item's time (seconds, b itself excluded) or frequency skew ranges give it.
 */
data class e_2(val a: Double, val b: Double)
