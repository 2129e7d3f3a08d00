/*
 * Connects the generic api-call helper to this sheet: follow-up actions go back through the
 * interaction provider, and snippet updates go to the sheet's view model.
 */
package com.zomato.library.locations.bottomsheet

import com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetApiCallHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

class SnippetActionCallback(val interactionProvider: SnippetInteractionProvider, val sheet: ConsumerGenericBottomSheet):
    GenericBottomSheetApiCallHelper() {
    override fun performAction(data: ActionItemData?) {
        // Follow-up actions lose the original click data and callback, since both extra arguments
        // are null.
        interactionProvider.handleClickActionEvent(data, null, null)
    }

    override fun updateSnippet(universalRvData: UniversalRvData?, submittedData: SnippetResponseData?) {
        // Does nothing while the sheet has no view model, or without a snippet.
        universalRvData ?: return
        sheet.viewModel?.updateUiSnippet(universalRvData, submittedData)
    }

}
