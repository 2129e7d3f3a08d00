/*
 * Binds ZRadioButton3Data into a card row and reports selection intent to a
 * RadioButtonType3Interaction. A report can come from the card's click, the radio's click or the
 * radio's checked change. Each one first asks isRadioButtonSnippet3NewSelectedValueAllowed, and a
 * false answer drops it. The view never writes the selection into its data, so the bound
 * isSelected, and with it the border, changes only when setData is called again.
 */
package com.zomato.ui.atomiclib.snippets.radiobutton.type3

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.google.android.material.card.MaterialCardView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class RadioButtonType3View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    val interaction: RadioButtonType3Interaction? = null
) : MaterialCardView(context, attributeSet), DataBindable<ZRadioButton3Data> {

    /**
     * Null until bound, and reset to null by setData(null); every listener does nothing while it
     * is null.
     */
    private var data: ZRadioButton3Data? = null
    /** The bound data, which carries the row's tracking. */
    val trackingData: ZRadioButton3Data? get() = data
    /**
     * Set by the checked-change listener so that the radio's click listener, which a
     * CompoundButton calls after toggling on the same tap, skips reporting that tap a second time.
     */
    private var checkedChangeReported = false

    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        checkedChangeReported = true
        data?.let {
            if (interaction?.isRadioButtonSnippet3NewSelectedValueAllowed(isChecked) == false) return@let
            interaction?.onRadioButtonSnippet3SelectedChanged(it)
        }
    }

    private val button: ZButton
    private val titleText: ZTextView
    private val titleTag: ZTag
    private val subtitleText: ZTextView
    private val image: ZRoundedImageView
    private val rightText: ZTextView
    private val bottomRightText: ZTextView
    private val radioButton: ZRadioButton
    private val innerContainer: ConstraintLayout
    private val defaultImageHeight: Int

    init {
        inflate(context, R.layout.layout_radio_button_type_3, this)

        button = findViewById(R.id.button)
        titleText = findViewById(R.id.title_text)
        titleTag = findViewById(R.id.title_tag)
        subtitleText = findViewById(R.id.subtitle)
        image = findViewById(R.id.image)
        rightText = findViewById(R.id.right_text)
        bottomRightText = findViewById(R.id.bottom_right_text)
        radioButton = findViewById(R.id.radioButton)
        innerContainer = findViewById(R.id.inner_container)

        radioButton.setOnCheckedChangeListener(checkedChangeListener)
        setOnClickListener {
            data?.let {
                // Asks with the opposite of the bound selection: a row bound with isSelected false
                // asks whether true is allowed.
                if (interaction?.isRadioButtonSnippet3NewSelectedValueAllowed(!radioButton.isSelected) == false) return@let
                interaction?.onRadioButtonSnippet3SelectedChanged(it)
            }
        }
        radioButton.setOnClickListener {
            // A tap that changed the checked state was already reported by the checked-change
            // listener; a tap that left the state unchanged reaches the code below instead.
            if (checkedChangeReported) {
                checkedChangeReported = false
                return@setOnClickListener
            }
            data?.let {
                if (interaction?.isRadioButtonSnippet3NewSelectedValueAllowed(!radioButton.isSelected) == false) return@let
                interaction?.onRadioButtonSnippet3SelectedChanged(it)
            }
        }
        defaultImageHeight = resources.getDimensionPixelSize(R.dimen.size14)

        radius = context.resources.getDimension(R.dimen.sushi_spacing_extra)
        rippleColor = ColorStateList.valueOf(AtomicLibInit.getColor(R.color.color_transparent))
    }

    override fun setData(data: ZRadioButton3Data?) {
        // Stored before the null check, so null data disables the listeners while the views keep
        // their previous content.
        this.data = data

        if (data == null)
            return

        stateListAnimator = null

        // Width and height are dp values converted to pixels, and each missing one falls back to
        // size14. A 24 dp width with no height gives an image 24 dp wide and size14 tall.
        image.apply {
            layoutParams?.let {
                if (it is ConstraintLayout.LayoutParams) {
                    it.apply {
                        height = data.imageData?.height?.let { dimen ->
                            AtomicViewUtils.dpToPxInt(
                                dimen
                            )
                        } ?: defaultImageHeight
                        width = data.imageData?.width?.let { dimen ->
                            AtomicViewUtils.dpToPxInt(
                                dimen
                            )
                        } ?: defaultImageHeight
                    }
                }
            }
        }

        AtomicViewUtils.bindZImageOrHide(image, data.imageData, null)
        AtomicViewUtils.setTextDataWithOptions(titleText, data.titleData)
        titleTag.setTagData(this.data?.tagData)
        AtomicViewUtils.setTextDataWithOptions(subtitleText, data.subtitleData)

        // A ColorStateList with one empty state set matches every state, so the resolved color
        // tints the radio in all states; a color that fails to resolve leaves the tint as it was.
        AtomicViewUtils.resolveColorWithAlpha(context, data.iconColorData)?.let { color ->
            radioButton.buttonTintList =
                ColorStateList(arrayOf(intArrayOf()), intArrayOf(color.toInt()))
        }

        // The listener is detached while isChecked is set, so binding neither reports a selection
        // nor sets checkedChangeReported.
        radioButton.isSelected = data.isSelected
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked = data.isSelected
        radioButton.setOnCheckedChangeListener(checkedChangeListener)

        AtomicViewUtils.setTextDataWithOptions(rightText, data.rightTitleData)
        AtomicViewUtils.setTextDataWithOptions(bottomRightText, data.bottomRightTitleData)

        val buttondata = data.button
        ZButton.setButtonData(button, buttondata)
        // Cleared when there is no clickAction, so a reused view does not keep a listener bound to
        // earlier data.
        if (buttondata?.clickAction != null) {
            button.setOnClickListener {
                interaction?.onRadioButtonSnippet3ButtonClicked(data)
            }
        } else {
            button.setOnClickListener(null)
        }

        // Elevation is given in dp; with no value the card is flat and innerContainer gets zero
        // side margins.
        val elevation = data.elevation?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: 0f
        if (cardElevation != elevation) cardElevation = elevation
        val padding = if (data.elevation != null) AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context) else 0
        // Reads bottomRightText's visibility, so it must run after that view is bound above.
        val bottomPadding = if (bottomRightText.visibility == VISIBLE) AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context) else 0
        AtomicViewUtils.applyMargins(innerContainer,0, padding, bottomPadding, padding)

        // A border appears only when the row is selected and has selectedBorderColor. It is
        // sushi_spacing_pico wide, in the resolved color, or in sushi_red_500 if resolving fails.
        // Otherwise the width is 0 and the stroke color is left unchanged.
        val borderWidth = if (this.data != null && this.data?.isSelected == true) {
            (this.data?.selectedBorderColor?.let {
                strokeColor = AtomicViewUtils.resolveColorWithAlpha(context, it)?.toInt() ?: AtomicLibInit.getColor(R.color.sushi_red_500)
                AtomicLibInit.getDimension(R.dimen.sushi_spacing_pico).toInt()
            } ?: 0)
        } else 0
        if (strokeWidth != borderWidth) strokeWidth = borderWidth
    }

    companion object {

        const val DEFAULT_INT = 0
    }

    interface RadioButtonType3Interaction {
        fun isRadioButtonSnippet3NewSelectedValueAllowed(isSelected: Boolean) : Boolean
        fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data)
        fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data)
    }
}
