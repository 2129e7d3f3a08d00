package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.widget.CompoundButton
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData

/**
 * The bottom check box of the delivery instructions: its state is kept in its data, and a change
 * reaches the instructions view's interaction.
 */
class AddCardPresenter(
    private val checkBoxData: CheckBoxData,
    private val instructionsView: DeliveryInstructionsView
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        checkBoxData.isChecked = isChecked
        instructionsView.interaction?.onCheckboxClick(instructionsView.data)
    }
}
