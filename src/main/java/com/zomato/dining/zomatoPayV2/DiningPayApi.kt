package com.zomato.dining.zomatoPayV2

import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The pay status page's calls, both to the page's own url: its params as a JSON body, or as a
 * form with the app's language.
 */
interface DiningPayApi {
    @POST
    suspend fun postData(@Url url: String, @Body body: HashMap<String?, Any?>): ZPayDiningStatusPageData?

    @FormUrlEncoded
    @POST
    suspend fun postDataWithStatus(
        @Url url: String,
        @FieldMap body: HashMap<String?, Any?>,
        @Field("lang") language: String?,
    ): ZPayDiningStatusPageData?
}
