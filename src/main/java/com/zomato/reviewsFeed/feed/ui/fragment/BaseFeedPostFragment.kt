package com.zomato.reviewsFeed.feed.ui.fragment

import android.content.Intent
import android.widget.Toast
import com.application.zomato.partner.dining.R
import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.android.zcommons.dialogs.ZCustomAlertDialog
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedInteractionViewModel
import com.zomato.reviewsFeed.feed.util.ReviewDialogListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.notifyMatchingPayloads
import com.zomato.ui.lib.data.bottomsheet.ActionItemClickListener
import com.zomato.zdatakit.restaurantModals.Review

/**
 * Abstract base fragment designed for screens that handle posting or interacting with feed content.
 * It extends [BaseFeedFragment] and handles menu actions specific to posts.
 *
 * @param FeedPostVM The specific ViewModel type used by this fragment, must inherit [FeedInteractionViewModel].
 */
abstract class BaseFeedPostFragment<FeedPostVM : FeedInteractionViewModel> : BaseFeedFragment<FeedPostVM>(),
    ActionItemClickListener {

    /**
     * Handles click events triggered by options in the bottom sheet menu.
     * This performs actions like editing reviews, deleting reviews, or generic navigation.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData ,tag: Any?) {
        // Unknown action types fall through to the generic handler below.
        when(actionItemData.actionType) {
            // Handles editing a review.
            "edit_review" -> {
                (tag as? FeedPostItem)?.let { postData ->
                    val reviewObj = Review().apply {
                        experience = postData.experienceId
                        // A missing or non-numeric review id becomes 0.
                        reviewId = postData.reviewId?.toIntOrNull() ?: 0
                    }

                    // Returns from the whole click handler when the fragment has no activity.
                    val fragmentActivity = activity ?: return
                    // The review editor opens on the post's restaurant with the review to edit.
                    fragmentActivity.startActivity(Intent(fragmentActivity, WriteReviewActivity::class.java)
                        .putExtra("res_id", postData.resId?.toIntOrNull() ?: 0)
                        .putExtra("user_review", reviewObj)
                        .putExtra("experience_type", postData.experienceId))

                }
            }

            // Handles deleting a review, showing a confirmation dialog first.
            "delete_review" -> {
                (tag as? FeedPostItem)?.reviewId?.toIntOrNull()?.let { reviewId ->
                    activity?.let { act ->
                        val builder = ZCustomAlertDialog.Builder(act)
                        // Nothing is shown when the review id is missing or non-numeric or the
                        // fragment is detached.
                        val args = builder.arguments
                        args.putString("message", ResourceUtils.getString(R.string.delete_review_dialog_message))
                        args.putString("positive", ResourceUtils.getString(R.string.delete_text))
                        args.putString("negative", ResourceUtils.getString(R.string.discard))
                        // The listener gets the parsed numeric review id.
                        builder.listener = ReviewDialogListener(reviewId)
                        builder.show()
                    }
                }
            }

            // Fallback for generic actions handled by the external interaction class.
            else -> {
                // Both checks guard requireContext, which throws when the fragment is detached.
                if (activity != null && context != null) {
                    SharedKitHelper.reviewsFeedInteractions?.handleAction(
                        requireContext(),
                        actionItemData,
                        null
                    )
                }
            }

        }
    }

    /**
     * Registers observers for feed interaction events.
     */
    override fun addObservers() {
        // Calling super first keeps the feed, action and secondary event observers.
        super.addObservers()

        // These three events go to the same handler and are dropped while context is null.
        viewModel.photosEvent.observe(viewLifecycleOwner) { actionItemData ->
            context?.let { SharedKitHelper.reviewsFeedInteractions?.handleAction(it, actionItemData, null) }
        }

        viewModel.peopleTypeEvent.observe(viewLifecycleOwner) { actionItemData ->
            context?.let { SharedKitHelper.reviewsFeedInteractions?.handleAction(it, actionItemData, null) }
        }

        viewModel.nextPageActionSheetEvent.observe(viewLifecycleOwner) { actionItemData ->
            context?.let { SharedKitHelper.reviewsFeedInteractions?.handleAction(it, actionItemData, null) }
        }

        // A null update throws here, as in the secondary events observer.
        viewModel.itemUpdateEvent.observe(viewLifecycleOwner) { value ->
            // A comment being posted joins the post's comments (its posting and posted states then update it).
            val rows = adapter.getItems()
            if (value is FeedSnippetType11Data && rows.none { it is FeedSnippetType11Data && it.commentId == value.commentId }) {
                adapter.addItem(rows.indexOfLast { it is FeedSnippetType11Data || it is FeedSnippetType9Data } + 1, value)
            } else adapter.notifyMatchingPayloads(value!!, viewModel::shouldUpdateItem)
        }

        // Shows short messages as Toasts.
        viewModel.textEvent.observe(viewLifecycleOwner) { message ->
            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }

    }
}
