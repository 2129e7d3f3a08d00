/*
 * Drives a single post's screen. It loads post details, refreshes them on pull, loads more
 * comments and posts comments through the base view model. Each network call is wrapped in the
 * base class's makeApiCall or makePullToRefreshCall, and requestType is set first where the kind
 * of load matters.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.repo.FeedPostRepo
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.commons.events.EventBus
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable

import kotlinx.coroutines.CoroutineDispatcher

class FeedPostViewModel(
    private val repo: FeedPostRepo,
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
) {

    override fun openCommentEditor(postId: String?, text: String?, commentId: String?) {
        // A null commentId throws here. The base postComment is called directly, so the snippet
        // update in this class's override does not run.
        super.postComment(postId, text, commentId!!)
    }

    override fun postComment(text: String?, postId: String?, commentId: String) {
        // Also update the comment snippet of the post
        val typeData = feedDataCurator.createSnippetType11Data(postId, commentId, text)
        // The item update is emitted before the base postComment runs.
        _itemUpdateEvent.setValue(typeData)
        super.postComment(text, postId, commentId)
    }

    fun fetchPostDetails(postId: String?, actionType: String?) {
        // Marked as a normal load, as opposed to the load-more set by openComments.
        requestType = RequestType.NORMAL
        makeApiCall {
            repo.fetchPostInfo(postId, actionType)
        }
    }

    fun refreshPostDetails(postId: String?) {
        // Reuses fetchPostInfo with no action type, through the pull-to-refresh path.
        makePullToRefreshCall {
            repo.fetchPostInfo(postId, null)
        }
    }

    override fun openComments() {
        // Tells the screen to show the view-more state before the load-more request starts.
        _secondaryEvents.setValue(ViewMoreEvent())
        requestType = RequestType.LOAD_MORE
        makeApiCall {
            repo.fetchPosts(page)
        }
    }
}
