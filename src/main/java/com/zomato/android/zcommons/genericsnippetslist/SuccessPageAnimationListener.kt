/*
 * Drives the start phase of GenericSuccessPage: when the start animation begins it binds the start
 * config onto the page, and when it ends it hides the start view and hands off to
 * playEndAnimation.
 */
package com.zomato.android.zcommons.genericsnippetslist

import android.animation.Animator
import android.view.View
import com.zomato.ui.lib.data.action.GenericSuccessPageUIConfig

class SuccessPageAnimationListener(private val page: GenericSuccessPage,
                                   private val config: GenericSuccessPageUIConfig?) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        GenericSuccessPage.bindUiConfig(page, config)
    }

    override fun onAnimationEnd(animation: Animator) {
        page.startAnimationView?.visibility = View.GONE
        page.playEndAnimation()
    }
}
