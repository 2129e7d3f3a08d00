/*
 * Wraps a non-null Review so it can sit in a universal recycler list.
 */
package com.zomato.reviewsFeed.review.display.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.Review

data class ReviewSocialActionData constructor(
    val review: Review
): UniversalRvData
