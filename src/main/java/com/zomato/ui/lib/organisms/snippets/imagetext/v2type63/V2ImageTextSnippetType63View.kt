/*
 * Binds a V2ImageTextSnippetType63Data to an inflated snippet layout with a title, an optional
 * subtitle, a layered left image (a background image under an image or Lottie overlay), an
 * optional right icon, and a background. setData resets the views, fills each part from the data,
 * and logs one impression per data object. It then applies padding, margins and the background.
 * The shared bindImage helper picks between the Lottie view and the static image. currentData
 * links setData to the click listener, which passes the last bound data to the Interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type63

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.applyConfig
import com.zomato.ui.atomiclib.utils.applyMargins
import com.zomato.ui.atomiclib.utils.applyPaddingData
import com.zomato.ui.atomiclib.utils.applyScaleType
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.getFormattedText
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getIconFontSize
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setTextWithOptions
import com.zomato.ui.lib.snippets.ZImageWithTextView
import com.zomato.ui.lib.utils.buildIconText
import com.zomato.ui.lib.utils.resetView

class V2ImageTextSnippetType63View @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(context, attr, defStyleAttr, defStyleRes),
    DataBindable<V2ImageTextSnippetType63Data> {

    /**
     * Holds the data from the last setData call so the click listener in init can pass it on; null
     * until data is bound or after setData(null).
     */
    var currentData: V2ImageTextSnippetType63Data? = null

    private val checkBoxContainer: LinearLayout
    private val leftContainerImage: ZRoundedImageView
    private val leftContainerOverlayAnimation: ZLottieAnimationView
    private val leftContainerOverlayImage: ZRoundedImageView
    private val subtitle1View: ZTextView
    private val titleView: ZImageWithTextView
    private val subtitle2View: ZTextView
    /**
     * Hidden whenever a right icon code is present.
     */
    private val checkBox: ZCheckBox?
    private val rightIcon: ZIconFontTextView

    /**
     * The view never calls this with null, because the listener returns early when currentData is
     * null.
     */
    interface Interaction {
        fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?)
    }

    init {
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_63, this)
        checkBoxContainer = findViewById(R.id.check_box_container)
        leftContainerImage = findViewById(R.id.left_container_image)
        leftContainerOverlayAnimation = findViewById(R.id.left_container_overlay_animation)
        leftContainerOverlayImage = findViewById(R.id.left_container_overlay_image)
        subtitle1View = findViewById(R.id.subtitle1)
        titleView = findViewById(R.id.title)
        subtitle2View = findViewById(R.id.subtitle2)
        checkBox = findViewById(R.id.checkbox)
        rightIcon = findViewById(R.id.right_icon)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The listener reads currentData when the click happens, so it always sends the latest
        // bound data, and a click before any data is bound does nothing.
        setOnClickListener { view ->
            interaction?.onV2ImageTextSnippetType63Clicked(currentData ?: return@setOnClickListener)
        }
    }

    override fun setData(data: V2ImageTextSnippetType63Data?) {
        currentData = data

        // Nothing later in setData makes this view visible, so it stays hidden for every data.
        subtitle2View.visibility = GONE

        resetView(this)
        checkBoxContainer.visibility = GONE

        val titleTextData = ZTextData.fromTextData(
            type = 33,
            textData = data?.titleData,
            colorResId = R.color.sushi_grey_900
        )

        // The title's prefixImage goes with the text so the title view can draw both.
        titleView.bindData(titleTextData, data?.titleData?.prefixImage)

        val subTitleTextData = ZTextData.fromTextData(
            type = 21,
            textData = data?.subtitleData,
            colorResId = R.color.sushi_grey_700
        )

        // The subtitle stays hidden when it has no text
        subTitleTextData.takeIf { it.text.isNotEmpty() }?.let { textData ->
            subtitle1View.run {
                // formattedText is only used in the iconEnd branch below; the other branch passes
                // subTitleTextData unchanged. Markdown is parsed only when isMarkdownText is
                // exactly 1.
                val formattedText = if (subTitleTextData.isMarkdownText == 1) {
                    getFormattedText(context, subTitleTextData.text.toString(), true)
                } else {
                    subTitleTextData.text
                }
                visibility = VISIBLE
                // With no end icon, the text is set through the shared text helper. Otherwise a
                // spanned string is built with the icon code after the text and the text's own
                // colours.
                if (textData.iconEnd.isNullOrEmpty()) {
                    AtomicViewUtils.setTextWithOptions(this, subTitleTextData)
                } else {
                    val zContext = context
                    setTextColor(textData.getTextColor(zContext))
                    text = buildIconText(
                        context = zContext,
                        centerAlign = false,
                        fontCode = textData.iconEnd,
                        title = formattedText,
                        fontSize = getPixelOffset(R.dimen.sushi_textsize_200, zContext).toFloat(),
                        titleColor = textData.getTextColor(zContext),
                        iconSpacing = false,
                        fontColor = textData.getIconEndColor(zContext),
                        iconSize = floatArrayOf(
                            data?.subtitleData?.suffixIcon?.fontSize?.let {
                                // The icon size comes from suffixIcon's fontSize mapped to a
                                // text-size dimen. When fontSize is null, the size falls back to
                                // sushi_textsize_200, the same size as the text.
                                this@V2ImageTextSnippetType63View.resources.getDimensionPixelSize(
                                    ZTextView.getTextSizeDimenRes(
                                        getIconFontSize(
                                            data?.subtitleData?.suffixIcon
                                        )
                                    )
                                ).toFloat()
                            } ?: getPixelOffset(R.dimen.sushi_textsize_200, zContext).toFloat()
                        )
                    )
                    // The text view type is applied after the spanned text is set, and only when
                    // the data gives a type.
                    textData.type?.let {
                        setTextViewType(it.toInt())
                    }
                }
            }
        } ?: run {
            subtitle1View.visibility = GONE
        }

        val leftContainerImageData = data?.leftContainer?.bgImageData

        // No Lottie view is passed, so if this data carries an animation url, bindImage hides the
        // background image and shows nothing in its place.
        bindImage(
            imageView = leftContainerImage,
            lottieAnimation = null,
            imageData = leftContainerImageData,
            ratio = null,
            imageWidth = getPixelOffset(R.dimen.size_108, context),
            imageHeight = getPixelOffset(R.dimen.dimen_0, context),
            animationWidth = getPixelOffset(R.dimen.size_108, context),
            animationHeight = getPixelOffset(R.dimen.dimen_0, context),
            scaleType = ImageView.ScaleType.FIT_XY
        )

        val leftContainerOverlayImageData = data?.leftContainer?.overlayImageData

        // The 2.31 ratio goes to bindImageOrHide for the static overlay. The image height falls
        // back to WRAP_CONTENT, while the Lottie fallback is a fixed 77 by 33 size.
        bindImage(
            imageView = leftContainerOverlayImage,
            lottieAnimation = leftContainerOverlayAnimation,
            imageData = leftContainerOverlayImageData,
            ratio = 2.31f,
            imageWidth = getPixelOffset(R.dimen.size_77, context),
            imageHeight = LayoutParams.WRAP_CONTENT,
            animationWidth = getPixelOffset(R.dimen.size_77, context),
            animationHeight = getPixelOffset(R.dimen.size_33, context),
            scaleType = ImageView.ScaleType.CENTER_CROP
        )

        // The right icon and its container are shown only when rightIconData has a non-null code.
        // The checkbox is hidden in that case, and the whole container is hidden otherwise.
        data?.rightIconData?.code?.let {
            checkBoxContainer.visibility = VISIBLE
            checkBox?.visibility = GONE
            rightIcon.visibility = VISIBLE

            rightIcon.setIconData(data?.rightIconData)

            // A size from the data is read as dp and passed through toInt, so only whole values
            // reach setTextSize. For example, a size of 14 gives 14dp. Without a size, the
            // dimen_10 value is used as raw pixels.
            data?.rightIconData?.size?.let {
                rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.toInt().toFloat())
            } ?: rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dimen_10))
        } ?: run {
            checkBoxContainer.visibility = GONE
            rightIcon.visibility = GONE
        }

        // isTracked is set before the dispatch, so each data object logs at most one impression
        // even if it is bound again. The flag is set even when RequestHeaders.provider is null, so
        // that impression is not retried later.
        if (data != null && !data.isTracked) {
            data.isTracked = true
            RequestHeaders.provider?.let {
                it.getTracker()
                TrackingDispatcher.trackEvent(data, "impression", null, null, null)
            }
        }

        // Padding and margins from layoutConfigData are applied before the background and before
        // the explicit margin fields below.
        applyPaddingData(this, data?.layoutConfigData)
        applyMargins(this, data?.layoutConfigData)
        val gd = data?.gradientColorData
        // A gradient takes precedence over bottomRadius, snippetbgColor and borderColor. Its
        // corner radius is data.radius, or 0 when that is null.
        if (data != null && gd != null) {
            setGradientBackground(
                data = gd,
                direction = GradientDrawable.Orientation.LEFT_RIGHT,
                cornerRadius = data.radius ?: 0f
            )
        } else {
            // When bottomRadius is set, data.radius is ignored. For example, a bottomRadius of 12
            // gives radii of [0,0,0,0,12,12,12,12].
            val bottomRadius = data?.bottomRadius?.toFloat()
            if (bottomRadius != null) {
                // The background and the border each fall back to sushi_white when their colour
                // can't be resolved.
                val bgColorInt = (getColorFromData(context, data?.snippetbgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white))
                // Only the bottom corners are rounded
                val radii = floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    bottomRadius, bottomRadius,
                    bottomRadius, bottomRadius
                )

                setRoundedBackgroundWithStroke(
                    this,
                    bgColorInt,
                    radii,
                    getColorFromData(context, data?.borderColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_white),
                    AtomicLibInit.getDimensionValue(R.dimen.border_stroke_width).toInt(),
                )

            } else {
                // Without bottomRadius, all four corners share data.radius, which defaults to 0
                // and gives square corners.
                val bgColorInt = (getColorFromData(context, data?.snippetbgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white))
                AtomicViewUtils.setRoundedBackground(
                    view = this,
                    bgColor = bgColorInt,
                    cornerRadius = data?.radius ?: 0f,
                    strokeColor = getColorFromData(context, data?.borderColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_white),
                    strokeWidth = AtomicLibInit.getDimensionValue(R.dimen.border_stroke_width).toInt()
                )
            }
        }

        // Called after applyMargins, so any side it sets replaces what the layout config set.
        // Start and end both use horizontalMargin, converted from dp.
        setMargins(
            view = this,
            start = data?.horizontalMargin?.dpToPx(),
            top = data?.topVerticalMargin?.dpToPx(),
            end = data?.horizontalMargin?.dpToPx(),
            bottom = data?.bottomVerticalMargin?.dpToPx()
        )

        if (data != null && !data.isTracked) {
            data.isTracked = true
            RequestHeaders.provider?.let {
                it.getTracker()
                TrackingDispatcher.trackEvent(data, "impression", null, null, null)
            }
        }

        // applyConfig runs last, after every view and the background have been bound.
        applyConfig(this, data)
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Shows the Lottie animation when the image data carries an animation url,
         * otherwise shows the static image. The size defaults apply when the data has no size.
         */
        @JvmStatic
        fun bindImage(
            imageView: ZRoundedImageView?,
            lottieAnimation: ZLottieAnimationView?,
            imageData: ImageData?,
            ratio: Float?,
            imageWidth: Int,
            imageHeight: Int,
            animationWidth: Int,
            animationHeight: Int,
            scaleType: ImageView.ScaleType
        ) {
            // Any non-empty animation url selects the Lottie path; a null or empty url selects the
            // static image. Only one of the two views is left visible by the Lottie branch.
            if (!imageData?.animationData?.url.isNullOrEmpty()) {
                lottieAnimation?.visibility = View.VISIBLE
                imageView?.visibility = View.GONE
                // Sizes are only changed when the view's params are ConstraintLayout params;
                // otherwise the view keeps its current size.
                val params = lottieAnimation?.layoutParams as? ConstraintLayout.LayoutParams
                params?.let { innerParams ->
                    innerParams.width = imageData?.animationData?.width?.toIntOrNull()?.let { dpToPxInt(it) } ?: animationWidth
                    innerParams.height = imageData?.animationData?.height?.toIntOrNull()?.let { dpToPxInt(it) } ?: animationHeight
                }
                lottieAnimation?.setAnimationFromUrl(imageData?.animationData?.url)
                // A missing repeatCount defaults to 1.
                lottieAnimation?.setRepeatCount(imageData?.animationData?.repeatCount ?: 1)
                lottieAnimation?.playAnimation()
            } else {
                // The image view is not made visible here; bindImageOrHide decides whether it is
                // shown.
                lottieAnimation?.visibility = View.GONE
                val params = imageView?.layoutParams as? ConstraintLayout.LayoutParams
                params?.let { innerParams ->
                    innerParams.width = imageData?.width?.let { dpToPxInt(it) } ?: imageWidth
                    innerParams.height = imageData?.height?.let { dpToPxInt(it) } ?: imageHeight
                }

                // A scale type from the data wins; the scaleType argument is used only when the
                // data has none.
                imageView?.applyScaleType(
                    scaleType = imageData?.scaleType,
                    defaultScale = scaleType
                )
                imageView?.bindImageOrHide(imageData, ratio)
            }
        }
    }
}
