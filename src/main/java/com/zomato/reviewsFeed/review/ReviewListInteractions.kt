/*
 * Joins the listener interfaces of ten feed view holders into one type. A single object can then
 * serve every renderer that ReviewSnippetRenderers and SnippetRendererUtils.getRenderers build, as
 * ReviewListFragment uses it. The companion's create keeps callers on this interface and hands
 * back a ReviewListInteractionsImpl. That object is built from the activity, the post communicator
 * and the UI library's interaction provider.
 */
package com.zomato.reviewsFeed.review

import androidx.fragment.app.FragmentActivity
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ResSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.SubtitleSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.reviewsFeed.feed.ui.interactions.FeedPostCommunicator
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/** What a review list's rows report: the listeners of the renderers [ReviewSnippetRenderers] makes. */
interface ReviewListInteractions :
    PersonSnippetViewHolder.PersonSnippetListener,
    ResSnippetViewHolder.ResSnippetListener,
    SubtitleSnippetViewHolder.SubtitleSnippetListener,
    HorizontalButtonsViewHolder.HorizontalButtonsListener,
    TruncatedTextViewHolder.TruncatedTextListener,
    ImageCollageViewHolder.ImageCollageListener,
    HorizontalTagsViewHolder.HorizontalTagsListener,
    FeedSnippetType11ViewHolder.FeedSnippetType11Listener,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
    FeedSnippetType13ViewHolder.FeedSnippetType13Listener {

    companion object {
        /**
         * ReviewListFragment passes its FeedListViewModel as the communicator. It also passes an
         * interaction provider made for the same activity.
         */
        fun create(
            activity: FragmentActivity,
            communicator: FeedPostCommunicator,
            impl: UILibBaseSnippetInteractionProvider
        ): ReviewListInteractions = ReviewListInteractionsImpl(activity, communicator, impl)
    }
}
