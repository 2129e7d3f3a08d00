package com.zomato.android.zcommons.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.commons.helpers.BasePreferencesManager

/**
 * The glow (a shine pulsing over a screen's main button) that draws the eye to it, keyed by the
 * screen ("add_address", "confirm_location"). A screen's glow shows until its button is tapped or
 * the screen is left; then it is cleared for good. A tap while the glow runs is tracked with how
 * long it had been visible and how long it runs in all.
 */
object GlowAnimationUtils {

    private const val PREF_CLEARED = "glow_cleared_"
    private const val PULSE_DURATION = 1500L
    private const val PULSE_COUNT = 3

    /** The shine's edge and centre colours. */
    val primaryKey: Int = Color.TRANSPARENT
    val secondaryKey: Int = 0x80FFFFFF.toInt()

    /** How long (ms) the glow runs in all. */
    val totalTime: Long = PULSE_DURATION * PULSE_COUNT

    /** How long (ms) the glow had been visible at the last tap checked by [shouldTrackGlowTap]. */
    var visibleTime: Long = 0L
        private set

    fun isEnabled(key: String): Boolean = !BasePreferencesManager.getBoolean(PREF_CLEARED + key, false)

    /**
     * Shows the shine on [view] and starts it; null (and the view hidden) once the screen's glow
     * is cleared.
     */
    fun createShineAnimator(
        view: View,
        edgeColor: Int,
        centreColor: Int,
        key: String,
        listener: Animator.AnimatorListener?
    ): ObjectAnimator? {
        if (!isEnabled(key)) {
            view.visibility = View.GONE
            return null
        }
        view.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(edgeColor, centreColor, edgeColor)
        )
        view.visibility = View.VISIBLE
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f, 0f).apply {
            duration = PULSE_DURATION
            repeatCount = PULSE_COUNT - 1
            listener?.let { addListener(it) }
            start()
        }
    }

    /**
     * Whether a tap on a glow started at [startTime] (ms) came while it still ran; keeps how long
     * it had been visible.
     */
    fun shouldTrackGlowTap(startTime: Long): Boolean {
        visibleTime = System.currentTimeMillis() - startTime
        return startTime > 0L && visibleTime in 0L..totalTime
    }

    fun trackGlowTap(eventName: String, screen: String, buttonText: String?, visibleTime: String, totalTime: String) {
        JumboTables.JumboEventBuilder().apply {
            this.eventName = eventName
            var1 = screen
            var2 = buttonText
            var3 = visibleTime
            var4 = totalTime
        }.send()
    }

    fun cancelGlowAnimation(animator: ObjectAnimator?, key: String) {
        animator?.cancel()
        clearGlow(key)
    }

    fun clearGlow(key: String) {
        BasePreferencesManager.putBoolean(PREF_CLEARED + key, true)
    }
}
