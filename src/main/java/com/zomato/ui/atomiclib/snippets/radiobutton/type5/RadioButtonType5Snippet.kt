/*
 * A card-style radio option that inflates its layout once and then binds a ZRadioButton5Data
 * through setData, filling texts, image size, top tags, stepper, action button, elevation, margins
 * and border. The bound item is kept in radioButtonData and shared by the card click lambda, the
 * radio check listener and updateStrokeColor, so those listeners report nothing to the optional
 * Interaction until setData has stored a non-null item. Call updateStrokeColor after changing
 * isSelected on the bound data to refresh the border without a full rebind.
 */
package com.zomato.ui.atomiclib.snippets.radiobutton.type5

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.google.android.material.card.MaterialCardView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class RadioButtonType5Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val interaction: Interaction? = null,
) : MaterialCardView(context, attrs), DataBindable<ZRadioButton5Data> {

    companion object {
        /**
         * Index of the first tag, which gets no start margin; removal arithmetic also builds the
         * last child index from it.
         */
        private const val DEFAULT_INDEX = 0
    }

    private val button: ZButton
    private val titleText: ZTextView
    private val titleTag: ZTag
    private val stepper: ZStepper
    private val subtitleText: ZTextView
    private val subtitle2Text: ZTextView
    private val image: ZRoundedImageView
    private val rightText: ZTextView
    private val bottomRightText: ZTextView
    /**
     * Last item passed to setData, including null; read when a listener fires rather than
     * captured, so taps report the current binding.
     */
    var radioButtonData: ZRadioButton5Data? = null
    val radioButton: ZRadioButton
    private val innerContainer: ConstraintLayout
    private val tagsLayout: LinearLayout
    /**
     * Pixel fallback for both image width and height when imageData leaves either one out.
     */
    private val defaultImageHeight: Int
    /**
     * Reports only a change to checked, so a sibling unchecking this one, or the reset in setData,
     * is not sent to Interaction.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            radioButtonData?.let {
                interaction?.onRadioButtonSnippet5SelectedChanged(data = it)
            }
        }
    }

    init {
        inflate(context, R.layout.layout_radio_button_type_5, this)
        button = findViewById(R.id.button)
        titleText = findViewById(R.id.title_text)
        titleTag = findViewById(R.id.title_tag)
        stepper = findViewById(R.id.stepper)
        subtitleText = findViewById(R.id.subtitle)
        subtitle2Text = findViewById(R.id.subtitle_2)
        image = findViewById(R.id.image)
        rightText = findViewById(R.id.right_text)
        bottomRightText = findViewById(R.id.bottom_right_text)
        radioButton = findViewById(R.id.radioButton)
        innerContainer = findViewById(R.id.inner_container)
        tagsLayout = findViewById(R.id.tags_layout)

        radioButton.setOnCheckedChangeListener(checkedListener)

        // radioButtonData is still null at this point, so the helper receives null; the lambda
        // itself reads the field when tapped and skips the callback while it is null.
        AtomicViewUtils.setClickListenerWithTracking(
            this,
            radioButtonData,
        ) {
            radioButtonData?.let {
                interaction?.onRadioButtonSnippet5SelectedChanged(data = it)
            }
        }

        // The radio button's click lambda is empty; its selection is reported through
        // checkedListener instead.
        AtomicViewUtils.setClickListenerWithTracking(
            radioButton,
            radioButtonData,
        ) {
        }

        defaultImageHeight = resources.getDimensionPixelSize(R.dimen.size_48)
        radius =
            context.resources.getDimension(R.dimen.sushi_spacing_extra)
        rippleColor = ColorStateList.valueOf(AtomicLibInit.getColor(R.color.color_transparent))
    }

    override fun setData(item: ZRadioButton5Data?) {
        radioButtonData = item
        // A null item clears the stored data but leaves the views showing the previous binding.
        if (item == null) return

        // Removing the state list animator stops the card's press elevation animation from
        // overriding cardElevation set below.
        stateListAnimator = null

        (image.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Each axis falls back on its own: imageData with height 60 and no width gives
            // dpToPxInt(60) high and defaultImageHeight wide.
            height = item.imageData?.height?.let {
                AtomicViewUtils.dpToPxInt(it)
            }?: defaultImageHeight
            width = item.imageData?.width?.let {
                AtomicViewUtils.dpToPxInt(it)
            }?: defaultImageHeight
        }

        // Tag views are reused by position; getChildAt returns null past the last child, so a new
        // ZTag is created and appended only where no ZTag exists at that index.
        item.topTagsData?.let { tagsDataList ->
            tagsLayout.visibility = View.VISIBLE
            tagsDataList.forEachIndexed { index, tagData ->
                tagsLayout.getChildAt(index).let { view ->
                    if (view is ZTag) {
                        view.setData(tagData)
                    } else {
                        val zTag = ZTag(context)
                        zTag.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            )
                        // The first tag sits flush at the start; later ones get a size_6 start
                        // margin.
                        val startMargin = if (index == DEFAULT_INDEX) {
                            R.dimen.dimen_0
                        } else {
                            R.dimen.size_6
                        }
                        AtomicViewUtils.setMargins2(zTag,
                            startMargin,
                            R.dimen.dimen_0,
                            R.dimen.dimen_0,
                            R.dimen.dimen_0
                        )
                        zTag.setData(tagData)
                        tagsLayout.addView(zTag)
                    }
                }
            }
            // drop tag views left over from a previous, longer list
            if (tagsLayout.childCount > tagsDataList.size) {
                // Trims from the end, e.g. 5 children and 3 tags removes 2, each time the current
                // last child.
                var noOfChildToRemove = tagsLayout.childCount - tagsDataList.size
                while(noOfChildToRemove != 0
                    && tagsLayout.childCount > 0)
                {
                    tagsLayout.removeViewAt(tagsLayout.childCount - DEFAULT_INDEX.plus(1))
                    noOfChildToRemove -= 1
                }
            }
        } ?: run {
            // A null tag list only hides the row; existing tag views stay for the next bind.
            tagsLayout.visibility = View.GONE
        }

        AtomicViewUtils.bindZImageOrHide(image, item.imageData, null)
        AtomicViewUtils.setTextData(titleText, item.titleData)
        // radioButtonData was set to item at the start, so this reads the same tag data.
        titleTag.setData(radioButtonData?.tagData)
        AtomicViewUtils.setTextData(subtitleText, item.subtitleData)
        AtomicViewUtils.setTextData(subtitle2Text, item.subtitle2Data)
        AtomicViewUtils.setStepperData(stepper, ZStepperData.from(item.stepper))

        val iconColor =
            AtomicViewUtils.resolveColorWithAlpha(context, item.iconColorData)
        // The tint changes only when the color resolves; otherwise the tint from a previous bind
        // stays.
        iconColor?.let {
            // A single empty state set matches every state, so checked and unchecked share one
            // tint.
            val colorStateList = ColorStateList(
                arrayOf(IntArray(0)),intArrayOf(iconColor)
            )
            radioButton.buttonTintList = colorStateList
        }

        radioButton.isSelected = item.isSelected
        // The listener is detached so setting isChecked from data does not call back into
        // Interaction, then reattached for user taps.
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked = item.isSelected
        radioButton.setOnCheckedChangeListener(checkedListener)

        AtomicViewUtils.setTextData(rightText, item.rightTitleData)
        AtomicViewUtils.setTextData(bottomRightText, item.bottomRightTitleData)

        val buttonData = item.button
        ZButton.setData(button, buttonData)
        // The button is clickable only when its data carries a clickAction; otherwise the listener
        // is cleared so a rebound view drops the old one.
        if (buttonData != null && buttonData.clickAction != null) {
           button.setOnClickListener {
               interaction?.onRadioButtonSnippet5ButtonClicked(item)
           }
        } else {
            button.setOnClickListener(null)
        }

        val elevation = item.elevation
        // Elevation is given in dp and becomes 0 px when absent; the card is only updated when the
        // value differs.
        val elevationInPx = elevation?.let {
            AtomicViewUtils.dpToPx(elevation).toFloat()
        } ?: 0f
        if (cardElevation != elevationInPx) {
            cardElevation = elevationInPx
        }

        // Base spacing only when elevation is set, else 0; this value is passed for two of the
        // margins below.
        val innerContainerTopMargin =
            if (item.elevation != null) {
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)
            } else {
                0
            }

        // Depends on the visibility that setTextData gave bottomRightText above, so it must run
        // after that call.
        val innerContainerBottomMargin = if (bottomRightText.visibility == View.VISIBLE) {
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
        } else {
            0
        }

        AtomicViewUtils.applyMargins(
            innerContainer,
            0,
            innerContainerTopMargin,
            innerContainerBottomMargin,
            innerContainerTopMargin
        )

        // Runs last so the border matches the item just stored.
        updateStrokeColor()
    }

    /**
     * Selected with a resolvable selectedBorderColor uses that color, selected with an
     * unresolvable one uses red 500, and selected without one or unselected uses grey 300; the
     * stroke width is the pico spacing and is assigned only when it differs.
     */
    fun updateStrokeColor() {
        val item = radioButtonData
        val localContext = context
        val color = if (item != null && item.isSelected) {
            if (item.selectedBorderColor != null) {
                val unwrappedColor = AtomicViewUtils.resolveColorWithAlpha(localContext, item.selectedBorderColor)
                unwrappedColor ?: AtomicLibInit.getColor(R.color.sushi_red_500)
            } else {
                AtomicLibInit.getColor(R.color.sushi_grey_300)
            }
        } else {
            AtomicLibInit.getColor(R.color.sushi_grey_300)
        }
        setStrokeColor(color)
        val strokeWidth =
            AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
           
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth
        }
    }

    /**
     * Button clicks arrive only for button data with a clickAction; selection changes come from
     * card taps and from the radio becoming checked.
     */
    interface Interaction {
        fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data)
        fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data)
    }

}
