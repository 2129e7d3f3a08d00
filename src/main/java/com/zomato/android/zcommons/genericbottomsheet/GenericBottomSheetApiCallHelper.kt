/*
 * Abstract target that ApiActionCallback uses to run actions and replace snippets; subclasses
 * decide how each is applied.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

abstract class GenericBottomSheetApiCallHelper {

    abstract fun performAction(actionItemData: ActionItemData?)

    abstract fun updateSnippet(
        snippet: UniversalRvData?,
        snippetResponse: SnippetResponseData?)
}
