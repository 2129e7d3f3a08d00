/*
 * Binds one snippet's data to a RecyclerView row that holds a rounded image card, a title, a
 * subtitle, a right icon, a right button and an optional top container. The renderer inflates the
 * row layout and passes each bound item to its ViewHolder. The holder stores the item in
 * currentData and then sets, in order, the padding, the texts, the right button, the image card,
 * the row background and the container. Click handlers are attached once per holder and read
 * currentData at tap time, so they report the item bound last. Holders are recycled, so most steps
 * set both the shown and the hidden state of a view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.atoms.buttons.setIcon
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.applyCornerRadiusByType
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setMarginsFromResources
import com.zomato.ui.atomiclib.utils.applyMargins
import com.zomato.ui.atomiclib.utils.applyMarkdownText
import com.zomato.ui.atomiclib.utils.applyPaddingData
import com.zomato.ui.atomiclib.utils.setPaddingFromResources
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.buildTextSize
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxFloat
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.getIconFontSize
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTrackingClickListener
import com.zomato.ui.atomiclib.utils.toGravity
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.zimageloader.ZImageLoader

/**
 * Renderer for ImageTextSnippetDataType30 items. The optional listener passed in becomes the one
 * listener shared by every holder it creates.
 */
class ImageTextViewRendererType30(config: ImageTextActionListener? = null) :
    BaseViewRenderer2<ImageTextSnippetDataType30, ImageTextViewRendererType30.ViewHolder>(
        ImageTextSnippetDataType30::class.java
    ) {
    val listener: ImageTextActionListener? = config

    /**
     * Lets the base class bind first, then fills the row. A null holder skips the row binding
     * without error.
     */
    override fun bindItem(item: ImageTextSnippetDataType30, holder: ImageTextViewRendererType30.ViewHolder?) {
        super.bindItem(item, holder)
        holder?.bindData(item)
    }

    override fun createViewHolder(parent: ViewGroup): ImageTextViewRendererType30.ViewHolder {
        // Inflates with attachToRoot false because RecyclerView adds the item view to the parent
        // itself. The holder receives this renderer's listener.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_image_text_snippet_type_30,
                parent,
                false
            ),
            listener
        )
    }

    /**
     * Holds the row's views, each looked up once at construction. Every view field is nullable, so
     * each binding step copes with a layout that lacks that id.
     */
    class ViewHolder(view: View, val listener: ImageTextActionListener? = null) :
        RecyclerView.ViewHolder(view) {

        companion object {
            /**
             * Inset in pixels used when the image has no border width.
             */
            const val DEFAULT_VALUE = 0
        }

        /**
         * Item from the latest bindData call. It is null until the first bind, and until then the
         * click callbacks receive null.
         */
        var currentData: ImageTextSnippetDataType30? = null

        /** The listener told about this row's taps (the click dispatchers read it under this name). */
        val actionListener: ImageTextActionListener?
            get() = listener
        /**
         * The item view itself. The fallback side padding, the row background and the elevation go
         * on it, while layoutConfigData padding goes on root.
         */
        val contentView: View = view
        val image: ZRoundedImageView? = itemView.findViewById(R.id.image)
        val imageCard: CardView? = itemView.findViewById(R.id.imageCard)
        val subtitle: ZTextView? = itemView.findViewById(R.id.subtitle)
        val title: ZTextView? = itemView.findViewById(R.id.title)
        val rightIcon: ZIconFontTextView? = itemView.findViewById(R.id.rightIcon)
        val container: View? = itemView.findViewById(R.id.container)
        val space: View? = itemView.findViewById(R.id.space)
        val root: View? = itemView.findViewById(R.id.root)
        val containerTitle: ZTextView? = itemView.findViewById(R.id.container_title)
        val containerSubtitle: ZTextView? = itemView.findViewById(R.id.container_subtitle)
        val rightButton: ZButton? = itemView.findViewById(R.id.right_button)

        /**
         * Image width and height in pixels, used when neither the snippet nor the image data gives
         * a usable size.
         */
        val defaultImageSize = view.context.resources.getDimensionPixelSize(R.dimen.size_32)

        /**
         * Row corner radius, read once per holder. It is used for the stroked row background and
         * for the container's rounded corners.
         */
        val cornerRadius: Float = view.resources.getDimension(R.dimen.sushi_corner_radius)

        /**
         * Listeners are attached here, not in bindData, so rebinding a recycled holder does not
         * stack handlers. Both handlers read currentData when the tap happens.
         */
        init {
            // The merged ResCardType13ClickListener's case 16 and SnippetClickListener's case 6, run here.
            itemView.setOnClickListener { actionListener?.onImageTextType30Click(currentData) }
            // The first lambda gives the tracking helper the right button's current data. The
            // second sends the tap to the listener with the bound item.
            rightButton?.let {
                it.setTrackingClickListener(
                    { currentData?.rightButton },
                    { listener?.onImageTextType30RightButtonClick(currentData) }
                )
            }
        }

        /**
         * Each block resets state that an earlier item may have left on a recycled holder.
         * Skipping a block for some item would leave the previous item's styling on screen.
         */
        fun bindData(data: ImageTextSnippetDataType30) {
            currentData = data
            val paddingData = data.layoutConfigData
            // When layoutConfigData is present, padding goes on root and contentView's padding is
            // left as it was. The image blocks below then call setPadding on root again.
            if (paddingData != null) {
                root.applyPaddingData(paddingData)
            } else {
                // horizontalPadding is truncated with toInt and used as pixels on the left and
                // right, and the existing top and bottom padding is kept. For example, 12.7
                // becomes 12 px on both sides.
                data.horizontalPadding?.apply {
                    contentView.setPadding(
                        this.toInt(),
                        contentView.paddingTop,
                        this.toInt(),
                        contentView.paddingBottom
                    )
                } ?: kotlin.run {
                    // Without a horizontal padding the sides are reset to 0, so a recycled row
                    // does not keep the previous item's side padding.
                    contentView.setPadding(
                        0,
                        contentView.paddingTop,
                        0,
                        contentView.paddingBottom
                    )
                }
            }

            subtitle?.run {
                // A null or whitespace-only subtitle hides the view. Otherwise the text is styled
                // with typeSelector 24 and shown, which also restores visibility on recycled rows.
                if (data.subtitleData?.text.isNullOrBlank()) {
                    isVisible = false
                } else {
                    applyMarkdownText(
                        ZTextData.create(
                            typeSelector = 24,
                            data = data.subtitleData
                        )
                    )
                    // Gravity follows the subtitle's own alignment value, converted by toGravity.
                    gravity = toGravity(data.subtitleData?.alignment)
                    isVisible = true
                }
            }

            title?.run {
                // Same rules as the subtitle: blank text hides it; otherwise it is styled with
                // typeSelector 24, aligned by its own alignment and made visible.
                if (data.titleData?.text.isNullOrBlank()) {
                    isVisible = false
                } else {
                    applyMarkdownText(
                        ZTextData.create(
                            typeSelector = 24,
                            data = data.titleData
                        )
                    )
                    gravity = toGravity(data.titleData?.alignment)
                    isVisible = true
                }
            }

            //** Assign Data to Right icon
            rightIcon?.setIconData(data.rightIcon)

            //** Assign Data to Right Button
            rightButton?.apply {
                setButtonDimensions(data.rightButton, R.dimen.dimen_0)
                // The suffix icon's pixel size comes from mapping the icon's font size to a
                // text-size dimension. A missing or unresolved icon colour falls back to
                // sushi_black.
                setIcon(
                    data.rightButton?.suffixIcon?.code,
                    resources.getDimensionPixelSize(
                        ZTextView.getTextSizeDimen(
                            data.rightButton?.suffixIcon.getIconFontSize()
                        )
                    ),
                    resolveColor(this.context, data.rightButton?.suffixIcon?.color)
                        ?: ContextCompat.getColor(this.context, R.color.sushi_black)
                )
                val rightButtonFont = data.rightButton?.font
                // When the data has a font, the weight comes from the text-size mapping. With no
                // font the weight is fixed at 500.
                if (rightButtonFont != null) {
                    setTextFontWeight(
                        ZTextView.getFontWeight(
                            buildTextSize(rightButtonFont)
                        )
                    )
                } else {
                    setTextFontWeight(500)
                }
                val rbText = data.rightButton?.text
                // Padding depends on the content. An icon with no text gets mini horizontal and
                // micro vertical padding, with femto spacing between icon and text. A button with
                // text, or with neither text nor icon, gets femto padding on all sides and nano
                // spacing.
                if (rbText.isNullOrEmpty()) {
                    // Icon-only case: the only combination that gets the larger mini and micro
                    // padding.
                    if (data.rightButton?.suffixIcon != null) {
                        compoundDrawablePadding =
                            AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_femto).toInt()
                        setPaddingFromResources(
                            this,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_micro,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_micro
                        )
                    } else {
                        compoundDrawablePadding =
                            AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_nano).toInt()
                        setPaddingFromResources(
                            this,
                            R.dimen.sushi_spacing_femto,
                            R.dimen.sushi_spacing_femto,
                            R.dimen.sushi_spacing_femto,
                            R.dimen.sushi_spacing_femto
                        )
                    }
                } else {
                    // Text present: the same femto padding and nano drawable spacing as the case
                    // with neither text nor icon.
                    compoundDrawablePadding =
                        AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_nano).toInt()
                    setPaddingFromResources(
                        this,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto
                    )
                }
            }

            // The fallback below also runs when imageData1 is set but there is no root view
            data.imageData1?.run {
                //** Assign card Corner Radius
                imageCard?.radius =
                    this.border?.radius?.dpToPxFloat() ?: AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                        .toFloat()

                //** Assign card Elevation
                imageCard?.cardElevation = contentView.resources?.getDimension(R.dimen.sushi_spacing_nano) ?: 0f

                //** Assign card background colour
                imageCard?.setCardBackgroundColor(
                    resolveColor(
                        itemView.context,
                        ListUtils2.getItemSafely(0, this.border?.colors)
                    ) ?: ContextCompat.getColor(imageCard.context, R.color.sushi_white)
                )

                //** Assign Image Size
                image?.let {
                    // imageData1 takes precedence over imageData. When it is set, the card gets
                    // the border radius or macro spacing, nano elevation and a white fallback
                    // background, and the image is sized and loaded from imageData1.
                    data.imageData1?.let { imageInfo ->
                        updateImageLayout(it, data, imageInfo)

                        //** Assign ImageUrl
                        ZImageLoader.loadImageWithType(
                            it,
                            imageInfo.url,
                            0,
                            imageInfo.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                        )
                    }
                }
                // The border width in px becomes the inset between card and image on all four
                // sides; without a border width the inset is micro spacing. For example, a 2 dp
                // border on a screen where 1 dp is 2 px gives 4 px.
                val borderWidth = this.border?.width?.dpToPxInt()
                val defImageStrokeWidth = AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toInt()
                imageCard.setMarginsFromResources(
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_nano
                )
                image?.applyMargins(
                    borderWidth ?: defImageStrokeWidth,
                    borderWidth ?: defImageStrokeWidth,
                    borderWidth ?: defImageStrokeWidth,
                    borderWidth ?: defImageStrokeWidth
                )
                // Horizontal femto and vertical pico padding replace whatever padding root had,
                // including any set earlier in this bind.
                root?.setPadding(
                    contentView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    contentView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
                    contentView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    contentView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                )
            } ?: kotlin.run {
                //** Assign card Corner Radius
                imageCard?.radius =
                    data.imageData?.border?.radius?.dpToPxFloat() ?: 0f

                //** Assign card Elevation
                imageCard?.cardElevation = contentView.resources?.getDimension(R.dimen.sushi_spacing_femto) ?: 0f

                //** Assign card background colour
                imageCard?.setCardBackgroundColor(
                    resolveColor(
                        itemView.context,
                        ListUtils2.getItemSafely(0, data.imageData?.border?.colors)
                    ) ?: ContextCompat.getColor(imageCard.context, R.color.color_transparent)
                )

                //** Assign Image Size
                image?.let {
                    // Without imageData1 the card uses imageData: zero radius unless a border
                    // radius is given, femto elevation and a transparent fallback background. When
                    // imageData is also null, the image is neither resized nor loaded.
                    data.imageData?.let { imageInfo ->
                        updateImageLayout(it, data, imageInfo)

                        //** Assign ImageUrl
                        ZImageLoader.loadImageWithType(
                            it,
                            imageInfo.url,
                            0,
                            imageInfo.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                        )
                    }
                }

                // Same inset rule as the imageData1 branch, but with pico spacing as the default
                // width and femto margins on the card.
                val borderWidth = data.imageData?.border?.width?.dpToPxInt()
                val defImageStrokeWidth = AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_pico).toInt()
                imageCard.setMarginsFromResources(
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
                image?.applyMargins(
                    borderWidth ?: defImageStrokeWidth,
                    borderWidth ?: defImageStrokeWidth,
                    borderWidth ?: defImageStrokeWidth,
                    borderWidth ?: defImageStrokeWidth
                )
                // Vertical padding here is macro spacing, against pico in the imageData1 branch,
                // so rows without imageData1 get taller vertical padding on root.
                root?.setPadding(
                    contentView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    contentView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
                    contentView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    contentView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                )
            }

            // Null when bgColor is missing or does not resolve. That result decides below between
            // a solid background and a cleared one.
            val backgroundColor =
                contentView.context?.let { context ->
                    resolveColor(
                        context,
                        data.bgColor
                    )
                }
            val borderColor = data.borderColor
            val radius = cornerRadius

            // A border colour switches the row to a stroked rounded background with elevation.
            // Without one the row is flat, with no elevation.
            if (borderColor != null) {
                contentView?.let {
                    // All eight cornerRadii entries hold the same radius, so every corner is
                    // rounded equally. The background falls back to white and the stroke to
                    // grey_200 when a colour does not resolve.
                    it.setBackgroundWithStroke(
                        bgColor = backgroundColor
                            ?: it.resources.getColor(R.color.sushi_white),
                        cornerRadius = radius,
                        cornerRadii = floatArrayOf(
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius
                        ),
                        strokeColor = resolveColor(it.context, borderColor)
                            ?: it.resources.getColor(R.color.sushi_grey_200),
                        strokeWidth = it.resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
                    )
                }

                contentView?.elevation =
                    contentView?.resources?.getDimension(R.dimen.elevation_micro) ?: 0f
            } else {
                if (backgroundColor != null) {
                    contentView?.setBackgroundColor(backgroundColor)
                } else {
                    // The background is cleared so a recycled row does not keep one set for an
                    // earlier item.
                    contentView?.background = null
                }

                contentView?.elevation =
                    0f
            }


            space?.run {
                // The spacer shows only when there is both a top container and title data. If
                // either is missing, it is hidden.
                isVisible = data.topContainer != null && data.titleData != null
            }

            val containerData = data.topContainer
            val containerView = container
            // A non-null topContainer shows the container and fills its texts. A null one hides
            // the container and widens root.
            if (containerData != null) {
                //** Assign Data to Container
                containerView?.isVisible = true
                containerView?.run {
                    val backgroundColor =
                        contentView?.context?.let { context ->
                            resolveColor(
                                context,
                                containerData.bgColor
                            )
                        }
                    // The container background uses its own bgColor, or grey_200 when that is
                    // missing or unresolved. The row radius goes only into the middle four of the
                    // eight radius entries; the first two and last two are 0.
                    backgroundColor?.let {
                        setRoundedBackground(
                            it,
                            this,
                            floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
                        )
                    } ?: kotlin.run {
                        setRoundedBackground(
                            contentView.resources.getColor(R.color.sushi_grey_200),
                            this,
                            floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
                        )
                    }
                }

                // Both container texts go through applyTextDataHidden: typeSelector 34 for the
                // title, and 20 for the subtitle with grey_500 as its colour resource.
                containerTitle?.run {
                    applyTextDataHidden(
                        ZTextData.create(
                            typeSelector = 34,
                            data = containerData.titleData
                        )
                    )
                }
                containerSubtitle?.run {
                    applyTextDataHidden(
                        ZTextData.create(
                            typeSelector = 20,
                            data = containerData.subtitleData,
                            colorResId = R.color.sushi_grey_500
                        )
                    )
                }
            } else {
                //** hide if no Data Found
                containerView?.isVisible = false
                // Width is set to MATCH_PARENT on root's existing params, and the params are
                // assigned back to root. Assigning them is what makes the view lay out again;
                // changing a field alone does not. If root is null nothing happens, and if root
                // has no params null is assigned back.
                root?.apply {
                    layoutParams?.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }?.layoutParams = root?.layoutParams
            }
        }

        /**
         * Sizes the image view in pixels, insets it by the border width on each side and sets its
         * corner radii. bindData calls it with whichever of imageData1 or imageData is in use.
         */
        fun updateImageLayout(image: ZRoundedImageView, data: ImageTextSnippetDataType30, info: ImageData) {
            var defaultHeight = defaultImageSize
            var defaultWidth = defaultImageSize

            // The first complete pair wins, in this order: the snippet's imageWidth and
            // imageHeight, then the image's width and height, then height with aspect ratio, then
            // width with aspect ratio. If none is complete, the default size stays.
            when {
                data.imageWidth != null && data.imageHeight != null -> {
                    // Snippet sizes are used as given, with no dp conversion.
                    defaultWidth = data.imageWidth ?: defaultWidth
                    defaultHeight = data.imageHeight ?: defaultHeight
                }

                info.width != null && info.height != null -> {
                    // This is the only case that converts dp to px. For example, 40 x 40 dp on a
                    // screen where 1 dp is 2 px gives 80 x 80 px.
                    defaultHeight = info.height?.dpToPx() ?: defaultHeight
                    defaultWidth = info.width?.dpToPx() ?: defaultWidth
                }

                (info.aspectRatio != null && info.height != null) -> {
                    // Height is used as given, and width is height times the ratio, truncated.
                    // Height 60 with ratio 1.5 gives width 90.
                    defaultHeight = info.height ?: defaultHeight
                    defaultWidth = (defaultHeight * (info.aspectRatio ?: 1f)).toInt()
                }

                (info.aspectRatio != null && info.width != null) -> {
                    // Width is used as given, and height is width divided by the ratio, truncated.
                    // Width 90 with ratio 1.5 gives height 60.
                    defaultWidth = info.width ?: defaultWidth
                    defaultHeight = (defaultWidth / (info.aspectRatio ?: 1f)).toInt()
                }

                else -> {}
            }

            // Border width in px, or 0 when the border or its width is missing.
            val cardbordermargin: Int =
                if (info.border != null && info.border?.width != null)
                    info.border?.width?.dpToPxInt() ?: DEFAULT_VALUE else DEFAULT_VALUE

            // The inner radius is the border radius in px minus the border width, so the image's
            // corners sit inside the card's. An 8 dp radius with a 2 dp border on a 2 px-per-dp
            // screen gives 16 - 4 = 12 px. It is null when there is no border radius.
            val imageCornerRadius: Float? =
                if (info.border != null && info.border?.radius != null)
                    info.border?.radius?.dpToPxFloat()
                        ?.minus(
                            cardbordermargin
                        ) else null

            // The border is subtracted on both sides. For example, 80 px with a 4 px border gives
            // 72 px.
            val widthupdate = defaultWidth - (cardbordermargin * 2)
            val heightupdate = defaultHeight - (cardbordermargin * 2)

            // New params are set only when the size changes, which avoids a layout request when a
            // rebind keeps the same size. The new params are FrameLayout params with vertical
            // centring.
            if (image.layoutParams.width != widthupdate || image.layoutParams.height != heightupdate) {
                val params = FrameLayout.LayoutParams(widthupdate, heightupdate)
                params.gravity = Gravity.CENTER_VERTICAL
                image.layoutParams = params
            }

            // applyCornerRadiusByType picks the radius by the image data's corner type. When the
            // inner radius is present, it overrides the default, mid and bottom fallbacks of 0 or
            // macro spacing. topBottomRadius ignores the inner radius and uses macro spacing for
            // non-square images.
            applyCornerRadiusByType(
                data = info,
                image,
                defaultRadius = imageCornerRadius?.toFloat() ?: image.resources.getDimension(
                    R.dimen.dimen_0
                ),
                midRadius = imageCornerRadius?.toFloat()
                    ?: image.resources.getDimension(R.dimen.sushi_spacing_macro),
                topBottomRadius = if (heightupdate == widthupdate) (widthupdate / 2).toFloat() /* square images get a corner radius of half their width */ else image.resources.getDimension(
                    R.dimen.sushi_spacing_macro
                ),
                bottomRadius = imageCornerRadius?.toFloat() ?: image.resources.getDimension(
                    R.dimen.dimen_0
                )
            )
        }
    }
}
