/*
 * Defines a review-specific feed view model that adds no members of its own. Its five dependencies
 * pass unchanged, in the same order, to FeedInteractionViewModel, which supplies all behaviour.
 * ReviewViewModelFactory constructs it.
 */
package com.zomato.reviewsFeed.reviewv2.viewmodel

import com.zomato.commons.events.EventBus
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedInteractionViewModel
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.CoroutineDispatcher

class ReviewFeedViewModel(
    feedDataCurator: FeedCurator,
    eventManager: EventBus,
    feedActionManager: FeedActionManager,
    reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher
) : FeedInteractionViewModel(
    feedDataCurator,
    eventManager,
    feedActionManager,
    reviewUserActionObservable,
    networkCoroutineContext
)
