/*
 * Static helpers the snippets call to size and bind images, paint gradient, rounded and ripple
 * backgrounds, measure and style text, fill rows of vertical subtitles and run small height, tap
 * and shimmer animations. Most public methods are aliases that fall through to a few private
 * routines. resize writes the layout size. bind hands an image to AtomicViewUtils, or only shows
 * or hides a view that is not a ZRoundedImageView. width and height take a positive data size in
 * dp, else a dimension resource. The sizing methods that also bind resize first, so the image
 * loads into its final bounds.
 */
package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData

/**
 * Layout helpers of the snippets: sizing and binding images from their data, gradient and
 * rounded backgrounds, measuring text, and laying out vertical subtitles. Sizes given as
 * resources are dimension ids; sizes in the data are in dp.
 */
object LayoutUtils {

    /**
     * Converts dp to px with the display density, truncating the result: 10 dp at density 2.75 is
     * 27.5, so 27 px.
     */
    private fun dp(context: Context, value: Number): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    /**
     * A resource id of 0 stands for no resource and gives 0 px; looking up id 0 would throw
     * Resources.NotFoundException.
     */
    private fun dimen(context: Context, res: Int): Int =
        if (res == 0) 0 else context.resources.getDimensionPixelSize(res)

    /**
     * Only non-null sizes are written, so one axis can change while the other keeps its value. A
     * view with no params first gets wrap-content ones. Assigning layoutParams back makes the view
     * lay out again.
     */
    private fun resize(view: View?, width: Int?, height: Int?) {
        view ?: return
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        width?.let { params.width = it }
        height?.let { params.height = it }
        view.layoutParams = params
    }

    /**
     * For any view other than a ZRoundedImageView, bind only shows or hides it by whether data is
     * null. ratio goes to AtomicViewUtils.bindImageOrHide as given.
     */
    private fun bind(view: View?, data: ImageData?, ratio: Float? = null) {
        val imageView = view as? ZRoundedImageView ?: run {
            view?.visibility = if (data == null) View.GONE else View.VISIBLE
            return
        }
        AtomicViewUtils.bindImageOrHide(imageView, data, ratio)
    }

    /**
     * A data width of 0 or less counts as absent and falls back to defaultRes, which may itself be
     * 0 and then gives 0 px.
     */
    private fun width(view: View, data: ImageData?, defaultRes: Int): Int =
        data?.width?.takeIf { it > 0 }?.let { dp(view.context, it) } ?: dimen(view.context, defaultRes)

    private fun height(view: View, data: ImageData?, defaultRes: Int): Int =
        data?.height?.takeIf { it > 0 }?.let { dp(view.context, it) } ?: dimen(view.context, defaultRes)

    /**
     * Sizes view from the data's width and height, or the default dimensions, and binds the image.
     */
    @JvmStatic
    fun setImageSize(view: View?, data: ImageData?, defaultWidthRes: Int, defaultHeightRes: Int) {
        view ?: return
        // For example, a data width of 40 with no height at density 2 gives 80 px wide and the
        // default height resource's size tall.
        resize(view, width(view, data, defaultWidthRes), height(view, data, defaultHeightRes))
        bind(view, data)
    }

    /**
     * Sizes view from the data's height, or the default one, and a width of height times the
     * data's aspect ratio or widthRatio; then binds the image.
     */
    @JvmStatic
    fun setImageSize(view: View?, data: ImageData?, widthRatio: Float, defaultHeightRes: Int) {
        view ?: return
        val h = height(view, data, defaultHeightRes)
        // Width comes from the data when it is positive. Otherwise it is the height times the
        // aspect ratio, taking the data's ratio before widthRatio. A height of 100 px with no data
        // width, no data ratio and widthRatio 1.5 gives 150 px.
        val w = data?.width?.takeIf { it > 0 }?.let { dp(view.context, it) }
            ?: (h * (data?.aspectRatio ?: widthRatio)).toInt()
        resize(view, w, h)
        bind(view, data)
    }

    /**
     * With default resources of 0, missing data sizes would leave the view 0 px on both sides. So
     * when the data gives neither width nor height, including when data is null, the view goes
     * back to wrap-content.
     */
    @JvmStatic fun setImageDimensions(view: View?, data: ImageData?) = setImageSize(view, data, 0, 0).also {
        if (data?.width == null && data?.height == null) resize(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    /**
     * These overloads differ from setImageSize only by name; an Int third argument picks the
     * resource version and a Float one the ratio version.
     */
    @JvmStatic fun setImageDimensions(view: View?, data: ImageData?, widthRes: Int, heightRes: Int) = setImageSize(view, data, widthRes, heightRes)
    @JvmStatic fun setImageDimensions(view: View?, data: ImageData?, ratio: Float, heightRes: Int) = setImageSize(view, data, ratio, heightRes)

    /**
     * Sizes view to width by height px, rounds it by radius px and binds the image, or hides the
     * view when keepWhenEmpty is false and there is no image.
     */
    @JvmStatic
    fun setImageDimensions(view: View?, data: ImageData?, widthPx: Int, heightPx: Int, radius: Float?, keepWhenEmpty: Boolean) {
        view ?: return
        resize(view, widthPx, heightPx)
        // A null radius keeps the view's current corners.
        radius?.let { (view as? ZRoundedImageView)?.setCornerRadius(it) }
        // With keepWhenEmpty the view stays, and bind runs even with null data, leaving a
        // ZRoundedImageView to AtomicViewUtils.bindImageOrHide.
        if (data == null && !keepWhenEmpty) view.visibility = View.GONE else bind(view, data)
    }

    /**
     * Aliases of the resource-based setImageSize: the width and height resources pass straight
     * through.
     */
    @JvmStatic fun setImageSizeFromData(view: View?, data: ImageData?, defaultWidth: Int, defaultHeight: Int) = setImageSize(view, data, defaultWidth, defaultHeight)
    @JvmStatic fun setImageSizes(view: View?, data: ImageData?, widthRes: Int, heightRes: Int) = setImageSize(view, data, widthRes, heightRes)
    @JvmStatic fun setImageViewSize(view: View?, data: ImageData?, widthRes: Int, heightRes: Int) = setImageSize(view, data, widthRes, heightRes)
    @JvmStatic fun setViewSize(view: View?, data: ImageData?, widthRes: Int, heightRes: Int) = setImageSize(view, data, widthRes, heightRes)
    @JvmStatic fun applyImageDimens(view: View?, data: ImageData?, widthRes: Int, heightRes: Int) = setImageSize(view, data, widthRes, heightRes)
    @JvmStatic fun setImageDimens(view: View?, data: ImageData?, widthRes: Int, heightRes: Int) = setImageSize(view, data, widthRes, heightRes)
    /**
     * Aliases of the ratio-based setImageSize: height from data or the resource, and width from
     * the data or from the height times the ratio.
     */
    @JvmStatic fun setImageWithSpacing(view: View?, data: ImageData?, ratio: Float, heightRes: Int) = setImageSize(view, data, ratio, heightRes)
    @JvmStatic fun bindImageWithRatio(view: View?, data: ImageData?, ratio: Float, heightRes: Int) = setImageSize(view, data, ratio, heightRes)
    @JvmStatic fun setAspectRatioSize(view: View?, data: ImageData?, ratio: Float, heightRes: Int) = setImageSize(view, data, ratio, heightRes)
    @JvmStatic fun bindRoundedImage(view: View?, data: ImageData?, ratio: Float, heightRes: Int) = setImageSize(view, data, ratio, heightRes)
    /**
     * Takes data before view, and one resource sizes both sides, so the image is square unless the
     * data gives its own width or height.
     */
    @JvmStatic fun setImageWithSize(data: ImageData?, view: View?, sizeRes: Int) = setImageSize(view, data, sizeRes, sizeRes)
    /**
     * These bind without touching the view's size.
     */
    @JvmStatic fun bindImage(view: View?, data: ImageData?) = bind(view, data)
    @JvmStatic fun loadImage(view: View?, data: ImageData?) = bind(view, data)

    /**
     * Binds data into a rounded image of height heightRes (or the data's) and width height times
     * aspectRatio, with corners of radiusDimen when given.
     */
    @JvmStatic
    @JvmOverloads
    fun loadRoundedImage(view: View?, data: ImageData?, aspectRatio: Float, radiusDimen: Int? = null) {
        view ?: return
        setImageSize(view, data, aspectRatio, radiusDimen ?: 0)
        // The radius resource is turned into px, so a resource of 0 gives square corners. Without
        // one, the corners stay as they were.
        radiusDimen?.let { (view as? ZRoundedImageView)?.setCornerRadius(dimen(view.context, it).toFloat()) }
    }

    /**
     * Sizes view to the data's size, or sizePx square, and rounds it by radiusPx.
     */
    @JvmStatic
    fun loadImageWithSize(view: View?, data: ImageData?, sizePx: Int, radiusPx: Int) {
        view ?: return
        // Each axis falls back to sizePx on its own: data with only a height of 30 dp at density 2
        // gives sizePx wide by 60 px tall.
        val w = data?.width?.takeIf { it > 0 }?.let { dp(view.context, it) } ?: sizePx
        val h = data?.height?.takeIf { it > 0 }?.let { dp(view.context, it) } ?: sizePx
        resize(view, w, h)
        (view as? ZRoundedImageView)?.setCornerRadius(radiusPx.toFloat())
        // Binding comes last, after both size and corners are set.
        bind(view, data)
    }

    /**
     * Shows data in imageView inside container, both sized to sizePx, hiding the container when
     * there is no image.
     */
    @JvmStatic
    fun setImageData(imageView: View, container: View?, data: ImageData?, sizePx: Int) {
        // The container follows only whether data is null, while imageView is sized and bound
        // through setImageSize.
        container?.visibility = if (data == null) View.GONE else View.VISIBLE
        setImageSize(imageView, data, sizePx, sizePx)
    }

    @JvmStatic
    fun setImageData(view: View?, data: ImageData?) = bind(view, data)

    @JvmStatic
    fun setImageInContainer(imageView: View?, container: View?, data: ImageData?, sizeRes: Int) {
        // sizeRes is one dimension resource for both sides, so the image is square unless the data
        // gives sizes. The container shows exactly when there is data.
        container?.visibility = if (data == null) View.GONE else View.VISIBLE
        setImageSize(imageView, data, sizeRes, sizeRes)
    }

    /**
     * Sizes container around the image, sizePx square unless the data says otherwise; with
     * wrapContent the container wraps its content instead.
     */
    @JvmStatic
    fun setContainerSize(container: View?, imageView: View?, data: ImageData?, sizePx: Int, wrapContent: Boolean) {
        // The context is taken from whichever view exists; with neither view there is nothing to
        // size.
        val ctx = (container ?: imageView)?.context ?: return
        val w = data?.width?.takeIf { it > 0 }?.let { dp(ctx, it) } ?: sizePx
        val h = data?.height?.takeIf { it > 0 }?.let { dp(ctx, it) } ?: sizePx
        // With wrapContent only the container wraps its content; the image still takes the data
        // size or sizePx.
        if (wrapContent) resize(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        else resize(container, w, h)
        resize(imageView, w, h)
    }

    /**
     * This and applyOverlayLayout below are aliases of setImageInContainer.
     */
    @JvmStatic
    fun setTopRightImage(imageView: View?, container: View?, data: ImageData?, sizeRes: Int) =
        setImageInContainer(imageView, container, data, sizeRes)

    @JvmStatic
    fun applyOverlayLayout(view: View?, container: View?, data: ImageData?, sizeRes: Int) =
        setImageInContainer(view, container, data, sizeRes)

    /**
     * Shows the overlay icon over an image: the overlay background shows only when there is an
     * icon to show.
     */
    @JvmStatic
    fun setOverlayIcon(overlayView: View?, iconView: View?, iconData: Any?) {
        // The overlay and icon show or hide together by whether iconData is null. The icon is
        // bound only when it is IconData and the view is a ZIconFontTextView, so any other pairing
        // shows the view without binding it.
        val visibility = if (iconData == null) View.GONE else View.VISIBLE
        overlayView?.visibility = visibility
        iconView?.visibility = visibility
        val icon = iconData as? com.zomato.ui.atomiclib.data.IconData
        if (icon != null && iconView is com.zomato.ui.atomiclib.atom.ZIconFontTextView) AtomicViewUtils.setIconData(iconView, icon)
    }

    /**
     * Sizes an animation view to widthRes by heightRes, hiding it without an animation.
     */
    @JvmStatic
    fun setAnimationViewSize(view: View?, animationData: Any?, widthRes: Int, heightRes: Int) {
        view ?: return
        // The size is written whether or not the view is hidden.
        view.visibility = if (animationData == null) View.GONE else View.VISIBLE
        resize(view, dimen(view.context, widthRes), dimen(view.context, heightRes))
    }

    @JvmStatic
    fun setupLottieView(view: View?, animationData: Any?, widthRes: Int, heightRes: Int) =
        setAnimationViewSize(view, animationData, widthRes, heightRes)

    /**
     * Rounds an image's corners: a circle-shaped image ("circle") takes circleRadius, others
     * radius; with no image the view hides.
     */
    @JvmStatic
    fun applyCornerRadius(data: ImageData?, view: View?, strokeWidth: Float, radius: Float, circleRadius: Float, elevation: Float) {
        view ?: return
        // Without an image the view is gone, and its corners, elevation and image are left as they
        // were.
        if (data == null) {
            view.visibility = View.GONE
            return
        }
        // Only type "circle" takes circleRadius; any other or null type takes radius.
        val r = if (data.type == "circle") circleRadius else radius
        (view as? ZRoundedImageView)?.setCornerRadius(r)
        view.elevation = elevation
        bind(view, data)
    }

    /**
     * These aliases pass their four floats on in differing orders to strokeWidth, radius,
     * circleRadius and elevation; each call shows which argument goes where.
     */
    @JvmStatic fun setImageCornerRadii(data: ImageData?, view: View?, a: Float, b: Float, c: Float, d: Float) = applyCornerRadius(data, view, a, b, c, d)
    @JvmStatic fun setImageCorners(data: ImageData?, view: View?, a: Float, b: Float, c: Float, d: Float) = applyCornerRadius(data, view, d, b, if (data?.type == "circle") c else a, d)
    @JvmStatic fun setArcImageRoundedCorners(data: ImageData?, view: View?, a: Float, b: Float, c: Float, d: Float) = applyCornerRadius(data, view, d, b, c, d)
    @JvmStatic fun setImageWithCornerRadius(data: ImageData?, view: View?, a: Float, b: Float, c: Float, d: Float) = applyCornerRadius(data, view, a, b, c, d)
    @JvmStatic fun applyImageShape(data: ImageData?, view: View?, a: Float, b: Float, c: Float, d: Float) = applyCornerRadius(data, view, d, b, c, d)

    /**
     * The corner radius for an image of type ("circle" takes half the view's height, or
     * circleRadius when given); 0 for other types.
     */
    @JvmStatic
    fun getCornerRadius(view: View, type: String?, circleRadius: Float?): Float =
        if (type == "circle") circleRadius ?: (view.layoutParams?.height?.takeIf { it > 0 } ?: view.height) / 2f else 0f

    /**
     * Colours that fail to resolve are dropped. Two or more make a gradient, exactly one gives a
     * solid fill, and none leave the drawable with no colour set.
     */
    private fun gradientDrawable(view: View, data: GradientColorData?, radii: FloatArray?, orientation: GradientDrawable.Orientation?): GradientDrawable {
        val colors = data?.colors?.mapNotNull { AtomicViewUtils.resolveColorWithAlpha(view.context, it) }?.toIntArray()
        return GradientDrawable().apply {
            orientation?.let { this.orientation = it }
            if (colors != null && colors.size >= 2) this.colors = colors
            else if (colors != null && colors.size == 1) setColor(colors[0])
            radii?.let { cornerRadii = it }
        }
    }

    /**
     * GradientDrawable takes eight radii, an x and y pair per corner from top-left round to
     * bottom-left, so one radius fills all eight.
     */
    private fun radii(radius: Float) = FloatArray(8) { radius }

    /**
     * One radius rounds all four corners, and orientation defaults to left to right.
     */
    @JvmStatic
    @JvmOverloads
    fun setGradientBackground(view: View?, data: GradientColorData?, radius: Float, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT) {
        view ?: return
        view.background = gradientDrawable(view, data, radii(radius), orientation)
    }

    /**
     * The Int radius is widened to a float, so it is a whole number of px.
     */
    @JvmStatic
    fun setGradientBackground(view: View?, data: GradientColorData?, radius: Int) = setGradientBackground(view, data, radius.toFloat())

    @JvmStatic
    @JvmOverloads
    fun setGradientBackground(
        view: View?,
        data: GradientColorData?,
        radii: FloatArray,
        orientation: GradientDrawable.Orientation,
        borderColor: Int? = null,
        borderWidth: Int = 0
    ) {
        view ?: return
        view.background = gradientDrawable(view, data, radii, orientation).apply {
            // A border is drawn only with both a colour and a positive width; a width of 0 leaves
            // the fill alone.
            if (borderColor != null && borderWidth > 0) setStroke(borderWidth, borderColor)
        }
    }

    /**
     * This overload and setGradientBackgroundWithBorder below spread one radius over all corners
     * and then reach the full overload with a border.
     */
    @JvmStatic
    fun setGradientBackground(view: View?, data: GradientColorData?, radius: Float, orientation: GradientDrawable.Orientation, borderColor: Int, borderWidth: Int) =
        setGradientBackground(view, data, radii(radius), orientation, borderColor, borderWidth)

    @JvmStatic
    fun setGradientBackgroundWithBorder(view: View?, data: GradientColorData?, radius: Float, orientation: GradientDrawable.Orientation, borderColor: Int, borderWidth: Int) =
        setGradientBackground(view, data, radii(radius), orientation, borderColor, borderWidth)

    @JvmStatic
    fun applyGradientBackground(view: View?, data: GradientColorData?, radius: Float) = setGradientBackground(view, data, radius)

    @JvmStatic
    fun applyGradientBorder(view: View?, data: GradientColorData?, radii: FloatArray, orientation: GradientDrawable.Orientation, borderColor: Int, borderWidth: Int) =
        setGradientBackground(view, data, radii, orientation, borderColor, borderWidth)

    @JvmStatic
    fun applyGradient(view: View?, gradientData: GradientColorData?, cornerRadius: FloatArray, orientation: GradientDrawable.Orientation, borderColor: Int, borderWidth: Int) =
        setGradientBackground(view, gradientData, cornerRadius, orientation, borderColor, borderWidth)

    /**
     * A top-to-bottom gradient of the given colours as view's background.
     */
    @JvmStatic
    fun applyGradientColors(view: View?, colors: List<*>?) {
        view ?: return
        // Ints are taken as colours already, ColorData is resolved with its alpha, and strings are
        // parsed as colour text. Anything else, or a string that does not parse, is skipped; a
        // null list returns early.
        val ints = colors?.mapNotNull {
            when (it) {
                is Int -> it
                is ColorData -> AtomicViewUtils.resolveColorWithAlpha(view.context, it)
                is String -> runCatching { Color.parseColor(it) }.getOrNull()
                else -> null
            }
        }?.toIntArray() ?: return
        // A GradientDrawable needs at least two colours, so a single colour is doubled into a flat
        // fill.
        view.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, if (ints.size == 1) intArrayOf(ints[0], ints[0]) else ints)
    }

    @JvmStatic
    fun setCornerBackground(view: View?, colorRes: Int, radius: Float) {
        view ?: return
        // The colour comes from a resource id, and one radius rounds all four corners.
        view.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(view.context, colorRes))
            cornerRadius = radius
        }
    }

    /**
     * A drawable of drawable over a background of layerColor, with the given corner radii.
     */
    @JvmStatic
    fun createLayeredDrawable(layerColor: Int, drawable: Drawable, outerRadii: FloatArray, innerRadii: FloatArray): LayerDrawable {
        val background = GradientDrawable().apply {
            setColor(layerColor)
            cornerRadii = outerRadii
        }
        (drawable as? GradientDrawable)?.cornerRadii = innerRadii
        // LayerDrawable draws its layers in array order, so the coloured background sits under
        // drawable. Only a GradientDrawable took innerRadii just above; any other drawable keeps
        // its own shape.
        return LayerDrawable(arrayOf(background, drawable))
    }

    @JvmStatic
    fun applyRipple(view: View?, colorRes: Int, radius: Float?) {
        view ?: return
        // The mask sets only where the ripple may draw, not its colour, and radius rounds that
        // area so the ripple stays inside the corners.
        val mask = GradientDrawable().apply {
            setColor(Color.WHITE)
            radius?.let { cornerRadius = it }
        }
        // The ripple is set as the foreground, so the view's background stays; removeRipple and
        // clearRoot below clear it by setting the foreground to null.
        view.foreground = RippleDrawable(ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes)), null, mask)
    }

    @JvmStatic fun removeRipple(view: View?) { view?.foreground = null }
    @JvmStatic fun highlightRoot(view: View?, colorRes: Int, radius: Float?) = applyRipple(view, colorRes, radius)
    @JvmStatic fun clearRoot(view: View?) = removeRipple(view)

    /**
     * Only the height changes; the width keeps its value.
     */
    @JvmStatic fun setViewHeight(view: View?, height: Int) = resize(view, null, height)
    /**
     * Views whose params are not MarginLayoutParams are left as they are.
     */
    @JvmStatic fun setBottomMargin(view: View?, margin: Int) {
        (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = margin
            view.layoutParams = it
        }
    }
    @JvmStatic fun setPaddingBottom(view: View?, padding: Int) {
        view?.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding)
    }
    /** Shows [offset] pixels of the view's height: the view moves down by the rest. */
    @JvmStatic fun applyOffset(view: View?, offset: Int) {
        // For a view 200 px tall and an offset of 50, translationY is 150, so only its top 50 px
        // stay within the original bounds. Before layout the height is 0, which gives a negative
        // shift.
        view?.let { it.translationY = (it.height - offset).toFloat() }
    }

    /**
     * Sets the text of view from textData, styled with the text type and colour given.
     */
    @JvmStatic
    fun setTextDataWithType(view: ZTextView?, textData: TextData?, type: Int, colorRes: Int, maxLines: Int) {
        // ZTextData.create folds the type, data and colour into one styled text, which
        // AtomicViewUtils.applyTextData then binds.
        AtomicViewUtils.applyTextData(view, ZTextData.create(type, textData, colorRes = colorRes))
        // Int.MIN_VALUE means keep the view's current maxLines.
        if (maxLines != Int.MIN_VALUE) view?.maxLines = maxLines
    }

    /**
     * Width and height of an image in a list showing itemsPerScreen items across a span of
     * spanCount, at aspectRatio (width over height).
     */
    @JvmStatic
    fun getSimpleImageDimension(context: Context, spanCount: Int, itemsPerScreen: Float, aspectRatio: Float): SimpleImageDimension {
        val screen = context.resources.displayMetrics.widthPixels
        // Width is the screen width divided by itemsPerScreen when that is positive, else by
        // spanCount held at 1 or more. Height is that width divided by aspectRatio, or equal to it
        // when the ratio is not positive. A 1080 px screen with 2.5 items and a ratio of 1.5 gives
        // 432 by 288.
        val width = (screen / (if (itemsPerScreen > 0) itemsPerScreen else spanCount.coerceAtLeast(1).toFloat())).toInt()
        val height = if (aspectRatio > 0) (width / aspectRatio).toInt() else width
        return SimpleImageDimension(width, height)
    }

    /**
     * The bounds of text drawn at textSize px in typeface.
     */
    @JvmStatic
    fun getTextBounds(text: String?, textSize: Float, typeface: Typeface?): Rect {
        val paint = Paint().apply {
            this.textSize = textSize
            typeface?.let { this.typeface = it }
        }
        val rect = Rect()
        // Null text is measured as empty, giving an empty rect.
        val value = text ?: ""
        paint.getTextBounds(value, 0, value.length, rect)
        return rect
    }

    /**
     * How many lines text takes at textSize px in font across maxWidth px, less padding.
     */
    @JvmStatic
    fun getNumberOfLines(context: Context, text: CharSequence?, padding: Float, font: Typeface?, textSize: Float, maxWidth: Float): Int {
        // Null or empty text counts as zero lines without building a layout.
        if (text.isNullOrEmpty()) return 0
        val paint = TextPaint().apply {
            this.textSize = textSize
            font?.let { typeface = it }
        }
        // The width is held at 1 px or more because StaticLayout rejects a negative width, which
        // padding larger than maxWidth would otherwise give.
        val width = (maxWidth - padding).toInt().coerceAtLeast(1)
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build().lineCount
    }

    /**
     * How many lines textData takes in a ZTextView of textType across maxWidth px.
     */
    @JvmStatic
    fun getTextLineCount(context: Context, textData: TextData?, maxWidth: Int, textType: Int): Int {
        val text = textData?.text ?: return 0
        // The size comes from the ZTextView type's size resource; measuring uses the default
        // typeface and no padding.
        val size = context.resources.getDimension(ZTextView.getTextSizeRes(textType))
        return getNumberOfLines(context, text, 0f, null, size, maxWidth.toFloat())
    }

    /**
     * text cut with an ellipsis to fit width px at the size of a small body text.
     */
    @JvmStatic
    fun truncateText(context: Context, textData: TextData?, width: Int): String? {
        val text = textData?.text ?: return null
        val paint = TextPaint().apply { textSize = context.resources.getDimension(ZTextView.getTextSizeRes(13)) }
        // TextUtils.ellipsize returns the text unchanged when it already fits.
        return TextUtils.ellipsize(text, paint, width.toFloat(), TextUtils.TruncateAt.END).toString()
    }

    /**
     * The texts of items joined by separator.
     */
    @JvmStatic
    fun joinTextData(context: Context, items: List<TextData?>?, separator: String): CharSequence =
        items?.mapNotNull { it?.text?.takeIf { text -> text.isNotEmpty() } }?.joinToString(separator) ?: ""

    /**
     * The text comes from TextData, from a TagData's tag text, or from toString of anything else.
     * Null and empty texts are skipped, so separators never double up: "A", "" and "B" with ", "
     * give "A, B".
     */
    @JvmStatic
    fun buildTagsText(context: Context, items: List<*>?, separator: String): CharSequence =
        items?.mapNotNull {
            when (it) {
                is TextData -> it.text
                is com.zomato.ui.atomiclib.data.TagData -> it.tagText?.text
                else -> it?.toString()
            }?.takeIf { text -> text.isNotEmpty() }
        }?.joinToString(separator) ?: ""

    /**
     * name with the first match of query (ignoring case) coloured highlightColor.
     */
    @JvmStatic
    fun highlightQuery(highlightColor: Int, name: String?, query: String?): SpannableString {
        val builder = SpannableStringBuilder(name ?: "")
        if (!name.isNullOrEmpty() && !query.isNullOrEmpty()) {
            // Only the first match is coloured. For the name "Pizza Hut" and the query "hut",
            // characters 6 to 9 take the colour.
            val start = name.indexOf(query, ignoreCase = true)
            if (start >= 0) builder.setSpan(ForegroundColorSpan(highlightColor), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The builder is copied into a SpannableString, keeping its spans.
        return SpannableString(builder)
    }

    /**
     * text with an icon font glyph before it (or after it, with suffix) coloured iconColor.
     */
    @JvmStatic
    fun getTextWithIcon(
        context: Context,
        prefix: Boolean,
        iconCode: String,
        text: CharSequence?,
        iconSize: Float,
        textColor: Int?,
        suffix: Boolean,
        iconColor: Int?,
        typeface: Typeface?
    ): CharSequence {
        val builder = SpannableStringBuilder(text ?: "")
        // An empty icon code returns the text as it is, with no space added.
        if (iconCode.isEmpty()) return builder
        val glyph = SpannableStringBuilder(iconCode)
        iconColor?.let { glyph.setSpan(ForegroundColorSpan(it), 0, glyph.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        typeface?.let { glyph.setSpan(TextIconSupportUtils.IconTypefaceSpan(it), 0, glyph.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        if (iconSize > 0) glyph.setSpan(AbsoluteSizeSpan(iconSize.toInt()), 0, glyph.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The glyph goes first only when prefix is true and suffix is false; every other mix puts
        // it after the text. A space separates them either way, so prefix and suffix both true
        // give the text, a space, then the glyph.
        return if (prefix && !suffix) SpannableStringBuilder(glyph).append(" ").append(builder) else builder.append(" ").append(glyph)
    }

    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        // Walks down the chain of wrapped contexts until one is an Activity. A null context, or
        // one that is neither a wrapper nor an Activity, ends with null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic fun findActivity(context: Context?): Activity? = getActivity(context)

    /**
     * Vertical subtitles are shown as one text when no line has more than one subtitle.
     */
    @JvmStatic
    fun shouldShowAsText(verticalSubtitles: List<VerticalSubtitleListingData>?): Boolean =
        verticalSubtitles.isNullOrEmpty() || verticalSubtitles.all { (it.horizontalSubtitles?.size ?: 0) <= 1 }

    /**
     * A VerticalSubtitleListingData becomes its horizontal subtitles joined by two spaces, and a
     * TextData becomes its text. Other items and empty results are dropped.
     */
    private fun subtitleLines(items: List<*>?): List<CharSequence> = items?.mapNotNull {
        when (it) {
            is VerticalSubtitleListingData -> it.horizontalSubtitles?.mapNotNull { sub -> sub.text }?.joinToString("  ")
            is TextData -> it.text
            else -> null
        }?.takeIf { text -> text.isNotEmpty() }
    } ?: emptyList()

    /**
     * Fills container with one text line per vertical subtitle, in textType and colorRes, and
     * hands the same lines to verticalSubtitleView; both hide when there is nothing to show.
     */
    private fun fillVerticalSubtitles(context: Context, items: List<*>?, container: ViewGroup?, textType: Int, colorRes: Int?, view: VerticalSubtitleView?, maxLines: Int? = null) {
        // maxLines caps how many subtitle rows there are, keeping the first ones; it does not cap
        // the lines within each text.
        val lines = subtitleLines(items).let { if (maxLines != null) it.take(maxLines) else it }
        // Existing rows are removed so a rebind replaces them rather than adding to them.
        container?.removeAllViews()
        lines.forEach { line ->
            container?.addView(ZTextView(context).apply {
                text = line
                colorRes?.let { setTextColor(ContextCompat.getColor(context, it)) }
                // The size is set in px from the type's dimension resource, so it is not scaled by
                // density again.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(ZTextView.getTextSizeRes(textType)))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        container?.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
        // The view gets the same lines even when there is no container.
        view?.setLines(lines)
    }

    /**
     * Several parameters come in pairs of synonyms, and in each pair the first non-null wins:
     * verticalSubtitles over items, container over horizontalLLView, horizontalLLType over
     * scenarioId, verticalTextColor over defaultColorId, view over verticalSubtitleView, and
     * maxVerticalSubtitlesSupported over maxLines.
     */
    @JvmStatic
    @JvmOverloads
    fun addVerticalSubtitles(
        context: Context,
        verticalSubtitles: List<*>? = null,
        container: ViewGroup? = null,
        scenarioId: Int = 23,
        verticalTextColor: Int? = null,
        customPaddingTokens: Int? = null,
        firstItemTopPaddingMultiplierConstant: Int? = null,
        maxVerticalSubtitlesSupported: Int? = null,
        view: VerticalSubtitleView? = null,
        gradientColorData: GradientColorData? = null,
        iconColorData: ColorData? = null,
        rightImageSize: Int? = null,
        isSnippet11Type: Boolean? = null,
        shouldShowRightImage: Boolean? = null,
        items: List<*>? = null,
        horizontalLLView: ViewGroup? = null,
        horizontalLLType: Int? = null,
        defaultColorId: Int? = null,
        defaultIconSize: Int? = null,
        maxLines: Int? = null,
        verticalSubtitleView: VerticalSubtitleView? = null,
        forcedDimens: Int? = null
    ) = fillVerticalSubtitles(
        context, verticalSubtitles ?: items, container ?: horizontalLLView, horizontalLLType ?: scenarioId,
        verticalTextColor ?: defaultColorId, view ?: verticalSubtitleView, maxVerticalSubtitlesSupported ?: maxLines
    )

    /**
     * This and the three methods below pass items, container, type, colour and view to
     * fillVerticalSubtitles with no cap on rows.
     */
    @JvmStatic
    @JvmOverloads
    fun bindVerticalSubtitles(context: Context, items: List<*>?, container: ViewGroup?, textType: Int, colorRes: Int, iconSizeRes: Int,
                              verticalSubtitleType: Any? = null, verticalSubtitleView: VerticalSubtitleView? = null) =
        fillVerticalSubtitles(context, items, container, textType, colorRes, verticalSubtitleView)

    @JvmStatic
    @JvmOverloads
    fun populateVerticalSubtitles(context: Context, items: List<*>?, container: ViewGroup?, textType: Int, colorRes: Int, iconSizeRes: Int,
                                  verticalSubtitleView: VerticalSubtitleView? = null) =
        fillVerticalSubtitles(context, items, container, textType, colorRes, verticalSubtitleView)

    @JvmStatic
    @JvmOverloads
    fun setVerticalSubtitles(context: Context, items: List<*>?, container: ViewGroup?, textType: Int, colorRes: Int, iconSizeRes: Int,
                             spacing: Int? = null, verticalSubtitleView: VerticalSubtitleView? = null, iconSize: Int? = null) =
        fillVerticalSubtitles(context, items, container, textType, colorRes, verticalSubtitleView)

    @JvmStatic
    @JvmOverloads
    fun setupVerticalSubtitles(context: Context, items: List<*>?, container: ViewGroup?, textType: Int, colorRes: Int,
                               iconSizeRes: Int? = null, paddingRes: Int? = null, verticalSubtitleView: VerticalSubtitleView? = null,
                               verticalSpacing: Int? = null, horizontalSpacing: Int? = null) =
        fillVerticalSubtitles(context, items, container, textType, colorRes, verticalSubtitleView)

    /**
     * Appends the vertical subtitles to builder, one per line.
     */
    @JvmStatic
    @JvmOverloads
    fun appendVerticalSubtitles(builder: SpannableStringBuilder, context: Context, items: List<*>?, textSize: Float? = null): SpannableStringBuilder {
        // A newline goes before each line whenever the builder already has content, so an empty
        // builder starts with no blank line, and existing content gets one before the first new
        // line.
        subtitleLines(items).forEach { line ->
            if (builder.isNotEmpty()) builder.append("\n")
            builder.append(line)
        }
        return builder
    }

    /**
     * Alias of appendVerticalSubtitles at its default text size.
     */
    @JvmStatic
    fun appendVerticalSubtitlesSpan(builder: SpannableStringBuilder, context: Context, items: List<*>?) =
        appendVerticalSubtitles(builder, context, items)

    private fun animateHeight(view: View?, expand: Boolean, duration: ((Int) -> Long)? = null) {
        view ?: return
        if (expand) {
            // The view is measured at most as wide as its parent, with unbounded height, to find
            // its full height before it is set to 0.
            view.measure(View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED)
            // The height is set to 0 before the view becomes visible, so it grows from nothing
            // rather than appearing at full size.
            resize(view, null, 0)
            view.visibility = View.VISIBLE
            // ViewHeightAnimation grows the view to the measured height. The duration function
            // gets that height in px: one giving px / 2 lasts 150 ms for 300 px.
            view.startAnimation(ViewHeightAnimation(view, view.measuredHeight).apply { this.duration = duration?.invoke(view.measuredHeight) ?: 250 })
        } else {
            // Collapsing animates from the current height to 0, rewriting the layout height on
            // every frame.
            ValueAnimator.ofInt(view.height, 0).apply {
                this.duration = duration?.invoke(view.height) ?: 250
                addUpdateListener { resize(view, null, it.animatedValue as Int) }
                addListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // At the end the view is gone and its height is set back to wrap-content,
                        // so a later expand measures it afresh.
                        view.visibility = View.GONE
                        resize(view, null, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                })
                start()
            }
        }
    }

    /** Grows view to its height; duration, given that height in px, says how long in ms (250 when null). */
    @JvmStatic @JvmOverloads fun expandWithAnimation(view: View?, duration: ((Int) -> Long)? = null) = animateHeight(view, true, duration)
    /** Shrinks view to nothing, then hides it; duration as for expandWithAnimation. */
    @JvmStatic @JvmOverloads fun collapseWithAnimation(view: View?, duration: ((Int) -> Long)? = null) = animateHeight(view, false, duration)
    @JvmStatic fun animateTap(view: View?) {
        view ?: return
        // Shrinks the view to 95% over 100 ms, then grows it back to full size over another 100
        // ms, started from the first animation's end action.
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }.start()
    }

    /**
     * A shimmer that sweeps view's first child across it, over and over.
     */
    @JvmStatic
    fun createShimmerAnimator(view: View): Animator {
        // The first child moves when the view is a ViewGroup with a child; otherwise the view
        // itself moves.
        val target = (view as? ViewGroup)?.getChildAt(0) ?: view
        // It travels from one view width to the left to one width to the right, so it crosses the
        // view completely. The width is read now, so a view not yet laid out gives 0 and no
        // movement.
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_X, -view.width.toFloat(), view.width.toFloat()).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addListener(ShimmerAnimatorListener(target))
        }
    }

    @JvmStatic fun getShimmerAnimator(view: View): Animator = createShimmerAnimator(view)

    /**
     * Puts a translucent white strip in container, the view a shimmer sweeps.
     */
    @JvmStatic
    fun addShimmerOverlay(container: ViewGroup?) {
        container ?: return
        container.addView(View(container.context).apply {
            // Alpha 96 of 255, about 38% opaque white, filling the whole container.
            setBackgroundColor(Color.argb(96, 255, 255, 255))
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

}
