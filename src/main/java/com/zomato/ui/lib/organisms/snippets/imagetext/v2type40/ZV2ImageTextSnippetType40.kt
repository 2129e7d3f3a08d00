/*
 * A card that shows one V2ImageTextSnippetDataType40 in a fixed inflated layout. The layout has a
 * top area with one sized image or a stacked image row, text and tags, an image overlay, and a
 * bottom area with up to three buttons and separators. setData binds every part and stores the
 * data in snippetData, which the click listeners read when a click happens. With a single top
 * image, Glide loads it after a post into ImageTarget, which sizes imageView from the drawable's
 * aspect ratio. A newer bind clears the older target first.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type40

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.molecules.ZMultipleStackedImageView
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * interaction is a var, so it can be set after construction; clicks do nothing while it or
 * snippetData is null.
 */
class ZV2ImageTextSnippetType40 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: ClickListener? = null,
): CardView(ctx, attrs, defStyle), DataBindable<V2ImageTextSnippetDataType40> {

    /**
     * Used as the overlay title background when the overlay bottom container's bgColor does not
     * resolve to a colour.
     */
    private val defaultOverlayColor = Color.parseColor("#3A2777")
    /**
     * Applied to both the left and right sides of topTag; its top and bottom padding are kept as
     * they are.
     */
    private val horizontalPadding: Int = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro , context)
    /**
     * Compared exactly with the overlay alignment string. Any other value, including null, gives
     * bottom gravity.
     */
    private val centerAlignment = "center"

    private val bottomSubtitle: ZTextView
    private val bottomSubtitle2: ZTextView
    private val bottomTitle: ZTextView
    /**
     * ImageTarget changes this view's size, corners, scale type and drawable once Glide delivers
     * the image.
     */
    internal val imageView: ZRoundedImageView
    private val overlayImage: ZRoundedImageView
    private val overlayTitle: ZTextView
    private val stackedImageView: ZMultipleStackedImageView
    private val topBottomSeparator: ZSeparator
    private val topStartImage: ZRoundedImageView
    private val topSubtitle: ZTextView
    private val topSubtitle2: ZTextView
    private val topTag: ZTag
    private val topTagContainer: LinearLayout
    private val topTitle: ZTextView
    private val imageContainer: FrameLayout
    private val button1: ZButton
    private val button2: ZButton
    private val button: ZButton
    private val tagImageTop: ZTag
    private val buttonSeparator: ZSeparator
    private val topCenterImage: ZRoundedImageView
    private val backgroundImage: ZRoundedImageView
    private val bottomContainer: LinearLayout
    /**
     * Holds the last Glide target so the next single-image bind can clear it first; otherwise an
     * older load could finish later and overwrite the newer image.
     */
    private var imageTarget: ImageTarget? = null

    /**
     * The views can only be looked up after the layout has been inflated into this card. The
     * listeners set here read snippetData when clicked, not now.
     */
    init {
        inflate(context, R.layout.layout_image_text_v2_type_40, this)
        bottomSubtitle = findViewById(R.id.bottom_subtitle)
        bottomSubtitle2 = findViewById(R.id.bottom_subtitle2)
        bottomTitle = findViewById(R.id.bottom_title)
        imageView = findViewById(R.id.image_view)
        overlayImage = findViewById(R.id.overlayImage)
        overlayTitle = findViewById(R.id.overlayTitle)
        stackedImageView = findViewById(R.id.stackedImageView)
        topBottomSeparator = findViewById(R.id.topContainerBottomSeparator)
        topStartImage = findViewById(R.id.top_start_image)
        topSubtitle = findViewById(R.id.top_subtitle)
        topSubtitle2 = findViewById(R.id.top_subtitle2)
        topTag = findViewById(R.id.top_tag)
        topTagContainer = findViewById(R.id.top_tag_container)
        topTitle = findViewById(R.id.top_title)
        imageContainer = findViewById(R.id.image_container)
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)
        button = findViewById(R.id.button)
        tagImageTop = findViewById(R.id.tag_image_top)
        buttonSeparator = findViewById(R.id.button_separator)
        topCenterImage = findViewById(R.id.top_container_center_image)
        backgroundImage = findViewById(R.id.v2_40_bg_image)
        bottomContainer = findViewById(R.id.bottomContainer)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        // Calls this class's Int overload, which turns the dimen id into pixels, not CardView's
        // float setter.
        setCardElevation(R.dimen.sushi_spacing_micro)
        // Children and padding are not clipped, so views placed near the rounded edges are not cut
        // off.
        clipChildren = false
        clipToPadding = false
        radius = resources.getDimension(R.dimen.sushi_spacing_extra)
        // Reports the card click only when setData has stored data and an interaction is set.
        setOnClickListener { snippetData?.let { interaction?.onZV2ImageTextSnippetType40Clicked(this, it) } }
        // Fires only when button1Data and its clickAction are both non-null; the same rule holds
        // for the other two buttons.
        button1.setOnClickListener { snippetData?.bottomContainer?.button1Data?.let { b -> b.clickAction?.let { interaction?.onZV2ImageTextSnippetType40ButtonClicked(it, b) } } }
        // The tracking helper receives a supplier, so it reads the current buttonData each time
        // rather than the data at init.
        AtomicViewUtils.setTrackingClickListener(button, { snippetData?.bottomContainer?.buttonData }) {
            snippetData?.bottomContainer?.buttonData?.let { buttonData -> buttonData.clickAction?.let { interaction?.onZV2ImageTextSnippetType40ButtonClicked(it, buttonData) } }
        }
        button2.setOnClickListener { snippetData?.bottomContainer?.button2Data?.let { b -> b.clickAction?.let { interaction?.onZV2ImageTextSnippetType40ButtonClicked(it, b) } } }
        bottomTitle.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    }

    /**
     * A Glide target that captures the bound data, the requested height and the circle size. It
     * resizes the snippet's imageView to fit the loaded drawable.
     */
    class ImageTarget(
        private val data: V2ImageTextSnippetDataType40,
        private val snippet: ZV2ImageTextSnippetType40,
        private val height:Int,
        private val activity: Activity,
        private val circleSize:Int
    ) : CustomTarget<Drawable>() {
        /**
         * Nothing is reset on clear; imageView keeps the size and drawable it last had.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val drawable = resource
            // Circle mode is decided from the first top image's type; a missing list or image
            // counts as not a circle.
            val isCircle = (data.topContainer?.images?.getOrNull(0))?.type
                ?.let { it == ImageType.CIRCLE } ?: false

            // Circle mode gives a square of circleSize with centre crop; the corner radius is half
            // the card's current height.
            if (isCircle) {
                snippet.imageView.setCornerRadius(snippet.height / 2f)
                snippet.imageView.layoutParams.width = circleSize
                snippet.imageView.layoutParams.height = circleSize
                snippet.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                snippet.imageView.setCornerRadius(0f)
                // Width over height of the drawable, for example 400x200 gives 2.0.
                val ratio = drawable.intrinsicWidth / drawable.intrinsicHeight.toFloat()
                // Starts at the requested height and lets the width follow the ratio, for example
                // height 120 and ratio 2.0 give width 240.
                var finalHeight = height.toFloat()
                var finalWidth = (ratio * finalHeight)

                // Measured card width minus a spacing. It is only meaningful after layout, which
                // is why setData starts the load inside post.
                val maxWidth = (snippet.width - AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_alone, activity)).toFloat()
                // Too wide: the width is clamped to maxWidth and the height is recomputed from the
                // ratio. For example, ratio 4.0, height 100 and maxWidth 280 give 280x70.
                if (finalWidth > maxWidth) {
                    finalWidth = maxWidth
                    finalHeight = (finalWidth / ratio)
                    // Shrink the width by a ninth until the height fits
                    while (finalHeight > height) {
                        // Each pass removes a ninth of the truncated width, for example 270
                        // becomes 240, and the height is recomputed from the ratio.
                        val saveFinalWidth = finalWidth.toInt()
                        finalWidth -= (saveFinalWidth / 9)
                        finalHeight = finalWidth / ratio
                    }
                    snippet.imageView.layoutParams.width = finalWidth.toInt()
                    snippet.imageView.layoutParams.height = finalHeight.toInt()
                } else {
                    // Fits: the width follows the ratio and the height is exactly the requested
                    // one.
                    snippet.imageView.layoutParams.width = finalWidth.toInt()
                    snippet.imageView.layoutParams.height = height
                }
                // FIT_XY does not distort here because the box already has the drawable's aspect
                // ratio.
                snippet.imageView.scaleType = ImageView.ScaleType.FIT_XY
            }

            snippet.imageView.setImageDrawable(drawable)
            // The first image's filter is applied after the drawable is set, so it acts on the new
            // image.
            AtomicViewUtils.applyImageFilter(
                    snippet.imageView,
                    (data.topContainer?.images?.getOrNull(0))?.imageFilter
            )
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {}
    }


    /**
     * Builds tag data with a text size from the tag font, shows tagImageTop with it, and sets the
     * mini spacing as its margin on all four sides.
     */
    private fun setupTagData(data: TagData) {
        val tagData = ZTagData.create(
            data,
            type = AtomicViewUtils.buildTextSize(data.tagText?.font as TextSizeData)
        )
        tagImageTop.apply {
            setZTagDataWithVisibility(tagData)
            tagData.zTextData.type?.let { setTextViewType(it) }
            AtomicLibInit.getDimenPx(R.dimen.sushi_spacing_mini).let { AtomicViewUtils.setMargins(this, it, it, it, it) }
        }
    }

    /**
     * Only the "line" and "dashed" type strings change the separator style; any other type leaves
     * the current style. The colour falls back to grey 200 when colorData does not resolve.
     */
    fun setupSeparator(separator:SnippetConfigSeparator, separatorView:ZSeparator) {
        val separatorType = separator.snippetConfigSeparatorType?.type
        when(separatorType) {
            "line" -> { separatorView.setZSeparatorType(0) }
            "dashed" -> { separatorView.setZSeparatorType(4) }
        }
        separatorView.setSeparatorColor(AtomicViewUtils.resolveColorWithAlpha(context, separator.colorData) ?:
        context.resources.getColor(R.color.sushi_grey_200))
    }

    /**
     * Turns a dimen resource id into a pixel offset and sets it as the view's elevation.
     */
    fun setCardElevation(id: Int) {
        elevation = AtomicViewUtils.getPixelOffset(id, context).toFloat()
    }

    /**
     * Shared with the click listeners; setData stores it after the background steps.
     */
    var snippetData: V2ImageTextSnippetDataType40? = null
    override fun setData(data: V2ImageTextSnippetDataType40?) {
        // Null data returns at once and leaves the previous bind on screen.
        data ?: return

        AtomicViewUtils.bindImageOrHide(backgroundImage, data.bgImage, null)
        // Writes stroke colour, stroke width and corner radius into the data's own gradient object
        // before drawing it, so the object keeps these values afterwards.
        if (data.bgGradient != null) {
            data.bgGradient.strokeColor = ZColorData.build(data.borderColor)
            data.bgGradient.strokeWidth =  AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)
            data.bgGradient.cornerRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
            AtomicViewUtils.setGradientBackground(
                this,
                data.bgGradient,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornerRadiusId = R.dimen.sushi_spacing_extra
            )
        } else {
            // Without a gradient, the card gets a rounded solid background in bgColor, or white
            // when bgColor does not resolve.
            AtomicViewUtils.setCornerBackground(
                resources.getDimension(R.dimen.sushi_spacing_extra),
                AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white),
                this
            )
        }

        // Runs after the background step, so a border replaces that background with a white fill.
        // Width and radius come from dp values or fall back to dimen_0, and the stroke uses the
        // first border colour or white.
        if (data.border != null) {
            val color = ContextCompat.getColor(context, R.color.sushi_white)
            val strokeWidth = if (data.border?.width != null) {
                data.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: AtomicViewUtils.getPixelOffset(
                    R.dimen.dimen_0,
                    context
                )
            } else {
                AtomicViewUtils.getPixelOffset(R.dimen.dimen_0, context)
            }
            val cornerRadius = if (data.border?.radius != null) {
                data.border?.radius?.let { AtomicViewUtils.dpToPx(it) } ?: AtomicViewUtils.getPixelOffset(
                    R.dimen.dimen_0,
                    context
                )
            } else {
                AtomicViewUtils.getPixelOffset(R.dimen.dimen_0, context)
            }
            AtomicViewUtils.setBorderedBackground(
                this,
                color,
                cornerRadius.toFloat(),
                AtomicViewUtils.resolveColorWithAlpha(context, data.border?.colors?.getOrNull(0))
                    ?: ContextCompat.getColor(context, R.color.sushi_white),
                strokeWidth = strokeWidth
            )
        }
        this.snippetData = data

        // A null or blank overlay URL hides the overlay image; otherwise it is loaded and shown.
        if (data.overlayContainer?.imageData?.url.isNullOrBlank()) {
            overlayImage.visibility = GONE
        } else {
            AtomicViewUtils.loadImageWithListener(
                overlayImage,
                data.overlayContainer?.imageData
            )
            overlayImage.visibility = VISIBLE
        }

        AtomicViewUtils.bindImageOrHide(
            topStartImage,
            data.topContainer?.topStartImage,
            null
        )

        AtomicViewUtils.bindImageOrHide(
            topCenterImage,
            data.topContainer?.centerImage,
            null
        )

        // Sets the centre image size from its data, with size_100 for both width and height as the
        // fallback.
        LayoutUtils.setImageSize(
            topCenterImage,
            data.topContainer?.centerImage,
            R.dimen.size_100,
            R.dimen.size_100
        )

        AtomicViewUtils.applyTextData(
            topTitle,
            ZTextData.create(37, data.topContainer?.titleData, maxLines = 1)
        )
        AtomicViewUtils.applyTextData(
            topSubtitle,
            ZTextData.create(13, data.topContainer?.subtitleData, textColor = R.color.sushi_grey_600, maxLines = 2)
        )
        AtomicViewUtils.applyTextData(
            topSubtitle2,
            ZTextData.create(23, data.topContainer?.subtitle2Data, textColor = R.color.sushi_orange_400, maxLines = 1)
        )
        // The tag container is shown only when tagData exists, with horizontalPadding on both
        // sides of the tag.
        data.topContainer?.tagData?.let { tagData ->
            topTagContainer.visibility = VISIBLE
            topTag.setTagData(tagData, sizeType = 3)
            topTag.setPadding(
                horizontalPadding,
                topTag.paddingTop,
                horizontalPadding,
                topTag.paddingBottom
            )
        } ?: run {
            topTagContainer.visibility = GONE
        }
        // The bottom title is applied only for non-empty text. Otherwise it stays INVISIBLE,
        // keeping its space, when the bottom container should show and has no main button; in
        // every other case it is GONE.
        data.bottomContainer?.titleData?.takeIf { !it.text.isNullOrEmpty() }?.let { titleData ->
            AtomicViewUtils.applyTextData(
                bottomTitle,
                ZTextData.create(13, titleData, textColor = R.color.sushi_grey_600)
            )
        } ?: run {
            bottomTitle.visibility = if(data.shouldShowBottomContainer && data.bottomContainer?.buttonData == null) INVISIBLE else GONE
        }
        AtomicViewUtils.applyTextData(
            bottomSubtitle,
            ZTextData.create(23, data.bottomContainer?.subtitleData)
        )
        AtomicViewUtils.applyTextData(
            bottomSubtitle2,
            ZTextData.create(11, data.bottomContainer?.subtitle2Data, textColor = R.color.sushi_grey_900)
        )
        // A centred overlay title gets centre gravity and femto margins. Any other alignment
        // anchors it to the bottom with a base bottom margin.
        if(data.overlayContainer?.bottomContainer?.alignment == centerAlignment) {
            (overlayTitle.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
            AtomicViewUtils.setMargins2(overlayTitle,R.dimen.sushi_spacing_femto,R.dimen.sushi_spacing_femto,R.dimen.sushi_spacing_femto,R.dimen.sushi_spacing_femto)
        }
        else {
            (overlayTitle.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.BOTTOM
            AtomicViewUtils.setMargins2(overlayTitle,R.dimen.sushi_spacing_femto,R.dimen.sushi_spacing_femto,R.dimen.sushi_spacing_femto,R.dimen.sushi_spacing_base)
        }
        AtomicViewUtils.applyTextData(
            overlayTitle,
            ZTextData.create(21, data.overlayContainer?.bottomContainer?.titleData, textColor = R.color.sushi_white)
        )
        overlayTitle.setBackgroundColor(
            AtomicViewUtils.resolveColorWithAlpha(
                context,
                data.overlayContainer?.bottomContainer?.bgColor
            ) ?: defaultOverlayColor
        )

        // With no separator data, the separator keeps its space (INVISIBLE) only when the bottom
        // container should show.
        data.topContainer?.bottomSeparator?.let { separator ->
            topBottomSeparator?.visibility = VISIBLE
            setupSeparator(separator, topBottomSeparator)
        } ?: run { topBottomSeparator?.visibility = if(data.shouldShowBottomContainer) INVISIBLE else GONE }


        // Gives the card a mini top margin and zero on the other sides.
        AtomicViewUtils.applyMargins(this, 0, AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context), 0, 0)

        // The single-image path needs exactly one image with a non-empty URL. Any other non-null
        // list, including an empty one, goes to the stacked view; a null list hides both image
        // views.
        val isSingle = (data.topContainer?.images?.size == 1)

        if (!isSingle || (data.topContainer?.images?.getOrNull(0) == null) || (data.topContainer?.images?.getOrNull(0)?.url.isNullOrEmpty())) {
            imageView.visibility = GONE
            imageContainer.visibility = GONE
            if (data.topContainer?.images != null) {
                stackedImageView.visibility = VISIBLE
                stackedImageView.setData(data.topContainer)
            } else
                stackedImageView.visibility = GONE
        } else {
            stackedImageView.visibility = GONE
            imageView.visibility = VISIBLE
            // Height and width come from the first image in dp, or from size_40 when absent.
            val height = data.topContainer?.images?.getOrNull(0)?.height?.let { AtomicViewUtils.dpToPxInt(it)  }
                ?: R.dimen.size_40.let { AtomicViewUtils.getPixelOffset(it,context)  }
            val width = data.topContainer?.images?.getOrNull(0)?.width?.let { AtomicViewUtils.dpToPxInt(it)  }
                ?: R.dimen.size_40.let { AtomicViewUtils.getPixelOffset(it,context)  }
            val isCircle = data.topContainer?.images?.getOrNull(0)?.type == ImageType.CIRCLE
            // A circle image container is as tall as the circle's width; other images use the
            // requested height.
            imageContainer.layoutParams.height = if(isCircle) width else height
            imageContainer.visibility = VISIBLE
            // Posted so the card has been laid out before ImageTarget reads its width. The load
            // runs only when the context is an Activity.
            post(Runnable {
                (context as? Activity)?.let { activity ->
                    imageTarget?.let { Glide.with(context).clear(it) }
                    Glide.with(context)
                        .load(
                                data.topContainer?.images?.getOrNull(0)?.url
                        )
                        .placeholder(R.color.sushi_grey_300)
                        .error(R.color.sushi_grey_300)
                        .into(ImageTarget(
                            data = data,
                            snippet = this@ZV2ImageTextSnippetType40,
                            height = height,
                            activity = activity,
                            circleSize = width
                        )).also { imageTarget = it }
                }
            })
        }

        // Binding all three buttons on every call also updates them when the view is reused with
        // different data.
        ZButton.bindButton(button,data.bottomContainer?.buttonData)

        // The top-right tag is hidden when rightTag is absent.
        data.topContainer?.rightTag?.let {
            setupTagData(it)
        } ?: run {
            tagImageTop.visibility = View.GONE
        }

        ZButton.bindButton(button1,data.bottomContainer?.button1Data)
        ZButton.bindButton(button2,data.bottomContainer?.button2Data)
        // The button separator is shown and styled only when separator data exists.
        data.bottomContainer?.buttonSeparatorData?.let { separator ->
            buttonSeparator.visibility = VISIBLE
            setupSeparator(separator, buttonSeparator)
        } ?: run {buttonSeparator.visibility = GONE}

        // Centres the bottom container within the maximum height. It measures the container at
        // most the display width, then puts half the leftover height below both it and the
        // separator. For example, 200 max and 120 measured give 40.
        if (data.maxBottomContainerHeight > 0) {
            val bottomContainerHeight = data.maxBottomContainerHeight.toInt()
            bottomContainer.measure(View.MeasureSpec.makeMeasureSpec(AtomicViewUtils.getDisplayWidth(context) - 0, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            AtomicViewUtils.setMarginsOptionalLayout(bottomContainer, bottom = (bottomContainerHeight - bottomContainer.measuredHeight)/2)
            AtomicViewUtils.setMarginsOptionalLayout(topBottomSeparator, bottom = (bottomContainerHeight - bottomContainer.measuredHeight)/2)
        } else {
            // Margins are reset to zero when there is no maximum height, so a reused view does not
            // keep the previous bind's offset.
            AtomicViewUtils.setMarginsOptionalLayout(bottomContainer, bottom = DEFAULT_ZERO)
            AtomicViewUtils.setMarginsOptionalLayout(topBottomSeparator, bottom = DEFAULT_ZERO)
        }
    }

    companion object {
        /**
         * The zero bottom margin used when maxBottomContainerHeight is not positive.
         */
        const val DEFAULT_ZERO = 0
    }
}
