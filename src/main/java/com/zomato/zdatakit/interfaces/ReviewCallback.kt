/*
 * Declares a one-method callback that hands a single Review to onReview.
 */
package com.zomato.zdatakit.interfaces

import com.zomato.zdatakit.restaurantModals.Review

interface ReviewCallback {
    fun onReview(review: Review)
}
