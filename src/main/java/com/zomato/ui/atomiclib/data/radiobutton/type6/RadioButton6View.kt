/*
 * A row view that shows an optional left image, title, subtitle, tag, radio button and bottom
 * separator for a ZRadioButton6Data. The constructor inflates the layout, looks up the child views
 * and wires the click handlers. setData then binds a model and restores the checked state without
 * firing a report. The view never writes the model's isSelected itself: every tap or outside
 * checked change goes to the interaction together with currentData, so any change to the stored
 * selection has to be made by that receiver.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type6

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class RadioButton6View : ConstraintLayout, DataBindable<ZRadioButton6Data> {

    /**
     * Holds the last model passed to setData, null included. The click and checked listeners
     * report this value, so it is null until the first bind.
     */
    var currentData: ZRadioButton6Data? = null
    val interaction: RadioButton6Interaction?
    private val tagView: ZTag
    private val titleView: StaticTextView
    private val subtitleView: StaticTextView
    val radioButton: ZRadioButton
    private val bottomSeparatorView: ZSeparator
    private val leftImageView: ZRoundedImageView

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        interaction: RadioButton6Interaction? = null
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.interaction = interaction
        LayoutInflater.from(context).inflate(R.layout.layout_radio_button_type_6, this, true)

        tagView = findViewById(R.id.tag)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        radioButton = findViewById(R.id.radioButton)
        bottomSeparatorView = findViewById(R.id.bottom_separator)
        leftImageView = findViewById(R.id.left_image)

        // Raises the view by the micro spacing dimension and sets its shadow colours to
        // transparent and grey 600, so the row draws a shadow.
        elevation = context.resources.getDimension(R.dimen.sushi_spacing_micro)
        AtomicViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )

        setOnClickListener {
            interaction?.onRadioButtonSnippet6SelectedChanged(currentData)
        }

        // The radio button handles its own touches, so a tap on it does not reach the row's
        // listener above and needs a listener of its own.
        radioButton.setOnClickListener {
            interaction?.onRadioButtonSnippet6SelectedChanged(currentData)
        }
    }

    override fun setData(data: ZRadioButton6Data?) {
        currentData = data
        // With null data the view keeps whatever it showed before, and only currentData is
        // cleared.
        if (data == null) return

        // Hides the left image view when the model has no image.
        AtomicViewUtils.bindImageOrHide(leftImageView, data?.leftImage, null)

        StaticTextViewUtils.setTextData(titleView, currentData?.titleData)
        StaticTextViewUtils.setTextData(subtitleView, currentData?.subtitleData)
        ZTag.bindTagData(tagView, currentData?.tagData, R.color.sushi_orange_200)
        // Detach the listener so that restoring the bound state does not report a user change
        radioButton.setOnCheckedChangeListener(null)
        // Both the selected and checked flags follow the model, so a row bound with isSelected
        // false shows unchecked even if it was tapped earlier.
        radioButton.isSelected = currentData?.isSelected == true
        radioButton.isChecked = currentData?.isSelected == true
        radioButton.setOnCheckedChangeListener(checkedChangeListener)

        AtomicViewUtils.setSeparatorConfig(bottomSeparatorView, data.bottomSeparator)

    }
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, _ ->
        // A tap on the button is already reported by its click listener
        if (!buttonView.isPressed) interaction?.onRadioButtonSnippet6SelectedChanged(currentData)
    }

    /**
     * Receives every selection report. The argument is currentData at the time of the event and
     * may be null.
     */
    interface RadioButton6Interaction {
        fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?)
    }

    companion object {
        const val LAYOUT_FLAGS = 0
    }
}
