package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.partner.dining.R

/**
 * Puts icon-font glyphs into a text: each "$" of the text, in order, becomes the next of the given
 * icons, drawn in the icon font at the given size and in its colour.
 */
class TextIconSupportUtils {

    /** Draws the text it covers in the given typeface. */
    class IconTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
        override fun updateDrawState(paint: TextPaint) = apply(paint)
        override fun updateMeasureState(paint: TextPaint) = apply(paint)
        private fun apply(paint: TextPaint) {
            typeface?.let { paint.typeface = it }
        }
    }

    companion object {
        const val PLACEHOLDER = '$'

        /**
         * [colors] gives each icon its colour (else [defaultColor]; -1 or 0 leaves the text's
         * colour); [alphas] scales each icon's colour alpha (0..1). [textSize] is the icons' size
         * in px, 0 or less keeping the text's size.
         */
        @JvmStatic
        fun buildTextWithIcons(
            context: Context?,
            text: CharSequence?,
            icons: Array<String>?,
            colors: IntArray?,
            alphas: FloatArray?,
            isRtl: Boolean,
            textSize: Float,
            defaultColor: Int
        ): CharSequence {
            val builder = SpannableStringBuilder(text ?: "")
            if (icons.isNullOrEmpty()) return builder
            val typeface = context?.let {
                try {
                    ResourcesCompat.getFont(it, R.font.wasabicons)
                } catch (e: Exception) {
                    null
                }
            }
            var iconIndex = 0
            var position = 0
            while (iconIndex < icons.size) {
                val at = builder.indexOf(PLACEHOLDER, position)
                if (at < 0) break
                val icon = icons[iconIndex]
                builder.replace(at, at + 1, icon)
                val end = at + icon.length
                builder.setSpan(IconTypefaceSpan(typeface), at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (textSize > 0f) {
                    builder.setSpan(AbsoluteSizeSpan(textSize.toInt()), at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                var color: Int? = colors?.getOrNull(iconIndex) ?: defaultColor.takeIf { it != -1 && it != 0 }
                val alpha = alphas?.getOrNull(iconIndex)
                if (color != null && alpha != null) {
                    color = Color.argb((alpha.coerceIn(0f, 1f) * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
                }
                color?.let { builder.setSpan(ForegroundColorSpan(it), at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                position = end
                iconIndex++
            }
            return builder
        }

        @JvmStatic
        fun buildText(
            context: Context?, text: CharSequence?, icons: Array<String>?, colors: IntArray?, alphas: FloatArray?,
            isRtl: Boolean, textSize: Float, defaultColor: Int
        ): CharSequence = buildTextWithIcons(context, text, icons, colors, alphas, isRtl, textSize, defaultColor)

        @JvmStatic
        fun buildIconText(
            context: Context?, text: CharSequence?, icons: Array<String>?, colors: IntArray?, alphas: FloatArray?,
            isRtl: Boolean, textSize: Float, defaultColor: Int
        ): CharSequence = buildTextWithIcons(context, text, icons, colors, alphas, isRtl, textSize, defaultColor)

        @JvmStatic
        fun getTextWithIcons(
            context: Context?, text: CharSequence?, icons: Array<String>?, colors: IntArray?, alphas: FloatArray?,
            isRtl: Boolean, textSize: Float, defaultColor: Int
        ): CharSequence = buildTextWithIcons(context, text, icons, colors, alphas, isRtl, textSize, defaultColor)

        @JvmStatic
        fun addIconsToText(
            context: Context?, text: CharSequence?, icons: Array<String>?, colors: IntArray?, alphas: FloatArray?,
            isRtl: Boolean, textSize: Float, defaultColor: Int
        ): CharSequence = buildTextWithIcons(context, text, icons, colors, alphas, isRtl, textSize, defaultColor)

        @JvmStatic
        fun generateFontIconSpannableString(
            context: Context?, text: CharSequence?, icons: Array<String>?, colors: IntArray?, alphas: FloatArray?,
            isRtl: Boolean, textSize: Float, defaultColor: Int
        ): CharSequence = buildTextWithIcons(context, text, icons, colors, alphas, isRtl, textSize, defaultColor)
    }
}

/**
 * [text] in [textColor] between its prefix and suffix icons (icon font codes), the icons [textSize]
 * px in [iconColors] (the last colour for any icon beyond them).
 */
fun Context.buildTextWithIcons(
    text: String?, textColor: Int, suffixIcon: String?, prefixIcon: String?, textSize: Float, iconColors: IntArray
): CharSequence {
    val placeholder = TextIconSupportUtils.PLACEHOLDER
    val template = SpannableStringBuilder(
        listOfNotNull(prefixIcon?.let { "$placeholder " }, suffixIcon?.let { " $placeholder" }).joinToString("")
    )
    template.setSpan(ForegroundColorSpan(textColor), 0, template.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    val icons = listOfNotNull(prefixIcon, suffixIcon).toTypedArray()
    val colors = IntArray(icons.size) { iconColors.getOrNull(it) ?: iconColors.lastOrNull() ?: textColor }
    return insertTextAmongIcons(
        TextIconSupportUtils.buildTextWithIcons(this, template, icons, colors, null, false, textSize, textColor),
        prefixIcon?.let { it.length + 1 } ?: 0, text, textColor
    )
}

/**
 * [iconText] (the icons, with their spaces) with [text] in [textColor] put in at [textStart], after
 * the prefix icon; the text goes in after the icons are made, so a "$" of its own stays text.
 */
internal fun insertTextAmongIcons(iconText: CharSequence, textStart: Int, text: CharSequence?, textColor: Int): CharSequence {
    val result = SpannableStringBuilder(iconText)
    result.insert(textStart, text ?: "")
    result.setSpan(ForegroundColorSpan(textColor), textStart, textStart + (text?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return result
}
