package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.zimageloader.ZImageLoader

/*
 * Utility for binding common data models (TextData, ImageData, etc.)
 * to ZTextView, ZRoundedImageView and other views.
 */

fun loadImage(
    view: ImageView?,
    data: ImageData?,
    fallbackAspectRatio: Float? = null,
    listener: ZImageLoader.ImageLoadListener? = null,
    placeholderColor: ColorData? = null,
    roundPlaceholder: Boolean? = null
) {
    val imageView = view ?: return

    // Use data.aspectRatio, falling back to the given aspect ratio.
    val aspectRatio = data?.aspectRatio ?: fallbackAspectRatio
    // Only ZRoundedImageView takes an aspect ratio, and the assignment is skipped when the value
    // is unchanged.
    if (imageView is ZRoundedImageView && aspectRatio != null && imageView.aspectRatio != aspectRatio) {
        imageView.aspectRatio = aspectRatio
    }

    // Apply image filter before loading
    applyImageFilter(imageView, data?.imageFilter)

    val imageUrl = data?.url
    data?.imageDimensionInterface

    AtomicLibInit.provider?.onLoadImage()

    val dimensions = data?.imageDimensionInterface

    if (hasValidViewport(data?.imageDimensionInterface)) {
        AtomicLibInit.provider?.onLoadImageWithViewport()
        // Only CENTER_INSIDE is swapped to CENTER_CROP when a viewport size is given; every other
        // scale type is kept.
        imageView.scaleType = when (imageView.scaleType) {
            ImageView.ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_CROP
            else -> imageView.scaleType
        }

        // Placeholder drawable from the image's or the given placeholder color
        val colorToUse = data?.placeHolderColor ?: placeholderColor
        val shimmerDrawable = createPlaceholderDrawable(colorToUse, imageView, roundPlaceholder)
        val cacheKey = data?.cacheKey

        // The !! relies on hasValidViewport having rejected a null dimension just above.
        val imageSize = ZImageLoader.ImageSize(
            dimensions!!.viewportWidth,
            dimensions.viewportHeight
        )
        ZImageLoader.loadResizedImage(
            imageView,
            null,
            imageUrl,
            listener,
            -2147483647,
            -2147483647,
            shimmerDrawable,
            cacheKey,
            imageSize,
            data?.crossFadeConfig?.toImageLoaderCrossFadeConfig()
        )
    } else {
        // Placeholder drawable from the image's or the given placeholder color
        val colorToUse = data?.placeHolderColor ?: placeholderColor
        val shimmerDrawable = createPlaceholderDrawable(colorToUse, imageView, roundPlaceholder)

        ZImageLoader.loadImageWithOptions(
            imageView,
            null,
            imageUrl,
            Resources.ID_NULL,
            listener,
            -2147483647,
            -2147483647,
            shimmerDrawable,
            data?.cacheKey,
            data?.crossFadeConfig?.toImageLoaderCrossFadeConfig()
        )
    }

    // Set background color if specified, otherwise a transparent background
    val bgColor = data?.backgroundColorHex

    // The background is always written, transparent when no hex is given or it fails to parse, so
    // a color from an earlier bind never lingers.
    if (bgColor != null) {
        val defaultColor =
            ContextCompat.getColor(imageView.context, R.color.color_transparent)
        imageView.setBackgroundColor(parseColorOrDefault(defaultColor, bgColor))
    } else {
        imageView.setBackgroundColor(
            ContextCompat.getColor(
                imageView.context,
                R.color.color_transparent
            )
        )
    }

    // Set accessibility voice-over content description
    val accessibilityText: String? = data?.contentDescription?.accessibilityTextToRead
    // Assigned even when null, which clears a description left from a previous bind.
    imageView.contentDescription = accessibilityText

}

/**
 * Rounds the view's outline with [radius], inset by [margin]; [config] picks which corners stay rounded.
 */
fun setRoundedOutline(view: View, radius: Float, config: SideConfig? = SideConfig.BOTH, margin: Int = 0) {
    // With radius 16, margin 0 and a 200x100 view, LEFT gives (0, -16, 216, 100), so the top and
    // right edges sit outside the view and only the bottom-left corner shows rounded. RIGHT pushes
    // left and top out for the bottom-right corner, and BOTH pushes only the top out for both
    // bottom corners.
    when (config) {
        SideConfig.LEFT -> {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(outlineView: View, outline: Outline) {
                    outline.setRoundRect(
                        margin,
                        -radius.toInt() - margin,
                        outlineView.width + radius.toInt() - margin,
                        outlineView.height - margin,
                        radius
                    )
                }
            }
        }
        SideConfig.RIGHT -> {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(outlineView: View, outline: Outline) {
                    outline.setRoundRect(
                        -radius.toInt() - margin,
                        -radius.toInt() - margin,
                        outlineView.width - margin,
                        outlineView.height - margin,
                        radius
                    )
                }
            }
        }
        SideConfig.BOTH -> {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(outlineView: View, outline: Outline) {
                    outline.setRoundRect(
                        margin,
                        -radius.toInt() - margin,
                        outlineView.width - margin,
                        outlineView.height - margin,
                        radius
                    )
                }
            }
        }
        else -> {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(outlineView: View, outline: Outline) {
                    outline.setRoundRect(
                        margin,
                        -radius.toInt() - margin,
                        outlineView.width - margin,
                        outlineView.height - margin,
                        radius
                    )
                }
            }
        }
    }
    // The outline provider alone does not clip drawing; without this the content keeps square
    // corners.
    view.clipToOutline = true
}

fun Context.getTextColorPrimary(): Int {
    // The color comes from this context's theme, so different themed contexts can return different
    // values.
    return ThemeUtils.getColorFromAttr(android.R.attr.textColorPrimary, this)
}

/**
 * Loads image into ZRoundedImageView using ImageData
 *
 * @param view The ZRoundedImageView to load image into
 * @param data ImageData containing URL, placeholder
 */
fun loadRoundedImage(
    view: ZRoundedImageView?,
    data: ImageData?,
    aspectRatio: Float? = null,
    placeholderColor: ColorData? = null
) {
    // Passing null for roundPlaceholder gives a square-cornered placeholder.
    loadImage(view, data, aspectRatio, null, placeholderColor, null)

}

/**
 * Shows the text with the suffix button text as a clickable, dash-underlined part.
 */
fun setClickableSpanText(view: ZTextView?, data: TextData?, span: ClickableSpan?) {
    if (view == null) return
    val context = view.context
    val paint = Paint()
    val themeColor = ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)

    val textSize = data?.font?.let { buildTextSize(it) }
    val suffixTextSize = data?.suffixButton?.font?.let { buildTextSize(it) }

    paint.color = themeColor
    // Falls back to text view type 13 when the data has no font; the suffix paint uses the same
    // fallback.
    view.setTextViewType(textSize ?: 13)
    val resources = view.resources
    paint.textSize = ChatUiKitUtils.getTextSize(ZTextView.Companion, suffixTextSize ?: 13, resources)
    paint.typeface = ResourcesCompat.getFont(context, R.font.okra_semibold)

    val suffixButton = data?.suffixButton
    val suffixText = data?.suffixButton?.text
    val text = data?.text
    // Clearing the text first means the view stays empty whenever the suffix condition below
    // fails, since only the span branch sets new text.
    view.text = null

    val underlineData = suffixButton?.underlineData
    val underlineColor = ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
    val smallSpacing = context.resources?.getDimension(R.dimen.sushi_spacing_between_small) ?: 0f
    // yOffset and strokeSize hold dimension resource ids
    val yOffset = context.resources?.getDimension(underlineData?.yOffset ?: R.dimen.sushi_spacing_between) ?: 0f
    val strokeWidth = context.resources?.getDimension(underlineData?.strokeSize ?: R.dimen.border_stroke_width) ?: 0f
    val dashSpacing = getDashedUnderlineSpacing(context, underlineData)

    val underlineStyle = TextStyleSpan(underlineColor, smallSpacing, yOffset, strokeWidth, dashSpacing, paint)
    val underlineSpan = UnderlineSpan("", underlineStyle)

    // The match is case-sensitive and needs the view to be visible; indexOf picks the first
    // occurrence of the suffix only.
    if (!suffixText.isNullOrEmpty() &&
        (text != null && text.contains(suffixText, false)) &&
        view.visibility == View.VISIBLE
    ) {
        val start = if (text != null) text.indexOf(suffixText) else -1
        val builder = SpannableStringBuilder(text)
        builder.setSpan(span, start, suffixText.length + start, 33)

        // Add the underline only if the text does not carry one already
        val spans = builder.getSpans(0, builder.length, Any::class.java)
        val hasUnderlineSpan = spans.any { it is UnderlineSpan }
        if (!hasUnderlineSpan) {
            builder.setSpan(underlineSpan, start, suffixText.length + start, 33)
        }
        builder.append(" ")
        view.setText(builder, TextView.BufferType.SPANNABLE)
        view.textAlignment = getTextAlignment(data?.alignment)
        // ClickableSpan receives taps only with a link movement method installed.
        view.movementMethod = LinkMovementMethod.getInstance()
        // A zero color makes the pressed-link highlight fully transparent.
        view.highlightColor = 0
        view.setPaddingRelative(0, 0, 0, getPixelOffset(R.dimen.sushi_spacing_nano, context))
        return
    }
    // Without a clickable suffix the link movement method is removed so the view stops handling
    // link taps.
    view.movementMethod = null
}

/**
 * Creates a placeholder drawable filled with the given color, or sushi_grey_100 when none resolves.
 *
 * @param data The placeholder color
 * @param view The ImageView the placeholder is made for
 * @param roundPlaceholder Rounds the placeholder's corners when true
 * @return GradientDrawable for use as a placeholder
 */
fun createPlaceholderDrawable(
    data: ColorData?,
    view: ImageView?,
    roundPlaceholder: Boolean? = false
): GradientDrawable? {
    // Without a view there is no context to resolve colors from, so no drawable is made.
    if (view == null) return null
    val context = view.context

    val colorInt = resolveColorWithAlpha(context, data)

    // sushi_grey_100 is used when the given color does not resolve.
    val resolvedColor = colorInt
        ?: ContextCompat.getColor(view.context, R.color.sushi_grey_100)
    // A null roundPlaceholder counts as false, giving square corners.
    val cornerRadius = if (roundPlaceholder == true) {
        getPixelOffset(R.dimen.size_100, view.context).toFloat()
    } else 0f


    return createRoundedBackground(
        cornerRadius,
        resolvedColor,
        view
    )
}

fun loadImageDefaults(
    view: ImageView?,
    data: ImageData?,
    placeholderResId: Int = Resources.ID_NULL,
    imageListener: ZImageLoader.ImageLoadListener? = null,
    widthOverride: Int = -2147483647,
    heightOverride: Int = -2147483647,
    placeholderDrawable: Drawable? = createPlaceholderDrawable(null, view),
) {

    if (data != null) {
        // Any dimension type other than SimpleImageDimension falls through to the unresized load.
        val dims = data.imageDimensionInterface as? SimpleImageDimension

        if (hasValidViewport(dims)) {
            val imageUrl: String? = data.url
            val imageSize = ZImageLoader.ImageSize(
                dims!!.viewportWidth,
                dims.viewportHeight
            )
            ZImageLoader.loadResizedImage(
                view,
                null,
                imageUrl,
                imageListener,
                widthOverride,
                heightOverride,
                placeholderDrawable,
                null,
                imageSize,
                data.crossFadeConfig?.toImageLoaderCrossFadeConfig()
            )
        } else {
            ZImageLoader.loadImageWithOptions(
                view,
                null,
                data.url,
                placeholderResId,
                imageListener,
                widthOverride,
                heightOverride,
                placeholderDrawable,
                null,
                data.crossFadeConfig?.toImageLoaderCrossFadeConfig()
            )
        }
    } else {
        // With no data no request is made; the view shows only the placeholder.
        view?.setImageDrawable(placeholderDrawable)
    }
}

/**
 * Shows [text] in the view, hiding the view when the text is null or blank.
 */
fun setTextWithVisibility(view: ZTextView?, text: CharSequence?) {
    // Blank text hides the view but is still assigned below.
    view?.visibility = if (text != null && !text.isBlank()) View.VISIBLE else View.GONE
    view?.text = text
}

/**
 * Rounds the view's outline with the right edge pushed out by [radius], so only the start corners stay rounded.
 */
fun setRoundedOutlineStart(view: View, radius: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(outlineView: View, outline: Outline) {
            // With radius 16 on a 200x100 view the rect is (0, 0, 216, 100), so the right corners
            // fall outside the view.
            outline.setRoundRect(0, 0, outlineView.width + radius.toInt(), outlineView.height, radius)
        }
    }
    view.clipToOutline = true
}

/**
 * Loads an image with a loading progress indicator (ProgressBar) for ZRoundedImageView.
 *
 * @param view The ZRoundedImageView to load image into
 * @param imageData The image data containing URL and viewport dimensions
 * @param loadingProgressBar The circular ProgressBar to show while loading
 */
fun loadRoundedImageWithBar(
    view: ZRoundedImageView?,
    imageData: ZImageData?,
    loadingProgressBar: ProgressBar? = null,
    placeholderdrawable: GradientDrawable? = createPlaceholderDrawable(null, view),
    widthOverride: Int = -2147483647,
    heightOverride: Int = -2147483647
) {
    // Null data shows the placeholder and returns without starting a load.
    if (imageData == null) {
        (view?.setImageDrawable(placeholderdrawable))
        return
    }

    val dims = imageData.imageDimensionInterface as? SimpleImageDimension
    val isViewPortDimensionGiven = hasValidViewport(dims)

    if (isViewPortDimensionGiven) {
        val imageUrl = imageData.url

        val imageSize = ZImageLoader.ImageSize(
            dims!!.viewportWidth,
            dims.viewportHeight
        )
        // The progress bar goes to the loader, which handles it along with the request.
        ZImageLoader.loadResizedImage(
            view,
            loadingProgressBar,
            imageUrl,
            null,
            widthOverride,
            heightOverride,
            placeholderdrawable,
            null,
            imageSize,
            imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig()
        )
    } else {
        ZImageLoader.loadImageWithOptions(
            view,
            loadingProgressBar,
            imageData.url,
            Resources.ID_NULL, // no placeholder resource; the drawable is used
            null,
            widthOverride,
            heightOverride,
            placeholderdrawable,
            null,
            imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig()
        )
    }
}

fun ZButton.setIconText(
    text: String?,
    color: Int,
    startIcon: String?,
    endIcon: String?,
    iconSize: Float?,
    addSpace: Boolean = true,
    iconFontColors: IntArray? = null,
    iconSizes: FloatArray? = null
) {
    setText(buildIconString(context, text, color, startIcon, endIcon, iconSize, addSpace, iconFontColors, iconSizes))
}

/**
 * Rounds the view's outline with the left edge pushed out by [radius], so only the end corners stay rounded.
 */
fun setRoundedOutlineEnd(view: View, radius: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(outlineView: View, outline: Outline) {
            // With radius 16 on a 200x100 view the rect is (-16, 0, 200, 100), so the left corners
            // fall outside the view.
            outline.setRoundRect(-radius.toInt(), 0, outlineView.width, outlineView.height, radius)
        }
    }
    view.clipToOutline = true
}

fun createRippleDrawable(
    color: Int,
    content: GradientDrawable?,
    innerRadii: FloatArray?,
    outerRadii: FloatArray?
): RippleDrawable {
    // The same ripple color is used for every state.
    val colorStateList = ColorStateList.valueOf(color)
    // Null radii give square corners; the mask limits the ripple to this shape.
    val shape = RoundRectShape(outerRadii, null, innerRadii)
    val mask = ShapeDrawable(shape)
    return RippleDrawable(colorStateList, content, mask)
}

/**
 * Loads image with a pre-built [GradientDrawable] as the placeholder, resized to [size] when given.
 */
fun setImageWithDrawable(
    view: ImageView?,
    imageData: ImageData?,
    placeholderDrawable: GradientDrawable?,
    size: ZImageLoader.ImageSize?
) {

    if (imageData == null) {
        // Null image data shows just the placeholder with no request.
        view?.setImageDrawable(placeholderDrawable)
    } else {
        // Without a size the image loads at its natural size through the non-resized path.
        if (size == null) {
            // Zero is Resources.ID_NULL, so only the drawable serves as placeholder.
            ZImageLoader.loadImageWithOptions(
                view,
                null,
                imageData.url,
                0,
                null,
                -2147483647,
                -2147483647,
                placeholderDrawable,
                null,
                imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig()
            )
        } else {
            ZImageLoader.loadResizedImage(
                view,
                null,
                imageData.url,
                null,
                -2147483647,
                -2147483647,
                placeholderDrawable,
                null,
                size,
                imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig()
            )
        }
    }
}
