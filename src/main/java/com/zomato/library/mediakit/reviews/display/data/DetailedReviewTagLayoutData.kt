/*
 * Recycler-view row data carrying a type string and the review tags to show.
 */
package com.zomato.library.mediakit.reviews.display.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.ReviewTag

data class DetailedReviewTagLayoutData (
    val type: String,
    val tags: ArrayList<out ReviewTag>
): UniversalRvData
