/*
 * Lays out two text views stacked and centred, filled from one ButtonData: the title from its text
 * and the second line from its subtext, both in the data's colour and each with its own text type.
 * Binding null hides the whole view. The rounded background is set only when the background colour
 * resolves, so an unresolved colour keeps whatever background the view already had.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha

/** A button with its text over a second line (the button's subtext), on the button's colour. */
open class ZMultiLineButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(title)
        addView(subtitle)
    }

    /** Shows the button (hidden without data) with its text, subtext and colours. */
    fun setMultiLineButtonData(data: ButtonData?) {
        if (data == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        AtomicViewUtils.applyTextData(title, ZTextData.create(43, TextData(data.text, data.color)))
        AtomicViewUtils.applyTextData(subtitle, ZTextData.create(21, TextData(data.subtext, data.color)))
        context.resolveColorWithAlpha(data.bgColor)?.let {
            // The stroke is transparent and 0 px wide, so only the fill and the corner radius
            // show.
            AtomicViewUtils.setRoundedBackgroundWithStroke(this, it, resources.getDimension(com.application.zomato.partner.dining.R.dimen.sushi_corner_radius), android.graphics.Color.TRANSPARENT, 0)
        }
    }

    /**
     * Same call as setMultiLineButtonData, which already hides or shows the view.
     */
    fun setMultiLineButtonDataWithVisibility(data: ButtonData?) = setMultiLineButtonData(data)
}
