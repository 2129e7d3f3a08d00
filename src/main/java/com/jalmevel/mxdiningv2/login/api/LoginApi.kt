/*
 * Retrofit interface for the login setup calls; each suspend function returns the raw Response, so
 * the caller checks status and body.
 */
package com.jalmevel.mxdiningv2.login.api

import com.jalmevel.mxdiningv2.login.models.CountryResponse
import com.jalmevel.mxdiningv2.login.models.LoginConfigResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface LoginApi {

    @GET()
    suspend fun fetchCountries(@Url url: String): Response<CountryResponse>

    @POST("dining-app/config")
    suspend fun fetchLoginConfig(): Response<LoginConfigResponse>
}
