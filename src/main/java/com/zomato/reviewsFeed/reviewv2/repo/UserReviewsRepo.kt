/*
 * Fetches one user's reviews, paged by start, through the user-details endpoint, with results
 * wrapped by apiCall into a Resource. The viewed profile's id comes from the optional starter's
 * extraParams, while the viewer's id comes from BasePreferencesManager. Actions come from the
 * inherited FeedActionRepoImpl.
 */
package com.zomato.reviewsFeed.reviewv2.repo

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.apiCall
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.FeedActionRepoImpl
import com.zomato.reviewsFeed.feed.data.repo.FeedRepo
import com.zomato.reviewsFeed.feed.util.LocationParams
import com.zomato.reviewsFeed.reviewv2.views.GenericReviewListFragmentStarter

class UserReviewsRepo(private val apiService: FeedApiService,
                      private val reviewListStarter: GenericReviewListFragmentStarter?)
    : FeedActionRepoImpl(apiService), FeedRepo {

    override suspend fun fetchData(start: Int): Resource<FeedAPIResponse> {
        return apiCall {
            // Read inside the lambda on every fetch, so it reflects whoever is logged in at that
            // moment.
            val currentUserId = BasePreferencesManager.getUserId()
            // The profile being viewed; sent both as a non-null path value and as a nullable parameter
            val userId = reviewListStarter?.extraParams?.get("USERID")
            // If the starter, its extraParams or the "USERID" entry is missing, the path gets ""
            // while the nullable parameter gets null.
            apiService.getUserDetails(userId ?: "", start,
                    currentUserId, userId,
                    "reviews", LocationParams.getLocationParams())
        }
    }
}
