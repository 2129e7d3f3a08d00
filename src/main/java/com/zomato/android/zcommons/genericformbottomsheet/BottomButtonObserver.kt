/*
 * Applies each emitted button data to the sheet's bottom button, or hides the button when the data
 * is null.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class BottomButtonObserver(private val sheet: GenericFormBottomSheet) : (ButtonData?) -> Unit {
    override fun invoke(data: ButtonData?) {
        if (data != null) {
            // A missing size and type are written into the data object itself before rendering,
            // and values already set are kept.
            data.size = data.size ?: "large"
            data.type = data.type ?: "solid"
            sheet.bottomButton.setButtonData(data, R.dimen.dimen_0)
            sheet.bottomButton.isEnabled = data.isActionDisabled != 1
        } else {
            sheet.bottomButton.visibility = View.GONE
        }
    }
}
