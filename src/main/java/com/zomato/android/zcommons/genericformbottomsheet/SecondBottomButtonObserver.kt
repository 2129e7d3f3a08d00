/*
 * Applies each emitted button data to the sheet's second bottom button, filling a missing size and
 * type with defaults, or hides the button when the data is null.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class SecondBottomButtonObserver(private val sheet: GenericFormBottomSheet) : (ButtonData?) -> Unit {
    override fun invoke(data: ButtonData?) {
        if (data != null) {
            data.size = data.size ?: "large"
            data.type = data.type ?: "solid"
            sheet.bottomButton2.setButtonData(data, R.dimen.dimen_0)
            // Any isActionDisabled value other than 1, including null, leaves the button enabled.
            sheet.bottomButton2.isEnabled = data.isActionDisabled != 1
        } else {
            sheet.bottomButton2.visibility = View.GONE
        }
    }
}
