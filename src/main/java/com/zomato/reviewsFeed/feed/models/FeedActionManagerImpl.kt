/*
 * Turns feed actions (liking, following, and posting, editing or deleting comments) into EventBus
 * events and network calls. Likes and follows first post an event that shows the new state, then
 * send a FeedPostActionRequest through the repo via performPostAction. If the action fails, they
 * post the opposite event to undo the change. Comment posting and deletion go through the review
 * API from ReviewNetworkHelper, with callbacks that are given this manager. Comment editing is
 * passed to the repo. The like, follow, edit and action methods are suspend functions, so they
 * must be called from a coroutine.
 */
package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBus
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.reviews.display.network.PostCommentCallback
import com.zomato.library.mediakit.reviews.display.network.ReviewNetworkHelper
import com.zomato.library.mediakit.reviews.display.network.ReviewUpdateCallback
import com.zomato.reviewsFeed.feed.data.network.FeedPostAction
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionParams
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionParamsPostId
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionParamsUserId
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionRequest
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionResponse
import com.zomato.reviewsFeed.feed.data.repo.FeedActionRepo
import com.zomato.ui.android.snippets.network.observable.UploadEvent2
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable

class FeedActionManagerImpl(
    private val repo: FeedActionRepo,
    val eventManager: EventBus
) : FeedActionManager {

    companion object {}

    /**
     * isLiked is the state before the tap. For isLiked=true the first event carries
     * likeState=false and likes=-1. On failure the second event carries likeState=true and
     * likes=+1, which cancels the earlier offset. The first event is posted before the suspending
     * request, so listeners never wait on the network.
     */
    override suspend fun handleLikeDislikeEvent(postId: String, isLiked: Boolean) {
        // Update the UI right away; the event is reverted if the action fails
        eventManager.post(
            Event(
                LikeDislikeEventType, LikeDislikeEvent(
                    id = postId,
                    likeState = !isLiked,
                    likes = if (isLiked) -1 else 1
                )
            )
        )

        performPostAction(
            actionType = if (isLiked) "ACTION_POST_UNLIKE" else "ACTION_POST_LIKE",
            params = FeedPostActionParamsPostId(postId),
            onFailure = {
                eventManager.post(
                    Event(
                        LikeDislikeEventType, LikeDislikeEvent(
                            id = postId,
                            likeState = isLiked,
                            likes = if (!isLiked) -1 else 1
                        )
                    )
                )
            }
        )
    }

    /**
     * Uses the same show-then-undo pattern on the FeedCommunicatorHolder channel. For
     * isFollowing=false the first event sends hasUserEngaged=true and countOffset=+1. A failure
     * then sends false and -1.
     */
    override suspend fun handleFollowUnfollowEvent(userId: String, isFollowing: Boolean) {
        // Update the UI right away; the event is reverted if the action fails
        eventManager.post(
            Event(
                FeedCommunicatorHolder, FeedActionEvent(
                    id = userId,
                    hasUserEngaged = !isFollowing,
                    countOffset = if (isFollowing) -1 else 1
                )
            )
        )

        performPostAction(
            actionType = if (isFollowing) "ACTION_USER_UNFOLLOW" else "ACTION_USER_FOLLOW",
            params = FeedPostActionParamsUserId(userId),
            onFailure = {
                eventManager.post(
                    Event(
                        FeedCommunicatorHolder, FeedActionEvent(
                            id = userId,
                            hasUserEngaged = isFollowing,
                            countOffset = if (!isFollowing) -1 else 1
                        )
                    )
                )
            }
        )
    }

    /**
     * Nothing happens, not even the event, when reviewId is not an integer string. Otherwise the
     * method posts a PostCommentPayload with status 1, using commentId as both commentId and
     * dummyId. It then publishes an upload event and starts the API request with a callback built
     * from this manager and the ids.
     */
    override fun postComment(entityId: String, reviewId: String, commentId: String) {
        reviewId.toIntOrNull()?.let { resId ->
            eventManager.post(
                Event(
                    CommentEventType, PostCommentPayload(
                        commentId = commentId,
                        dummyId = commentId,
                        reviewId = reviewId,
                        status = 1
                    )
                )
            )

            val callback = ReviewFeedCallback(
                this,
                commentId,
                reviewId
            )
            val uploadPayload = UploadEvent2(800, resId, "", null)
            UploadManagerObservable.publish(uploadPayload)
            ReviewNetworkHelper.getReviewApi().postReviewComment(
                resId, entityId,
                NetworkUtils.getCommonParams(),
                PostCommentCallback(
                    resId, callback
                )
            )
        }
    }

    override suspend fun editComment(entityId: String, reviewId: String, commentId: String) {
        // The repo receives commentId before reviewId, which is the reverse of this method's
        // parameter order.
        repo.editCommentAction(entityId, commentId, reviewId)
    }

    override fun deleteComment(entityId: String, reviewId: String) {
        // This is skipped silently when reviewId is not an integer. entityId goes through toInt,
        // so a non-numeric entityId throws NumberFormatException. The review id sent on is the
        // parsed integer's text, so a reviewId of "007" goes out as "7".
        reviewId.toIntOrNull()?.let {
            val callback = ReviewFeedUpdateCallback(
                this,
                entityId,
                reviewId
            )
            val uploadPayload =
                UploadEvent2(802, entityId.toInt(), it.toString(), null)
            UploadManagerObservable.publish(uploadPayload)
            ReviewNetworkHelper.getReviewApi().voteOnComment(
                it.toString(), entityId, NetworkUtils.getCommonParams(),
                ReviewUpdateCallback(
                    it, callback, entityId
                )
            )
        }
    }

    /**
     * Builds a request with a single action and waits for the repo. onSuccess runs only when both
     * the response status and the first action's status are "success". onFailure runs when either
     * status is "failure" or the resource status is ERROR. A null response, null actions, any
     * other status string or any other resource status calls neither callback.
     */
    suspend fun performPostAction(actionType: String, params: FeedPostActionParams,
                                  onSuccess: ((FeedPostActionResponse) -> Unit)? = null,
                                  onFailure: (() -> Unit)? = null) {
        val request = FeedPostActionRequest(FeedPostAction(actionType, params))
        val resource = repo.performPostAction(request)
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // A data object of a different type makes this cast throw ClassCastException.
                val response = resource.data as FeedPostActionResponse?
                if (response?.status == "success") {
                    val actionStatus = response.actions?.let { ListUtils.getItemAt(0, it) }?.status
                    if (actionStatus == "success") {
                        response.let { onSuccess?.invoke(it) }
                    } else if (actionStatus == "failure") {
                        onFailure?.invoke()
                    }
                } else if (response?.status == "failure") {
                    onFailure?.invoke()
                }
            }
            // A repo or network error is handled like an explicit failure, so any change shown in
            // advance is undone.
            Resource.Status.ERROR -> {
                onFailure?.invoke()
            }
            else -> {}
        }
    }
}
