package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.Event
import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.ui.android.snippets.network.data.PostCommentResponse

/**
 * Tells the feed how a posted comment went: the pending comment (still under its temporary id)
 * becomes posted under the id the server gave it (status 0), or failed (status 2).
 */
class ReviewFeedCallback(
    private val manager: FeedActionManagerImpl,
    private val commentId: String,
    private val reviewId: String
) : MediaKitCallback<PostCommentResponse> {

    override fun onSuccess(data: PostCommentResponse?) {
        val postedId = data?.response?.comment?.id
        manager.eventManager.post(
            Event(
                CommentEventType, PostCommentPayload(
                    commentId = postedId?.toString() ?: commentId,
                    dummyId = commentId,
                    reviewId = reviewId,
                    status = if (postedId != null) 0 else 2
                )
            )
        )
    }

    override fun onFailure(t: Throwable?) {
        manager.eventManager.post(
            Event(CommentEventType, PostCommentPayload(commentId, commentId, reviewId, 2))
        )
    }
}
