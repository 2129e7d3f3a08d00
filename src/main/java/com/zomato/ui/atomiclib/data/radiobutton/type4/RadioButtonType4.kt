package com.zomato.ui.atomiclib.data.radiobutton.type4

import com.zomato.ui.atomiclib.data.button.ButtonData

/** A type-4 radio button row in a list, selected or not. */
class RadioButtonType4(val data: RadioButton4Data? = null) {
    var isSelected: Boolean = data?.isDefaultSelected == true
    val button: ButtonData? get() = data?.button
}
