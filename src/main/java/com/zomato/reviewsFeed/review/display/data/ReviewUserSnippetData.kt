/*
 * Passes the review's user to the parent snippet data, or null when the review is null.
 */
package com.zomato.reviewsFeed.review.display.data

import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData
import com.zomato.zdatakit.restaurantModals.Review

data class ReviewUserSnippetData(val review: Review?) : UserSnippetData(review?.user)
