package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * The recommended-by row's view model: its binding observes it, but reads none of its fields yet.
 */
class ItemRecommendedByVM : ViewModel()
