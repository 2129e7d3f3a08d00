/*
 * Renders one tag chip that shows either a single image or an icon with a one-line title and
 * subtitle. It also draws a background, shapes the corners, and can add a folded-corner triangle
 * and a gradient border. setData is the entry point: it resets per-item state, picks the image or
 * text branch, derives one corner radius and the shared cornerRadii array from it, then styles the
 * container and its outline. dispatchDraw later reads the stored item, cornerRadii and cached
 * gradient to stroke the border over the children. Trimming in fitTextToWidth depends on
 * shouldTrimText and maximumViewWidth being set before setData, which populateContainer does for
 * each view it creates.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * Implements DataBindable, so binding goes through setData. setData casts layoutParams to
 * MarginLayoutParams, so margin-capable params must be set before the view is bound.
 */
class ImageBottomContainerView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTagBottomContainerItem> {
    private val mainImage: ZRoundedImageView
    private val leftImage: ZRoundedImageView
    private val textLayout: ConstraintLayout
    private val icon: StaticIconView
    private val title: StaticTextView
    private val subtitle: StaticTextView
    private val mainContainer: LinearLayout
    /**
     * Hidden at the start of every setData and shown again only in the fold paths, tinted with the
     * item's first gradient color or its bgColor.
     */
    private val triangleView: ZRightAngledTriangleView
    /**
     * Gate for fitTextToWidth. It is false by default, so a view bound outside populateContainer
     * relies only on the TextView's own one-line end truncation.
     */
    var shouldTrimText: Boolean = false
    /**
     * Width budget in pixels for fitTextToWidth. populateContainer overwrites it with its
     * argument, which may be null, and null disables trimming.
     */
    var maximumViewWidth: Float? = 0f

    /**
     * Aspect ratio passed to sizeRoundedImage when the image data lacks a width or height.
     */
    private val placeholderSize = 2.5f
    private var cornerRadius = 0f
    private val ellipsis = "..."
    private var item: ImageTagBottomContainerItem? = null
    /**
     * Border gradient returned by drawBorderGradient and fed back into it on the next draw.
     * setData nulls it so that a newly bound item's border builds a fresh gradient.
     */
    private var gradient: LinearGradient? = null
    /**
     * borderPaint, clipPath and bounds are reused by every dispatchDraw call instead of being
     * allocated per frame.
     */
    private val borderPaint: Paint = Paint().apply { style = Paint.Style.STROKE }
    private val clipPath = Path()
    private val bounds = Rect()
    /**
     * Eight radius values, two per corner, rewritten by each setData and handed to
     * drawBorderGradient so the border follows the same corner shape as the background.
     */
    private val cornerRadii = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
    private val strokeWidth = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)
    /**
     * Start margin applied when an item folds at start, in both the image and text branches.
     * populateContainer keeps it because it only fills in a marginStart that is still zero.
     */
    private val startFoldMargin =
        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini_negative, context)

    /**
     * The layout is inflated into this view itself, so the findViewById calls below resolve its
     * own children and assign every view field before setData can run.
     */
    init {
        inflate(ctx, R.layout.image_tag_bottom_container_view, this)
        // Lets children draw beyond their own bounds instead of being clipped to them.
        setClipChildren(false)
        mainImage = findViewById(R.id.bottom_container_image)
        leftImage = findViewById(R.id.bottom_container_left_image)
        textLayout = findViewById(R.id.bottom_container_text_layout)
        icon = findViewById(R.id.bottom_container_icon)
        title = findViewById(R.id.bottom_container_title)
        subtitle = findViewById(R.id.bottom_container_subtitle)
        mainContainer = findViewById(R.id.mainContainer)
        orientation = VERTICAL
        triangleView = findViewById(R.id.z_right_angled_triangle_view)
        // Title and subtitle use the same gap between compound drawables and text.
        title.compoundDrawablePadding = AtomicViewUtils.getPixelOffset(R.dimen.dimen_4, context)
        subtitle.compoundDrawablePadding = AtomicViewUtils.getPixelOffset(R.dimen.dimen_4, context)
    }

    /**
     * Text branch of setData. It hides the main image, shows the text row and binds the icon,
     * title and subtitle, each cut to one line first when trimming is on.
     */
    private fun setupTextLayoutInfo(item: ImageTagBottomContainerItem?) {
        mainImage.visibility = View.GONE
        textLayout.visibility = View.VISIBLE
        val iconData =
            ZIconData.create(
                iconData = item?.iconData,
                colorRes = R.color.sushi_white,
                size = context.resources.getDimension(R.dimen.text_size_75).toInt(),
            )
        // A two-line cap is passed only when the icon data carries an explicit size; otherwise
        // maxLines stays null.
        StaticTextViewUtils.bindIcon(
            view = icon,
            data = iconData,
            maxLines = if (item?.iconData?.size != null) 2 else null,
        )
        val titleData = item?.titleData
        // fitTextToWidth writes the trimmed string back into the item's TextData, so the
        // original text is put back after binding.
        val titleText = titleData?.text
        val newTitleData =
            fitTextToWidth(item?.iconData, titleData, maximumViewWidth)
        StaticTextViewUtils.bindText(
            view = title,
            data =
                ZTextData.build(
                    type = 42,
                    textData = newTitleData,
                    colorId = R.color.sushi_white,
                    maxLines = 1,
                    overflow = TextUtils.TruncateAt.END,
                ),
        )
        // Restoring matters because the same item object can be bound again. Without it, an
        // already trimmed string would be trimmed a second time or stay shortened at a larger
        // width.
        titleData?.text = titleText
        val subtitleData = item?.subtitleData
        // The subtitle follows the same save, trim, bind and restore sequence as the title,
        // against the same icon-dependent end padding.
        val subtitleText = subtitleData?.text
        val newSubtitleData =
            fitTextToWidth(item?.iconData, subtitleData, maximumViewWidth)
        StaticTextViewUtils.bindText(
            view = subtitle,
            data =
                ZTextData.build(
                    type = 22,
                    textData = newSubtitleData,
                    colorId = R.color.sushi_white,
                    maxLines = 1,
                    overflow = TextUtils.TruncateAt.END,
                ),
        )
        subtitleData?.text = subtitleText
        // With neither an icon code nor a left image URL, nothing sits before the title, so it
        // gets the small femto start margin. Otherwise the wider between-spacing separates it from
        // the icon or image.
        if (item?.iconData?.code.isNullOrEmpty() && item?.leftImageData?.url.isNullOrEmpty()) {
            AtomicViewUtils.setViewMargins(
                view = title,
                start = R.dimen.sushi_spacing_femto,
            )
        } else {
            AtomicViewUtils.setViewMargins(
                view = title,
                start = R.dimen.sushi_spacing_between,
            )
        }
    }

    /**
     * Returns the same TextData it was given, possibly with its text overwritten in place. Nothing
     * changes unless the text, the width and shouldTrimText are all present, so callers that need
     * the model unchanged must save and restore the text.
     */
    fun fitTextToWidth(
        iconData: IconData?, textData: TextData?,
        textViewWidth: Float?
    ): TextData? {
        if (textData?.text != null && textViewWidth != null && shouldTrimText) {
            // End space reserved beside the text: size24 when an icon code exists, size_20 when it
            // does not.
            val horizontalPaddingEnd =
                if (iconData?.code.isNullOrEmpty()) {
                    context.resources.getDimensionPixelSize(R.dimen.size_20)
                } else {
                    context.resources.getDimensionPixelSize(
                        R.dimen.size24,
                    )
                }
            // Example: with textViewWidth 300 and an end padding that resolves to 60 px, 240 px
            // remain for measuring.
            val availableWidth = textViewWidth - horizontalPaddingEnd

            // Measurement always uses the bold font at sushi_textsize_200, for subtitles as well
            // as titles, so the break point follows that font rather than each view's own text
            // style.
            val typeface = ResourcesCompat.getFont(context, R.font.okra_bold)
            val paint =
                TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    this@apply.typeface = typeface
                    this@apply.textSize = context.resources.getDimension(R.dimen.sushi_textsize_200)
                }

            // smart wrap to one line with ellipsize
            val lines = AtomicViewUtils.wrapTextToWidth(textData.text ?: "", availableWidth, paint)
            // Keeps only the first wrapped line and appends the ellipsis. For example, lines
            // ["Free dessert on", "orders above 500"] become "Free dessert on...". A single-line
            // result leaves the text unchanged.
            if (lines.size > 1) {
                textData.text = "${lines[0]}$ellipsis"
            }
        }

        return textData
    }

    /**
     * Children are drawn first so the border stroke lands on top of them. Nothing extra is drawn
     * when the bound item has no border.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        item?.border?.let { border ->
            gradient =
                AtomicViewUtils.drawBorderGradient(
                    view = this,
                    canvas = canvas,
                    border = border,
                    paint = borderPaint,
                    path = clipPath,
                    bounds = bounds,
                    borderGradient = gradient,
                    strokeWidth = strokeWidth,
                    corners = cornerRadii,
                )
        }
    }

    /**
     * Binds one item in four steps: reset the triangle, padding and margin; choose image or text
     * content; derive the corner radius; then style the background and outline, for text items
     * only. The reset at the top matters because the view can be rebound, and each later branch
     * only sets what it needs.
     */
    override fun setData(dataItem: ImageTagBottomContainerItem?) {
        this.item = dataItem
        gradient = null
        triangleView.visibility = View.GONE
        val tagSize = dataItem?.tagSize
        // A tagSize of 2 selects the compact variant, with micro/femto padding here and a micro
        // default radius below. Any other value, null included, uses mini/size_3 padding.
        if (tagSize == 2) {
            textLayout.setPadding(
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context),
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context),
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context),
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context),
            )
        } else {
            textLayout.setPadding(
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context),
                AtomicViewUtils.getPixelOffset(R.dimen.size_3, context),
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context),
                AtomicViewUtils.getPixelOffset(R.dimen.size_3, context),
            )
        }
        (layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
        // A non-empty image URL means only the image is shown and the text row is hidden.
        if (!dataItem?.imageData?.url.isNullOrEmpty()) {
            textLayout.visibility = View.GONE
            AtomicViewUtils.loadImageWithListener(
                mainImage,
                dataItem?.imageData,
            )

            // When both width and height are given, the image goes to applyImageDimens with the
            // size_70 and dimen_16 dimens. Otherwise it is sized with placeholderSize as the
            // ratio, capped by dimen_16.
            if (dataItem?.imageData?.width != null && dataItem.imageData?.height != null) {
                LayoutUtils.applyImageDimens(
                    mainImage,
                    dataItem.imageData,
                    R.dimen.size_70,
                    R.dimen.dimen_16,
                )
            } else {
                AtomicViewUtils.sizeRoundedImage(
                    view = mainImage,
                    imageData = dataItem?.imageData,
                    ratio = placeholderSize,
                    maxSize = R.dimen.dimen_16,
                )
            }
            // Folding sets the start margin and shows the triangle, colored from the first
            // gradient color, else bgColor, else sushi_red_500.
            if (dataItem?.shouldFoldAtStart == true) {
                (layoutParams as ViewGroup.MarginLayoutParams).marginStart = startFoldMargin
                triangleView.visibility = View.VISIBLE
                val colorData =
                    ZColorData.create(
                        dataItem.gradientColorData?.colors?.firstOrNull() ?: dataItem.bgColor,
                        defaultColorRes = R.color.sushi_red_500,
                    )
                triangleView.setTriangleColor(colorData.getColor(context))
            }
        } else {
            setupTextLayoutInfo(dataItem)
        }

        // An explicit cornerRadius is in dp and converted to px. Without one, the default follows
        // tagSize: micro for 2, mini otherwise.
        val cornerRadius =
            dataItem?.cornerRadius?.let { corner ->
                AtomicViewUtils.dpToPxInt(corner)
            } ?: if (tagSize == 2) {
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)
            } else {
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
            }

        this.cornerRadius = cornerRadius.toFloat()
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, as in Android
        // radius arrays. For example, radius 8 gives [4,4,8,8,8,8,0,0]: a half-rounded top-left, a
        // fully rounded right side and a square bottom-left.
        cornerRadii[0] = cornerRadius / 2f
        cornerRadii[1] = cornerRadius / 2f
        cornerRadii[2] = cornerRadius.toFloat()
        cornerRadii[3] = cornerRadius.toFloat()
        cornerRadii[4] = cornerRadius.toFloat()
        cornerRadii[5] = cornerRadius.toFloat()
        cornerRadii[6] = 0f
        cornerRadii[7] = 0f
        // The background and outline are styled only when no image URL is set. Image items take
        // the else branch at the end instead.
        if (dataItem?.imageData?.url.isNullOrEmpty()) {
            // A gradient takes priority over bgColor. The item's gradientColorData is modified in
            // place (corner radius 0, stroke from borderColor), so these settings stay on the
            // model after binding.
            if (!dataItem?.gradientColorData?.colors.isNullOrEmpty()) {
                mainContainer.background =
                    dataItem
                        ?.gradientColorData
                        ?.let { gradientColorData ->
                            gradientColorData.cornerRadius = 0f
                            gradientColorData.strokeColor =
                                dataItem.borderColor?.let { borderColor -> ZColorData.create(borderColor) }
                            gradientColorData.strokeWidth =
                                if (dataItem.borderColor != null) {
                                    // A stroke width is set only together with a border color;
                                    // null means no stroke.
                                    AtomicViewUtils.getPixelOffset(R.dimen.dimen_point_five, context)
                                } else {
                                    null
                                }
                            gradientColorData
                                .getLinearGradientColorDrawable(
                                    context = context,
                                    orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                                )
                        }
            } else if (dataItem?.bgColor != null) {
                // The solid fill is set first, then setRoundedBackground replaces it with a
                // square-cornered background. Its stroke uses borderColor, or bgColor when
                // borderColor does not resolve.
                mainContainer.setBackgroundColor(
                    ZColorData.create(dataItem.bgColor).getColor(
                        context,
                    ),
                )
                AtomicViewUtils.setRoundedBackground(
                    view = mainContainer,
                    bgColor = ZColorData.create(dataItem.bgColor).getColor(context),
                    cornerRadius = 0f,
                    strokeColor =
                        AtomicViewUtils.resolveColorWithAlpha(context, dataItem.borderColor)
                            ?: ZColorData.create(dataItem.bgColor).getColor(context),
                    strokeWidth = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context),
                )
            } else {
                mainContainer.background = null
            }
            // Folded items replace the background chosen above with one that carries the same
            // asymmetric radii as cornerRadii. This branch also turns off outline clipping and
            // applies the fold margin and the triangle.
            if (dataItem?.shouldFoldAtStart ==
                true
            ) {
                clipToOutline = false
                (layoutParams as ViewGroup.MarginLayoutParams).marginStart = startFoldMargin
                if (!dataItem.gradientColorData
                        ?.colors
                        .isNullOrEmpty()
                ) {
                    mainContainer.background =
                        dataItem
                            .gradientColorData
                            ?.let { gradientColorData ->
                                gradientColorData.cornerRadiusArray =
                                    listOf(
                                        cornerRadius / 2f,
                                        cornerRadius / 2f,
                                        cornerRadius.toFloat(),
                                        cornerRadius.toFloat(),
                                        cornerRadius.toFloat(),
                                        cornerRadius.toFloat(),
                                        0f,
                                        0f,
                                    )
                                gradientColorData.strokeColor =
                                    dataItem.borderColor?.let { borderColor -> ZColorData.create(borderColor) }
                                gradientColorData.strokeWidth =
                                    if (dataItem.borderColor != null) {
                                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)
                                    } else {
                                        null
                                    }
                                gradientColorData
                                    .getLinearGradientColorDrawable(
                                        context = context,
                                        orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                                    )
                            }
                } else if (dataItem.bgColor != null) {
                    // If borderColor does not resolve, the stroke falls back to bgColor, so it
                    // blends into the fill.
                    setRoundedBackgroundWithStroke(
                        view = mainContainer,
                        fillColor = ZColorData.create(dataItem.bgColor).getColor(context),
                        cornerRadii =
                            floatArrayOf(
                                cornerRadius / 2f,
                                cornerRadius / 2f,
                                cornerRadius.toFloat(),
                                cornerRadius.toFloat(),
                                cornerRadius.toFloat(),
                                cornerRadius.toFloat(),
                                0f,
                                0f,
                            ),
                        borderColor =
                            AtomicViewUtils.resolveColorWithAlpha(context, dataItem.borderColor)
                                ?: ZColorData.create(dataItem.bgColor).getColor(context),
                        borderWidth = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context),
                    )
                } else {
                    mainContainer.background = null
                }

                val triangleColorData =
                    ZColorData.create(
                        dataItem.gradientColorData?.colors?.firstOrNull() ?: dataItem.bgColor,
                        defaultColorRes = R.color.sushi_red_500,
                    )
                triangleView.setTriangleColor(triangleColorData.getColor(context))
                triangleView.visibility = View.VISIBLE
            } else if (dataItem?.shouldClipStart ==
                true &&
                dataItem
                    .shouldClipEnd == true
            ) {
                // The clip flags are nullable and compared with true, so null counts as false.
                // Both set uses applyOutlineRadiusWithBottom with cornerRadius; start only uses
                // setRoundedOutlineEnd; end only uses setRoundedOutlineStart; neither uses radius
                // 0.
                AtomicViewUtils.applyOutlineRadiusWithBottom(
                    radius = cornerRadius.toFloat(),
                    offset = 0,
                    view = this,
                )
            } else if (dataItem?.shouldClipStart == true) {
                AtomicViewUtils.setRoundedOutlineEnd(
                    this,
                    radius = cornerRadius.toFloat(),
                )
            } else if (dataItem?.shouldClipEnd == true) {
                AtomicViewUtils.setRoundedOutlineStart(this, radius = cornerRadius.toFloat())
            } else {
                AtomicViewUtils.applyOutlineRadiusWithBottom(
                    radius = 0f,
                    offset = 0,
                    view = this,
                )
            }
        } else {
            // Image items clear any background and outline clipping left by an earlier text
            // binding of this view.
            mainContainer.background = null
            clipToOutline = false
        }
        // The left image is sized from its data against dimen_16 for both dimensions, then bound
        // or hidden by bindZImageOrHide according to that data.
        LayoutUtils.applyImageDimens(
            leftImage,
            dataItem?.leftImageData,
            R.dimen.dimen_16,
            R.dimen.dimen_16,
        )
        AtomicViewUtils.bindZImageOrHide(
            leftImage,
            ZImageData.create(imageData = dataItem?.leftImageData),
            null,
        )
    }

    companion object {
        /**
         * Populates a LinearLayout container with a list of ImageBottomContainerView
         * created from the items of an [ImageTagBottomContainer].
         */
        fun populateContainer(
            container: LinearLayout?,
            imageTagBottomContainer: ImageTagBottomContainer?,
            maximumViewWidth: Int?,
        ) {
            // A null container is ignored. Otherwise old item views are always removed first, so
            // repeated calls replace the items instead of appending.
            if (container == null) return
            container.removeAllViews()
            val items = imageTagBottomContainer?.items
            // When there are no items, the whole container is hidden.
            if (items.isNullOrEmpty()) {
                container.visibility = View.GONE
                return
            }
            container.visibility = View.VISIBLE
            // This LayoutParams instance is copied for every item view, so each item, the first
            // included, gets the same margin.
            val lp =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )

            // Orientation is matched by enum name. Anything other than HORIZONTAL, null included,
            // gives a vertical stack with top margins.
            if ("HORIZONTAL" == imageTagBottomContainer?.orientation?.name) {
                container.gravity = Gravity.CENTER_VERTICAL
                lp.marginStart =
                    AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, container.context)
                container.orientation = LinearLayout.HORIZONTAL
            } else {
                lp.topMargin =
                    AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, container.context)
                container.orientation = LinearLayout.VERTICAL
            }

            // Each view gets trimming enabled and its width budget before setData, because
            // setupTextLayoutInfo reads both while binding.
            items.forEach { item ->
                val itemView = ImageBottomContainerView(container.context)
                itemView.maximumViewWidth = maximumViewWidth?.toFloat()
                itemView.shouldTrimText = true
                // Layout params are set before setData because setData casts them to
                // MarginLayoutParams and writes marginStart.
                itemView.layoutParams = LinearLayout.LayoutParams(lp)
                itemView.setData(item)
                val itemLp = itemView.layoutParams as ViewGroup.MarginLayoutParams
                // setData leaves marginStart at 0 unless the item folds. Only a zero margin is
                // replaced with the container spacing, so a folded item keeps its fold margin
                // instead.
                if (itemLp.marginStart == 0) itemLp.marginStart = lp.marginStart
                container.addView(itemView)
            }
        }
    }
}
