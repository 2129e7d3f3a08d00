/*
 * Renders a restaurant card from V2RestaurantCardDataType8. initViews binds the child views and
 * inflates the media stub once. setData then stores the data in currentData and runs a fixed
 * series of private binders. Each binder shows or hides one region: the Lottie badge, the texts,
 * the top and bottom strips, the media carousel or fallback image, the rating, the toggle, the
 * image tags, the price box and the bottom tag. The carousel configuration is built once and
 * cached on the data object with its selected page, and clicks go out through the nullable
 * Interaction.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type8

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.TagDataSize
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.IndicatorPosition
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.utils.ImageLoadUtils

import java.lang.ref.WeakReference

/**
 * Most binders use a local shown flag that turns true only when both the data and its view exist,
 * and they hide the region when it stays false, so a recycled card does not keep a region from
 * earlier data.
 */
class V2RestaurantCardType8View @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: V2RestaurantCardType8View.Interaction? = null
) : RvUtils(ctx, attributeSet, defStyle), DataBindable<V2RestaurantCardDataType8>, ViewRenderer {
    var ratingSnippet: RatingSnippetItem? = null

    private var carouselGallery: CarouselGalleryView? = null
    private var mediaContainer: FrameLayout? = null
    private var topRightAction: ZButton? = null
    private var topRightActionContainer: FrameLayout? = null
    /**
     * Slot for the first item of imageTagTopContainer; imageTopContainerView1 and
     * imageTopContainerView2 take the first two items of imageTagBottomContainer, as set up in
     * setupImageTags.
     */
    var imageTopContainerView: ImageBottomContainerView? = null
    var imageTopContainerView1: ImageBottomContainerView? = null
    var imageTopContainerView2: ImageBottomContainerView? = null
    var title: StaticTextView? = null
    var imageView: ZRoundedImageView? = null
    private var mediaContainerViewStub: ViewStub? = null
    private var bottomRightImage: ZLottieAnimationView? = null
    private var bottomRightText: ZTextView? = null
    var subtitle: StaticTextView? = null

    var subtitle2: StaticTextView? = null

    var subtitle3: StaticTextView? = null

    var subtitle4: StaticTextView? = null

    var subtitleImage: ZRoundedImageView? = null

    var priceTitle: StaticTextView? = null
    var priceSubtitle: StaticTextView? = null

    var bottomTitle: StaticTextView? = null
    var topTitle: StaticTextView? = null
    var horizontalScrollView: HorizontalScrollView? = null
    var topLeftTag: ZTag? = null
    var priceBoxContainer: LinearLayout? = null

    private var bottomTag: ZTag? = null

    /**
     * Spacing dimensions are resolved to pixels once, when the view is built; spacingMacro and
     * spacingExtra set subtitle margins, while spacingPico and spacingNano shape the drawn border.
     */
    private val spacingExtra = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, context)

    private val spacingMacro = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, context)

    private val spacingPico = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)

    private val spacingNano = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_nano, context)

    /**
     * clipPath, clipRect and borderPaint are kept as fields and handed to drawGradientBorder on
     * each onDraw, so the same objects are reused across frames.
     */
    private val clipPath = Path()

    private val clipRect = Rect()

    private val borderPaint = Paint().apply { style = Paint.Style.STROKE }

    /**
     * Holds the gradient returned by the last drawGradientBorder call; it is passed back in on the
     * next draw.
     */
    private var gradient: LinearGradient? = null

    /**
     * Resource id, not pixels: it goes to the carousel config as its cornerRadius, while
     * cornerRadius below holds the same dimension resolved to pixels.
     */
    @DimenRes
    private val dimen20Id = R.dimen.dimen_20

    private val cornerRadius: Float = context.resources.getDimension(R.dimen.dimen_20)
    /**
     * Eight equal values, an x and a y radius for each of the four corners, passed as the border's
     * corners.
     */
    private val cornerRadii = floatArrayOf(
        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
    )

    /**
     * Same object that setData received; setMediaCarousel writes enableScrolling, carouselData and
     * the page back onto it, so they persist when the same data is bound again.
     */
    var currentData: V2RestaurantCardDataType8? = null

    /**
     * Wraps the stored page into the carousel's range: page 7 with 3 media items gives 7 % 3 = 1,
     * and a null page gives ZERO. It is read only in setMediaCarousel, after the carousel list is
     * known to be non-empty.
     */
    private val normalisedCurrentIndex: Int
        get() {
            val size = currentData?.mediaCarousel?.size ?: 1
            return currentData?.currentSelectedPage?.let { it % size } ?: ZERO
        }

    override fun getLayoutId() = R.layout.v2_res_snippet_layout_type_8

    /**
     * Looks up each child by id, inflates the media stub, and sets the click handling, shadows and
     * corner outlines that do not depend on data.
     */
    override fun initViews(itemView: View) {
        imageTopContainerView = findViewById(R.id.image_tag_top_container)
        imageTopContainerView1 = findViewById(R.id.image_tag_top_container_1)
        imageTopContainerView2 = findViewById(R.id.image_tag_top_container_2)
        bottomRightImage = findViewById(R.id.bottom_right_image)
        bottomRightText = findViewById(R.id.bottom_right_text)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        topRightActionContainer = findViewById(R.id.top_right_action_container)
        topRightAction = findViewById(R.id.top_right_action)
        imageView = findViewById(R.id.image)
        mediaContainerViewStub = findViewById(R.id.media_container_view_stub)
        ratingSnippet = findViewById(R.id.rating_snippet)
        bottomTitle = findViewById(R.id.bottom_text)
        topTitle = findViewById(R.id.topTitle)
        horizontalScrollView = findViewById(R.id.horizontalScrollVIew)
        topLeftTag = findViewById(R.id.topLeftTag)
        priceBoxContainer = findViewById(R.id.price_box)
        priceTitle = findViewById(R.id.price_title)
        priceSubtitle = findViewById(R.id.price_subtitle)
        subtitleImage = findViewById(R.id.note_image)
        bottomTag = findViewById(R.id.bottom_tag)
        // Inflating before the click listener is set is what makes mediaContainer non-null, so the
        // media can share the card click below.
        inflateMediaCarousel()
        AtomicViewUtils.setShadowColors(this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )

        AtomicViewUtils.setStrokedBackground(
          topRightActionContainer, ContextCompat.getColor(context,
                    R.color.sushi_white), ContextCompat.getColor(context,
                    R.color.sushi_white), resources.getDimensionPixelOffset(
                R.dimen.sushi_stoke_width_small))

        // The card and its media both open the card's click action.
        val cardClick = OnClickListener { currentData?.clickAction?.let { interaction?.onV2ResCardType8Clicked(it) } }
        setOnClickListener(cardClick)
        mediaContainer?.setOnClickListener(cardClick)
        bottomRightText?.compoundDrawablePadding =
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
        // Lets children draw outside this view's bounds instead of being clipped.
        clipChildren = false
        AtomicViewUtils.applyOutlineRadiusWithBottom(
            context.resources.getDimension(R.dimen.sushi_spacing_femto), 0, horizontalScrollView
        )
        // Local value equal to the spacingPico field; it is passed with cornerRadius when rounding
        // the image's outline.
        val spacingPico = context.resources.getDimensionPixelOffset(
            R.dimen.sushi_spacing_pico
        )

        AtomicViewUtils.applyOutlineRadiusWithBottom(cornerRadius, spacingPico, imageView)
    }

    /**
     * Replaces the stub with its layout and caches the container and the carousel found in it.
     * ViewStub.inflate works only while the stub still has a parent, which holds on the first call
     * from initViews.
     */
    fun inflateMediaCarousel() {
        mediaContainer =
            mediaContainerViewStub?.inflate() as? FrameLayout
        carouselGallery =
            mediaContainer?.findViewById(R.id.media)
        AtomicViewUtils.applyOutlineRadiusWithBottom(cornerRadius, 0, mediaContainer)
        carouselGallery?.setCustomScrollDuration(300)
        val leftArrow = mediaContainer?.findViewById<StaticIconView>(R.id.left_swipe_button)
        val rightArrow = mediaContainer?.findViewById<StaticIconView>(R.id.right_swipe_button)
        // Hides both swipe arrows from the stub layout, leaving paging to the carousel's own swipe
        // and auto-scroll settings.
        leftArrow?.visibility = View.GONE
        rightArrow?.visibility = View.GONE
        carouselGallery?.viewPager
    }

    /**
     * Shows the Lottie badge only when bottomRightImage has overlayText and the text view exists;
     * otherwise both badge views are hidden. Click wiring depends only on clickAction, so a hidden
     * badge can still get a listener.
     */
    private fun setLottieImage(data: V2RestaurantCardDataType8) {
        var bottomRightImageShown = false
        if (data.bottomRightImage?.overlayText != null) {
            data.bottomRightImage?.let {
                bottomRightImage?.visibility = View.VISIBLE
                bottomRightImage?.setAnimationFromUrl(it.animationData?.url)
                bottomRightText?.let { textView ->
                    AtomicViewUtils.setZTextData(
                        textView,
                        ZTextData.create(32, it.overlayText, colorRes = R.color.sushi_white)
                    )
                    bottomRightImageShown = true
                }
            }
        }

        if (!bottomRightImageShown) {
            bottomRightImage?.visibility = View.GONE
            bottomRightText?.visibility = View.GONE
        }

        // With a clickAction, the badge gets a press-scale animator, click tracking and the
        // story-open callback. Without one, all of that is cleared, so a recycled view does not
        // keep an old listener.
        data.bottomRightImage?.clickAction?.let { clickAction ->
            bottomRightImage?.apply {
                isClickable = true
                isFocusable = true
                stateListAnimator = AnimatorInflater.loadStateListAnimator(
                    context,
                    R.animator.scale_animator
                )
                setOnClickListener {
                    // The haptic fires even when the system haptic setting is off.
                    it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    // The whole bottomRightImage data is tracked, not just its action.
                    AtomicLibInit.provider.getTracker()?.trackClick(data.bottomRightImage)
                    interaction?.onV2ResCardType8StoryOpenClicked(clickAction)
                }
            } ?: return
        } ?: run {
            bottomRightImage?.apply {
                isClickable = false
                isFocusable = false
                stateListAnimator = null
                setOnClickListener(null)
            }
        }
    }

    /**
     * Chooses between the media carousel and the single image. Carousel items are typed by
     * mediaContent.type: video and image map to their item types, and any other type maps to null.
     * The config is built once per data object and cached in carouselData.
     */
    private fun setMediaCarousel(data: V2RestaurantCardDataType8) {
        // enableScrolling defaults to true the first time this data is bound; a value already set
        // is left alone.
        if (currentData?.enableScrolling == null) {
            currentData?.enableScrolling = true
        }

        var mediaCarouselShown = false
        data.mediaCarousel
            ?.takeIf {
              it.isNotEmpty()
            }
            ?.let {
                // The carousel replaces the static image, so the image is hidden whenever the list
                // is non-empty.
                imageView?.visibility = View.GONE
                // Once the stub is inflated, ViewStub forwards visibility set on it to the
                // inflated layout, which is how the container is shown and hidden through this
                // field.
                if (mediaContainerViewStub == null) {
                    inflateMediaCarousel()
                    mediaContainerViewStub?.visibility = View.VISIBLE
                } else {
                    mediaContainerViewStub?.visibility = View.VISIBLE
                }

                carouselGallery?.visibility = View.VISIBLE
                // The interaction is wrapped in a WeakReference, so the gallery alone does not
                // keep it alive.
                carouselGallery?.setInteraction(
                    WeakReference(CardCarouselInteraction(this@V2RestaurantCardType8View))
                )

                // The first bind builds the config from the carousel list; later binds of the same
                // object take the else branch and only update the page.
                if (currentData?.carouselData == null) {
                    val snippetItems: MutableList<ZCarouselGalleryRvDataItem> = mutableListOf()
                    data.mediaCarousel?.forEach {
                        val itemType = when (it.mediaContent?.type) {
                            "video" -> "media_video_1"
                            "image" -> "media_image_1"
                            else -> null
                        }
                        snippetItems.add(ZCarouselGalleryRvDataItem(itemType, it))
                    }

                    // A non-looping, auto-scrolling, swipeable gallery with the indicator inside;
                    // its starting page comes from the data, or 0 if unset.
                    currentData?.carouselData = ZCarouselGalleryRvData(
                        items = snippetItems,
                        continuousScroll = false,
                        indicatorType = 0,
                        indicatorPosition = IndicatorPosition.inside,
                        shouldAutoScroll = true,
                        startPadding = R.dimen.dimen_0,
                        endPadding = R.dimen.dimen_0,
                        currentSelectedPage = currentData?.currentSelectedPage ?: 0,
                        loopItems = false,
                        isSwipeEnabled = true,
                        initialAutoScrollDelay = 1500L,
                        autoScrollDuration = 5000L,
                        cornerRadius = dimen20Id,
                        sidePadding = R.dimen.sushi_spacing_page_side,
                        itemSpacing = R.dimen.sushi_spacing_extra
                    )
                } else {
                    currentData?.carouselData?.currentSelectedPage = currentData?.currentSelectedPage
                }

                currentData?.carouselData?.currentSelectedPage = currentData?.currentSelectedPage
                // The gallery gets the page after normalisedCurrentIndex has wrapped it, and only
                // then receives the cached config.
                carouselGallery?.setCurrentPageValue(normalisedCurrentIndex)
                carouselGallery?.let { gallery ->
                    gallery.setData(currentData?.carouselData)
                    mediaCarouselShown = true
                }
            }

        // Without a carousel to show, fall back to the static image
        if (!mediaCarouselShown) {
            mediaContainerViewStub?.visibility = View.GONE
            val imageData = data.imageData
            imageData?.let {
                // visibleCards defaults to 1f, and the same 1.145f value goes to both the report
                // and the bind. With null imageData, the image view keeps its current visibility.
                ImageLoadUtils.reportMissingDimensions(imageData, data.visibleCards ?: 1f, 1.145f)
                imageView?.let { AtomicViewUtils.bindImageOrHide(it, imageData, 1.145f) }
            }
        }

	    // Runs on both paths, so the gallery's gradient is hidden even when the carousel is not
	    // shown.
	    carouselGallery?.setGradientVisibility(GONE)
    }

    /**
     * Binds the title and four subtitles with fixed type and colour values, then the subtitle
     * image, the first subtitle's margins and the top-left tag.
     */
    private fun setTitleAndSubtitles(data: V2RestaurantCardDataType8) {
        title?.let {
            StaticTextViewUtils.setTextData(
                it,
                ZTextData.create(36, data.title, colorRes = R.color.sushi_grey_900)
            )
        }

        subtitle?.let {
            StaticTextViewUtils.setTextData(
                it,
                ZTextData.create(13, data.subtitle1, colorRes = R.color.sushi_grey_600)
            )
        }

        subtitle2?.let {
            StaticTextViewUtils.setTextData(
                it,
                ZTextData.create(13, data.subtitle2, colorRes = R.color.sushi_grey_600)
            )
        }

        subtitle3?.let {
            StaticTextViewUtils.setTextData(
                it,
                ZTextData.create(13, data.subtitle3, colorRes = R.color.sushi_grey_600)
            )
        }

        subtitle4?.let {
            StaticTextViewUtils.setTextData(
                it,
                ZTextData.create(13, data.subtitle4, colorRes = R.color.sushi_grey_600)
            )
        }

        subtitleImage?.let {
            AtomicViewUtils.bindImageOrHide(it, data.subtitleImage, null)
        }

        // Both branches pass 0 and spacingMacro; only when subtitle3 has no text does subtitle1
        // also get spacingExtra as its bottom margin.
        if (data.subtitle3?.text.isNullOrEmpty()) {
            subtitle?.let { AtomicViewUtils.setMarginsOptional(it, 0, spacingMacro, bottomMarginDimen = spacingExtra) }
        } else {
            subtitle?.let { AtomicViewUtils.setMarginsOptional(it, 0, spacingMacro) }
        }

        topLeftTag?.let {
            it.setTagData(data.topLeftTag, R.color.sushi_black, R.color.sushi_white)
            // Transparency is subtracted from full opacity: 0.3 gives alpha 0.7, and a missing tag
            // or transparency gives 1.0.
            it.alpha = 1.0f - (data.topLeftTag?.transparency?.toFloat() ?: 0.0f)
        }
    }

    /**
     * tagSize is set on the data before setTagData, so the tag is bound at the bottom-tag size.
     * The prefix icon colour falls back to red 500 when it is missing or does not resolve.
     */
    private fun setupBottomTag(data: V2RestaurantCardDataType8) {
        data.bottomTagData?.apply { tagSize = TagDataSize.BOTTOM_TAG }
        bottomTag?.setTagData(data.bottomTagData)
        bottomTag?.apply {
            setTagIcon(this, data.bottomTagData?.tagText?.prefixIcon?.code, AtomicLibInit.iconTypeface(
                ZTextView.getTextSizeRes(
                    AtomicViewUtils.getIconFontSize(data.bottomTagData?.tagText?.prefixIcon)
                )))

            setCompoundDrawableColor(AtomicViewUtils.resolveColorWithAlpha(context, data.bottomTagData?.tagText?.prefixIcon?.color) ?: AtomicLibInit.getColor(R.color.sushi_red_500))
        }

        bottomTag?.let {
            AtomicViewUtils.setPaddingFromResources(it, R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_macro, R.dimen.dimen_10, R.dimen.sushi_spacing_macro)
        }
        bottomTag?.setBackgroundColorOrGradient(data.bottomTagData)
    }

    /**
     * Items 0 and 1 of imageTagBottomContainer fill imageTopContainerView1 and
     * imageTopContainerView2, and item 0 of imageTagTopContainer fills imageTopContainerView; any
     * slot without an item is hidden. For example, one bottom item shows view1 and hides view2,
     * and a null or empty list hides both.
     */
    private fun setupImageTags(data: V2RestaurantCardDataType8) {
        var imageTagContainerShown = false
        data.imageTagBottomContainer?.run {
            if (!items.isNullOrEmpty()) {
                ListUtils2.getItemOrNull(ZERO, items)?.also {
                    imageTopContainerView1?.visibility = View.VISIBLE
                    imageTopContainerView1?.let { imageTagTopContainerView ->
                        it.shouldFoldAtStart = true
                        imageTagTopContainerView.setData(it)
                        imageTagContainerShown = true
                    }
                }

                if (!imageTagContainerShown) {
                    imageTopContainerView1?.visibility = View.GONE
                }

                // Reset so the second slot is judged on its own item, not on the first.
                imageTagContainerShown = false

                ListUtils2.getItemOrNull(1, items)?.also {
                    imageTopContainerView2?.visibility = View.VISIBLE
                    imageTopContainerView2?.let { imageTagTopContainerView ->
                        it.shouldFoldAtStart = true
                        imageTagTopContainerView.setData(it)
                        imageTagContainerShown = true
                    }
                }

                if (!imageTagContainerShown) {
                    imageTopContainerView2?.visibility = View.GONE
                }

                // Set to true so the outer check below does not hide slots already decided above.
                imageTagContainerShown = true
            }
        }

        // Still false here only when the container or its items are null or empty.
        if (!imageTagContainerShown) {
            imageTopContainerView1?.visibility = View.GONE
            imageTopContainerView2?.visibility = View.GONE
        }

        // Reused for the top container, which has a single slot.
        imageTagContainerShown = false
        data.imageTagTopContainer?.run {
            if (!items.isNullOrEmpty()) {
                ListUtils2.getItemOrNull(ZERO, items)?.also {
                    imageTopContainerView?.visibility = View.VISIBLE
                    imageTopContainerView?.let { imageTagTopContainerView ->
                        it.shouldFoldAtStart = true
                        imageTagTopContainerView.setData(it)
                        imageTagContainerShown = true
                    }
                }

                if (!imageTagContainerShown) {
                    imageTopContainerView?.visibility = View.GONE
                }

                imageTagContainerShown = true
            }
        }

        if (!imageTagContainerShown) {
            imageTopContainerView?.visibility = View.GONE
        }
    }

    /**
     * Shows the price box only when priceBoxContainer data exists. The background falls back to
     * white and the border to grey 200 when their colours are missing or do not resolve, with a
     * mini corner radius and a pico stroke.
     */
    private fun setupPriceContainer(data: V2RestaurantCardDataType8) {
        var priceContainerShown = false
        data.priceBoxContainer?.let {
            priceBoxContainer?.visibility = View.VISIBLE
            priceTitle?.let { tv ->
                StaticTextViewUtils.setTextData(
                    tv,
                    ZTextData.create(45, it.title, colorRes = R.color.sushi_black)
                )
            }

            priceSubtitle?.let { tv ->
                StaticTextViewUtils.setTextData(
                    tv,
                    ZTextData.create(11, it.subtitle, colorRes = R.color.sushi_grey_400)
                )
            }

            priceBoxContainer?.let { container ->
                AtomicViewUtils.setRoundedStrokedBackground(
                    container,
                    AtomicViewUtils.resolveColorWithAlpha(
                        context,
                        it.bgColor
                    ) ?: ContextCompat.getColor(context, R.color.sushi_white),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat(),
                    AtomicViewUtils.resolveColorWithAlpha(
                        context,
                        it.borderColor
                    ) ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                )
            }
            priceContainerShown = true
        }

        if (!priceContainerShown) {
            priceBoxContainer?.visibility = View.GONE
        }
    }

    /**
     * Only the first rating item is shown, even when the list holds more.
     */
    private fun setupRatingView(data: V2RestaurantCardDataType8) {
        var snippetItemDataShown = false
        data.ratingSnippetItemData?.run {
            if (isNotEmpty()) {
                ratingSnippet?.visibility = View.VISIBLE
                firstOrNull()?.let {
                    ratingSnippet?.setRatingSnippetItem(it)
                    snippetItemDataShown = true
                }
            }
        }

        if (!snippetItemDataShown) {
            ratingSnippet?.visibility = View.GONE
        }
    }

    /**
     * One flag is reused for four separate checks: the top strip's background, its text, the
     * bottom strip's background and its text. Only the bottom text decides the scroll view, so a
     * bottom background without a title still ends up hidden.
     */
    private fun setupTopAndBottomContainer(data: V2RestaurantCardDataType8) {
        var topContainerShown = false
        data.topContainerData?.bgColor?.let {
            topTitle?.let { tv ->
                AtomicViewUtils.setCornerBackground(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat(),
                    AtomicViewUtils.resolveColorWithAlpha(context, it) ?: ContextCompat.getColor(
                        context, R.color.sushi_purple_400
                    ),
                    tv
                )

                topContainerShown = true
            }
        }

        // Cleared so a recycled view loses a background set by earlier data.
        if (!topContainerShown) {
            topTitle?.background = null
        }

        topContainerShown = false
        data.topContainerData?.title?.also {
            topTitle?.apply {
                StaticTextViewUtils.setTextData(
                    this,
                    ZTextData.create(13, it, colorRes = R.color.sushi_white)
                )

                topContainerShown = true
            }
        }

        if (!topContainerShown) {
            topTitle?.visibility = View.GONE
        }

        topContainerShown = false
        data.bottomContainerData?.bgColor?.let {
            bottomTitle?.let { tv ->
                AtomicViewUtils.setCornerBackground(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat(),
                    AtomicViewUtils.resolveColorWithAlpha(
                        context,
                        it
                    ) ?: ContextCompat.getColor(context, R.color.sushi_white),
                    tv
                )

                topContainerShown = true
            }
        }

        if (!topContainerShown) {
            bottomTitle?.background = null
        }

        topContainerShown = false
        data.bottomContainerData?.title?.also {
            bottomTitle?.apply {
                StaticTextViewUtils.setTextData(
                    this,
                    ZTextData.create(13, it, colorRes = R.color.sushi_blue_500)
                )

                topContainerShown = true
            }
        }

        // The scroll view's visibility follows whether a bottom title was bound.
        if (!topContainerShown) {
            horizontalScrollView?.visibility = View.GONE
            bottomTitle?.visibility = View.GONE
        } else {
            horizontalScrollView?.visibility = View.VISIBLE
        }
    }

    /**
     * currentData is set before the null check, so passing null clears it while leaving the views
     * as last bound. setMediaCarousel reads and writes currentData, which here is this same data
     * object.
     */
    override fun setData(data: V2RestaurantCardDataType8?) {
        currentData = data
        if (data == null) {
            return
        }

        setLottieImage(data)
        setTitleAndSubtitles(data)
        setupTopAndBottomContainer(data)
        setMediaCarousel(data)
        setupRatingView(data)
        // The action container is shown whenever a toggle button exists. bindToggleButton gets a
        // null interaction when interaction does not implement SnippetInteraction2.
        currentData?.topRightToggleButton?.let {
            topRightActionContainer?.visibility = View.VISIBLE
        } ?: run {
            topRightActionContainer?.visibility = View.GONE
        }
        ToggleButtonHelper.bindToggleButton(
            topRightAction, currentData?.topRightToggleButton, interaction as? SnippetInteraction2?
        )

        setupImageTags(data)
        setupPriceContainer(data)
        setupBottomTag(data)
    }

    /**
     * Inflates a placeholder without attaching it to this view, sized to full width and 0.8 of the
     * screen width tall (a 1080 px screen gives 864 px), with rounded corners, a shadow and a
     * white background.
     */
    override fun getShimmerView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dummy_res_card_shimmer, this,
            false).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (AtomicViewUtils.getScreenWidth() * 0.8).toInt()
            )
            AtomicViewUtils.applyOutlineRadiusWithBottom(
                this.resources.getDimension(R.dimen.size_20),
                0, this
            )

            AtomicViewUtils.setShadowColors(this,
                ContextCompat.getColor(context, R.color.sushi_grey_100),
                ContextCompat.getColor(context, R.color.sushi_grey_400)
            )

            this.setBackgroundColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.sushi_white
                )
            )
        }
    }

    /**
     * Resumes the badge animation when this hook runs, pairing with the pause in
     * onDetachFromWindow.
     */
    override fun onAttachToWindow() {
        bottomRightImage?.resumeAnimation()
    }

    override fun onDetachFromWindow() {
        bottomRightImage?.pauseAnimation()
    }

    /**
     * Callbacks for a card or media click, carrying the card's clickAction, and for a badge click,
     * carrying the badge's clickAction.
     */
    interface Interaction {
        fun onV2ResCardType8Clicked(actionItemData: ActionItemData)

        fun onV2ResCardType8StoryOpenClicked(actionItemData: ActionItemData)
    }

    /**
     * The optional border is drawn before super.onDraw. It starts spacingPico outside the
     * top-left, is spacingPico wider than the measured width, and uses a spacingNano stroke; the
     * returned gradient is stored for the next draw.
     */
    override fun onDraw(canvas: Canvas) {
        currentData?.border?.let {
            gradient = AtomicViewUtils.drawGradientBorder(
                view = this,
                canvas = canvas,
                border = it,
                paint = borderPaint,
                path = clipPath,
                bounds = clipRect,
                gradient = gradient,
                strokeWidth = spacingNano,
                corners = cornerRadii,
                startX = -spacingPico,
                startY = -spacingPico,
                width = measuredWidth + spacingPico
            )
        }

        super.onDraw(canvas)
    }

    companion object {
        private const val ZERO = 0
    }
}
