/*
 * Tells the list differ which review feed rows match. Rating renderer pairs never match, and
 * histogram pairs match by equals. Other pairs also match by equals, but once matched their
 * contents always count as unchanged.
 */
package com.zomato.reviewsFeed

import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1Data

class ReviewDiffCallback : UniversalDiffCallback<UniversalRvData>() {
    override fun areItemsTheSame(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        // Any other pair counts as the same item only when equals says they are equal.
        return when {
            // Returning false makes the differ treat each rating row as removed and re-added, so
            // it is rebound on every update.
            oldItem is RestaurantRatingViewRendererData && newItem is RestaurantRatingViewRendererData -> false
            oldItem is HistogramSnippetType1Data && newItem is HistogramSnippetType1Data -> oldItem == newItem
            else -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(
        oldItem: UniversalRvData,
        newItem: UniversalRvData
    ): Boolean {
        // Histogram pairs that matched by equals also pass here, and any pair outside the two
        // checked types reports its contents as unchanged.
        return when {
            oldItem is RestaurantRatingViewRendererData && newItem is RestaurantRatingViewRendererData -> false
            oldItem is HistogramSnippetType1Data && newItem is HistogramSnippetType1Data -> oldItem == newItem
            else -> true
        }
    }
}
