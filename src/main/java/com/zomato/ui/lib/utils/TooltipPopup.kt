/*
 * Anchors a tooltip view to an on-screen view inside a PopupWindow, sized to the display and
 * placed above or below the anchor. The Builder collects the activity reference, data container,
 * anchor and options; build() creates the window, routing view interactions through
 * PopupActionForwarder and window dismissal through DismissForwarder. show() measures the content,
 * caps its width at the display width, positions it, records an impression and notifies the
 * listener. dismiss() tears the window down and nulls it, so a dismissed instance cannot be shown
 * again. Each step first reads the weakly held activity and does nothing once it has been
 * released.
 */
package com.zomato.ui.lib.utils

import android.animation.Animator
import android.util.Size
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.utils.TooltipView.TooltipInteractionListener
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * Shows a [TooltipView] for a [ZTooltipDataContainer] inside a PopupWindow anchored to [anchorView].
 * Instances are created through [Builder].
 */
class TooltipPopup private constructor(
    val context: WeakReference<FragmentActivity>,
    val dataContainer: ZTooltipDataContainer,
    val anchorView: View,
) {

    /**
     * Null when build() bailed out or after dismiss(); show() then returns without doing anything.
     */
    var popupWindow: PopupWindow? = null
    var outsideTouchable = true
    var listener: TooltipInteractionListener? = null
    /**
     * build() sets this to null; show() restarts it from the beginning and dismiss() cancels and
     * clears it.
     */
    var animator: Animator? = null
    var tag: Any? = null

    class Builder(
        val contextRef: WeakReference<FragmentActivity>,
        val tooltipDataContainer: ZTooltipDataContainer,
        val anchorView: View,
    ) {
        var outsideTouchable = true
        var listener: TooltipInteractionListener? = null
        var tag: Any? = null

        /**
         * Equality and hashCode use only the activity reference, container and anchor; listener,
         * outsideTouchable and tag are ignored. WeakReference keeps Object identity equality, so
         * two builders match only when they share the same reference object.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false

            if (contextRef != other.contextRef) return false
            if (tooltipDataContainer != other.tooltipDataContainer) return false
            if (anchorView != other.anchorView) return false

            return true
        }

        override fun hashCode(): Int {
            var result = contextRef.hashCode()
            result = 31 * result + tooltipDataContainer.hashCode()
            result = 31 * result + anchorView.hashCode()
            return result
        }

        override fun toString(): String {
            return "Builder(contextRef=$contextRef, tooltipDataContainer=$tooltipDataContainer, anchorView=$anchorView)"
        }

        /**
         * Builds the popup. Its window stays null when the activity is gone or finishing,
         * when the anchor has no context or when the container carries no tooltip data.
         */
        fun build(): TooltipPopup = TooltipPopup(contextRef, tooltipDataContainer, anchorView).apply {
            listener = this@Builder.listener
            outsideTouchable = this@Builder.outsideTouchable
            animator = null
            tag = this@Builder.tag

            popupWindow = context.get()?.run {
                // Leaving the window null here makes every later show() a no-op for this instance.
                if (isFinishing or isDestroyed) return@run null

                val anchor = anchorView
                val anchorContext = anchor.context ?: return@run null

                // The forwarder reads this popup's listener when it is created, so the listener
                // must already be copied from the Builder above this line.
                val forwarder = PopupActionForwarder(this@apply)

                val boundData = dataContainer.takeIf { it.tooltipData?.data != null } ?: return@run null

                val contentView = TooltipView(anchorContext, anchorView = anchor, interactionListener = forwarder)
                    .apply { setData(boundData) }

                // Uses the anchor's context and the app theme; the width is assigned later, in
                // show(), after the content has been measured.
                PopupWindow(anchorContext, null, 0, R.style.AppTheme).apply {
                    setContentView(contentView)
                }

            }

            // Both calls are skipped through the safe call when no window was created.
            popupWindow?.setOnDismissListener(DismissForwarder(this))

            popupWindow?.isOutsideTouchable = outsideTouchable

        }
    }

    /**
     * Runs only when the activity is alive, the window has content and it is not already showing,
     * so repeated calls never open a second window.
     */
    fun show() {
        context.get()
            ?.takeUnless { it.isFinishing || it.isDestroyed }
            ?.takeIf { popupWindow?.contentView != null && !isShowing() }
            ?.let { activity ->

                val boundData = dataContainer

                // Measures the content unconstrained, then caps the width: with a display of 1080,
                // a measured width of 1300 gives 1080 and 600 gives 600; full-width config always
                // gives 1080. A display width of zero or less is reported and yields Size(0, 0).
                val adjustedContentSize = run {
                    val contentView = popupWindow?.contentView
                        ?: return@run Size(0, 0)

                    // screen width for max width calculation
                    val displayWidth = context.get()
                        ?.let {
                            AtomicViewUtils.getDisplayWidth(it)
                        } ?: 0
                    if (displayWidth <= 0) {
                        AtomicLibInit.reportException(Throwable("screen width is $displayWidth for popupwindow " + boundData.id))
                        return@run Size(0, 0)
                    }

                    val isFullWidth = boundData.config?.isFullWidth ?: false
                    // measure the natural size of the content
                    contentView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    )
                    val adjustedWidth = if (isFullWidth) displayWidth else min(displayWidth, contentView.measuredWidth)
                    Size(adjustedWidth, contentView.measuredHeight)
                }
                // A zero width, from missing content or a bad display width, leaves the window's
                // current width unchanged.
                if (adjustedContentSize.width > 0) {
                    popupWindow?.width = adjustedContentSize.width
                }

                val config = dataContainer.config
                val alignment = config?.alignment

                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)
                // Centres the tooltip on the anchor's left edge: anchor x 500 and width 400 give
                // offsetX 300.
                val offsetX = location[0] - adjustedContentSize.width / 2
                // Worked example with anchor y 800, anchor height 100 and content height 200:
                // BOTTOM gives 600, any other alignment gives 900.
                val offsetY = when (alignment) {
                    // BOTTOM alignment places the tooltip above the anchor, otherwise it goes below it
                    ToolTipConfigData.Alignment.BOTTOM -> location[1] - adjustedContentSize.height
                    else -> location[1] + anchorView.height
                }
                // With TOP or START gravity the offsets count from the top-left corner of the
                // anchor's window.
                popupWindow?.showAtLocation(anchorView, Gravity.TOP or Gravity.START, offsetX, offsetY)
                // An impression is tracked on every successful show, not only the first one.
                AtomicLibInit.provider?.getTrackingProvider()?.trackImpression(boundData.tooltipData?.data)

                // onItemClicked is called with this popup right after it is shown, not in response
                // to a user tap.
                listener?.onItemClicked(this)

                // Cancelling first makes a running animation restart from its beginning instead of
                // continuing.
                if (animator?.isRunning == true) {
                    animator?.cancel()
                }
                animator?.start()
            }
    }

    /**
     * Skipped only when the activity has been released or destroyed; a finishing activity still
     * dismisses. The window's dismiss triggers DismissForwarder and so onDismissed, and nulling
     * the window means a new popup must be built to show again.
     */
    fun dismiss() {
        context.get()
            ?.takeUnless { it.isDestroyed }
            ?.let {
                animator?.cancel()
                popupWindow?.dismiss()
                animator = null
                popupWindow = null
            }
    }

    /**
     * False when no window was built or after dismiss() has cleared it.
     */
    fun isShowing(): Boolean {
        return popupWindow?.isShowing == true
    }
}
