/*
 * Retrofit declaration of one POST endpoint that takes a prebuilt body and returns the raw
 * Response, so callers check its status themselves.
 */
package com.jalmevel.mxdiningv2.callmasking

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CallMaskingService {

    @POST("dining-app/order/customer-contact")
    suspend fun postCustomerContact(
        @Body postBody: RequestBody,
    ): Response<MaskedCallResponse>
}
