/*
 * Shares one touch listener class among several view types, picking behaviour by an integer kind
 * and casting the target to the type that kind expects. Kind 0 forwards to the scratch-card
 * activity's gesture handler, 1 turns off auto scroll on carousel data, 2 runs press and click
 * handling for a tag layout, 3 stops a snippet's auto scroll, 4 resets an audio pill, and any
 * other kind restarts a holder's auto scroll. Kinds 1, 3, 4 and the default return false, so the
 * view still receives the event.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.lib.data.action.UpdateSnippetActionData

class ActionTouchListener(
        private val target: Any,
        private val kind: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // A kind that doesn't match the target's real type throws ClassCastException at the cast.
        when (kind) {
            0 -> return DetailedScratchCardActivity.dispatchGestureTouch(
                target as   DetailedScratchCardActivity, event
            )
            1 -> {
                (target as   com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvData).shouldAutoScroll = false
                return false
            }
            2 -> {
                (target as   com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5).run {
        // A selected tag ignores the press, yet the event is still consumed because true is
        // returned below.
        if (!view.isSelected) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    view.isPressed = true
                }
                MotionEvent.ACTION_UP -> {
                    // The click fires only if the finger lifts inside the view's bounds; lifting
                    // outside just clears the pressed state.
                    if (event.x in 0f..view.width.toFloat() && event.y in 0f..view.height.toFloat()) {
                        view.performClick()

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
                            // VIRTUAL_KEY_RELEASE exists only from API 27, so older devices get
                            // the press feedback again.
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
                        else
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    }
                    view.isPressed = false
                    // An update-snippet action with no data of its own gets the tag layout's item
                    // data attached before the click is reported.
                    tagLayoutData?.tagData?.clickAction?.actionData?.let {
                        (it as?   UpdateSnippetActionData)?.takeIf {
                            it.data == null
                        }?.run {
                            rvItemData = tagLayoutData?.rvItemData
                        }
                    }
                    interaction?.onZTagLayout5Clicked(tagLayoutData)

                    val tracker = AtomicLibInit.trackingProvider?.getTracker()
                    if (tracker != null) {
                        ProviderHelper.AnalyticsEventHelper.trackEvent(
                            tracker,
                            tagLayoutData?.tagData
                        )
                    }
                }
            }
        }
        return true
    }
            }
            3 -> {
                (target as   com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetType33).run {
        stopAutoScroll()
        return false
    }
            }
            4 -> {
                (target as   com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView).run {
        reset()

        return false
    }
            }
            else -> {
                (target as   com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.CircularHorizontalSnapViewHolder).run {
        autoScrollerHelper.startAutoScroll()
        return false
    }
            }
        }
    }
}
