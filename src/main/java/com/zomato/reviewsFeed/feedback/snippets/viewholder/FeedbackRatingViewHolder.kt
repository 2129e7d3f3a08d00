/*
 * Binds a feedback header with a star rating bar and right-side image and animation views, and
 * reports each rating the user picks. The rating listener stores the value into ratingData, plays
 * haptic feedback and calls FeedbackRatingInteraction. ratingData is set from outside and may be
 * null, in which case the rating is not stored but is still reported, with a null tracking
 * provider.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingSnippetData
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

class FeedbackRatingViewHolder(
        view: View,
        val interaction: FeedbackRatingInteraction?
) : RecyclerView.ViewHolder(view) {

    var ratingData: FeedbackRatingSnippetData? = null

    val rightContainer: FrameLayout?
    val rightImage: ZImageView?
    val rightAnimationView: LottieAnimationView?
    val ratingBar: FeedbackRatingBar?
    val headerTitle: ZTextView?

    interface FeedbackRatingInteraction {
        fun onRatingSelected(rating: Int, trackingDataProvider: UiTrackingData?)
    }

    init {
        rightContainer = view.findViewById(R.id.right_container)
        rightImage = view.findViewById(R.id.right_image)
        rightAnimationView = view.findViewById(R.id.right_animation_view)
        ratingBar = view.findViewById(R.id.ratingBar)
        headerTitle = view.findViewById(R.id.header_title)

        ratingBar?.setOnRatingChangeListener(object : FeedbackRatingBar.OnRatingChangeListener {
            // Unlike FeedbackRateViewHolder, haptic feedback and the callback fire here even when
            // no data is bound.
            override fun onRatingChanged(rating: Int) {
                ratingData?.rating = rating
                ratingBar?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                interaction?.onRatingSelected(rating, ratingData?.trackingDataProvider)
            }
        })
    }
}
