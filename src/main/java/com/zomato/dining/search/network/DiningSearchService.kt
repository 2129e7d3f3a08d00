package com.zomato.dining.search.network

import com.zomato.commons.network.CurlLogged
import com.zomato.commons.network.RetryOnFailure
import com.zomato.dining.search.data.DiningSearchAPIResponse
import retrofit2.Call
import retrofit2.http.Url
import retrofit2.http.a_2
import retrofit2.http.o

interface DiningSearchService {
    @CurlLogged
    @RetryOnFailure
    @o
    fun postSearch(
        @Url url: String,
        @a_2 requestBody: HashMap<String, Any?>
    ): Call<DiningSearchAPIResponse>

}
