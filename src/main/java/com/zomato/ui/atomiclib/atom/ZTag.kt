/*
 * Shows a tag as a text view whose padding, text type and background are all set in code. Each
 * size change rewrites both padding and text type. There are two binding paths. setTagData
 * resolves raw TagData with resource fallbacks, and setZTagDataWithVisibility takes prepared
 * ZTagData. Both end in setBackgroundColorOrGradient, where a gradient wins over any colour. The
 * other setters and companion helpers only forward to these paths.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha

/**
 * A tag: a short text on a rounded background of the tag's colour (or gradient), with an optional
 * border. Its size (0 tiny … 4 extra large) sets text size and padding.
 */
open class ZTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZTextView(context, attrs, defStyleAttr) {

    /**
     * The default of 2, like any value outside 0, 1, 3 and 4, takes the else branch of applySize.
     */
    private var tagSize: Int = 2
    /**
     * Fill used when neither the caller nor the data gives a colour.
     */
    private var tagColor: Int = ContextCompat.getColor(context, R.color.sushi_red_500)

    init {
        // applySize runs right after and replaces this with the type of size 2.
        textViewType = 23
        applySize()
    }

    fun setTagSize(size: Int) {
        tagSize = size
        applySize()
    }

    /** A TagDataSize name ("tiny" … "extra_large"). */
    fun setTagSize(size: String?) = setTagSize(AtomicViewUtils.getTagSizeType(size))

    fun setTagColor(color: Int) {
        tagColor = color
        // Replaces any earlier gradient or border with a plain fill at the default radius.
        background = roundedBackground(color, null, null)
    }

    /**
     * Shows the tag of the data (hidden without text or image): its text in the given colour
     * resource unless the data has one, on its colour, gradient or the given background resource.
     */
    @JvmOverloads
    fun setTagData(
        data: TagData?,
        textColorRes: Int = R.color.sushi_white,
        bgColorRes: Int = 0,
        borderColorRes: Int = 0,
        sizeType: Int = -1,
        tagType: Int = 23,
    ) {
        val text = data?.tagText?.text
        if (data == null || text.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // A sizeType of 0 or more wins over the data's size; the default -1 defers to the data.
        if (sizeType >= 0) setTagSize(sizeType) else data.tagSize?.let { setTagSize(it) }
        // The text type comes from the text's font when it has one, else from tagType.
        AtomicViewUtils.applyTextData(
            this,
            ZTextData.create(data.tagText?.font?.let { AtomicViewUtils.buildTextSize(it) } ?: tagType, data.tagText, textColor = textColorRes)
        )
        // The data's colour comes first, then bgColorRes if it is non-zero; null leaves the
        // fallback to setBackgroundColorOrGradient.
        val bg = context.resolveColorWithAlpha(data.tagColorData)
            ?: bgColorRes.takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) }
        // The data's border colour comes first, then the first colour of its border, then
        // borderColorRes; null draws no stroke.
        val border = context.resolveColorWithAlpha(data.borderColor ?: data.border?.colors?.firstOrNull())
            ?: borderColorRes.takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) }
        setBackgroundColorOrGradient(data, bg, border)
        // Transparency is the inverse of alpha; for example, 0.3 gives alpha 0.7.
        data.transparency?.let { alpha = 1f - it }
    }

    fun setData(data: TagData?) = setTagData(data)

    fun bindTagData(data: TagData?) = setTagData(data)

    fun setupTag(data: TagData?) = setTagData(data)

    fun bind(data: TagData?) = setTagData(data)

    fun setTagDataWithColors(data: TagData?, textColorRes: Int, bgColorRes: Int) = setTagData(data, textColorRes, bgColorRes)

    fun setZTagData(data: TagData?, textColorRes: Int, bgColorRes: Int) = setTagData(data, textColorRes, bgColorRes)

    /** Shows a tag that is ready for the view, hidden when there is none. */
    fun setZTagDataWithVisibility(data: ZTagData?) {
        // The fill is the resource colour when its id is non-zero, else the inner tag data's
        // colour, else tagColor.
        if (data == null || data.zTextData.text.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        data.tagSize?.let { setTagSize(it) }
        AtomicViewUtils.applyTextData(this, data.zTextData)
        setBackgroundColorOrGradient(
            data.tagData,
            data.bgColorRes.takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) },
            data.borderColorRes.takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) },
        )
    }

    fun setData(data: ZTagData?) = setZTagDataWithVisibility(data)

    fun setZTagData(data: ZTagData?) = setZTagDataWithVisibility(data)

    fun setZTagData(data: TagData?) = setTagData(data)

    /** The tag's background: its gradient when it has one, else its colour; with its border. */
    @JvmOverloads
    fun setBackgroundColorOrGradient(data: TagData?, color: Int? = null, borderColor: Int? = null) {
        // The tag radius is written into the gradient data itself before its drawable is built.
        val gradient = data?.gradientColorData?.let {
            it.cornerRadius = radius()
            it.getLinearGradientColorDrawable(context)
        }
        // Without a gradient, the fill is the given colour, then the data's colour, then tagColor.
        background = gradient ?: roundedBackground(
            color ?: context.resolveColorWithAlpha(data?.tagColorData) ?: tagColor,
            borderColor ?: context.resolveColorWithAlpha(data?.borderColor),
            data?.cornerRadius
        )
    }

    private fun radius(): Float = resources.getDimension(R.dimen.sushi_tag_rounded_corner_radius)

    private fun roundedBackground(color: Int, borderColor: Int?, radiusDp: Float?) = GradientDrawable().apply {
        // A radius from the data is in dp and converted to px; for example, 4 becomes 4 dp in px.
        cornerRadius = radiusDp?.let { AtomicViewUtils.dpToPxFloat(it) } ?: radius()
        setColor(color)
        borderColor?.let { setStroke(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico), it) }
    }

    private fun applySize() {
        // Each size gives horizontal padding, vertical padding and text type; relative padding
        // lets start and end follow the layout direction.
        val (hPad, vPad, type) = when (tagSize) {
            0 -> Triple(R.dimen.sushi_spacing_micro, R.dimen.sushi_spacing_pico, 11)
            1 -> Triple(R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_pico, 21)
            3 -> Triple(R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_micro, 24)
            4 -> Triple(R.dimen.sushi_spacing_loose, R.dimen.sushi_spacing_mini, 25)
            else -> Triple(R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_nano, 22)
        }
        textViewType = type
        val h = resources.getDimensionPixelOffset(hPad)
        val v = resources.getDimensionPixelOffset(vPad)
        setPaddingRelative(h, v, h, v)
    }

    companion object {
        @JvmStatic
        fun setTagData(tag: ZTag?, data: TagData?) {
            tag?.setTagData(data)
        }

        @JvmStatic
        fun bindTagData(tag: ZTag?, data: TagData?) = setTagData(tag, data)

        /** The tag on [bgColorRes] when its data gives no colour. */
        @JvmStatic
        fun bindTagData(tag: ZTag?, data: TagData?, bgColorRes: Int) = tag?.setTagData(data, bgColorRes = bgColorRes)
    }
}
