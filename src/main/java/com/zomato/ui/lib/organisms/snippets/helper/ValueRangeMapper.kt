package com.zomato.ui.lib.organisms.snippets.helper

/** Maps a value from one range onto another, linearly, clamped to the target range. */
object ValueRangeMapper {
    /** For example map(0.325, 0.2, 0.45, 0.2, 1.0) is 0.6: halfway through the first range, halfway through the second. */
    @JvmStatic
    fun map(value: Float, fromStart: Float, fromEnd: Float, toStart: Float, toEnd: Float): Float {
        if (fromEnd == fromStart) return toStart
        val fraction = ((value - fromStart) / (fromEnd - fromStart)).coerceIn(0f, 1f)
        return toStart + fraction * (toEnd - toStart)
    }
}
