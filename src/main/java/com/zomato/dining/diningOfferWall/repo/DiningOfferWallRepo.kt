package com.zomato.dining.diningOfferWall.repo

import com.zomato.commons.network.Resource
import com.zomato.dining.diningOfferWall.data.DiningOfferWallResponse
import com.zomato.dining.diningOfferWall.network.DiningOfferWallFetcher

/**
 * The offer wall page from its fetcher: a successful answer is a success with its body, a failed
 * one (or a call that throws) an error.
 */
class DiningOfferWallRepo(private val fetcher: DiningOfferWallFetcher) : OfferWallRepository {
    override suspend fun fetchPage(postBackParams: String?, map: Map<Any, Any?>): Resource<DiningOfferWallResponse> =
        try {
            val response = fetcher.fetchPage(postBackParams, map)
            if (response.isSuccessful) Resource.success(response.body()) else Resource.error(response.message())
        } catch (e: Exception) {
            Resource.error(e.message)
        }
}
