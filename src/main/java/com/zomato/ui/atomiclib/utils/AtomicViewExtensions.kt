@file:JvmName("AtomicViewExtensions")

package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.BlurViewFacade
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.buildTextSize as textSizeType

/*
 * The view utilities as package functions and extensions, the forms in which the snippets import
 * them; each hands on to AtomicViewUtils.
 */

/** The pixel size of a dimension resource. */
fun getPixelOffset(@DimenRes res: Int, context: Context): Int = context.resources.getDimensionPixelOffset(res)

fun getDimenPx(@DimenRes res: Int, context: Context): Int = getPixelOffset(res, context)

fun dimenPx(@DimenRes res: Int, context: Context): Int = getPixelOffset(res, context)

fun dimenToPx(@DimenRes res: Int, context: Context): Int = getPixelOffset(res, context)

fun dpToPx(@DimenRes res: Int, context: Context): Int = getPixelOffset(res, context)

fun getDimenPixelOffset(@DimenRes res: Int, context: Context): Int = getPixelOffset(res, context)

/** dp in px, truncated. */
fun dpToPx(dp: Float): Int = AtomicViewUtils.dpToPx(dp)

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = AtomicViewUtils.dpToPx(dp)

@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = AtomicViewUtils.dpToPx(this)

fun Int.dpToPx(): Int = AtomicViewUtils.dpToPx(toFloat())

@JvmName("intDpToPxInt")
fun Int.dpToPxInt(): Int = AtomicViewUtils.dpToPxInt(this)

fun Float.dpToPxInt(): Int = AtomicViewUtils.dpToPx(this)

fun Float.dpToPxFloat(): Float = AtomicViewUtils.dpToPxFloat(this)

/** The colour of the colour data, or null when it gives none. */
fun getColorFromData(context: Context, data: ColorData?): Int? = AtomicViewUtils.resolveColorWithAlpha(context, data)

fun getColorFromColorData(context: Context, data: ColorData?): Int? = AtomicViewUtils.resolveColorWithAlpha(context, data)

/** Shows the text data, or hides the view when it has no text. */
fun ZTextView?.setTextData(data: ZTextData?) = AtomicViewUtils.applyTextData(this, data)

@JvmName("setTextDataFromTextData")
fun ZTextView?.setTextData(data: TextData?) = AtomicViewUtils.setTextData(this, data)

fun ZTextView?.setZTextData(data: ZTextData?) = AtomicViewUtils.applyTextData(this, data)

fun ZTextView?.bindTextData(data: ZTextData?) = AtomicViewUtils.applyTextData(this, data)

fun ZTextView?.setViewData(data: ZTextData?) = AtomicViewUtils.applyTextData(this, data)

@JvmName("applyTextDataTo")
fun ZTextView?.applyTextData(data: ZTextData?, hiddenVisibility: Int = View.GONE) =
    AtomicViewUtils.applyTextData(this, data, hiddenVisibility)

fun applyTextDataHidden(view: ZTextView?, data: ZTextData?) = AtomicViewUtils.applyTextData(view, data, View.GONE)

@JvmName("applyTextDataHiddenTo")
fun ZTextView?.applyTextDataHidden(data: ZTextData?) = AtomicViewUtils.applyTextData(this, data, View.GONE)

/** Shows the icon in its colour (or [iconColor]), or hides the view when there is none. */
fun ZIconFontTextView?.setIconData(data: IconData?, iconColor: Int? = null) =
    AtomicViewUtils.setIconData(this, data, defaultIconColor = iconColor)

fun ZIconFontTextView?.setZIconData(data: ZIconData?) = AtomicViewUtils.setZIconData(this, data)

fun ZIconFontTextView?.applyIconData(data: ZIconData?) = setZIconData(data)

/** Loads the image, or hides the view when it has no url. */
fun ImageView?.bindImageOrHide(data: ImageData?, ratio: Float? = null) = AtomicViewUtils.setImageOrHide(this, data, ratio)

@JvmName("bindZImageOrHideTo")
fun ImageView?.bindImageOrHide(data: ZImageData?, ratio: Float? = null) = AtomicViewUtils.setZImageOrHide(this, data, ratio)

fun ImageView?.setImageData(data: ImageData?, ratio: Float? = null) = AtomicViewUtils.setImageOrHide(this, data, ratio)

@JvmName("setZImageDataTo")
fun ImageView?.setImageData(data: ZImageData?, ratio: Float? = null) = AtomicViewUtils.setZImageOrHide(this, data, ratio)

/** Padding from dimension resources; a side left null keeps its padding (left and right stand for start and end). */
fun View?.setPaddingOptional(
    @DimenRes start: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes end: Int? = null,
    @DimenRes bottom: Int? = null,
    @DimenRes left: Int? = null,
    @DimenRes right: Int? = null,
) = AtomicViewUtils.setPaddingOptional(this, start ?: left, top, end ?: right, bottom)

/** A round background of fillColor with a stroke of strokeColor, strokeWidth px wide. */
fun View?.setStrokedBackground(@ColorInt fillColor: Int, @ColorInt strokeColor: Int?, strokeWidth: Int?) =
    AtomicViewUtils.setStrokedBackground(this, fillColor, strokeColor, strokeWidth)

/** Margins in px; a side left null keeps its margin. */
fun View?.setMarginsOptional(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    AtomicViewUtils.setMargins(this, start, top, end, bottom)

@JvmName("setMarginsOf")
fun View?.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    AtomicViewUtils.setMargins(this, start, top, end, bottom)

fun setMargins(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    AtomicViewUtils.setMargins(view, start, top, end, bottom)

/** Rounds the view's top corners by [radius]. */
fun applyOutlineRadius(radius: Float, offset: Int, view: View?) = AtomicViewUtils.applyOutlineRadius(radius, offset, view)

fun applyOutlineRadius(radius: Int, offset: Int, view: View?) = AtomicViewUtils.applyOutlineRadius(radius.toFloat(), offset, view)

/** Rounds all the view's corners by [radius]. */
fun applyOutlineRadiusWithBottom(radius: Float, offset: Int, view: View?) =
    AtomicViewUtils.applyOutlineRadiusWithBottom(radius, offset, view)

fun applyOutlineRadiusWithBottom(radius: Int, offset: Int, view: View?) =
    AtomicViewUtils.applyOutlineRadiusWithBottom(radius.toFloat(), offset, view)

/** The text view type of the font data. */
fun TextSizeData.buildTextSize(): Int = textSizeType(this)

@JvmName("buildTextSizeOf")
fun buildTextSize(data: TextSizeData): Int = textSizeType(data)

/** The text, or "" for none. */
fun String?.orEmptyText(): String = this ?: ""

/** The gravity of a server alignment; start when unknown. */
@JvmName("stringToGravity")
fun String?.toGravity(): Int = AtomicViewUtils.toGravity(this)

fun toGravity(alignment: String?): Int = AtomicViewUtils.toGravity(alignment)

/** Sends the tracked tap of [data] and then runs [onClick]. */
fun View.setClickListenerWithTracking(data: BaseTrackingData?, onClick: View.OnClickListener? = null) =
    AtomicViewUtils.setClickListenerWithTracking(this, data, onClick)

fun setTrackingClickListener(view: View?, trackingData: () -> BaseTrackingData?, onClick: (() -> Unit)? = null) {
    view ?: return
    setOnClickListener(view, trackingData) { onClick?.invoke() }
}

@JvmName("setTrackingClickListenerOf")
fun View?.setTrackingClickListener(trackingData: () -> BaseTrackingData?, onClick: (() -> Unit)? = null) =
    setTrackingClickListener(this, trackingData, onClick)

@JvmName("setTrackingClickListenerWith")
fun View?.setTrackingClickListener(trackingData: () -> BaseTrackingData?, clickListener: View.OnClickListener?) =
    setTrackingClickListener(this, trackingData) { clickListener?.onClick(this) }

fun View?.applyLayoutMargins(data: com.zomato.ui.atomiclib.data.config.LayoutConfigData?) =
    AtomicViewUtils.applyLayoutMargins(this, data)

@JvmName("applyPaddingDataTo")
fun View?.applyPaddingData(data: com.zomato.ui.atomiclib.data.config.LayoutConfigData?) = applyPaddingData(this, data)

/** Margins from dimension resources; a side left null keeps its margin. */
fun setMargins2(view: View?, @DimenRes start: Int?, @DimenRes top: Int?, @DimenRes end: Int?, @DimenRes bottom: Int?) =
    AtomicViewUtils.setMargins2(view, start, top, end, bottom)

fun setMarginsFromConfig(view: View?, data: com.zomato.ui.atomiclib.data.MarginConfigData?) =
    AtomicViewUtils.setMarginsFromConfig(view, data)

/** Shares a row's width among its children by their weights, out of [weightSum]. */
fun applyWeightSum(view: android.widget.LinearLayout?, weightSum: Float) {
    view?.weightSum = weightSum
}

/** Applies an item's own layout config, its paddings and margins, to its view; other items leave the view as it is. */
fun applyConfig(view: View?, data: Any?) {
    val config = (data as? com.zomato.ui.atomiclib.data.config.LayoutConfigProvider)?.layoutConfigData ?: return
    applyPaddingData(view, config)
    applyMargins(view, config)
}

fun setViewWidth(view: View?, width: Int) = AtomicViewUtils.setViewWidth(view, width)

fun getWhiteTransparentGradient(orientation: android.graphics.drawable.GradientDrawable.Orientation) =
    AtomicViewUtils.getWhiteTransparentGradient(orientation)

fun parseColorOrDefault(defaultColor: Int, hex: String?): Int = AtomicViewUtils.parseColorOrDefault(defaultColor, hex)

/** Sizes the image view from the image's own size (dp), else from the given dimension resources. */
fun resizeImageView(imageView: ImageView?, imageData: ImageData?, @DimenRes widthResource: Int, @DimenRes heightResource: Int) =
    AtomicViewUtils.resizeImageView(imageView, imageData, widthResource, heightResource)

fun resolveColor(context: Context, data: ColorData?): Int? = AtomicViewUtils.resolveColorWithAlpha(context, data)

fun dpToPxInt(dp: Int): Int = AtomicViewUtils.dpToPxInt(dp)

@JvmName("dpToPxIntOfFloat")
fun dpToPxInt(dp: Float): Int = AtomicViewUtils.dpToPxInt(dp)

/** Shows the image (hidden without one). */
fun ImageView.loadImage(data: ImageData?) = AtomicViewUtils.setImageOrHide(this, data, null)

@JvmName("loadZImage")
fun ImageView.loadImage(data: ZImageData?) = AtomicViewUtils.setZImageOrHide(this, data, null)

/** Shows the image (hidden without one), [ratio] times as wide as [heightRes]'s height unless the data sizes it. */
fun ZRoundedImageView.setupRoundedImage(data: ImageData?, ratio: Float, @DimenRes heightRes: Int) =
    AtomicViewUtils.setImageData(this, data, ratio, heightRes)

@JvmName("setMargins2On")
fun View?.setMargins2(@DimenRes start: Int?, @DimenRes top: Int?, @DimenRes end: Int?, @DimenRes bottom: Int?) =
    AtomicViewUtils.setMargins2(this, start, top, end, bottom)

/** Blurs what lies under [view] within [rootView]. */
fun setupBlur(view: BlurView, rootView: ViewGroup): BlurViewFacade = with(AtomicViewUtils) { view.setupBlur(rootView) }

fun applyBackgroundBorder(view: View?, bgColor: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number) =
    AtomicViewUtils.setBackgroundAndBorder(view, bgColor, cornerRadius, borderColor, borderWidth)

@JvmName("bindImageOrHideIn")
fun bindImageOrHide(view: ImageView?, data: ImageData?, ratio: Float?) = AtomicViewUtils.setImageOrHide(view, data, ratio)

/** A view's background: a rounded fill (per-corner radii) with an outline. */
fun View?.setRoundedBackground(@ColorInt color: Int, cornerRadii: FloatArray, @ColorInt strokeColor: Int, strokeWidth: Number) =
    AtomicViewUtils.setRoundedBackgroundWithCornerRadii(this, color, cornerRadii, strokeColor, strokeWidth)

/** A fill of the colour with every corner rounded by the radius (px), for the view. */
fun getRoundedDrawable(radius: Float, @ColorInt color: Int, view: View): android.graphics.drawable.Drawable =
    android.graphics.drawable.GradientDrawable().apply {
        cornerRadius = radius
        setColor(color)
    }

/** On a tap, tracks what [trackingData] gives at that moment, then runs [onClick]. */
fun setOnClickListener(view: View?, trackingData: () -> BaseTrackingData?, onClick: () -> Unit) {
    view?.setOnClickListener {
        com.zomato.ui.atomiclib.init.AtomicLibInit.trackingProvider?.getTracker()?.trackClick(trackingData())
        onClick()
    }
}

/** A ripple in [rippleColor] over [view] when pressed, drawn on a [fillColor] layer above its background. */
fun applyRipple(view: View, fillColor: Int, rippleColor: Int) {
    view.foreground = createRippleDrawable(rippleColor, android.graphics.drawable.GradientDrawable().apply { setColor(fillColor) }, null, null)
}
