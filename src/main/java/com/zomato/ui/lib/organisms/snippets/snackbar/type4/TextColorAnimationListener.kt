package com.zomato.ui.lib.organisms.snippets.snackbar.type4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.widget.TextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * Runs when the snackbar's text has grown: the shown text turns from [fromColor] to [toColor]
 * (either unresolved leaves it as is) and the text shrinks back to its size.
 */
class TextColorAnimationListener(
    private val snackbar: SnackbarSnippetType4,
    private val fromColor: ColorData,
    private val toColor: ColorData
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val switcher = snackbar.textSwitcher
        val text = switcher.currentView as? TextView
        val from = AtomicViewUtils.resolveColorWithAlpha(snackbar.context, fromColor)
        val to = AtomicViewUtils.resolveColorWithAlpha(snackbar.context, toColor)
        if (text != null && from != null && to != null) {
            ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
                duration = DURATION_MS
                addUpdateListener { text.setTextColor(it.animatedValue as Int) }
                start()
            }
        }
        switcher.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start()
    }

    companion object {
        const val DURATION_MS = 400L
    }
}
