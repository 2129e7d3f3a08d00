/*
 * Gathers the listeners of the post screen's row renderers into one interface, so that one object
 * can serve every row. Compared with the feed list, it adds the type-11 listener and leaves out
 * the tags, view pager and type-1 listeners.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import androidx.fragment.app.FragmentActivity
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ResSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.SubtitleSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/** What the post screen's rows report: each of its renderers' listeners in one. */
interface FeedPostInteractions :
    PersonSnippetViewHolder.PersonSnippetListener,
    ResSnippetViewHolder.ResSnippetListener,
    FeedSnippetType11ViewHolder.FeedSnippetType11Listener,
    TruncatedTextViewHolder.TruncatedTextListener,
    ImageCollageViewHolder.ImageCollageListener,
    HorizontalButtonsViewHolder.HorizontalButtonsListener,
    SubtitleSnippetViewHolder.SubtitleSnippetListener,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener {

    companion object {
        /**
         * Unlike the feed list's create, this one takes the interaction provider from the caller
         * instead of reading it from SharedKitHelper, so no global has to be set first.
         */
        fun create(
            activity: FragmentActivity,
            communicator: FeedPostCommunicator,
            impl: UILibBaseSnippetInteractionProvider
        ): FeedPostInteractions = FeedPostInteractionsImpl(activity, communicator, impl)
    }
}
