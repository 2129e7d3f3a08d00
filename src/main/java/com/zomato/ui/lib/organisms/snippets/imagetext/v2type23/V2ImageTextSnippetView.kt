/*
 * Renders one bound snippet as a card: an image that can switch between a collapsed row layout and
 * an expanded full-width layout, plus a title, up to seven subtitles, tag rows, ratings, a stepper
 * or button, and a bottom container. setData is the entry point. It sizes the image border from
 * imageData, picks the expanded or collapsed layout, fills each section, turns click handling on
 * or off by isInActive, and styles the card, then calls setStepperOrButton and setBottomContainer
 * last. expandImageLayout and collapseImageLayout share the current image size fields, the
 * transition set and setConstraints, which reorders the children of parentContainer and switches
 * its orientation; tapping an expandable image flips imageData.isExpanded and reruns one of them.
 * User actions are reported to the optional interaction listener and, when RequestHeaders.provider
 * is set, also recorded through TrackingDispatcher.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type23

import android.animation.AnimatorInflater
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.StarRatingData
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.applyMargins
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.getPixelOffset
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.loadImageWithOptions
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setIconData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setImageSaturation
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setMarginsFromResources
import com.zomato.ui.atomiclib.utils.setMarginsOptional
import com.zomato.ui.atomiclib.utils.setPaddingFromResources
import com.zomato.ui.atomiclib.utils.setTextViewData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.zimageloader.GlideApp
import com.zomato.zimageloader.ZImageLoader

class V2ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextType23ClickListener? = null
) : CardView(ctx, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType23> {
    /**
     * Every view field is assigned once in init by findViewById after inflating the layout, so the
     * layout must contain each of these ids with a matching view type.
     */
    private val bottomRatingContainer: LinearLayout
    private val bottomSeparator: ZSeparator
    private val dietaryTag: ZImageTagView
    private val healthyTagsContainer: FlexboxLayout
    private val imageView: ZRoundedImageView
    private val imageBorder: LinearLayout
    private val parentContainer: LinearLayout
    private val ratingView: RatingSnippetItem
    private val ratingText: ZTextView
    private val ratingValue: ZMenuRating
    private val stepper: ZStepper
    private val subtitle1View: ZTextView
    private val subtitle2View: ZTextView
    private val subtitle3View: ZTextView
    private val subtitle4View: ZTruncatedTextView
    private val subtitle5View: ZTextView
    private val subtitle6View: ZTextView
    private val subtitle7View: ZTextView
    private val tertiaryPillTagContainer: LinearLayout
    private val tertiaryPillTag: ZImageTagView
    private val textContainer: LinearLayout
    private val textTagsContainer: FlexboxLayout
    private val titleView: ZTextView
    private val stepperButton: ZButton
    private val bottomContainer: LinearLayout
    private val bottomContainerSeparator: ZSeparator
    private val bottomTitle: ZTextView
    private val bottomTagContainer: LinearLayout
    private val bottomTag: ZImageTagView
    private val bottomTagButton: ZTextView
    private val bottomTagButtonIcon: ZIconFontTextView
    private val bottomRatingWithStar: RatingSnippetItem
    /**
     * The data from the last setData call. Click listeners, setConstraints, the expand and
     * collapse methods and setBottomContainer all read it rather than taking a parameter. It is
     * assigned before the null check, so setData(null) clears it but leaves the views showing the
     * previous content.
     */
    var snippetData: V2ImageTextSnippetDataType23? = null
    /**
     * Expanded size: the width is the display width minus the page side margin on both sides, and
     * the height is a fixed dimension. Both are used when imageData.isExpanded is true.
     */
    private val expandedImageHeight: Int
    private val expandedImageWidth: Int
    /**
     * Default, collapsed and fallback sizes all read the same two dimension resources in init, so
     * they hold equal values.
     */
    private val defaultImageHeight: Int
    private val defaultImageWidth: Int
    private val collapsedImageHeight: Int
    private val collapsedImageWidth: Int
    /**
     * The thumbnail size is computed exactly like the expanded size. collapseImageLayout preloads
     * at this size.
     */
    private val thumbnailWidth: Int
    private val thumbnailHeight: Int
    private val fallbackImageHeight: Int
    private val fallbackImageWidth: Int
    /**
     * The collapsed image size for the current data. It starts at the default size, and setData
     * overwrites it whenever the image URL is non-empty, before collapseImageLayout reads it.
     */
    private var currentImageHeight: Int = 0
    private var currentImageWidth: Int = 0
    /**
     * Filled in init with a decelerating ChangeBounds of 225 ms and a fade-out of 112 ms. The
     * expand and collapse methods pass it to TransitionManager so that the size and order changes
     * animate.
     */
    private val transitionSet = TransitionSet()
    /**
     * Line limit for the truncated description (subtitle4) when shouldExpandDescription is false.
     */
    private val maxLines = 2
    /**
     * The layout params object of imageView, captured in init. loadImage writes the requested
     * width and height into it and assigns it back, which triggers a new layout.
     */
    private val imageLayoutParams: ViewGroup.LayoutParams
    /**
     * Computed as the display width minus the value calculateItemWidth returns for 2 items at the
     * configured items-per-screen resource, plus the description padding dimension. The result is
     * passed to setTruncatedText with the line limit and is recomputed on every bind.
     */
    private fun getPaddingForDescription() =
        (
            (
                AtomicViewUtils.getDisplayWidth(context) -
                    AtomicViewUtils.calculateItemWidth(
                    context,
                    2,
                    AtomicViewUtils.getResourceFloat(R.dimen.items_per_screen_v2_image_text_type_23, context)
                )
                ).toFloat() +
                context.resources.getDimension(R.dimen.v2_23_item_image_description_padding)
            )
    /**
     * Nullable, and every use goes through a safe call, so binding still works when the layout has
     * no dummy spacing view.
     */
    private val dummySpacingView: View?

    override fun setData(data: V2ImageTextSnippetDataType23?) {
        snippetData = data
        if (data == null) return

        // With no image URL, the image and its border are hidden and the text stays in the
        // horizontal row. The stepper is given a zero start margin, and the button a larger top
        // margin in place of the image-relative offsets used in the other branch.
        if (data.imageData?.url.isNullOrEmpty()) {
            imageView.visibility = GONE
            imageBorder.visibility = GONE
            setConstraints(false)
            val marginStart = R.dimen.dimen_0.getPixelOffset(context)
            val marginTop = R.dimen.dimen_4.getPixelOffset(context)

            stepper.setMarginsOptional(
                top = marginTop,
                start = marginStart,
                bottom = marginTop
            )

            stepperButton.setMarginsOptional(
                top = R.dimen.size22.getPixelOffset(context)
            )
        } else {
            // The width is imageData.width converted from dp, or the default width. A positive
            // aspectRatio derives the height as width divided by the ratio, truncated. For
            // example, 300 px at a ratio of 1.5 gives 200 px. A zero or negative ratio, or a
            // missing ratio, falls back to imageData.height and then to the default height.
            currentImageWidth = data.imageData?.width?.dpToPxInt() ?: defaultImageWidth
            data.imageData?.aspectRatio?.let {
                currentImageHeight = if (it > 0f) {
                    (currentImageWidth / it).toInt()
                } else {
                    data.imageData?.height?.dpToPxInt() ?: defaultImageHeight
                }
            } ?: run {
                currentImageHeight = data.imageData?.height?.dpToPxInt() ?: defaultImageHeight
            }
            when {
                data.imageData?.width != null -> updateImageSize(currentImageHeight, currentImageWidth)

                data.imageData?.height != null -> updateImageSize(currentImageHeight, currentImageWidth)

                else -> updateImageSize(collapsedImageHeight, collapsedImageWidth)
            }
            imageBorder.visibility = VISIBLE
            imageView.bindImageOrHide(data.imageData, null)
            // A null isExpanded counts as collapsed. preload is true here, so the chosen layout
            // also preloads the image at the size the other state uses.
            when (data.imageData?.isExpanded) {
                true -> expandImageLayout(preload = true)
                else -> collapseImageLayout(preload = true)
            }
            // A negative start margin pulls the stepper back toward the image by the size_20
            // dimension, and a negative top margin raises the button.
            val marginStart = -R.dimen.size_20.getPixelOffset(context)
            val marginTop = R.dimen.sushi_spacing_mini.getPixelOffset(context)

            stepper.setMarginsOptional(
                top = R.dimen.sushi_spacing_micro.getPixelOffset(context),
                start = marginStart,
                bottom = marginTop
            )

            stepperButton.setMarginsOptional(
                top = R.dimen.sushi_spacing_extra_negative.getPixelOffset(context)
            )
        }
        // The height comes from the data in pixels and is written into the existing LinearLayout
        // params only when it differs. If the view or its params are of another type, only the
        // visibility changes.
        if (data.showDummySpacingView) {
            dummySpacingView?.visibility = VISIBLE
            val height: Int = data.dummySpacingViewHeight
            val params = dummySpacingView?.layoutParams as? LinearLayout.LayoutParams
            if (params != null && params.height != height) {
                params.height = height
            }
        } else {
            dummySpacingView?.visibility = GONE
        }

        // Int.MIN_VALUE in maxContainerHeight means wrap content, and any other value is used as a
        // fixed pixel height. The layout params are reassigned only when the height changes, which
        // avoids a needless layout request.
        val maxHeight: Int? = when (data.maxContainerHeight) {
            Int.MIN_VALUE -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> data.maxContainerHeight
        }
        val containerParams: ViewGroup.LayoutParams = parentContainer.layoutParams
        when {
            maxHeight == null -> {
                parentContainer.layoutParams = containerParams
            }
            containerParams.height != maxHeight -> {
                containerParams.height = maxHeight

                parentContainer.layoutParams = containerParams
            }
        }

        titleView.setTextViewData(
            ZTextData.build(
                defaultTextViewType = 34,
                textDataToEdit = data.titleData,
                defaultTextColor = R.color.sushi_grey_900
            )
        )
        subtitle1View.applyTextDataHidden(
            ZTextData.build(
                defaultTextViewType = 33,
                textDataToEdit = data.subtitleData,
                defaultTextColor = R.color.sushi_grey_900
            )
        )
        // The strikethrough form below applies only when subtitle1 also has text. With subtitle1
        // empty, subtitle2 is styled from its own data.
        val text = data.subtitle2Data?.text
        // subtitle2View is hidden when its text is blank.
        if (!text.isNullOrBlank()) {
            if (TextUtils.isEmpty(data.subtitleData?.text)) {
                subtitle2View.applyTextDataHidden(
                    ZTextData.build(
                        defaultTextViewType = 13,
                        textDataToEdit = data.subtitle2Data,
                        defaultTextColor = R.color.sushi_grey_900
                    )
                )
                subtitle2View.setPaddingFromResources(
                    R.dimen.dimen_0,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.dimen_0,
                    R.dimen.dimen_0
                )
            } else {
                // The span runs from 0 to the length of the same string, so the whole text is
                // struck through. For example, subtitle1 "A" with subtitle2 "B" shows B struck
                // through in grey 700 with text type 13, whatever colour subtitle2Data carries.
                val spannableString = SpannableString(data.subtitle2Data?.text)
                spannableString.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                subtitle2View.setTextColor(ContextCompat.getColor(subtitle1View.context, R.color.sushi_grey_700))
                subtitle2View.textViewType = 13
                subtitle2View.text = spannableString
                subtitle2View.visibility = VISIBLE
                subtitle2View.setPaddingFromResources(
                    R.dimen.dimen_0,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.dimen_0,
                    R.dimen.dimen_0
                )
            }
        } else {
            subtitle2View.visibility = GONE
        }
        subtitle3View.applyTextDataHidden(
            ZTextData.build(
                defaultTextViewType = 42,
                textDataToEdit = data.subtitle3Data,
                defaultTextColor = R.color.sushi_blue_500
            )
        )
        // subtitle6 and subtitle7 are hidden outright when their data is null. Otherwise they are
        // bound with the grey 600 default colour.
        if (data.subtitle6Data != null) {
            subtitle6View.setTextViewData(
                ZTextData.build(
                    defaultTextViewType = 21,
                    textDataToEdit = data.subtitle6Data,
                    defaultTextColor = R.color.sushi_grey_600
                )
            )
        } else {
            subtitle6View.visibility = GONE
        }
        if (data.subtitle7Data != null) {
            subtitle7View.applyTextDataHidden(
                ZTextData.build(
                    defaultTextViewType = 21,
                    textDataToEdit = data.subtitle7Data,
                    defaultTextColor = R.color.sushi_grey_600
                )
            )
        } else {
            subtitle7View.visibility = GONE
        }

        // When the description should not expand, it is cut to the line limit and a tap on its
        // tail is reported instead of revealing the full text. Otherwise the full text is set
        // directly.
        if (!data.shouldExpandDescription) {
            subtitle4View.setShowFullTextOnClick(false)
            // The merged FeedbackClickListener's case 27, run here.
            subtitle4View.setTailClickListener { interaction?.onV2ImageTextSnippetType23Clicked(snippetData, false) }
            val text = data.subtitle4Data?.text ?: ""
            subtitle4View.setTruncatedText(
                text, maxLines,
                getPaddingForDescription()
            )
        } else {
            subtitle4View.text = data.subtitle4Data?.text ?: ""
        }
        // The visibility is decided after the text is set: null or empty description text hides
        // the view in both branches.
        subtitle4View.visibility = if (!data.subtitle4Data?.text.isNullOrEmpty()) VISIBLE else GONE
        // An empty tag list is treated like null, and the flexbox is hidden. Otherwise
        // SnippetTagsHelper fills it with a top margin of 2.
        val itemTags = data.tags?.takeIf { it.isNotEmpty() }
        if (itemTags != null) {
            textTagsContainer.visibility = VISIBLE
            SnippetTagsHelper.addTags(
                flexboxLayout = textTagsContainer,
                itemTags,
                topMargin = 2
            )
        } else {
            textTagsContainer.visibility = GONE
        }

        dietaryTag.bind(data.leftTag)
        // Only the first entry of tags1 is shown. Its tagColorData, resolved with alpha, becomes
        // the rounded background, with grey 100 when the colour does not resolve.
        when {
            data.tags1?.firstOrNull() != null -> {
                tertiaryPillTagContainer.visibility = VISIBLE

                val integer =
                    AtomicViewUtils.resolveColorWithAlpha(context, data.tags1?.firstOrNull()?.tagColorData)

                AtomicViewUtils.setCornerBackground(
                    context.resources.getDimensionPixelOffset(R.dimen.dimen_4),
                    integer ?: ContextCompat.getColor(
                        context,
                        R.color.sushi_grey_100
                    ),
                    tertiaryPillTagContainer
                )
                tertiaryPillTag.bind(data.tags1?.firstOrNull())
            }

            else -> {
                tertiaryPillTag.visibility = GONE
                tertiaryPillTagContainer.visibility = GONE
            }
        }

        // The container is cleared on every bind, so reused views never keep tags from earlier
        // data. A middle-dot separator follows every entry except the last; three entries give
        // "tag · tag · tag". A null tags2 hides the container, but an empty list leaves it visible
        // with no children, because onEachIndexed returns the empty list rather than null.
        healthyTagsContainer.apply {
            visibility = VISIBLE
            removeAllViews()
            val inflater = LayoutInflater.from(context)
            data.tags2?.onEachIndexed { index, item ->
                val tag: View? = item?.let { tagData ->
                    SnippetTagsHelper.createTag(
                        data = tagData,
                        container = this,
                        inflater = inflater,
                        clickToChange = true
                    )
                }
                tag?.let { addView(it) }

                val lastIndex = (data.tags2?.size ?: 0) - 1
                if (index < lastIndex) {
                    val separator = ZTextView(context).apply {
                        this.text = context.getString(R.string.middle_dot)
                    }
                    separator.setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_200))
                    addView(separator)
                    separator.setMarginsFromResources(
                        top = R.dimen.sushi_spacing_nano,
                        end = R.dimen.sushi_spacing_mini
                    )
                }
            } ?: run {
                visibility = GONE
            }
        }
        // The bottom rating row is shown only when bottomRating is present. Its text is styled,
        // and its numeric value is copied into a fresh RatingData for ZMenuRating.
        bottomRatingContainer.visibility = VISIBLE
        data.bottomRating?.apply {
            val mappedBottomRatingData =
                ZTextData.build(
                    defaultTextViewType = 13,
                    textDataToEdit = textData,
                    defaultTextColor = R.color.sushi_grey_600
                )
            ratingText.applyTextDataHidden(mappedBottomRatingData)
            ratingValue.setRating(RatingData().also {
                it.value = value
            })
        } ?: kotlin.run {
            bottomRatingContainer.visibility = GONE
        }
        // The rating renderer is chosen by ratingType. "solo_star" wraps the StarRatingData in
        // ZStarRatingData. "bar" fills a missing background or border colour with yellow 100 or
        // yellow 300, writing the defaults into the bound data object itself. Any other type is
        // passed through unchanged. A failed cast yields null rating data.
        if (data.ratingData != null) {
            ratingView.visibility = VISIBLE
            if (data.ratingData?.ratingType == "solo_star") {
                ratingView.setRatingSnippetItem(
                    RatingSnippetItemData(
                        ratingType = data.ratingData?.ratingType,
                        ratingData = ZStarRatingData(data.ratingData?.ratingData as? StarRatingData),
                    ),
                )
            } else if (data.ratingData?.ratingType == "bar") {
                val barRatingData = data.ratingData?.ratingData as? BarRatingData
                barRatingData?.containerBackgroundColor = barRatingData?.containerBackgroundColor ?: ColorData(
                    "yellow", "100"
                )
                barRatingData?.containerBorderColor = barRatingData?.containerBorderColor ?: ColorData(
                    "yellow", "300"
                )
                ratingView.setRatingSnippetItem(
                    RatingSnippetItemData(
                        ratingType = "bar",
                        ratingData = barRatingData
                    )
                )
            } else {
                ratingView.setRatingSnippetItem(data.ratingData)
            }

            // The end margin is set only while the rating is visible and reset to zero when it is
            // hidden, so the next element is not offset by an empty slot.
            ratingView.setMarginsFromResources(
                end = R.dimen.sushi_spacing_micro
            )
        } else {
            ratingView.setMarginsFromResources(
                end = R.dimen.dimen_0
            )
            ratingView.visibility = GONE
        }
        subtitle5View.applyTextDataHidden(
            ZTextData.build(
                defaultTextViewType = 21,
                textDataToEdit = data.subtitle5Data,
                defaultTextColor = R.color.sushi_grey_500
            )
        )
        // A null isInActive counts as active. An inactive item gets a fully desaturated image and
        // a stepper and button with no listeners. An active bind restores full saturation and
        // reinstalls the listeners, which an earlier inactive bind of this reused view may have
        // removed. The image and card tap listeners are not touched in the inactive branch.
        if (data.isInActive == true) {
            imageView.setImageSaturation(0f)
            stepper.stopAnimation()
            stepper.clearInteraction()
            stepper.setOnClickListener(null)
            stepperButton.setOnClickListener(null)
        } else {
            imageView.setImageSaturation(1f)
            setupClickListeners()
        }
        // The separator is shown only when the data carries a separator config object.
        // setupBottomSeparator then styles it by type.
        if (data.bottomSeparator?.snippetConfigSeparatorType != null) {
            data.bottomSeparator?.snippetConfigSeparatorType?.let { setupBottomSeparator(it) }
        } else {
            bottomSeparator.visibility = GONE
        }
        when {
            // A border colour type selects the larger 10/5 padding resources, leaving room for the
            // stroke drawn below. Otherwise femto spacing is used on all four sides.
            !data.borderColor?.type.isNullOrEmpty() -> {
                this.setPaddingFromResources(
                    R.dimen.dimen_10,
                    R.dimen.dimen_5,
                    R.dimen.dimen_5,
                    R.dimen.dimen_10
                )
            }

            else -> {
                this.setPaddingFromResources(
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
            }
        }

        // The background defaults to white when bgColor does not resolve. The stroke also defaults
        // to white, so with no border colour the stroke blends into a white card.
        val integer = AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)
        AtomicViewUtils.setCardBackground(
            this,
            backgroundColor = integer ?: ContextCompat.getColor(
                context,
                R.color.sushi_white
            ),
            cornerRadius = context.resources.getDimension(R.dimen.res_card_corner_radius),
            strokeColor = AtomicViewUtils.resolveColorWithAlpha(
                context,
                data.borderColor
            ) ?: ContextCompat.getColor(context, R.color.sushi_white),
            strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
        )

        // These two run last and read snippetData, which was assigned at the start of this method,
        // so they see the same data object.
        setStepperOrButton(data)

        setBottomContainer()
    }

    /**
     * Hides the bottom container and its separator when the data has none. Otherwise a tag takes
     * precedence over a button, and with neither, the tag and button views are all hidden.
     */
    private fun setBottomContainer() {
        val bottomContainerData = snippetData?.bottomContainer
        if (bottomContainerData != null) {
            bottomContainer.visibility = VISIBLE
            bottomContainerSeparator.visibility = VISIBLE
            bottomTitle.setTextViewData(
                ZTextData.build(
                    defaultTextViewType = 21,
                    textDataToEdit = bottomContainerData.titleData,
                    defaultTextColor = R.color.sushi_grey_900
                )
            )
            val bottomRatingData = snippetData?.bottomContainer?.bottomRatingSnippetData
            if (bottomRatingData != null) {
                // Only the first rating entry is shown. getSafely returns null for an empty list,
                // which hides the rating view.
                val ratingData: RatingSnippetItemData? = ListUtils2.getSafely(0, bottomRatingData)
                if (ratingData != null) {
                    bottomRatingWithStar.setRatingSnippetItemWithVisibility(ratingData)
                } else {
                    bottomRatingWithStar.visibility = GONE
                }
            } else {
                bottomRatingWithStar.visibility = GONE
            }
            // In the tag branch the button and its icon are hidden, and the tag gets a rounded
            // background from its colour, or grey 100 when the colour does not resolve.
            if (snippetData?.bottomContainer?.tag != null) {
                bottomTagContainer.apply {
                    visibility = VISIBLE
                    val integer = AtomicViewUtils.resolveColorWithAlpha(
                        context,
                        snippetData?.bottomContainer?.tag?.tagColorData
                    )
                    AtomicViewUtils.setCornerBackground(
                        resources.getDimensionPixelOffset(R.dimen.dimen_4),
                        integer ?: ContextCompat.getColor(
                            context,
                            R.color.sushi_grey_100
                        ),
                        this
                    )
                    bottomTag.bind(snippetData?.bottomContainer?.tag)
                }
                bottomTagButton.visibility = GONE
                bottomTagButtonIcon.visibility = GONE
            } else if (snippetData?.bottomContainer?.button != null) {
                bottomTagContainer.visibility = GONE
                bottomTag.visibility = GONE
                // The button text is wrapped in a plain TextData so that it takes the red 500
                // default colour, and the suffix icon is tinted the same red.
                val buttonData = snippetData?.bottomContainer?.button
                if (buttonData != null) {
                    bottomTagButton.setTextViewData(
                        ZTextData.build(
                            defaultTextViewType = 21,
                            textDataToEdit = TextData(buttonData.text),
                            defaultTextColor = R.color.sushi_red_500
                        )
                    )
                    setIconData(
                        bottomTagButtonIcon,
                        buttonData.suffixIcon,
                        ContextCompat.getColor(
                            context,
                            R.color.sushi_red_500
                        )
                    )
                }
            } else {
                bottomTagButton.visibility = GONE
                bottomTagContainer.visibility = GONE
                bottomTagButtonIcon.visibility = GONE
                bottomTag.visibility = GONE
            }
        } else {
            bottomContainer.visibility = GONE
            bottomContainerSeparator.visibility = GONE
        }
    }

    /**
     * The separator is made visible before the type is read, so a config with a null type shows
     * the separator with whatever styling the view already has. Unknown type strings behave the
     * same way.
     */
    private fun setupBottomSeparator(snippetConfigSeparatorType: SnippetConfigSeparatorType) {
        bottomSeparator.visibility = VISIBLE
        val separatorType = snippetConfigSeparatorType.type ?: return

        when (separatorType) {
            "line" -> {
                bottomSeparator.setSeparatorColor(
                    ContextCompat.getColor(
                        bottomSeparator.context,
                        R.color.sushi_grey_300
                    )
                )
            }
            "line_end_to_end" -> {
                // Passes null for all four margins to applyMargins, then uses the same grey 300 as
                // the plain "line" type.
                bottomSeparator.applyMargins(null, null, null, null)
                bottomSeparator.setSeparatorColor(
                    ContextCompat.getColor(bottomSeparator.context, R.color.sushi_grey_300)
                )
            }
            "dashed" -> {
                bottomSeparator.setZSeparatorType(4)
            }
            "thick" -> {
                // Negative base spacing on both the start and end margins widens the separator
                // beyond its parent's content area by that amount on each side. This applies only
                // when the params support margins. The colour is a lighter grey 200.
                val layoutParams = bottomSeparator.layoutParams

                if (layoutParams is MarginLayoutParams) {
                    val marginInWholeNumbers: Int? =
                        bottomSeparator.context?.resources?.getDimension(R.dimen.sushi_spacing_base)?.toInt()?.unaryMinus()
                    val widthInWholeNumbers: Int? =
                        bottomSeparator.context?.resources?.getDimension(R.dimen.sushi_spacing_base)?.toInt()?.unaryMinus()

                    layoutParams.setMargins(marginInWholeNumbers ?: 0, 0, widthInWholeNumbers ?: 0, 0)
                }

                bottomSeparator.setSeparatorColor(
                    ContextCompat.getColor(bottomSeparator.context, R.color.sushi_grey_200)
                )
            }
        }
    }

    /**
     * A button in the data replaces the stepper. Without one, the stepper's own add button loses
     * its background, its size type defaults to 4, and the stepper is hidden only when
     * stepperData.shouldHide is true. setData passes the same object it stored in snippetData, so
     * the parameter and the field agree.
     */
    private fun setStepperOrButton(data: V2ImageTextSnippetDataType23?) {
        val button = snippetData?.button
        if (button != null) {
            stepperButton.setButtonData(snippetData?.button)
            stepperButton.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.size_3)
            stepper.visibility = GONE
        } else {
            stepperButton.visibility = GONE
            stepper.findViewById<View>(R.id.button_add)?.setBackgroundResource(0)
            val sizeType = data?.stepperData?.sizeType ?: 4
            stepper.setZStepperSizeType(sizeType)
            if (data?.stepperData?.shouldHide == true) {
                stepper.visibility = GONE
            } else {
                stepper.visibility = VISIBLE
            }
        }
    }

    /**
     * Writes the size into the image border's FrameLayout params only when either value differs.
     * If the params are of another type, nothing changes.
     */
    fun updateImageSize(imageHeight: Int, imageWidth: Int) {
        val layoutParams = imageBorder.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.let {
            if (it.width != imageWidth || it.height != imageHeight) {
                it.width = imageWidth
                it.height = imageHeight
            }
        }
    }

    /**
     * In the full-width layout the title keeps an end margin equal to the menu grid image width
     * resource. In the row layout the margin is zero.
     */
    private fun setTextDataMargin(shouldReduceMargin: Boolean) {
        titleView.setMarginsFromResources(
            end = if (shouldReduceMargin) R.dimen.menu_grid_item_image_width_new else R.dimen.dimen_0
        )
    }

    /**
     * Keeps the text container first in the horizontal row and not first in the vertical layout. A
     * reorder moves the current first child to the end, so [image, text] becomes [text, image] and
     * the reverse. An empty container skips the removal, and nothing is moved when the order
     * already fits.
     */
    private fun setConstraints(shouldFullWidth: Boolean) {
        val hasLeft = parentContainer.childCount > 0
        val first = if (hasLeft) parentContainer.getChildAt(0) else null
        val isTextLeft = first?.id == R.id.textContainer

        // Change of order
        val shouldReorder = (shouldFullWidth && isTextLeft) || (!shouldFullWidth && !isTextLeft)
        if (shouldReorder) {
            if (hasLeft) parentContainer.removeViewAt(0)
            parentContainer.addView(first)
        }

        when {
            // Full width stacks the text under the image at its natural height. When subtitle5 has
            // text, the block is shifted up by the dimen_17 dimension. The row layout clears that
            // shift and gives the text zero width with weight 1, so it fills the space beside the
            // image.
            shouldFullWidth -> {
                textContainer.layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    0f
                )
                if (snippetData?.subtitle5Data?.text.isNullOrBlank()) {
                    textContainer.setTranslationY(0F)
                } else {
                    textContainer.setTranslationY(-context.resources.getDimension(R.dimen.dimen_17))
                }
            }
            else -> {
                textContainer.setTranslationY(0F)
                textContainer.layoutParams = LinearLayout.LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT,
                    1f
                )
            }
        }
        setTextDataMargin(shouldFullWidth)
        parentContainer.orientation = when {
            shouldFullWidth -> LinearLayout.VERTICAL
            else -> LinearLayout.HORIZONTAL
        }
    }

    /**
     * Returns to the row layout at the current collapsed size. beginDelayedTransition is called
     * before setConstraints and loadImage change bounds and order, so those changes animate with
     * the transition set. With preload, the image is also fetched at the thumbnail size that the
     * expanded state uses.
     */
    fun collapseImageLayout(preload: Boolean) {
        val layoutParams: ViewGroup.LayoutParams? = imageBorder.layoutParams
        layoutParams?.let {
            it.width = currentImageWidth
            it.height = currentImageHeight
        }
        textContainer.setMarginsFromResources(start = R.dimen.dimen_0)
        TransitionManager.beginDelayedTransition(parentContainer, transitionSet)
        snippetData?.imageData?.let {
            imageView.loadImageWithOptions(
                ZImageData.create(it)
            )
        }
        setConstraints(false)
        // logImageLoadAndReturn records an image-load event and returns the URL it was given, so
        // the image and its thumbnail request use the same URL here.
        loadImage(
            snippetData?.imageData?.url,
            currentImageWidth,
            currentImageHeight,
            snippetData?.imageData?.placeHolderColor,
            false,
            logImageLoadAndReturn(fallbackImageHeight, fallbackImageWidth, snippetData?.imageData?.url)
        )

        if (preload) {
            ZImageLoader.preloadImage(
                logImageLoadAndReturn(
                    thumbnailHeight,
                    thumbnailWidth,
                    snippetData?.imageData?.url
                ),
                8,
                imageView.scaleType,
                ZImageLoader.ImageSize(thumbnailWidth, thumbnailHeight)
            )
        }
    }

    /**
     * The mirror of collapseImageLayout: it applies the fixed expanded size, a base start margin
     * on the text and the vertical layout. With preload, it fetches the image at the collapsed
     * fallback size.
     */
    fun expandImageLayout(preload: Boolean) {
        val layoutParams: ViewGroup.LayoutParams? = imageBorder.layoutParams
        layoutParams?.let {
            it.width = expandedImageWidth
            it.height = expandedImageHeight
        }
        textContainer.setMarginsFromResources(start = R.dimen.sushi_spacing_base)
        TransitionManager.beginDelayedTransition(parentContainer, transitionSet)
        snippetData?.imageData?.let {
            imageView.loadImageWithOptions(
                ZImageData.create(it)
            )
        }
        setConstraints(true)
        loadImage(
            snippetData?.imageData?.url,
            expandedImageWidth,
            expandedImageHeight,
            snippetData?.imageData?.placeHolderColor,
            true,
            logImageLoadAndReturn(thumbnailHeight, thumbnailWidth, snippetData?.imageData?.url)
        )

        if (preload) {
            ZImageLoader.preloadImage(
                logImageLoadAndReturn(
                    fallbackImageHeight,
                    fallbackImageWidth,
                    snippetData?.imageData?.url
                ),
                8,
                imageView.scaleType,
                ZImageLoader.ImageSize(fallbackImageWidth, fallbackImageHeight)
            )
        }
    }

    /**
     * Runs from init and on every active bind, so the listeners are replaced rather than added.
     * The stepper's interaction is cleared before its interface is set again.
     */
    private fun setupClickListeners() {
        stepper.clearInteraction()
        // The merged ImageTextType23ViewClickListener's case 7, run here.
        stepperButton.setOnClickListener { interaction?.onV2ImageTextSnippetType23Clicked(snippetData, true) }
        stepper.setStepperInterface(
            object : ZStepper.StepperInterface {
                override fun onDecrement() {
                    interaction?.onV2ImageTextSnippetType23Decremented(snippetData)
                }

                override fun onIncrementFail() {
                    interaction?.onV2ImageTextSnippetType23IncrementFailed(snippetData)
                }

                // An increment is reported as a primary click. It is recorded with the stepperData
                // as payload only when a request header provider exists, and that tap is marked
                // first.
                override fun onIncrement() {
                    interaction?.onV2ImageTextSnippetType23Clicked(snippetData, true)
                    RequestHeaders.provider?.let {
                        it.markTap()
                        val stepperData = snippetData?.stepperData

                        TrackingDispatcher.trackEvent(stepperData, "tap", null, null, null)
                    }
                }
            }
        )
        // The merged ImageTextClickListener's case 6, run here: an expandable image toggles,
        // any other tap is tracked and reported.
        imageView.setOnClickListener {
            val imageData = snippetData?.imageData
            if (imageData?.shouldExpand == true) {
                // A null isExpanded counts as collapsed, so the first tap expands. The new state
                // is written back into the bound data before the layout method runs, so a later
                // bind of the same data keeps it. preload is false for these toggles.
                val expand = imageData.isExpanded != true
                imageData.isExpanded = expand
                if (expand) expandImageLayout(false) else collapseImageLayout(false)
            } else {
                RequestHeaders.provider?.let {
                    it.markTap()
                    TrackingDispatcher.trackEvent(snippetData, "tap", null, null, null)
                }
                interaction?.onV2ImageTextSnippetType23Clicked(snippetData, false)
            }
        }
    }

    /**
     * Sizes imageView to the requested width and height, then asks Glide to load smallImageUrl
     * with a request for url as its thumbnail. If building or starting that request throws, the
     * view is skipped when ZImageLoader reports it destroyed. Otherwise a vector URI, then a
     * drawable URI, is tried, and only when both fail is a generic request with a placeholder
     * started.
     */
    fun loadImage(
        url: String?,
        width: Int,
        height: Int,
        placeHolderColor: ColorData?,
        isExpandImage: Boolean,
        smallImageUrl: String?
    ) {
        imageLayoutParams.height = height
        imageLayoutParams.width = width
        imageView.layoutParams = imageLayoutParams
        if(isExpandImage){
            logImageLoadAndReturn(expandedImageHeight, expandedImageWidth, smallImageUrl)
        }else{
            logImageLoadAndReturn(currentImageHeight, currentImageWidth, smallImageUrl)
        }
        try {
            GlideApp.with(imageView)
                .load(smallImageUrl)
                .thumbnail(
                    GlideApp.with(imageView)
                        .load(url)
                )
                .into(imageView)
        } catch (e: Exception) {
            val providedSize = ZImageLoader.ImageSize(width, height)
            val placeholderDrawable =
                AtomicViewUtils.createPlaceholderDrawable(placeHolderColor, imageView)
            if (!ZImageLoader.isViewDestroyed(imageView)) {
                val isVector =
                    ZImageLoader.tryLoadVectorUri(imageView, url)
                val loaded = isVector || ZImageLoader.tryLoadDrawableUri(
                    imageView,
                    null,
                    url,
                    8,
                    null,
                    -2147483647,
                    -2147483647,
                    placeholderDrawable,
                    null
                )
                if (!loaded) {
                    val requestOptions = ZImageLoader.buildRequestOptionsWithPlaceholder(
                        imageView,
                        8,
                        -2147483647,
                        -2147483647,
                        placeholderDrawable
                    )
                    var finalOptions = requestOptions
                    // The size override is applied only when both dimensions are positive. A zero
                    // or negative width or height leaves the request at its default size.
                    if (providedSize.width > 0 && providedSize.height > 0) {
                        finalOptions =
                            requestOptions.override(providedSize.width, providedSize.height)
                    }
                    ZImageLoader.startRequest(
                        null,
                        null,
                        imageView,
                        ZImageLoader.buildRequest(
                            finalOptions,
                            imageView,
                            url,
                            8,
                            null,
                            null,
                            null,
                            null
                        ),
                        true
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0

        /**
         * Records an image-load event through the tracking provider only when one is set. The URL
         * is returned unchanged in every case, so callers can pass the call directly as an
         * argument.
         */
        @JvmStatic
        fun logImageLoadAndReturn(height: Int, width: Int, url: String?): String? {
            if(AtomicLibInit.trackingProvider != null) {
                AtomicLibInit.trackingProvider?.logImageLoad()
            }
            return url
        }
    }
    /**
     * Sizes are computed before inflation because the fields they fill are read-only and needed by
     * the first bind. The views must be looked up before setupClickListeners runs, because it uses
     * the stepper, the button and the image view.
     */
    init {
        val pageSideMargin = R.dimen.sushi_spacing_page_side.getPixelOffset(context)

        expandedImageHeight = R.dimen.expanded_image_menu_item.getPixelOffset(context)
        expandedImageWidth =
            AtomicViewUtils.getDisplayWidth(context) - (pageSideMargin * 2)

        defaultImageHeight = R.dimen.v2_23_image_container_new_height.getPixelOffset(context)
        defaultImageWidth = R.dimen.v2_23_image_container_new_width.getPixelOffset(context)

        collapsedImageHeight = R.dimen.v2_23_image_container_new_height.getPixelOffset(context)
        collapsedImageWidth = R.dimen.v2_23_image_container_new_width.getPixelOffset(context)

        thumbnailWidth =
            AtomicViewUtils.getDisplayWidth(context) - (pageSideMargin * 2)
        thumbnailHeight = R.dimen.expanded_image_menu_item.getPixelOffset(context)

        fallbackImageHeight = R.dimen.v2_23_image_container_new_height.getPixelOffset(context)
        fallbackImageWidth = R.dimen.v2_23_image_container_new_width.getPixelOffset(context)

        currentImageHeight = defaultImageHeight
        currentImageWidth = defaultImageWidth

        inflate(context, R.layout.layout_v2_image_text_snippet_type_23, this)
        bottomRatingContainer = findViewById(R.id.bottom_rating_container)
        bottomSeparator = findViewById(R.id.bottom_separator)
        dietaryTag = findViewById(R.id.dietary_tag)
        healthyTagsContainer = findViewById(R.id.healthy_tags_container)
        imageView = findViewById(R.id.image)
        imageBorder = findViewById(R.id.image_border)
        parentContainer = findViewById(R.id.parentLinearContainer)
        ratingView = findViewById(R.id.rating)
        ratingText = findViewById(R.id.rating_text)
        ratingValue = findViewById(R.id.rating_value)
        stepper = findViewById(R.id.stepper)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        subtitle3View = findViewById(R.id.subtitle3)
        subtitle4View = findViewById(R.id.subtitle4)
        subtitle5View = findViewById(R.id.subtitle5)
        subtitle6View = findViewById(R.id.subtitle6)
        subtitle7View = findViewById(R.id.subtitle7)
        tertiaryPillTag = findViewById(R.id.tertiary_pill_tag)
        textContainer = findViewById(R.id.textContainer)
        textTagsContainer = findViewById(R.id.textTagsContainer)
        titleView = findViewById(R.id.title)
        stepperButton = findViewById(R.id.stepper_button)
        bottomContainer = findViewById(R.id.bottomContainer)
        bottomContainerSeparator = findViewById(R.id.bottom_container_separator)
        bottomTitle = findViewById(R.id.bottom_title)
        bottomTagContainer = findViewById(R.id.bottom_tag_container)
        tertiaryPillTagContainer = findViewById(R.id.tertiary_pill_tag_container)
        bottomTag = findViewById(R.id.bottom_tag)
        bottomTagButton = findViewById(R.id.bottom_tag_button)
        bottomTagButtonIcon = findViewById(R.id.bottom_tag_button_icon)
        bottomRatingWithStar = findViewById(R.id.bottom_rating_with_star)
        // A non-null cast: inflation must leave imageView with layout params, or construction
        // throws.
        imageLayoutParams = imageView.layoutParams as ViewGroup.LayoutParams

        // The card spans the parent's width and wraps its content height. The state list animator
        // loaded from resources runs on view state changes such as press.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        // The image border uses grey 300 for both its fill and stroke, with a rounded corner and a
        // half-point stroke.
        AtomicViewUtils.setCardBackground(
            imageBorder,
            backgroundColor = context.resources.getColor(R.color.sushi_grey_300),
            cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_macro),
            strokeColor = context.resources.getColor(R.color.sushi_grey_300),
            strokeWidth = R.dimen.dimen_point_five.getPixelOffset(context)
        )
        val changeBoundsTransition: Transition = ChangeBounds().apply {
            interpolator = DecelerateInterpolator()
        }
        // The fade lasts 225 / 2 = 112 ms by integer division, so the fade-out finishes about
        // halfway through the 225 ms bounds change.
        val fadeTransition: Transition = Fade(Fade.OUT).apply {
            duration = (225L / 2).toLong()
        }
        changeBoundsTransition.duration = 225L
        transitionSet.addTransition(changeBoundsTransition).addTransition(fadeTransition)
        setupClickListeners()
        dummySpacingView = findViewById(R.id.dummy_view_for_spacing)
        // The merged ImageTextType40ClickListener's case 4, run here.
        setOnClickListener {
            RequestHeaders.provider?.let {
                it.markTap()
                TrackingDispatcher.trackEvent(snippetData, "tap", null, null, null)
            }
            interaction?.onV2ImageTextSnippetType23Clicked(snippetData, false)
        }
        this.radius = this.context.resources.getDimension(R.dimen.res_card_corner_radius)
    }
}
