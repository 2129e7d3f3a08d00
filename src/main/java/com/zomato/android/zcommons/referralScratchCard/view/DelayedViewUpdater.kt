/*
 * Runs one of two deferred updates on the scratch-card activity: kind 0 hides the overlay
 * container if the activity is still alive, and any other kind sizes the Lottie view to the
 * scratch card snippet.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class DelayedViewUpdater(
        private val activity: DetailedScratchCardActivity,
        private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
        activity.takeIf {
            !(it.isFinishing or it.isDestroyed)
        }?.run {
            binding.overlayContainer.visibility = View.GONE
        }
    }
            else -> {
        // Width and height are read when the runnable runs, not when it is created.
        activity.binding.lottieAnimationView.layoutParams = ConstraintLayout.LayoutParams(
            activity.binding.scratchCardSnippet.width, activity.binding.scratchCardSnippet.height
        )
    }
        }
    }
}
