/*
 * Shows a timed progress strip with a cancel button. bind fills the title, progress bar and
 * button, then builds an ObjectAnimator that runs progress from the start value to the maximum
 * over data.time. It crossfades to the secondary view and starts the animator once the fade-in
 * ends. When the animation finishes, ProgressAnimatorListener runs the finish lambda and
 * crossfades back. A cancel instead stops the animator and runs the cancel lambda. Every view is
 * held weakly, and any step whose view has been collected is skipped.
 */
package com.zomato.android.zcommons.anim

import android.animation.ObjectAnimator
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import java.lang.ref.WeakReference

public class DineActionProgressView(private val titleView: WeakReference<ZTextView>,
									private val progressBar: WeakReference<ZProgressBar>,
									private val cancelButton: WeakReference<ZButton>,
									private val primaryView: WeakReference<View>,
									private val secondaryView: WeakReference<View>) : DineActionProgressHandler {
	public companion object
	
	// Fades the primary view out and the secondary view in when showSecondary is true, the other way round otherwise
	public fun crossfade(showSecondary: Boolean, animationEndLambda: () -> Unit = {}) {
		val primaryView = primaryView.get()
		if (primaryView != null) {
			val secondaryView = secondaryView.get()
			if (secondaryView != null) {
				
				// The incoming view starts fully transparent and visible, so it fades in rather
				// than popping in.
				if (showSecondary) {
					secondaryView.alpha = 0f
					secondaryView.visibility = View.VISIBLE
				} else {
					primaryView.alpha = 0f
					primaryView.visibility = View.VISIBLE
				}
				
				primaryView.animate()
					.alpha(if (showSecondary) 0f else 1f)
					.setDuration((200).toLong())
					.withEndAction(VisibilityRunnable(primaryView, showSecondary))
					.start()
				
				// The end action runs animationEndLambda only when showing the secondary view; on
				// the way back it sets the secondary view to GONE instead.
				secondaryView.animate()
					.alpha(if (showSecondary) 1f else 0f)
					.setDuration((200).toLong())
					.withEndAction(DispatchRunnable(showSecondary, animationEndLambda, secondaryView))
					.start()
			}
		}
	}
	
	// The cancel button's tap. The animator is null when the progress bar or secondary view was
	// already collected, so only the crossfade and tracking run.
	public fun onCancelClicked(animator: ObjectAnimator?, data: DineActionProgressData) {
		// Cancelling an Android animator also calls onAnimationEnd on its listeners. Clearing them
		// first keeps the finish lambda and the delayed crossfade of ProgressAnimatorListener from
		// running after a cancel.
		animator?.listeners?.clear()
		animator?.cancel()
		
		crossfade(false)
		AtomicLibInit.provider?.getTracker()?.trackClick(data.cancelButton)
		
		data.animCancelLambda.invoke()
	}
	
	public override fun bind(data: DineActionProgressData) {
		val textView = titleView.get()
		if (textView != null) {
			AtomicViewUtils.applyTextDataHidden(textView, data.title)
		}
		
		val progressBar = progressBar.get()
		if (progressBar != null) {
			progressBar.max = data.maxProgress
		}
		
		val progressBar1 = this.progressBar.get()
		if (progressBar1 != null) {
			progressBar1.progress = data.startProgress
		}
		
		val progressBar2 = this.progressBar.get()
		if (progressBar2 != null) {
			progressBar2.setGradientColor(listOf(data.progressStartColor, data.progressEndColor))
		}
		
		val cancelButton = cancelButton.get()
		if (cancelButton != null) {
			cancelButton.setButtonData(data.cancelButton, R.dimen.dimen_0)
			
			// The button height is forced to size_34. The layout params are only reassigned when
			// the height differs, which avoids a needless relayout.
			val cv = AtomicLibInit.dimen(R.dimen.size_34)
			val lp = cancelButton.layoutParams
			if (lp != null && lp.height != cv) {
				lp.height = cv
				cancelButton.layoutParams = lp
			}
			
			// The result is null if either the progress bar or the secondary view has already been
			// collected.
			val animator = this.progressBar.get()
				?.let { safeProgressBar ->
					secondaryView.get()
						?.let { safeSecondary ->
							ObjectAnimator.ofInt(safeProgressBar, "progress", data.startProgress, data.maxProgress)
								.apply {
									this.duration = data.time
									addListener(ProgressAnimatorListener(data, safeSecondary, this@DineActionProgressView))
								}
						}
				}
			cancelButton.setOnClickListener { onCancelClicked(animator, data) }
			
			// Progress only starts after the 200 ms fade-in completes.
			crossfade(true) {
				animator?.start()
			}
		}
	}
}
