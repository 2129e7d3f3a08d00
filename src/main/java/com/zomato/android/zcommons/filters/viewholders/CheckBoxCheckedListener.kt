/*
 * Syncs a filter item's applied flag with its checkbox: CheckBoxViewHolder attaches one per bind,
 * and each change updates the item, may restyle the holder's title, then notifies the holder's
 * listener.
 */
package com.zomato.android.zcommons.filters.viewholders

import android.widget.CompoundButton
import com.zomato.android.zcommons.filters.data.FilterObject

class CheckBoxCheckedListener(
    val filterItem: FilterObject.FilterItem?,
    val viewHolder: CheckBoxViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val currentFilterItem = filterItem ?: return
        // Written before the callbacks so that listeners read the new state.
        currentFilterItem.isApplied = isChecked
        // Only restyle the title when the item does not bring its own font
        currentFilterItem.textData?.font ?: viewHolder.updateTextStyle(isChecked)
        viewHolder.listener?.onItemCheckedChanged(currentFilterItem, isChecked)
        viewHolder.listener?.onItemClicked(currentFilterItem)
    }
}
