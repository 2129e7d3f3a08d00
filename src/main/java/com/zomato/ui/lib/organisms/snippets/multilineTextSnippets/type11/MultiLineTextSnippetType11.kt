/*
 * Draws a card with an optional header of images, title, subtitle and icon above a list of rows,
 * each with an image and text, bound from MultilineTextSnippetDataType11. The constructor inflates
 * the layout, finds the child views once, and sets the click listener, elevation and shadow
 * colours. setData stores the data, styles the card and header, rebuilds the rows from scratch and
 * sets the right header image. Taps go out through the interaction with whatever data is bound at
 * tap time.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setZTextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.bindImageData
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.setImageDimensions
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setShadowColors
import com.zomato.ui.atomiclib.utils.setTrackingClickListener
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class MultiLineTextSnippetType11 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: MultiLineTextSnippetType11Interaction? = null,
) : ConstraintLayout(ctx, attrs, defStyle), DataBindable<MultilineTextSnippetDataType11> {
    /**
     * Each view may be null when the layout has no matching id, so every use below checks for
     * null.
     */
    private val headerImage: ZRoundedImageView?
    private val headerImageRight: ZRoundedImageView?
    private val title: StaticTextView?
    private val subtitle: StaticTextView?
    private val headerTextContainer: LinearLayout?
    private val icon: ZIconFontTextView?
    private val headerContainer: ConstraintLayout?
    private val itemContainer: LinearLayout?
    private var data: MultilineTextSnippetDataType11? = null
    /**
     * The card's corner radius is a float in pixels, and the border width is an int pixel offset.
     */
    private val cornerRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
    private val borderWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    /**
     * Eight radii given as x/y pairs. In the usual top-left, top-right, bottom-right, bottom-left
     * order, only the bottom two corners are rounded.
     */
    private val cornerRadii = floatArrayOf(
        0f, 0f,
        0f, 0f,
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius,
    )
    init {
        inflate(
            context,
            R.layout.layout_multiline_text_snippet_type_11,
            this
        )


        headerImage = findViewById(R.id.header_image)
        headerImageRight = findViewById(R.id.header_image_right)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        headerTextContainer = findViewById(R.id.header_text_container)
        icon = findViewById(R.id.icon)
        headerContainer = findViewById(R.id.header_container)
        itemContainer = findViewById(R.id.item_container) as LinearLayout?
        setTrackingClickListener(this, { data }, {
            data?.let { interaction?.onMultiLineTextSnippetType11Clicked(it) }
        })
        elevation = resources.getDimension(R.dimen.sushi_spacing_micro)
        setShadowColors(this, ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_400))
        title?.compoundDrawablePadding =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    }

    override fun setData(data: MultilineTextSnippetDataType11?) {
        this.data = data
        // The card gets a stroked rounded background only when a border colour resolves, and the
        // fill falls back to sushi_white when the top container gives no usable colour. Without a
        // border the background is removed entirely, even if a bgColor was sent.
        val borderColor = context?.let { getColorFromData(it, data?.borderColor) }

        val bgColor = context?.let { getColorFromData(it, data?.topContainer?.bgColor) }
            ?: resources.getColor(R.color.sushi_white)
        if (borderColor != null) {
            AtomicViewUtils.setRoundedBackgroundWithStroke(this, bgColor,
                cornerRadius, borderColor,
                borderWidth)
        } else {
            background = null
        }

        var isLayoutVisible = false
        data?.topContainer?.let { containerData ->
            headerImage?.apply {
                setImageDimensions(this, containerData.image,
                    R.dimen.size_48,
                    R.dimen.size_56)
                bindImageData(containerData.image)
            }
            headerTextContainer?.apply {
                // This reads the header image's visibility after it was bound above, so it must
                // stay after bindImageData. A visible image gets the smaller macro gap; otherwise
                // the base gap is used.
                val startSpacing = if (headerImage?.visibility == VISIBLE)
                    R.dimen.sushi_spacing_macro else R.dimen.sushi_spacing_base
                setPaddingDimens(
                    start = startSpacing
                )
            }
            title?.apply {
                setZTextData(
                    ZTextData.Companion.create(44, containerData.title)
                )
            }
            subtitle?.apply {
                setZTextData(
                    ZTextData.Companion.create(12, containerData.subtitle)
                )
            }
            // The header counts as shown only when topContainer exists and the icon view was
            // found.
            if (icon != null) {
                icon.bindIconData(containerData.icon)
                isLayoutVisible = true
            }
        }


        // Otherwise the header views are hidden and the header background is cleared, for example
        // when the data has no topContainer.
        if (!isLayoutVisible) {
            headerImage?.visibility = GONE
            title?.visibility = GONE
            subtitle?.visibility = GONE
            icon?.visibility = GONE
            headerContainer?.background = null
        }

        // Rows are rebuilt on every bind. Clearing first stops a reused view from piling up rows
        // left from earlier data.
        itemContainer?.removeAllViews()
        val itemBgColor = context?.let { getColorFromData(it, data?.bgColor) }
        val itemBorderColor = context?.let { getColorFromData(it, data?.borderColor) }
        // There are three cases. A border colour gives a stroked background with rounded bottom
        // corners and a white fill when there is no bgColor. A bgColor alone gives a plain rounded
        // fill. With neither, the background is removed.
        if(itemBorderColor != null) {
            itemContainer?.let { view ->
                AtomicViewUtils.setRoundedBackgroundWithCornerRadii(
                    view,
                    itemBgColor ?: resources.getColor(R.color.sushi_white),
                    cornerRadii,
                    itemBorderColor,
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                )
            }
        } else if(itemBgColor != null){
            itemContainer?.let { setRoundedBackground(itemBgColor, it, cornerRadii) }
        } else {
            itemContainer?.background = null
        }
        data?.items?.forEachIndexed { _, itemData ->
            val view = LayoutInflater.from(context).inflate(R.layout.view_image_text_tag, null)
            view.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            AtomicViewUtils.setMargins2(
                view,
                top = R.dimen.sushi_spacing_macro,
                bottom = R.dimen.sushi_spacing_femto
            )
            val imgView = view.findViewById<ZRoundedImageView>(R.id.tag_image)
            val title = view.findViewById<ZTextView>(R.id.tag_text)

            imgView?.apply {
                setImageDimensions(this, itemData?.imageData, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base)
                scaleType = ImageView.ScaleType.FIT_CENTER
                loadImageData(itemData?.imageData, null)
            }

            title?.apply {
                bindTextData(ZTextData.Companion.create(
                    12,
                    itemData?.titleData
                ))
            }
            title?.compoundDrawablePadding =
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            // The text gets a start margin only when the row has an image to separate it from.
            if (itemData?.imageData != null) {
                AtomicViewUtils.setMargins2(
                    title,
                    start = R.dimen.sushi_spacing_macro
                )
            }
            itemContainer?.addView(view)
        }

        itemContainer?.let {
            // maxHeight is used directly as the minimum height in pixels; null means no minimum.
            it.minimumHeight = data?.maxHeight ?: 0
        }

       // top container right image
        data?.topContainer?.rightImage.let {
            // This runs even when topContainer is null, in which case null is passed to
            // bindImageData.
            headerImageRight?.bindImageData(it)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Callback for taps on the whole card. It receives the data bound at tap time and is never
     * called with null.
     */
    interface MultiLineTextSnippetType11Interaction {
        fun onMultiLineTextSnippetType11Clicked(data: MultilineTextSnippetDataType11)
    }
}
