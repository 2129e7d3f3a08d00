package com.zomato.dining.diningOfferWall.repo

import com.zomato.commons.network.Resource
import com.zomato.dining.diningOfferWall.data.DiningOfferWallResponse

/** Where the offer wall page comes from: one page for the last answer's postback and the payload. */
interface OfferWallRepository {
    suspend fun fetchPage(postBackParams: String?, map: Map<Any, Any?>): Resource<DiningOfferWallResponse>
}
