/*
 * Builds a vertically stacked, horizontally centred header made of an optional bordered image, a
 * title, two subtitles and an optional bottom button row, and binds a ZTransactionTopImageViewData
 * to it. All child views are created once in init, in display order, and setData later shows,
 * hides, sizes and styles them. Each of the five sections is set to GONE when its data is null,
 * and setData returns at once for null data, leaving the previous binding on screen. The image
 * size lives in a field that a binding may overwrite, so a later binding without imageWidth reuses
 * the last size. All title and subtitle text goes through the shared bindText helper as markdown.
 */
package com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class TransactionTopImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    listener: TransactionTopImageViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZTransactionTopImageViewData> {

    /**
     * Side length in pixels of the whole image box, border included; it starts at size_44 and is
     * replaced by data.imageWidth whenever a binding with image data supplies one.
     */
    private var imageSize: Int = resources.getDimensionPixelSize(R.dimen.size_44)
    /**
     * Fixed ratio handed to bindImageOrHide on every image binding.
     */
    private val aspectRatio: Float = 1f

    private val imageView = ZRoundedImageView(context)
    /**
     * Wraps imageView so that its padding and rounded background can draw a border around the
     * image.
     */
    private val imageContainer = FrameLayout(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val subtitle2View = ZTextView(context)
    private val bottomButtonContainer = LinearLayout(context)
    private val bottomButtonIcon = ZIconFontTextView(context)
    private val bottomButtonText = ZTextView(context)

    var interaction: TransactionTopImageViewInteraction?
        get() = null
        set(value) {}

    /**
     * Children are added top to bottom in display order: image container, title, subtitle, second
     * subtitle, bottom button row.
     */
    init {
        orientation = VERTICAL
        // Lets children draw outside their own bounds instead of being clipped.
        clipChildren = false
        // container
        val imageContainerLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        imageContainerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        imageContainer.layoutParams = imageContainerLayoutParams
        addView(imageContainer)

        // image
        val imageViewLayoutParams = FrameLayout.LayoutParams(
            imageSize,
            imageSize,
        )
        imageView.adjustViewBounds = true
        imageView.layoutParams = imageViewLayoutParams
        imageContainer.addView(imageView)

        // title
        titleView.gravity = Gravity.CENTER_HORIZONTAL
        val titleViewLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        titleView.layoutParams = titleViewLayoutParams
        AtomicViewUtils.setMarginDimens(titleView, top = R.dimen.sushi_spacing_macro)
        addView(titleView)

        // subtitle
        subtitleView.gravity = Gravity.CENTER_HORIZONTAL
        val subtitleViewLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        subtitleViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        subtitleView.layoutParams = subtitleViewLayoutParams
        AtomicViewUtils.setMarginDimens(subtitleView, top = R.dimen.sushi_spacing_micro)
        addView(subtitleView)

        // subtitle 2
        subtitle2View.gravity = Gravity.CENTER_HORIZONTAL
        val subtitle2ViewLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        subtitle2ViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        subtitle2View.layoutParams = subtitle2ViewLayoutParams
        AtomicViewUtils.setMarginDimens(subtitle2View, top = R.dimen.sushi_spacing_base)
        addView(subtitle2View)

        // bottom button
        bottomButtonContainer.gravity = Gravity.CENTER_HORIZONTAL
        val bottomButtonContainerLayoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        bottomButtonContainerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        bottomButtonContainer.layoutParams = bottomButtonContainerLayoutParams
        // The button row places its icon and text side by side, and both are centred vertically in
        // it.
        bottomButtonContainer.orientation = HORIZONTAL
        AtomicViewUtils.setMarginDimens(bottomButtonContainer, top = R.dimen.sushi_spacing_macro)
        val padding = bottomButtonContainer.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        bottomButtonContainer.setPadding(padding, padding, padding, padding)
        addView(bottomButtonContainer)

        val bottomButtonIconLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        bottomButtonIconLayoutParams.gravity = Gravity.CENTER_VERTICAL
        bottomButtonIcon.layoutParams = bottomButtonIconLayoutParams
        AtomicViewUtils.setMarginDimens(bottomButtonIcon, start = R.dimen.sushi_spacing_macro, end = R.dimen.sushi_spacing_micro)
        bottomButtonContainer.addView(bottomButtonIcon)

        val bottomButTextLayoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        bottomButTextLayoutParams.gravity = Gravity.CENTER_VERTICAL
        bottomButtonText.layoutParams = bottomButTextLayoutParams
        AtomicViewUtils.setMarginDimens(bottomButtonText, end = R.dimen.sushi_spacing_macro)
        bottomButtonContainer.addView(bottomButtonText)

        bottomButtonContainer.setOnClickListener {
        }
    }

    /**
     * Sizes the image inside a square box of imageSize pixels and draws the optional border as the
     * container's padding and background.
     */
    private fun setImageData(imageData: ImageData?) {
        if (imageData == null) {
            imageContainer.visibility = View.GONE
            return
        }
        imageContainer.visibility = View.VISIBLE
        // CENTER_CROP is passed as the fallback when the data gives no scale type.
        AtomicViewUtils.setScaleType(imageView, imageData.scaleType, ImageView.ScaleType.CENTER_CROP)
        // A missing border counts as zero width.
        val borderWidth = AtomicViewUtils.dpToPx(imageData.border?.width ?: 0f)
        // The image shrinks so that the border fits inside the requested size
        val innerSize = imageSize - borderWidth * 2
        // The image is shrunk by the border on both sides, e.g. imageSize 132 with borderWidth 6
        // gives innerSize 120, and innerSize / 2 is passed as the round-corner radius, 60 here.
        AtomicViewUtils.applyCornerRadiusByType(
            imageData,
            imageView,
            imageView.resources.getDimension(R.dimen.dimen_0),
            imageView.resources.getDimension(R.dimen.sushi_spacing_mini),
            innerSize / 2f,
            imageView.resources.getDimension(R.dimen.dimen_0),
        )
        // The image view is resized to innerSize, so the image plus the border padding on both
        // sides adds back up to imageSize.
        val imageLayoutParams = imageView.layoutParams
        imageLayoutParams.height = innerSize
        imageLayoutParams.width = innerSize
        // This is read after applyCornerRadiusByType, so it is the radius that was just applied to
        // this image.
        val cornerRadius = imageView.cornerRadius

        AtomicViewUtils.bindImageOrHide(imageView, imageData, aspectRatio)

        val border = imageData.border
        // A border object with zero width is handled as no border.
        if (border != null && borderWidth != 0) {
            // The first entry of border.colors sets the border colour, and white is used when that
            // entry is missing or cannot be resolved.
            val borderColor = AtomicViewUtils.resolveColorWithAlpha(
                imageContainer.context,
                border.colors?.let { colors -> ListUtils2.getSafely(0, colors) }
            ) ?: imageContainer.resources.getColor(R.color.sushi_white)
            // The background radius grows by half the border width so that its curve stays outside
            // the image corners; cornerRadius 60 with borderWidth 6 gives 63.
            AtomicViewUtils.setCornerBackground(
                radius = cornerRadius + borderWidth / 2,
                color = borderColor, // Default to white if no color
                view = imageContainer,
            )
            // Padding equal to borderWidth leaves exactly that band of the background visible
            // around the image.
            imageContainer.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
        } else {
            // Remove the background and padding if no border
            imageContainer.setPadding(0, 0, 0, 0)
            imageContainer.background = null
        }
    }

    override fun setData(data: ZTransactionTopImageViewData?) {
        // Null data changes nothing, so whatever was bound before stays visible.
        data ?: return

        val imageData = data.imageData
        if (imageData == null) {
            imageContainer.visibility = View.GONE
        } else {
            // This is set before setImageData, which reads imageSize, and the new size remains for
            // later bindings.
            imageSize = data.imageWidth ?: imageSize
            setImageData(imageData)
        }

        val titleData = data.titleData
        if(titleData == null) {
            titleView.visibility = View.GONE
        } else{
            // Only the title takes data.gravity, while the subtitles keep the CENTER_HORIZONTAL
            // gravity set in init.
            titleView.gravity = data.gravity
            // The title and the two subtitles are bound with the fixed ZTextData types 28, 14 and
            // 12.
            bindText(titleView, titleData, 28)
        }

        val subtitleData = data.subtitleData
        if(subtitleData == null) {
            subtitleView.visibility = View.GONE
        } else{
            bindText(subtitleView, subtitleData, 14)
            // Spacing between the text and its prefix icon applies only when an icon exists, and
            // is zero otherwise so no gap is left.
            subtitleView.compoundDrawablePadding =
                resources.getDimensionPixelSize(
                    if (subtitleData.prefixIcon != null) R.dimen.sushi_spacing_micro
                    else R.dimen.dimen_0
                )
        }

        val subtitle2Data = data.subtitle2Data
        if(subtitle2Data == null) {
            subtitle2View.visibility = View.GONE
        } else{
            bindText(subtitle2View, subtitle2Data, 12)
        }

        data.bottomButtonData.let { actionButtonData ->
            if(actionButtonData == null) {
                bottomButtonContainer.visibility = View.GONE
            } else {
                // Only the type value "outline" gets a drawn rounded, bordered background, and any
                // other value clears the background.
                val isOutlineType = actionButtonData.type.equals("outline")
                if (isOutlineType) {
                    // White fill and grey_200 border are the defaults when the colours are absent
                    // or unresolvable.
                    val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, actionButtonData.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
                    val radius = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat()
                    val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, actionButtonData.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
                    val borderWidth = resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
                    AtomicViewUtils.setRoundedBackgroundWithBorder(
                        view = bottomButtonContainer,
                        bgColor = bgColor,
                        radius = radius,
                        borderColor = borderColor,
                        borderWidth = borderWidth
                    )
                } else {
                    bottomButtonContainer.background = null
                }
                bottomButtonContainer.visibility = View.VISIBLE
                // The button's text and colour are wrapped into a ZTextData of type 23 before
                // binding.
                AtomicViewUtils.applyTextDataHidden(
                    bottomButtonText,
                    ZTextData.create(type = 23, textData = TextData(actionButtonData.text, actionButtonData.color))
                )

                AtomicViewUtils.setIconData(
                    iconView = bottomButtonIcon,
                    iconData = actionButtonData.prefixIcon,
                )
            }
        }
        // Padding from layoutConfigData is applied last, on every non-null binding, after all
        // sections are set.
        AtomicViewUtils.applyPaddingData(this, data.layoutConfigData)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Binds TextData to a ZTextView as markdown text of the given ZTextData type.
         */
        fun bindText(view: ZTextView, data: TextData, type: Int) {
            val textData = ZTextData.create(
                type = type,
                textData = data,
                isMarkdownText = 1
            )
            // markdownVersion falls back to 1 when the data has none; the apply block runs after
            // binding and sets LinkMovementMethod so links in the rendered text respond to taps.
            AtomicViewUtils.applyMarkdownText(view, textData, markdownVersion = data.markdownVersion ?: 1).
            apply { view.movementMethod = LinkMovementMethod.getInstance() }
        }
    }
}
