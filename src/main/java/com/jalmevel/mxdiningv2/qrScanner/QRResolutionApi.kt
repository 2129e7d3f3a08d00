/*
 * Retrofit endpoint that form-posts the scanned QR text as the scanned_data field to a URL given
 * on each call.
 */
package com.jalmevel.mxdiningv2.qrScanner

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface QRResolutionApi {
    @FormUrlEncoded
    @POST
    suspend fun resolveQrCode(
        @Url url: String,
        @Field("scanned_data") scannedData: String
    ): Response<QRResolutionData>
}
