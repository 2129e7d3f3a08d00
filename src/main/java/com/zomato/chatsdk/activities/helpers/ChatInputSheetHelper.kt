package com.zomato.chatsdk.activities.helpers

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.utils.LayoutHeightAnimation

/**
 * Sizes and animates the chat form between hidden, drag-bar-only and an expanded height capped at
 * maxHeight.
 */
class ChatInputSheetHelper(
    val chatFormLayout: LinearLayout,
    private val callback: ChatInputSheetCallback?
) {
    val dragBottomLayout: LinearLayout = chatFormLayout.findViewById(R.id.dragBottomLayout)
    /**
     * A non-null expandedHeight marks that an expand happened, and the animated hide requires it.
     * Only an immediate hide clears these cached heights.
     */
    var expandedHeight: Int? = null
    var dragViewHeight: Int? = null
    var savedHeight: Int? = null
    /**
     * On a 2000px screen, peekHeight is 600 and maxHeight is 1200.
     */
    val peekHeight: Int = (AtomicViewUtils.getScreenHeight() * 0.3).toInt()
    val maxHeight: Int = (AtomicViewUtils.getScreenHeight() * 0.6).toInt()

    init {
        val sheetTitle: ZTextView = chatFormLayout.findViewById(R.id.sheet_title)
        val dragView: View = dragBottomLayout.findViewById(R.id.drag_view)
        AtomicViewUtils.setRoundedBackgroundWithCornerRadii(
            chatFormLayout,
            ChatUiKit.getColor(R.color.sushi_color_white),
            floatArrayOf(
                40f,
                40f,
                40f,
                40f,
                0f,
                0f,
                0f,
                0f
            ),
            ChatUiKit.getColor(R.color.sushi_grey_300),
            ChatUiKit.getDimensionOffset(R.dimen.border_stroke_width)
        )
        AtomicViewUtils.setRoundedBackground(dragView, ChatUiKit.getColor(R.color.sushi_grey_300), 14, 0, 0)
    }

    // Applies each animated value as the form height
    val heightUpdateListener = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
        val animatedValue = valueAnimator.animatedValue as Int
        val layoutParams = chatFormLayout.layoutParams
        layoutParams.height = animatedValue
        // Reassigning layoutParams makes the new height take effect. Changing the field alone
        // would not be applied.
        chatFormLayout.layoutParams = layoutParams
    }


    /**
     * Collapses the chat form; hides it right away and triggers a callback when [skipAnimation] is true
     * @param skipAnimation If true, hides without animation
     */
    fun hideChatForm(skipAnimation: Boolean) {
        if (chatFormLayout.visibility == View.VISIBLE) {
            val layoutParams = chatFormLayout.layoutParams

            if (skipAnimation) {
                // Hide immediately without animation
                layoutParams.height = 0
                chatFormLayout.layoutParams = layoutParams
                chatFormLayout.visibility = View.GONE
                // Notify the callback that the form has collapsed
                callback?.onFormCollapsed()
                expandedHeight = null
                dragViewHeight = null
                savedHeight = null
            } else {
                // Animate the form down to the drag bar height,
                // but only if expandedHeight has been set (from previous expansion)
                if (expandedHeight != null) {
                    // Collapses to the cached drag bar height, or to its current measurement if
                    // none is cached. The form stays visible.
                    val targetHeight = dragViewHeight ?: dragBottomLayout.measuredHeight
                    val animator =
                        ValueAnimator.ofInt(chatFormLayout.measuredHeight, targetHeight)
                    animator.duration = 500 // 500ms animation
                    animator.addUpdateListener(heightUpdateListener)
                    animator.start()
                }
            }
        }
    }

    /**
     * Expands the chat form with animation
     */
    fun expandChatFormLayout(editTextHeight: Int) {
        // A null callback also blocks expansion.
        if (callback?.canExpandForm() != true) {
            return
        }
        // Measure the layout to get proper dimensions
        val params = chatFormLayout.layoutParams
        params.height = editTextHeight
        chatFormLayout.layoutParams = params

        // Measures with the exact parent width and an unbounded height, so measuredHeight is the
        // natural content height.
        chatFormLayout.measure(
            View.MeasureSpec.makeMeasureSpec(
                (chatFormLayout.parent as View).width, View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Store the expanded height if not already set
        if (expandedHeight == null) {
            // Capped at maxHeight. For example, content measuring 1500px on a 2000px screen is
            // stored as 1200.
            expandedHeight = chatFormLayout.measuredHeight.coerceAtMost(maxHeight)
        }

        // Initialize drag view height if not already set
        if (dragViewHeight == null) {
            dragViewHeight = dragBottomLayout.measuredHeight.coerceAtLeast(0)
        }

        // Animation duration grows with the target height
        val durationCallback: (Int) -> Long = { targetHeight ->
            (targetHeight / chatFormLayout.resources.displayMetrics.density).toLong()
        }
        chatFormLayout.measure(
            View.MeasureSpec.makeMeasureSpec(
                (chatFormLayout.parent as View).width, View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredHeight = chatFormLayout.measuredHeight
        val coercedHeight = measuredHeight.coerceAtMost(maxHeight)
        // Start from a 1px height and animate up to the measured height
        chatFormLayout.layoutParams.apply {
            height = 1
        }
        chatFormLayout.visibility = View.VISIBLE
        val expansionDurationCalculator =
            LayoutHeightAnimation(chatFormLayout, coercedHeight).apply {
                // The duration is the target height in dp, used as milliseconds. For example,
                // 900px at density 3 gives 300ms.
                duration = durationCallback(coercedHeight)
            }

        chatFormLayout.startAnimation(expansionDurationCalculator)
    }

}
