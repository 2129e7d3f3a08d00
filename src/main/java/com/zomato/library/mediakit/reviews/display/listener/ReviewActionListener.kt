/*
 * Extends the tag click listener with a callback that receives a review and a comment string.
 */
package com.zomato.library.mediakit.reviews.display.listener

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel
import com.zomato.zdatakit.restaurantModals.Review

interface ReviewActionListener : ReviewTagViewModel.ReviewTagClickListener{
    fun onReviewTagSelected(review: Review, comment: String)
}
