package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import com.zomato.ui.atomiclib.data.button.CircularIconData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha

/** An icon-font glyph centred in a filled, optionally stroked circle. */
open class ZCircleIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZIconFontTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
    }

    /** The circle's fill, stroke colour and stroke width in px. */
    fun setColors(fillColor: Int, strokeColor: Int, strokeWidth: Int) {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(fillColor)
            if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
        }
    }

    /** Shows the icon in its circle (hidden without an icon), [paddingDp] around the glyph. */
    fun setCircularIconData(data: CircularIconData?, paddingDp: Int) {
        val code = data?.icon?.code
        if (code.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        text = code
        context.resolveColorWithAlpha(data.icon?.color)?.let { setTextColor(it) }
        setColors(
            context.resolveColorWithAlpha(data.bgColor) ?: 0,
            context.resolveColorWithAlpha(data.borderColor) ?: 0,
            if (data.borderColor != null) AtomicViewUtils.dpToPxInt(1) else 0
        )
        val pad = AtomicViewUtils.dpToPxInt(paddingDp)
        setPadding(pad, pad, pad, pad)
    }
}
