/*
 * Applies each emitted Boolean as the enabled state of the sheet's bottom button.
 */
package com.zomato.android.zcommons.genericformbottomsheet

internal class BottomButtonEnabledObserver(private val sheet: GenericFormBottomSheet) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        sheet.bottomButton.isEnabled = value!!
    }
}
