/*
 * Retrofit interface that POSTs a parameter map as the JSON body to a full URL given per call,
 * returning the parsed page details or null.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.utils.NetworkUtils2
import com.zomato.android.zcommons.zStories.data.ZStoriesAPIData

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

import java.util.HashMap

interface ZStoriesApi {
    @POST
    suspend fun fetchPageDetails(
        @Url url: String,
        @Body params: HashMap<String, Any>
    ): ZStoriesAPIData?

    companion object {
        // Computed once, when the companion is first used, by appending the path to the configured
        // base.
        val PAGE_DETAILS_URL = NetworkUtils2.getConfigValue(null) + "gw/gamification/badges/page-details"
    }
}
