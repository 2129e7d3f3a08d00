/*
 * Declares Retrofit suspend endpoints that each POST a string-keyed map body to a full URL
 * supplied by the caller. The reply is decoded into a place-order, payment-status or page
 * response.
 */
package com.zomato.cartkit.genericcartV2

import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface GenericCartApi {

    @POST
    suspend fun placeOrder(@Url url: String, @Body body: HashMap<String,Any?>): GenericCartPlaceOrderResponse

    @POST
    suspend fun fetchPaymentStatus(@Url url: String, @Body body: HashMap<String,Any?>): GenericCartPaymentStatusResponse

    /**
     * Only the page call also takes a query map, which Retrofit adds to the URL as query
     * parameters.
     */
    @POST
    suspend fun fetchPage(@Url url: String, @Body body: HashMap<String, Any?>, @QueryMap queryMap: HashMap<String, String>): GenericCartPageResponse
}
