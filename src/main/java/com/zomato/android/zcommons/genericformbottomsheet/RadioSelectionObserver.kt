/*
 * Marks as selected each radio button item whose inner id matches the id of the emitted pair's
 * first item, unselects the rest, then refreshes the whole list.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData

internal class RadioSelectionObserver(private val sheet: GenericFormBottomSheet) :
    (Pair<ZRadioButtonData, Int>?) -> Unit {
    override fun invoke(t: Pair<ZRadioButtonData, Int>?) {
        val pair = t!!
        sheet.adapter?.items?.filterIsInstance<ZRadioButtonData>()?.forEach { data ->
            data.isSelected = pair.first.radioButtonData?.id == data.radioButtonData?.id
        }
        sheet.adapter?.notifyDataSetChanged()
    }

}
