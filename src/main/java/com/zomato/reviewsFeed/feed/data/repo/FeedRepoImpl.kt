/*
 * Loads feed pages from getFoodiewall inside apiCall, so results come back as a Resource. The post
 * and comment actions are inherited from FeedActionRepoImpl.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.utils.apiCall
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.util.LocationParams

class FeedRepoImpl(val apiService: FeedApiService) :
        FeedActionRepoImpl(apiService),
        FeedRepo {

    override suspend fun fetchData(start: Int) = apiCall {
        // Each page request sends start together with the current LocationParams.getLocationParams().
        apiService.getFoodiewall(start, LocationParams.getLocationParams())
    }
}
