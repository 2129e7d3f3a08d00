/*
 * Turns the response of an API call made from a bottom sheet into a boolean callback, plus feed or
 * activity side effects for some success actions. onSuccess serializes the response with the
 * sheet's Gson and reads its status field. From there it reports a failure, dispatches on the
 * success action's type, or falls back to the status string. onFailure reports false.
 */
package com.zomato.library.locations.bottomsheet

import android.app.Activity

import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.ResponseCallback
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class ApiCallHandler(
    private val sheet: ConsumerGenericBottomSheet,
    private val callback: (Boolean) -> Unit,
    private val apiCallData: ApiCallActionData,
    private val shouldFinish: Boolean?,
    private val activity: Activity?
) : ResponseCallback<Any> {
    /**
     * Written only by onSuccess. A response whose status cannot be read leaves the earlier value
     * in place.
     */
    var responseStatus: String? = null
    override fun onSuccess(response: Any) {
        val data = this.apiCallData
        try {
            // Throws unless the response serializes to a JSON object with a string status field,
            // for example on a JSON array or a missing status; the catch records the endpoint URL
            // and exits without invoking the callback.
            responseStatus = (sheet.getGson()!!.toJsonTree(response).asJsonObject.get("status").asString)
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(IdentifyApiEndpointException("API Endpoint: ${data.url}", e))
            return
        }
        // "failed" wins over any success action. An exception thrown by the callback is recorded,
        // not rethrown.
        if (responseStatus == "failed") {
            try {
                callback.invoke(false)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(IdentifyApiEndpointException("API Endpoint: ${data.url}", e))
            }
            return
        }
        // Action types not matched below fall through to the status check, the same as having no
        // success action.
        val successAction = data.successAction?.actionType
        if (successAction != null) {
            when (successAction) {
                "update_section_visibility" -> {
                    callback.invoke(true)
                    return
                }
                "refresh_pages" -> {
                    callback.invoke(true)
                    if (data.successAction != null) {
                        // Pauses the shared feed communicator after success has already been
                        // reported.
                        FeedCommunicatorHolder.communicator.onPause()
                    }
                    return
                }
                "dismiss_page" -> {
                    // The feed communicator is paused only when the action data is an
                    // ActionItemData.
                    if (this.apiCallData.successAction?.actionData is ActionItemData) {
                        val actionData = this.apiCallData.successAction?.actionData
                        if (actionData is ActionItemData) {
                            FeedCommunicatorHolder.communicator.onPause()
                        }
                    }
                    // When shouldFinish is true, the callback is never invoked. The activity is
                    // finished only if the sheet is still added and its host is neither finishing
                    // nor destroyed.
                    if (shouldFinish == true) {
                        var sheet: ConsumerGenericBottomSheet? = sheet
                        if (sheet?.isAdded == false) {
                            sheet = null
                        }
                        if (sheet != null) {
                            // Finish only while the sheet is still attached to a live activity
                            val hostActivity = (sheet.activity)?.let { activity ->
                                if (activity.isFinishing.not() and activity.isDestroyed.not())
                                    activity
                                else null
                            }
                            if (hostActivity != null) {
                                activity?.finish()
                                return
                            }
                            return
                        }
                        return
                    }
                    // Reached when shouldFinish is false or null.
                    callback.invoke(true)
                    return
                }
            }
        }
        // Any status other than "success", for example "pending", reports false.
        if (responseStatus == "success") {
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }

    /**
     * Every transport failure reports false, and the throwable is neither logged nor inspected.
     */
    override fun onFailure(th: Throwable?) {
        callback.invoke(false)
    }
}
