/*
 * Builds FeedListViewModel instances for a ViewModelProvider from dependencies the factory holds,
 * so a screen can get the view model without supplying constructor arguments itself.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zomato.commons.events.EventBus
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.repo.FeedRepo
import com.zomato.reviewsFeed.feed.models.FeedActionManagerImpl
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable

import kotlinx.coroutines.CoroutineDispatcher

class FeedListViewModelFactory(
    private val repo: FeedRepo,
    private val feedDataCurator: FeedCurator,
    private val eventManager: EventBus,
    private val reviewUserActionObservable: ReviewUserActionObservable,
    private val networkCoroutineContext: CoroutineDispatcher
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not checked. Every call returns a new FeedListViewModel cast to T, each with a
     * fresh FeedActionManagerImpl wrapping the shared repo and event bus.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FeedListViewModel(
            repo,
            feedDataCurator,
            eventManager,
            FeedActionManagerImpl(repo, eventManager),
            reviewUserActionObservable, networkCoroutineContext
        ) as T
    }
}
