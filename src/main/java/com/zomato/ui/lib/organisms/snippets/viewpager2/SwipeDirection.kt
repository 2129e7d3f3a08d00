package com.zomato.ui.lib.organisms.snippets.viewpager2

/** Which way a swipe went, from its angle in degrees (0 right, 90 up, 180 left, 270 down). */
enum class SwipeDirection {
    UP, DOWN, LEFT, RIGHT;

    companion object {
        /** Whether [angle] lies in [from, to). */
        @JvmStatic
        fun isInRange(angle: Double, from: Float, to: Float): Boolean = angle >= from && angle < to
    }
}
