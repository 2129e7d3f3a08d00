package com.zomato.zdatakit.interfaces

import com.zomato.zdatakit.restaurantModals.Review

/** Told which review a review item's tap opens. */
interface ReviewClickListener {
    fun onReviewClicked(review: Review?)
}
