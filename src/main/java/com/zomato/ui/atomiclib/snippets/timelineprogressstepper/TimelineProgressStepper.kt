/*
 * Builds a horizontal stepper: setSteps stores the titles, the current step index and two colours,
 * and buildSteps turns them into one bar and one text view per title. A build needs the view's
 * width, so setSteps builds at once only when the view has been measured, and otherwise
 * onSizeChanged builds when the width changes. Each build removes all children and starts over, so
 * a later setSteps replaces the steps. Reached steps get an animated fill inside their bar, and
 * each title is placed by a posted updater that is given the previous bar's id.
 */
package com.zomato.ui.atomiclib.snippets.timelineprogressstepper

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * A row of equal bars, one a step, each with its title below. Steps up to the current one fill
 * with the progress colour; the rest stay in the track colour and count as locked.
 */
open class TimelineProgressStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** The gap between a bar and its title. */
    var stepMargin: Int = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

    private var titles: List<TextData?> = emptyList()
    /**
     * Every index up to and including this one counts as reached, so a negative value locks all
     * steps and a value past the last index fills them all without a fade.
     */
    private var currentStep = 0
    private var progressColor = 0
    private var trackColor = 0

    fun setSteps(titles: List<TextData?>, currentStep: Int, @ColorInt progressColor: Int, @ColorInt trackColor: Int) {
        this.titles = titles
        this.currentStep = currentStep
        this.progressColor = progressColor
        this.trackColor = trackColor
        if (width > 0) buildSteps(width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted, so the rebuild runs after the current layout pass; a change of height alone
        // keeps the steps as they are.
        if (w != oldw) post { buildSteps(w) }
    }

    private fun buildSteps(totalWidth: Int) {
        removeAllViews()
        val count = titles.size
        if (count == 0) return
        // Integer division: 1000 px, less 20 px padding on each side, over 3 titles gives 320 px
        // bars, and any remainder of up to count - 1 px goes to no bar.
        val stepWidth = (totalWidth - paddingStart - paddingEnd) / count
        val barHeight = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        var previousId: Int? = null
        titles.forEachIndexed { index, title ->
            val isLocked = index > currentStep
            val progressView = FrameLayout(context).apply {
                id = View.generateViewId()
                setBackgroundColor(trackColor)
            }
            addView(progressView, LayoutParams(stepWidth, barHeight))
            val fill = View(context)
            // The fill starts zero wide, so a locked step shows only the track colour.
            progressView.addView(fill, FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT))
            if (!isLocked) {
                fill.setBackgroundColor(progressColor)
                ValueAnimator.ofFloat(0f, stepWidth.toFloat()).apply {
                    addUpdateListener(ProgressAnimationListener(fill, 0))
                    start()
                }
            }
            if (index == currentStep) {
                // The current step's fill fades in from the track colour.
                ValueAnimator.ofArgb(trackColor, progressColor).apply {
                    addUpdateListener(ProgressAnimationListener(fill, 1))
                    start()
                }
            }
            val progressText = ZTextView(context).apply { id = View.generateViewId() }
            addView(progressText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            AtomicViewUtils.applyTextDataHidden(progressText, ZTextData.create(12, title))
            progressText.post(
                ProgressTextLayoutUpdater(progressText, this, progressView, previousId, stepWidth, index, count, isLocked)
            )
            previousId = progressView.id
        }
    }
}
