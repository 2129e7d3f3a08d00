/*
 * Turns a caller's string map into a URL-encoded form body, sends it through one of four
 * ZomatoPayV3Api calls and returns the service's reply. Each method builds its body the same way.
 * Only the cart request adds NetworkUtils default params as headers, and only the status request
 * unwraps the reply's response field.
 */
package com.zomato.dining.zomatoPayV3.network

import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.zomatoPayV3.ZomatoPayV3Api
import okhttp3.FormBody
import java.io.Serializable

/**
 * Holds nothing but the injected service, so calls share no state.
 */
class ZomatoPayV3FetcherImpl(private val service: ZomatoPayV3Api) : ZomatoPayV2Fetcher {

    override suspend fun postFormWithHeaders(formParams: HashMap<String, String>): Any? {
        val formBodyBuilder = FormBody.Builder()
        // An empty map gives an empty form body. Fields are added in HashMap iteration order, not
        // in the order the caller inserted them.
        if (!formParams.isEmpty()) {
            for (key in formParams.keys) {
                formBodyBuilder.add(key, formParams[key]!!)
            }
        }
        val finalBody = formBodyBuilder.build()
        val headers = NetworkUtils.getDefaultParams()
        return service.getRestaurantCart(finalBody, headers)
    }

    override suspend fun postFormResponse(formParams: HashMap<String, String>): Any {
        val formBodyBuilder = FormBody.Builder()
        if (!formParams.isEmpty()) {
            for (key in formParams.keys) {
                formBodyBuilder.add(key, formParams[key]!!)
            }
        }
        val finalBody = formBodyBuilder.build()
        return service.makePayment(finalBody)
    }

    override suspend fun getPaymentStatus(formParams: HashMap<String, String>?): Serializable? {
        val formBodyBuilder = FormBody.Builder()
        // Unlike the other methods, this one accepts a null map, which sends an empty body just as
        // an empty map does.
        if (formParams != null && !formParams.isEmpty()) {
            for (key in formParams.keys) {
                formBodyBuilder.add(key, formParams[key]!!)
            }
        }
        val finalBody = formBodyBuilder.build()
        val responseWrapper = service.getTransactionStatus(finalBody)
        return responseWrapper.response
    }

    override suspend fun postFormData(formParams: HashMap<String, String>): Any? {
        val formBodyBuilder = FormBody.Builder()
        if (!formParams.isEmpty()) {
            for (key in formParams.keys) {
                formBodyBuilder.add(key, formParams[key]!!)
            }
        }
        val finalBody = formBodyBuilder.build()
        return service.getPaymentConfirmation(finalBody)
    }
}
