/*
 * Routes a long click by type. Type 0 marks a ZStoryFragmentType1 as long pressed and pauses its
 * progress animator. Type 1 returns whatever the fragment's own handler returns. Any other type
 * makes a BaseBubbleLayout report its data and vertical position to its collection data. The
 * target must be of the class its type expects, or the cast throws.
 */
package com.zomato.android.zcommons.zStories

import android.view.View

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleLayout
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

internal class LongClickHandler(private val target: Any, private val type: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        return when (type) {
            0 -> (target as ZStoryFragmentType1).apply {
                isLongPressed = true
                progressAnimator?.apply {
                    // Only a running animator is paused, so an idle or finished one is left alone.
                    if (isRunning) pause()
                }
            }.run { true }
            // The page runs this case itself (its long-click listener); this copy calls it.
            1 -> (target as ZStoryFragmentType4).onStoryLongPressed()
            else -> {
                (target as BaseBubbleLayout).apply {
                    val bubbleData = data
                    // A bubble with no data reports nothing, but the click is still consumed.
                    if (bubbleData != null) {
                        collectionData?.onBubbleLongPressed(bubbleData, y)
                    }
                }.run { true }
            }
        }
    }
}
