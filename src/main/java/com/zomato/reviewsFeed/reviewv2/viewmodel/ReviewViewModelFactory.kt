/*
 * Builds ReviewFeedViewModel for ViewModelProvider from the repo, curator, event bus, observable
 * and dispatcher it holds. The repo is never given to the view model directly. It only reaches it
 * through a FeedActionManagerImpl created on each create call.
 */
package com.zomato.reviewsFeed.reviewv2.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.events.EventBus
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.repo.FeedRepo
import com.zomato.reviewsFeed.feed.models.FeedActionManagerImpl
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.CoroutineDispatcher

class ReviewViewModelFactory(
        val repo: FeedRepo,
        val feedDataCurator: FeedCurator,
        val eventManager: EventBus,
        val reviewUserActionObservable: ReviewUserActionObservable,
        val networkCoroutineContext: CoroutineDispatcher
) : ViewModelProvider.NewInstanceFactory() {


    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // modelClass is ignored, so the cast to T holds only when ReviewFeedViewModel or one of
        // its supertypes is requested. The same eventManager feeds both the action manager and the
        // view model.
        return ReviewFeedViewModel(
            feedDataCurator, eventManager, FeedActionManagerImpl(repo, eventManager),
            reviewUserActionObservable, networkCoroutineContext
        ) as T
    }
}
