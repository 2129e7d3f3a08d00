package com.zomato.reviewsFeed.chooserestaurant

import com.zomato.reviewsFeed.chooserestaurant.views.ChooseRestaurantView

/** A restaurant row's interaction: the row's item view model, which its tap reads. */
class ChooseRestaurantItemBinder(@JvmField val viewModel: ChooseRestaurantItemViewModel) :
    ChooseRestaurantView.Interaction
