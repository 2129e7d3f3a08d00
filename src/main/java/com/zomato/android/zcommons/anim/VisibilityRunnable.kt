/*
 * End action for the primary view's fade. It sets the view to GONE only after a fade-out, leaving
 * it visible after a fade-in.
 */
package com.zomato.android.zcommons.anim

import android.view.View

public class VisibilityRunnable(public val view: View,
								public val hideOnEnd: Boolean): Runnable {
	
	override fun run() {
		if (hideOnEnd) {
			view.visibility = View.GONE
		}
	}
}
