/*
 * Runnable that sizes the overlay container from its own measured height. It then moves the list's
 * start margin past the container. With a measured height of 200 and a fraction of 0.75, the width
 * is 150 and the margin is 150 plus the base spacing.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import com.application.zomato.partner.dining.R

class HorizontalOverlayWidthUpdater(private val holder: HorizontalListOverlayViewHolder, private val widthFraction: Float) : Runnable {
    override fun run() {
        val container = holder.type6Container
        // This is 0 if the container has not been measured yet.
        val padding = (container.measuredHeight * widthFraction).toInt()
        val params = container.layoutParams
        params.width = padding
        container.layoutParams = params

        val marginStart = padding + holder.recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        // Only a changed margin triggers notifying item 0, so repeated runs cost nothing.
        if (holder.rvData?.marginStart != marginStart) {
            holder.rvData?.marginStart = marginStart
            holder.spacingHelper?.startSpacing = marginStart
            holder.adapter.notifyItemChanged(0)
        }
    }
}
