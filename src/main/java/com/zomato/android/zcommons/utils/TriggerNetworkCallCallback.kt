/*
 * Handles the result of a Retrofit call made for an ApiCallActionData, launching its success or
 * failure actions through ActionHelpers and then notifying a ResponseCallback. handleError and
 * handleSuccess both report to the optional ActionCallback first, then launch actions, and call
 * the callback last. On success the body is re-parsed into an APICallMultiActionResponse whose
 * status, action list and single action decide what runs. Each launch is skipped only when its
 * suppress flag is true; null flags count as not suppressed.
 */
package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.Context
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Response

class TriggerNetworkCallCallback(
    val callbackRef: WeakReference<ResponseCallback<Any>>,
    val callback: ResponseCallback<Any>?,
    val actionListener: ActionCallback?,
    val apiCallActionData: ApiCallActionData,
    val suppressAction: Boolean?,
    val commonsKitTag: String,
    val activityRef: WeakReference<Activity>?,
    val context: Context?,
    val suppressActionList: Boolean?,
    val suppressSingleAction: Boolean?
) : APICallback<Any?>() {
    override fun handleError(call: Call<Any?>, throwable: Throwable) {
        // Only callbackRef is consulted on this path; the strong callback field is not used as a
        // fallback here.
        actionListener?.onApiCallFailure(apiCallActionData.failureAction)
        if (suppressAction != true) {
            ActionHelpers.launchActionItem(
                commonsKitTag = commonsKitTag,
                action = apiCallActionData.failureAction,
                activity = activityRef?.get(),
                callback = null,
                context = context
            )
        }
        callbackRef.get()?.onFailure(null)
    }

    override fun handleSuccess(call: Call<Any?>, retrofitResponse: Response<Any?>?) {
        // Uses the weakly held callback, falling back to the callback field when that reference is
        // cleared or was never set.
        val callbackWeakRef = callbackRef.get() ?: WeakReference(callback).get()
        // A null Retrofit response is treated as a failure without launching any action or telling
        // the listener.
        if (retrofitResponse == null) {
            callbackWeakRef?.onFailure(null)
            return
        }
        val body: Any? = retrofitResponse.body()
        // The raw body is converted through the MxDining Gson parser into the multi action response
        val response: APICallMultiActionResponse? = if (body != null) {
            val type: Type = object : TypeToken<APICallMultiActionResponse>() {}.type
            val parsed: Any? = try {
                FeedCommunicatorHolder.communicator.getGsonKey()
                val gson = BaseGsonParser.getGson("MxDining")
                // The body is serialized to a JSON tree and read back as the typed response; a
                // body that is not a JSON object, or any parse error, is logged and yields null.
                gson.fromJson(gson.toJsonTree(body).asJsonObject, TypeToken.get(type))
            } catch (e: Exception) {
                RequestHeaders.provider?.logException(e)
                null
            }
            parsed as APICallMultiActionResponse?
        } else {
            null
        }
        val localApiCallActionData = apiCallActionData
        val localApiCallActionListener = actionListener
        // Example: a body parsed with status "failed" takes the failure branch, and so does a null
        // body; a body whose parse gave null still takes the success branch, since a null status
        // is not "failed".
        if (body != null && response?.status != "failed") {
            // The listener gets the parsed response's successAction, which may be null, before any
            // action is launched.
            localApiCallActionListener?.onAction(response?.successAction)
            val successAction = localApiCallActionData.successAction
            // Priority: the request's own successAction wins; otherwise the response's
            // successActionList runs, and only when that list is null its single successAction.
            if (successAction != null) {
                if (suppressAction != true) {
                    ActionHelpers.launchActionItem(
                        commonsKitTag,
                        successAction,
                        activityRef?.get() ?: null,
                        null,
                        context
                    )
                }
            } else {
                val actionList = response?.successActionList
                if (response != null && actionList != null) {
                    actionList.forEach { clickCallback ->
                        if (suppressActionList != true) {
                            ActionHelpers.launchActionItem(
                                commonsKitTag,
                                clickCallback,
                                activityRef?.get(),
                                null,
                                context
                            )
                        }
                    }
                } else if (response != null) {
                    val actionSingle = response.successAction
                    if (actionSingle != null) {
                        if (suppressSingleAction != true) {
                            ActionHelpers.launchActionItem(
                                commonsKitTag,
                                actionSingle,
                                activityRef?.get() ?: null,
                                null,
                                context
                            )
                        }
                    }
                }
            }
            // The callback receives the raw body, not the parsed response.
            callbackWeakRef?.onSuccess(body)
        } else {
            localApiCallActionListener?.onApiCallFailure(localApiCallActionData.failureAction)
            val failureAction = localApiCallActionData.failureAction
            // The request's failureAction wins; otherwise each entry of the response's
            // failureActionList is launched, and with a null list nothing is launched.
            if (failureAction != null) {
                if (suppressAction != true) {
                    ActionHelpers.launchActionItem(
                        commonsKitTag,
                        failureAction,
                        activityRef?.get(),
                        null,
                        context
                    )
                }
            } else {
                val failureActionList = response?.failureActionList
                if (failureActionList != null) {
                    failureActionList.forEach { action ->
                        if (suppressActionList != true) {
                            ActionHelpers.launchActionItem(
                                commonsKitTag,
                                action,
                                activityRef?.get(),
                                null,
                                context
                            )
                        }
                    }
                }
            }
            // The callback's failure carries no error object on this path.
            callbackWeakRef?.onFailure(null)
        }
    }
}
