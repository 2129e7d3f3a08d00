package com.zomato.dining.diningOfferWall.network

import com.zomato.dining.diningOfferWall.data.DiningOfferWallResponse
import retrofit2.Response

/** Fetches one offer wall page: the last answer's postback with the page's payload. */
interface DiningOfferWallFetcher {
    suspend fun fetchPage(postBackParams: String?, map: Map<Any, Any?>): Response<DiningOfferWallResponse>
}
