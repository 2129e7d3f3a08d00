/*
 * Holds one AddressField for a recycler row and declares the callbacks, keyed by field id, that
 * the row reports tag changes through.
 */
package com.zomato.library.locations.address.v2.viewmodels

import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.library.locations.address.v2.models.AddressField
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class AddressFieldViewModel(val interaction: AddressFieldInteraction) : ItemViewModel<Any?>() {
    var field: AddressField? = null

    /**
     * The cast accepts null but throws for any non-null item that is not an AddressField;
     * notifyChange then makes bound views re-read field.
     */
    override fun setItem(item: Any?) {
        val addressField = item as AddressField?
        field = addressField
        NullSafeUtils.nullToEmpty(addressField?.text)
        notifyChange()
    }

    interface AddressFieldInteraction {
        fun onTagAddingStarted(id: String, tag: String)
        fun onTagEdited(id: String, tag: String, previousTag: String)
        fun onTagSelected(id: String)
        fun onTagTextUpdated(id: String, text: String)

    }
}
