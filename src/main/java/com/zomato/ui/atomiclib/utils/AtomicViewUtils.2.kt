package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.color.ColorResolver
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.init.AtomicLibInit

@ColorInt
fun colorForName(name: String?): Int =
    when {
        // Null or blank names give 0, a fully transparent ColorInt. Unknown names fall back to the
        // same colour as "dark-blue", and "dark-grey" and "light-grey" share a resource.
        TextUtils.isEmpty(name) -> 0
        else ->
            when (name?.trim()?.lowercase()) {
                "white" -> AtomicLibInit.getColor(R.color.sushi_white)
                "grey" -> AtomicLibInit.getColor(R.color.z_color_grey)
                "dark-grey" -> AtomicLibInit.getColor(R.color.z_color_divider)
                "red" -> AtomicLibInit.getColor(R.color.z_red)
                "dark-red" -> AtomicLibInit.getColor(R.color.sushi_color_dark_red)
                "blue" -> AtomicLibInit.getColor(R.color.sushi_color_blue)
                "green" -> AtomicLibInit.getColor(R.color.sushi_color_green)
                "dark-blue" -> AtomicLibInit.getColor(R.color.sushi_black)
                "gold" -> AtomicLibInit.getColor(R.color.z_gold_text_color)
                "light-blue" -> AtomicLibInit.getColor(R.color.blue_light_gradient)
                "light-red" -> AtomicLibInit.getColor(R.color.color_light_red)
                "pink" -> AtomicLibInit.getColor(R.color.color_pink_separator)
                "orange" -> AtomicLibInit.getColor(R.color.runnr_orange)
                "light-orange" -> AtomicLibInit.getColor(R.color.color_light_orange)
                "light-grey" -> AtomicLibInit.getColor(R.color.z_color_divider)
                "light-gold" -> AtomicLibInit.getColor(R.color.gold_light)
                else -> AtomicLibInit.getColor(R.color.sushi_black)
            }
    }

fun setCornerBackground(radius: Float, backgroundColor: Int, view: View) {
    view.background = createRoundedBackground(radius, backgroundColor, view)
}

fun setRoundedBackground(color: Int, view: View?, cornerRadii: FloatArray) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(color)
    drawable.cornerRadii = cornerRadii
    view?.background = drawable
}

fun View.setGradientBackground(
    data: GradientColorData?,
    @ColorRes color: Int = R.color.sushi_blue_500,
    direction: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    @DimenRes cornerRadiusDimen: Int = R.dimen.sushi_tag_rounded_corner_radius,
    cornerRadius: Float? = null,
) {
    data ?: return
    // With fewer than two colours (including a null list), a solid rounded background is drawn. It
    // uses the first colour if it resolves, otherwise the color resource.
    if ((data.colors?.size ?: 0) < 2) {
        val solidColor =
            data.colors?.let { ListUtils.getSafely(0, it) }?.let {
                context.resolveColorWithAlpha(it) ?: ContextCompat.getColor(context, color)
            } ?: ContextCompat.getColor(context, color)

        // An explicit cornerRadius takes precedence over cornerRadiusDimen.
        val getCornerRadiusData =
            cornerRadius ?: context.resources.getDimensionPixelSize(cornerRadiusDimen).toFloat()

        background = createRoundedBackground(getCornerRadiusData, solidColor, this)
    } else {
        // The corner radius arguments are not used on the gradient path.
        background = data.getLinearGradientColorDrawable(
            context = context,
            angle = direction
        )
    }
}

fun setStrokedBackground(
    view: View,
    fillColor: Int,
    cornerRadius: Float,
    borderColor: Int,
    width: Int
) {
    val strokeDrawable = GradientDrawable()
    strokeDrawable.shape = GradientDrawable.RECTANGLE
    strokeDrawable.setColor(fillColor)
    strokeDrawable.cornerRadius = cornerRadius
    strokeDrawable.setStroke(width, borderColor)
    view.background = strokeDrawable
}

// The stroke is dashed only when both the dash gap and the dash width are given.
fun setDashedStrokeBackground(
    view: View,
    fillColor: Int,
    cornerRadius: Float,
    strokeColor: Int,
    strokeWidth: Int,
    dashGap: Float? = null,
    dashWidth: Float? = null
) {
    val strokeDrawable = GradientDrawable()
    strokeDrawable.shape = GradientDrawable.RECTANGLE
    strokeDrawable.setColor(fillColor)
    // Zero or negative radii leave square corners.
    if (cornerRadius > 0f) {
        strokeDrawable.cornerRadius = cornerRadius
    }
    if (dashGap != null && dashWidth != null) {
        strokeDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
    } else {
        strokeDrawable.setStroke(strokeWidth, strokeColor)
    }
    view.background = strokeDrawable
}

fun View.setStrokedGradientBackground(
    data: GradientColorData?,
    @ColorRes color: Int = R.color.sushi_blue_500,
    direction: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    @DimenRes cornerRadiusDimen: Int = R.dimen.sushi_tag_rounded_corner_radius
) {
    data ?: return
    if ((data.colors?.size ?: 0) < 2) {
        val solidColor = data.colors?.let { ListUtils.getSafely(0, it) }?.let {
            context.resolveColorWithAlpha(it) ?: ContextCompat.getColor(context, color)
        } ?: ContextCompat.getColor(context, color)

        val cornerRadius =
            context.resources.getDimensionPixelSize(cornerRadiusDimen).toFloat()

        // Without a stroke colour the border takes the fill colour, so it blends into the fill.
        val borderColor =
            data.strokeColor?.getColor(context, solidColor)
                ?: solidColor

        // Without a stroke width the width comes from the dimen_0 resource.
        val strokeWidth =
            data.strokeWidth ?: context.resources.getDimensionPixelSize(R.dimen.dimen_0)

        background = createStrokedDrawable(
            solidColor,
            cornerRadius,
            borderColor,
            strokeWidth
        )
    } else {
        background = data.getLinearGradientColorDrawable(
            context = context,
            angle = direction
        )
    }
}

// Sets a solid, stroked background with a ripple effect on the view.
fun setRippleBackground(
    view: View,
    fillColor: Int,
    cornerRadii: FloatArray,
    strokeColor: Int,
    rippleColor: Int,
    strokeWidth: Int
) {
    val gradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(fillColor)
        this.cornerRadii = cornerRadii
        setStroke(strokeWidth, strokeColor)
    }

    // The same radii shape both the content and the ripple mask, keeping the ripple inside the
    // rounded stroke.
    view.background = createRippleDrawable(
        rippleColor,
        gradientDrawable,
        cornerRadii,
        cornerRadii
    )
}

fun setRoundedBackgroundWithStroke(
    view: View?,
    fillColor: Int,
    cornerRadii: FloatArray,
    borderColor: Int,
    borderWidth: Int
) {
    val rectShape = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(fillColor)
        this.cornerRadii = cornerRadii
        setStroke(borderWidth, borderColor)
    }
    view?.background = rectShape
}

/**
 * Returns eight values, an x/y pair per corner, in the order top-left, top-right, bottom-right,
 * bottom-left. With radius 8 and only isTopLeft set, this gives [8,8,0,0,0,0,0,0]. Null data gives
 * all zeros.
 */
fun getCornerRadii(data: CornerRadiusData?, radius: Float): FloatArray {
    // isRounded overrides the individual corner flags.
    if (data?.isRounded == true) {
        return floatArrayOf(
            radius, radius, radius, radius,
            radius, radius, radius, radius
        )
    }
    val topLeft = if (data?.isTopLeft == true) radius else 0f
    val topRight = if (data?.isTopRight == true) radius else 0f
    val bottomRight = if (data?.isBottomRight == true) radius else 0f
    val bottomLeft = if (data?.isBottomLeft == true) radius else 0f
    return floatArrayOf(
        topLeft, topLeft,
        topRight, topRight,
        bottomRight, bottomRight,
        bottomLeft, bottomLeft
    )
}

@ColorInt
fun Context.resolveColor(data: ColorData?): Int? = resolveColorWithAlpha(data)

@ColorInt
fun Context.resolveColorWithAlpha(
    data: ColorData?
): Int? {
    // Null means nothing to resolve; callers fall back to their own default colour.
    if (data == null || (TextUtils.isEmpty(data.tint) && TextUtils.isEmpty(data.type))) {
        return null
    }

    val config = with(ColorResolver(this)) {
        otherlibBaseAccentColor = ListUtils.getColorName(data.type)
        // A tint that is not an integer is ignored, so only the base accent from the type is used.
        try {
            data.tint?.toInt()?.run { otherlibUserAccentColor = this }
        } catch (e: NumberFormatException) {
            // do nothing
        }
        resolve()
    }

    // A non-zero transparency is turned into an alpha; an explicit alpha other than 1 takes precedence.
    val transparencyAlpha =
        if ((data.transparency ?: 0.0) != 0.0) 1 - (data.transparency ?: 0.0) else 1.0
    // For example, transparency 0.3 with no alpha gives 0.7, while alpha 0.4 with transparency 0.3
    // gives 0.4.
    val alpha = if ((data.alpha ?: 1.0) != 1.0) data.alpha ?: 1.0 else transparencyAlpha
    // The 0..1 alpha is scaled to 0..255 and truncated, e.g. 0.5 gives 127 and 1.0 gives 255.
    return androidx.core.graphics.d.i(config, (alpha * 255f).toInt())
}

@ColorInt
fun Context.getThemeColor(colorResId: Int): Int = ThemeUtils.getThemedColor(colorResId, this)

fun applyPaddingData(view: View?, data: LayoutConfigData?) {
    data ?: return
    setPaddingFromResources(
        view = view,
        paddingStart = data.paddingStart,
        paddingTop = data.paddingTop,
        paddingEnd = data.paddingEnd,
        paddingBottom = data.paddingBottom
    )
}

fun ViewGroup?.setChildrenAlpha(alpha: Float) {
    this ?: return
    (0 until childCount).forEach { index ->
        val itemView = this.getChildAt(index)
        // Only direct children change; deeper descendants keep their own alpha.
        if (itemView.alpha != alpha) {
            itemView.alpha = alpha
        }
    }
}

fun setAlphaRecursive(viewGroup: ViewGroup, alpha: Float) {
    (0 until viewGroup.childCount).forEach { index ->
        val itemView = viewGroup.getChildAt(index)
        // Only leaf views get the alpha. ViewGroups keep theirs, so a child's alpha is not
        // multiplied by a faded parent's.
        if (itemView !is ViewGroup) {
            itemView.alpha = alpha
        } else {
            setAlphaRecursive(itemView, alpha)
        }
    }
}

fun ViewGroup?.setAlphaExcept(alpha: Float, vararg alphaNotToBeChangedViews: View) {
    this ?: return
    if (alphaNotToBeChangedViews.isEmpty()) {
        setAlphaRecursive(this, alpha)
    } else {
        (0 until childCount).forEach { index ->
            val itemView = this.getChildAt(index)
            if (itemView is ViewGroup) {
                // A ViewPager is faded as a whole and not descended into, so excluded views inside
                // it fade too.
                if (itemView is ViewPager && itemView.alpha != alpha) {
                    itemView.alpha = alpha
                } else {
                    // The exclusion list is checked only for leaf views. A ViewGroup in the list
                    // is still descended into.
                    itemView.setAlphaExcept(alpha, *alphaNotToBeChangedViews)
                }
            } else {
                // Leaves that already have the target alpha are not written again.
                if (!(alphaNotToBeChangedViews.contains(itemView)) && itemView.alpha != alpha) {
                    itemView?.alpha = alpha
                }
            }
        }
    }
}

fun View?.applyPaddingInPixels(data: LayoutConfigData?) {
    this ?: return
    data ?: return
    val context = context

    // The padding values are dimension resource IDs, converted here to pixel offsets.
    // setPaddingRelative lets start and end follow the layout direction.
    fun getOffSet(@DimenRes res: Int) = context.getPixelOffset(res)

    val start = getOffSet(data.paddingStart)
    val top = getOffSet(data.paddingTop)
    val end = getOffSet(data.paddingEnd)
    val bottom = getOffSet(data.paddingBottom)
    setPaddingRelative(start, top, end, bottom)
}

fun appendIconText(
    context: Context?,
    icon: String,
    text: CharSequence,
    textSize: Float,
    textFontStyle: Int,
    textColor: Int?,
    iconAlpha: FloatArray?
): CharSequence {
    context ?: return text
    val colorIntArray = textColor?.run { intArrayOf(this) }
    val builder = SpannableStringBuilder().apply {
        append(text)
        append(" ")
        // One "$" is appended for each entry in icons, keeping the two in the same order.
        append("\$")
    }
    val icons = arrayListOf<String>()
    icons.add(icon)
    return TextIconSupportUtils.buildTextWithIcons(
        context,
        builder,
        icons.toTypedArray(),
        colorIntArray,
        iconAlpha,
        false,
        textSize,
        textFontStyle
    )
}

fun buildIconText(
    context: Context,
    sequence: CharSequence,
    textFontStyle: Int,
    suffixIcon: String?,
    prefixIcon: String?,
    textSize: Float?,
    withSpace: Boolean = true,
    colorIntArray: IntArray? = null,
    alphas: FloatArray? = null,
): CharSequence {

    val builder = SpannableStringBuilder()
    val icons = arrayListOf<String>()
    // The prefix marker goes before the text and the suffix marker after it, so icons holds the
    // prefix first. Empty icon names add neither a marker nor an entry.
    if (!prefixIcon.isNullOrEmpty()) {
        builder.append("\$")
        if (withSpace) builder.append(" ")
        icons.add(prefixIcon)
    }

    builder.append(sequence)
    if (!suffixIcon.isNullOrEmpty()) {
        if (withSpace) builder.append(" ")
        builder.append("\$")
        icons.add(suffixIcon)
    }

    return TextIconSupportUtils.buildTextWithIcons(
        context,
        builder,
        icons.toTypedArray(),
        colorIntArray,
        alphas,
        false,
        textSize ?: context.getPixelOffset(R.dimen.sushi_textsize_300).toFloat(),
        textFontStyle
    )
}

fun buildIconString(
    context: Context,
    text: String,
    textFontStyle: Int,
    suffixIcon: String?,
    prefixIcon: String?,
    textSize: Float?,
    withSpace: Boolean = true,
    colorIntArray: IntArray? = null,
    alphas: FloatArray? = null,
): CharSequence {

    // Same layout as buildIconText, built from a plain String.
    val builder = StringBuilder()
    val icons = arrayListOf<String>()
    if (!prefixIcon.isNullOrEmpty()) {
        builder.append("\$")
        if (withSpace) builder.append(" ")
        icons.add(prefixIcon)
    }

    builder.append(text)
    if (!suffixIcon.isNullOrEmpty()) {
        if (withSpace) builder.append(" ")
        builder.append("\$")
        icons.add(suffixIcon)
    }

    return TextIconSupportUtils.buildTextWithIcons(
        context,
        builder,
        icons.toTypedArray(),
        colorIntArray,
        alphas,
        false,
        textSize ?: context.getPixelOffset(R.dimen.sushi_textsize_300).toFloat(),
        textFontStyle
    )
}

fun runWhenLaidOut(view: View?, runnable: () -> Unit) {
    view ?: return
    androidx.core.view.t.a(view) { runnable() }
}

fun addWordWrapped(
    lineWidth: Float,
    textPaint: Paint,
    lines: java.util.ArrayList<String>,
    currentWords: java.util.ArrayList<String>,
    word: String
) {
    // The word is added first and the joined line measured. At or beyond lineWidth the word is
    // taken back off, the rest becomes a line, and the word starts the next one. If currentWords
    // was empty, an empty line is added. The caller must flush whatever remains in currentWords.
    currentWords.add(word)
    val n = TextUtils.join(" ", currentWords)
    val msr = textPaint.measureText(n)
    if (msr >= lineWidth) {
        currentWords.removeAt(currentWords.size - 1)
        val new_line = TextUtils.join(" ", currentWords)
        lines.add(new_line)

        currentWords.clear()
        currentWords.add(word)
    }
}

fun View.setGradientColors(
    gradientColors: IntArray,
    direction: GradientDrawable.Orientation = GradientDrawable.Orientation.BOTTOM_TOP
) {
    if (gradientColors.isNotEmpty()) {
        if (gradientColors.size == 1) {
            // The array holds colour resource IDs, not ColorInts. An empty array leaves the
            // background unchanged.
            setBackgroundColor(resources.getColor(gradientColors[0]))
        } else {
            // multiple colors, gradient interpolation
            val gradientDrawable = GradientDrawable()
            gradientDrawable.apply {
                shape = GradientDrawable.RECTANGLE
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = direction
                colors = gradientColors
                    .map { color ->
                        resources.getColor(color)
                    }
                    .toIntArray()
            }
            setBackground(gradientDrawable)
        }
    }
}
