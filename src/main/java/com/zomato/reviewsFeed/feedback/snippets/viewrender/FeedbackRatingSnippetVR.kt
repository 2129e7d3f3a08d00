/*
 * Renders rating rows that have a header, a star bar and a right-side visual. bindItem stores the
 * data on the holder and then picks the right side: an animation loaded from a URL, a static
 * image, or nothing. Last, it sets the header text and the rating value.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRatingViewHolder
import com.zomato.ui.lib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextDataStyled
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedbackRatingSnippetVR(val listener: FeedbackRatingViewHolder.FeedbackRatingInteraction? = null) : BaseViewRenderer2<FeedbackRatingSnippetData, FeedbackRatingViewHolder>(FeedbackRatingSnippetData::class.java) {
    override fun bindItem(data: FeedbackRatingSnippetData, viewHolder: FeedbackRatingViewHolder?) {
        super.bindItem(data, viewHolder)
        viewHolder?.ratingData = data
        if (viewHolder != null) {
            // The animation takes priority. When both an animation URL and an image URL are
            // present, only the animation shows.
            val hasAnimation = data.rightImage?.animationData?.url.isNullOrEmpty().not()
            viewHolder.rightImage.apply {
                val rightImageView = this
                val rightContainer = viewHolder.rightContainer
                val rightAnimationView = viewHolder.rightAnimationView
                // The first two branches set the visibility of both right-side views, because a
                // recycled holder may still show the other one from an earlier bind. The else
                // branch hides only the container.
                when {
                    hasAnimation -> {
                        rightAnimationView?.setVisibility(View.VISIBLE)
                        rightAnimationView?.setAnimationFromUrl(data.rightImage?.animationData?.url)
                        // Playback starts on every bind that has an animation URL.
                        rightAnimationView?.playAnimation()
                        rightImageView?.setVisibility(View.GONE)
                        rightContainer?.setVisibility(View.VISIBLE)
                    }
                    data.rightImage?.url.isNullOrEmpty().not() -> {
                        rightImageView?.setImageData(data.rightImage)
                        rightImageView?.setVisibility(View.VISIBLE)
                        rightAnimationView?.setVisibility(View.GONE)
                        rightContainer?.setVisibility(View.VISIBLE)
                    }
                    else -> {
                        rightContainer?.setVisibility(View.GONE)
                    }
                }
            }
            viewHolder.headerTitle.setTextDataStyled(data.headerTitle)
            viewHolder.ratingBar?.rating = data.rating
        }
    }

    override fun createViewHolder(parent: ViewGroup): FeedbackRatingViewHolder {
        return FeedbackRatingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.feedback_rating_snippet, parent, false) , listener)
    }

}
