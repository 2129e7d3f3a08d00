/*
 * Turns feed actions from the screen into queued suspend calls on a FeedActionManager, and turns
 * their results back into one-shot LiveData events that the feed's rows apply. The public action
 * methods only enqueue a lambda on commandChannel. A coroutine started in the second init block
 * drains that channel on the given dispatcher, running one action at a time in arrival order.
 * Outcomes come back through EventBus subscriptions made in the first init block, and onCleared
 * undoes each one with the same listener object. shouldUpdateItem then changes a matching row's
 * data in place for each such payload.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.BookmarkLifecycleObserver
import com.zomato.android.zcommons.bookmark.BookmarkUploadCallback
import com.zomato.android.zcommons.bookmark.CommonsBookmarkHelper
import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.android.zcommons.utils.viewModelScope
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.models.CommentEventType
import com.zomato.reviewsFeed.feed.models.DeleteCommentPayload
import com.zomato.reviewsFeed.feed.models.EditCommentPayload
import com.zomato.reviewsFeed.feed.models.FeedActionEvent
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.reviewsFeed.feed.models.FeedbackPageConfig
import com.zomato.reviewsFeed.feed.models.HeaderUpdateEventType
import com.zomato.reviewsFeed.feed.models.LikeDislikeEvent
import com.zomato.reviewsFeed.feed.models.LikeDislikeEventType
import com.zomato.reviewsFeed.feed.models.PostCommentPayload
import com.zomato.reviewsFeed.feed.snippets.models.FeedPersonSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.reviewsFeed.feed.ui.interactions.FeedActionCommunicator
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.data.ToastPayload
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * feedDataCurator and networkCoroutineContext are passed to BaseApiViewModel. The dispatcher is
 * also where queued feed actions run, and eventManager and reviewUserActionObservable are
 * subscribed to while the object is being constructed.
 */
open class BaseFeedViewModel(
    feedDataCurator: FeedCurator,
    val eventManager: EventBus,
    val feedActionManager: FeedActionManager,
    val reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher
) : BaseApiViewModel(feedDataCurator, networkCoroutineContext),
    BookmarkInteraction,
    FeedActionCommunicator {

    /**
     * Built with this view model as its BookmarkInteraction and registered at once. The returned
     * observer must also be a BookmarkUploadCallback, or the cast throws during construction.
     * onCleared calls its onDestroy.
     */
    private val bookmarkHelper: BookmarkLifecycleObserver =
        RestaurantKitInitialiser.getBookmarkObserver(this).apply { (this as BookmarkUploadCallback).registerCallback() }
    /**
     * Upload listeners are kept by the shared RestaurantUploadManager instance, not by this view
     * model, so every added callback needs a matching removeCallback.
     */
    final override fun addCallback(callback: UploadListener) {
        RestaurantUploadManager.getInstance().addCallback(callback)
    }
    final override fun removeCallback(callback: UploadListener) {
        RestaurantUploadManager.getInstance().removeCallback(callback)
    }
    /**
     * Only queues the call, so it returns at once. A null isSelected still queues a lambda, which
     * does nothing when it runs.
     */
    final override fun setBookmarkState(isSelected: Boolean?, userId: String) {
        commandChannel.trySend {
            isSelected?.let {
                feedActionManager.handleFollowUnfollowEvent(
                    userId,
                    isSelected
                )
            }
        }
    }

    final override fun updateRestaurantBookmarkState(
        isBookmarked: Boolean,
        resId: String,
        toastPayload: Any?,
        sourceId: String,
        uniqueId: Any?
    ) {
        // When toastPayload is a ToastType2ActionData, a ToastPayload is emitted before the
        // toggle, so observers see the toast event first. The ToggleButtonData2 is always emitted
        // and carries toastPayload unchanged, whatever its type.
        val toastActionData = toastPayload as? ToastType2ActionData
        if (toastActionData != null) {
            _actionEvents.value = ToastPayload(toastActionData, resId, sourceId)
        }
        _actionEvents.value = ToggleButtonData2(isBookmarked, resId, toastPayload)
    }

     /**
      * This field is internal rather than protected, so any code in the same module can push to
      * it.
      */
     internal val _actionEvents = SingleLiveEvent<Any>()
     protected val _secondaryEvents = SingleLiveEvent<Any>()
     protected val _itemUpdateEvent = SingleLiveEvent<UniversalRvData>()
     protected val _textEvent = SingleLiveEvent<String>()

     open val actionEvents: LiveData<Any> = _actionEvents
     val secondaryEvents: LiveData<Any> = _secondaryEvents
     val itemUpdateEvent: LiveData<UniversalRvData> = _itemUpdateEvent
     val textEvent: LiveData<String> = _textEvent

    // The events this view model passes on: a follow and a deleted comment to actionEvents, a
    // posted one to secondaryEvents, a failed deletion's message to textEvent, a refreshed row to
    // itemUpdateEvent.
    private val followEventListener = Observer<Event> { event -> (event.data as? FeedActionEvent)?.let { _actionEvents.value = it } }
    /**
     * This listener and the ones beside it for follows and deletions set values directly, which
     * LiveData allows only on the main thread. The posted-comment and like listeners below use
     * postValue instead.
     */
    private val headerUpdateListener = Observer<Event> { onRowRefreshed(it) }
    private val formUpdateListener = Observer<Event> { onCommentDeleted(it) }

    /** A refreshed row. */
    fun onRowRefreshed(event: Event) {
        (event.data as? UniversalRvData)?.let { _itemUpdateEvent.value = it }
    }

    /** A deleted comment, or a failed deletion's message. */
    fun onCommentDeleted(event: Event) {
        (event.data as? DeleteCommentPayload)?.let { payload ->
            if (payload.status == "success") _actionEvents.value = payload
            else _textEvent.value = ResourceUtils.getString(R.string.something_went_wrong_generic)
        }
    }
    // A comment's posting is told from the actions' loop, off the main thread; its row takes it.
    private val postUpdateListener = Observer<Event> { event -> (event.data as? PostCommentPayload)?.let { _secondaryEvents.postValue(it) } }
    // A like, and its undoing when the call fails, are told from the actions' loop too; the post's rows take them.
    private val likeEventListener = Observer<Event> { event -> (event.data as? LikeDislikeEvent)?.let { _secondaryEvents.postValue(it) } }
    /**
     * Handed this view model and added to reviewUserActionObservable in init; onCleared deletes
     * this same instance.
     */
    private val reviewActionObserver = FeedResponseObserver(this)
     /** The feed actions waiting for the loop below, in the order they were asked for. */
     val commandChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    /**
     * Queues handleLikeDislikeEvent for postId with the given state. A null isSelected queues a
     * lambda that does nothing.
     */
    final override fun setFollowState(isSelected: Boolean?, postId: String) {
        commandChannel.trySend { isSelected?.let { feedActionManager.handleLikeDislikeEvent(postId, it) } }
    }

    /**
     * A null comment or postId becomes an empty string before the manager is called; commentId is
     * passed as it is.
     */
    open fun postComment(comment: String?, postId: String?, commentId: String) {
        commandChannel.trySend {
            feedActionManager.postComment(comment.orEmpty(), postId.orEmpty(), commentId)
        }
    }

    /**
     * A null commentId or postId becomes an empty string before the manager is called.
     */
    fun deleteComment(commentId: String?, postId: String?) {
        commandChannel.trySend {
            feedActionManager.deleteComment(commentId.orEmpty(), postId.orEmpty())
        }
    }

    /**
     * editComment receives reviewId before commentId, which is the reverse of this method's own
     * parameter order.
     */
    final override fun submitComment(text: String, commentId: String, reviewId: String) {
        commandChannel.trySend {
            feedActionManager
                .editComment(text, reviewId, commentId)
        }
    }

    /**
     * Field initialisers and init blocks run in the order written, so every listener above is
     * already set when it is subscribed here.
     */
    init {

        eventManager.subscribe(FeedCommunicatorHolder, followEventListener)
        eventManager.subscribe(HeaderUpdateEventType, headerUpdateListener)
        eventManager.subscribe(FeedbackPageConfig, formUpdateListener)
        eventManager.subscribe(CommentEventType, postUpdateListener)
        eventManager.subscribe(LikeDislikeEventType, likeEventListener)

        reviewUserActionObservable.addObserver(reviewActionObserver)
    }


    /**
     * Unsubscribes each event type with the same listener instance given to subscribe in init. It
     * then detaches the review observer and ends the bookmark observer.
     */
    final override fun onCleared() {
        eventManager.unsubscribe(FeedCommunicatorHolder, followEventListener)
        eventManager.unsubscribe(HeaderUpdateEventType, headerUpdateListener)
        eventManager.unsubscribe(FeedbackPageConfig, formUpdateListener)
        eventManager.unsubscribe(CommentEventType, postUpdateListener)
        eventManager.unsubscribe(LikeDislikeEventType, likeEventListener)
        reviewUserActionObservable.deleteObserver(reviewActionObserver)
        bookmarkHelper.onDestroy()
    }

    /**
     * Changes one row's data in place and returns true only when that row matched the payload, so
     * the caller knows to rebind it. Rows of other types or ids are left alone and give false.
     */
    fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean {
        return when (payload) {
            is FeedActionEvent -> {
                if (data is FeedPersonSnippetData && data.id == payload.id) {
                    // The follow subtitle moves by countOffset: a count of 10 with offset 1
                    // becomes 11, and with offset -1 becomes 9. The branch returns true even when
                    // the toggle and subtitle list are null.
                    data.rightToggleButton?.isSelected = payload.hasUserEngaged
                    data.horizontalSubtitles?.forEach { subtitle ->
                        if (subtitle.type == "follow") {
                            subtitle.count += payload.countOffset
                        }
                    }
                    true
                } else {
                    false
                }
            }

            is LikeDislikeEvent -> {
                // Only the first matching branch runs, so a row gets either the like count or the
                // like button state. likes is added to the count: 4 plus 1 gives 5, and 4 plus -1
                // gives 3.
                if (data is FeedSnippetType9Data && data.arePostsSame(payload.id)) {
                    data.horizontalSubtitles?.let { subtitleList ->
                        subtitleList.forEach { subtitle ->
                            if (subtitle.type == "like") {
                                subtitle.count += payload.likes
                            }
                        }
                    }
                    true
                } else if (data is HorizontalButtonsSnippetData && data.arePostsSame(payload.id)) {
                    // Only the first button whose toggleType is like is updated, since find stops
                    // at the first match.
                    data.horizontalButtons?.find { it.toggleType == "like" }
                        ?.isSelected = payload.likeState
                    true
                } else {
                    false
                }
            }

            is EditCommentPayload -> {
                // This branch only ever sets isEditing to true.
                if (data is FeedSnippetType11Data && data.commentId == payload.id) {
                    data.isEditing = true
                    true
                } else {
                    false
                }
            }

            // Status 0 = posted, 1 = posting, 2 = failed
            is PostCommentPayload -> {
                // Cases are tried in order. A posted status on the matching post row adds one to
                // each comment subtitle, for example 7 becomes 8. Otherwise, a comment row whose
                // id equals the placeholder dummyId is updated.
                when {
                    payload.status == 0 && (data is FeedSnippetType9Data) && data.arePostsSame(
                        payload.reviewId
                    ) -> {
                        data.horizontalSubtitles?.forEach { horizontalSubTitle -> if (horizontalSubTitle.type == "comment") horizontalSubTitle.count += 1 }
                        true
                    }

                    data is FeedSnippetType11Data && data.commentId == payload.dummyId -> {
                        data.currentStatus = payload.status
                        // The placeholder id is replaced by payload.commentId. A later payload
                        // then matches this row by dummyId only if that commentId equals its
                        // dummyId.
                        data.commentId = payload.commentId
                        // Status 1 shows the posting text and status 0 shows the just-now text;
                        // status 2 keeps the old subtitle.
                        data.subtitle2Data =
                            if (payload.status == 1) TextData(
                                ResourceUtils.getString(R.string.posting_text)
                            ) else if (payload.status == 0) TextData(
                                ResourceUtils.getString(R.string.just_now_text)
                            ) else data.subtitle2Data

                        // Status 2 attaches a try-again button whose click action is retry. Any
                        // other status sets buttonData to null, which removes an earlier retry
                        // button.
                        data.buttonData =
                            if (payload.status == 2) ButtonData().apply {
                                text = ResourceUtils.getString(R.string.try_again_text)
                                clickAction = ActionItemData("retry")
                            } else null
                        true
                    }

                    else -> false

                }
            }


            is ToggleButtonData2 -> {
                // Bookmark toggles and toasts are matched by CommonsBookmarkHelper, and its result
                // is returned as this row's answer.
                return CommonsBookmarkHelper.applyBookmarkToggle(data, payload)
            }

            is ToastPayload -> {
                return CommonsBookmarkHelper.matchesToggleButton(data, payload)
            }

            is DeleteCommentPayload -> {
                if (data is FeedSnippetType9Data && data.arePostsSame(payload.reviewId)) {
                    // Each comment subtitle on the matching post row goes down by one, for example
                    // 5 becomes 4.
                    data.horizontalSubtitles?.forEach { horizontalSubTitle -> if (horizontalSubTitle.type == "comment") horizontalSubTitle.count -= 1 }
                    true
                } else {
                    false
                }
            }

            else -> false
        }
    }

    // Runs queued feed actions one after another.
    init {
        // The loop suspends while the channel is empty and awaits each action before taking the
        // next, so actions never overlap. It runs on networkCoroutineContext rather than the main
        // thread.
        viewModelScope.launch(networkCoroutineContext) {
            for (action in commandChannel) {
                action()
            }
        }
    }

    companion object {
        const val DEFAULT_ZERO: Int = 0
    }



}
