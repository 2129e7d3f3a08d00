package com.zomato.ui.atomiclib.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Shrinks a view to [scale] of its size while it is pressed and brings it back when the touch ends
 * or is cancelled, each over [duration] ms. [consume] is what the listener answers: false lets the
 * view's own click listener still run.
 */
class ScaleTouchListener(
    private val scale: Float,
    private val duration: Long,
    private val consume: Boolean,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                v.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
        }
        return consume
    }
}
