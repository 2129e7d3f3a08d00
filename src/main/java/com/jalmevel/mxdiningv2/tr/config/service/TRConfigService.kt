/*
 * Declares the two Retrofit POST calls. Each takes its full target URL through @Url, which
 * overrides the client's base URL, plus a prebuilt request body. Each returns the raw Response, so
 * HTTP errors arrive as values rather than exceptions.
 */
package com.jalmevel.mxdiningv2.tr.config.service

import com.jalmevel.mxdiningv2.tr.config.models.TRBookingSubmitConfigResponse
import com.jalmevel.mxdiningv2.tr.config.models.TableBookingConfigResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface TRConfigService {
    @POST
    suspend fun fetchTRConfig(
        @Url fetchConfig: String,
        @Body requestBody: RequestBody
    ) : Response<TableBookingConfigResponse>


    @POST
    suspend fun submitTRConfig(
        @Url submitBooking: String,
        @Body requestBody: RequestBody
    ) : Response<TRBookingSubmitConfigResponse>
}
