/*
 * Picks a job by mode and casts receiver, payload and extra to the types that job needs, so a
 * wrong type throws. Mode 0 hides or shows a view with a ValueAnimator, whose frames go to
 * BehaviorOffsetUpdateListener and whose start and end go to HideAnimationListener or
 * ShowAnimationListener. Mode 3 hands off to HorizontalListScrollRunnable. Any other mode marks a
 * new selection in a radio button snippet's list.
 */
package com.application.zomato.tabbed.fragment

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.SelectSnippetPayload
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListScrollRunnable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.radiobutton.type7.ZRadioButtonSnippetType7
import kotlin.jvm.internal.Ref

// Runs one of several posted tasks, selected by [mode].
class TabbedTaskRunnable(val receiver: Any, val mode: Int, val payload: Any, val extra: Any) :
    Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (mode) {
            0 -> {
                val behavior = receiver as CustomBehavior
                val computing = payload as IntArray
                val bottomSheet = extra as View
                // Hides only after a scroll of more than twice the view height while SHOWN; for
                // example, viewHeight 50 needs scrolledDistance above 100. While ANIMATING,
                // neither branch runs.
                if (behavior.scrolledDistance > behavior.viewHeight * 2 && behavior.currentState == CustomBehavior.CURRENT_STATE.SHOWN) {
                    computing[1] = behavior.viewHeight
                    // If targetView is null, no animator starts, but computing[1] is already set
                    // and the state stays unchanged.
                    behavior.targetView?.run {
                        // Going from 0 to viewHeight moves the offset from viewHeight down to 0.
                        val hider = ValueAnimator.ofInt(0, behavior.viewHeight)
                        hider.interpolator = behavior.interpolator
                        hider.addUpdateListener(BehaviorOffsetUpdateListener(bottomSheet, behavior))
                        hider.addListener(HideAnimationListener(behavior))
                        hider.duration = behavior.animationDuration
                        hider.start()
                    }
                } else if (behavior.scrolledDistance < -behavior.viewHeight && behavior.currentState == CustomBehavior.CURRENT_STATE.HIDDEN) {
                    // Shows only after a scroll back of more than viewHeight, that is,
                    // scrolledDistance below -viewHeight, while HIDDEN.
                    computing[1] = behavior.viewHeight
                    behavior.targetView?.run {
                        // Going from viewHeight to 0 moves the offset from 0 up to viewHeight.
                        val slider = ValueAnimator.ofInt(behavior.viewHeight, 0)
                        slider.interpolator = behavior.interpolator
                        slider.addUpdateListener(BehaviorOffsetUpdateListener(bottomSheet, behavior))
                        slider.addListener(ShowAnimationListener(behavior))
                        slider.duration = behavior.animationDuration
                        slider.start()
                    }
                }

            }
            // Mode 3 runs the horizontal list scroll right away on this thread.
            3 -> HorizontalListScrollRunnable(
                receiver as HorizontalRvData, payload as HorizontalListViewHolder, extra as Container
            ).run()
            else -> {
                // Every mode other than 0 and 3 lands here; payload holds the position to select
                // and extra holds the position to deselect.
                val snippet = receiver as ZRadioButtonSnippetType7
                val selectedPosition = payload as Ref.IntRef
                val deselectedPosition = extra as Ref.IntRef
                val recyclerView: RecyclerView? = snippet.recyclerView
                // No update happens while the list computes its layout. A null recyclerView still
                // reaches the adapter updates.
                if (!(recyclerView != null && recyclerView.isComputingLayout)) {
                    val layoutManager = recyclerView?.getLayoutManager()
                    // Only a SpanLayoutConfigGridLayoutManager gets the smooth scroll; any other
                    // manager skips it, and the items are still updated.
                    val layoutManager2: SpanLayoutConfigGridLayoutManager? = if (layoutManager is SpanLayoutConfigGridLayoutManager) {
                        layoutManager
                    } else {
                        null
                    }
                    if (layoutManager2 != null) {
                        layoutManager2.smoothScrollToPosition(recyclerView, null, selectedPosition.element)
                    }

                    // The true and false payloads let the adapter rebind just the selection; for
                    // example, moving from item 2 to item 5 sends true to 5 and false to 2.
                    snippet.adapter?.notifyItemChanged(selectedPosition.element, SelectSnippetPayload(true))
                    snippet.adapter?.notifyItemChanged(deselectedPosition.element, SelectSnippetPayload(false))

                }
            }
        }
    }
}
