/*
 * Callback that starts an optional progress animator and then reports the progress data as an
 * analytics event.
 */
package com.zomato.android.zcommons.anim

import android.animation.ObjectAnimator
import com.zomato.ui.atomiclib.init.AtomicLibInit

class StartAnimationCallback(private val progressBarAnimator: ObjectAnimator?, private val data: DineActionProgressData) : () -> Unit {
    override fun invoke() {
        progressBarAnimator?.start()
        // With no tracking provider, or a null result from ensureInitialized, no event is sent.
        AtomicLibInit.trackingProvider?.ensureInitialized()?.sendAnalyticsEvent(data)
    }
}
