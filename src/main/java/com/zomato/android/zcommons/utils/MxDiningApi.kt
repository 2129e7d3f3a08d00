package com.zomato.android.zcommons.utils

import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The server calls an action's `ApiCallActionData` makes: to its url, in the encoding it names. */
interface MxDiningApi {
    @GET
    fun getData(@Url url: String, @QueryMap params: Map<String, String>): Call<Any?>

    @POST
    fun postForm(@Url url: String, @Body body: FormBody): Call<Any?>

    @POST
    fun postMap(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Call<Any?>

    @POST
    fun postJson(@Url url: String, @Body body: RequestBody): Call<Any?>
}
