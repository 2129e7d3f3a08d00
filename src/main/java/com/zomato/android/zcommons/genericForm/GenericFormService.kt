/*
 * Retrofit API that sends a GET to a full URL given at call time, adds each map entry as a query
 * parameter, and converts the body into a form response.
 */
package com.zomato.android.zcommons.genericForm

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface GenericFormService {

    @GET
    suspend fun fetchForm(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>
    ): GenericFormResponse

}
