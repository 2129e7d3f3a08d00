/*
 * Declares the Retrofit endpoints of the cashless payment flow, each a suspending POST that takes
 * a request body. They load the restaurant cart, fetch the payment confirmation dialog, make the
 * payment and check the transaction status. A call returns the parsed response or throws on
 * failure.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.common.ZomatoPayPaymentConfirmationResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayPlaceOrderResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.dining.zomatoPayV3.payment.ZomatoPayV2PaymentStatusResponseWrapper
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ZomatoPayV3Api {
    /**
     * Entries of paramsMap are appended to the URL as query parameters.
     */
    @POST("cashless/restaurant")
    suspend fun getRestaurantCart(
        @Body requestBody: RequestBody,
        @QueryMap paramsMap: Map<String, String>
    ): ZomatoPayV3CartPageResponse

    @POST("cashless/payment_confirmation_dialog")
    suspend fun getPaymentConfirmation(
        @Body requestBody: RequestBody
    ): ZomatoPayPaymentConfirmationResponse

    @POST("cashless/make_payment")
    suspend fun makePayment(
        @Body requestBody: RequestBody
    ): ZomatoPayPlaceOrderResponse

    @POST("cashless/transaction_status")
    suspend fun getTransactionStatus(
        @Body requestBody: RequestBody
    ): ZomatoPayV2PaymentStatusResponseWrapper
}
