package com.zomato.android.zcommons.genericformbottomsheet

/**
 * Both updates run together or not at all, depending on the check below.
 */
internal class SheetVisibilityAction(private val sheet: GenericFormBottomSheet) : () -> Unit {
    override fun invoke() {
        // Only refresh while the sheet is attached and its activity is still alive.
        sheet?.takeIf { it.isAdded }?.activity?.takeUnless { it.isFinishing || it.isDestroyed }?.let {
            sheet.updateViewsState()
            sheet.updateSubmitButtonState()
        }
    }
}
