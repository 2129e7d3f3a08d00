/*
 * Turns an ApiCallActionData into one Retrofit call on the "MxDining" service and enqueues it,
 * leaving response handling to TriggerNetworkCallCallback. performApiCall builds the URL from a
 * config domain plus the action's url, then picks one request shape from the type, the encoding
 * and which of postParams and postBody are present. parseJsonMap flattens the JSON strings it uses
 * into string maps. TagRegistry.startTag is called before each lookup of the named Gson instance
 * or service.
 */
package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.Context
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import java.lang.ref.WeakReference

/**
 * Object utility class for executing generic API post-actions directly across the app.
 */
object NetworkActionUtils {

    /**
     * Safely converts a raw JSON string block into a Key-Value pair hash map using the `MxDining` Gson instance.
     * It strictly forces the mapped targets to be `String`.
     */
    fun parseJsonMap(jsonString: String?, commonsKitTag: String): Map<String, String> {
        return try {
            if (jsonString != null) {
                // The anonymous subclass keeps the full Map<String, String> generic type at
                // runtime for Gson.
                val typeToken = object : TypeToken<Map<String, String>>() {}.type
                TagRegistry.startTag(commonsKitTag)
                BaseGsonParser.getGson("MxDining").fromJson(jsonString, typeToken)
            } else {
                emptyMap()
            }
        } catch (e: Exception) {
            RequestHeaders.provider?.logException(e)
            emptyMap()
        }
    }

    /**
     * Generically sends various customized POST/GET requests, with combinations of Form Encoded payloads and JSON representations back to a server endpoint mapped by `ApiCallActionData`.
     */
    fun performApiCall(
        commonsKitTag: String,
        apiCallActionData: ApiCallActionData?,
        callback: ResponseCallback<Any>? = null,
        isFormData: Boolean = false,
        activityWeakReference: WeakReference<Activity>? = null,
        mContext: Context? = null,
        actionListener: ActionCallback? = null,
        ignoreNoMoreActionLists: Boolean? = false,
        showWidgetActionAfterActionList: Boolean? = false,
        showActionInResponse: Boolean? = true
    ) {
        // With null action data nothing is sent, and actionListener.onApiCallStarted is not called.
        if (apiCallActionData == null) return

        val callbackWeakReference = WeakReference<ResponseCallback<Any>>(callback)
        
        val domain = NetworkUtils2.getConfigValue(commonsKitTag)
        val resourcePath = apiCallActionData.url
        // Plain concatenation with no separator added, so the config domain and the action url
        // must agree on the slash between them.
        val fullUrl = domain + resourcePath

        TagRegistry.startTag(commonsKitTag)
        val apiInterface = RetrofitHelper.createService(MxDiningApi::class.java, "MxDining")

        val postBody = apiCallActionData.postBody
        val postParams = apiCallActionData.postParams
        val customData = apiCallActionData.customData
        var additionalPostBody: Map<String, Any?>? = apiCallActionData.additionalPayload
        val requestEncoding = apiCallActionData.requestEncodingType

        // Only an exact "application/x-www-form-urlencoded" match turns on form encoding here;
        // "application/form-data" is handled by its own branch further down.
        val isFormEncoding = isFormData || requestEncoding == "application/x-www-form-urlencoded"
        val mType = apiCallActionData.type

        // It stays null if no branch matches or building the request throws; then nothing is
        // enqueued.
        var call: Call<Any?>? = null
        try {
            // "forceGet" overrides every encoding: postParams are parsed into query parameters and
            // postBody is ignored.
            if (mType == "forceGet") {
                val mapData = parseJsonMap(postParams, commonsKitTag)
                call = apiInterface.getData(fullUrl, mapData)
            } else if (isFormEncoding && postParams != null) {
                val formBodyBuilder = FormBody.Builder()
                formBodyBuilder.add("postback_params", postParams)
                // Each additional value is cast to String; a non-String or null value throws, and
                // the outer catch leaves call null.
                additionalPostBody?.forEach { entry ->
                    formBodyBuilder.add(entry.key, entry.value as String)
                }
                call = apiInterface.postForm(fullUrl, formBodyBuilder.build())
            } else if (isFormEncoding && postBody != null) {
                val formBodyBuilder = FormBody.Builder()
                val mapData = parseJsonMap(postBody, commonsKitTag)
                for ((key, value) in mapData) {
                    formBodyBuilder.add(key, value)
                }
                additionalPostBody?.forEach { entry ->
                    formBodyBuilder.add(entry.key, entry.value as String)
                }
                call = apiInterface.postForm(fullUrl, formBodyBuilder.build())
            } else if (isFormEncoding) {
                val formBodyBuilder = FormBody.Builder()
                additionalPostBody?.forEach { entry ->
                    formBodyBuilder.add(entry.key, entry.value as String)
                }
                call = apiInterface.postForm(fullUrl, formBodyBuilder.build())
            } else if (postParams != null && postBody == null) {
                val postData = HashMap<String, Any?>()
                postData["postback_params"] = postParams
                try {
                    if (customData != null) {
                        postData["custom_data"] = JsonParser.parseString(customData)
                    }
                } catch (e: JsonSyntaxException) {
                    RequestHeaders.provider?.logException(e)
                }
                call = apiInterface.postMap(fullUrl, postData)
            } else if (postBody != null && postParams == null && requestEncoding == "application/form-data") {
                val mapData = parseJsonMap(postBody, commonsKitTag)
                val formBodyBuilder = FormBody.Builder()
                for (key in mapData.keys) {
                    formBodyBuilder.add(key, mapData[key].toString())
                }
                call = apiInterface.postForm(fullUrl, formBodyBuilder.build())
            } else if (postBody != null && postParams == null) {
                // Malformed postBody makes JSONObject throw, which is caught below. Here
                // custom_data is stored as a raw string, and additional entries overwrite
                // same-named postBody keys; with org.json, a null value removes the key.
                val jsonObject = JSONObject(postBody)
                if (customData != null) {
                    jsonObject.put("custom_data", customData)
                }
                additionalPostBody?.forEach { entry ->
                    jsonObject.put(entry.key, entry.value)
                }
                val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                call = apiInterface.postJson(fullUrl, body)
            } else if (postBody != null && postParams != null) {
                val postData = HashMap<String, Any?>()
                postData["postback_params"] = postParams
                val mapData = parseJsonMap(postBody, commonsKitTag)
                for ((key, value) in mapData) {
                    postData[key] = value
                }
                try {
                    if (customData != null) {
                        postData["custom_data"] = JsonParser.parseString(customData)
                    }
                } catch (e: JsonSyntaxException) {
                    RequestHeaders.provider?.logException(e)
                }
                call = apiInterface.postMap(fullUrl, postData)
            } else if (postParams == null && postBody == null) {
                val postData = HashMap<String, Any?>()
                additionalPostBody?.forEach { entry ->
                    postData[entry.key] = entry.value
                }
                call = apiInterface.postMap(fullUrl, postData)
            }
        } catch (e: Exception) {
            RequestHeaders.provider?.logException(e)
        }

        // Runs once a request has been attempted, even when call is null and nothing will be
        // enqueued.
        actionListener?.onApiCallStarted()
        
        // Asynchronous; TriggerNetworkCallCallback receives the callbacks, context and display
        // flags it needs to handle the response.
        call?.enqueue(
            TriggerNetworkCallCallback(
                callbackWeakReference,
                callback,
                actionListener,
                apiCallActionData,
                showWidgetActionAfterActionList,
                commonsKitTag,
                activityWeakReference,
                mContext,
                ignoreNoMoreActionLists,
                showActionInResponse
            )
        )
    }
}
