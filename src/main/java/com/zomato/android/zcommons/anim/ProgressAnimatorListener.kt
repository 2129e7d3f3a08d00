/*
 * When the progress animation ends, this runs the finish lambda, then crossfades back to the
 * primary view 100 ms later through the view's message queue.
 */
package com.zomato.android.zcommons.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

public class ProgressAnimatorListener(public val data: DineActionProgressData,
									  public val view: View,
									  public val owner: DineActionProgressView): AnimatorListenerAdapter() {
	
	override fun onAnimationEnd(animation: Animator) {
		data.animFinishLambda.invoke()
		view.postDelayed({ owner.crossfade(false) }, 100L)
	}
}
