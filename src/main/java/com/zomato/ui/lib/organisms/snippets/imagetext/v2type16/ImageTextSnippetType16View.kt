/*
 * A card view inflates one fixed layout and binds a ZV2ImageTextSnippetDataType16 into its images,
 * texts, tags, stepper, rating, info banners and a toggle button, hiding each part whose data is
 * missing. setData is the only entry point and calls private binders in a fixed order that
 * matters. setupInfoContainer sets topInfoContainer's visibility before setRightToggleButton reads
 * it. setMultiTagSubtitleImageRadius updates cornerRadius before setTopTitle uses it. The bound
 * item is kept in the data field so that the click and stepper listeners, set once at
 * construction, always report the latest item to the optional interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setTextWithIcons
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesProvider
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.TopContainer
import com.zomato.ui.lib.snippets.GenericSeparatorView
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.snippets.ZMultiTagView
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.VerticalSubtitleView

/**
 * Views are built in code with an optional interaction, or from XML through the JvmOverloads
 * constructors. Views made from XML start with a null interaction until one is assigned.
 */
class ImageTextSnippetType16View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    interaction: ImageTextSnippetType16Interaction? = null
) :
    ConstraintLayout(context, attrs, defStyle), DataBindable<ZV2ImageTextSnippetDataType16> {

    /**
     * Callbacks the host implements. Taps and stepper increments must be handled. Decrement has an
     * empty default body, so hosts that ignore it need not override it.
     */
    interface ImageTextSnippetType16Interaction : SnippetInteraction2 {
        fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?)
        fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?)
        fun onV2ImageTextSnippetType16StepperDecrement(data: ZV2ImageTextSnippetDataType16?) {}
    }

    companion object {
        const val UNSET_VALUE: Int = 0
    }

    /**
     * Mutable so a recycled view can be given a new handler. Every listener reads it at event
     * time, not at construction.
     */
    var interaction: ImageTextSnippetType16Interaction? = interaction

    /**
     * Null until the first non-null setData. Until then, taps and stepper events are dropped
     * because each listener guards with data?.let.
     */
    internal var data: ZV2ImageTextSnippetDataType16? = null

    /**
     * Width-to-height ratio for the top-left images. A 16-unit-high image (dimen_16) is drawn 2.5
     * times as wide.
     */
    private val topImageRatio: Float = 2.5f
    /**
     * Leading offset in dp, used when the first top-left image gives none. setRootContainerMargin
     * converts it to px and turns it into a positive start margin.
     */
    private val defaultLeadingOffset = -4
    /**
     * Text size for the bottom container icon when its data has no size.
     */
    private val defaultIconSize = 12f
    /**
     * Passed unchanged to LayoutUtils.bindVerticalSubtitles.
     */
    private val verticalSubtitleType = 1
    /**
     * Cleared at the start of every setData so nothing carries over between bound items.
     */
    private val spannableBuilder: SpannableStringBuilder = SpannableStringBuilder()

    /**
     * This init block is declared before the findViewById properties below. Kotlin runs
     * initializers in declaration order, so the layout is inflated before any lookup runs. Moving
     * it lower would make the non-null lookups fail.
     */
    init {
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_16, this)
    }

    private val priceStepperContainer: LinearLayout? = findViewById(R.id.price_stepper_container)
    private val restaurantNameView: ZTextView? = findViewById(R.id.restaurant_name)
    private val subtitle2View: ZTextView? = findViewById(R.id.subtitle2)
    private val subtitle3View: ZTextView? = findViewById(R.id.subtitle3)
    private val subtitle4View: ZTextView? = findViewById(R.id.subtitle4)
    private val subtitle5View: ZTextView? = findViewById(R.id.subtitle5)
    private val subtitle5ImageView: ZRoundedImageView = findViewById(R.id.subtitle5_image)
    private val stepperView: ZStepper? = findViewById(R.id.stepper)
    private val separatorView: ZSeparator? = findViewById(R.id.seperator)
    private val multiTagView: ZMultiTagView = findViewById(R.id.multitag_view)
    private val bottomContainer: LinearLayout = findViewById(R.id.bottomContainer)
    private val bottomContainerIcon: ZIconFontTextView = findViewById(R.id.bottomContainerIcon)
    private val bottomContainerTitle: ZTextView = findViewById(R.id.bottomContainerTitle)
    private val bottomContainerTopSeparator: GenericSeparatorView = findViewById(R.id.bottomContainerTopSeparator)
    private val bottomRightTag: ZTag = findViewById(R.id.bottom_right_tag)
    private val imageView: ZRoundedImageView = findViewById(R.id.image)
    private val imageTagContainer: LinearLayout = findViewById(R.id.imageTagContainer)
    private val infoContainerImageView: ZRoundedImageView = findViewById(R.id.info_container_image)
    private val imageTagView: ZImageTagView = findViewById(R.id.image_tag)
    private val infoContainerTitleView: ZTextView = findViewById(R.id.info_container_title)
    private val infoContainer: LinearLayout = findViewById(R.id.info_container)
    private val topInfoContainerTitleView: ZTextView = findViewById(R.id.top_info_container_title)
    private val topInfoContainer: FrameLayout = findViewById(R.id.top_info_container)
    private val lottieAnimationView: ZLottieAnimationView = findViewById(R.id.lottieAnimationView)
    private val ratingSnippetView: RatingSnippetItem = findViewById(R.id.ratingSnippet)
    private val rightActionButton: ZButton = findViewById(R.id.rightAction)
    private val rightActionContainer: FrameLayout = findViewById(R.id.rightActionContainer)
    private val rightActionLottieContainer: FrameLayout =
        findViewById(R.id.rightActionLottieContainer)

    private val rootContainer: LinearLayout = findViewById(R.id.root_container)
    private val imageFrameLayout: FrameLayout = findViewById(R.id.image_frame_layout)
    private val topImage1View: ZRoundedImageView = findViewById(R.id.topImage1)
    private val topImage2View: ZRoundedImageView = findViewById(R.id.topImage2)
    private val titleView: ZTextView = findViewById(R.id.title)
    private val subtitleView: ZTextView = findViewById(R.id.subtitle)
    private val subtitleImageView: ZRoundedImageView = findViewById(R.id.subtitle_image)

    private val textContainer: LinearLayout = findViewById(R.id.textContainer)
    private val topLeftImageContainer: LinearLayout = findViewById(R.id.topLeftImageContainer)
    private val verticalSubtitleView: VerticalSubtitleView = findViewById(R.id.verticalSubtitleView)
    private val verticalSubtitlesContainer: LinearLayout = findViewById(R.id.verticalSubtitlesLL)
    private val bottomSubtitlesContainer: LinearLayout = findViewById(R.id.llImageBottomSubtitles)

    private val topTextTitleView: StaticTextView = findViewById(R.id.top_text_title)

    private val image1View: ZRoundedImageView = findViewById(R.id.image1)
    private val bottomLeftTag: ZTag = findViewById(R.id.bottom_left_tag)
    private var cornerRadius: Float = 0f
    private val verticalSpacing: Float
    private val horizontalSpacing: Int

    /**
     * Runs after every view field is resolved, so it can style those views. Elevations set here
     * are defaults that setPrefixImage replaces on each bind.
     */
    init {
        cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius)
            .toFloat()
        resources.getDimensionPixelOffset(R.dimen.corner_radius_nano)
            .toFloat()

        verticalSpacing = resources.getDimensionPixelOffset(R.dimen.dimen_11)
            .toFloat()
        horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.dimen_16)
        rootContainer.elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            .toFloat()
        AtomicViewUtils.setShadowColors(
            rootContainer,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )
        // With clipToPadding off, children may draw into the bottom padding added next. That
        // padding leaves room under rootContainer, which gets elevation and shadow colours just
        // above.
        clipToPadding = false
        setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro))

        // Both views get the same page-side elevation so they draw above rootContainer, which has
        // a smaller micro or pico elevation.
        topLeftImageContainer.elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            .toFloat()
        multiTagView.elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            .toFloat()
        // The main image keeps a 1.45 width-to-height ratio whatever its data.
        imageView.setAspectRatio(1.45f)
        // The whole card is the tap target and forwards the currently bound item.
        setOnClickListener {
            data?.let { data ->
                this.interaction?.handleV2ImageTextSnippetType16Tap(data)
            }
        }
        // rootContainer animates its scale through view states such as pressed, using
        // scale_animator.
        rootContainer.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // Fill and stroke are both white, so the toggle button container gets a white rounded
        // background with an outline of the same colour.
        AtomicViewUtils.setStrokedBackground(
            rightActionContainer,
            ContextCompat.getColor(context, R.color.sushi_white),
            ContextCompat.getColor(context, R.color.sushi_white),
            resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )

        // The stepper is registered once here. Each event forwards whatever item is bound when it
        // fires, so later binds need not re-register it.
        stepperView?.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onIncrement() {
                data?.let { data ->
                    this@ImageTextSnippetType16View.interaction
                        ?.onV2ImageTextSnippetType16StepperIncrement(data)
                }
            }

            override fun onDecrement() {
                data?.let { data ->
                    this@ImageTextSnippetType16View.interaction
                        ?.onV2ImageTextSnippetType16StepperDecrement(data)
                }
            }
        })
    }

    /**
     * Binds the optional footer row and its separator. Separator visibility is decided first
     * because the top spacing at the end depends on it.
     */
    private fun setDataToBottomContainer(data: ZV2ImageTextSnippetDataType16) {
        val topSeparator = data.bottomContainer?.topSeparator
        if (topSeparator != null) {
            bottomContainerTopSeparator.visibility = View.VISIBLE
            bottomContainerTopSeparator.setData(topSeparator)
            // The inner line of the separator gets mini horizontal padding on both sides.
            val lineSeparator = bottomContainerTopSeparator.findViewById<View>(R.id.line_separator)
            lineSeparator?.let { AtomicViewUtils.setPaddingsOptional(it, R.dimen.sushi_spacing_mini, null, R.dimen.sushi_spacing_mini, null) }
        } else
            bottomContainerTopSeparator.visibility = View.GONE

        // The footer row depends only on titleData. An icon or background colour alone does not
        // make it visible.
        if (data.bottomContainer?.titleData == null) {
            bottomContainer.visibility = View.GONE
        } else {
            bottomContainer.visibility = View.VISIBLE
        }
        bottomContainerTitle.compoundDrawablePadding =
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)
        data.bottomContainer?.let {
            // Icon-decorated text is used when either icon string is non-empty. An icon at the
            // start sets rtl and takes priority over the end icon for the separator, its count and
            // its colour.
            if (!it.titleData?.iconStart.isNullOrEmpty() || !it.titleData?.iconEnd.isNullOrEmpty()
            ) {
                // Example: iconStart set with startIconCount null gives separatorNum 1, and
                // iconSpacingBetween receives the start icon colour. With only iconEnd set and
                // endIconCount 3, separatorNum is 3 and the end icon colour is used.
                bottomContainerTitle.setTextWithIcons(
                    rtl = !it.titleData?.iconStart.isNullOrEmpty(),
                    separator = it.titleData?.iconStart ?: it.titleData?.iconEnd.orEmpty(),
                    iconSizeSingle = AtomicViewUtils.getPixelOffset(R.dimen.sushi_textsize_100, context).toFloat(),
                    text = it.titleData?.text?.toString().orEmpty(),
                    textColor = it.titleData
                        ?.getTextColor(bottomContainerTitle.context) ?: ContextCompat.getColor(
                        context, R.color.sushi_black
                    ),
                    separatorNum = it.titleData?.iconStart?.let { _ ->
                        it.titleData?.startIconCount
                            ?: 1
                    } ?: it.titleData?.let { titleData -> titleData.endIconCount ?: 1 }
                        ?: 1,
                    iconSpacingBetween = it.titleData?.iconStart?.let { _ ->
                        it.titleData?.getIconStartColor(
                            context
                        )
                    }
                        ?: it.titleData?.getIconEndColor(context),
                    alignment = it.titleData?.textViewType

                )
            } else {

                // Plain text path when neither icon string has content.
                AtomicViewUtils.setTextData(bottomContainerTitle, it.titleData)
            }
        }
        AtomicViewUtils.setZIconData(bottomContainerIcon, data.bottomContainer?.icon)
        bottomContainerIcon.textSize =
            data.bottomContainer?.icon?.size?.toFloat() ?: defaultIconSize

        // Without a colour the background is cleared so a recycled row does not keep the previous
        // item's colour.
        data.bottomContainer?.bgColor?.let { bottomContainer.setBackgroundColor(it.getColor(context)) }
            ?: run { bottomContainer.background = null }
        // The two top spacings swap. A visible separator gets micro above it and the row gets
        // femto. Without the separator, the row itself gets micro.
        if (bottomContainerTopSeparator.visibility == View.VISIBLE) {
            AtomicViewUtils.setPaddingsOptional(
                bottomContainerTopSeparator,
                marginTopId = R.dimen.sushi_spacing_micro
            )
            AtomicViewUtils.setPaddingsOptional(
                bottomContainer,
                marginTopId = R.dimen.sushi_spacing_femto
            )
        } else {
            AtomicViewUtils.setPaddingsOptional(
                bottomContainerTopSeparator,
                marginTopId = R.dimen.sushi_spacing_femto
            )
            AtomicViewUtils.setPaddingsOptional(
                bottomContainer,
                marginTopId = R.dimen.sushi_spacing_micro
            )
        }
    }

    /**
     * The stepper and subtitle2/subtitle3 share priceStepperContainer. The container is shown when
     * at least one of the three ends up visible.
     */
    private fun setStepperContainer(data: ZV2ImageTextSnippetDataType16) {
        if (data.stepper != null) {
            stepperView?.visibility = View.VISIBLE
            // Size type 2 is used when the stepper data has no sizeType.
            stepperView?.setZStepperSizeType(data.stepper?.sizeType ?: 2)
        } else {
            stepperView?.visibility = View.GONE
        }

        subtitle2View?.let { setupSubtitle(it, data) }
        subtitle3View?.let { setupSubtitle(it, data) }
        // This reads the visibility that setupSubtitle just left on subtitle2View and
        // subtitle3View, so those calls must stay before it.
        priceStepperContainer?.visibility =
            if (stepperView?.visibility == View.VISIBLE || subtitle2View?.visibility == View.VISIBLE || subtitle3View?.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Shared binder for the info container and the top info container, with the target views
     * passed in. The whole container is hidden when titleData is null, even if an image or colours
     * are given.
     */
    fun setupInfoContainer(
        infoContainer: TopContainer?,
        container: ViewGroup,
        containerTitleView: ZTextView
    ) {

        infoContainer?.titleData?.let { titleData ->
            container.visibility = View.VISIBLE

            (if (infoContainer.bgGradient != null) {
                infoContainer.bgGradient?.let {
                    val gradientDrawable =
                        it.getLinearGradientColorDrawable(context)
                    container.background = gradientDrawable
                }
            } else {
                AtomicViewUtils.resolveColorWithAlpha(
                    context,
                    infoContainer.bgColor
                )?.let { container.setBackgroundColor(it) }
            }) ?: run {
                container.background = null
            }
            // Transparency is subtracted from full opacity. bgColor.transparency 0.3 gives alpha
            // 0.7, and a missing value gives 1.0. It is applied even when a gradient was used.
            container.alpha = (1 - (infoContainer.bgColor?.transparency?.toFloat() ?: 0f))
            AtomicViewUtils.bindImageOrHide(
                infoContainerImageView,
                infoContainer.image,
                null
            )
            // The title text is always built with snippet type 32 and white as its colour.
            AtomicViewUtils.applyTextDataHidden(
                containerTitleView,
                ZTextData.ZTextDataBuilder.build(
                    textSnippetType = 32,
                    textData = titleData,
                    textColor = R.color.sushi_white
                )
            )
            containerTitleView.compoundDrawablePadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
            // The title's layout gravity follows titleData.alignment.
            AtomicViewUtils.setLayoutGravity(containerTitleView, AtomicViewUtils.toGravity(titleData.alignment))
        } ?: run {

            container.visibility = View.GONE
        }
    }

    /**
     * Chooses the text source by comparing view identity with the two fields. Any other ZTextView
     * passed in is left untouched.
     */
    fun setupSubtitle(view: ZTextView, data: ZV2ImageTextSnippetDataType16) {
        if (view == subtitle2View) {
            AtomicViewUtils.setTextDataOptional(view, data.subtitle2)
        }
        if (view == subtitle3View) {
            AtomicViewUtils.setTextDataOptional(view, data.subtitle3)
        }
    }

    /**
     * A null item is ignored, and the previous binding stays on screen.
     */
    override fun setData(data: ZV2ImageTextSnippetDataType16?) {
        if (data == null) return
        this.data = data
        spannableBuilder.clear()
        // setMultiTagSubtitleImageRadius must run before setTopTitle because it updates
        // cornerRadius. Both setupInfoContainer calls must run before setRightToggleButton, which
        // reads topInfoContainer's visibility.
        setTitleSubtitleImage(data)
        setDataToBottomContainer(data)
        setSubtitlesWithPrefixImages(data)

        setVerticalSubtitles(data)

        setTopLeftImages(data)
        setBottomTagsContainer(data)
        setTopContainer(data)

        setStepperContainer(data)

        setRatingItem(data)

        setRootContainerMargin(data)

        setupInfoContainer(
            data.infoContainer,
            infoContainer,
            infoContainerTitleView
        )

        setupInfoContainer(
            data.topInfoContainer,
            topInfoContainer,
            topInfoContainerTitleView
        )

        setRightToggleButton(data)

        setMultiTagSubtitleImageRadius(data)

        // A new outline provider is attached on every bind, after cornerRadius has been refreshed
        // for this item.
        rootContainer.outlineProvider = ImageTextOutlineProvider(this)

        setContainerHeight(data)
        setTopTitle(data.topTextContainer)
        setPrefixImage(data.prefixImageData)
        // Impression is sent only once per data item
        if (!data.isTracked) {
            RequestHeaders.provider?.let {
                it.getTracker()
                TrackingDispatcher.trackEvent(data, "impression", null, null, null)
            }
        }
        data.isTracked = true
    }

    /**
     * Without a prefix image, rootContainer returns to micro elevation and image1View is hidden.
     * With one, elevation drops to pico.
     */
    private fun setPrefixImage(prefixImageData: ImageData?) {

        if (prefixImageData == null) {
            rootContainer.elevation =
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    .toFloat()
            image1View.visibility = View.GONE
            return
        }
        rootContainer.elevation =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                .toFloat()

        // The prefix image has a fixed height from size_72 and a width of three quarters of that
        // height.
        val constantHeightOfImage = R.dimen.size_72
        val widthRatioOfImageToItsHeight = 0.75F
        LayoutUtils.loadRoundedImage(
            image1View,
            prefixImageData,
            widthRatioOfImageToItsHeight,
            constantHeightOfImage
        )
        AtomicViewUtils.loadImageWithCallback(image1View, prefixImageData)
    }

    /**
     * Up to two images go into the two fixed views. For two images, index 1 fills topImage2View.
     * For one image, topImage2View receives null. Three or more images hide the fixed views, clear
     * the container and add a new ZRoundedImageView for each image.
     */
    private fun setTopLeftImages(data: ZV2ImageTextSnippetDataType16) {

        data.topLeftImages?.takeIf { it.isNotEmpty() }?.let {
            topLeftImageContainer.visibility = View.VISIBLE

            val totalImagesInContainer = it.size
            val imageRatio = topImageRatio

            // Both fixed views use the 2.5 ratio at dimen_16 height.
            if (totalImagesInContainer <= 2) {
                LayoutUtils.loadRoundedImage(
                    topImage1View,
                    ListUtils2.getOrNull(0, it),
                    imageRatio,
                    R.dimen.dimen_16
                )

                LayoutUtils.loadRoundedImage(
                    topImage2View,
                    ListUtils2.getOrNull(1, it),
                    imageRatio,
                    R.dimen.dimen_16
                )


                AtomicViewUtils.bindImageOrHide(
                    topImage1View,
                    ListUtils2.getOrNull(0, it),
                    null
                )

                AtomicViewUtils.bindImageOrHide(
                    topImage2View,
                    ListUtils2.getOrNull(1, it),
                    null
                )

            } else {
                topImage1View.visibility = View.GONE
                topImage2View.visibility = View.GONE
                // Cleared first so views added on an earlier bind do not pile up.
                topLeftImageContainer.removeAllViews()
                data.topLeftImages?.forEach { imageData ->
                    val imageLayout = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )


                    val imageView = ZRoundedImageView(context)
                    imageView.layoutParams = imageLayout

                    AtomicViewUtils.bindImageOrHide(
                        imageView,
                        imageData,
                        null
                    )

                    LayoutUtils.loadRoundedImage(
                        imageView,
                        imageData,
                        imageRatio,
                        R.dimen.dimen_16
                    )

                    topLeftImageContainer.addView(imageView)

                    // Each added image gets size_3 spacing below it.
                    AtomicViewUtils.setPaddingsOptional(imageView,marginBottomId = R.dimen.size_3)
                }
            }
        } ?: run {


            // A null or empty list hides the container and both fixed views.
            topImage1View.visibility = View.GONE
            topImage2View.visibility = View.GONE
            topLeftImageContainer.visibility = View.GONE
        }
    }

    /**
     * The tag row is hidden only when the right tag, the left image and the left tag data are all
     * null. Otherwise all three setters run, and each handles its own null.
     */
    private fun setBottomTagsContainer(data: ZV2ImageTextSnippetDataType16) {
        if (data.bottomRightTag == null
            && data.bottomLeftImage == null
            && data.bottomLeftTagData == null
        ) {
            imageTagContainer.visibility = View.GONE
        } else {
            imageTagContainer.visibility = View.VISIBLE

            setBottomLeftTag(data)
            setBottomRightTag(data)
            setBottomLeftImage(data)
        }
    }

    /**
     * Int.MIN_VALUE marks an unset maxContainerHeight and maps to WRAP_CONTENT. Any other value is
     * used directly as the text container height in pixels.
     */
    private fun setContainerHeight(data: ZV2ImageTextSnippetDataType16) {
        val maxHeight =
            if (data.maxContainerHeight == Int.MIN_VALUE) LinearLayout.LayoutParams.WRAP_CONTENT else data.maxContainerHeight
        val container = textContainer
        val lp = container.layoutParams
        // layoutParams is reassigned only when the height changes, so an unchanged bind does not
        // reset the layout params.
        if (lp.height != maxHeight) {
            lp.height = maxHeight
            container.layoutParams = lp
        }
    }


    private fun setBottomLeftTag(data: ZV2ImageTextSnippetDataType16) {

        if (data.bottomLeftTagData == null) {
            bottomLeftTag.visibility = View.GONE
        } else {
            // The tag's own background is forced transparent.
            bottomLeftTag.setTagData(
                data.bottomLeftTagData,
                bgColorRes = R.color.color_transparent
            )

            // The size is derived from the tag text font. When there is no tag text or font, it is
            // null and textViewType stays as it was.
            val textSize by lazy(LazyThreadSafetyMode.NONE) {
                data.bottomLeftTagData?.tagText?.let {
                    it.font?.let { font ->
                        AtomicViewUtils.buildTextSize(font)
                    }
                }
            }

            textSize?.let { bottomLeftTag.textViewType = it }
        }
    }

    /**
     * Always bound, even when bottomLeftImage is null. The same horizontal spacing is used on both
     * sides.
     */
    private fun setBottomLeftImage(data: ZV2ImageTextSnippetDataType16) {
        val tagData = TagData(image = data.bottomLeftImage)
        imageTagView.bind(tagData, horizontalSpacing, horizontalSpacing)
    }

    private fun setBottomRightTag(data: ZV2ImageTextSnippetDataType16) {
        // Tag data is bound with sushi_black passed as the colour argument.
        bottomRightTag.setTagData(
            data.bottomRightTag, R.color.sushi_black
        )

        // Opacity is one minus transparency. A transparency of 0.4 gives alpha 0.6, and a missing
        // tag or value gives 1.0.
        val transparency = data.bottomRightTag?.takeIf { it.transparency != null }?.let {
            it.transparency!!.toFloat()
        } ?: 0f
        bottomRightTag.alpha = 1.0f - transparency
    }

    private fun setTitleSubtitleImage(data: ZV2ImageTextSnippetDataType16) {
        val imageData = data.imageData

        if (imageData != null) {
            data.noOfItemsPerScreen
            // The tracking provider is started only when an image is present but has no
            // imageDimensionInterface.
            if (imageData.imageDimensionInterface == null) {
                AtomicLibInit.trackingProvider?.start()
            }
        }

        AtomicViewUtils.bindZImageOrHide(
            imageView,
            imageData,
            null
        )

        // The title uses the optional text binder. The subtitle uses applyTextDataHidden.
        AtomicViewUtils.setTextDataOptional(titleView, data.titleData)
        AtomicViewUtils.applyTextDataHidden(subtitleView, data.subtitleData)
    }

    private fun setTopContainer(data: ZV2ImageTextSnippetDataType16) {
        // The separator is shown only when the top container has a title.
        separatorView?.visibility =
            if (data.topContainer?.titleData != null) View.VISIBLE else View.GONE
        AtomicViewUtils.setTextDataOptional(restaurantNameView, data.topContainer?.titleData)
    }

    private fun setSubtitlesWithPrefixImages(data: ZV2ImageTextSnippetDataType16) {
        // The bottom subtitle row shows when subtitle4 or subtitle5 has non-empty text. The
        // subtitle5 image alone does not make it visible.
        val showBottomSubtitles =
            !(data.subtitle4?.text.isNullOrEmpty() && data.subtitle5?.text.isNullOrEmpty())
        val bottomContainerVisibility = if (showBottomSubtitles) View.VISIBLE else View.GONE
        bottomSubtitlesContainer.visibility = bottomContainerVisibility
        AtomicViewUtils.setTextDataOptional(subtitle4View, data.subtitle4)
        AtomicViewUtils.setTextDataOptional(subtitle5View, data.subtitle5)

        val subtitle5ImageData = data.subtitle5ImageData
        // The subtitle5 image is sized at size_9 high with a 3.77 width-to-height ratio.
        AtomicViewUtils.resizeZRoundedImage(
            subtitle5ImageView,
            subtitle5ImageData,
            3.77f,
            R.dimen.size_9
        )

        AtomicViewUtils.bindZImageOrHide(subtitle5ImageView, data.subtitle5ImageData, null)

        subtitle5View?.let { subtitle5 ->
            val titleLayoutParams = subtitle5.layoutParams as? LinearLayout.LayoutParams
            // Micro spacing is put between subtitle5 and its image only when the image exists.
            // Otherwise the margin is reset to 0 for recycled views.
            titleLayoutParams?.marginStart = when {
                data.subtitle5ImageData != null -> {
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                }
                else -> 0
            }
            subtitle5.layoutParams = titleLayoutParams
        }
    }

    private fun setMultiTagSubtitleImageRadius(data: ZV2ImageTextSnippetDataType16) {
        // Besides the multitag and subtitle image, this sets cornerRadius. That is the shared
        // state setTopTitle reads later in setData.
        multiTagView.setMultiTagDataWithVisibility(data.multiTagData)

        val subtitleImageData = data.subtitleImageData

        AtomicViewUtils.bindZImageOrHide(
            subtitleImageView,
            subtitleImageData,
            null
        )

        val titleLayoutParams = subtitleView.layoutParams as? LinearLayout.LayoutParams
        // The subtitle's start margin is micro when a subtitle image is present, else 0.
        titleLayoutParams?.marginStart = when {
            data.subtitleImageData != null -> {
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }
            else -> 0
        }
        subtitleView.layoutParams = titleLayoutParams

        // data.cornerRadius is in dp and is converted to px. Without it, the default
        // sushi_corner_radius from init is restored so an earlier item's radius does not persist.
        cornerRadius = data.cornerRadius?.run {
            AtomicViewUtils.dpToPxInt(this).toFloat()
        } ?: resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
    }

    private fun setRatingItem(data: ZV2ImageTextSnippetDataType16) {
        // The rating view shows only for a non-empty list, sized by ratingSize.
        data.ratingData?.takeIf { it.isNotEmpty() }?.let {
            ratingSnippetView.visibility = View.VISIBLE

            ratingSnippetView.setRatingData(data.ratingSize, it)
        } ?: run {
            ratingSnippetView.visibility = View.GONE
        }
    }

    /**
     * Shifts the top-left images outward by the leading offset and moves rootContainer and the
     * multitag inward by the same amount. For example, the default -4 dp converts to -p px.
     * marginStart becomes p, so the image container gets start margin -p and the other views get
     * p.
     */
    private fun setRootContainerMargin(data: ZV2ImageTextSnippetDataType16) {
        val leadingOffset =
            AtomicViewUtils.dpToPxInt(
                data.topLeftImages?.firstOrNull()
                    ?.imageLeadingOffset ?: defaultLeadingOffset
            )

        var marginStart =
            if (data.topLeftImages != null && data.topLeftImages!!.isNotEmpty() && leadingOffset < 0) leadingOffset * -1 else 0
        // Top margin is base spacing, plus macro spacing and topTitleTextHeight when that height
        // is present.
        var marginTop = AtomicLibInit.getDimenPixels(R.dimen.sushi_spacing_base) +
                (data.topTitleTextHeight?.let { textHeight -> AtomicLibInit.getDimenPixels(R.dimen.sushi_spacing_macro) + textHeight }
                    ?: 0)
        AtomicViewUtils.setMarginsOptional(topLeftImageContainer, -marginStart, marginTop)

        // With a prefix image, the start margin becomes the negated sum of its trailing offset in
        // px and the earlier shift. A trailing offset t and shift p give -(t+p). A null trailing
        // offset gives 0, and that value is applied to rootContainer and the multitag.
        if (data.prefixImageData != null) {
            marginStart = -(data.prefixImageData?.imageTrailingOffset?.let { AtomicViewUtils.dpToPxInt(it) + marginStart }
                ?: 0)
        }
        AtomicViewUtils.setMarginsOptional(rootContainer, marginStart)
        AtomicViewUtils.setMarginsOptional(multiTagView, marginStart, marginTop)
    }

    /**
     * A toggle of type "bookmark" gets a size_45 square animation view and femto top spacing. Any
     * other type gets size_28 and macro spacing.
     */
    private fun setRightToggleButton(data: ZV2ImageTextSnippetDataType16) {
        val rightToggleButtonData = data.rightToggleButton

        if (rightToggleButtonData != null) {
            rightActionContainer.visibility = View.VISIBLE
            rightActionLottieContainer.visibility = View.VISIBLE

            val isLottieType =
                rightToggleButtonData.toggleType == "bookmark"

            val newLottieViewHeightWidth = if (isLottieType) {
                AtomicViewUtils.setPaddingsOptional(
                    rightActionLottieContainer,
                    marginTopId = R.dimen.sushi_spacing_femto
                )
                AtomicViewUtils.getPixelOffset(R.dimen.size_45, context)
            } else {
                AtomicViewUtils.setPaddingsOptional(
                    rightActionLottieContainer,
                    marginTopId = R.dimen.sushi_spacing_macro
                )
                AtomicViewUtils.getPixelOffset(R.dimen.size_28, context)
            }

            val layoutParams = lottieAnimationView.layoutParams
            layoutParams.height = newLottieViewHeightWidth
            layoutParams.width = newLottieViewHeightWidth
            lottieAnimationView.layoutParams = layoutParams

            rightActionButton.context?.let {
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_textsize_100, it)
            }

            // The cast succeeds whenever interaction is non-null, because
            // ImageTextSnippetType16Interaction extends SnippetInteraction2. The source id falls
            // back to an empty string when uniqueId is null.
            ToggleButtonHelper.bindToggleButton(
                button = rightActionButton,
                data = data.rightToggleButton,
                interaction = interaction as? SnippetInteraction2,
                sourceId = data.rightToggleButton?.uniqueId ?: "",
                animationView = lottieAnimationView,
                toggleImageContainer = rightActionContainer,
                rescardsData = data
            )

            // The extra size_30 spacing applies when the top info banner is visible. This relies
            // on setupInfoContainer having run earlier in setData.
            AtomicViewUtils.setPaddingsOptional(
                rightActionContainer,
                marginTopId =
                    if (topInfoContainer.visibility == View.VISIBLE) R.dimen.size_30 else R.dimen.sushi_spacing_macro
            )
        } else {
            rightActionContainer.visibility = View.GONE
            rightActionLottieContainer.visibility = View.GONE
        }
    }

    /**
     * Without top text data, the image frame's outline provider is removed, it gets femto top
     * spacing, and the title is hidden.
     */
    private fun setTopTitle(data: TopContainer?) {
        if (data == null) {
            imageFrameLayout.outlineProvider = null
            AtomicViewUtils.setPaddingsOptional(imageFrameLayout, marginTopId = R.dimen.sushi_spacing_femto)
            topTextTitleView.visibility = View.GONE
            return
        }

        AtomicViewUtils.setPaddingFromResources(
            topTextTitleView,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_mini,
            R.dimen.sushi_spacing_base,
            R.dimen.size_32
        )
        // The image frame is clipped with the cornerRadius chosen for this item. The negative
        // size_27 top margin below pulls the frame upward toward the title.
        AtomicViewUtils.applyOutlineRadius(cornerRadius, 0, imageFrameLayout)

        AtomicViewUtils.setMarginsOptional(imageFrameLayout, null, -(AtomicLibInit.getDimenPixels(R.dimen.size_27)))
        // The title is limited to one line in white, using snippet type 20.
        StaticTextViewUtils.setTextDataOptional(
            topTextTitleView,
            ZTextData.ZTextDataBuilder.build(
                textSnippetType = 20,
                textData = data.titleData,
                textColor = R.color.sushi_white,
                maxLines = 1
            )
        )
        val bgGradient = data.bgGradient
        if (bgGradient != null) {
            // Gradient orientation defaults to TOP_BOTTOM, the border colour to white and the
            // border width to 0 when the data omits them. Without a gradient, the background is
            // cleared.
            LayoutUtils.setGradientBackground(
                topTextTitleView,
                bgGradient,
                cornerRadius,
                AtomicViewUtils.parseOrientation(data.bgGradient) ?: GradientDrawable.Orientation.TOP_BOTTOM,
                AtomicViewUtils.resolveColorWithAlpha(context, data.borderColor) ?: AtomicLibInit.getColor(R.color.sushi_white),
                data.borderWidth?.let { AtomicViewUtils.dpToPx(it) } ?: 0
            )
        } else {
            topTextTitleView.background = null
        }
    }

    /**
     * Vertical subtitles are bound only when the data object also implements
     * VerticalSubtitlesProvider and its list is non-null. Otherwise both the container and the
     * single subtitle view are hidden.
     */
    private fun setVerticalSubtitles(data: ZV2ImageTextSnippetDataType16) {
        val verticalSubtitlesProvider = if (data is VerticalSubtitlesProvider) data else null
        val list = verticalSubtitlesProvider?.verticalSubtitles
        if (list != null) {
            LayoutUtils.bindVerticalSubtitles(
                verticalSubtitlesContainer.context,
                list,
                verticalSubtitlesContainer,
                23,
                R.color.sushi_grey_800,
                R.dimen.sushi_spacing_micro,
                verticalSubtitleType = verticalSubtitleType,
                verticalSubtitleView = verticalSubtitleView
            )
        } else {
            verticalSubtitlesContainer.visibility = View.GONE
            verticalSubtitleView.visibility = View.GONE
        }
    }

}
