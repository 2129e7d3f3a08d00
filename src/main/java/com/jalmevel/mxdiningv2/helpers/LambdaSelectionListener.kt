/*
 * Adapts a Kotlin lambda to the date picker's positive-button listener, passing the chosen
 * selection through unchanged.
 */
package com.jalmevel.mxdiningv2.helpers

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class LambdaSelectionListener(
    val callback: (Any?) -> Unit
) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        callback(selection)
    }
}
