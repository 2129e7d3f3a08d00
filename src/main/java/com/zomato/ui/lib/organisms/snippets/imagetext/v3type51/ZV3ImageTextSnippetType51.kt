/*
 * A card view for a list snippet that inflates a fixed layout, finds its child views once in
 * initViews, and then on each setData rebinds every child from a ZV3ImageTextSnippetDataType51 in
 * a set order: texts, images, rating, tags, button, stepper, background, separator, and last the
 * height. Taps on the card, the bottom button and the stepper go to the Interaction given at
 * construction. Each handler reads the data field when the tap happens, so listeners set up once
 * still act on the latest bound item. The image is inset by the border width and its corner radius
 * is cut by that same width, so it fits inside the bordered background.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type51

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionInteraction
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.stepper.StepperHelper
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * Interaction is optional; when it is null, every tap handler and stepper callback reaches
 * nothing.
 */
class ZV3ImageTextSnippetType51 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
    val interaction: Interaction? = null,
) : RvUtils(ctx, attrs, defStyleAttr), DataBindable<ZV3ImageTextSnippetDataType51> {

    // UI Components
    private var image: ZRoundedImageView? = null
    /**
     * The overlay gets the same outline radius as the main image and is shown only while the image
     * url is non-blank.
     */
    private var imageOverlay: View? = null
    private var bottomLeftImage: ZRoundedImageView? = null
    private var ratingSnippet: RatingSnippetItem? = null
    private var topRightTag: ZTag? = null
    private var bottomLeftTag: ZImageTagView? = null
    private var title: StaticTextView? = null
    private var subtitle1: StaticTextView? = null
    private var subtitle1Image: ZRoundedImageView? = null
    private var subtitle1Container: LinearLayout? = null
    private var subtitle2: StaticTextView? = null
    private var subtitle2Image: ZRoundedImageView? = null
    private var subtitle2Container: LinearLayout? = null
    private var subtitle3: StaticTextView? = null
    /**
     * Filled through setTruncatedText, and only when both text and truncationMaxLineCount are
     * present.
     */
    private var subtitle4View: ZTruncatedTextView? = null
    private var bottomButton: ZButton? = null
    private var dishStepper: ZStepper? = null
    private var bottomSeparator: ZSeparator? = null
    private var topRightImage: ZRoundedImageView? = null

    /**
     * Created in initViews with this view; until then setupStepper does nothing because of the
     * null-safe call.
     */
    var stepperHelper: StepperHelper? = null
    private var stepperText: StaticTextView? = null
    /**
     * Written first in setData and read later by the click lambdas, the stepper binding and the
     * subtitle 4 code.
     */
    internal var data: ZV3ImageTextSnippetDataType51? = null

    /**
     * Used when neither cornerRadius nor border.radius is set; stored as a float because outline
     * radii and background radii take floats.
     */
    private val cornerRadiusDefault = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, context).toFloat()
    /**
     * Used both as the border stroke width and as the image's start, top and end margin when
     * border.width is missing.
     */
    private val borderWidthDefault = AtomicViewUtils.getPixelOffset(R.dimen.dimen_point_five, context)

    /**
     * macroSpacing plus twice baseSpacing is passed as the third argument to setTruncatedText for
     * subtitle 4.
     */
    private val macroSpacing = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, context)
    private val baseSpacing = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)
    /**
     * Fallback border colour when the first border colour is missing or does not resolve.
     */
    private val grey300Color = ContextCompat.getColor(context, R.color.sushi_grey_300)
    private val whiteColor = ContextCompat.getColor(context, R.color.sushi_white)

    override fun getLayoutId(): Int = R.layout.layout_v3_image_text_snippet_type_51

    /**
     * Looks up every child once. If setData runs before this, every view reference is still null
     * and each bind step silently does nothing.
     */
    override fun initViews(view: View) {
        image = findViewById(R.id.image)
        imageOverlay = findViewById(R.id.image_overlay_view)
        bottomLeftImage = findViewById(R.id.bottom_left_image)
        ratingSnippet = findViewById(R.id.bottom_rating_snippet)
        topRightTag = findViewById(R.id.top_right_tag)
        bottomLeftTag = findViewById(R.id.bottom_left_tag)
        title = findViewById(R.id.title)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle1Image = findViewById(R.id.subtitle1_image)
        subtitle1Container = findViewById(R.id.subtitle1_container)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle2Image = findViewById(R.id.subtitle2_image)
        subtitle2Container = findViewById(R.id.subtitle2_container)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4View = findViewById(R.id.subtitle4)
        bottomButton = findViewById(R.id.bottom_button)
        dishStepper = findViewById(R.id.dish_stepper)
        bottomSeparator = findViewById(R.id.bottom_separator)
        topRightImage = findViewById(R.id.top_right_image)
        stepperText = findViewById(R.id.stepper_text)

        stepperHelper = StepperHelper(this)

        // clipToOutline limits drawing to the view's outline, together with clipping of children
        // and padding.
        clipChildren = true
        clipToOutline = true
        clipToPadding = true

        AtomicViewUtils.setPaddingOptional(
            view = this,
            endPaddingDimen = R.dimen.size_9
        )

        // A small elevation with custom ambient and spot shadow colours gives the card its shadow.
        elevation = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini,context).toFloat()
        AtomicViewUtils.setShadowColors(
            view=this,
            ambientColor=ContextCompat.getColor(context, R.color.sushi_grey_500),
            spotColor=ContextCompat.getColor(context, R.color.sushi_grey_400))

        // Stepper events go through StepperListener, which receives this view.
        dishStepper?.setStepperInterface(StepperListener(this))

        // currentData is a lambda, so tracking sees the button data bound at click time and not at
        // setup. The action is forwarded only when clickAction is non-null.
        bottomButton?.let { button ->
            AtomicViewUtils.setTrackingClickListener(
                view = button,
                currentData = { data?.bottomButton },
                customClickListener = {
                    data?.bottomButton?.clickAction?.let { actionData ->
                        interaction?.onV3Type51ButtonClicked(actionData)
                    }
                }
            )
        }

        // A card with no clickAction swallows the tap without calling the interaction.
        setOnClickListener {
            data?.clickAction?.let { actionData ->
                interaction?.onV3Type51Clicked(actionData)
            }
        }
    }

    /**
     * A null argument is stored and the method returns early, so every child keeps whatever the
     * previous bind left on screen.
     */
    override fun setData(data: ZV3ImageTextSnippetDataType51?) {
        this.data = data

        data ?: return

        setupTitleAndSubtitles(data)
        setupImages(data)
        setupRating(data)
        setupTags(data)
        setupButtons(data)
        setupStepper(data)
        setupBackground(data)
        setupSeparator(data)

        // Apply height if specified
        val layoutParams = layoutParams
        // A null snippetHeight means WRAP_CONTENT, so a reused view shrinks back after an item
        // that had a fixed height.
        val expectedHeight = this.data?.snippetHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
        if (layoutParams != null && layoutParams.height != expectedHeight) {
            layoutParams.height = expectedHeight

            // Changing the height field alone does not trigger a relayout. Reassigning
            // layoutParams does, and the equality check above skips that work when the height is
            // unchanged.
            this.layoutParams = layoutParams
        }
    }

    private fun setupTitleAndSubtitles(data: ZV3ImageTextSnippetDataType51?) {
        title?.setTextData(data?.titleData)

        // Subtitle 1
        subtitle1?.setTextData(data?.subtitleData)
        // The container shows if either the text or the image url is non-blank. For example, blank
        // text with an image url still shows the row, with only the image.
        val hasSubtitle1Text = !data?.subtitleData?.text.isNullOrBlank()
        val hasSubtitle1Image = !data?.subtitleImageData?.url.isNullOrBlank()
        subtitle1Container?.visibility = if (hasSubtitle1Text || hasSubtitle1Image) VISIBLE else GONE

        // Subtitle 2
        subtitle2?.setTextData(data?.subtitle2Data)
        val hasSubtitle2Text = !data?.subtitle2Data?.text.isNullOrBlank()
        val hasSubtitle2Image = !data?.subtitle2ImageData?.url.isNullOrBlank()
        subtitle2Container?.visibility = if (hasSubtitle2Text || hasSubtitle2Image) VISIBLE else GONE

        // Subtitle 3
        subtitle3?.setTextData(data?.subtitle3Data)

        // Subtitle 4
        var visible = false
        // Reads this.data, which equals the argument because setData stores it first. With text
        // but no truncationMaxLineCount, the view is briefly set VISIBLE and then hidden again
        // below.
        this.data?.subtitle4Data?.let { subtitle4Data ->
            val text = subtitle4Data.text ?: return@let

            subtitle4View?.visibility = VISIBLE

            subtitle4Data.truncationMaxLineCount?.toInt()?.let {
                subtitle4View?.setTruncatedText(text, it, macroSpacing + baseSpacing.times(2))
                visible = true
            }
        }
        if (!visible) subtitle4View?.visibility = GONE
    }

    private fun setupImages(data: ZV3ImageTextSnippetDataType51?) {
        // Main image with margins and border handling
        AtomicViewUtils.bindImageOrHide(
            imageView = image,
            data = data?.imageData,
            ratio = 1.0566f
        )

        // Apply margins to image
        val margin = data?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: borderWidthDefault
        // The start, top and end margins equal the border width so the image sits inside the
        // stroke. The bottom margin uses a fixed femto spacing.
        AtomicViewUtils.applyMargins(
            view = image,
            start = margin,
            end = margin,
            top = margin,
            bottom = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context)
        )

        // Apply border radius to image
        val radius =
            (data?.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it).toFloat() }?: data?.border?.radius?.let { AtomicViewUtils.dpToPxFloat(it) } ?: cornerRadiusDefault) -
            (data?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: borderWidthDefault)

        // The radius is the first of cornerRadius, border.radius or the default, minus the border
        // width. For example, at 2x density cornerRadius 12dp and width 1dp give 24 − 2 = 22px.
        // The overlay below gets the same value so the two stay matched.
        AtomicViewUtils.applyOutlineRadius(
            view = image,
            radius = radius,
            offset = 0
        )

        // Image overlay
        AtomicViewUtils.applyOutlineRadius(
            view = imageOverlay,
            radius = (data?.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it).toFloat() }?: data?.border?.radius?.let { AtomicViewUtils.dpToPxFloat(it) } ?: cornerRadiusDefault) -
                    (data?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: borderWidthDefault),
            offset = 0
        )
        // Without an image url the overlay is hidden so it does not cover an empty area.
        imageOverlay?.visibility = if (data?.imageData?.url.isNullOrBlank()) GONE else VISIBLE

        // Bottom left image
        AtomicViewUtils.bindImageOrHide(
            imageView = bottomLeftImage,
            data = data?.bottomLeftImage,
            ratio = null
        )
        // Falls back to the sushi_spacing_extra dimension for both width and height when the image
        // data gives no size.
        AtomicViewUtils.resizeImageView(
            returnImage = bottomLeftImage,
            imageData = data?.bottomLeftImage,
            defaultWidth = R.dimen.sushi_spacing_extra,
            defaultHeight = R.dimen.sushi_spacing_extra
        )

        // Subtitle images
        AtomicViewUtils.bindZImageOrHide(
            imageView = subtitle1Image,
            imageData = data?.subtitleImageData,
            ratio = null
        )
        // Subtitle 1's image uses a wide 4.643 ratio capped at dimen_14. Subtitle 2's image below
        // is square and capped at sushi_spacing_base.
        AtomicViewUtils.sizeRoundedImage(
            view = subtitle1Image,
            imageData = data?.subtitleImageData,
            ratio = 4.643f,
            maxSize = R.dimen.dimen_14
        )

        AtomicViewUtils.bindZImageOrHide(
            imageView = subtitle2Image,
            imageData = data?.subtitle2ImageData,
            ratio = null
        )
        AtomicViewUtils.sizeRoundedImage(
            view = subtitle2Image,
            imageData = data?.subtitle2ImageData,
            ratio = 1.0f,
            maxSize = R.dimen.sushi_spacing_base
        )
    }

    /**
     * With rating data, the early return keeps the snippet visible. Without it, the snippet is
     * hidden so a reused view drops the old rating.
     */
    private fun setupRating(data: ZV3ImageTextSnippetDataType51?) {
        data?.ratingData?.let { ratingData ->
            ratingSnippet?.visibility = VISIBLE
            ratingSnippet?.setRatingSnippetItem(ratingData)
            return
        }
        ratingSnippet?.visibility = GONE
    }

    /**
     * The top-right tag and top-right image are alternatives. When tag data exists the image is
     * hidden, and only without a tag is the image sized and bound.
     */
    private fun setupTags(data: ZV3ImageTextSnippetDataType51?) {
        // Top right tag
        data?.topRightTag?.let { tagData ->
            topRightTag?.setupTag(tagData)
            topRightTag?.setBackgroundColorOrGradient(tagData)
            topRightImage?.visibility = GONE
        } ?: run {
            topRightTag?.visibility = GONE

            topRightImage?.let {
                // The image is sized before binding. bindZImageOrHide still decides visibility
                // from topRightImageData.
                AtomicViewUtils.sizeRoundedImage(
                    view = it,
                    imageData = data?.topRightImageData,
                    ratio = 1.0f,
                    maxSize = R.dimen.dimen_20
                )
            }

            topRightImage?.let {
                AtomicViewUtils.bindZImageOrHide(
                    imageView = it,
                    imageData = data?.topRightImageData,
                    ratio = 1.0f
                )
            }
        }

        // Bottom left tag
        bottomLeftTag?.apply {
            // This writes into the bound data object, filling a missing image from
            // tagText.prefixImage before ZImageTagView.bind reads it.
            data?.bottomLeftTag?.let {
                it.image = it.image ?: it.tagText?.prefixImage
            }

            ZImageTagView.bind(
                view = this,
                data = data?.bottomLeftTag
            )

            image?.let {
                AtomicViewUtils.sizeRoundedImage(
                    view = it,
                    imageData = data?.bottomLeftTag?.image,
                    ratio = 1.0f,
                    maxSize = R.dimen.dimen_12
                )
            }
        }
    }

    private fun setupButtons(data: ZV3ImageTextSnippetDataType51?) {
        bottomButton?.apply {
            // setButtonData is given the button data and a zero dimension.
            setButtonData(data?.bottomButton, R.dimen.dimen_0)
        }

        // An explicit bgColor wins. Otherwise a "solid" button takes the theme accent colour and
        // any other type is transparent.
        val bg = AtomicViewUtils.resolveColorWithAlpha(context,data?.bottomButton?.bgColor)?: run {
            if (data?.bottomButton?.type == "solid")
                ThemeUtils.getThemeColor(R.attr.colorAccent , context)
            else ContextCompat.getColor(context, R.color.color_transparent)
        }
        bottomButton?.setBackgroundColor(bg)

        // Uses the border radius converted from dp, or the mini spacing when none is set.
        bottomButton?.cornerRadius = (data?.bottomButton?.border?.radius?.let {
            AtomicViewUtils.dpToPx(it)
        }?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini,context)).toFloat()
    }

    private fun setupBackground(data: ZV3ImageTextSnippetDataType51?) {
        // Only the first border colour is used. A missing list, item or colour falls back to grey
        // 300.
        val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, data?.border?.colors?.let { ListUtils2.getItemAt(0, it) }) ?: grey300Color
        val borderWidth = data?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: borderWidthDefault

        // The radius follows the same priority as the image but is not reduced by the border
        // width. For example, at 2x with 12dp and 1dp, the background gets 24px and the image
        // 22px.
        AtomicViewUtils.setBackgroundWithBorder(
            view = this,
            bgColor = whiteColor,
            cornerRadius = (data?.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it).toFloat() }?: data?.border?.radius?.let { AtomicViewUtils.dpToPxFloat(it) }) ?: cornerRadiusDefault,
            borderColor = borderColor,
            borderWidth = borderWidth
        )
    }

    private fun setupSeparator(data: ZV3ImageTextSnippetDataType51?) {
        bottomSeparator?.let {
            // A null separator config is passed through unchanged.
            AtomicViewUtils.setSeparatorType(
                separator = it,
                config = data?.bottomSeparator?.snippetConfigSeparatorType
            )
        }
    }

    /**
     * The helper gets the whole snippet from this.data together with stepper data built from
     * data.stepper.
     */
    private fun setupStepper(data: ZV3ImageTextSnippetDataType51?) {
        stepperHelper?.bind(
            data = this.data,
            extraData = ZStepperData.create(
                data =
                    data?.stepper?.apply {
                        // This writes into the stepper object, defaulting a missing size to
                        // "small" for this and later binds.
                        size = size ?: "small"
                    }),
            listener = interaction,
            onStepperClick = {
                data?.stepper?.clickAction?.let { action ->
                    interaction?.onV3Type51ButtonClicked(action)
                    // The click is forwarded, then tracked, only when the stepper has a
                    // clickAction.
                    AtomicLibInit.trackingProvider?.getTrackingHelper()?.trackClick(data?.stepper)
                }
            })

        stepperText?.setTextData(data?.stepperTextData)
    }

    /**
     * Extends ActionInteraction and is also passed to StepperHelper as its listener.
     */
    interface Interaction : ActionInteraction {
        fun onV3Type51Clicked(action: ActionItemData)

        /** A tap on a snippet without a click action, which goes to its stepper. */
        fun onMetadataInterfaceStepperTapped(data: ZV3ImageTextSnippetDataType51?) {}

        fun onV3Type51ButtonClicked(action: ActionItemData)

        fun onV3Type51StepperIncrementClicked(
            item: ZV3ImageTextSnippetDataType51,
            isLongPressConnectionOngoing: Boolean
        )
        fun onV3Type51StepperIncrementFailedClicked(
            item: ZV3ImageTextSnippetDataType51,
        )
        fun onV3Type51StepperDecrementClicked(
            item: ZV3ImageTextSnippetDataType51,
        )
    }

    companion object {
        /**
         * Zero as defStyleAttr means no default style attribute is applied.
         */
        const val DEFAULT_INT: Int = 0
    }

}
