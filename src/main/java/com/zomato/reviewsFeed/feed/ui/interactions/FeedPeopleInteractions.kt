/*
 * Narrows the feed's interaction handling to person rows, for screens that list people. Its create
 * hands back an implementation built on the shared base.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import androidx.fragment.app.FragmentActivity
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/** What a list of people reports: its person rows' taps, handled as the feed handles them. */
interface FeedPeopleInteractions : PersonSnippetViewHolder.PersonSnippetListener {
    companion object {
        fun create(
            activity: FragmentActivity,
            communicator: FeedPostCommunicator,
            impl: UILibBaseSnippetInteractionProvider
        ): FeedPeopleInteractions = FeedPeopleInteractionsImpl(activity, communicator, impl)
    }
}

/**
 * Has no body, so its handling is whatever BaseFeedInteractions provides.
 */
internal class FeedPeopleInteractionsImpl(
    activity: FragmentActivity,
    communicator: FeedPostCommunicator,
    impl: UILibBaseSnippetInteractionProvider
) : BaseFeedInteractions(activity, communicator, impl), FeedPeopleInteractions
