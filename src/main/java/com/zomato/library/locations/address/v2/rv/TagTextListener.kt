/*
 * Forwards edits from a tag's text entry to the view's viewModel, but only while the bound field's
 * selected tag is a default one. With no bound field, no selected tag, a non-default tag or no
 * viewModel, the call does nothing. Start, update and edit map to onStartedAddingTag,
 * onEndAddingTag and onDefaultTagValueChanged, each given the selected tag and the new text.
 */
package com.zomato.library.locations.address.v2.rv

import com.zomato.library.locations.address.v2.viewmodels.AddressFieldViewModel

@Suppress("SpellCheckingInspection")
class TagTextListener(private val view : AddressTagView) : AddressFieldViewModel.AddressFieldInteraction {
    override fun onTagSelected(identifier: String) {
        view.viewModel?.onTagClickedWhileDisabled()
    }

    override fun onTagTextUpdated(identifier: String, text: String) {
        val tag = view.tagField?.selectedAddressTag?.value ?: return
        view.viewModel?.let {
            if (tag.default)
                it.onEndAddingTag(tag, text)
        }
    }

    override fun onTagAddingStarted(identifier: String, text: String) {
        val tag = view.tagField?.selectedAddressTag?.value ?: return
        view.viewModel?.let {
            if (tag.default)
                it.onStartedAddingTag(tag, text)
        }

    }

    override fun onTagEdited(identifier: String, text: String, oldText: String) {
        val tag = view.tagField?.selectedAddressTag?.value ?: return
        view.viewModel?.let {
            if (tag.default)
                it.onDefaultTagValueChanged(tag, text)
        }
    }

}
