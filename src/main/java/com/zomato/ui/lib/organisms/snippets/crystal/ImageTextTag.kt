/*
 * Builds a tag view in code. init makes it a horizontal, vertically centred row with one text
 * child. setData then fills and styles that row on every bind, so the text and the background only
 * appear once setData has run.
 */
package com.zomato.ui.lib.organisms.snippets.crystal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * A small tag: the tag's text (with its icons) on a rounded box of the tag's colour, with the
 * tag's border. Null data hides it.
 */
class ImageTextTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Padding is wider than it is tall: mini spacing at the sides and micro spacing at the top
        // and bottom.
        val horizontal = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        val vertical = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        setPadding(horizontal, vertical, horizontal, vertical)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(data: TagData?) {
        // GONE rather than INVISIBLE, so a null tag takes no space in its parent. A later bind
        // with data sets it VISIBLE again.
        if (data == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        AtomicViewUtils.applyTextDataHidden(textView, ZTextData.create(22, data.tagText))
        // Tag colour falls back to sushi_grey_100 when it is missing or cannot be resolved.
        val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, data.tagColorData)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
        // A missing border colour reuses the background colour, so the border blends into the fill
        // and the tag looks borderless.
        val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, data.borderColor) ?: bgColor
        // The corner radius is the micro spacing as a float dimension, and the border width is the
        // pico spacing in whole pixels.
        AtomicViewUtils.setRoundedBackground(
            this,
            bgColor,
            resources.getDimension(R.dimen.sushi_spacing_micro),
            borderColor,
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
    }
}
