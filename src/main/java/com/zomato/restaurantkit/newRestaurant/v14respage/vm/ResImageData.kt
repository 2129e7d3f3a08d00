package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import androidx.databinding.BaseObservable

/**
 * The rounded image row's data: its binding observes it, but reads none of its fields yet.
 */
class ResImageData : BaseObservable()
