package com.zomato.android.zcommons.popups

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

/**
 * Plays the pop-up's overlay confetti once the dialog is up (the task camera2's merged `u2` runs as
 * its case 6; that dispatcher is out of the build).
 */
class OverlayConfettiRunnable(
    private val successConfetti: Ref.ObjectRef<ZLottieAnimationView?>,
    private val dialogView: View,
    private val popupData: CustomAlertPopupData
) : Runnable {
    override fun run() {
        // The view is looked up once and kept in the shared ref, so later runs reuse it.
        if (successConfetti.element == null) {
            successConfetti.element = dialogView.findViewById(R.id.success_confetti)
        }
        successConfetti.element?.visibility = View.VISIBLE
        val url = popupData.overlayConfettiAnimation?.url
        // Play the confetti only when an animation url is present
        if (url != null && url.length > 0) {
            successConfetti.element?.setAnimationFromUrl(url)
            successConfetti.element?.playAnimation()
            successConfetti.element?.addAnimatorListener(HideOnAnimationEndListener(successConfetti))
        } else {
            successConfetti.element?.visibility = View.GONE
        }
    }
}
