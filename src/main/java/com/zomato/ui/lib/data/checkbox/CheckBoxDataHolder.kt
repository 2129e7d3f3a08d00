package com.zomato.ui.lib.data.checkbox

import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData

/**
 * Snippet data that carries a check box.
 */
interface CheckBoxDataHolder {
    val checkBoxData: CheckBoxData?
}
