/*
 * Fades a view in from fully transparent, or fades it out and then marks it gone, over the given
 * milliseconds; a null view does nothing.
 */
package com.zomato.ui.lib.utils

import android.view.View

/**
 * Short view animations.
 */
object AnimationHelper {
    @JvmStatic
    fun fadeIn(view: View?, duration: Long) {
        view ?: return
        // Alpha is zeroed before the view is made visible so it does not flash at full opacity.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).start()
    }

    @JvmStatic
    fun fadeOut(view: View?, duration: Long) {
        view ?: return
        view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }.start()
    }
}
