package com.zomato.reviewsFeed.feed.ui.fragment

import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseFeedViewModel
import com.zomato.ui.atomiclib.utils.rv.adapter.notifyMatchingPayloads

/**
 * Abstract base fragment for feed screens handling API requests, action events and item updates.
 *
 * @param FeedVM The specific ViewModel type used by this fragment, must inherit [BaseFeedViewModel].
 */
abstract class BaseFeedFragment<FeedVM : BaseFeedViewModel> : BaseApiFragment<FeedVM>() {

    /**
     * Observers for both action events and item update events.
     */
    override fun addObservers() {
        // Calling super first keeps the feed items observer registered.
        super.addObservers()
        viewModel.actionEvents.observe(viewLifecycleOwner) { actionItemData ->
            context?.let { SharedKitHelper.reviewsFeedInteractions?.handleAction(it, actionItemData, null) }
        }
        viewModel.secondaryEvents.observe(viewLifecycleOwner) { onItemsUpdated(it) }
    }

    /** The rows an update touches take it (the form DispatchingObserver's case 9). */
    fun onItemsUpdated(value: Any?) {
        // A null update throws here; viewModel.shouldUpdateItem is passed along with it to pick
        // the items to update.
        adapter.notifyMatchingPayloads(value!!, viewModel::shouldUpdateItem)
    }
}
