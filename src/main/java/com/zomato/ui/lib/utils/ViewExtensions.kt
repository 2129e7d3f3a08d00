package com.zomato.ui.lib.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.progress.ZProgressCircleDataType1
import com.zomato.zimageloader.ZImageLoader

// View helpers shared by the library's snippets: sizing images from their data, gradient and
// rounded backgrounds, expand and collapse, and small text builders.

private fun Context.dp(value: Number): Int = (value.toFloat() * resources.displayMetrics.density + 0.5f).toInt()

private fun Context.colorOf(data: ColorData?): Int? = resolveColorWithAlpha(data)

private fun GradientColorData.resolvedColors(context: Context): IntArray? =
    colors?.mapNotNull { context.colorOf(it) }?.takeIf { it.isNotEmpty() }?.toIntArray()

/**
 * Appends each line of vertical subtitles to this builder, the subtitles of one line joined by
 * separator, in textSize pixels and color; lines are separated by a newline, and the last line is
 * followed by one only when trailingNewLine is set.
 */
@JvmOverloads
fun SpannableStringBuilder.appendVerticalSubtitles(
    context: Context,
    subtitles: List<VerticalSubtitleListingData>,
    textSize: Float,
    color: Int,
    separator: String = "  ",
    trailingNewLine: Boolean = false
): SpannableStringBuilder {
    val lines = subtitles.mapNotNull { line ->
        line.horizontalSubtitles?.mapNotNull { it.text?.toString()?.takeIf { text -> text.isNotEmpty() } }
            ?.takeIf { it.isNotEmpty() }?.joinToString(separator)
    }
    lines.forEachIndexed { index, line ->
        val start = length
        append(line)
        setSpan(AbsoluteSizeSpan(textSize.toInt()), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (index < lines.lastIndex || trailingNewLine) append("\n")
    }
    return this
}

/** A rounded gradient of data's colours as view's background (a single colour is drawn solid). */
fun applyGradientBackground(view: View, data: GradientColorData, cornerRadius: Float) {
    val colors = data.resolvedColors(view.context) ?: return
    view.background = GradientDrawable().apply {
        orientation = data.orientationOrNull() ?: GradientDrawable.Orientation.LEFT_RIGHT
        if (colors.size == 1) setColor(colors[0]) else this.colors = colors
        this.cornerRadius = cornerRadius
    }
}

private fun GradientColorData.orientationOrNull(): GradientDrawable.Orientation? = when (orientation?.lowercase()) {
    "horizontal", "left_right" -> GradientDrawable.Orientation.LEFT_RIGHT
    "right_left" -> GradientDrawable.Orientation.RIGHT_LEFT
    "vertical", "top_bottom" -> GradientDrawable.Orientation.TOP_BOTTOM
    "bottom_top" -> GradientDrawable.Orientation.BOTTOM_TOP
    "tl_br" -> GradientDrawable.Orientation.TL_BR
    "tr_bl" -> GradientDrawable.Orientation.TR_BL
    "bl_tr" -> GradientDrawable.Orientation.BL_TR
    "br_tl" -> GradientDrawable.Orientation.BR_TL
    else -> null
}

/**
 * Sizes this image from its data: height is the data's height in dp, else heightRes; width is the
 * data's width in dp, else height times the data's aspect ratio, else height times
 * defaultAspectRatio.
 */
fun ImageView.applyImageSize(imageData: ImageData?, defaultAspectRatio: Float, @DimenRes heightRes: Int) {
    imageData ?: return
    val height = imageData.height?.let { context.dp(it) } ?: resources.getDimensionPixelSize(heightRes)
    val width = imageData.width?.let { context.dp(it) }
        ?: (height * (imageData.aspectRatio?.takeIf { it > 0f } ?: defaultAspectRatio)).toInt()
    setViewSize(this, width, height)
}

private fun setViewSize(view: View, width: Int?, height: Int?) {
    val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    width?.let { params.width = it }
    height?.let { params.height = it }
    view.layoutParams = params
}

/**
 * title followed by the icon glyph fontCode in the icon font: the title in titleColor, the icon
 * in fontColor at iconSize[0] pixels (else fontSize); iconSpacing puts a space between them and
 * centerAlign puts the icon before the title.
 */
@JvmOverloads
fun buildIconText(
    context: Context,
    centerAlign: Boolean = false,
    fontCode: String?,
    title: CharSequence?,
    fontSize: Float,
    titleColor: Int,
    iconSpacing: Boolean = true,
    fontColor: Int = titleColor,
    iconSize: FloatArray? = null
): CharSequence {
    val builder = SpannableStringBuilder()
    val icon = fontCode?.takeIf { it.isNotEmpty() }
    fun appendIcon() {
        icon ?: return
        val start = builder.length
        builder.append(icon)
        val size = iconSize?.firstOrNull() ?: fontSize
        builder.setSpan(AbsoluteSizeSpan(size.toInt()), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(fontColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(TypefaceSpan("wasabi"), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    fun appendTitle() {
        val text = title ?: return
        val start = builder.length
        builder.append(text)
        builder.setSpan(ForegroundColorSpan(titleColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (centerAlign) {
        appendIcon(); if (iconSpacing && icon != null) builder.append(" "); appendTitle()
    } else {
        appendTitle(); if (iconSpacing && icon != null) builder.append(" "); appendIcon()
    }
    return builder
}

/** The page's renderers followed by the library's own (see [UniversalRendererUtils.getRendererList]). */
fun buildRendererList(provider: Any?, renderers: List<Any?>): ArrayList<Any> =
    UniversalRendererUtils.getRendererList(provider, renderers)

/** As [buildRendererList], for a page whose view model answers the rows' taps. */
fun createSnippetRenderers(provider: Any?, renderers: List<Any?>): ArrayList<Any> =
    UniversalRendererUtils.getRendererList(provider, renderers)

/**
 * Shows this view and grows it from 0 to its measured height over duration(height) ms, then
 * leaves it wrap_content.
 */
fun View.expand(duration: (Int) -> Long) {
    val widthSpec = View.MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY)
    measure(if ((parent as? View)?.width ?: 0 > 0) widthSpec else View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val target = measuredHeight
    layoutParams.height = 0
    visibility = View.VISIBLE
    ValueAnimator.ofInt(0, target).apply {
        this.duration = duration(target)
        addUpdateListener {
            layoutParams.height = if (it.animatedFraction >= 1f) ViewGroup.LayoutParams.WRAP_CONTENT else it.animatedValue as Int
            requestLayout()
        }
    }.start()
}

/** Shrinks this view from its height to 0 over duration(height) ms, then hides it. */
fun View.collapse(duration: (Int) -> Long) {
    val start = measuredHeight
    ValueAnimator.ofInt(start, 0).apply {
        this.duration = duration(start)
        addUpdateListener {
            if (it.animatedFraction >= 1f) {
                visibility = View.GONE
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.height = it.animatedValue as Int
            }
            requestLayout()
        }
    }.start()
}

/**
 * A gradient of data's colours in orientation with corner radius and border as this view's
 * background.
 */
@JvmOverloads
fun View.drawGradient(
    data: GradientColorData,
    radius: Float = 0f,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    borderColor: Int? = null,
    borderWidth: Int = 0
) {
    val colors = data.resolvedColors(context) ?: return
    background = GradientDrawable().apply {
        this.orientation = orientation
        if (colors.size == 1) setColor(colors[0]) else this.colors = colors
        cornerRadius = radius
        if (borderColor != null && borderWidth > 0) setStroke(borderWidth, borderColor)
    }
}

/**
 * text with every case-insensitive occurrence of query bold and in color, or null when query is
 * blank or does not occur.
 */
fun getHighlightedText(color: Int, text: String?, query: String?): SpannableString? {
    if (text.isNullOrEmpty() || query.isNullOrBlank()) return null
    val lower = text.lowercase()
    val needle = query.trim().lowercase()
    var index = lower.indexOf(needle)
    if (index < 0) return null
    val spannable = SpannableString(text)
    while (index >= 0) {
        val end = index + needle.length
        spannable.setSpan(ForegroundColorSpan(color), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        index = lower.indexOf(needle, end)
    }
    return spannable
}

/**
 * Shows container and loads imageData into this image sized heightRes high and as wide as the
 * data's aspect ratio makes it; a blank url hides the container.
 */
fun ImageView.loadImageIntoContainer(container: View, imageData: ImageData?, @DimenRes heightRes: Int) {
    val url = imageData?.url
    if (url.isNullOrBlank()) {
        container.visibility = View.GONE
        return
    }
    val height = resources.getDimensionPixelSize(heightRes)
    val width = imageData.aspectRatio?.takeIf { it > 0f }?.let { (height * it).toInt() } ?: height
    setViewSize(this, width, height)
    container.visibility = View.VISIBLE
    ZImageLoader.loadImageSimple(this, url, null)
}

/**
 * Rounds this image's corners to radius dp and sizes it from the data (dp), else sizeRes square;
 * a blank url hides it.
 */
fun ZRoundedImageView.loadImageWithRadius(imageData: ImageData?, radius: Float, @DimenRes sizeRes: Int) {
    if (imageData?.url.isNullOrBlank()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    setCornerRadius(context.dp(radius).toFloat())
    setSizedFromData(this, imageData, sizeRes, sizeRes)
}

private fun setSizedFromData(view: View, imageData: ImageData?, @DimenRes widthRes: Int, @DimenRes heightRes: Int) {
    val ctx = view.context
    val height = imageData?.height?.let { ctx.dp(it) } ?: view.resources.getDimensionPixelSize(heightRes)
    val width = imageData?.width?.let { ctx.dp(it) }
        ?: imageData?.aspectRatio?.takeIf { it > 0f }?.let { (height * it).toInt() }
        ?: view.resources.getDimensionPixelSize(widthRes)
    setViewSize(view, width, height)
}

/** Puts view back to rest: opaque, unscaled, untranslated and unrotated, with no running animation. */
fun resetView(view: View) {
    view.animate().cancel()
    view.clearAnimation()
    view.alpha = 1f
    view.scaleX = 1f
    view.scaleY = 1f
    view.translationX = 0f
    view.translationY = 0f
    view.rotation = 0f
}

/** Runs action once, just before view next draws. */
fun runOnNextDraw(view: View, action: () -> Unit) {
    view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if (view.viewTreeObserver.isAlive) view.viewTreeObserver.removeOnPreDrawListener(this)
            action()
            return true
        }
    })
}

/** Runs action once, after view's next layout. */
fun runOnNextLayout(view: View, action: () -> Unit) {
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.viewTreeObserver.isAlive) view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}

/** Sizes an animation view from its data's width and height in dp, else from widthRes and heightRes. */
fun setAnimationDimensions(view: View, animationData: AnimationData?, @DimenRes widthRes: Int, @DimenRes heightRes: Int) {
    val ctx = view.context
    val width = animationData?.width?.toIntOrNull()?.let { ctx.dp(it) } ?: view.resources.getDimensionPixelSize(widthRes)
    val height = animationData?.height?.toIntOrNull()?.let { ctx.dp(it) }
        ?: animationData?.heightRatio?.takeIf { it > 0f }?.let { (width * it).toInt() }
        ?: view.resources.getDimensionPixelSize(heightRes)
    setViewSize(view, width, height)
}

/**
 * The card look of a snippet: a rounded background of the card's colour (white when absent) with
 * the card's corner-radius dimension (corner_radius_base when absent) and elevation in dp.
 */
fun View.setAtomicCardViewData(data: ZProgressCircleDataType1.CardDetailData?) {
    data ?: return
    val radius = resources.getDimension(data.cornerRadius ?: R.dimen.corner_radius_base)
    val color = context.colorOf(data.bgColor) ?: Color.WHITE
    background = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius
    }
    data.elevation?.let { elevation = context.dp(it).toFloat() }
}

/**
 * A rounded background of colorRes with radius pixels on every corner, with a ripple on touch.
 */
fun View.setBackgroundWithRippleForSushiRadii(colorRes: Int, radius: Float) {
    val content = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, colorRes))
        cornerRadius = radius
    }
    val mask = GradientDrawable().apply {
        setColor(Color.WHITE)
        cornerRadius = radius
    }
    background = android.graphics.drawable.RippleDrawable(
        android.content.res.ColorStateList.valueOf(Color.argb(0x1F, 0, 0, 0)), content, mask
    )
}

/**
 * A gradient of data's colours in orientation, with cornerRadii (eight values) and a stroke of
 * strokeColor and strokeWidth pixels, as view's background.
 */
@JvmOverloads
fun setGradientBackground(
    view: View,
    data: GradientColorData?,
    cornerRadii: FloatArray,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    strokeColor: Int = Color.TRANSPARENT,
    strokeWidth: Int = 0
) {
    val colors = data?.resolvedColors(view.context) ?: return
    view.background = GradientDrawable().apply {
        this.orientation = orientation
        if (colors.size == 1) setColor(colors[0]) else this.colors = colors
        if (cornerRadii.size == 8) this.cornerRadii = cornerRadii
        setStroke(strokeWidth, strokeColor)
    }
}

/** A gradient of colors (colour ints) in orientation as this view's background. */
@JvmOverloads
fun View.setGradientColors(colors: IntArray, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM) {
    if (colors.isEmpty()) return
    background = GradientDrawable().apply {
        this.orientation = orientation
        if (colors.size == 1) setColor(colors[0]) else this.colors = colors
    }
}

/** Sets this view's height to height pixels. */
fun View.setHeightInPx(height: Int) = setViewSize(this, null, height)

/** Sizes this image from its data (dp), else widthRes by heightRes. */
fun ImageView.setImage(imageData: ImageData?, @DimenRes widthRes: Int, @DimenRes heightRes: Int) {
    imageData ?: return
    setSizedFromData(this, imageData, widthRes, heightRes)
}

/** Loads imageData's url into this image, or hides it when there is none. */
fun ImageView.setImageData(imageData: ImageData?) {
    val url = imageData?.url
    if (url.isNullOrBlank()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    ZImageLoader.loadImageSimple(this, url, null)
}

/** Sizes imageView from its data (dp), else widthRes by heightRes. */
fun setImageDimensions(imageView: View, imageData: ImageData?, @DimenRes widthRes: Int, @DimenRes heightRes: Int) =
    setSizedFromData(imageView, imageData, widthRes, heightRes)

/**
 * Rounds this image's corners to radius dp and sizes it from its data, else sizeRes square;
 * hidden when the data is absent.
 */
fun ZRoundedImageView.setSizedImageData(imageData: ImageData?, radius: Float, @DimenRes sizeRes: Int) {
    if (imageData == null) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    setCornerRadius(context.dp(radius).toFloat())
    setSizedFromData(this, imageData, sizeRes, sizeRes)
}

/** Sets this view's height to height pixels. */
fun View.setViewHeight(height: Int) = setViewSize(this, null, height)

/**
 * Shows container around imageView sized sizeRes high (width from the data's aspect ratio) and
 * loads the data's url; hides the container when there is no url.
 */
fun setupImageContainer(imageView: ImageView, container: View, imageData: ImageData?, @DimenRes sizeRes: Int) =
    imageView.loadImageIntoContainer(container, imageData, sizeRes)

/** Text of a TextData, or null. */
internal fun TextData?.plainText(): String? = this?.text?.toString()
