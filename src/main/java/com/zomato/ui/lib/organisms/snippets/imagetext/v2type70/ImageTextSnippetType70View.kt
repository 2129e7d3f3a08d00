/*
 * Renders one image-and-text card from a ZV2ImageTextSnippetType70Data. setData stores the data in
 * currentData, then binds text, tags, ratings, stepper, toggle, click handling and the image into
 * views inflated during construction. Construction order matters: the layout is inflated in the
 * first init block before the findViewById properties run, and the image load callback is built in
 * a later init block. That callback reads currentData when a bitmap arrives, so the bottom
 * gradient follows whatever is bound at that moment. Extra image tag containers are created on
 * first need by setImageTagContainer, then reused on later binds.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette

import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.interfaces.ItemViewedListener
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.organisms.snippets.stepper.StepperHelper
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.zimageloader.GlideApp
import com.zomato.zimageloader.ZImageLoader
import com.zomato.ui.atomiclib.utils.loadImage

/**
 * The optional interaction receives item-viewed, click, stepper and toggle events. It can only be
 * supplied through the constructor.
 */
class ImageTextSnippetType70View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: ImageTextSnippetType70Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<ZV2ImageTextSnippetType70Data> {

    /**
     * Holds the last non-null data passed to setData. The image callback, the Palette callback,
     * the click listener and onAttachedToWindow read it later, so they always see the latest
     * binding rather than the one that started them.
     */
    var currentData: ZV2ImageTextSnippetType70Data? = null
    /**
     * This is the pixel offset of sushi_spacing_base. It is the default outline radius for the
     * image and both gradient views, and the fixed radius for the top title.
     */
    val dp12: Int = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)

    /**
     * The same colour set is passed for all three colour arguments of bindStepper. The first three
     * entries are white, and the last three resolve from the theme attributes themeColor500,
     * themeColor500 and themeColor400.
     */
    private val stepperColors = ZStepperV2.StepperColors(
        context.resources.getColor(R.color.sushi_white),
        context.resources.getColor(R.color.sushi_white),
        context.resources.getColor(R.color.sushi_white),
        ThemeUtils.resolveThemeColor(R.attr.themeColor500, context),
        ThemeUtils.resolveThemeColor(R.attr.themeColor500, context),
        ThemeUtils.resolveThemeColor(R.attr.themeColor400, context)
    )

    init {
        // Property initializers and init blocks run in declaration order, so this inflate must
        // stay above every findViewById property. If it moved below them, those lookups would run
        // against an empty layout.
        LayoutInflater.from(context).inflate(R.layout.layout_v2_image_text_snippet_type_70, this, true)
    }

    var helper: ZResCardBaseHelper? = null
    val stepperHelper = StepperHelper(this)

    init {
        val addedView: ZTextView = findViewById(R.id.added_view)
    }

    private val ratingAverageView = findViewById<ZMenuRating>(R.id.dish_rating_average)
    private val ratingCountView = findViewById<ZTextView>(R.id.dish_rating_count)
    private val stepper = findViewById<ZStepper>(R.id.dish_stepper)

    private val gradientView = findViewById<View>(R.id.gradient_view)
    internal val image = findViewById<ZRoundedImageView>(R.id.image)
    private val imageTag = findViewById<ZImageTagView>(R.id.image_tag)
    private val topImageTag = findViewById<ZImageTagView>(R.id.top_image_tag)
    private val topTag = findViewById<ZTag>(R.id.top_tag)
    private val ratingContainer = findViewById<LinearLayout>(R.id.rating_container)
    private val subtitle1View = findViewById<ZTextView>(R.id.subtile1)
    private val subtitle2View = findViewById<ZTextView>(R.id.subtile2)
    private val subtitle3View = findViewById<ZTextView>(R.id.subtitle3)
    private val subtitle4View = findViewById<ZTextView>(R.id.subtitle4)
    private val subtitle5View = findViewById<ZTextView>(R.id.subtitle5)
    private val subtitle6View = findViewById<ZTextView>(R.id.subtitle6)
    private val topTitleView = findViewById<ZTextView>(R.id.topTitle)

    private val textTagsContainer = findViewById<FlexboxLayout>(R.id.text_tags_container)
    private val titleView = findViewById<ZTextView>(R.id.title)
    private val titleBgGradientView = findViewById<FrameLayout>(R.id.title_bg_gradient)
    private val bottomGradientView = findViewById<View>(R.id.bottom_gradient_view)
    private val ratingSnippet = findViewById<RatingSnippetItem>(R.id.rating_snippet)
    internal val topRightAction = findViewById<ZButton>(R.id.top_right_action)
    private val topRightActionContainer: LinearLayout = findViewById(R.id.top_right_action_container)
    private val endIconView = findViewById<ZIconFontTextView>(R.id.iftv_end)
    private val subtitle2AndStepperContainer = findViewById<LinearLayout>(R.id.subtitle2_and_stepper_container)
    private val topLeftImage = findViewById<ZRoundedImageView>(R.id.top_left_image)
    private val topLeftImageContainer = findViewById<CardView>(R.id.top_left_image_container)
    /**
     * Starts as null. The init block below runs after this initializer, so the callback it assigns
     * is not overwritten.
     */
    private var imageLoaderListener: ZImageLoader.ImageLoadCallback? = null

    /**
     * Gives a lazily created container wrap-content size and lets it draw outside its bounds, then
     * adds it as a child. Its position comes only from the ConstraintSet the caller applies
     * afterwards.
     */
    fun addContainerView(view: ImageBottomContainerView) {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.clipChildren = false
        addView(view)
    }

    companion object {
        /**
         * Base index into the image tag item lists. The first container of a pair shows item
         * initialZero and the second shows item initialZero + 1.
         */
        const val initialZero: Int = 0
    }

    private var imageTagTopView1: ImageBottomContainerView? = null
    private var imageTagTopView2: ImageBottomContainerView? = null

    private var bottomContainerView1: ImageBottomContainerView? = null
    private var bottomContainerView2: ImageBottomContainerView? = null

    /**
     * Combines stepper and toggle callbacks from SnippetInteraction2 with item-view tracking. The
     * click callback receives the currently bound data.
     */
    interface ImageTextSnippetType70Interaction : SnippetInteraction2, ItemViewedListener {
        fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?)
    }

    init {
        setOnClickListener { }

        val backgroundColor = ContextCompat.getColor(context, R.color.sushi_white)
        // Fill and stroke use the same white, so the toggle container gets a white background
        // whose border matches it.
        AtomicViewUtils.setStrokedBackground(topRightActionContainer, backgroundColor, backgroundColor,
            resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small))
        clipChildren = false
        // These are default outline radii. setData reapplies them from cornerRadius, falling back
        // to dp12, on every bind.
        AtomicViewUtils.applyOutlineRadiusWithBottom(dp12.toFloat(), 0, image)
        AtomicViewUtils.applyOutlineRadiusWithBottom(dp12.toFloat(), 0, bottomGradientView)
        AtomicViewUtils.applyOutlineRadiusWithBottom(dp12.toFloat(), 0, gradientView)

        if (imageLoaderListener == null) {
            image.setImageBitmap(null)
            imageLoaderListener = object : ZImageLoader.ImageLoadCallback {
                override fun onLoadStarted() {

                }

                override fun onError(exception: Exception?, list: List<*>?) {}

                // On a loaded bitmap, the placeholder gradientView is hidden and the bitmap is
                // shown. Whether a bottom gradient appears depends on shouldAutoApplyGradient of
                // the data bound at this moment.
                override fun onSuccess(bitmap: Bitmap?) {
                    gradientView.visibility = View.GONE
                    image.setImageBitmap(bitmap)
                    val hasGradient: Boolean = currentData?.shouldAutoApplyGradient == true
                    if (hasGradient) {
                        bottomGradientView?.visibility = View.VISIBLE
                        val gradientColors = currentData?.gradientColorArray
                        if (gradientColors != null) {
                            // Colours already present on the data are applied directly, so no
                            // Palette work is done.
                            LayoutUtils.applyGradientColors(bottomGradientView, gradientColors)
                        } else {
                            // Derive the gradient from the loaded image in the background
                            val boundData = currentData
                            // Palette generates asynchronously. boundData records which binding
                            // started the request; if setData has replaced currentData before the
                            // result returns, takeIf drops it. BLACK is the fallback for
                            // getDominantColor, so a result equal to BLACK is treated as no usable
                            // colour and nothing is applied. A usable result is written back to
                            // gradientColorArray, so a later bind of the same data takes the
                            // direct path above.
                            Palette.Builder(bitmap!!).generate { palette ->
                                palette?.takeIf { boundData === currentData }?.getDominantColor(Color.BLACK)?.let { dominantColor ->
                                    if (dominantColor != Color.BLACK) {
                                        val parsedColors = generateColorGradient(context, dominantColor)
                                        currentData?.gradientColorArray = parsedColors
                                        LayoutUtils.applyGradientColors(bottomGradientView, parsedColors)
                                    }
                                }
                            }
                        }
                    } else {
                        // Without auto gradient, the bottom gradient stays hidden even though the
                        // image loaded.
                        bottomGradientView?.visibility = View.GONE
                    }
                }
            }
        }
    }

    // Lazily creates the image tag containers and anchors them inside this layout
    private fun setImageTagContainer(data: ZV2ImageTextSnippetType70Data) {

        // Tracks whether the top list had items. If it did not, both top containers are hidden
        // below.
        var topContainerSet = false
        val imageTagTopContainer = data.imageTagTopContainer
        if (imageTagTopContainer != null && !imageTagTopContainer.items.isNullOrEmpty()) {
            // Each container is created once and reused. On later binds only its visibility and
            // data change. When getOrNull yields nothing for the index, the run branch hides that
            // container; for example, a one-item list shows container 1 and hides container 2.
            ListUtils.getOrNull(initialZero, imageTagTopContainer.items)?.let { item ->
                if (imageTagTopView1 == null) {
                    imageTagTopView1 = ImageBottomContainerView(context).also {
                        // The id must be set before addContainerView and the ConstraintSet calls,
                        // because connect refers to the view by this id. clone captures the
                        // children present at that moment, which is why the view is added first.
                        it.id = R.id.image_tag_top_container_1
                        addContainerView(it)
                        ConstraintSet().let { set ->
                            set.clone(this)
                            set.connect(R.id.image_tag_top_container_1, ConstraintSet.START, id, ConstraintSet.START, 0)
                            // The first top container sits below topTitle, offset by
                            // sushi_spacing_base.
                            set.connect(R.id.image_tag_top_container_1, ConstraintSet.TOP, R.id.topTitle, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(R.dimen.sushi_spacing_base))
                            set.applyTo(this)
                        }
                    }
                }
                imageTagTopView1?.visibility = View.VISIBLE
                imageTagTopView1?.setData(item)
            } ?: run { imageTagTopView1?.visibility = View.GONE }
            ListUtils.getOrNull(initialZero + 1, imageTagTopContainer.items)?.let { item ->
                if (imageTagTopView2 == null) {
                    imageTagTopView2 = ImageBottomContainerView(context).also {
                        it.id = R.id.image_tag_top_container_2
                        addContainerView(it)
                        ConstraintSet().let { set ->
                            set.clone(this)
                            set.connect(R.id.image_tag_top_container_2, ConstraintSet.START, id, ConstraintSet.START, 0)
                            // The second top container is chained below the first with
                            // sushi_spacing_macro. Its position therefore depends on
                            // image_tag_top_container_1 being in the layout.
                            set.connect(R.id.image_tag_top_container_2, ConstraintSet.TOP, R.id.image_tag_top_container_1, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro))
                            set.applyTo(this)
                        }
                    }
                }
                imageTagTopView2?.visibility = View.VISIBLE
                imageTagTopView2?.setData(item)
            } ?: run { imageTagTopView2?.visibility = View.GONE }
            topContainerSet = true
        }
        if (!topContainerSet) {
            imageTagTopView1?.visibility = View.GONE
            imageTagTopView2?.visibility = View.GONE
        }

        var bottomContainerSet = false
        val imageTagBottomContainer = data.imageTagBottomContainer
        if (imageTagBottomContainer != null && !imageTagBottomContainer.items.isNullOrEmpty()) {
            // Bottom containers are anchored upward from icon_and_rating_container, so container 1
            // stacks above container 2 when both exist.
            ListUtils.getOrNull(initialZero, data.imageTagBottomContainer?.items)?.let { item ->
                if (bottomContainerView1 == null) {
                    bottomContainerView1 = ImageBottomContainerView(context).also {
                        it.id = R.id.bottomContainer1
                        addContainerView(it)
                        ConstraintSet().let { set ->
                            set.clone(this)
                            set.connect(R.id.bottomContainer1, ConstraintSet.START, id, ConstraintSet.START, 0)
                            // The anchor for container 1 is decided only when it is first created.
                            // currentData is the same object as data here because setData assigns
                            // it first. If a second item exists, container 1 sits above
                            // bottomContainer2 with sushi_spacing_macro; otherwise it sits above
                            // icon_and_rating_container with dimen_16. Later binds keep whichever
                            // anchor was chosen then.
                            if (ListUtils.getOrNull(initialZero + 1, currentData?.imageTagBottomContainer?.items)
                                        != null) {
                                set.connect(R.id.bottomContainer1, ConstraintSet.BOTTOM, R.id.bottomContainer2, ConstraintSet.TOP, resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro))
                            } else {
                                set.connect(R.id.bottomContainer1, ConstraintSet.BOTTOM, R.id.icon_and_rating_container, ConstraintSet.TOP, resources.getDimensionPixelSize(R.dimen.dimen_16))
                            }
                            set.applyTo(this)
                        }
                    }
                }
                bottomContainerView1?.visibility = View.VISIBLE
                // apply sets shouldFoldAtStart on the item itself, so the bound data is changed
                // before it is handed to the container.
                bottomContainerView1?.setData(item.apply { shouldFoldAtStart = true })
            } ?: run { bottomContainerView1?.visibility = View.GONE }
            ListUtils.getOrNull(initialZero + 1, data.imageTagBottomContainer?.items)?.let { item ->
                if (bottomContainerView2 == null) {
                    bottomContainerView2 = ImageBottomContainerView(context).also {
                        it.id = R.id.bottomContainer2
                        addContainerView(it)
                        ConstraintSet().let { set ->
                            set.clone(this)
                            set.connect(R.id.bottomContainer2, ConstraintSet.START, id, ConstraintSet.START, 0)
                            // Container 2 sits directly above icon_and_rating_container with
                            // sushi_spacing_extra.
                            set.connect(R.id.bottomContainer2, ConstraintSet.BOTTOM, R.id.icon_and_rating_container, ConstraintSet.TOP, resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra))
                            set.applyTo(this)
                        }
                    }
                }
                bottomContainerView2?.visibility = View.VISIBLE
                bottomContainerView2?.setData(item.apply { shouldFoldAtStart = true })
            } ?: run { bottomContainerView2?.visibility = View.GONE }
            bottomContainerSet = true
        }
        if (!bottomContainerSet) {
            bottomContainerView1?.visibility = View.GONE
            bottomContainerView2?.visibility = View.GONE
        }
    }


    /**
     * Reports an item view on every attach to a window, and only when the bound data carries
     * trackingDataList. Data bound while the view is already attached is not reported until the
     * next attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (currentData?.trackingDataList != null) {
            interaction?.onItemViewed(currentData)
        }
    }

    override fun setData(data: ZV2ImageTextSnippetType70Data?) {
        // A null argument returns before currentData is replaced, so the previous binding stays on
        // screen.
        data ?: return
        currentData = data

        val titleGravity = AtomicViewUtils.toGravity(data.titleData?.alignment)
        titleView.gravity = titleGravity

        // The title, subtitle 2, 3, 5 and 6 use applyMarkdownText, while subtitle 1 and 4 go
        // through applyTextDataHidden.
        AtomicViewUtils.applyMarkdownText(titleView, currentData?.titleData)

        val ittGravity = AtomicViewUtils.toGravity(currentData?.subtitleData?.alignment)
        subtitle1View.gravity  = ittGravity
        AtomicViewUtils.applyTextDataHidden(subtitle1View, currentData?.subtitleData)

        AtomicViewUtils.applyMarkdownText(subtitle2View, currentData?.subtitle2Data)
        val pixelOffset = AtomicViewUtils.getPixelOffset(R.dimen.dimen_4, context)
        subtitle2View.compoundDrawablePadding = pixelOffset

        AtomicViewUtils.applyMarkdownText(subtitle3View, currentData?.subtitle3Data)

        AtomicViewUtils.applyTextDataHidden(subtitle4View, currentData?.subtitle4Data)

        AtomicViewUtils.applyMarkdownText(subtitle5View, currentData?.subtitle5Data)

        AtomicViewUtils.applyMarkdownText(subtitle6View, currentData?.subtitle6Data)
        val pixelOffset1 = AtomicViewUtils.getPixelOffset(R.dimen.dimen_4, context)
        subtitle6View.compoundDrawablePadding = pixelOffset1


        val gradientColorData = currentData?.titleBgGradientData
        // The gradient orientation falls back to LEFT_RIGHT when parseOrientation returns null.
        // Without gradient data the background is cleared, so a previous item's gradient does not
        // remain.
        if (gradientColorData != null) {
            titleBgGradientView.background = gradientColorData.getLinearGradientColorDrawable(
                context = context,
                orientation = AtomicViewUtils.parseOrientation(gradientColorData) ?: GradientDrawable.Orientation.LEFT_RIGHT
            )
        } else {
            titleBgGradientView.background = null
        }
        var applyGradientColor = false
        // Visibility of the title background frame depends only on titleData being non-null, not
        // on titleBgGradientData. Title data with no gradient leaves a visible frame with no
        // background.
        currentData?.titleData?.let {
            applyGradientColor = true
        }
        if (applyGradientColor) {
            titleBgGradientView.visibility = View.VISIBLE
        } else {
            titleBgGradientView.visibility = View.GONE
        }

        val topTitle = topTitleView
        val topBgColor = currentData?.topContainerData?.bgColor
        if (topBgColor != null && topTitle != null) {
            val cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            // A bgColor that getColor cannot resolve falls back to sushi_purple_400, drawn with
            // corner radius sushi_spacing_femto.
            val color = AtomicViewUtils.getColor(context, topBgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_purple_400)
            AtomicViewUtils.setCornerBackground(cornerRadius, color, topTitle)
        } else {
            topTitle?.background = null
        }
        val topContainerTitle = currentData?.topContainerData?.title
        if (topContainerTitle != null && topTitle != null) {
            topTitle.visibility = View.VISIBLE
            AtomicViewUtils.applyMarkdownText(
                topTitle,
                ZTextData.create(13, topContainerTitle, textColorId = R.color.sushi_white)
            )
        } else {
            topTitle?.visibility = View.GONE
        }

        // Clears any gradient left from a previous item. A new one is applied only from the image
        // callback after this bind's image loads.
        bottomGradientView.background = null
        // Defaults to an aspect ratio of 0.9 when the image data gives none.
        val aspectRatio = currentData?.imageData?.aspectRatio ?:  .9f
        image.setAspectRatio(aspectRatio)

        // The radius comes from cornerRadius converted by dpToPxInt when present, otherwise from
        // sushi_spacing_base. For example, a null cornerRadius gives the same pixel value as dp12.
        val smallRadius =
            (currentData?.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it) }
                ?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)).toFloat()

        // Resets to the placeholder state before loading. Only the image callback's onSuccess
        // hides gradientView and may show bottomGradientView.
        gradientView.visibility = View.VISIBLE
        bottomGradientView.visibility = View.GONE

        // On API level N and below, the image loads through Glide into OptimizedBitmapTarget
        // instead of loadImage, so imageLoaderListener and its gradient logic are not used on that
        // path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            val optimizedBitmapTarget = OptimizedBitmapTarget(this)
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values of ViewGroup.LayoutParams.
            // They apply when the data has no optimized bitmap size.
            layoutParams.width = currentData?.optimizedBitmapWidth ?: -1
            layoutParams.height = currentData?.optimizedBitmapHeight ?: -2
            image.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.dimen_0)
            // An empty or null URL clears the image instead of starting a request.
            if (!TextUtils.isEmpty(currentData?.imageData?.url)) {
                val imageLoad =
                    GlideApp.with(context).load(currentData?.imageData?.url)
                imageLoad.into(optimizedBitmapTarget)
            } else {
                image.setImageDrawable(null)
            }
        } else {
            loadImage(
                image,
                currentData?.imageData,
                listener = imageLoaderListener
            )
        }

        image.setCornerRadius(smallRadius)

        LayoutUtils.setTopRightImage(topLeftImage, topLeftImageContainer, currentData?.topRightImage, R.dimen.size_46)

        // The card background defaults to transparent. Its radius is computed from cornerRadius
        // exactly as smallRadius is, but kept as an Int.
        val bgcolor = AtomicViewUtils.getColor(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.color_transparent)
        val radius = currentData?.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it) } ?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)
        AtomicViewUtils.setCornerBackground(radius, bgcolor, this)

        stepperHelper.bindStepper(currentData, ZStepperData.build(currentData?.stepperData), interaction,
            stepperColors,stepperColors, stepperColors)

        // A null count becomes 0 and hides the count. With a count of 0 the view is hidden but
        // still gets the text "0"; with null it gets null text.
        val ratingCount = currentData?.ratingCount ?: 0
        ratingCountView.visibility = if (ratingCount > 0) View.VISIBLE else View.GONE
        ratingCountView.text = currentData?.ratingCount?.toString()

        // A rating that is not a BarRatingData becomes null here. Its value then goes to
        // isValidRating, and that result alone decides whether the average view and its container
        // are shown.
        val ratingData = currentData?.ratingData?.ratingData as? BarRatingData
        val ratingEnabled = ListUtils.isValidRating(ratingData?.value)

        if (ratingEnabled) {
            ratingAverageView.visibility = View.VISIBLE
            ratingContainer?.visibility = View.VISIBLE
            ratingAverageView.setRatingData(ratingData)
        } else {
            ratingAverageView.visibility = View.GONE
            ratingContainer?.visibility = View.GONE
        }

        val rightRatingData = currentData?.rightRatingData
        if (rightRatingData != null && ratingSnippet != null) {
            ratingSnippet.visibility = View.VISIBLE
            ratingSnippet.setRatingSnippetItem(rightRatingData)
        } else {
            ratingSnippet?.visibility = View.GONE
        }
        val tags = currentData?.tags
        if (!tags.isNullOrEmpty()) {
            textTagsContainer.visibility = View.VISIBLE
            tags.forEach {
                // Only tags without a font get medium size and weight 100. This writes into the
                // bound tag data before addTags lays them out over at most two lines.
                it?.tagText?.font = it?.tagText?.font ?: TextSizeData(size = "medium", weight = "100")
            }
            SnippetTagsHelper.addTags(textTagsContainer, tags, numberOfLines = 2)
        } else {
            textTagsContainer.visibility = View.GONE
        }

        val pixelimagetag = AtomicViewUtils.getPixelOffset(R.dimen.dimen_16, context)
        val pixeltopImage = AtomicViewUtils.getPixelOffset(R.dimen.dimen_18, context)

        // The top-left image tag is always set up, even when topLeftImageData is null. Only the
        // second top tag has its visibility switched.
        imageTag.setupView(TagData(image = currentData?.topLeftImageData), pixelimagetag, pixelimagetag)

        val topimageTagData = currentData?.topLeftImage2Data

        // run returns VISIBLE only after setupView has been called with non-null data. Null data
        // skips setup and yields GONE.
        val visTop = topimageTagData?.run {
            topImageTag.setupView(TagData(image = topimageTagData), pixeltopImage, pixeltopImage)
            View.VISIBLE
        } ?: View.GONE

        topImageTag.visibility = visTop

        topTag.setTagData(currentData?.topTagData)
        topTag.setBackgroundColorOrGradient(currentData?.topTagData)

        // This must run after currentData is assigned, because setImageTagContainer reads
        // currentData when anchoring the first bottom container.
        setImageTagContainer(data)

        if (currentData?.topRightToggleButton == null) {
            topRightActionContainer.visibility = View.GONE
        } else {
            topRightActionContainer.visibility = View.VISIBLE

            // The toggle is shown and bound only when topRightToggleButton exists. The cast passes
            // null when no interaction was supplied.
            ToggleButtonHelper.bindToggleButton(
                topRightAction,
                currentData?.topRightToggleButton,
                interaction as? SnippetInteraction2
            )
        }

        // A click listener and the scale press animator are installed only for data with a
        // clickAction. Otherwise both are removed, so a recycled view does not keep a previous
        // item's click or press effect.
        if (currentData?.clickAction != null) {
            setOnClickListener {
                // The listener reads currentData when clicked, so it reports the latest bound
                // data, not the data bound when the listener was set.
                currentData?.let { interaction?.onV2ImageTextSnippetType70Clicked(it) }
            }
            setStateListAnimator(
                AnimatorInflater.loadStateListAnimator(
                    context,
                    R.animator.scale_animator
                )
            )
        } else {
            setOnClickListener(null)
            setStateListAnimator(null)
        }

        AtomicViewUtils.setIconData(endIconView, currentData?.rightIcon)

        // Reapplies the outline radius on every bind, so a view that previously showed a custom
        // radius returns to dp12 when cornerRadius is null.
        val cornerRadius = currentData?.cornerRadius
        if (cornerRadius != null) {
            AtomicViewUtils.dpToPxInt(cornerRadius).toFloat().run {
                AtomicViewUtils.applyOutlineRadiusWithBottom(this, 0, image)
                AtomicViewUtils.applyOutlineRadiusWithBottom(this, 0, bottomGradientView)
                AtomicViewUtils.applyOutlineRadiusWithBottom(this, 0, gradientView)
            }
        } else {
            dp12.toFloat().run{
                AtomicViewUtils.applyOutlineRadiusWithBottom(this, 0, image)
                AtomicViewUtils.applyOutlineRadiusWithBottom(this, 0, bottomGradientView)
                AtomicViewUtils.applyOutlineRadiusWithBottom(this, 0, gradientView)
            }
        }

        AtomicViewUtils.applyOutlineRadius(dp12.toFloat(), 0, topTitle)
        // The container is hidden only when subtitle 5, subtitle 2 and the stepper are all GONE.
        // It reads visibilities left by the earlier binding steps, including bindStepper, so it
        // must stay at the end of setData.
        val shouldGone = (subtitle5View.visibility == View.GONE) && (subtitle2View.visibility == View.GONE) && (stepper.visibility == View.GONE)
        if(shouldGone)
            subtitle2AndStepperContainer.visibility = View.GONE
        else
            subtitle2AndStepperContainer.visibility = View.VISIBLE
    }
}
