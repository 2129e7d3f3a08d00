/*
 * Sends an action's POST request and reports the result to a callback on the main thread. callApi
 * builds the body from the action's JSON post body, the app-side params and a stored res_id, then
 * posts it through urlPostApi. It reads the response body again as BaseResponseImpl to check its
 * status. A "success" status goes to onSuccess. Any other status, an unreadable body, a null body
 * or a thrown exception goes to onFailure.
 */
package com.jalmevel.mxdiningv2.helpers

import com.jalmevel.mxdiningv2.network.NetworkPreferencesImpl
import com.jalmevel.mxdiningv2.network.utils.BaseResponseImpl
import com.google.gson.reflect.TypeToken
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun ApiCallOnTapClickHandler.callApi(actionData: ApiCallActionData?, appSidePostBodyParams: HashMap<String, Any>?, interactionProvider: ApiCallOnTapClickHandler.ActionCallback?) {
    // The setting (see NetworkPreferencesImpl) points the call at another server, e.g. a local one.
    val url = (System.getProperty(NetworkPreferencesImpl.BASE_URL_SETTING) ?: "https://api.service.example/merchant-gw/") + actionData?.url

    try {
        val postBodyStr = actionData?.postBody
        val maps = postBodyStr?.let {
            try {
                // Malformed JSON, or JSON that parses to null, gives an empty map instead of
                // failing, so the app-side params are still sent.
                SessionUtils.gson2.fromJson<HashMap<String, Any>>(it, object : TypeToken<HashMap<String, Any>>() {}.type) ?: hashMapOf()
            }catch (e: Exception){
                hashMapOf()
            }
        } ?: hashMapOf()
        appSidePostBodyParams?.let {
            // App-side params replace action keys that have the same name; if both send "page",
            // the app's value is kept.
            maps.putAll(it)
        }

        // Written last, so a stored res_id replaces any res_id from the action or the app-side
        // params.
        SessionUtils.storedResId?.let { maps.put("res_id", it) }
        val postBodyFinalStr = SessionUtils.gson2.toJson(maps)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = postBodyFinalStr.toRequestBody(mediaType)
        val result = urlPostApi.postToUrl(url, requestBody)
        val responseBody = result.body()

        if (responseBody == null) {
            withContext(Dispatchers.Main) {
                interactionProvider?.onFailure(null)
            }
            return
        }

        val baseResponseObject = try {
            val gson = SessionUtils.gson2
            // The body goes through a JSON tree so that any body type can be read as
            // BaseResponseImpl; a body that is not a JSON object throws here and ends up in
            // onFailure with the body.
            gson.fromJson<BaseResponseImpl>(gson.toJsonTree(responseBody).asJsonObject, object : TypeToken<BaseResponseImpl>() {}.type)
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
            null
        }

        if (baseResponseObject?.status == "success") {
            withContext(Dispatchers.Main) {
                interactionProvider?.onSuccess(responseBody)
            }
        } else {
            withContext(Dispatchers.Main) {
                interactionProvider?.onFailure(responseBody)
            }
        }
    } catch (e: Exception) {
        // Errors from sending the request or serializing the body land here, and the callback gets
        // null because there is no body to pass.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            interactionProvider?.onFailure(null)
        }
    }
}
