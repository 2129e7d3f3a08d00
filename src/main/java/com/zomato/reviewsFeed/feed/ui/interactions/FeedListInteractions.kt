/*
 * Gathers the listeners of every row renderer in the feed list, including the two view pager
 * views, into one interface, so that a single object can be handed to each renderer. Its companion
 * builds that object from the activity, the data listener, the post communicator and an
 * interaction provider.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType1ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ResSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.SubtitleSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3View
import com.zomato.ui.lib.organisms.snippets.viewpager.type4.ViewPagerSnippetType4View

/** What the feed list's rows report: the listeners of the renderers [com.zomato.reviewsFeed.feed.ui.fragment.FeedListFragment] makes. */
interface FeedListInteractions :
    PersonSnippetViewHolder.PersonSnippetListener,
    ResSnippetViewHolder.ResSnippetListener,
    SubtitleSnippetViewHolder.SubtitleSnippetListener,
    HorizontalButtonsViewHolder.HorizontalButtonsListener,
    TruncatedTextViewHolder.TruncatedTextListener,
    ImageCollageViewHolder.ImageCollageListener,
    HorizontalTagsViewHolder.HorizontalTagsListener,
    ViewPagerSnippetType3View.ViewPagerSnippetType3Interaction,
    ViewPagerSnippetType4View.ViewPagerSnippetType4Interaction,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
    FeedSnippetType1ViewHolder.FeedSnippetType1Listener {

    /**
     * The provider comes from SharedKitHelper.reviewsFeedInteractions, which must be set before
     * create is called, because the !! throws a NullPointerException when it is null. Each call
     * builds a new FeedListInteractionsImpl.
     */
    companion object {
        /** The list's interactions: its rows' removals go to the list, its posts' actions to the communicator. */
        fun create(
            activity: FragmentActivity,
            fragmentCommunicator: FeedDataListener,
            communicator: FeedPostCommunicator
        ): FeedListInteractions = FeedListInteractionsImpl(activity, fragmentCommunicator, communicator, SharedKitHelper.reviewsFeedInteractions!!.createInteractionProvider(activity))
    }
}
