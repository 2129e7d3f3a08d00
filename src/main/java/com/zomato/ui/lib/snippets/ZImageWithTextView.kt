/*
 * A row that shows a small square image followed by a text, both bound from data. Every bind
 * method here ends in setTextAndImage. That method sets the text, shows or hides the image, sets
 * the gap between image and text, and hides the whole row when there is neither text nor image.
 * bindText can also raise the text's minimum lines, and renderLabel caps its maximum.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * A text with a small image before it, both hidden when there is nothing to show.
 */
class ZImageWithTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val image = ZRoundedImageView(context)
    private val text = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The image is added first so it sits before the text. Both sides take the dimen_16
        // resource, so the image is always square.
        addView(image, LayoutParams(resources.getDimensionPixelSize(R.dimen.dimen_16), resources.getDimensionPixelSize(R.dimen.dimen_16)))
        addView(text)
    }

    @JvmOverloads
    fun setTextAndImage(textData: ZTextData?, imageData: ImageData?, spacing: Int = 0) {
        AtomicViewUtils.applyTextData(text, textData)
        // After the image is bound, the gap is written as the text's start margin, and only when
        // there is an image, so text alone starts flush. The cast uses as?, so layout params that
        // are not MarginLayoutParams leave the margin as it was.
        AtomicViewUtils.bindImageOrHide(image, imageData, null)
        (text.layoutParams as? MarginLayoutParams)?.marginStart = if (imageData == null) 0 else spacing
        // Text alone or an image alone keeps the row visible; only when both are null is the row
        // gone.
        visibility = if (textData == null && imageData == null) View.GONE else View.VISIBLE
    }

    /**
     * Only this alias passes a spacing through; the three below use the default gap of 0.
     */
    fun setTextWithPrefixImage(textData: ZTextData?, imageData: ImageData?, spacing: Int) = setTextAndImage(textData, imageData, spacing)
    fun bindData(textData: ZTextData?, imageData: ImageData?) = setTextAndImage(textData, imageData)
    fun bindTextAndImage(textData: ZTextData?, imageData: ImageData?) = setTextAndImage(textData, imageData)
    fun setData(text: ZTextData?, image: ImageData?) = setTextAndImage(text, image)

    @JvmOverloads
    fun bindText(textData: ZTextData?, imageData: ImageData? = null, spacing: Int? = null, minLines: Int? = null) {
        // A null spacing becomes 0, so passing none gives no gap between image and text.
        setTextAndImage(textData, imageData, spacing ?: 0)
        // A null minLines leaves the text's current minimum as it is rather than resetting it.
        minLines?.let { text.minLines = it }
    }

    fun setGradientBackground(gradient: GradientColorData?, orientation: GradientDrawable.Orientation) {
        // A radius of 0 gives the gradient square corners over the whole view.
        com.zomato.ui.lib.utils.LayoutUtils.setGradientBackground(this, gradient, 0f, orientation)
    }

    /**
     * Shows the text on lines lines at most.
     */
    fun renderLabel(lines: Int) {
        text.maxLines = lines
    }
}
