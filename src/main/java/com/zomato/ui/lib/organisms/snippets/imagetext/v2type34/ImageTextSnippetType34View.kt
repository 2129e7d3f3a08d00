/*
 * Binds a V2ImageTextSnippetDataType34 model onto an inflated card layout: title, four subtitles,
 * rating, two images, a gradient overlay, a bottom container and a Lottie toggle button. setData
 * is the only entry point. It stores the model in snippetData before touching any view, and the
 * click and animator listeners registered once in init read that field later, so they always act
 * on the most recently bound model. Hidden "dummy" copies of the title and subtitles are made
 * INVISIBLE with minimum lines and text size so they keep vertical space when the matching text is
 * short or absent. Corner radius, stroke and background are applied last, followed by the toggle
 * binding.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type34

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.applyOutlineRadius
import com.zomato.ui.atomiclib.utils.applyOutlineRadiusWithBottom
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.bindZImageOrHide
import com.zomato.ui.atomiclib.utils.getIconFontSize
import com.zomato.ui.atomiclib.utils.buildTextSize
import com.zomato.ui.atomiclib.utils.calculateItemWidth
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxFloat
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setMargins2
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setRoundedOutline
import com.zomato.ui.atomiclib.utils.setShadowColors
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.snippets.ZImageWithTextView
import com.zomato.ui.lib.utils.setImage

class ImageTextSnippetType34View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextSnippetType34Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType34> {

    /**
     * Holds the last model passed to setData and is null until then. A null passed to setData
     * leaves the previous model and views in place.
     */
    var snippetData: V2ImageTextSnippetDataType34? = null

    /**
     * Fraction of the parent width given to the image when visibleCards or a positive image width
     * is missing.
     */
    private val defaultImageAspectRatio = 0.475f
    private val title: StaticTextView
    private val image: ZRoundedImageView
    private val image2: ZRoundedImageView
    private val toggleButtonLottie: ZLottieAnimationView
    private val subtitle1: StaticTextView
    private val subtitle2: ZImageWithTextView
    private val subtitle3: StaticTextView
    private val subtitle4: StaticTextView
    private val gradientView: View
    private val dummyTitle: StaticTextView
    private val dummySubtitle1: StaticTextView
    private val rating: RatingSnippetItem
    private val bottomTitle: StaticTextView
    /**
     * Internal rather than private, so code elsewhere in the module can reach the bottom
     * container.
     */
    internal val bottomContainer: FrameLayout
    private val bottomDivider: View
    private val dummySubtitle2: ZImageWithTextView
    private val dummySubtitle3: StaticTextView
    private val dummySubtitle4: StaticTextView

    /**
     * Every findViewById must run after inflate, because the views only exist once the layout is
     * attached to this ConstraintLayout.
     */
    init {
        inflate(context, R.layout.layout_v2_image_text_snippet_type_34, this)
        title = findViewById(R.id.title)
        image = findViewById(R.id.image)
        image2 = findViewById(R.id.image2)
        toggleButtonLottie = findViewById(R.id.toggle_button_lottie)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        gradientView = findViewById(R.id.gradient_view)
        dummyTitle = findViewById(R.id.dummy_title)
        dummySubtitle1 = findViewById(R.id.dummy_subtitle1)
        rating = findViewById(R.id.rating)
        bottomTitle = findViewById(R.id.bottomTitle)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomDivider = findViewById(R.id.bottom_divider)
        dummySubtitle2 = findViewById(R.id.dummy_subtitle2)
        dummySubtitle3 = findViewById(R.id.dummy_subtitle3)
        dummySubtitle4 = findViewById(R.id.dummy_subtitle4)

        // A tap on the root view is ignored until setData has stored a model.
        this.setOnClickListener {
            val snippetData = snippetData ?: return@setOnClickListener
            interaction?.onImageTextSnippetDataType34Clicked(snippetData)
        }

        // Only fires the interaction when the bound model has a bottomContainer, and passes that
        // sub-model rather than the whole snippet.
        bottomContainer.setOnClickListener {
            snippetData?.bottomContainer?.let {
                interaction?.onImageTextSnippetDataType34BottomContainerClicked(it)
            }
        }

        // Debounced so rapid taps do not toggle twice. If the interaction does not implement
        // SnippetInteraction2, the safe cast yields null and the helper is still called with it. A
        // missing uniqueId is passed as an empty string.
        toggleButtonLottie.setOnClickListener(object : DebouncedOnClickListener(){
            override fun onDebouncedClick(v: View?) {
                snippetData?.rightToggleButton?.let { button ->
                    val snippetInteraction = (interaction as? SnippetInteraction2)
                    val uniqueId = button.uniqueId ?: ""
                    ToggleButtonHelper.handleToggleTap(button, snippetInteraction, uniqueId)
                }
            }
        })

        // Writes the animation state back into the model so it survives rebinding: 3 on start, 2
        // on end, DEFAULT_ANIMATION_STATE on cancel. Repeat leaves the state unchanged. Nothing is
        // written when no model is bound.
        toggleButtonLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                snippetData?.currentAnimationState = 3
            }

            override fun onAnimationEnd(animation: Animator) {
                snippetData?.currentAnimationState = 2
            }

            override fun onAnimationCancel(animation: Animator) {
                snippetData?.currentAnimationState = DEFAULT_ANIMATION_STATE
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        // Elevation comes from a spacing dimension, and the shadow colours (transparent and grey
        // 400) are set right after it in the same init block.
        elevation = context.resources.getDimension(R.dimen.sushi_spacing_mini)
        setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_400)
        )
    }

    /**
     * Returns early on null without clearing anything. Otherwise the order is text, then
     * placeholders, rating, bottom container, image sizing, second image, corners and background,
     * and finally the toggle.
     */
    override fun setData(data: V2ImageTextSnippetDataType34?) {
        data ?: return
        snippetData = data
        // The value 22 passed as type is reused below as the fallback text size for the title
        // placeholder.
        StaticTextViewUtils.setTextData(
            title, ZTextData.Companion.create(
                type = 22,
                data = data.titleData,
                maxLines = 2,
                ellipsize = TextUtils.TruncateAt.END
            )
        )

        val titleData = data.titleData
        // The placeholder is dropped only when there is no text and no positive minimum. For
        // example, empty text with titleMinLines 0 gives GONE. Empty text with titleMinLines 3
        // stays INVISIBLE and reserves three lines. Text "Hi" with Int.MIN_VALUE gives
        // setMinimumLines(0) and stays INVISIBLE.
        if (titleData?.text.isNullOrEmpty() && data.titleMinLines <= 0) {
            dummyTitle.visibility = View.GONE
        } else {
            dummyTitle.setMinimumLines(
                if (data.titleMinLines == Int.MIN_VALUE) {
                    0
                } else {
                    data.titleMinLines
                }
            )
            // Matches the placeholder's text size to the real title font, so the lines it reserves
            // have the same height as the visible title's lines.
            StaticTextViewUtils.setTextSize(
                dummyTitle, titleData?.font?.buildTextSize() ?: 22
            )
            dummyTitle.visibility = View.INVISIBLE
        }

        StaticTextViewUtils.setTextData(
            subtitle1, ZTextData.Companion.create(
                type = 11,
                data = data.subtitleData,
                defaultTextColor = R.color.sushi_grey_400,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END
            )
        )

        // Same placeholder rule as the title, with 11 as the fallback text size.
        val subtitleData = data.subtitleData
        if (subtitleData?.text.isNullOrEmpty() && data.subtitleMinLines <= 0) {
            dummySubtitle1.visibility = View.GONE
        } else {
            dummySubtitle1.setMinimumLines(
                if (data.subtitleMinLines == Int.MIN_VALUE) {
                    0
                } else {
                    data.subtitleMinLines
                }
            )
            StaticTextViewUtils.setTextSize(
                dummySubtitle1, subtitleData?.font?.buildTextSize() ?: 11
            )
            dummySubtitle1.visibility = View.INVISIBLE
        }

        // Captured before the let block, whose lambda parameter shadows it. The outer value is
        // what the placeholder check below reads.
        val subtitle2Data = data.subtitle2Data
        data.subtitle2Data?.let { subtitle2Data ->
            subtitle2.visibility = View.VISIBLE
            subtitle2.bindTextAndImage(
                ZTextData.Companion.create(
                    type = 11,
                    data = subtitle2Data,
                    defaultTextColor = R.color.sushi_grey_600,
                    prefixIconSize = subtitle2Data.prefixIcon?.takeIf { it.fontSize != null }?.let {
                        resources.getDimensionPixelSize(ZTextView.getIconDimenRes(it.getIconFontSize()))
                    },
                    maxLines = subtitle2Data.maxLines ?: 1,
                    ellipsize = TextUtils.TruncateAt.END
                ),
                subtitle2Data.prefixImage
            )
        } ?: run {
            subtitle2.visibility = View.GONE
        }
        // Unlike the other placeholders, this one is bound through bindText, and subtitle2MinLines
        // is passed straight in as the last argument.
        if (subtitle2Data?.text.isNullOrEmpty() && data.subtitle2MinLines <= 0) {
            dummySubtitle2.visibility = View.GONE
        } else {
            dummySubtitle2.bindText(
                ZTextData.Companion.create(
                    type = subtitle2Data?.font?.buildTextSize() ?: 11
                ),
                null,
                null,
                data.subtitle2MinLines
            )
            dummySubtitle2.visibility = View.INVISIBLE
        }

        val subtitle3Data = data.subtitle3Data
        StaticTextViewUtils.setTextData(
            subtitle3, ZTextData.Companion.create(
                type = 41,
                data = subtitle3Data,
                defaultTextColor = R.color.sushi_white,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END
            )
        )
        // Same placeholder rule, with 41 as the fallback text size.
        if (subtitle3Data?.text.isNullOrEmpty() && data.subtitle3MinLines <= 0) {
            dummySubtitle3.visibility = View.GONE
        } else {
            dummySubtitle3.setMinimumLines(
                if (data.subtitle3MinLines == Int.MIN_VALUE) {
                    0
                } else {
                    data.subtitle3MinLines
                }
            )
            StaticTextViewUtils.setTextSize(dummySubtitle3, subtitle3Data?.font?.buildTextSize() ?: 41)
            dummySubtitle3.visibility = View.INVISIBLE
        }

        val subtitle4Data = data.subtitle4Data
        StaticTextViewUtils.setTextData(
            subtitle4, ZTextData.Companion.create(
                type = 21,
                data = subtitle4Data,
                defaultTextColor = R.color.sushi_white,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END
            )
        )

        // Only subtitle3's bottom margin depends on subtitle4. It is pico when subtitle4 has text
        // and mini otherwise, while the other three sides stay fixed.
        if(subtitle4Data != null && !subtitle4Data.text.isNullOrEmpty()){
            subtitle3.setMargins2(R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_pico)
        } else {
            subtitle3.setMargins2(R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_mini)
        }

        // setRatingData receives null as its first argument and the model's rating data as the
        // second.
        data.ratingSnippetItemData?.let {
            rating.visibility = View.VISIBLE
            rating.setRatingData(null, it)
        } ?: run {
            rating.visibility = View.GONE
        }

        // The bottom title and divider are shown or hidden together. The divider colour comes from
        // the separator colour, falling back to indigo 100, and its background is cleared when
        // hidden.
        data.bottomContainer?.titleData?.let {
            bottomTitle.visibility = View.VISIBLE
            bottomDivider.visibility = View.VISIBLE
            bottomDivider.setBackgroundColor(
                (resolveColorWithAlpha(
                    context,
                    data.bottomContainer?.bottomTopSeparator?.colorData
                ) ?: ContextCompat.getColor(context, R.color.sushi_indigo_100))
            )
            StaticTextViewUtils.setTextData(
                bottomTitle, ZTextData.Companion.create(
                    type = 12,
                    data = it,
                    maxLines = 1
                )
            )
            bottomTitle.compoundDrawablePadding = getPixelOffset(R.dimen.sushi_spacing_nano, context)
        } ?: run {
            bottomTitle.visibility = View.GONE
            bottomDivider.visibility = View.GONE
            bottomDivider.background = null
        }
        // Runs whether or not a bottom title exists, so the container always gets a colour,
        // falling back to indigo 050.
        bottomContainer.setBackgroundColor(
            resolveColorWithAlpha(
                context,
                data.bottomContainer?.bgColor
            ) ?: ContextCompat.getColor(context, R.color.sushi_indigo_050)
        )

        val subtitle4Data1 = data.subtitle4Data
        if (subtitle4Data1?.text.isNullOrEmpty() && data.subtitle4MinLines <= 0) {
            dummySubtitle4.visibility = View.GONE
        } else {
            dummySubtitle4.setMinimumLines(
                if (data.subtitle4MinLines == Int.MIN_VALUE) {
                    0
                } else {
                    data.subtitle4MinLines
                }
            )
            StaticTextViewUtils.setTextSize(dummySubtitle4, subtitle4Data1?.font?.buildTextSize() ?: 21)
            dummySubtitle4.visibility = View.INVISIBLE
        }

        // Null when visibleCards is absent, which later forces the default image aspect ratio.
        val width = snippetData?.visibleCards?.let {
            context.calculateItemWidth(2, it.toFloat())
        }

        // A dimension tracking event is sent only when image data is present, has no
        // imageDimensionInterface, and a positive item width is known.
        snippetData?.imageData?.let {
            if (it.imageDimensionInterface == null && width != null && width > 0) {
                AtomicLibInit.trackingProvider?.sendImageDimensionEvent()
            }

        }

        // Ratio of the image's own width to the item width, if both are known
        val imageAspectRatio = width?.let { itemWidth ->
            snippetData?.imageData?.width
                ?.takeIf { it > 0 }
                ?.let { imageWidth -> imageWidth.toFloat() / itemWidth.toFloat() }
        } ?: defaultImageAspectRatio

        // Layout params change only when the percent differs, which avoids needless layout passes
        // on rebinding. For example, image width 300 with item width 600 gives 0.5. A missing
        // width gives 0.475.
        val imageLayoutParams = image.layoutParams as? ConstraintLayout.LayoutParams
        if (imageLayoutParams?.matchConstraintPercentWidth != imageAspectRatio) {
            (image.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.matchConstraintPercentWidth = imageAspectRatio
                image.requestLayout()
                image.layoutParams = this
            }
        }

        // A null imageData lets the helper hide the image.
        image.bindImageOrHide(data.imageData, 1f)

        // When image2Data is null, shouldShowImage2 decides between INVISIBLE, which keeps its
        // space, and GONE.
        image2.setImage(snippetData?.image2Data, R.dimen.sushi_spacing_loose, R.dimen.sushi_spacing_loose)
        snippetData?.image2Data?.let {
            val newImageData = ZImageData.fromImageData(it)
            image2.bindZImageOrHide(newImageData, null)
        }?: run {
            if(snippetData?.shouldShowImage2 == true){
                image2.visibility = View.INVISIBLE
            } else {
                image2.visibility = View.GONE
            }
        }

        // Both radii read the same cornerRadius, converted from dp to px, and default to 0 when it
        // is absent.
        val leftCornerRadius = snippetData?.cornerRadius?.dpToPxFloat() ?: 0f
        val rightCornerRadius = snippetData?.cornerRadius?.dpToPxFloat() ?: 0f

        // The gradient is shown only when it has at least one colour, and it is drawn from bottom
        // to top over the image.
        val isGradientPresent = !snippetData?.imageGradientData?.colors.isNullOrEmpty()
        if (isGradientPresent) {
            gradientView.visibility = View.VISIBLE
            gradientView.setGradientBackground(
                snippetData?.imageGradientData,
                direction = GradientDrawable.Orientation.BOTTOM_TOP
            )

        } else {
            gradientView.visibility = View.GONE
        }

        // Because both radii come from the same value, the first branch runs for any non-zero
        // radius, and the second runs only when the radius is 0.
        if (leftCornerRadius == rightCornerRadius && leftCornerRadius != 0f) {
            applyOutlineRadiusWithBottom(leftCornerRadius, 0, this)
        } else {
            applyOutlineRadius(leftCornerRadius, 0, this)
            setRoundedOutline(this, rightCornerRadius)
        }

        // The image is clipped to an outline built from the border width, defaulting to 0.5dp, and
        // the left radius. This is skipped when there is no image data.
        if (snippetData?.imageData != null) {
            val borderWidthPx = (snippetData?.strokeWidth ?: 0.5f).dpToPx()
            image.outlineProvider = ImageOutlineProvider(borderWidthPx, leftCornerRadius)
            image.clipToOutline = true
        }

        // Falls back to white when bgColor is missing or cannot be resolved.
        val backgroundColor = resolveColorWithAlpha(
            context,
            snippetData?.bgColor
        ) ?: AtomicLibInit.getColor(R.color.sushi_white)

        // Eight values, the first four from the left radius and the last four from the right
        // radius.
        val radii = floatArrayOf(
            leftCornerRadius, leftCornerRadius, leftCornerRadius, leftCornerRadius,
            rightCornerRadius, rightCornerRadius, rightCornerRadius, rightCornerRadius
        )

        // Falls back to grey 100 for the border.
        val borderColor = resolveColorWithAlpha(
            context,
            snippetData?.borderColor
        ) ?: AtomicLibInit.getColor(R.color.sushi_grey_100)

        // The same 0.5dp default as the image outline keeps the card stroke and the image clip
        // aligned.
        val strokeWidth = snippetData?.strokeWidth ?: 0.5f
        setRoundedBackgroundWithStroke(
            this,
            fillColor = backgroundColor,
            cornerRadii = radii,
            borderColor = borderColor,
            borderWidth = strokeWidth.dpToPx()
        )

        // Rounds the bottom container's outline with the left radius on the side that
        // SideConfig.RIGHT selects.
        setRoundedOutline(
            bottomContainer,
            radius = leftCornerRadius,
            config = SideConfig.RIGHT
        )

        // Runs after snippetData is stored, so the animator listener updates the model being
        // shown.
        ToggleButtonHelper.bindLottieAnimation(toggleButtonLottie, snippetData)
    }

    /**
     * Callbacks for a tap on the whole card and a tap on its bottom container. They receive the
     * bound model and its bottomContainer respectively.
     */
    interface ImageTextSnippetType34Interaction {
        fun onImageTextSnippetDataType34Clicked(snippetData: V2ImageTextSnippetDataType34)
        fun onImageTextSnippetDataType34BottomContainerClicked(bottomContainer: V2ImageTextSnippetDataType34BottomContainer)
    }

    companion object {
        /**
         * The state written into the model when the toggle animation is cancelled.
         */
        private const val DEFAULT_ANIMATION_STATE = 0
    }
}
