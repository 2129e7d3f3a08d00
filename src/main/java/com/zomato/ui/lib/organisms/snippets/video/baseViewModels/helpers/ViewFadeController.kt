/*
 * Implements VideoControlsHelper for three optional views. The primary view fades to a given alpha
 * over 200 ms, and the secondary and tertiary views flash through ViewAnimationHelper. Null views
 * are ignored.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Handles View Visibility animations (Fade In/Out).
 */
class ViewFadeController(
    private val primaryView: View?,
    private val secondaryView: View?,
    private val tertiaryView: View?,
) : VideoControlsHelper {

    override fun setPrimaryAlpha(alpha: Float) {
        primaryView?.let { view ->
            view.animate()
                ?.alpha(alpha)
                ?.setListener(FadeAnimatorListener(view, alpha))
                ?.setDuration(200)
                ?.start()
        }
    }

    override fun flashSecondaryView() {
        ViewAnimationHelper.flashView(secondaryView)
    }

    override fun flashTertiaryView() {
        ViewAnimationHelper.flashView(tertiaryView)
    }

    /**
     * Listener to manage View.GONE / View.VISIBLE state during animation
     */
    class FadeAnimatorListener(
        private val targetView: View?,
        private val targetAlpha: Float,
    ) : AnimatorListenerAdapter() {

        /**
         * Only a target alpha of 0 hides the view at the end, and only 1 shows it at the start.
         * Any value in between leaves visibility alone, so a fade to 0.5 on a GONE view doesn't
         * show it.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (targetAlpha == 0f) targetView?.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
            if (targetAlpha == 1f) targetView?.visibility = View.VISIBLE
        }
    }
}
