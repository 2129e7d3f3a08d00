/*
 * Bridges a radio button to its filter item: on each change for a non-null item it restyles the
 * holder's title and reports the toggle, but unlike the checkbox listener it leaves isApplied
 * untouched.
 */
package com.zomato.android.zcommons.filters.viewholders

import android.widget.CompoundButton
import com.zomato.android.zcommons.filters.data.FilterObject

class RadioButtonCheckedListener(
    val filterItem: FilterObject.FilterItem?,
    val viewHolder: RadioButtonViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val currentFilterItem = filterItem ?: return
        viewHolder.updateTextStyle(currentFilterItem, isChecked)
        viewHolder.listener?.onItemToggled(currentFilterItem, isChecked)
    }
}
