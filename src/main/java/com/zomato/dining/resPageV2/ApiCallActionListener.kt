package com.zomato.dining.resPageV2

import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.ApiCallFailurePayloadInInteractiveSnippet
import com.zomato.ui.lib.data.action.UpdateSnippetActionData

class ApiCallActionListener(
    private val fragment: ResPageV2Fragment,
    private val apiCallAction: ApiCallActionData
) : ActionCallback {

    /**
     * If the success action would have updated a snippet, that item is rebound with a failure
     * payload. A position of -1 means the snippet is not in the list.
     */
    override fun onApiCallFailure(actionItemData: ActionItemData?) {
        val b = fragment
        val successUpdateAction = apiCallAction.successAction?.actionData
        if (successUpdateAction is UpdateSnippetActionData && b.isAdded) {
            b.activity?.let { activity ->
                if (activity.isFinishing || activity.isDestroyed) return@let
                val position = b.getSnippetPosition(successUpdateAction.id)
                if (position != -1) {
                    b.getAdapter().notifyItemChanged(position, ApiCallFailurePayloadInInteractiveSnippet())
                }
            }
        }
        // The failure action runs even when the fragment is no longer added.
        b.handleActionItem(apiCallAction.failureAction, b.activity)
    }

    override fun onApiCallStarted() {}

    override fun onApiCallSuccess(response: APICallMultiActionResponse?) {
        fragment.handleActionItem(apiCallAction.successAction, fragment.activity)
    }
}
