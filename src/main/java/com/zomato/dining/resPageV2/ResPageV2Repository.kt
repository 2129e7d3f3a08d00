/*
 * Implements ResPageV2Api by posting the body map to one fixed endpoint through ResPageV2Service,
 * adding the common network query parameters on each call.
 */
package com.zomato.dining.resPageV2

import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Response

class ResPageV2Repository(private val service: ResPageV2Service) : ResPageV2Api {

    private val BASE_URL = "https://api.diningapp.example/gw/goout/restaurant/info"

    override suspend fun fetchResPage(bodyMap: HashMap<String, String>): Response<ResPageV2Response> {
        val queries = NetworkUtils.getCommonParams()
        return service.requestResPage(BASE_URL, bodyMap, queries)
    }

    companion object
}
