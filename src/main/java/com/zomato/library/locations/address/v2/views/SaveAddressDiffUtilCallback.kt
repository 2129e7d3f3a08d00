/*
 * Sets diff rules for the save-address list. Items match only when they are the same instance, and
 * any FormFieldDataType2 on either side always counts as changed.
 */
package com.zomato.library.locations.address.v2.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2

class SaveAddressDiffUtilCallback : UniversalDiffCallback<UniversalRvData>() {

    override fun areContentsTheSame(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        // Only when neither item is a form field is equality used. Example: two equal text items
        // are the same, but a form field paired with anything is always changed, so it rebinds on
        // every diff.
        if (oldItem !is FormFieldDataType2 && newItem !is FormFieldDataType2) {
            return oldItem == newItem
        }
        return false
    }

    override fun areItemsTheSame(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        // An equal but newly created object counts as a different item, so it is removed and
        // inserted rather than updated.
        return oldItem === newItem
    }
}
