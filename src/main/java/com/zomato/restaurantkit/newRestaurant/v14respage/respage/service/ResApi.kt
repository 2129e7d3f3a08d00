/*
 * Declares the two Retrofit POST calls behind the restaurant page's master data. Both carry the
 * same logging and retry annotations and return the parsed response, or null. The first posts a
 * form to the path built from the restaurant id. The second posts any body to a caller-given URL.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.service

import com.zomato.commons.network.CurlLogged
import com.zomato.commons.network.RetryOnFailure
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Suspend functions, so callers must run them inside a coroutine.
 */
interface ResApi {
    @CurlLogged(shouldLogResponseBody = true)
    @RetryOnFailure
    @POST("restaurant_orp/{resID}")
    suspend fun fetchMasterDataByResId(
        @Path("resID") resId: Int,
        @QueryMap route: Map<String, String>,
        @Body body: FormBody
    ): MasterResApiResponseData?


    @CurlLogged(shouldLogResponseBody = true)
    @RetryOnFailure
    @POST
    suspend fun postToUrl(@Url postbackUrl: String?, @Body body: RequestBody): MasterResApiResponseData?

}
