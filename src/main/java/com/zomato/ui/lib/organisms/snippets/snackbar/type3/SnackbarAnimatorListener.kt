package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Hears the snackbar's enter-then-exit animation: when it ends (or is cancelled) the snackbar is laid out again at rest. */
class SnackbarAnimatorListener(private val snackbar: SnackbarSnippetType3) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        snackbar.requestLayout()
    }

    override fun onAnimationCancel(animation: Animator) {
        snackbar.requestLayout()
    }
}
