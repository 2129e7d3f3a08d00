/*
 * Routes user interactions on feed post snippets either to the FeedPostCommunicator host or to the
 * action handling inherited from BaseFeedInteractions. Retry taps on type 11 snippets reopen the
 * comment editor. Long presses show an action sheet when the action carries one. A more_comments
 * action opens the comments. Other actions fall through to resolveActionItem or
 * super.onActionItemClicked.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import androidx.fragment.app.FragmentActivity

import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.util.TrackingUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

internal class FeedPostInteractionsImpl(
    activity: FragmentActivity,
    private val communicator: FeedPostCommunicator,
    val impl: UILibBaseSnippetInteractionProvider
) : BaseFeedInteractions(activity, communicator, impl), FeedPostInteractions {

    override fun onCollageImageClicked(list: List<ZPhotoDetails?>, position: Int) {
        // Copies the list into a java.util.ArrayList because the communicator takes that type, and
        // passes position as the collage's start index.
        communicator.openPhotoCollage(position, ArrayList(list.toList()))
    }

    override fun onCollageImageLayoutClicked(postId: String, tracking: List<TrackingData>?) {

    }

    override fun onCommentUpdated(commentId: String?, text: String?, reviewId: String?) {
        // All three values are force-unwrapped, so a null text, commentId or reviewId throws a
        // NullPointerException; the communicator takes text first.
        communicator.submitComment(text!!, commentId!!, reviewId!!)
    }

    override fun onFeedType11LayoutClicked(postItem: FeedPostItem?) {

    }

    override fun onFeedType11Clicked(actionItemData: ActionItemData?, extraData: Any?) {
        // A null actionItemData or actionType fails this check and goes to resolveActionItem.
        if (actionItemData?.actionType?.equals("retry") == true) {
            (extraData as? FeedSnippetType11Data)?.let {
                // Missing subtitle text or ids are sent as empty strings; if extraData is not a
                // FeedSnippetType11Data, the retry does nothing.
                communicator.openCommentEditor(
                    it.subtitle1Data?.text ?: "",
                    it.reviewId ?: "",
                    it.commentId ?: ""
                )
            }
        } else {
            resolveActionItem(actionItemData)
        }
    }

    override fun onFeedType11LongPress(actionItemData: ActionItemData?, extraData: Any?) {
        val actionSheetData = actionItemData?.actionData as? NextPageActionSheetData
        if (actionSheetData != null) {
            // Overwrites the sheet's extraData with the pressed snippet's extra data before it is
            // shown.
            actionSheetData.extraData = extraData
            communicator.showActionSheet(actionSheetData)
        } else {
            resolveActionItem(actionItemData)
        }
    }

    override fun onHorizontalButtonClicked(postItem: FeedPostItem, position: Int, item: ToggleButtonData?) {
        // The like click is skipped when the post has no id.
        postItem.postId?.let { handleLikeClick(it, item) }
    }

    override fun onHorizontalButtonLayoutClicked(postItem: FeedPostItem, tracking: List<TrackingData>?) {

    }

    override fun onFeedSnippetType9LayoutClicked(
            postItem: FeedPostItem,
            tracking: List<TrackingData>?,
            actionItemData: ActionItemData?
    ) {

    }

    override fun onFeedSnippetType9ViewLikesClicked(postItem: FeedPostItem, tracking: List<TrackingData>?) {
        postItem.postId?.let {
            communicator.showLikes(it, tracking)
        }
    }

    override fun onFeedSnippetType4ItemClicked(actionItemData: ActionItemData?, tracking: List<TrackingData>?) {
        resolveActionItem(actionItemData)
        // Tracking runs after the action is resolved, even when actionItemData is null.
        TrackingUtils.trackShowRestaurant(tracking)
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, fromUser: Boolean) {
        if (actionItemData.actionType?.equals("more_comments") == true) {
            communicator.openComments()
        } else {
            super.onActionItemClicked(actionItemData, fromUser)
        }
    }
}
