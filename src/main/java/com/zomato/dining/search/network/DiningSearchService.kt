/*
 * Declares a Retrofit POST endpoint that sends a map body to a URL given by the caller and returns
 * a Call parsed into DiningSearchAPIResponse.
 */
package com.zomato.dining.search.network

import com.zomato.commons.network.CurlLogged
import com.zomato.commons.network.RetryOnFailure
import com.zomato.dining.search.data.DiningSearchAPIResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface DiningSearchService {
    @CurlLogged
    @RetryOnFailure
    @POST
    fun postSearch(
        @Url url: String,
        @Body requestBody: HashMap<String, Any?>
    ): Call<DiningSearchAPIResponse>

}
