/*
 * Wraps an optional RHScoreItemData as a universal recycler list row; it defaults to null when
 * built without arguments.
 */
package com.zomato.reviewsFeed.review.display.data

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.RHScoreItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class RHScoreItemRendererData(
        val rhScoreItemData: RHScoreItemData? = null
) : UniversalRvData, RvItemHelper
