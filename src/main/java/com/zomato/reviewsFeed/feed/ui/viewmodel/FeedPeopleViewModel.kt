package com.zomato.reviewsFeed.feed.ui.viewmodel

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.events.EventBus
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.repo.FeedPeopleRepo
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A list of people, paged: the top foodies of a city (the user list) or the people who liked a
 * post (the business list), each fetched, paged on and refreshed from the start.
 */
class FeedPeopleViewModel(
    val repo: FeedPeopleRepo,
    feedDataCurator: FeedCurator,
    eventManager: EventBus,
    feedActionManager: FeedActionManager,
    reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher,
) : BaseFeedViewModel(feedDataCurator, eventManager, feedActionManager, reviewUserActionObservable, networkCoroutineContext) {

    fun fetchUserData(cityId: String) {
        requestType = RequestType.NORMAL
        makeApiCall { repo.fetchTopFoodies(page, cityId) }
    }

    fun loadMoreUserData(cityId: String) {
        requestType = RequestType.LOAD_MORE
        makeApiCall { repo.fetchTopFoodies(page, cityId) }
    }

    fun refreshUserData(cityId: String) = makePullToRefreshCall { repo.fetchTopFoodies(page, cityId) }

    fun fetchBusinessData(postId: String) {
        requestType = RequestType.NORMAL
        makeApiCall { repo.fetchAllLikes(page, postId) }
    }

    fun loadMoreBusinessData(postId: String) {
        requestType = RequestType.LOAD_MORE
        makeApiCall { repo.fetchAllLikes(page, postId) }
    }

    fun refreshBusinessData(postId: String) = makePullToRefreshCall { repo.fetchAllLikes(page, postId) }
}
