/*
 * Clears the selection of every type 6 radio button in the sheet's list whose id differs from the
 * emitted one's id.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data

internal class RadioDeselectObserver(private val sheet: GenericFormBottomSheet) :
    (ZRadioButton6Data?) -> Unit {
    override fun invoke(t: ZRadioButton6Data?) {
        // Deselect every other type 6 radio button
        sheet.adapter?.items?.forEachIndexed { index, data ->
            (data as? ZRadioButton6Data)?.takeIf { it.id != t?.id }?.apply {
                // With a null emission, only items whose own id is null stay untouched.
                isSelected = false
                sheet.adapter?.setItemAt(index, this)
            }
        }
    }

}
