package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

    private val popup = PopupWindow(
        view,
        if (builder.fitContent) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        builder.focusable
    ).apply {
        isOutsideTouchable = builder.dismissOnOutsideTouch
        isClippingEnabled = builder.clippingEnabled
        elevation = builder.elevation
        // Touches outside go on to the screen below unless the tooltip takes them.
        setTouchInterceptor { _, _ -> builder.modal }
    }

    init {
        builder.onClickActionListener?.let { view.setOnClickListener(it) }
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
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popup.showAsDropDown(anchor, 0, -(anchor.height + view.measuredHeight + margin))
        } else {
            popup.showAsDropDown(anchor, 0, margin)
        }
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
}
