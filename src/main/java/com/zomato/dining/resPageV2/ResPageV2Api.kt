/*
 * Suspending contract that fetches restaurant page data for a string body map.
 */
package com.zomato.dining.resPageV2

import retrofit2.Response

interface ResPageV2Api {
    suspend fun fetchResPage(bodyMap: HashMap<String, String>): Response<ResPageV2Response>
}
