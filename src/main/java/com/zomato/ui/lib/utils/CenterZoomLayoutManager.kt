package com.zomato.ui.lib.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list whose item in the middle is shown largest: each item is scaled down by
 * magnifyingFactor with its distance from the centre; with shouldPivot it scales about its
 * bottom edge.
 */
class CenterZoomLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val magnifyingFactor: Float?,
    private val shouldPivot: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val factor = magnifyingFactor ?: return
        val mid = width / 2f
        if (mid <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val scale = 1f - factor * (kotlin.math.abs(mid - childMid) / mid).coerceAtMost(1f)
            if (shouldPivot) {
                child.pivotX = child.width / 2f
                child.pivotY = child.height.toFloat()
            }
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
