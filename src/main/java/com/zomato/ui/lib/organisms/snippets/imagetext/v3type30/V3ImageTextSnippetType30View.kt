/*
 * Renders one snippet card from a V3ImageTextSnippetDataType30 and reports user actions through
 * the Interaction callbacks. The constructor inflates the layout, caches the child views and
 * attaches listeners once. setData then rebinds every child from the current data: the card
 * border, the left image container, the texts, the buttons, the ratings and the stepper. The click
 * and stepper listeners read the stored data field when they fire. Because of that, rebinding with
 * new data needs no new listeners, and a click after setData(null) sends no callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type30

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.ZImageWithTextView
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * A card view that has no XML constructor path of its own. The caller supplies the Interaction
 * through the constructor or by setting the property later; a null interaction means events are
 * dropped.
 */
@SuppressLint("ViewConstructor")
class V3ImageTextSnippetType30View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr),
    DataBindable<V3ImageTextSnippetDataType30>  {

    /**
     * Default corner radius in pixels. It is used for the bottom title and the gradient overlay,
     * and for bgView when the left container gives no radius.
     */
    private val cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_base)

    /**
     * The last value passed to setData. Every listener reads this field at click time, so it must
     * be set before any other work in setData.
     */
    internal var data: V3ImageTextSnippetDataType30? = null

    private val bgImage: ZRoundedImageView
    private val bgView : View
    private val topImage : ZRoundedImageView
    private val title: ZTextView
    private val topLeftImage: ZRoundedImageView
    private val imageGradient: View

    private val bottomTitle: ZTextView
    private val subtitle1: ZImageWithTextView
    private val subtitle2: ZImageWithTextView
    private val subtitle3: ZTextView
    private val subtitle4: ZImageWithTextView
    private val subtitle5: ZImageWithTextView
    private val ratingSnippet : RatingSnippetItem
    private val rightRatingSnippet : RatingSnippetItem

    private val stepper: ZStepper
    private val rightButton: ZButton?
    private val leftButton: ZButton?
    private val guidelineLeft : View

    /**
     * Default left-image size. It is used for both width and height of bgView when the image data
     * omits them.
     */
    private val defaultImageWidth = AtomicViewUtils.getPixelOffset(R.dimen.size_142, context)
    private val miniSpacing = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
    private val femtoSpacing = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context)
    private val microSpacing = this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    /**
     * Padding used when the data has no border; it is the same femto dimension as femtoSpacing.
     */
    private val noBorderPadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context)
    /**
     * Padding used when a border is drawn, so the content sits inside the stroke.
     */
    private val borderPadding = AtomicViewUtils.getPixelOffset(R.dimen.dimen_12, context)

    init {

        // The layout must be inflated before the findViewById calls below, or they would find
        // nothing.
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_30, this)
        bgImage = findViewById(R.id.bg_image)
        bgView = findViewById(R.id.bg_view)
        topImage = findViewById(R.id.top_image)
        title = findViewById(R.id.title)
        topLeftImage = findViewById(R.id.top_left_image)
        imageGradient = findViewById(R.id.imageGradient)
        bottomTitle = findViewById(R.id.bottom_title)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        rightRatingSnippet = findViewById(R.id.right_rating_snippet)
        stepper = findViewById(R.id.stepper)
        rightButton = findViewById(R.id.right_button)
        leftButton = findViewById(R.id.left_button)
        guidelineLeft = findViewById(R.id.guideline_left)
        AtomicViewUtils.setCornerRadius(bottomTitle, cornerRadius, null)
        AtomicViewUtils.applyCornerRadius(cornerRadius, 0, imageGradient)

        // The stepper starts enabled, and setData switches it off or on again through the
        // isInactive branch.
        stepper.enable()

        stepper.setStepperInterface(V3StepperListener(this))

        // A tap on the card body always reports isBackground as false.
        setOnClickListener(
            ImageTextType23ClickListener(this)
        )
        // The button listeners are set up here, while data is still null; the listener objects
        // look up the current data when clicked.
        leftButton?.let { AtomicViewUtils.setButtonDataClickListener(it, data?.leftButton, ImageTextClickListener(this)) }
        rightButton?.let { AtomicViewUtils.setButtonDataClickListener(it, data?.rightButton, SnippetClickDispatcher(this)) }
    }

    /**
     * A null argument clears the stored data and returns early. The views keep showing the
     * previous content, but later clicks report nothing.
     */
    override fun setData(data: V3ImageTextSnippetDataType30?) {
        this.data = data
        data ?: return

        // Border
        data.snippetBorder?.let {

            // With a border, the card gets a white background. The radius and stroke width come
            // from dp values when present, otherwise from the dimen_16 and pico dimensions. The
            // stroke color is the first entry of colors, or grey_400 when that is missing.
            val backgroundColor = resources.getColor(R.color.sushi_white)
            val cornerR = it.radius?.let { radius -> AtomicViewUtils.dpToPx(radius) }
                ?: AtomicViewUtils.getPixelOffset(R.dimen.dimen_16, context)

            val color = AtomicViewUtils.resolveColorWithAlpha(context, ListUtils2.getOrNull(0, it.colors)) ?: resources.getColor(R.color.sushi_grey_400)
            val strokeWidth = it.width?.let { width -> AtomicViewUtils.dpToPx(width) }
                ?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)

            AtomicViewUtils.setBorderDrawable(
                view = this,
                backgroundColor = backgroundColor,
                cornerRadius = cornerR.toFloat(),
                borderColor = color,
                borderWidth = strokeWidth,
                rippleEffectEnabled = null
            )
            setPadding(borderPadding, borderPadding, borderPadding, borderPadding)
        } ?: run {
            background = null
            setPadding(noBorderPadding, noBorderPadding, noBorderPadding, noBorderPadding)
        }
        // bgImage Data
        val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, data.leftContainerData?.bgColorData)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
        // A radius given in dp is converted to pixels; otherwise the default cornerRadius field is
        // used.
        val cornerRadiusValue = data.leftContainerData?.cornerRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: cornerRadius
        // The border color falls back to transparent and the width falls back to 0, so bgView
        // draws no visible stroke unless both are supplied.
        val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, data.leftContainerData?.bgImageData?.border?.colors?.let { ListUtils2.getOrNull(0, it) })
            ?: ContextCompat.getColor(context, R.color.color_transparent)
        AtomicViewUtils.setBorderDrawable(
            view = bgView,
            backgroundColor = bgColor,
            cornerRadius = cornerRadiusValue,
            borderColor = borderColor,
            borderWidth = data.leftContainerData?.bgImageData?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: 0,
            rippleEffectEnabled = null
        )
        bgImage.visibility = VISIBLE
        val imageHeight: Int
        val imageWidth : Int
        if (data.leftContainerData != null) {
            // Width and height each fall back to defaultImageWidth on their own. For example, a
            // width of 100dp with no height gives a 100dp wide, size_142 tall bgView.
            imageWidth = data.leftContainerData?.bgImageData?.width?.let { AtomicViewUtils.dpToPxInt(it) } ?: defaultImageWidth
            imageHeight = data.leftContainerData?.bgImageData?.height?.let { AtomicViewUtils.dpToPxInt(it) } ?: defaultImageWidth
            // The layout params are only written when the value actually differs from the current
            // one.
            if(bgView.layoutParams.width != imageWidth)
                bgView.layoutParams.width = imageWidth
            if(bgView.layoutParams.height != imageHeight)
                bgView.layoutParams.height = imageHeight
            bgView.visibility = VISIBLE
        }
        else
            bgView.visibility = View.GONE
        // The left guideline follows the presence of the left container, just as bgView does.
        val guidelineVisibility = if(data.leftContainerData != null) VISIBLE else View.GONE
        guidelineLeft.visibility = guidelineVisibility

        bgImage.apply {
            // A non-empty bgImageData url selects the background image, with CENTER_CROP by
            // default and a size_142 default size. Otherwise imageData is used, with FIT_XY by
            // default and a size_120 default size. Either way bgImage ends up bound to exactly one
            // of the two.
            if(!data.leftContainerData?.bgImageData?.url.isNullOrEmpty())
            {
                val scaleType = if (data.leftContainerData?.bgImageData?.scaleType == null) ScaleType.CENTER_CROP else data.leftContainerData?.bgImageData?.scaleType!!
                AtomicViewUtils.applyScaleType(this, scaleType, ImageView.ScaleType.FIT_CENTER)
                LayoutUtils.setImageSize(this, data.leftContainerData?.bgImageData, R.dimen.size_142, R.dimen.size_142)
                AtomicViewUtils.bindImageOrHide(this, data.leftContainerData?.bgImageData, null)
            }
            else {
                AtomicViewUtils.bindImageOrHide(this, data.leftContainerData?.imageData, null)
                LayoutUtils.setImageSize(this, data.leftContainerData?.imageData, R.dimen.size_120, R.dimen.size_120)
                val scaleType = if (data.leftContainerData?.imageData?.scaleType == null) ScaleType.FIT_XY else data.leftContainerData?.imageData?.scaleType!!
                AtomicViewUtils.applyScaleType(this, scaleType, ImageView.ScaleType.FIT_CENTER)
            }
        }
        // TopImage Data
        topImage.apply {
            LayoutUtils.setImageSize(this, data.imageData, R.dimen.dimen_18, R.dimen.dimen_18)
            AtomicViewUtils.bindImageOrHide(this, data.imageData, null)
        }

        // Title style 44 in black. maxLines falls back to 2 when titleData gives none.
        with(ZTextData.Companion) {
            AtomicViewUtils.applyTextDataHidden(
                title,
                create(
                    44,
                    data.titleData,
                    defaultColor = com.zomato.ui.atomiclib.R.color.sushi_color_black,
                    defaultMaxLines = data.titleData?.maxLines ?: 2
                )
            )
        }
        val drawablePadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)
        bottomTitle.compoundDrawablePadding = drawablePadding

        // apply returns titleData itself, or null when it is absent. The following run uses that
        // result to show bottomTitle only when a title exists.
        data.leftContainerData?.bottomContainerData?.titleData?.apply {
            LayoutUtils.setTextDataWithType(bottomTitle, this@apply, 13, com.zomato.ui.atomiclib.R.color.sushi_color_white, Int.MIN_VALUE)
        }.run { bottomTitle.visibility = if (this == null) GONE else VISIBLE }
        // With no resolvable color, the bottom title background becomes Color.GREEN.
        bottomTitle.setBackgroundColor(AtomicViewUtils.resolveColorWithAlpha(context, data.leftContainerData?.bottomContainerData?.bgColorData) ?: Color.GREEN)

        AtomicViewUtils.bindImageOrHide(topLeftImage , data.leftContainerData?.topLeftImageData , null)
        // The gradient is shown only together with a top-left image, so it never appears over a
        // bare image.
        imageGradient.visibility = if(data.leftContainerData?.topLeftImageData != null) VISIBLE else GONE

        // Subtitles 1, 2, 4 and 5 share style 32 in grey_700, with an optional prefix image spaced
        // by microSpacing. The one subtitleData variable is reused for each.
        var subtitleData = ZTextData.Companion.create(
                    32,
                    data.subtitle1Data,
                    defaultColor = com.zomato.ui.atomiclib.R.color.sushi_grey_700
                )
        subtitle1.setTextWithPrefixImage(subtitleData, data.subtitle1Data?.prefixImage, microSpacing)
        subtitleData = ZTextData.Companion.create(
                    32,
                    data.subtitle2Data,
                    defaultColor = com.zomato.ui.atomiclib.R.color.sushi_grey_700
                )
        subtitle2.setTextWithPrefixImage(subtitleData, data.subtitle2Data?.prefixImage , microSpacing)
        // Subtitle 3 differs from the others: it uses style 34 in black and has no prefix image.
        with(ZTextData.Companion) {
            AtomicViewUtils.applyTextDataHidden(
                subtitle3,
                create(
                    34,
                    data.subtitle3Data,
                    defaultColor = com.zomato.ui.atomiclib.R.color.sushi_color_black
                )
            )
        }
        subtitleData = ZTextData.Companion.create(
                32,
                data.subtitle4Data,
                defaultColor = com.zomato.ui.atomiclib.R.color.sushi_grey_700
        )
        subtitle4.setTextWithPrefixImage(subtitleData, data.subtitle4Data?.prefixImage , microSpacing)
        subtitleData = ZTextData.Companion.create(
            32,
            data.subtitle5Data,
            defaultColor = com.zomato.ui.atomiclib.R.color.sushi_grey_700
        )
        subtitle5.setTextWithPrefixImage(subtitleData, data.subtitle5Data?.prefixImage , microSpacing)
        rightButton?.setButtonDataWithSpacing(data.rightButton, R.dimen.sushi_spacing_micro)
        leftButton?.setButtonDataWithSpacing(data.leftButton, R.dimen.sushi_spacing_micro)

        // Each rating snippet is shown only when its rating data exists, and is hidden otherwise.
        ratingSnippet.apply {
            data.ratingData?.let {
                visibility = VISIBLE
                setRatingSnippetItem(it)
            } ?: run {
                visibility = GONE
            }
        }
        rightRatingSnippet.apply {
            data.rightRatingData?.let  {
                visibility = VISIBLE
                setRatingSnippetItem(it)
            } ?: run {
                visibility = GONE
            }
        }

        val stepperData: ZStepperData? = ZStepperData.Companion.create(data.stepperData)
        AtomicViewUtils.setStepperData(stepper, stepperData)

        // An inactive snippet desaturates the image and disables the stepper
        if (data.isInactive == true) {
            AtomicViewUtils.setImageSaturation(bgImage, 0.0f)
            stepper.disable()
            stepper.setOnClickListener(null)
        } else {
            AtomicViewUtils.setImageSaturation(bgImage, 1.0f)
            stepper.enable()
            stepper.setStepperInterface(V3StepperListener(this))
        }

        // Setting the title's top margin according to the rating snippet and top image visibility
        val topSpacing = if (ratingSnippet.visibility == VISIBLE || topImage.visibility == VISIBLE) miniSpacing else femtoSpacing
        // The margin is only updated when the current top margin (0 if the params have no margins)
        // differs from the target.
        if (((title.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) != topSpacing) {
            AtomicViewUtils.setMarginsOptionalLayout(
                title,
                top = topSpacing
            )
        }

    }

    /**
     * Maps stepper events to Interaction calls. Increment and item click both go to the
     * stepper-clicked callback, with shouldIncrement true and false respectively.
     */
    private inner class V3StepperListener(
        private val v3ImageTextSnippetType29View: V3ImageTextSnippetType30View
    ): ZStepper.StepperInterface{
        override fun onIncrement() {
            data?.let { interaction?.onV3ImageTextSnippetType30StepperClicked(it, true) }
        }

        override fun onIncrementFail() {
            data?.let { v3ImageTextSnippetType29View.interaction?.onV3ImageTextSnippetType30IncrementFailed(it) }
        }

        override fun onDecrement() {
            data?.let { interaction?.onV3ImageTextSnippetType30Decremented(it) }
        }

        override fun onItemClicked() {
            data?.let { interaction?.onV3ImageTextSnippetType30StepperClicked(it, false) }
        }
    }

    /**
     * Card-body click handler; it forwards the current data with isBackground set to false.
     */
    private inner class ImageTextType23ClickListener(
        private val view: V3ImageTextSnippetType30View
    ): OnClickListener{
        override fun onClick(v: View?) {
            view.data?.let { view.interaction?.onV3ImageTextSnippetType30Clicked(it, false) }
        }

    }

    /**
     * Handler for the left button.
     */
    private inner class ImageTextClickListener(
        private val view: V3ImageTextSnippetType30View
    ): OnClickListener{
        override fun onClick(v: View?) {
            view.data?.let { view.interaction?.onV3ImageTextSnippetType30LeftButtonClicked(it) }
        }

    }

    /**
     * Handler for the right button.
     */
    private inner class SnippetClickDispatcher(
        private val view: V3ImageTextSnippetType30View
    ) : OnClickListener {
        override fun onClick(v: View?) {
            view.data?.let { view.interaction?.onV3ImageTextSnippetType30RightButtonClicked(it) }
        }
    }

    /**
     * Callbacks the host supplies. Each one receives the data bound at the moment of the event.
     */
    interface Interaction {
        fun onV3ImageTextSnippetType30Clicked(data: V3ImageTextSnippetDataType30, isBackground: Boolean)
        fun onV3ImageTextSnippetType30StepperClicked(data: V3ImageTextSnippetDataType30, shouldIncrement: Boolean)
        fun onV3ImageTextSnippetType30Decremented(data: V3ImageTextSnippetDataType30)
        fun onV3ImageTextSnippetType30IncrementFailed(data: V3ImageTextSnippetDataType30)
        fun onV3ImageTextSnippetType30RightButtonClicked(data: V3ImageTextSnippetDataType30)
        fun onV3ImageTextSnippetType30LeftButtonClicked(data: V3ImageTextSnippetDataType30)
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
