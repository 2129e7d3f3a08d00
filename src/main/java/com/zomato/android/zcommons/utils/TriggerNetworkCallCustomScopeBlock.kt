package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.Context
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.commons.network.ResponseCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.lang.ref.WeakReference
import retrofit2.Call

class TriggerNetworkCallCustomScopeBlock(
    private val call: Call<Any?>?,
    private val commonsKitTag: String?,
    private val apiCallActionData: ApiCallActionData?,
    private val activityWeakReference: WeakReference<Activity>?,
    private val context: Context?,
    private val callback: ResponseCallback<Any?>?
) {

    fun run() {
        try {
            // execute() is synchronous and blocks the calling thread until the response or an
            // exception arrives.
            val retrofitResponse = call?.execute()
            // A null response, a non-successful response or a null body throws here. That happens,
            // for example, when call is null, and it sends control to the failure path.
            val responseBody = retrofitResponse?.takeIf { it.isSuccessful }?.body()
                ?: throw Exception(retrofitResponse?.message())
            // The success action is launched only after the response is checked
            ActionHelpers.launchActionItem(
                commonsKitTag = commonsKitTag.orEmpty(),
                action = apiCallActionData?.successAction,
                activity = activityWeakReference?.get(),
                callback = null,
                context = context,
            )
            callback?.onSuccess(responseBody)
        } catch (e: Exception) {
            // Order is failure action, then callback, then logging. An exception from execute()
            // lands here too.
            ActionHelpers.launchActionItem(
                commonsKitTag = commonsKitTag.orEmpty(),
                action = apiCallActionData?.failureAction,
                activity = activityWeakReference?.get(),
                callback = null,
                context = context,
            )
            callback?.onFailure(e)
            RequestHeaders.provider?.logException(e)
        }
    }
}
