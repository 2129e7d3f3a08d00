/*
 * A single Observer class serving two streams of SaveAddressFragment, chosen by kind. Kind 0
 * receives a form field id and refreshes that row with an update payload. Any other kind receives
 * query text and copies it into the view model when the fragment is full screen.
 */
package com.zomato.library.locations.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2Renderer

class SaveAddressObserver2(private val kind: Int,
                           private val fragment: SaveAddressFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fieldId = value as String?
                // Position of the form field whose id matches the emitted one
                val index: Int? = fragment.adapter?.items?.indexOfFirst { data ->
                    data is FormFieldDataType2 && data.id.equals(fieldId, false)
                }
                // A null index means the adapter or its items are absent, and -1 means no field
                // matched. Either way no row is refreshed.
                if (index != null && index != -1) {
                    fragment.adapter?.notifyItemChanged(index, FormFieldType2Renderer.Payload.UpdatePayload(true))
                }
            }
            else -> {
                val query = value as String?
                if (fragment.isFullScreen()) {
                    fragment.viewModel.queryText.setValue(query)
                }
            }
        }
    }
}
