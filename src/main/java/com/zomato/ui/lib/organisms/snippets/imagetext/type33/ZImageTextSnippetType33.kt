/*
 * Renders one image-text snippet card from an ImageTextSnippetDataType33 and forwards clicks and a
 * one-time impression to an optional interaction listener. The init block inflates the layout,
 * caches the child views and wires click listeners that read currentData. setData, which a
 * recycling list may call many times on the same view, stores that data and rebinds every part of
 * the card: images or Lottie animation, colours, texts, icons, elevation, radius, an optional
 * shimmer sweep and a tooltip triangle. The shimmer ObjectAnimator is kept in a field so that a
 * later bind or onDetachedFromWindow can cancel it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type33

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.ShimmerAnimatorListener

import java.util.concurrent.TimeUnit

class ZImageTextSnippetType33 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: ImageTextSnippetType33Interaction? = null,
) : CardView(context, attrs, defStyle), DataBindable<ImageTextSnippetDataType33> {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    private val imageView: ZRoundedImageView
    private val leftImageView: ZRoundedImageView
    /**
     * Nullable, so every use of the Lottie view goes through a safe call.
     */
    private val lottieImageView: ZLottieAnimationView?
    private val titleTag: ZTag
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    private val cancelView: ZIconFontTextView
    private val topRightIconView: ZIconFontTextView
    private val shimmerOverlayView: View
    private val mainContainer: FrameLayout
    private val tooltipTopView: ZTriangle

    /**
     * Last non-null data given to setData; the click listeners read it and do nothing while it is
     * still null.
     */
    var currentData: ImageTextSnippetDataType33? = null

    /**
     * Shimmer animation from the latest bind, or null when none was started or it failed to build.
     */
    var animator: ObjectAnimator? = null


    init {
        val view = inflate(context, R.layout.layout_image_text_snippet_type_33, this)
        imageView = view.findViewById(R.id.image)
        val linearLayout: LinearLayout = view.findViewById(R.id.snippet_container)
        leftImageView = view.findViewById(R.id.leftImage)
        lottieImageView = view.findViewById(R.id.lottieImageAnimaation)
        titleTag = view.findViewById(R.id.title_tag)
        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)
        subtitle2View = view.findViewById(R.id.subtitle2)
        cancelView = view.findViewById(R.id.cancel)
        topRightIconView = view.findViewById(R.id.topRightIcon)
        shimmerOverlayView = view.findViewById(R.id.shimmerOverlay)
        mainContainer = view.findViewById(R.id.mainContainer)
        tooltipTopView = view.findViewById(R.id.tooltipTop)
        // Initial elevation; setData replaces it on every bind with data.elevation or this same
        // default.
        val elevation = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context).toFloat()
        setElevation(elevation)
        // Turning off clipping on the card lets children draw outside the card's bounds, while the
        // main image alone is clipped to its own outline.
        setClipChildren(false)
        setClipToPadding(false)
        setClipToOutline(false)
        imageView.setClipToOutline(true)


        cancelView.setOnClickListener {
            // The elvis return skips the callback entirely if no data has been bound yet.
            interaction?.onImageTextSnippetType33CrossButtonClicked(currentData ?: return@setOnClickListener)
        }

        setOnClickListener {
            interaction?.onImageTextSnippetType33Clicked(currentData ?: return@setOnClickListener)
        }

        topRightIconView.setOnClickListener {
            interaction?.onImageTextSnippetType33TopRightButtonClicked(currentData ?: return@setOnClickListener)
        }

    }

    override fun onDetachedFromWindow() {
        // Listeners are removed before cancel so the shimmer listener gets no cancel or end
        // callbacks from this teardown; the overlay is then hidden directly.
        animator?.removeAllListeners()
        animator?.cancel()
        shimmerOverlayView.visibility = View.GONE
        super.onDetachedFromWindow()
    }

    override fun setData(data: ImageTextSnippetDataType33?) {

        // A null bind is ignored and leaves the previous content and currentData untouched.
        data ?: return
        // Set before tracking because the tracking dispatch below reads currentData.
        currentData = data


        // isTracked is stored on the data object, so rebinding the same object fires no second
        // impression, while a new object with the flag null or false is tracked again.
        if(data.isTracked != true){
            RequestHeaders.provider?.let { provider ->
                provider.getTracker()
                com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher.trackEvent(currentData, "impression",null,null,null)
            }
            interaction?.onImageTextSnippetType33Impression(data)
            data.isTracked = true
        }


         data?.imageData?.let { imageData ->
            AtomicViewUtils.loadImageWithListener(imageView, imageData)
        }

        // Exactly one of the Lottie view and the static left image is used per bind, and the other
        // is hidden.
        val leftImageData = data.leftImageData
        // Animation with a non-empty url replaces the static left image
        leftImageData?.animationData?.takeIf { !it.url.isNullOrEmpty() }?.let { animationData ->
            leftImageView.visibility = View.GONE
            lottieImageView?.visibility = View.VISIBLE
            lottieImageView?.setAnimationFromUrl(animationData.url)
            lottieImageView?.playAnimation()
        } ?: run {
            lottieImageView?.visibility = View.GONE
            LayoutUtils.setImageWithCornerRadius(
                data.leftImageData,
                leftImageView,
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context).toFloat(),
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_corner_radius, context).toFloat(),
                leftImageView.layoutParams.height / 2.0f,
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context).toFloat()
            )
            AtomicViewUtils.bindImageOrHide(leftImageView, data.leftImageData, 1.0f)
        }

        // Falls back to white when the data colour is missing or cannot be resolved; the tooltip
        // below repeats this lookup so the triangle matches the card.
        val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)
            ?: ContextCompat.getColor(context, R.color.sushi_white)
        val cornerRadius = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_page_side, context).toFloat()
        AtomicViewUtils.setCornerBackground(cornerRadius, bgColor, mainContainer)

        titleTag.setZTagDataWithVisibility(ZTagData.Companion.build(data.tag))

        val tagBgColor = AtomicViewUtils.resolveColorWithAlpha(context, data.tag?.tagColorData)
            ?: ContextCompat.getColor(context, R.color.sushi_purple_900)
        AtomicViewUtils.createRoundedBackground(AtomicViewUtils.getPixelOffset(R.dimen.dimen_0, context).toFloat(), tagBgColor, titleTag)


        // The number 23 is passed through as the text type for the title, and the title is capped
        // at three lines.
        AtomicViewUtils.applyMarkdownText(titleView, ZTextData.Companion.build(23, data.titleData, maxLines = 3))


        val subtitleTextData = data.subtitleData
        if (subtitleTextData != null) {
            subtitleView.visibility = View.VISIBLE
            val text = subtitleTextData.text
            val subtitleColor = AtomicViewUtils.resolveColorWithAlpha(context, subtitleTextData.color)
                ?: ContextCompat.getColor(context, R.color.sushi_black)
            val suffixIcon = subtitleTextData.suffixIcon?.code
            val prefixIcon = subtitleTextData.prefixIcon?.code
            // Icons are marked with "$" placeholders whose order matches the icons list: with
            // prefix P, text "Open" and suffix S the string is "$  Open  $" and the icons are [P,
            // S], so buildText replaces each "$" in turn.
            val spannableText = StringBuilder()
            val icons = mutableListOf<String>()
            if (!prefixIcon.isNullOrEmpty()) {
                spannableText.append("$  ")
                icons.add(prefixIcon)
            }
            spannableText.append(text)
            if (!suffixIcon.isNullOrEmpty()) {
                spannableText.append("  $")
                icons.add(suffixIcon)
            }
            subtitleView.text = TextIconSupportUtils.buildText(
                subtitleView.context,
                spannableText,
                icons.toTypedArray(),
                null,
                null,
                false,
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_textsize_300, subtitleView.context).toFloat(),
                subtitleColor
            )
            // Uses the data's font size when given, otherwise 12, and at most three lines unless
            // maxLines is set.
            subtitleView.setTextViewType(subtitleTextData.font?.let { AtomicViewUtils.buildTextSize(it) } ?: 12)
            subtitleView.setTextColor(AtomicViewUtils.resolveColorWithAlpha(context,subtitleTextData.color) ?: ContextCompat.getColor(context, R.color.sushi_black))
            subtitleView.maxLines = subtitleTextData.maxLines ?: 3


        } else {
            subtitleView.visibility = View.GONE
        }

        val subtitle2TextData  = ZTextData.Companion.build(12, data.subtitle2Data, maxLines = 3)
        AtomicViewUtils.applyTextDataHidden(subtitle2View, subtitle2TextData)
        // Subtitle2 also defaults to three lines when the data gives no maxLines.
        subtitle2View.maxLines = data.subtitle2Data?.maxLines ?: 3



        // A custom right icon takes priority; otherwise the built-in cross glyph is shown only
        // when shouldShowCross is exactly 1, and any other value or null hides the view.
        if(data.rightIcon != null){
            AtomicViewUtils.setIconData(cancelView,data.rightIcon)
        }else {
            data.shouldShowCross?.takeIf { it == 1 }?.let {
                cancelView.text = context.getString(R.string.icon_font_cross_circle_fill)
                cancelView.visibility = View.VISIBLE
            } ?: run {
                cancelView.visibility = View.GONE
            }
        }

        data.elevation?.let {
            setElevation(it.toFloat())
        } ?: run {
            setElevation(AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context).toFloat())
        }

        // With cardUIData, each missing field falls back to the femto spacing; with no cardUIData
        // at all, elevation uses the mini spacing and the radius uses the page-side spacing.
        data.cardUIData?.also { cardUIData ->
            setCardElevation(cardUIData.elevation ?: resources.getDimension(R.dimen.sushi_spacing_femto))
            setRadius(cardUIData.radius ?: resources.getDimension(R.dimen.sushi_spacing_femto))
        } ?: run {
            setCardElevation(AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context).toFloat())
            setRadius(AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_page_side, context).toFloat())
        }

        // Any shimmer from an earlier bind is stopped and the overlay hidden first, so a reused
        // view never keeps the previous item's animation.
        animator?.removeAllListeners()
        animator?.cancel()
        shimmerOverlayView.visibility = GONE

        val shimmerInfo = data.shimmerInfo
        if (shimmerInfo != null) {
            var translationPic = 0f
            val durationMilliSeconds: Long = 1800
            val startDelaySeconds: Long = 0
            // A missing count means one sweep; a count of zero or less starts no animation.
            val repeatCount: Int = shimmerInfo.count ?: 1

            shimmerOverlayView.let {
                animator = if (repeatCount > 0) {
                    try {
                        // A width of 0 means the root view has not been laid out yet, so the
                        // display width is used instead; otherwise the sweep goes 12% past the
                        // root width, e.g. 1000 px gives 1120 px.
                        if (it.rootView.width == 0) {
                            translationPic = AtomicViewUtils.getDisplayWidth(it.context).toFloat()
                        } else {
                            translationPic = it.rootView.width * 1.12f
                        }
                        ObjectAnimator.ofFloat(it, "translationX", 0.0f, translationPic).apply {
                            duration = durationMilliSeconds
                            interpolator = AccelerateInterpolator()
                            // ObjectAnimator counts extra repeats, so subtracting one makes count
                            // the total number of sweeps: count 3 runs three times.
                            setRepeatCount(repeatCount - 1);
                            startDelay = TimeUnit.SECONDS.toMillis(startDelaySeconds)
                            addListener(ShimmerAnimatorListener(shimmerOverlayView, this))
                            start()
                        }
                    } catch (e: Exception) {
                        // Any exception while building or starting the animator leaves animator
                        // null and shows no shimmer.
                        null
                    }
                } else {
                    null
                }
            }
        }

        val topRightIconData = data.topRightIcon
        topRightIconView.apply {
            if (topRightIconData != null) {
                AtomicViewUtils.setZIconData(this, ZIconData.Companion.build(topRightIconData))
                // Tint is cleared to null when the icon has no background colour, so a recycled
                // view loses an earlier item's tint.
                backgroundTintList = topRightIconData.bgColor?.let { colorData ->
                    ColorStateList.valueOf(ZColorData.Companion.build(colorData).getColor(context))
                }
            } else {
                visibility = View.GONE
            }
        }

        // shimmer related bg color
        shimmerOverlayView.backgroundTintList = data.shimmerInfo?.bgColor?.let { colorData ->
            ColorStateList.valueOf(ZColorData.Companion.build(colorData).getColor(context))
        } ?: run {
            null
        }

        data.tooltipPositionX?.let { tooltipPositionX ->
            tooltipTopView.visibility = View.VISIBLE
            // The triangle is moved horizontally to the given position, which is taken as the
            // view's x coordinate.
            tooltipTopView.x = tooltipPositionX.toFloat()
            val tooltipColor = AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            tooltipTopView.color = tooltipColor

        } ?: run {
            tooltipTopView.visibility = View.GONE
        }
    }

}
