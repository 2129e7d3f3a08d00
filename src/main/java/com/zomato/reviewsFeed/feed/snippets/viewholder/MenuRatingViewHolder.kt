/*
 * Keeps the star-rating view and the rating text of a dish-rating row, each found by ID once when
 * the holder is built, so callers can set them without looking them up again.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.ZMenuRating

class MenuRatingViewHolder : RecyclerView.ViewHolder {
    val ratingStars: ZMenuRating
    val ratingText: ZTextView

    constructor(itemView: View) : super(itemView) {
        ratingStars = itemView.findViewById(R.id.itemFeedCardDishRatingStars)
        ratingText = itemView.findViewById(R.id.itemFeedCardDishRatingText)
    }
}
