/*
 * Backs the feed list: each of the three entry points sets up the request type and fetches from
 * the repo at the current page through the base class's shared request handling. The empty-state
 * text comes from emptyDataErrorTypeString, which callers can overwrite.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.repo.FeedRepo
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable

import kotlinx.coroutines.CoroutineDispatcher

class FeedListViewModel(
    val repo: FeedRepo,
    feedDataCurator: FeedCurator,
    eventManager: EventBus,
    feedActionManager: FeedActionManager,
    reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher,
) : FeedInteractionViewModel(
    feedDataCurator,
    eventManager,
    feedActionManager,
    reviewUserActionObservable,
    networkCoroutineContext
) {

    /**
     * Read through getEmptyMessage when a response is empty, so set it before fetching.
     */
    var emptyDataErrorTypeString = ResourceUtils.getString(R.string.nothing_here_yet)

    /** Whether the next page handed in starts the list over (else it is added to the rows shown). */
    var shouldClearData = true
    override fun getEmptyMessage(): String {
        return emptyDataErrorTypeString
    }

    fun loadMoreData() {
        requestType = RequestType.LOAD_MORE
        // The lambda reads page only when invoked in the coroutine, so it uses the start returned
        // by the last successful response.
        makeApiCall {
            repo.fetchData(start = page)
        }
    }

    fun fetchInitialData() {
        requestType = RequestType.NORMAL
        makeApiCall {
            repo.fetchData(start = page)
        }
    }

    fun onPullToRefresh() {
        // page is already 0 here, because makePullToRefreshCall resets it before launching the
        // request.
        makePullToRefreshCall {
            repo.fetchData(start = page)
        }
    }

}
