/*
 * Binds V2ImageTextSnippetDataType19 into a card: a bordered, elevated image container with an
 * optional Lottie animation, a title with a suffix image, two subtitles, a bottom image or tag,
 * and an overlay grid of up to four small images. initViews must run first because it fills the
 * lateinit child views from the layout and attaches the click handlers. setData is then the single
 * binding entry point: it rebuilds the overlay by comparing against the previously stored data,
 * then sizes and styles the image container, sets elevation and text, and shows or hides the
 * remaining parts. The bottom image margin depends on measured heights, so it is recomputed in
 * posted callbacks after layout.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.LayoutHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.ZFontExtraMarginTagView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Clicks on the whole card or the overlay go to interaction.onSnippetTypeInteraction, and clicks
 * on the image go to onImageClick. Each handler reads the data field when the click happens, so it
 * sees the latest bound item and does nothing while data is null.
 */
class ZV2ImageTextSnippetType19 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType19ClickListener? = null
) : RvUtils(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType19> {

    lateinit var lottieView: ZLottieAnimationView
    lateinit var imageContainer: ConstraintLayout
    lateinit var image: ZRoundedImageView
    lateinit var titleSuffixImage: ZRoundedImageView
    lateinit var  subtitle2: StaticTextView
    lateinit var  subtitle2Dummy: StaticTextView
    lateinit var  title: StaticTextView
    lateinit var  titleDummy: StaticTextView
    lateinit var  subtitle: StaticTextView
    lateinit var  subtitleDummy: StaticTextView
    lateinit var bottomImage: ZRoundedImageView
    lateinit var  bottomTag: ZFontExtraMarginTagView
    /**
     * Holds the last bound item. setOverlayData reads it as the "old" value before setData
     * overwrites it, so the assignment order in setData matters.
     */
    internal var data: V2ImageTextSnippetDataType19? = null
    private lateinit var overlayContainer: FrameLayout
    /**
     * Used as the image padding in initViews and as the container padding in the background-colour
     * branch of setData.
     */
    val imagePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    /**
     * Used as the padding of the image, and of the container when the border is removed, in the
     * explicit-size branch of setData.
     */
    val containerPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val zeroOffset = resources.getDimensionPixelOffset(R.dimen.dimen_0)
    private val layoutRes = R.layout.layout_v2_image_text_snippet_type_19

    /**
     * runBlocking with Dispatchers.Unconfined runs the block on the calling thread and waits for
     * it, so every lookup has finished before the listener setup below dereferences image and
     * overlayContainer.
     */
    override fun initViews(view: View) {
        runBlocking(Dispatchers.Unconfined) {
            bottomImage = findViewById(R.id.bottomImage)
            bottomTag = findViewById(R.id.bottomTag)
            image = findViewById(R.id.image)
            imageContainer = findViewById(R.id.imageContainer)
            lottieView = findViewById(R.id.lottie_view)
            subtitle = findViewById(R.id.subtitle)
            subtitle2 = findViewById(R.id.subtitle2)
            subtitle2Dummy = findViewById(R.id.subtitle2Dummy)
            subtitleDummy = findViewById(R.id.subtitleDummy)
            title = findViewById(R.id.title)
            titleDummy = findViewById(R.id.titleDummy)
            overlayContainer = findViewById(R.id.type_19_overlay_container)
            titleSuffixImage = findViewById(R.id.title_suffix_image)
        }

        // Disabling clipping lets children such as the elevated container's shadow draw beyond
        // this view's padding and bounds.
        clipToPadding = false
        clipChildren = false

        setOnClickListener {
            data?.let { interaction?.onSnippetTypeInteraction(it) }
        }
        image.setOnClickListener {
            data?.let { interaction?.onImageClick(it) }
        }
        overlayContainer.setOnClickListener {
            data?.let { interaction?.onSnippetTypeInteraction(it) }
        }
        // These are defaults only. setData replaces the scale type and padding on every bind, in
        // either branch.
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setAspectRatio(1f)
        image.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
    }

    override fun getLayoutId(): Int {
        return layoutRes
    }

    /**
     * Builds the loading placeholder: a size_100 square with id ghost_view and a grey_100 rounded
     * background. The size_35 and sushi_spacing_pico offsets and a transparent colour are passed
     * to setRoundedBackground.
     */
    override fun getShimmerView(): View =
        View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutHelper.getDimensionOffset(this,R.dimen.size_100),
                LayoutHelper.getDimensionOffset(this,R.dimen.size_100)
            )
            id = R.id.ghost_view
            AtomicViewUtils.setRoundedBackground(
                this,
                context.resources.getColor(R.color.sushi_grey_100),
                LayoutHelper.getDimensionOffset(this,R.dimen.size_35),
                LayoutHelper.getDimensionOffset(this, R.dimen.sushi_spacing_pico),
                ContextCompat.getColor(context, R.color.color_transparent)
            )
        }

    /**
     * Passed to the rounded-image helpers as the bottom image's radius or ratio argument.
     */
    private val bottomImageRadius = 2.5f
    /**
     * Aspect ratio of 1 used when loading the main image and each overlay image.
     */
    private val imageAspectRatio = 1f

    companion object {
        /**
         * Fallback tag type passed to bottomTag.bindData when bottomTagMultiTagViewTagType is
         * null.
         */
        const val defaultValue: Int = 0
        /**
         * Sets the bottom image's top margin to the container height minus half the bottom image
         * height. For example, a 200px container and a 40px image give a 160px... correction: 200
         * − 20 = 180px margin. It reads measured heights, so it is only called from posted
         * callbacks; before layout both heights are 0 and the margin becomes 0. If the layout
         * params are not MarginLayoutParams, nothing changes.
         */
        internal fun adjustBottomImageMargin(view: ZV2ImageTextSnippetType19) {
            val bottomHeightInPx = view.bottomImage.height
            val descHeightInPx = view.imageContainer.height
            val offset = descHeightInPx - (bottomHeightInPx / 2)
            (view.bottomImage.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(marginStart, offset, marginEnd, bottomMargin)
                view.bottomImage.layoutParams = this
            }
        }
        /**
         * Height in px. An explicit height (dp) wins. Otherwise the width in px is divided by
         * aspectRatio, which defaults to 1. Example: width 100dp at density 2 gives 200px, and
         * with aspectRatio 2 the height is 100px. Returns null when neither dimension is set.
         */
        private fun ImageData.computeImageHeight(): Int? {
            val imageHeight = height
            val imageWidth = width
            return when {
                imageHeight != null -> AtomicViewUtils.dpToPxInt(imageHeight)
                imageWidth != null -> {
                    val h = AtomicViewUtils.dpToPxInt(imageWidth) / (aspectRatio ?: 1f)
                    h.toInt()
                }
                else -> null
            }
        }
        /**
         * Width in px. An explicit width (dp) wins. Otherwise the height in px is multiplied by
         * aspectRatio, which defaults to 1. Example: height 50dp at density 2 gives 100px, and
         * with aspectRatio 1.5 the width is 150px. Returns null when neither dimension is set.
         */
        private fun ImageData.computeImageWidth(): Int? {
            val imageWidth = width
            val imageHeight = height
            return when {
                imageWidth != null -> AtomicViewUtils.dpToPxInt(imageWidth)
                imageHeight != null -> {
                    val w = AtomicViewUtils.dpToPxInt(imageHeight) * (aspectRatio ?: 1f)
                    w.toInt()
                }
                else -> null
            }
        }
    }

    /**
     * Returns null for null data, so callers add views only through ?.let (or for a present item).
     * Each view is size_36 tall and wraps its width, and it uses the item's scale type, falling
     * back to CENTER_CROP. It gets a grey_100 placeholder colour and is then sized by
     * sizeRoundedImage with the size_36 dimension.
     */
    private fun createOverlayImage( imageData: ImageData?):ZRoundedImageView? {
        if (imageData == null) return null
        val img = ZRoundedImageView(context)
        val overlayImageHeight = img.resources.getDimensionPixelSize(R.dimen.size_36)
        img.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, overlayImageHeight)
        AtomicViewUtils.loadRoundedImage(img, imageData, imageAspectRatio, ColorData("grey", "100"))
        AtomicViewUtils.applyScaleType(
            img,
            imageData.scaleType,
            ImageView.ScaleType.CENTER_CROP
        )
        AtomicViewUtils.sizeRoundedImage(img, imageData, imageAspectRatio, R.dimen.size_36)
        return img
    }

    /**
     * The animation view is shown and played only when animationData is present. A missing
     * repeatCount means it loops forever. Without animation data the view is GONE, so a recycled
     * view never keeps an old animation visible.
     */
    private fun updateLottieAnimation() {
        data?.imageData?.animationData?.let {
            lottieView.visibility = View.VISIBLE
            lottieView.setAnimationFromUrl(it.url)
            lottieView.setRepeatCount(it.repeatCount ?: LottieDrawable.INFINITE)
            lottieView.playAnimationSafely()
        } ?: run {
            lottieView.visibility = View.GONE
        }
    }

    /**
     * The overlay is rebuilt before this.data is replaced, because setOverlayData compares the new
     * overlay images with this.data. A null item is stored and the method returns, leaving every
     * view in its previous state.
     */
    override fun setData(data: V2ImageTextSnippetDataType19?) {
        if (data != null) setOverlayData(data)
        this.data = data
        if (data == null) return
        // The main image always loads first. The two branches below only decide the sizing, border
        // and corner styling around it.
        AtomicViewUtils.loadRoundedImage(image, data.imageData, imageAspectRatio, ColorData("grey", "100"))
        // Background-colour mode: the container fills the width and is filled with the given
        // colour. The image is centred inside with pico margins and square corners. Any explicit
        // image size is ignored in this mode.
        if(!data.imageData?.backgroundColorHex.isNullOrEmpty()) {
            // The existing layoutParams object is changed in place, and only when the width is not
            // already MATCH_PARENT.
            if(imageContainer.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT){
                imageContainer.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            val radius = AtomicViewUtils.getPixelOffset(R.dimen.dimen_10, image.context).toFloat()
            // An unparsable or missing hex falls back to white.
            val color = AtomicViewUtils.parseColorOrDefault(ContextCompat.getColor(context, R.color.sushi_white), data.imageData?.backgroundColorHex)
            AtomicViewUtils.setMarginsFromDimens(
                image,
                R.dimen.sushi_spacing_pico,
                R.dimen.sushi_spacing_pico,
                R.dimen.sushi_spacing_pico,
                R.dimen.sushi_spacing_pico
            )
            // removeBorder drops the whole background, including the colour fill, not just the
            // grey_200 stroke.
            if (data.removeBorder == true) {
                imageContainer.background = null
            } else {
                AtomicViewUtils.setBackgroundWithBorder(
                    imageContainer,
                    color,
                    radius,
                    ContextCompat.getColor(image.context, R.color.sushi_grey_200),
                    AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, image.context)
                )
            }
            image.setCornerRadius(
                AtomicViewUtils.getPixelOffset(R.dimen.dimen_0, image.context).toFloat())
            imageContainer.setPadding(imagePadding,imagePadding,imagePadding,imagePadding)
        }
        else {
            // Size-driven mode: the data's scale type is used, falling back to FIT_XY.
            AtomicViewUtils.applyScaleType(image, data.imageData?.scaleType, ImageView.ScaleType.FIT_XY)
            // Items per screen: visibleCards from the data, otherwise a float resource.
            val items = (data.visibleCards ?: AtomicViewUtils.getResourceFloat(
                R.dimen.items_per_screen_image_text_v2_type_19,
                context
            ))
            // Default container width, derived from items per screen. It stays in use for the
            // radius and padding maths below even when the container is set to MATCH_PARENT.
            var tempContainerWidth = AtomicViewUtils.calculateItemWidth(context, 2, items)
            // The explicit size is used only when both width and height are present, or when one
            // of them is present along with aspectRatio. Example: width 80dp, aspectRatio 2,
            // density 3 and a 1dp border give 240+6=246 by 120+6=126 px.
            if ((data.imageData?.width != null && data.imageData?.height != null) || ((data.imageData?.width != null || data.imageData?.height != null) && data.imageData?.aspectRatio != null)) {
                val borderSize =
                    if (data.imageData?.border != null && data.imageData?.border?.width != null) {
                        // The border width is added on both sides, hence the doubling.
                        AtomicViewUtils.dpToPx(data.imageData?.border!!.width!!) * 2
                    } else 0
                tempContainerWidth = (data.imageData?.computeImageWidth()?.plus(borderSize)) ?: 0
                var tempContainerHeight =
                    ((data.imageData?.computeImageHeight()?.plus(borderSize)) ?: 0)
                imageContainer.layoutParams.apply {
                    height = tempContainerHeight
                    width = tempContainerWidth
                }
            }
            else {
                // Without a usable size the container fills the width, and its height follows its
                // content.
                if(imageContainer.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT){
                    imageContainer.layoutParams.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }

            // Width of the image inside the container's border padding
            val innerImageWidth: Int
            // Without a border, the thin containerPadding is not subtracted when computing the
            // inner width.
            if (data.removeBorder == true) {
                imageContainer.setPadding(containerPadding,containerPadding,containerPadding,containerPadding)
                innerImageWidth = tempContainerWidth
            }
            else {
                // Uses the border width in px when one is given, otherwise pico. The same value
                // becomes the container padding, so the image sits inside the ring. Example: a
                // 246px container with a 3px border leaves a 240px inner width.
                val borderWidth =
                    (if (data.imageData != null && data.imageData!!.border != null ) {
                        if(data.imageData!!.border!!.width != null) AtomicViewUtils.dpToPx(data.imageData!!.border!!.width!!) else AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)
                    } else AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context))
                innerImageWidth = tempContainerWidth - (borderWidth) * 2
                imageContainer.setPadding(borderWidth,borderWidth,borderWidth,borderWidth)
            }
            // removeCornerRadius wins over every other case. CIRCLE uses half the inner width (240
            // gives 120). Otherwise it uses cornerRadius in dp, or dimen_10.
            val cornerRadius = when {
                data.removeCornerRadius == true -> {
                    AtomicViewUtils.getPixelOffset(R.dimen.dimen_0, context).toFloat()
                }

                data.imageData?.type == ImageType.CIRCLE -> {
                    (innerImageWidth / 2).toFloat()
                }

                else -> {
                    (data.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it) }
                        ?: AtomicViewUtils.getPixelOffset(R.dimen.dimen_10, context)).toFloat()
                }
            }
            
            image.setCornerRadius(cornerRadius)
            // Resets the padding and margins that initViews or the background-colour branch may
            // have set, since views are rebound with different items.
            image.setPadding(containerPadding,containerPadding,containerPadding,containerPadding)
            AtomicViewUtils.setMarginsFromDimens(
                image,
                R.dimen.dimen_0,
                R.dimen.dimen_0,
                R.dimen.dimen_0,
                R.dimen.dimen_0
            )

            // The container radius is the image radius plus the border width, so the ring's outer
            // curve follows the image's curve. A circle uses half the container width instead. The
            // stroke colour is the first border colour resolved with alpha, falling back to white
            // over a white fill.
            if (data.removeBorder != true) {
                val color = ContextCompat.getColor(context, R.color.sushi_color_white)
                val borderWidth = data.imageData?.border?.width?.let { AtomicViewUtils.dpToPx(it) }
                    ?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)
                val itemCornerRadius = when {
                    data.imageData?.type == ImageType.CIRCLE -> {
                        (tempContainerWidth / 2).toFloat()
                    }

                    else -> {
                        (data.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it) }
                            ?: AtomicViewUtils.getPixelOffset(R.dimen.dimen_10, context)).toFloat() + borderWidth
                    }
                }
                AtomicViewUtils.setBackgroundWithBorder(
                    imageContainer,
                    color,
                    itemCornerRadius,
                    AtomicViewUtils.resolveColorWithAlpha(
                        context,
                        ListUtils.getItemOrNull(0, data.imageData?.border?.colors)
                    )
                        ?: ContextCompat.getColor(context, R.color.sushi_color_white),
                    borderWidth
                )
            } else {
                // With no border, a white background with a transparent zero-width stroke is drawn
                // only when removeElevation and removeCornerRadius are both explicitly false. If
                // either is null or true, the background is cleared.
                val removeElevation = data.removeElevation
                val removeCornerRadius = data.removeCornerRadius
                if (removeElevation == false && removeCornerRadius == false) {
                    val color = ContextCompat.getColor(context, R.color.sushi_color_white)
                    val itemCornerRadius = when {
                        data.imageData?.type == ImageType.CIRCLE -> {
                            (tempContainerWidth / 2)
                        }

                        else -> {
                            (data.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it) }
                                ?: AtomicViewUtils.getPixelOffset(R.dimen.dimen_10, context))
                        }
                    }
                    val borderWidth = AtomicViewUtils.getPixelOffset(R.dimen.dimen_0, context)
                    AtomicViewUtils.setBackgroundWithBorder(
                        imageContainer,
                        color,
                        itemCornerRadius.toFloat(),
                        ContextCompat.getColor(image.context, R.color.color_transparent),
                        borderWidth
                    )
                } else {
                    imageContainer.background = null
                }
            }
        }
        // Runs in both branches, after the image styling.
        updateLottieAnimation()
        // The margin is twice the elevation so the shadow has room. Example: elevation 4dp at
        // density 2 gives 8px elevation and 16px margins. The defaults are a nano margin and pico
        // elevation, plus a nano translationZ.
        if (data.removeElevation != true) {
            val imgMarg = data.elevation?.let { AtomicViewUtils.dpToPxInt(it) }?.times(2)
                ?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_nano, context)
            AtomicViewUtils.setMargins(
                imageContainer,
                imgMarg,
                imgMarg,
                imgMarg,
                imgMarg
            )
            imageContainer.elevation = (data.elevation?.let { AtomicViewUtils.dpToPxInt(it) }?.toFloat()
                ?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context).toFloat())
            imageContainer.translationZ = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_nano, context).toFloat()
        } else {
            // With elevation removed, margins are zeroed, but elevation and translationZ are kept
            // at femto rather than 0.
            AtomicViewUtils.setMargins(imageContainer, 0, 0, 0, 0)
            imageContainer.elevation =
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context).toFloat()
            imageContainer.translationZ =
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context).toFloat()
        }


        StaticTextViewUtils.setTextIfValid(
            title,
            ZTextData.create(23, data.titleData)
        )
        AtomicViewUtils.applyPaddingData(title, data.titlePaddingLayoutConfigData)

        // The suffix image is bound or hidden, then sized with ratio 1 and sushi_spacing_base as
        // the dimension argument.
        AtomicViewUtils.bindImageOrHide(titleSuffixImage, data.titleData?.suffixImage, null)
        AtomicViewUtils.sizeRoundedImage(titleSuffixImage, data.titleData?.suffixImage,1f,R.dimen.sushi_spacing_base)
        StaticTextViewUtils.setTextIfValid(
            subtitle,
            ZTextData.create(12, data.subtitleData)
        )
        StaticTextViewUtils.setTextIfValid(
            subtitle2,
            ZTextData.create(12, data.subtitle2Data)
        )

        // The bottom image appears only when it has a URL and there is no tag, so a tag takes
        // precedence. Its margin is adjusted after layout, because it depends on measured heights.
        if (!data.bottomImageData?.url.isNullOrEmpty() && data.tagData == null) {
            AtomicViewUtils.sizeRoundedImage(
                bottomImage,
                data.bottomImageData,
                bottomImageRadius,
                R.dimen.dimen_12
            )
            AtomicViewUtils.bindZImageOrHide(
                bottomImage,
                ZImageData.normalizeImageData(
                    imageData = data.bottomImageData
                ),
                bottomImageRadius
            )
            bottomImage.post {
                adjustBottomImageMargin(this)
            }
        } else {
            bottomImage.visibility = View.GONE
        }
        // The tag's text type comes from its font size, defaulting to 23. It is set before
        // bindData so the binding uses it.
        bottomTag.textViewType =
            data.tagData?.tagText?.font?.let { AtomicViewUtils.buildTextSize(it) } ?: 23
        if (data.tagData != null) {
            bottomTag.bindData(data.tagData, data.bottomTagMultiTagViewTagType ?: defaultValue)
        } else {
            // shouldTagInvisible keeps the tag's space reserved with INVISIBLE. Otherwise a
            // missing tag is GONE.
            bottomTag.visibility = if (data.shouldTagInvisible == true) View.INVISIBLE else View.GONE
        }
        // Transparency maps to alpha as its complement. Example: transparency 0.3 gives alpha 0.7,
        // and no tag gives full opacity.
        bottomTag.alpha =1F - (data.tagData?.transparency?.toFloat() ?: 0f)

        // Posted whether or not a bottom image is shown, so the margin is recomputed once the tag
        // has been laid out too.
        bottomTag.post{
            adjustBottomImageMargin(this)
        }
        // Each dummy is an invisible copy of its text, laid out with the min-lines count, so it
        // reserves the height the real text would need. It is GONE only when the text is empty and
        // min lines is 0 or less.
        if (data.titleData?.text.isNullOrEmpty() && data.titleMinLines <= 0) {
            titleDummy.visibility = View.GONE
        } else{
            StaticTextViewUtils.setTextIfValid(
                titleDummy,
                ZTextData.create(
                    23,
                    data.titleData,
                    colorResId = android.R.attr.textColorPrimary
                ),
                data.titleMinLines
            )
            titleDummy.visibility = View.INVISIBLE
        }
        if (data.subtitleData?.text.isNullOrEmpty() && data.subtitleMinLines <= 0) {
            subtitleDummy.visibility = View.GONE
        } else{
            StaticTextViewUtils.setTextIfValid(
                subtitleDummy,
                ZTextData.create(
                    12,
                    data.subtitleData,
                    colorResId = android.R.attr.textColorSecondary
                ),
                data.subtitleMinLines
            )
            subtitleDummy.visibility = View.INVISIBLE
        }
        if (data.subtitle2Data?.text.isNullOrEmpty() && data.subtitle2MinLines <=0){
            subtitle2Dummy.visibility = View.GONE
        } else{
            StaticTextViewUtils.setTextIfValid(
                subtitle2Dummy,
                ZTextData.create(
                    12,
                    data.subtitle2Data,
                    colorResId = android.R.attr.textColorSecondary
                ),
                data.subtitle2MinLines
            )
            subtitle2Dummy.visibility = View.INVISIBLE
        }
        // The container is shown only when there is a non-empty animation URL or image URL. All
        // the sizing above still runs while it is hidden.
        if (data.imageData?.animationData?.url?.isNotEmpty() ?: false
            || data.imageData?.url?.isNotEmpty() == true
        ) {
            imageContainer.visibility = View.VISIBLE
        } else {
            imageContainer.visibility = View.GONE
        }
    }

    /**
     * Two image lists count as identical only if both are non-null, have the same size, and have
     * the same URL at every index. In that case the existing views are kept and no image reloads.
     * Two null lists are not identical, so they fall through to clearing and hiding.
     */
    private fun setOverlayData(data: V2ImageTextSnippetDataType19 ) {
        val oldOverlayContainer = this.data?.overlayContainerData?.images
        val newOverlayContainer = data.overlayContainerData?.images

        val identical = oldOverlayContainer != null &&
                newOverlayContainer != null &&
                oldOverlayContainer.size == newOverlayContainer.size &&
                oldOverlayContainer.indices.all { index ->
                    oldOverlayContainer[index].url == ListUtils.getItemOrNull(index, newOverlayContainer)?.url
                }

        if (identical) return // Skip rebinding
        overlayContainer.removeAllViews()
        // A null or empty list hides the container after its views have been removed.
        val size = data.overlayContainerData?.images?.size

        if (size == null || size == 0) {
            overlayContainer.visibility = View.GONE
            return
        } else {
            overlayContainer.visibility = View.VISIBLE
        }

        // Layouts: 1 image alone; 2 in a row with a nano gap; 3 as one centred image above a
        // centred row of two; 4 or more as a centred 2×2 grid. Example: six images show only the
        // first four.
        when (size) {
            1 -> {
                val image = createOverlayImage(ListUtils.getItemOrNull(0, data.overlayContainerData?.images))
                overlayContainer.addView(image)
            }

            2 -> {
                val row = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                }
                val leftImage = createOverlayImage(ListUtils.getItemOrNull(0, data.overlayContainerData?.images))
                AtomicViewUtils.setMarginsWithDefaults(leftImage, right=R.dimen.sushi_spacing_nano)
                row.addView(leftImage)
                val rightImage = createOverlayImage(ListUtils.getItemOrNull(1, data.overlayContainerData?.images))
                row.addView(rightImage)
                overlayContainer.addView(row)
            }

            3 -> {
                val row1 = LinearLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }
                val row2 = LinearLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }
                val image1 = createOverlayImage(ListUtils.getItemOrNull(0, data.overlayContainerData?.images))
                image1?.let { row1.addView(it) }
                val image2 = createOverlayImage(ListUtils.getItemOrNull(1, data.overlayContainerData?.images))
                image2?.let {
                    AtomicViewUtils.setMarginsWithDefaults(it, right=R.dimen.sushi_spacing_nano)
                    row2.addView(it)
                }
                val image3 = createOverlayImage(ListUtils.getItemOrNull(2, data.overlayContainerData?.images))
                image3?.let { row2.addView(it) }

                val vertical = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(row1)
                    // Spacing between the two rows comes from a top margin set on row2 just before
                    // it is added.
                    AtomicViewUtils.setMarginsWithDefaults(row2, top=R.dimen.sushi_spacing_nano)
                    addView(row2)
                }
                overlayContainer.addView(vertical)
            }

            else -> { // 4 or more
                val row1 = LinearLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }
                val row2 = LinearLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }
                val image1 = createOverlayImage(ListUtils.getItemOrNull(0, data.overlayContainerData?.images))
                image1?.let {
                    AtomicViewUtils.setMarginsWithDefaults(it, right=R.dimen.sushi_spacing_nano)
                    row1.addView(it)
                }
                val image2 = createOverlayImage(ListUtils.getItemOrNull(1, data.overlayContainerData?.images))
                image2?.let {
                    row1.addView(it)
                }
                val image3 = createOverlayImage(ListUtils.getItemOrNull(2, data.overlayContainerData?.images))
                image3?.let {
                    AtomicViewUtils.setMarginsWithDefaults(it, right=R.dimen.sushi_spacing_nano)
                    row2.addView(it)
                }

                val image4 = createOverlayImage(ListUtils.getItemOrNull(3, data.overlayContainerData?.images))
                image4?.let { row2.addView(it) }

                val vertical = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(row1)
                    AtomicViewUtils.setMarginsWithDefaults(row2, top=R.dimen.sushi_spacing_nano)
                    addView(row2)
                }
                overlayContainer.addView(vertical)
            }
        }
    }
}
