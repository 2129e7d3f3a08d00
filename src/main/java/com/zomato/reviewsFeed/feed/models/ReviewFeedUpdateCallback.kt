package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.Event
import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.zdatakit.userModals.BaseResponse

/**
 * Tells the feed how deleting a comment went, with the server's status ("success" when it was
 * deleted, "failure" when the call failed).
 */
class ReviewFeedUpdateCallback(
    private val manager: FeedActionManagerImpl,
    private val commentId: String,
    private val reviewId: String
) : MediaKitCallback<BaseResponse.Container> {

    override fun onSuccess(data: BaseResponse.Container?) {
        post(data?.resp?.status ?: "failure")
    }

    override fun onFailure(t: Throwable?) {
        post("failure")
    }

    private fun post(status: String) {
        manager.eventManager.post(Event(CommentEventType, DeleteCommentPayload(commentId, reviewId, status)))
    }
}
