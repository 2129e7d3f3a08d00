/*
 * Passes the outcome of an API call action on the restaurant page to the fragment's
 * handleActionItem, using the success or the failure action. On failure, if the success action
 * would have updated a snippet, that snippet's row is first rebound with an
 * ApiCallFailurePayloadInInteractiveSnippet payload. This happens only while the fragment is added
 * and its activity is neither finishing nor destroyed.
 */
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

    override fun onApiCallFailure(actionItemData: ActionItemData?) {
        val successUpdateAction = apiCallAction.successAction?.actionData
        if (successUpdateAction is UpdateSnippetActionData && fragment.isAdded) {
            fragment.activity?.let { activity ->
                if (activity.isFinishing || activity.isDestroyed) return@let
                val position = fragment.getSnippetPosition(successUpdateAction.id)
                // A position of -1 is skipped, so no row is notified, but the failure action below
                // still runs.
                if (position != -1) {
                    fragment.getAdapter().notifyItemChanged(position, ApiCallFailurePayloadInInteractiveSnippet())
                }
            }
        }
        fragment.handleActionItem(apiCallAction.failureAction, fragment.activity)
    }

    override fun onApiCallStarted() {}

    override fun onApiCallSuccess(response: APICallMultiActionResponse?) {
        fragment.handleActionItem(apiCallAction.successAction, fragment.activity)
    }
}
