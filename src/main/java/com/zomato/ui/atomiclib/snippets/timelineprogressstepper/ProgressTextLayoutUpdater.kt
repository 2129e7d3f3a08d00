/*
 * Lays out one step's progress view and its label inside TimelineProgressStepper by cloning the
 * parent's constraints, editing them and applying them back. The progress view is pinned to the
 * parent top and, at its start, to the end of the view whose id is in startMargin, or to the
 * parent start when that is null; the label sits stepMargin below it, centred between its edges.
 * The label width is read when run, so it is meaningful only after the label has been measured. On
 * an unlocked first or last step, a label wider than maxTextWidth keeps one horizontal side, so it
 * extends into the row instead of past the edge.
 */
package com.zomato.ui.atomiclib.snippets.timelineprogressstepper

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zomato.ui.atomiclib.atom.ZTextView

class ProgressTextLayoutUpdater(
    private val progressText: ZTextView,
    private val parent: TimelineProgressStepper,
    private val progressView: FrameLayout,
    private val startMargin: Int?,
    private val maxTextWidth: Int,
    private val index: Int,
    private val count: Int,
    private val isLocked: Boolean
) : Runnable {
    override fun run() {
        // Zero if the label has not been laid out, in which case neither edge case below applies.
        val textViewWidth = progressText.width
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent)
        // align progress view
        constraintSet.connect(
            progressView.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        // startMargin is used as a view id here; null falls back to ConstraintSet.PARENT_ID, which
        // is 0.
        constraintSet.connect(
            progressView.id,
            ConstraintSet.START,
            startMargin ?: 0,
            if (startMargin != null) ConstraintSet.END else ConstraintSet.START
        )
        // align text view below progress view
        constraintSet.connect(
            progressText.id,
            ConstraintSet.TOP,
            progressView.id,
            ConstraintSet.BOTTOM,
            parent.stepMargin
        )
        constraintSet.connect(
            progressText.id,
            ConstraintSet.START,
            progressView.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            progressText.id,
            ConstraintSet.END,
            progressView.id,
            ConstraintSet.END
        )
        // For example, index 0, label 200 px, maxTextWidth 150, unlocked: END is cleared and the
        // label starts at the progress view's start. With count 1, index 0 takes this first
        // branch.
        when {
            index == 0 && textViewWidth > maxTextWidth && !isLocked -> {
                // first step: keep only the start constraint
                constraintSet.clear(progressText.id, ConstraintSet.END)
            }
            index == count - 1 && textViewWidth > maxTextWidth && !isLocked -> {
                // last step: keep only the end constraint
                constraintSet.clear(progressText.id, ConstraintSet.START)
            }
            else -> {
                // Same two connections as above, so centred labels keep both sides.
                constraintSet.connect(
                    progressText.id,
                    ConstraintSet.START,
                    progressView.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    progressText.id,
                    ConstraintSet.END,
                    progressView.id,
                    ConstraintSet.END
                )
            }
        }
        // Writes the edited constraints back onto the parent's children.
        constraintSet.applyTo(parent)
    }
}
