package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData

/*
 * The view utilities that the image-text snippets call in these forms, on top of the ones in
 * AtomicViewUtils.
 */

/** Snippet data that can ask to show as inactive: greyed out and not tappable. */
interface SnippetStateData {
    val isInactive: Boolean?
}

/** Half opacity and disabled for inactive data, else fully shown and enabled. */
fun applySnippetState(view: View, data: SnippetStateData?) {
    val isInactive = data?.isInactive == true
    view.alpha = if (isInactive) 0.5f else 1f
    view.isEnabled = !isInactive
}

/** Clips the view's children to the shape of its background (a rounded card stays rounded). */
fun View.setupView() {
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = true
}

/** Puts [spacing] between the children of the layout, along its orientation. */
fun LinearLayout.updateSpacing(@DimenRes spacing: Int) {
    val size = getPixelOffset(spacing, context)
    dividerDrawable = GradientDrawable().apply {
        setColor(android.graphics.Color.TRANSPARENT)
        setSize(size, size)
    }
    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}

/** The text with its markdown applied (bold, colours, underlines…), as the text views show it. */
fun formatText(context: Context?, text: String?, isAlignmentCentre: Boolean): CharSequence =
    AtomicViewUtils.parseMarkdownText(context, text, isAlignmentCentre, null, null)

/** [text] with the icon-font glyphs given: the prefix before it, the suffix after it. */
private fun textWithIcons(
    context: Context?,
    text: CharSequence?,
    prefixIcon: String?,
    suffixIcon: String?,
    @ColorInt textColor: Int,
    iconColors: IntArray,
    iconSize: Float
): CharSequence {
    val builder = SpannableStringBuilder()
    val icons = mutableListOf<String>()
    if (!prefixIcon.isNullOrEmpty()) {
        builder.append("${TextIconSupportUtils.PLACEHOLDER} ")
        icons.add(prefixIcon)
    }
    if (!suffixIcon.isNullOrEmpty()) {
        builder.append(" ${TextIconSupportUtils.PLACEHOLDER}")
        icons.add(suffixIcon)
    }
    // An icon without a colour of its own takes the last colour given (or the text's).
    val colors = IntArray(icons.size) { iconColors.getOrNull(it) ?: iconColors.lastOrNull() ?: textColor }
    return insertTextAmongIcons(
        TextIconSupportUtils.buildTextWithIcons(context, builder, icons.toTypedArray(), colors, null, false, iconSize, textColor),
        if (prefixIcon.isNullOrEmpty()) 0 else prefixIcon.length + 1, text, textColor
    )
}

/**
 * [text] in [color] with a prefix and/or suffix icon in [textGradientColorValue]'s colours; the
 * icons are [textGradientXScaleArray]'s first size (px) tall, else [textSize].
 */
fun getTextWithIcons(
    context: Context?,
    text: CharSequence?,
    @ColorInt color: Int,
    suffixIconCode: String?,
    prefixIconCode: String?,
    textSize: Float,
    textGradientColorValue: IntArray? = null,
    textGradientXScaleArray: FloatArray? = null
): CharSequence = textWithIcons(
    context, text, prefixIconCode, suffixIconCode, color,
    textGradientColorValue ?: IntArray(0), textGradientXScaleArray?.firstOrNull() ?: textSize
)

/**
 * A heading in [headingColor] between its prefix and suffix icons, [iconSize] px tall, in
 * [iconColors] (prefix first). With [applyCustomColorOnNullIcon] an icon without a colour takes the
 * last one given, else the heading's colour.
 */
fun setTitleWithIcon(
    context: Context?,
    heading: CharSequence?,
    @ColorInt headingColor: Int,
    iconSuffix: String?,
    iconPrefix: String?,
    iconSize: Float,
    applyCustomColorOnNullIcon: Boolean,
    iconColors: List<Int>?
): CharSequence = textWithIcons(
    context, heading, iconPrefix, iconSuffix, headingColor,
    if (applyCustomColorOnNullIcon) iconColors.orEmpty().toIntArray() else (iconColors.orEmpty() + headingColor).toIntArray(),
    iconSize
)

/** Shows [text] of text type [textType] in [color], with one icon before it ([isPrefix]) or after it. */
fun ZTextView.setTextWithIcon(
    isPrefix: Boolean,
    iconCode: String,
    text: String,
    size: Float,
    @ColorInt color: Int,
    textType: Int
) {
    setTextViewType(textType)
    setTextColor(color)
    this.text = textWithIcons(
        context, text, if (isPrefix) iconCode else null, if (isPrefix) null else iconCode, color, intArrayOf(color), size
    )
}

@JvmName("loadZImageWithAspectRatioOf")
fun ZRoundedImageView.loadZImageWithAspectRatio(data: ZImageData?, ratio: Float, @DimenRes heightRes: Int) =
    AtomicViewUtils.setImageData(this, data?.imageData, ratio, heightRes)

/** A fill with an outline ([borderWidth] px): top corners [cornerRadius], bottom corners their own radii (px). */
fun View.setBackgroundWithStroke(
    @ColorInt bgColor: Int,
    cornerRadius: Float,
    @ColorInt borderColor: Int,
    borderWidth: Int,
    bottomLeftRadius: Float,
    bottomRightRadius: Float
) = AtomicViewUtils.setBorderedBackground(
    this, bgColor, 0, borderColor, borderWidth,
    floatArrayOf(
        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
    )
)

/** The colour (with its alpha), transparent when it does not resolve. */
@ColorInt
fun ColorData.getColor(context: Context): Int = context.resolveColorWithAlpha(this) ?: android.graphics.Color.TRANSPARENT

/** The icon's colour, black when it has none that resolves. */
@ColorInt
fun IconData.getColor(context: Context): Int =
    context.resolveColorWithAlpha(color) ?: androidx.core.content.ContextCompat.getColor(context, com.application.zomato.partner.dining.R.color.sushi_black)

/**
 * Sizes the view as the image data asks: its width and height (dp); a missing one follows from the
 * other and the data's aspect ratio, else [defaultRatio]. With neither, the view keeps its size.
 */
fun ImageView?.setImageDimensions(data: ImageData?, defaultRatio: Float?) {
    val view = this ?: return
    val ratio = data?.aspectRatio ?: defaultRatio ?: 1f
    val width = data?.width?.let { AtomicViewUtils.dpToPxInt(it) }
    val height = data?.height?.let { AtomicViewUtils.dpToPxInt(it) }
    if (width == null && height == null) return
    val params = view.layoutParams ?: return
    params.width = width ?: (height!! * ratio).toInt()
    params.height = height ?: (width!! / ratio).toInt()
    view.layoutParams = params
}
