package com.zomato.dining.zomatoPayV3.network

import java.io.Serializable

/**
 * The pay cart's calls, each a form post: the cart (with the default headers), the payment, the
 * payment's status and its confirmation.
 */
interface ZomatoPayV2Fetcher {
    suspend fun postFormWithHeaders(formParams: HashMap<String, String>): Any?
    suspend fun postFormResponse(formParams: HashMap<String, String>): Any
    suspend fun getPaymentStatus(formParams: HashMap<String, String>?): Serializable?
    suspend fun postFormData(formParams: HashMap<String, String>): Any?
}
