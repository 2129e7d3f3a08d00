package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.application.zomato.partner.dining.R

/**
 * A tooltip: its layout shown in a popup beside the anchor view, below it (gravity BOTTOM) or
 * above it (TOP), `margin` pixels away. A tap on its content runs `onClickActionListener`, a tap
 * on its `action` view (where the layout has one) `onActionListener`. The builder's names are the
 * fullest of the four its callers used (the scratch card's: `dismissOnOutsideTouch`, `modal`,
 * `contentView`; `NitroTooltipV2Config` names the same options).
 */
class NitroTooltip private constructor(private val builder: Builder) {

    val view: View = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null, false)

    /** The popup's content: the layout, with the arrow toward the anchor when it has one. */
    private val content: View = builder.arrowDrawable?.takeIf { builder.showArrow }?.let { arrow ->
        LinearLayout(builder.context).apply {
            orientation = LinearLayout.VERTICAL
            val arrowView = ImageView(builder.context).apply {
                setImageDrawable(arrow)
                scaleType = ImageView.ScaleType.FIT_XY
            }
            val arrowParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
            ).apply { gravity = Gravity.CENTER_HORIZONTAL }
            // Above the anchor the arrow is under the content, below it over the content.
            if (builder.gravity == Gravity.TOP) {
                addView(view)
                addView(arrowView, arrowParams)
            } else {
                addView(arrowView, arrowParams)
                addView(view)
            }
        }
    } ?: view

    private val popup = PopupWindow(
        content,
        if (builder.fitContent) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        builder.focusable
    ).apply {
        isOutsideTouchable = builder.dismissOnOutsideTouch
        isClippingEnabled = builder.clippingEnabled
        elevation = builder.elevation
        // Touches outside go on to the screen below unless the tooltip takes them.
        setTouchInterceptor { _, event ->
            builder.modal && event.action == MotionEvent.ACTION_OUTSIDE && !builder.dismissOnOutsideTouch
        }
        setOnDismissListener { builder.onDismissListener?.onDismiss(this@NitroTooltip) }
    }

    init {
        builder.onClickActionListener?.let { view.setOnClickListener(it) }
        if (builder.dismissOnInsideTouch) {
            view.setOnClickListener {
                builder.onClickActionListener?.onClick(it)
                dismiss()
            }
        }
        builder.onActionListener?.let { view.findViewById<View?>(R.id.action)?.setOnClickListener(it) }
    }

    val isShowing: Boolean
        get() = popup.isShowing

    /** The content's view of that id; callers may name the type nullable. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewById(id: Int): T? = view.findViewById<View>(id) as T?

    fun show() {
        val anchor = builder.anchorView ?: return
        val margin = builder.margin.toInt()
        if (builder.gravity == Gravity.TOP) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popup.showAsDropDown(anchor, 0, -(anchor.height + content.measuredHeight + margin))
        } else {
            popup.showAsDropDown(anchor, 0, margin)
        }
        // A modal tooltip dims the screen behind it, unless its overlay is transparent.
        if (builder.modal && !builder.transparentOverlay) {
            val root = popup.contentView.rootView
            (root.layoutParams as? WindowManager.LayoutParams)?.let { params ->
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                params.dimAmount = 0.5f
                (builder.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(root, params)
            }
        }
        builder.onShowListener?.onShow(this)
    }

    fun dismiss() = popup.dismiss()

    fun hide() = dismiss()

    class Builder(val context: Context) {
        var anchorView: View? = null
        var gravity: Int = Gravity.BOTTOM
        /** Whether the popup wraps its content (the default) or takes the window's width. */
        var fitContent: Boolean = true
        var clippingEnabled: Boolean = true
        var focusable: Boolean = false
        var dismissOnOutsideTouch: Boolean = true
        /** Whether a tap on the tooltip itself closes it. */
        var dismissOnInsideTouch: Boolean = false
        /** A modal tooltip leaves the screen behind it undimmed when this is set. */
        var transparentOverlay: Boolean = false
        /** The arrow drawn between the tooltip and its anchor, shown when [showArrow] is set. */
        var arrowDrawable: Drawable? = null
        var showArrow: Boolean = true
        var onShowListener: OnShowListener? = null
        var onDismissListener: OnDismissListener? = null
        var elevation: Float = 0f
        var modal: Boolean = false
        var margin: Float = 0f
        var onActionListener: View.OnClickListener? = null
        var onClickActionListener: View.OnClickListener? = null
        var layoutRes: Int = 0
            private set

        fun contentView(layoutRes: Int) {
            this.layoutRes = layoutRes
        }

        fun build(): NitroTooltip = NitroTooltip(this)
    }

    fun interface OnShowListener {
        fun onShow(tooltip: NitroTooltip)
    }

    fun interface OnDismissListener {
        fun onDismiss(tooltip: NitroTooltip)
    }

    /** Handed the taps on a tooltip's action buttons (`NitroTooltipV2Config`'s primary and secondary actions). */
    interface TooltipActionListener
}
