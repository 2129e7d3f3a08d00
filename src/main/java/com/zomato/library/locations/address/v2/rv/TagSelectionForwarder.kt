/*
 * Passes tag selection changes and clicks on disabled tags from the selection renderer to the
 * owning view's viewModel; when viewModel is null the calls are dropped.
 */
package com.zomato.library.locations.address.v2.rv

import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.viewmodels.AddressTagChangeListener

@Suppress("SpellCheckingInspection")
class TagSelectionForwarder(private val view: AddressTagView) : AddressTagChangeListener {
    override fun onTagChanged(tag: AddressTag, isSelected: Boolean) {
        view.viewModel?.onTagChanged(tag, isSelected)
    }

    override fun onTagClickedWhileDisabled() {
        view.viewModel?.onTagClickedWhileDisabled()
    }
}
