package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.TextSizeBuilder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.IconFontDrawable
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.FontWrapper

/**
 * The text view of the design system. Its text view type sets font and size: the tens are the
 * weight (1 light … 6 extra bold) and the units the size step (0 = 050 … 9 = 900), e.g. 43 is
 * semibold 300. Icon-font glyphs can be drawn before and after the text in the compound colour.
 */
open class ZTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    constructor(context: Context, type: Int) : this(context) {
        textViewType = type
    }

    /** The data last bound through the view utilities. */
    var currentData: ZTextData? = null

    /** The max lines and ellipsize given in XML, kept for binds that do not force their own. */
    val maxLinesFromStyledAttrs: Int?
    val ellipsizeFromStyledAttrs: TextUtils.TruncateAt?

    var textViewType: Int = 0
        @JvmName("applyTextViewType")
        set(value) {
            field = value
            if (value <= 0) return
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(getTextSizeDimen(value)))
            FontWrapper.getTypeface(getFontType(value))?.let { typeface = it }
            refreshIconDrawables()
        }

    /** Icon-font code drawn before the text, null for none. */
    var textDrawableStart: String? = null
        @JvmName("applyTextDrawableStart")
        set(value) {
            field = value
            refreshIconDrawables()
        }

    /** Icon-font code drawn after the text, null for none. */
    var textDrawableEnd: String? = null
        @JvmName("applyTextDrawableEnd")
        set(value) {
            field = value
            refreshIconDrawables()
        }

    /** Colour of the start and end glyphs; the text colour when unset. */
    var compoundDrawableColor: Int? = null
        @JvmName("applyCompoundDrawableColor")
        set(value) {
            field = value
            refreshIconDrawables()
        }

    init {
        val a = context.obtainStyledAttributes(
            attrs, intArrayOf(android.R.attr.maxLines, android.R.attr.ellipsize), defStyleAttr, defStyleRes
        )
        maxLinesFromStyledAttrs = a.getInt(0, -1).takeIf { it > 0 }
        ellipsizeFromStyledAttrs = when (a.getInt(1, 0)) {
            1 -> TextUtils.TruncateAt.START
            2 -> TextUtils.TruncateAt.MIDDLE
            3 -> TextUtils.TruncateAt.END
            4 -> TextUtils.TruncateAt.MARQUEE
            else -> null
        }
        a.recycle()
        includeFontPadding = false
    }

    fun setTextViewType(type: Int) {
        textViewType = type
    }

    fun setTextDrawableStart(code: String?) {
        textDrawableStart = code
    }

    fun setTextDrawableEnd(code: String?) {
        textDrawableEnd = code
    }

    fun setCompoundDrawableColor(color: Int?) {
        compoundDrawableColor = color
    }

    /** Forced max lines (ignored unless positive) and ellipsize, see AtomicViewUtils. */
    fun setMaxLinesAndEllipsize(maxLines: Int?, ellipsize: TextUtils.TruncateAt?) =
        AtomicViewUtils.setMaxLinesAndEllipsize(this, maxLines, ellipsize)

    private fun glyph(code: String?): Drawable? {
        if (code.isNullOrEmpty()) return null
        return IconFontDrawable.Builder(context)
            .setText(code)
            .setColor(compoundDrawableColor ?: currentTextColor)
            .setSize(textSize.toInt())
            .build()
    }

    private fun refreshIconDrawables() {
        if (textDrawableStart == null && textDrawableEnd == null) {
            val d = compoundDrawablesRelative
            if (d[0] !is IconFontDrawable && d[2] !is IconFontDrawable) return
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(glyph(textDrawableStart), null, glyph(textDrawableEnd), null)
    }

    /** Maps a text view type (or the size step of a font) to its text size dimension. */
    object TextSize {
        @JvmStatic
        fun getDimensionResId(type: Int): Int = getTextSizeDimen(type)
    }

    object TextSizeHelper {
        @JvmStatic
        fun getTextSizeRes(type: Int): Int = getTextSizeDimen(type)
    }

    /** Named text view types. */
    object ZTextViewType {
        const val CAPTION = 21
        const val BODY = 23
        const val TITLE = 44
        const val HEADING = 57
    }

    companion object {

        private val sizeDimens = intArrayOf(
            R.dimen.sushi_textsize_050, R.dimen.sushi_textsize_100, R.dimen.sushi_textsize_200,
            R.dimen.sushi_textsize_300, R.dimen.sushi_textsize_400, R.dimen.sushi_textsize_500,
            R.dimen.sushi_textsize_600, R.dimen.sushi_textsize_700, R.dimen.sushi_textsize_800,
            R.dimen.sushi_textsize_900
        )

        @JvmField
        val textStyle: TextSize = TextSize

        @JvmField
        val textSnippetType1TextSize: TextSize = TextSize

        /** The text size dimension of a type; a plain size step (0..9) works too. */
        @JvmStatic
        fun getTextSizeDimen(type: Int): Int = sizeDimens[(type % 10).coerceIn(0, 9)]

        @JvmStatic fun getTextSizeDimenRes(type: Int) = getTextSizeDimen(type)
        @JvmStatic fun getTextSizeRes(type: Int) = getTextSizeDimen(type)
        @JvmStatic fun getTextSizeResource(type: Int) = getTextSizeDimen(type)
        @JvmStatic fun getTextSize(type: Int) = getTextSizeDimen(type)
        @JvmStatic fun mapTextSize(type: Int) = getTextSizeDimen(type)
        @JvmStatic fun getIconDimenRes(type: Int) = getTextSizeDimen(type)
        @JvmStatic fun getFontSizeDimen(type: Int) = getTextSizeDimen(type)
        @JvmStatic fun getSizeFromFontType(type: Int) = getTextSizeDimen(type)

        /** Gives any text view (an edit text, say) the size and font of a text view type. */
        @JvmStatic
        fun applyTypeTo(view: TextView, type: Int) {
            if (type <= 0) return
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(getTextSizeDimen(type)))
            FontWrapper.getTypeface(getFontType(type))?.let { view.typeface = it }
        }

        /** The text size of a type in px. */
        @JvmStatic
        fun getTextViewDimension(type: Int, resources: Resources): Int =
            resources.getDimensionPixelSize(getTextSizeDimen(type))

        @JvmStatic
        fun getTextSizeInPx(type: Int, resources: Resources): Int = getTextViewDimension(type, resources)

        /** The font of a type, from its weight digit. */
        @JvmStatic
        fun getFontType(type: Int): FontWrapper.Fonts = when ((type / 10) % 10) {
            1 -> FontWrapper.Fonts.Light
            3 -> FontWrapper.Fonts.Medium
            4 -> FontWrapper.Fonts.SemiBold
            5 -> FontWrapper.Fonts.Bold
            6, 7, 8, 9 -> FontWrapper.Fonts.ExtraBold
            else -> FontWrapper.Fonts.Regular
        }

        /** The numeric weight (300 light to 800 extra bold) of a type's font. */
        @JvmStatic fun getFontWeight(type: Int): Int = when (getFontType(type)) {
            FontWrapper.Fonts.Light -> 300
            FontWrapper.Fonts.Medium -> 500
            FontWrapper.Fonts.SemiBold -> 600
            FontWrapper.Fonts.Bold -> 700
            FontWrapper.Fonts.ExtraBold -> 800
            else -> 400
        }
        @JvmStatic fun mapFontWeight(type: Int) = getFontType(type)
        @JvmStatic fun fontWeightFor(type: Int) = getFontType(type)
        @JvmStatic fun getTextStyle(type: Int) = getFontType(type)

        /** The font resource of a type. */
        @JvmStatic
        fun getFontResource(type: Int): Int = getFontType(type).fontRes

        /** The type for a weight name and size step, see TextSizeBuilder. */
        @JvmStatic
        fun typeFor(weight: String?, size: Int): Int =
            TextSizeBuilder().apply { this.weight = weight ?: "regular"; fontSize = size }.build()
    }
}
