/*
 * Renders a card from a CrystalSnippetDataType1. The constructor inflates a fixed layout and
 * caches its child views. setData then goes through the data field by field, showing, sizing and
 * binding each child, or hiding it when its field is null. Taps on the card, the left image, both
 * buttons and both rating bars go to the optional interaction callback along with the bound data.
 * Because setData hides or resets views for absent fields, one instance can be rebound to new
 * data, and blocks later in setData override visibility set by earlier ones. The nested listener
 * class carries a feedback-bar rating into the action data, the callback and tracking.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type1

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.applyLayoutMargins
import com.zomato.ui.atomiclib.utils.applyPaddingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.dimenToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setScaleTypeOrDefault
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.crystal.ImageTextTag
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistoryType2RatingContainer
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.TruncatingTextLayoutListener

class CrystalSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CrystalSnippetInteraction? = null,
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType1> {

    /**
     * Horizontal padding values for containerLayout, chosen at the end of setData by whether a
     * left image and a right button are present.
     */
    private val baseSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val macroSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    /**
     * Fallback side length in pixels for either image when its ImageData has no width or height;
     * assigned in init after inflation.
     */
    private val defaultImageSize: Int

    val bottomButton: ZButton
    val bottomRatingBar: ZStarRatingBar
    val footerText: ZTextView
    val leftImage: ZRoundedImageView
    val imageGradient: View
    val imageTextTag: ImageTextTag
    val containerLayout: LinearLayout
    val overlayIcon: ZIconFontTextView
    val ratingView: RatingSnippetItem
    val rightButton: ZButton
    val rootLayout: ConstraintLayout
    val subtitle1: ZTextView
    val subtitle1Container: ConstraintLayout
    val subtitle1Tag: ZTag
    val subtitle2: ZTextView
    val subtitle3: ZTextView
    val title: ZTextView
    val rightImage: ZRoundedImageView
    /**
     * The truncation listener currently attached to title, kept so the next bind can detach it
     * before adding another.
     */
    private var ellipsizeListener: TruncatingTextLayoutListener? = null

    val feedbackRatingBar: FeedbackRatingBar
    private val rightIcon: ZIconFontTextView

    companion object {
        /**
         * Star count given to bottomRatingBar when the bottom rating carries no value.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        // Attaches the layout to this view; it must run before the findViewById calls below, which
        // would otherwise find nothing.
        inflate(context, R.layout.layout_crystal_snippet_type_1, this)
        defaultImageSize = resources.getDimensionPixelSize(R.dimen.size_32)
        bottomButton = findViewById(R.id.bottom_button)
        bottomRatingBar = findViewById(R.id.bottom_rating_bar)
        footerText = findViewById(R.id.footer_data)
        leftImage = findViewById(R.id.image)
        imageGradient = findViewById(R.id.image_gradient)
        imageTextTag = findViewById(R.id.image_text_tag)
        containerLayout = findViewById(R.id.ll_container)
        overlayIcon = findViewById(R.id.overlay_icon)
        ratingView = findViewById(R.id.rating_view)
        rightButton = findViewById(R.id.right_button)
        rootLayout = findViewById(R.id.root)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle1Container = findViewById(R.id.subtitle1_container)
        subtitle1Tag = findViewById(R.id.subtitle1_tag)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        title = findViewById(R.id.title)
        rightImage = findViewById(R.id.right_image)
        feedbackRatingBar = findViewById(R.id.rating_bar)
        rightIcon = findViewById(R.id.right_icon)

        // The feedback bar starts with a rating of 0, and its selected stars are sized by the
        // page-side spacing dimen.
        feedbackRatingBar.setData(FeedbackRatingBarData(0, selectedStarSize = R.dimen.sushi_spacing_page_side))
    }

    /**
     * Converts a dp count to pixels with the system display density and truncates the result; for
     * example, 45 at density 2.75 gives 123.75, which becomes 123.
     */
    fun Int.dpToPx() = (this * Resources.getSystem().displayMetrics.density).toInt()
    override fun setData(data: CrystalSnippetDataType1?) {
        // Null data returns early and leaves the view showing whatever was bound before.
        data ?: return

        rootLayout.apply {
            applyLayoutMargins(data.layoutConfigData)
            applyPaddingData(data.layoutConfigData)
        }

        // A gradient takes priority over a plain border: the data's own drawable is given a
        // pico-width stroke in borderColor, plus a corner radius from cardUIData or the macro
        // spacing. These values are written onto that object again on every bind.
        val bgDrawable = data.bgGradient
        if (bgDrawable != null) {
            bgDrawable.strokeColor = ZColorData.create(
                    data.borderColor
                )
            bgDrawable.strokeWidth = dimenToPx(R.dimen.sushi_spacing_pico, context)
            bgDrawable.cornerRadius = data.cardUIData?.radius
                ?: resources.getDimension((R.dimen.sushi_spacing_macro))
            setGradientBackground(
                bgDrawable,
                direction = GradientDrawable.Orientation.LEFT_RIGHT
            )
        } else if (data.borderColor != null) {
            AtomicViewUtils.setRoundedBackgroundWithBorder(
                this,
                getColorFromData(context, data.bgColor)
                    ?: ContextCompat.getColor(context, R.color.color_transparent),
                data.cardUIData?.radius
                    ?: resources.getDimension((R.dimen.sushi_spacing_macro)),
                getColorFromData(context, data.borderColor)
                    ?: ContextCompat.getColor(context, R.color.color_transparent),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                null
            )
            elevation = data.cardUIData?.elevation
                ?: resources.getDimension((R.dimen.sushi_spacing_femto))
        } else {
            // With neither a gradient nor a border, the background is cleared so a drawable from a
            // previous bind doesn't remain.
            background = null
        }

        val imageData: ImageData? = data.leftImage
        if (imageData != null) {
            leftImage.visibility = View.VISIBLE
            (leftImage.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // The size is set before the corner radius because the radius call below reads
                // this new height.
                it.height = imageData.height?.dpToPx() ?: defaultImageSize
                it.width = imageData.width?.dpToPx() ?: defaultImageSize
            }
            // The fifth argument is half the height just assigned; for an image 120 px tall it is
            // 60f.
            LayoutUtils.applyCornerRadius(
                imageData,
                leftImage,
                resources.getDimension(R.dimen.dimen_0),
                resources.getDimension(R.dimen.sushi_spacing_mini),
                leftImage.layoutParams.height / 2f,
                resources.getDimension(R.dimen.dimen_0)
            )
            leftImage.setScaleTypeOrDefault(imageData.scaleType, ImageView.ScaleType.FIT_CENTER)
            this.leftImage.loadImageData(data.leftImage, null)
            // The image listener is installed only when the image has a clickAction, and it is
            // cleared otherwise, so a recycled view doesn't keep a listener bound to older data.
            if (imageData.clickAction != null) {
                leftImage.setOnClickListener {
                    interaction?.onCrystalSnippet1ImageClicked(data)
                }
            } else {
                leftImage.setOnClickListener(null)
            }

            val iconData = imageData.overlayIcon
            if (iconData != null) {
                // A gradient from dark to transparent lies behind the overlay icon, with corners
                // matching leftImage's radius so it follows the image's shape.
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.BR_TL, intArrayOf(
                        ContextCompat.getColor(context, R.color.color_black_alpha_sixty),
                        ContextCompat.getColor(context, R.color.color_transparent)
                    )
                )
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.cornerRadius = leftImage.cornerRadius
                imageGradient.visibility = View.VISIBLE
                imageGradient.background = gradientDrawable
                overlayIcon.visibility = View.VISIBLE
                overlayIcon.bindIconData(imageData.overlayIcon)
            } else {
                overlayIcon.visibility = View.GONE
                imageGradient.visibility = View.GONE
            }
        } else {
            // With no left image, the overlay icon and its gradient are hidden too, since both sit
            // on top of the image.
            leftImage.visibility = View.GONE
            overlayIcon.visibility = View.GONE
            imageGradient.visibility = View.GONE
        }

        // The right image is sized and rounded the same way as the left one, but it has no overlay
        // and no click handling.
        val rightImageData: ImageData? = data.rightImage
        if (rightImageData != null) {
            rightImage.visibility = View.VISIBLE
            (rightImage.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.height = rightImageData.height?.dpToPx() ?: defaultImageSize
                it.width = rightImageData.width?.dpToPx() ?: defaultImageSize
            }
            LayoutUtils.applyCornerRadius(
                rightImageData,
                rightImage,
                resources.getDimension(R.dimen.dimen_0),
                resources.getDimension(R.dimen.sushi_spacing_mini),
                rightImage.layoutParams.height / 2f,
                resources.getDimension(R.dimen.dimen_0)
            )
            rightImage.setScaleTypeOrDefault(rightImageData.scaleType, ImageView.ScaleType.FIT_CENTER)
            this.rightImage.loadImageData(data.rightImage, null)
        } else {
            rightImage.visibility = View.GONE
        }

        val titleData = data.title
        if (titleData != null) {
            // The previous listener is detached first; otherwise every rebind would add another,
            // and all of them would keep acting on title.
            title.removeOnLayoutChangeListener(ellipsizeListener)

            // Truncation is installed only when maxLines is null or 1. The listener gets the line
            // count, a width of size_32 pixels and the suffix, which is empty when absent.
            if (titleData.maxLines == null || titleData.maxLines == 1) {
                val maxLines = titleData.maxLines ?: 1
                val suffixText = titleData.suffixText ?: ""
                val maxEllipsisWidth = title.context.resources.getDimensionPixelOffset(R.dimen.size_32)
                val listener = TruncatingTextLayoutListener(title, maxLines, maxEllipsisWidth, suffixText)
                title.addOnLayoutChangeListener(listener)
                ellipsizeListener = listener
            }
            // The text is bound with maxLines fixed at 1, whatever titleData asks for.
            title.bindTextData(
                ZTextData.create(24, titleData, colorAttr = android.R.attr.textColorPrimary, maxLines = 1)
            )
        } else {
            title.visibility = View.GONE
        }

        val subtitle1Data = data.subtitle1
        if (subtitle1Data != null) {
            // The container and tag appear together with subtitle1; when subtitle1 is null, the
            // whole container is hidden, tag included.
            subtitle1Container.visibility = View.VISIBLE
            subtitle1Tag.setZTagDataWithVisibility(
                ZTagData.create(data.subtitle1Tag)
            )
            subtitle1.bindTextData(
                ZTextData.create(
                    21, subtitle1Data,
                    prefixText = subtitle1Data.prefixText,
                    suffixText = subtitle1Data.suffixText,
                    colorRes = R.color.sushi_grey_500,
                    maxLines = 1
                )
            )

        } else {
            subtitle1.visibility = View.GONE
            subtitle1Container.visibility = View.GONE
        }

        // Only a null subtitle2 hides the view.
        if (data.subtitle2 != null) {
            subtitle2.bindTextData(
                ZTextData.create(21, data.subtitle2,
                    colorRes = R.color.sushi_grey_500)
            )
        } else {
            subtitle2.visibility = View.GONE
        }

        // subtitle3 is bound with no null check of its own, unlike the other subtitles.
        subtitle3.bindTextData(
            ZTextData.create(13, data.subtitle3, colorRes = R.color.sushi_grey_800)
        )

        val bottomButtonData: ButtonData? = data.bottomButton
        if (bottomButtonData != null) {
            bottomButton.visibility = View.VISIBLE
            bottomButton.bindButtonData(data.bottomButton, R.dimen.sushi_spacing_micro)
            bottomButton.setOnClickListener {
                // The listener captures the non-null local and the current data, so the callback
                // always gets the button of this bind.
                interaction?.onCrystalSnippet1BottomButtonClicked(bottomButtonData, data)
            }
        } else {
            bottomButton.visibility = View.GONE
        }

        val rightButtonData = data.rightButton
        if (rightButtonData != null) {
            rightButton.visibility = View.VISIBLE
            rightButton.bindButtonData(data.rightButton, R.dimen.sushi_spacing_micro)
            val macro = dimenToPx(R.dimen.sushi_spacing_macro, context)
            val base = dimenToPx(R.dimen.sushi_spacing_base, context)
            // Applied after bindButtonData so these paddings, base on the sides and macro on top
            // and bottom, are what remain.
            rightButton.setPadding(base, macro, base, macro)
            rightButton.setOnClickListener {
                interaction?.onCrystalSnippet1RightButtonClicked(rightButtonData, data)
            }
        } else {
            rightButton.visibility = View.GONE
        }

        // The card is tappable only when clickAction is set; the callback receives the whole data
        // rather than the action.
        val clickAction = data.clickAction
        if (clickAction != null) {
            rootLayout.setOnClickListener {
                interaction?.onCrystalSnippet1Clicked(data)
            }
        } else {
            rootLayout.setOnClickListener(null)
        }

        val tagData = data.tagData
        if (tagData != null) {
            imageTextTag.visibility = View.VISIBLE
            imageTextTag.setData(tagData)
        } else {
            imageTextTag.visibility = View.GONE
        }

        val ratingItemData: RatingSnippetItemData? = data.ratingSnippet
        if (ratingItemData != null) {
            ratingView.visibility = View.VISIBLE
            // The single rating snippet is passed as a one-element list with the default dimens.
            ratingView.setRatingData(
                RATING_DIMEN_TYPES.DEFAULT_DIMEN,
                arrayListOf(ratingItemData)
            )
        } else {
            ratingView.visibility = View.GONE
        }

        val ratingContainerData: OrderHistoryType2RatingContainer? = data.ratingContainer
        // This runs after the rating-snippet block, so a rating container hides ratingView even
        // when ratingSnippet is set and shows the feedback bar in its place.
        if (ratingContainerData != null) {
            ratingView.visibility = View.GONE
            feedbackRatingBar.visibility = View.VISIBLE
            bottomRatingBar.visibility = View.GONE
            // The rating is reset to 0 on each bind so a reused view doesn't show an earlier
            // rating, and a new listener tied to this data replaces the old one.
            feedbackRatingBar.rating = 0
            feedbackRatingBar.setOnRatingChangeListener(
                OrderReviewRatingListener(
                    type = this,
                    container = ratingContainerData, type1 = data
                )
            )
        } else {
            feedbackRatingBar.visibility = View.GONE
        }

        val postOrderRatingContainerData = data.bottomRating
        // This runs after the container block, so bottomRating shows bottomRatingBar again even
        // when the container just hid it.
        if (postOrderRatingContainerData != null) {
            bottomRatingBar.visibility = View.VISIBLE
            // When value is null, DEFAULT_VALUE is used, so no stars are filled.
            bottomRatingBar.rating = postOrderRatingContainerData.value?.toInt() ?: DEFAULT_VALUE
            bottomRatingBar.filledColor =
                getColorFromData(context, postOrderRatingContainerData.starColor)
                    ?: resources.getColor(R.color.sushi_black)
            // Each star change is first stored into the click action's PostOrderReviewActionData,
            // when it has one, and then reported with the action, the data and the new rating.
            bottomRatingBar.setOnRatingChangeListener {
                (postOrderRatingContainerData.clickAction?.actionData as? PostOrderReviewActionData)
                    ?.setRating(it)
                interaction?.onCrystalSnippet1RatingViewClicked(
                    postOrderRatingContainerData.clickAction,
                    data,
                    it
                )
                false
            }
        } else {
            bottomRatingBar.visibility = View.GONE
        }

        val footerData = data.footerData
        val footerTitleData = footerData?.titleData
        // The footer shows only when both footerData and its title are present; otherwise it is
        // hidden.
        if (footerData != null && footerTitleData != null) { footerText.run {
            visibility = View.VISIBLE
            bindTextData(
                ZTextData.create(
                    11,
                    footerTitleData,
                    colorRes = R.color.sushi_black
                )
            )
            // The footer background falls back to sushi_brown_050 when bgColor can't be resolved.
            val bgColor = getColorFromData(context, footerData.bgColor)
            if (bgColor != null) {
                setBackgroundColor(bgColor)
            } else setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_brown_050))
        } } else {
            footerText.visibility = View.GONE
        }

        // The right icon is bound unconditionally, even when rightIconData is null.
        rightIcon.bindIconData(data.rightIconData)

        // Container spacing depends on whether a left image and a right button are shown
        if (data.leftImage != null && data.rightButton != null) {
            containerLayout.setPadding(macroSpacing, 0, macroSpacing, 0)
        } else {
            if (data.leftImage != null) {
                containerLayout.setPadding(macroSpacing, 0, baseSpacing, 0)
            } else if (data.rightButton != null) {
                containerLayout.setPadding(baseSpacing, 0, macroSpacing, 0)
            } else {
                containerLayout.setPadding(baseSpacing, 0, baseSpacing, 0)
            }
        }
    }

    /**
     * One instance is created per bind that has a rating container; it holds the snippet view so
     * it can update that view's feedback bar and reach its interaction.
     */
    class OrderReviewRatingListener(
        private val container: OrderHistoryType2RatingContainer,
        private val type: CrystalSnippetType1,
        private val type1: CrystalSnippetDataType1
    ) : FeedbackRatingBar.OnRatingChangeListener {
        override fun onRatingChanged(rating: Int) {
            (container.clickAction?.actionData as? PostOrderReviewActionData)?.setRating(rating)
            // The chosen rating is mirrored back onto the bar.
            type.feedbackRatingBar.rating = rating
            type.interaction?.onCrystalSnippet1RatingStarBarClicked(
                container.clickAction?.actionData as? PostOrderReviewActionData,
                type1,
                rating
            )
            // Tracking happens only when a header provider exists; it sends a "tap" event for the
            // data's rating container.
            RequestHeaders.provider?.let {
                it.getTracker()
                TrackingDispatcher.trackEvent(type1.ratingContainer, "tap", null, null, null)
            }
        }
    }
}
