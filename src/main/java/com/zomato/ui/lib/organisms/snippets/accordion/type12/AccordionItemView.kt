/*
 * Renders one accordion entry. The entry has a top card with a left title, an image, a title, a
 * subtitle and a right title pair, plus an optional bottom strip with its own image and title. The
 * constructor inflates the layout and caches the child views. setData then binds every text and
 * image from one item and paints the top card from the item's gradient or as a plain rounded
 * border. It also shows or hides the bottom strip. The corner radius, stroke width and white
 * default color are computed once per view and shared by both containers, so their outlines match.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type12

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.applyMarkdownText
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.lib.utils.LayoutUtils.setImageSize

class AccordionItemView(
    context: Context
) : LinearLayout(context) {

    private val leftTitle: ZTextView
    private val image: ZRoundedImageView
    private val title: ZTextView
    private val subtitle: ZTextView
    private val rightTitle: ZTextView
    private val rightSubtitle: ZTextView
    private val topContainer: ConstraintLayout
    private val bottomContainer: LinearLayout
    private val bottomImage: ZRoundedImageView
    private val bottomTitle: ZTextView

    /**
     * Resolved to pixels once at construction and reused for the gradient, the fallback border and
     * the bottom container, so all corners match.
     */
    val cornerRadius: Float = AtomicViewUtils.getPixelOffset(
        R.dimen.dimen_12, context
    ).toFloat()

    val strokeWidth = AtomicViewUtils.getPixelOffset(
        R.dimen.dimen_point_five, context
    )

    /**
     * Fallback for both fill and stroke colors whenever a server color does not resolve.
     */
    val defaultColor = ContextCompat.getColor(context, R.color.sushi_color_white)

    init {
        // Inflates the layout into this view itself, so every id looked up below must exist in
        // that layout.
        inflate(context, R.layout.accordion_snippet_type_12_item, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        leftTitle = findViewById(R.id.left_title)
        image = findViewById(R.id.image)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        rightTitle = findViewById(R.id.right_title)
        rightSubtitle = findViewById(R.id.right_subtitle)
        topContainer = findViewById(R.id.top_container)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomImage = findViewById(R.id.bottom_image)
        bottomTitle = findViewById(R.id.bottom_title)
    }

    fun setData(data: AccordionSnippetDataType12.AccordionSnippetDataType12Item) {
        leftTitle.applyMarkdownText(
            ZTextData.build(
                11,
                data.leftTitleData,
                colorId = R.color.sushi_grey_700
            )
        )
        image.apply {
            setImageSize(this, data.imageData, 1f, R.dimen.size_34)
            AtomicViewUtils.bindImageOrHide(
                this,
                data.imageData,
                null
            )
        }
        title.applyMarkdownText(
            ZTextData.build(
                14,
                data.titleData,
                colorId = R.color.sushi_black,
            )
        )
        subtitle.applyMarkdownText(
            ZTextData.build(
                11,
                data.subTitleData,
                colorId = R.color.sushi_grey_700
            )
        )
        rightTitle.applyMarkdownText(
            ZTextData.build(
                33,
                data.rightTitleData,
                colorId = R.color.sushi_black,
            )
        )
        rightSubtitle.applyMarkdownText(
            ZTextData.build(
                21,
                data.rightSubTitleData,
                colorId = R.color.sushi_grey_700
            )
        )

        // Captured before the run block, because inside it the implicit receiver becomes the
        // gradient object.
        val borderColor = data.borderColor
        // Falls back to a plain rounded border when no gradient background could be applied.
        data.bgGradient?.run {
            // Inside run the bare names refer to the gradient's own properties, so this copies the
            // view's radius, stroke color and stroke width onto the gradient data before its
            // drawable is built; the qualified this@ reads the view's values.
            cornerRadius = this@AccordionItemView.cornerRadius
            strokeColor = ZColorData.resolve(borderColor,R.color.sushi_color_white)
            this.strokeWidth = this@AccordionItemView.strokeWidth
            // The drawable fills top to bottom; a null result makes the whole run expression null,
            // which is what sends control into the elvis branch.
            getLinearGradientColorDrawable(context, orientation = GradientDrawable.Orientation.TOP_BOTTOM)?.let {
                topContainer.background = it
            }
        } ?: run {
            // White fill with the item's border color as the stroke, or a white stroke if that
            // color does not resolve.
            AtomicViewUtils.setRoundedBorder(
                topContainer,
                bgColor = defaultColor,
                radius = cornerRadius,
                strokeColor = context.resolveColorWithAlpha(borderColor) ?: defaultColor,
                strokeWidth = strokeWidth,
            )
        }
        // Both branches set visibility and elevation, so a view bound again never keeps the
        // previous item's strip or elevation.
        data.bottomContainerData?.let {
            bottomImage.apply {
                setImageSize(this, it.imageData, 1f, R.dimen.dimen_16)
                AtomicViewUtils.bindImageOrHide(
                    this,
                    it.imageData,
                    null
                )
            }
            bottomTitle.applyMarkdownText(
                ZTextData.build(
                    32,
                    it.titleData,
                    colorId = R.color.sushi_indigo_500
                )
            )
            // The strip's fill comes from the bottom data's own color, but its stroke uses the
            // item-level border color, so both containers share one outline color.
            AtomicViewUtils.setRoundedBorder(
                bottomContainer,
                bgColor = bottomContainer.context.resolveColorWithAlpha(it.bgColor) ?: defaultColor,
                radius = cornerRadius,
                strokeWidth = strokeWidth,
                strokeColor = bottomContainer.context.resolveColorWithAlpha(borderColor) ?: defaultColor
            )
            // While the strip is shown the top card gets the pico spacing as elevation; the branch
            // below uses the femto spacing instead.
            topContainer.elevation = bottomContainer.resources
                .getDimensionPixelSize(R.dimen.sushi_spacing_pico).toFloat()
            bottomContainer.visibility = VISIBLE
        } ?: run {
            topContainer.elevation = bottomContainer.resources
                .getDimensionPixelSize(R.dimen.sushi_spacing_femto).toFloat()
            bottomContainer.visibility = GONE
        }
    }

}
