/*
 * Hides the Lottie view held in a shared Ref once its animation ends or is cancelled; the element
 * is read from the Ref at that moment, so a null or replaced element is handled. Start and repeat
 * events are ignored.
 */
package com.zomato.android.zcommons.popups

import android.animation.Animator
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

/**
 * Listener that ensures the given view is hidden once the Lottie animation finishes/cancels.
 */
class HideOnAnimationEndListener(
    val viewRef: Ref.ObjectRef<ZLottieAnimationView?>
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        viewRef.element?.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animator) {
        viewRef.element?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
