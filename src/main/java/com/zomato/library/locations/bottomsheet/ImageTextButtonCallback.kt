/*
 * Handles the result of the api call fired by a type 32 image-text snippet's button. On success
 * the response is rebuilt through the Gson parser registered under "MxDining". Then each action in
 * its success list, or else its failure list, is either passed back to the interaction provider
 * or, for snippet updates, posted on the event bus and applied to the matching snippet through the
 * sheet's view model. When neither list is present, the button's own api-call action picks between
 * its success and failure action. On failure the snippet's first impression payload is tagged
 * before the button's failure action runs.
 */
package com.zomato.library.locations.bottomsheet

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.zcommons.data.NotifyWhenResOpenData
import com.zomato.android.zcommons.utils.AppUtils
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.BaseGsonParser
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.util.HashMap

class ImageTextButtonCallback(val sheet: ConsumerGenericBottomSheet,
                              val interactionProvider: SnippetInteractionProvider,
                              val type: V2ImageTextSnippetDataType32):
    ActionCallback {
    override fun onApiCallSuccess(response: APICallMultiActionResponse?) {
        if(response == null)
            return

        // The TypeToken keeps the full declared type, so Gson builds a new
        // APICallMultiActionResponse from the serialized tree.
        val responseType = object: TypeToken<APICallMultiActionResponse>() {}.type
        val resData =
            try {
                // An exception from the communicator call, serialization or parsing is logged and
                // makes resData null, which sends control to the run branch below.
                FeedCommunicatorHolder.communicator.onResume()
                val gson = BaseGsonParser.getGson("MxDining")
                gson.fromJson(gson.toJsonTree(response), TypeToken.get(responseType))
            } catch (e: Exception) {
                RequestHeaders.provider?.logException(e)
                null
            } as APICallMultiActionResponse?

        val queue = resData?.successActionList ?: resData?.failureActionList
        queue?.let { action ->
            action.forEach { actionItemData ->
                val actionData = actionItemData.actionData
                if(actionData !is UpdateSnippetActionData) {
                    interactionProvider.handleClickActionEvent(actionItemData)
                } else {
                    // The snippet's id, when it implements Identifiable, is the key both in the
                    // posted event and for picking which item to update.
                    val ugcID = (type as? Identifiable)?.id
                    EventBusImpl.post(Event(AppUtils.INSTANCE, NotifyWhenResOpenData(actionData, ugcID)))
                    // For a list response, takes the first item whose id equals ugcID; for a
                    // single snippet, takes it whenever its config has an identifier; any other
                    // data, or a non-UniversalRvData result, updates nothing.
                    val snippetData = when (actionData.data?.snippetData) {
                        is SnippetItemListResponse<*> -> (actionData.data?.snippetData as? SnippetItemListResponse<*>)?.itemList?.firstOrNull {
                            (it as? Identifiable)?.id == ugcID
                        }
                        is UniversalRvData -> actionData.data?.snippetConfig?.identifier?.let { identifier ->
                            identifier.equals(ugcID)
                            actionData.data?.snippetData
                        }
                        else -> null
                    } as? UniversalRvData

                    snippetData?.let {
                        sheet.viewModel?.updateUiSnippet(it, actionData.data)
                    }
                }
            }
        } ?: run {
            // Reached when resData is null or has neither list; without an ApiCallActionData on
            // the button nothing further happens.
            val apiCallActionData = type.button?.clickAction?.actionData as? ApiCallActionData ?: return
            // A null resData has a null status, so it takes the success branch here.
            if(resData?.status == "failed") {
                interactionProvider.handleClickActionEvent(apiCallActionData.failureAction)
            } else {
                interactionProvider.handleClickActionEvent(apiCallActionData.successAction)
            }
        }
    }

    fun onApiCancelled() {

    }

    override fun onApiCallFailure(actionItemData: ActionItemData?) {
        // Read before the tracking rewrite, so the failure action is resolved from the button as
        // it stood when the call failed.
        val failureActionData = (type.button?.clickAction?.actionData as? ApiCallActionData)
        try {
            // Parses the first tracking entry's impression payload into a map, sets var3 to
            // api_failure and writes it back as JSON with the sheet's Gson.
            val map =
                MxDiningHelper.parseJson(
                    HashMap::class.java,
                    type.trackingDataList?.firstOrNull()?.eventNames?.impressionPayload
                ) as HashMap<String, Any?>?
            map?.put("var3", "api_failure")
            // The tracked flag is reset together with the payload change.
            type.isTracked = false
            type.trackingDataList?.firstOrNull()?.eventNames?.impressionPayload = sheet.getGson()!!.toJson(map)
        } catch (e: Exception) {
            // Any exception, including from a null sheet Gson, is recorded and does not stop the
            // failure handling below.
            CrashlyticsHelper.recordException(e)
        }

        if(failureActionData?.failureAction != null) {
            interactionProvider.handleClickActionEvent(failureActionData.failureAction)
        } else {
            // Without a configured failure action, the snippet itself is passed to updateUiSnippet
            // with no response data.
            sheet.viewModel?.updateUiSnippet(type, null)
        }
    }
}
