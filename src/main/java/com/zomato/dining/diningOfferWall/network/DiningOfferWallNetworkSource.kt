package com.zomato.dining.diningOfferWall.network

/** The offer wall's page from the server: the payload's entries (keys as text) and the postback. */
class DiningOfferWallNetworkSource(private val api: DiningOfferWallApi) : DiningOfferWallFetcher {
    override suspend fun fetchPage(postBackParams: String?, map: Map<Any, Any?>) =
        api.fetchPage(HashMap(map.mapKeys { it.key.toString() }).apply { put("postback_params", postBackParams) })
}
