/*
 * A vertical layout whose height animates between zero and its measured content height. Both
 * expand and collapse go through animateTo. It flips isExpanded at once, measures the full height,
 * then drives layoutParams.height with a 250 ms animator. The layout starts expanded, and a call
 * is ignored while isAnimating is set or when the layout is already in the target state.
 */
package com.zomato.ui.lib.snippets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A layout that expands to show its children and collapses to hide them, animating its height.
 */
class ZExpandCollapseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class AnimType { NONE, EXPAND, COLLAPSE }

    var isAnimating: Boolean = false
    var curAnimation: AnimType = AnimType.NONE
    var isExpanded: Boolean = true
        private set

    init {
        orientation = VERTICAL
    }

    fun expand() = animateTo(true)
    fun collapse() = animateTo(false)

    private fun animateTo(expand: Boolean) {
        if (isAnimating || isExpanded == expand) return
        isExpanded = expand
        curAnimation = if (expand) AnimType.EXPAND else AnimType.COLLAPSE
        // Measures at the current width with unbounded height to find the full content height. For
        // example, stacked children of 40 and 80 px give 120 px.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
        val full = measuredHeight
        visibility = View.VISIBLE
        // Expand grows from 0 to the full height; collapse shrinks from the current height to 0.
        // Visibility is forced on first so the growth can be seen.
        ValueAnimator.ofInt(if (expand) 0 else height, if (expand) full else 0).apply {
            duration = 250
            addUpdateListener {
                // Each frame writes the height back through layoutParams so the parent lays the
                // view out again.
                layoutParams = layoutParams.apply { height = it.animatedValue as Int }
            }
            addListener(ExpandCollapseAnimatorListener(this@ZExpandCollapseLayout))
            start()
        }
    }
}
