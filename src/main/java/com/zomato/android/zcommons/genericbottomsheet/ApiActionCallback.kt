/*
 * Handles the result of an API call started from a generic bottom sheet and turns it into
 * follow-up work on a GenericBottomSheetApiCallHelper. On success, the untyped response is parsed
 * again with Gson into a multi-action response. Its actions are either handed to the helper to
 * perform or, for snippet updates, matched to the clicked snippet and passed to updateSnippet.
 * When the response has no action list, the request's own success or failure action runs instead.
 * On failure, the clicked item's first impression payload is tagged as an API failure before the
 * failure action or a snippet reset runs.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.data.NotifyWhenResOpenData
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.utils.AppUtils
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.ResponseCallback
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

/**
 * snippet is the item whose id is matched against update payloads. clickData supplies the clicked
 * item whose tracking is edited on failure. tag is passed to TagRegistry on failure.
 */
class ApiActionCallback(
    private val helper: GenericBottomSheetApiCallHelper,
    private val snippet: UniversalRvData?,
    private val apiAction: ApiCallActionData,
    private val tag: String,
    private val clickData: SnippetClickHandlerData?
) : ResponseCallback<Any> {

    override fun onSuccess(response: Any) {
        val type = object : TypeToken<APICallMultiActionResponse>() {}.type
        var parsedResponse: Any? = null
        try {
            FeedCommunicatorHolder.communicator.getGsonKey()
            val gson = BaseGsonParser.getGson("MxDining")
            // Converts the untyped response to a JSON tree so it can be read as
            // APICallMultiActionResponse. A parse error is only logged and leaves parsedResponse
            // null, which later leads to the no-action branch.
            parsedResponse = gson.fromJson(gson.toJsonTree(response), TypeToken.get(type))
        } catch (ex: Exception) {
            RequestHeaders.provider?.logException(ex)
        }
        val apiCallMultiActionResponse = parsedResponse as APICallMultiActionResponse?
        var actionExecuted = false
        // Falls back to the failure actions when the response has no success actions.
        (apiCallMultiActionResponse?.successActionList ?: apiCallMultiActionResponse?.failureActionList)?.let {
            // A non-null but empty list still counts as executed, so neither fallback action at
            // the end runs.
            actionExecuted = true
            it.forEach { action ->
                val actionData = action.actionData
                // Every action other than a snippet update is passed to the helper unchanged, in
                // list order.
                if (actionData !is UpdateSnippetActionData) {
                    helper.performAction(action)
                    return@forEach
                }

                // Broadcasts the update together with the clicked snippet's id (null when the
                // snippet isn't Identifiable) before the snippet itself is replaced.
                EventBusImpl.post(Event(AppUtils.INSTANCE, NotifyWhenResOpenData(actionData, (snippet as? Identifiable)?.id)))
                // Picks the replacement in one of three ways. From a list response, it takes the
                // item whose id equals the clicked snippet's id. From a single snippet, it takes
                // the data only when the config identifier matches. Any other payload type yields
                // null, and nothing is updated.
                val updatedSnippet = (if (actionData.data?.snippetData is SnippetItemListResponse<*>) {
                    (actionData.data?.snippetData as? SnippetItemListResponse<*>)?.itemList?.find { data ->
                        (data as? Identifiable)?.id == (snippet as? Identifiable)?.id
                    }
                } else if (actionData.data?.snippetData is UniversalRvData) {
                    // Only an identifier equal to the clicked snippet's id lets the snippet data through.
                    actionData.data?.snippetConfig?.identifier?.equals((snippet as? Identifiable)?.id)?.takeIf { it }?.let {
                        actionData.data?.snippetData
                    }
                } else {
                    null
                }) as? UniversalRvData
                updatedSnippet?.apply {
                    helper.updateSnippet(this, actionData.data)
                }
            }
        }
        // Reached when parsing failed or both lists were null. A status of exactly "failed" runs
        // the request's failureAction. Anything else, including a null response, runs the
        // request's successAction, or the response's own when the request has none.
        if (!actionExecuted) {
            if (apiCallMultiActionResponse?.status == "failed") helper.performAction(apiAction.failureAction)
            else helper.performAction(apiAction.successAction ?: apiCallMultiActionResponse?.successAction)
        }
    }

    /**
     * The tracking edits are wrapped in try, so a malformed payload is only logged and the failure
     * action below still runs.
     */
    override fun onFailure(error: Throwable?) {
        try {
            val updatableItem = clickData?.clickedItem as? BaseSnippetData
            // Parses the first tracking entry's impression payload into a map and adds var3 =
            // api_failure. The clicked item is then marked untracked, and the edited map is
            // written back as JSON into the same entry.
            val trackingData = updatableItem?.trackingDataList?.getOrNull(0)?.eventNames?.impressionPayload
            TagRegistry.startTag(tag)
            val map = BaseGsonParser.fromJson(trackingData, HashMap::class.javaObjectType, "MxDining") as HashMap<String, Any>?
            map?.put("var3", "api_failure")
            (clickData?.clickedItem as? BaseSnippetData)?.isTracked = false
            (clickData?.clickedItem as? BaseSnippetData)?.trackingDataList?.getOrNull(0)?.eventNames?.apply {
                TagRegistry.startTag(tag)
                impressionPayload = BaseGsonParser.getGson("MxDining").toJson(map)
            }
        } catch (ex: Exception) {
            RequestHeaders.provider?.logException(ex)
        }

        // A request-level failureAction takes priority. Otherwise only a
        // V2ImageTextSnippetDataType32 click is refreshed, by passing it to updateSnippet with no
        // response data.
        if (apiAction.failureAction != null) {
            helper.performAction(apiAction.failureAction)
        } else if (clickData?.clickedItem is V2ImageTextSnippetDataType32) {
            val updatableItem = clickData?.clickedItem as? UniversalRvData
            updatableItem?.apply {
                helper.updateSnippet(this, null)
            }
        }
    }
}
