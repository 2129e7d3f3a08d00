/*
 * Renders item rating rows. createViewHolder inflates the item-rate layout with the interaction
 * listener. bindItem stores the data on the holder, shows or hides the container, and fills the
 * title, subtitle and top-right info. It then shows the star bar, the voting controls, both or
 * neither, depending on which rating data is present.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.ui.atomiclib.utils.setTextDataStyled
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedbackItemRateVR(val listener: FeedbackRateViewHolder.FeedbackRateInteraction? = null) : BaseViewRenderer2<FeedbackItemRateSnippetData, FeedbackRateViewHolder>(FeedbackItemRateSnippetData::class.java) {
    override fun bindItem(data: FeedbackItemRateSnippetData, viewHolder: FeedbackRateViewHolder?) {
        super.bindItem(data, viewHolder)
        viewHolder?.feedbackItemData = data
        if (viewHolder != null) {
            viewHolder.container?.setVisibility(if (data.isVisible) View.VISIBLE else View.GONE)
            viewHolder.title.setTextDataStyled(data.title)
            viewHolder.subtitle.setTextDataStyled(data.subtitle)
            viewHolder.topRightInfo.setTextDataStyled(data.topRightInfo)

            // The star section and the vote section are decided independently. Each one is hidden
            // when its data is absent, so a recycled holder never keeps one from an earlier bind.
            if (data.starRatingData != null) {
                viewHolder.ratingBar?.setVisibility(View.VISIBLE)
                // The star value falls back to 0 when starRatingData exists but has no value.
                viewHolder.ratingBar?.rating = data.starRatingData?.value ?: 0
            } else {
                viewHolder.ratingBar?.setVisibility(View.GONE)
            }

            val rating = data.voteRatingData
            if (rating != null) {
                viewHolder.votingContainer?.setVisibility(View.VISIBLE)
                // The holder recolors the vote controls from the current vote value on every bind,
                // so a rebind with a new value updates the colors.
                viewHolder.updateVoteColors(rating.value)
            } else {
                viewHolder.votingContainer?.setVisibility(View.GONE)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): FeedbackRateViewHolder {
        return FeedbackRateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.feedback_itemrate_snippet, parent, false),listener)
    }


}
