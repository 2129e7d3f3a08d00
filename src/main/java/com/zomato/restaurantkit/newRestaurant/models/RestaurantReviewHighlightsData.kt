package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.userModals.UserRating

/**
 * The restaurant page's review highlights row: each highlight with its count, and the user's own
 * rating, which the row shows only when [isShowUserRating].
 */
class RestaurantReviewHighlightsData(
    val reviewHighlightViewModels: List<ReviewHighlightViewModel>?,
    val rating: UserRating?,
    val isShowUserRating: Boolean
) : UniversalRvData
