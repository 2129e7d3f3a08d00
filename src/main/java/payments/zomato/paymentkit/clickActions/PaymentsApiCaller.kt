/*
 * Builds and sends the POST request described by an ApiCallActionData. executeApiCall chooses a
 * body shape from the encoding type and from which of postParams and postBody are set, then sends
 * it through the Retrofit service. The reply goes to
 * ClickActionPaymentsApiCallOnTapTriggerNetworkCall1, which runs the configured actions and
 * informs actionListener. parseJsonMap turns a JSON object string into the flat map that several
 * branches merge into the body.
 */
package payments.zomato.paymentkit.clickActions

import android.content.Context

import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.android.zcommons.utils.MxDiningApi
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

import java.lang.ref.WeakReference

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import payments.zomato.paymentkit.common.PaymentsSdk

import retrofit2.Call

object PaymentsApiCaller {

    /**
     * Returns an empty map instead of throwing when parsing fails, and reports the error to the
     * payments tracker, so a bad postBody sends a body without its fields rather than stopping the
     * request.
     */
    fun parseJsonMap(jsonStr: String): Map<String, String> {

        var postbackParams: Map<String, String>

        try {

            postbackParams = BaseGsonParser.getGson("payments_network").fromJson(jsonStr,
                    object : TypeToken<Map<String, String>>() {}.type)

        } catch (ex: Exception) {
            postbackParams = emptyMap()

            ZcommonsUtils.trackException(PaymentsSdk.paymentsTracker, Exception(ex), null)
        }

        return postbackParams
    }

    fun executeApiCall(data: ApiCallActionData?, context: Context, actionListener: ActionCallback?) {

        if (null != data) {

            // This one false value is passed for both suppression flags, so every configured
            // action and action list may run.
            val suppressActions = false
            // Holds null, so no ResponseCallback is notified; results reach only actionListener and
            // the actions.
            val callbackRef: WeakReference<ResponseCallback<Any>> = WeakReference(null)

            val baseUrl = PaymentsSdk.environmentData?.paymentsBaseUrl

            // The action's url is appended with no separator to the configured base URL, or to a
            // fixed default when none is set; e.g. a base ending in "/" plus "cards/verify" gives
            // the base followed by "cards/verify".
            val baseUrlLocal = (baseUrl?: "https://pay.example/v2/sdk/") + data.url

            val mApiCallService = RetrofitHelper.createService(MxDiningApi::class.java, "payments_network")
            val postBody = data.postBody
            val postParams = data.postParams
            // Only the exact string "application/x-www-form-urlencoded" selects form encoding; it
            // is checked before the postParams/postBody cases, so in this mode those cases never
            // apply.
            val isFormEncoding = "application/x-www-form-urlencoded" == data.requestEncodingType
            val customData = data.customData
            val additionalPayload: Map<String, String>? = data.additionalPayload
            val requestEncodingType = data.requestEncodingType

            var call: Call<Any?>? = null

            try {
                if (isFormEncoding) {
                    // With postParams set, the raw postParams string becomes one field named
                    // postback_params and postBody is ignored; additionalPayload entries follow as
                    // extra fields.
                    if (postParams != null) {
                        val formBody = FormBody.Builder()
                        formBody.add("postback_params", postParams)
                        if (additionalPayload != null) {
                            for ((key, value) in additionalPayload) {
                                formBody.add(key, value)
                            }
                        }

                        call = mApiCallService.postForm(baseUrlLocal, formBody.build())

                    } else if (null != postBody) {
                        val formBody = FormBody.Builder()
                        val postbackParams: Map<String, String> = parseJsonMap(postBody)
                        for ((postbackKey, value) in postbackParams) {
                            formBody.add(postbackKey, value)
                        }
                        if (additionalPayload != null) {
                            for ((key, value) in additionalPayload) {
                                formBody.add(key, value)
                            }
                        }
                        call = mApiCallService.postForm(baseUrlLocal, formBody.build())
                    } else {
                        // With neither set, the form holds only additionalPayload, possibly no
                        // fields at all.
                        val formBody = FormBody.Builder()
                        if (additionalPayload != null) {
                            for ((key, value) in additionalPayload) {
                                formBody.add(key, value)
                            }
                        }

                        call = mApiCallService.postForm(baseUrlLocal, formBody.build())
                    }
                }
                else if (postParams != null && null == postBody) {

                    val params = HashMap<String, Any?>()
                    params["postback_params"] = postParams
                    if (customData != null) {
                        try {

                            val parser = JsonParser()
                            // Invalid customData is tracked and simply left out of the request.
                            params["custom_data"] = parser.parse(customData)

                        } catch (exception: JsonSyntaxException) {
                            ZcommonsUtils.trackException(PaymentsSdk.paymentsTracker, Exception(exception), null)
                        }

                    }

                    call = mApiCallService.postMap(baseUrlLocal, params)

                } else if (null != postBody && null == postParams) {

                    // The "application/form-data" type sends postBody's parsed keys as form
                    // fields, without customData or additionalPayload.
                    if (requestEncodingType == "application/form-data") {
                        val postbackParams: Map<String, String> = parseJsonMap(postBody)
                        val formBody = FormBody.Builder()
                        for (x in postbackParams.keys) {
                            formBody.add(x, postbackParams[x].toString())

                        }
                        call = mApiCallService.postForm(baseUrlLocal, formBody.build())
                    } else {
                        // Otherwise postBody is sent as JSON, with customData added as a plain
                        // string and additionalPayload merged on top; a postBody that JSONObject
                        // cannot parse throws into the outer catch.
                        val jsonObj = JSONObject(postBody)
                        if (customData != null) jsonObj.put("custom_data", customData)

                        if (additionalPayload != null) {
                            for ((key, value) in additionalPayload) {
                                jsonObj.put(key, value)
                            }
                        }

                        call = mApiCallService.postJson(baseUrlLocal,
                                jsonObj.toString().toRequestBody(
                                        "application/json; charset=utf-8".toMediaType()))
                    }
                } else if (null != postBody && null != postParams) {  //directly appending postBody keyValuePair with postParams keyValuePair

                    // With both set, postback_params goes in first, then postBody's keys, then
                    // custom_data, so a later key of the same name replaces an earlier one;
                    // additionalPayload is not included.
                    val params = HashMap<String, Any?>()
                    params["postback_params"] = postParams
                    val postbackParams: Map<String, String> = parseJsonMap(postBody)
                    for ((postbackKey, value) in postbackParams) {
                        params[postbackKey] = value
                    }

                    if (customData != null) {
                        try {

                            val parser = JsonParser()
                            params["custom_data"] = parser.parse(customData)

                        } catch (exception: JsonSyntaxException) {
                            ZcommonsUtils.trackException(PaymentsSdk.paymentsTracker, Exception(exception), null)
                        }

                    }

                    call = mApiCallService.postMap(baseUrlLocal, params)

                } else if (null == postParams && null == postBody) {

                    // With neither set, the JSON map carries only additionalPayload.
                    val params = java.util.HashMap<String, Any?>()
                    if (additionalPayload != null) {
                        for ((key, value) in additionalPayload) {
                            params[key] = value
                        }
                    }

                    call = mApiCallService.postMap(baseUrlLocal, params)
                }

            } catch (ex: Exception) {
                // On failure call stays null: onApiCallStarted still fires, but nothing is enqueued,
                // so no result callback follows.
                ZcommonsUtils.trackException(PaymentsSdk.paymentsTracker, Exception(ex), null)
            }

            // onApiCallStarted fires before enqueueing, ahead of any success or failure callback;
            // the handler gets no strong ResponseCallback, and both suppression flags take the
            // false value from suppressActions.
            actionListener?.onApiCallStarted()

            (call as Call<Any>?)?.enqueue(ClickActionPaymentsApiCallOnTapTriggerNetworkCall1(callbackRef, null, actionListener, data, suppressActions, context, suppressActions))
        }

    }

}
