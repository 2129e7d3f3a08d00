/*
 * Sends feed post actions from review listing snippets either to FeedActionManager or to the
 * hosting activity. Selection changes are wrapped as suspend tasks and queued on an unbounded
 * channel, which one coroutine on the given scope drains. Screen actions go through
 * runWithActivity, which reaches the activity through a weak reference and skips it once it is
 * finishing or destroyed.
 */
package com.zomato.reviewsFeed.review

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.android.zcommons.bottomsheets.ActionsBottomSheet
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.reviewsFeed.feed.ui.activity.FeedPeopleActivity
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPeopleFragment
import com.zomato.reviewsFeed.feed.ui.interactions.FeedPostCommunicator
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class ReviewListingCommunicator(
    activity: FragmentActivity,
    val actionManager: FeedActionManager,
    val coroutineScope: CoroutineScope? = null,
) : FeedPostCommunicator {

    /**
     * Held weakly so this object does not keep the activity alive; once it is collected, every
     * screen action is skipped.
     */
    private val activityRef = WeakReference(activity)

    // Like and follow tasks are run one after another on the given scope.
    private val taskChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED).apply {
        // One consumer runs the tasks in the order they were sent, on Dispatchers.IO. With a null
        // scope no consumer starts, so tasks are buffered but never run. If a task throws,
        // consumeEach cancels the channel and later trySend calls drop their tasks.
        coroutineScope?.launch(Dispatchers.IO) {
            consumeEach {
                it()
            }
        }
    }

    override fun setFollowState(isSelected: Boolean?, postId: String) {
        // The channel buffers without limit, so trySend queues the task until the consumer runs it.
        taskChannel.trySend {
            // A null selection still queues a task, but the task makes no call.
            isSelected?.let { actionManager.handleLikeDislikeEvent(postId, it) }
        }
    }

    // Runs the block only while the activity is still alive.
    fun runWithActivity(runnable: (FragmentActivity) -> Unit) {
        val activity = activityRef.get() ?: return
        // A finishing activity is skipped as well, so nothing is shown or started from a screen
        // that is closing.
        if (activity.isFinishing || activity.isDestroyed) return
        runnable(activity)
    }

    override fun showActionSheet(actionSheetData: NextPageActionSheetData?) {
        runWithActivity {
            ActionsBottomSheet.show(it.supportFragmentManager, actionSheetData)
        }
    }

    override fun showLikes(postId: String?, referrer: List<TrackingData?>?) {
        // Type 3 lists the likes on the post.
        val typeData = FeedPeopleFragment.TypeData(
            3,
            postId.orEmpty(),
        )
        // A null postId is sent as an empty id; the type data is built even when the activity is
        // gone, and then discarded.
        runWithActivity {
            val likesIntent = Intent(it, FeedPeopleActivity::class.java)
            likesIntent.putExtra("extra_type_data", typeData)
            it.startActivity(likesIntent)
        }
    }

    override fun setBookmarkState(isSelected: Boolean?, userId: String) {
        taskChannel.trySend {
            // The blank check runs inside the task, so a blank userId is still queued and consumed
            // but makes no call.
            if (userId.isNotBlank()) {
                isSelected?.let { actionManager.handleFollowUnfollowEvent(userId, it) }
            }
        }
    }

    override fun openComments() {

    }

    override fun submitComment(
        text: String,
        commentId: String,
        reviewId: String,
    ) {

    }

    override fun openPhotoCollage(
        position: Int,
        list: ArrayList<ZPhotoDetails?>?,
    ) {
        // Opens nothing when SharedKitHelper.reviewsFeedInteractions is null.
        runWithActivity { activity ->
            SharedKitHelper.reviewsFeedInteractions?.handleItems(
                activity,
                list,
            )
        }
    }

    override fun openCommentEditor(
        postId: String?,
        postUrl: String?,
        postType: String?,
    ) {

    }
}
