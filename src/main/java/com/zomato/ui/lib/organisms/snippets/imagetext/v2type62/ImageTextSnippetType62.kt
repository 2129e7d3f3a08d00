/*
 * A ConstraintLayout card that inflates its own layout, finds its child views once in init and
 * fills them from a V2ImageTextSnippetDataType62 on each non-null setData call. setData stores the
 * data so that the button listener, wired in init, can pass the last bound data to the optional
 * interaction. Text views are filled through AtomicViewUtils.applyTextDataHidden. Images are sized
 * and loaded only when their data is present, and the two separators depend on which fields are
 * set. The background is a gradient when gradientColorData is set, and otherwise a solid fill with
 * a stroke, using theme colour fallbacks.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type62

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.sushilib.utils.theme.ThemeUtils

class ImageTextSnippetType62 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: ImageTextInteraction? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataBindable<V2ImageTextSnippetDataType62> {

    /**
     * Last bound data, read by the button listener, so a click before any non-null setData passes
     * null.
     */
    internal var data: V2ImageTextSnippetDataType62? = null

    val resourcesRef: Resources = context.resources

    /**
     * Ratio passed to LayoutUtils.setImageSize for the main image, while the right image uses 1F.
     */
    private val imageRatio = 2F
    private val rightImageRatio = 1F

    private val bottomImageView: ZRoundedImageView
    private val button: ZButton
    private val imageView: ZRoundedImageView
    private val rightImageView: ZRoundedImageView
    private val topSeparator: ZSeparator
    private val bottomSeparator: ZSeparator
    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    private val titleView: ZTextView

    interface ImageTextInteraction {
        fun v2ImageTextSnippetType62ButtonClick(clickedData: V2ImageTextSnippetDataType62?)
    }

    init {
        // Inflates into this view itself, so the findViewById lookups below must come after this
        // call.
        inflate(ctx, R.layout.layout_v2_image_text_snippet_type_62, this)
        // Full width with wrap-content height, set by the view on itself rather than left to its
        // parent.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        bottomImageView = findViewById(R.id.bottom_image)
        button = findViewById(R.id.button)
        imageView = findViewById(R.id.image)
        rightImageView = findViewById(R.id.right_image)
        topSeparator = findViewById(R.id.separator1)
        bottomSeparator = findViewById(R.id.separator2)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        titleView = findViewById(R.id.title)

        // The listener reads the data field at click time, so it reports whatever setData last
        // stored, not a value captured here.
        button.setOnClickListener {
            interaction?.v2ImageTextSnippetType62ButtonClick(data)
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType62?) {
        // A null call returns at once and leaves the views and the stored data as the previous
        // bind left them.
        if (data == null) {
            return
        }
        this.data = data

        AtomicViewUtils.applyTextDataHidden(
            titleView,
            ZTextData.Companion.create(
                49, data.titleData, color = R.color.sushi_grey_900
            )
        )

        AtomicViewUtils.applyTextDataHidden(
            subtitleView,
            ZTextData.Companion.create(
                23, data.subtitleData, color = R.color.sushi_grey_600
            )
        )

        AtomicViewUtils.applyTextDataHidden(
            subtitle2View,
            ZTextData.Companion.create(
                23, data.subtitle2Data, color = R.color.sushi_grey_800
            )
        )
        // Spacing between subtitle2's compound drawable and its text, applied again on every bind.
        subtitle2View.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.size_3)

        // The top separator shows only with a right image plus at least one of title, subtitle or
        // button; for example, a right image with only subtitle2 hides it.
        val topSeparatorVisibility = if (
            (data.titleData != null || data.subtitleData != null || data.buttonData != null)
            && data.rightImageData != null
        ) {
            VISIBLE
        } else {
            GONE
        }
        topSeparator.visibility = topSeparatorVisibility

        // The bottom separator appears when either bottom field exists, and its colour falls back
        // to sushi_grey_300 when resolveColorWithAlpha returns null for the separator's colour
        // data.
        if (data.subtitle2Data != null || data.bottomImageData != null) {
            AtomicViewUtils.setSeparatorConfig(bottomSeparator, data.bottomSeparator)
            bottomSeparator.setSeparatorColor(
                AtomicViewUtils.resolveColorWithAlpha(
                    context, data.bottomSeparator?.colorData
                ) ?: ContextCompat.getColor(context, R.color.sushi_grey_300)
            )
            bottomSeparator.visibility = VISIBLE
        } else {
            bottomSeparator.visibility = GONE
        }

        // Bottom image data
        val bottomImageData = data.bottomImageData
        if (bottomImageData != null) {
            // The bottom image is sized from the size_124 and size18 dimensions before loading.
            LayoutUtils.setImageSizes(
                bottomImageView, bottomImageData, R.dimen.size_124, R.dimen.size18
            )
            AtomicViewUtils.loadImageWithListener(bottomImageView, bottomImageData)
        } else {
            bottomImageView.visibility = GONE
        }

        // Image data
        val imageData = data.imageData
        if (imageData != null) {
            LayoutUtils.setImageSize(imageView, imageData, imageRatio, R.dimen.size_27)
            AtomicViewUtils.loadImageWithListener(imageView, imageData)
        } else {
            imageView.visibility = GONE
        }

        // Right Image data
        val rightImageData = data.rightImageData
        if (rightImageData != null) {
            LayoutUtils.setImageSize(
                rightImageView, rightImageData, rightImageRatio, R.dimen.size_100
            )
            AtomicViewUtils.loadImageWithListener(rightImageView, rightImageData)
        } else {
            rightImageView.visibility = GONE
        }

        // Background
        val gradientColor = data.gradientColorData
        if (gradientColor != null) {
            // cornerRadius is treated as dp and converted to pixels, and without it the
            // sushi_spacing_femto dimension is used as the Int radius.
            val radius: Int = data.cornerRadius?.let {
                AtomicViewUtils.dpToPx(it)
            } ?: resourcesRef.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

            LayoutUtils.setGradientBackground(this, gradientColor, radius)
        } else {

            // Same radius rule as the gradient branch, converted to Float for setSolidWithStroke.
            val radius: Float = (data.cornerRadius?.let {
                AtomicViewUtils.dpToPx(it)
            } ?: resourcesRef.getDimensionPixelSize(R.dimen.sushi_spacing_femto)).toFloat()

            // The background and border fall back to the themeColor050 and themeColor100 theme
            // attributes when resolveColorWithAlpha returns null.
            val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)
                ?: ThemeUtils.getColor(R.attr.themeColor050, context)

            val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, data.borderColor)
                ?: ThemeUtils.getColor(R.attr.themeColor100, context)

            // The stroke width comes from the sushi_spacing_pico dimension.
            AtomicViewUtils.setSolidWithStroke(
                this, bgColor, radius, borderColor,
                resourcesRef.getDimensionPixelSize(R.dimen.sushi_spacing_pico), null
            )
        }

        // Button data
        button.setButtonData(data.buttonData, R.dimen.sushi_spacing_micro)
    }
}
