package com.zomato.ui.lib.data.textfield

/**
 * A form field that counts only while it is checkable and selected.
 */
interface CheckableFormFieldData : FormFieldData {
    var checkable: Boolean
    var isSelected: Boolean
}
