/*
 * A card view that binds one ZV2ResCardData12 model into its sections: a title and subtitle, a
 * subtitle button, a rating snippet with a right button, a top image-and-text container, a bottom
 * strip, an additional-info strip, and a background image or Lottie. The init block inflates the
 * layout, looks up every child once and attaches tracking click listeners. Those listeners read
 * cardData only when a click happens, so they always use the model that setData stored last.
 * setData configures each section in turn and hides a section when its data is missing.
 * onAttachToWindow resumes the Lottie animations that the stored data asks to play, and
 * onDetachFromWindow pauses all three animation views.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type12

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.partner.dining.R
import com.bumptech.glide.Glide
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.lottie.ZLottieImageTextView
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.V2TagRatingData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.LottieAnimationListener
import com.zomato.ui.lib.utils.NudgeInfoData

/**
 * The interaction is a mutable constructor property, and every listener calls it with a safe call,
 * so while it is null, clicks and nudges are silently dropped.
 */
class ZV2ResCardType12 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<ZV2ResCardData12>, ViewRenderer {

    /**
     * Callbacks for the host. Each click callback receives the clickAction of the data item behind
     * the tapped view, which can be null. onNudgeAction receives the bottom container as the view
     * to work with.
     */
    interface Interaction {
        fun onTopContainerClick(actionItem: ActionItemData?)
        fun onBottomContainerClick(actionItem: ActionItemData?)
        fun onSubtitleButtonClick(actionItem: ActionItemData?)
        fun onRightButtonClick(actionItem: ActionItemData?)
        fun onAdditionalInfoClick(actionItem: ActionItemData?)
        fun onNudgeAction(view: LinearLayout, nudgeInfo: NudgeInfoData)
    }

    /**
     * Serves as the default width and height passed to the SnippetTagsHelper size calculations,
     * and as the fallback size of the additional-info suffix icon.
     */
    val imageSizePx: Int = AtomicLibInit.getDimenPx(R.dimen.dimen_16)
    /**
     * Holds the last non-null model given to setData. It stays null until the first bind, and the
     * click listeners and attach handling read it lazily.
     */
    var cardData: ZV2ResCardData12? = null

    // View references
    val topContainer: ZLottieImageTextView
    val titleView: ZTextView
    val subtitleView: ZTextView
    val subtitleButton: ZButton
    val ratingSnippet: RatingSnippetItem
    val rightButton: ZButton
    val bottomContainer: LinearLayout
    val bottomTextView: ZTextView
    val prefixImageView: ZRoundedImageView
    val bgImage: ZRoundedImageView
    val bgLottie: ZLottieAnimationView
    val additionalInfoContainer: LinearLayout
    val infoTextView: ZTextView
    val rightIcon: ZIconFontTextView
    val infoPrefixImage: ZRoundedImageView
    val infoPrefixLottie: ZLottieAnimationView

    /**
     * inflate must run first, because every findViewById below looks up children of the layout
     * that it attaches to this view.
     */
    init {
        inflate(context, R.layout.v2_res_card_type_12, this)

        topContainer = findViewById(R.id.top_container)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitleButton = findViewById(R.id.subtitle_button)
        ratingSnippet = findViewById(R.id.rating_snippet)
        rightButton = findViewById(R.id.right_button)
        bottomTextView = findViewById(R.id.bottom_text)
        prefixImageView = findViewById(R.id.prefix_image)
        bottomContainer = findViewById(R.id.bottom_container)
        bgImage = findViewById(R.id.bg_image)
        bgLottie = findViewById(R.id.bg_lottie)
        infoTextView = findViewById(R.id.info_text)
        additionalInfoContainer = findViewById(R.id.additional_info_container)
        infoPrefixImage = findViewById(R.id.info_prefix_image)
        infoPrefixLottie = findViewById(R.id.info_prefix_lottie)
        rightIcon = findViewById(R.id.right_icon)

        // Caps the bottom text at 70% of the display width, truncating toward zero; a 1080 px wide
        // display gives 756 px.
        bottomTextView.maxWidth = (AtomicViewUtils.getDisplayWidth(context) * 0.7f).toInt()

        // Tapping the rating snippet reports the same onRightButtonClick and the same action as
        // the right button below. The first lambda supplies the tracking data at the moment of the
        // click.
        AtomicViewUtils.setTrackingClickListener(ratingSnippet, { cardData?.ratingContainerData?.rightButton }) {
            interaction?.onRightButtonClick(cardData?.ratingContainerData?.rightButton?.clickAction)
        }

        AtomicViewUtils.setTrackingClickListener(rightButton, { cardData?.ratingContainerData?.rightButton }) {
            interaction?.onRightButtonClick(cardData?.ratingContainerData?.rightButton?.clickAction)
        }

        AtomicViewUtils.setTrackingClickListener(bottomContainer, { cardData?.bottomContainerData }) {
            interaction?.onBottomContainerClick(cardData?.bottomContainerData?.clickAction)
        }

        AtomicViewUtils.setTrackingClickListener(subtitleButton, { cardData?.subtitleButtonData }) {
            interaction?.onSubtitleButtonClick(cardData?.subtitleButtonData?.clickAction)
        }

        AtomicViewUtils.setTrackingClickListener(additionalInfoContainer, { cardData?.additionalInfoData }) {
            interaction?.onAdditionalInfoClick(cardData?.additionalInfoData?.clickAction)
        }

        AtomicViewUtils.setTrackingClickListener(topContainer, { cardData?.topContainerData }) {
            interaction?.onTopContainerClick(cardData?.topContainerData?.clickAction)
        }
    }

    /**
     * Only animations whose data reports shouldPlayLottie are resumed. If setData has never run,
     * cardData is null and nothing resumes.
     */
    override fun onAttachToWindow() {
        val mediaData = cardData?.bgMedia?.mediaData as? AnimationData
        if (mediaData?.shouldPlayLottie() == true) {
            bgLottie.resumeLottie()
        }
        if (cardData?.additionalInfoData?.prefixImageData?.animationData?.shouldPlayLottie() == true) {
            infoPrefixLottie.resumeLottie()
        }
        if (cardData?.topContainerData?.imageData?.animationData?.shouldPlayLottie() == true) {
            topContainer.lottieImageView.lottieAnimationView.resumeLottie()
        }
    }

    /**
     * Pauses all three animation views unconditionally, whether or not they were playing or
     * visible.
     */
    override fun onDetachFromWindow() {
        bgLottie.pauseLottie()
        infoPrefixLottie.pauseLottie()
        topContainer.lottieImageView.lottieAnimationView.pauseLottie()
    }

    /**
     * Binds a Lottie view from animation data. Null data clears the view and hides it. When resize
     * is true, the size comes from SnippetTagsHelper.calculateSize, using the data's width, height
     * and heightRatio with imageSizePx as the defaults. A null repeatCount becomes 0, so the
     * animation plays once.
     */
    fun setLottieAnimation(view: ZLottieAnimationView, data: AnimationData?, resize: Boolean) {
        if (data == null) {
            view.clearAnimation()
            view.visibility = View.GONE
            return
        }
        if (resize) {
            val intWidth = data.width?.toInt()
            val intHeight = data.height?.toInt()
            val height = data.heightRatio
            val (w, h) = SnippetTagsHelper.calculateSize(
                imageSizePx, imageSizePx,
                intWidth, intHeight,
                height
            )
            // Assigning the layout params back to the view is what makes the new width and height
            // take effect, since setLayoutParams requests a layout.
            val lp = view.layoutParams
            lp.width = w
            lp.height = h
            view.layoutParams = lp
        }
        view.visibility = View.VISIBLE
        view.setAnimationFromUrl(data.url)
        view.repeatCount = data.repeatCount ?: 0
        view.repeatMode = LottieDrawable.RESTART
        // Old listeners are removed first, so binding the same view again does not stack
        // LottieAnimationListener instances.
        view.removeLottieListeners()
        view.addLottieListener(LottieAnimationListener(data))
        view.playAnimation()
    }

    /**
     * A null model returns early, leaving the previous binding and cardData untouched.
     */
    override fun setData(data: ZV2ResCardData12?) {
        if (data == null) return
        this.cardData = data

        contentDescription = data.contentDescription?.accessibilityTextToRead

        AtomicViewUtils.setTextWithOptions(titleView, data.titleData)

        AtomicViewUtils.setTextWithOptions(subtitleView, data.subtitleData)

        val ratingSnippetRightData = data.ratingContainerData?.ratingData

        if (ratingSnippetRightData != null) {
            ratingSnippet.visibility = View.VISIBLE
            
            // This mutates the caller's rating data in place. It forces the tag size and clears
            // the title font, so the changes persist in the model object after binding.
            val rData = ratingSnippetRightData.ratingData
            if (rData is V2TagRatingData) {
                rData.tagSize = RATING_DIMEN_TYPES.TAG_SIZE
                rData.titleData?.font = null
            }
            
            ratingSnippet.setRatingSnippetItem(ratingSnippetRightData)
        } else {
            ratingSnippet.visibility = View.GONE
        }

        ZButton.setButtonData(rightButton, data.ratingContainerData?.rightButton)
        // The right button is clickable only when its data carries a click action; null button
        // data also leaves it unclickable.
        rightButton.isClickable = data.ratingContainerData?.rightButton?.clickAction != null

        ZButton.setButtonData(subtitleButton, data.subtitleButtonData)
        subtitleButton.typeface = AtomicViewUtils.getTypefaceForWeight(
            data.subtitleButtonData?.font,
            context
        )
        // The size is resolved to pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time. When the button has no font, size code 2 is passed to getTextSizeDimen.
        subtitleButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            AtomicLibInit.getDimenPx(
                ZTextView.getTextSizeDimen(
                    data.subtitleButtonData?.font?.let { AtomicViewUtils.buildTextSize(it) } ?: 2
                )
            ).toFloat()
        )
        subtitleButton.compoundDrawablePadding = AtomicLibInit.getDimenPixelOffset(R.dimen.sushi_spacing_micro)

        // With top data present, the icon size follows the animation dimensions when an animation
        // URL exists, and otherwise the static image dimensions and aspect ratio. Without top
        // data, the container is hidden.
        data.topContainerData?.let { topContainerData ->
            topContainer.setData(topContainerData)

            var topIconSize: Pair<Int, Int>? = null
            // The branch depends only on whether the animation URL is non-empty. An empty or null
            // URL takes the static image path, even when other animation fields are set.
            topIconSize = if (!topContainerData.imageData?.animationData?.url.isNullOrEmpty()) {
                topContainer.lottieImageView.lottieAnimationView.removeLottieListeners()
                topContainer.lottieImageView.lottieAnimationView
                    .addLottieListener(LottieAnimationListener(topContainerData.imageData?.animationData))
                
                val intWidth = topContainerData.imageData?.animationData?.width?.toInt()
                val intHeight = topContainerData.imageData?.animationData?.height?.toInt()
                val height = topContainerData.imageData?.animationData?.heightRatio

                SnippetTagsHelper.calculateSize(
                    imageSizePx, imageSizePx,
                    intWidth, intHeight,
                    height
                )
            } else {
                // FIT_XY together with adjustViewBounds stretches the static image to exactly the
                // computed size.
                topContainer.lottieImageView.imageView.scaleType = ImageView.ScaleType.FIT_XY
                topContainer.lottieImageView.imageView.adjustViewBounds = true
                val imgWidth = topContainerData.imageData?.width
                val imgHeight = topContainerData.imageData?.height
                val imgHeightRatio = topContainerData.imageData?.aspectRatio
                SnippetTagsHelper.calculateSize(
                    imageSizePx, imageSizePx,
                    imgWidth, imgHeight,
                    imgHeightRatio
                )
            }
            (topContainer.lottieImageView.layoutParams as LinearLayout.LayoutParams).apply {
                // This removes any end margin on the icon and reassigns the params so the change
                // is applied.
                marginEnd = 0
                topContainer.lottieImageView.layoutParams = this
            }
            // The final flag tells setImageSize whether the icon is a Lottie animation, using the
            // same URL test as the branch above.
            topContainer.setImageSize(
                topIconSize.first,
                topIconSize.second,
                null,
                R.dimen.sushi_spacing_nano,
                !topContainerData.imageData?.animationData?.url.isNullOrEmpty()
            )
        } ?: run {
            topContainer.visibility = View.GONE
        }

        val bottomData = data.bottomContainerData
        // The strip is shown only when the title text is non-blank, so whitespace-only text hides
        // it. The additional-info strip below uses isNullOrEmpty instead.
        val hasBottomText = !bottomData?.titleData?.text.isNullOrBlank()

        if (!hasBottomText) {
            bottomContainer.visibility = View.GONE
        } else {
            bottomContainer.visibility = View.VISIBLE

            // The visibility check reads titleData, but the text is rendered from zTextData.
            AtomicViewUtils.setTextWithOptions(bottomTextView, bottomData?.zTextData)

            val suffixIcon = bottomData?.suffixIconData
            if (suffixIcon != null) {
                // The presence test uses suffixIconData, while the drawable comes from
                // zSuffixIconData. An unresolvable icon color falls back to black.
                bottomTextView.setTextDrawableEnd(bottomData?.zSuffixIconData?.icon)
                bottomTextView.setCompoundDrawableColor(
                    AtomicViewUtils.resolveColorWithAlpha(context, suffixIcon.color)
                        ?: AtomicLibInit.getColor(R.color.sushi_black)
                )
            } else {
                bottomTextView.setTextDrawableEnd(null)
            }

            val color = bottomData?.bgColor
            if (color != null) {
                // The border radius is converted from dp to px and repeated eight times, one x/y
                // pair for each corner, so all corners match. The stroke falls back to grey_200,
                // and its width falls back to 0.
                val radius = bottomData?.border?.radius?.let { AtomicViewUtils.dpToPxFloat(it) } ?: 0f
                val bgColorVal = AtomicViewUtils.resolveColorWithAlpha(context, color)
                    ?: AtomicLibInit.getColor(R.color.sushi_grey_050)
                val radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                val strokeColor = AtomicViewUtils.resolveColorWithAlpha(context, bottomData?.border?.colors?.firstOrNull())
                    ?: AtomicLibInit.getColor(R.color.sushi_grey_200)
                val width = bottomData?.border?.width?.toInt() ?: 0
                setRoundedBackgroundWithStroke(bottomContainer, bgColorVal, radii, strokeColor, width)

                // Set padding for the bottom container
                AtomicViewUtils.setPaddingFromResources(
                    bottomContainer,
                    R.dimen.sushi_spacing_macro,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_macro,
                    R.dimen.sushi_spacing_mini
                )
            } else {
                bottomContainer.background = null
            }

            val prefixImageData = bottomData?.prefixImageData
            if (prefixImageData != null) {
                AtomicViewUtils.loadImageWithOptions(prefixImageView, bottomData?.zPrefixImageData)
                // Width and height come from the prefix image data, with imageSizePx as the
                // default for both.
                val sizePair = SnippetTagsHelper.calculateImageSize(prefixImageData, imageSizePx, imageSizePx)
                AtomicViewUtils.setSize(prefixImageView, sizePair.first, sizePair.second)
            } else {
                prefixImageView.visibility = View.GONE
            }

            // This fires on every setData call that shows the bottom strip with nudge data, so
            // rebinding the same model notifies the host again.
            data.nudgeInfoData?.let { nudgeData ->
                interaction?.onNudgeAction(bottomContainer, nudgeData)
            }
        }

        val additionalInfo = data.additionalInfoData
        // The strip is shown for any non-empty title, including whitespace-only text.
        val hasAdditionalInfoText = !additionalInfo?.titleData?.text.isNullOrEmpty()

        if (!hasAdditionalInfoText) {
            additionalInfoContainer.visibility = View.GONE
        } else {
            additionalInfoContainer.visibility = View.VISIBLE
            AtomicViewUtils.setTextWithOptions(infoTextView, additionalInfo?.zTextData)

            infoTextView.compoundDrawablePadding = AtomicLibInit.getDimenPixelOffset(R.dimen.sushi_spacing_macro)

            val suffixIconData = additionalInfo?.suffixIconData
            if (suffixIconData != null) {
                AtomicViewUtils.setZIconData(rightIcon, additionalInfo?.zSuffixIconData)
                // A given icon size is treated as dp; for example, 20 becomes 20 dp in pixels.
                // Without a size, the icon is imageSizePx square.
                val iconSize = suffixIconData.size?.let { AtomicViewUtils.dpToPxInt(it) } ?: imageSizePx
                AtomicViewUtils.setSize(rightIcon, iconSize, iconSize)
            } else {
                rightIcon.visibility = View.GONE
            }
            
            val animationData = additionalInfo?.prefixImageData?.animationData

            // A non-empty animation URL shows the resized Lottie and hides the static image.
            // Otherwise the Lottie is hidden, and the static image is bound or hidden and sized
            // with ratio 1 against the size_44 dimension.
            if (!animationData?.url.isNullOrEmpty()) {
                infoPrefixImage.visibility = View.GONE
                setLottieAnimation(infoPrefixLottie, animationData, true)
            } else {
                infoPrefixLottie.visibility = View.GONE
                AtomicViewUtils.bindZImageOrHide(infoPrefixImage, additionalInfo?.zPrefixImageData, null)
                AtomicViewUtils.sizeRoundedImage(infoPrefixImage, additionalInfo?.prefixImageData, 1f, R.dimen.size_44)
            }

            // Background precedence: a solid bgColor wins, then a gradient when its color list is
            // non-empty, and otherwise no background. Both drawn variants share the same radius
            // and fall back to white for the stroke.
            val radius = additionalInfo?.border?.radius?.let { AtomicViewUtils.dpToPxFloat(it) } ?: 0f
            val color = additionalInfo?.bgColor
            if (color != null) {
                val bgColorVal = AtomicViewUtils.resolveColorWithAlpha(context, color)
                    ?: AtomicLibInit.getColor(R.color.sushi_white)
                val radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                val strokeColor = AtomicViewUtils.resolveColorWithAlpha(context, additionalInfo?.border?.colors?.firstOrNull())
                    ?: AtomicLibInit.getColor(R.color.sushi_white)
                val width = additionalInfo?.border?.width?.toInt() ?: 0
                setRoundedBackgroundWithStroke(additionalInfoContainer, bgColorVal, radii, strokeColor, width)
            } else if (!additionalInfo?.gradientColorData?.colors.isNullOrEmpty()) {
                // The gradient orientation falls back to LEFT_RIGHT when it cannot be parsed, and
                // the stroke width defaults to 0.
                LayoutUtils.setGradientBackground(
                    additionalInfoContainer,
                    additionalInfo!!.gradientColorData!!,
                    floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                    AtomicViewUtils.parseOrientation(additionalInfo.gradientColorData) ?: GradientDrawable.Orientation.LEFT_RIGHT,
                    AtomicViewUtils.resolveColorWithAlpha(context, additionalInfo.border?.colors?.firstOrNull())
                        ?: AtomicLibInit.getColor(R.color.sushi_white),
                    additionalInfo.border?.width?.toInt() ?: 0
                )
            } else {
                additionalInfoContainer.background = null
            }
        }

        // Only the types "image" and "lottie" are handled. Any other type string leaves both
        // background views as they were. The background Lottie is bound without resizing.
        if (data.bgMedia != null) {
            when (data.bgMedia?.type) {
                "image" -> {
                    bgLottie.visibility = View.GONE
                    // The image is loaded through Glide into a BgImageTarget built with this view.
                    Glide.with(context)
                        .load((data.bgMedia?.mediaData as? ImageData)?.url)
                        .into(BgImageTarget(this))
                }
                "lottie" -> {
                    bgImage.visibility = View.GONE
                    setLottieAnimation(bgLottie, data.bgMedia?.mediaData as? AnimationData, false)
                }
            }
        } else {
            bgLottie.visibility = View.GONE
            bgImage.visibility = View.GONE
        }

        // Padding and margins from layoutConfigData are applied after all content has been bound.
        AtomicViewUtils.applyPaddingData(this, data.layoutConfigData)
        AtomicViewUtils.applyLayoutMargins(this, data.layoutConfigData)
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
