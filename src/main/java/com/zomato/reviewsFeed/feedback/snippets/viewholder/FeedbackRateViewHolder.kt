/*
 * Binds one feedback item with a star rating bar and up and down vote icons, and writes each user
 * change back into feedbackItemData before telling the FeedbackRateInteraction. Votes are stored
 * as 5 for up, 1 for down and 0 for none; toggleVote computes the new value and updateVoteColors
 * paints the two icons from it. Clicks on the title or anywhere on the item report the item
 * through onItemUpdated. feedbackItemData is set from outside; while it is null, rating and vote
 * changes are neither stored nor reported, though vote taps still recolor the icons.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

class FeedbackRateViewHolder(view: View, val listener: FeedbackRateInteraction?) : RecyclerView.ViewHolder(view) {

    val title: ZTextView?
    val subtitle: ZTextView?
    val topRightInfo: ZTextView?
    val ratingBar: FeedbackRatingBar?
    val container: LinearLayout?
    val votingContainer: LinearLayout?
    val upvoteIcon: ZIconFontTextView?
    val downvoteIcon: ZIconFontTextView?
    var feedbackItemData: FeedbackItemRateSnippetData? = null
    /**
     * Colors are resolved once from the view's context, so vote changes don't look them up again.
     */
    val activeColor: Int
    val inactiveColor: Int

    companion object {
        val ACTIVE_COLOR_RES = R.color.sushi_red_500
        val INACTIVE_COLOR_RES = R.color.sushi_grey_500
    }

    init {
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        topRightInfo = view.findViewById(R.id.top_right_info)
        ratingBar = view.findViewById(R.id.rating_bar)
        container = view.findViewById(R.id.container)
        votingContainer = view.findViewById(R.id.voting_container)
        upvoteIcon = view.findViewById(R.id.upvote_icon)
        downvoteIcon = view.findViewById(R.id.downvote_icon)

        activeColor = ContextCompat.getColor(view.context, ACTIVE_COLOR_RES)
        inactiveColor = ContextCompat.getColor(view.context, INACTIVE_COLOR_RES)

        // Add click listener to title if needed
        title?.setOnClickListener {
            feedbackItemData?.let { data ->
                listener?.onItemUpdated(data)
            }
        }

        // Click listener on the whole item
        view.setOnClickListener {
            feedbackItemData?.let { data ->
                listener?.onItemUpdated(data)
            }
        }

        // Rating bar listener
        ratingBar?.setOnRatingChangeListener(object : FeedbackRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(rating: Int) {
                // The value is stored before the callback so the listener sees the new rating in
                // data; haptic feedback and the callback fire only when an item is bound.
                feedbackItemData?.starRatingData?.value = rating
                feedbackItemData?.let { data ->
                    ratingBar?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    listener?.onRatingChanged(data, rating, data.trackingDataProvider)
                }
            }
        })

        // Voting listeners
        updateVoteColors(0) // Default state
        upvoteIcon?.setOnClickListener {
            toggleVote(true)
        }
        downvoteIcon?.setOnClickListener {
            toggleVote(false)
        }
    }

    interface FeedbackRateInteraction {
        fun onActionClicked(action: ActionItemData?)
        fun onRatingChanged(data: FeedbackItemRateSnippetData, rating: Int, trackingDataProvider: UiTrackingData?)
        fun onVoteChanged(data: FeedbackItemRateSnippetData, vote: Int?, trackingDataProvider: UiTrackingData?)
        fun onItemUpdated(data: FeedbackItemRateSnippetData)
    }

    /**
     * Tapping the active direction clears the vote, and tapping otherwise sets it: with
     * currentVote 5, up gives 0 and down gives 1; with 1, up gives 5 and down gives 0; with null
     * or 0, up gives 5 and down gives 1. The listener gets the value read back from
     * voteRatingData, which is null when that object is missing.
     */
    fun toggleVote(isUp: Boolean) {
        val currentVote = feedbackItemData?.voteRatingData?.value
        var newVote: Int? = null

        if (isUp) {
            if (currentVote == 5) {
                newVote = 0 // Toggle off
            } else {
                newVote = 5 // Set to up
            }
        } else {
            if (currentVote == 1) {
                newVote = 0 // Toggle off
            } else {
                newVote = 1 // Set to down
            }
        }

        feedbackItemData?.voteRatingData?.value = newVote
        updateVoteColors(feedbackItemData?.voteRatingData?.value)

        feedbackItemData?.let { data ->
            listener?.onVoteChanged(data, data.voteRatingData?.value, data.trackingDataProvider)
        }
    }

    /**
     * Anything other than 5 or 1, including 0 and null, leaves both icons inactive.
     */
    fun updateVoteColors(vote: Int?) {
        when (vote) {
            5 -> {
                upvoteIcon?.setTextColor(activeColor)
                downvoteIcon?.setTextColor(inactiveColor)
            }

            1 -> {
                upvoteIcon?.setTextColor(inactiveColor)
                downvoteIcon?.setTextColor(activeColor)
            }

            else -> {
                upvoteIcon?.setTextColor(inactiveColor)
                downvoteIcon?.setTextColor(inactiveColor)
            }
        }
    }
}
