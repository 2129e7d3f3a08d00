/*
 * Holds the restaurant API service beside a LiveData of the restaurant Resource that ObpViewModel
 * maps; no request is made here.
 */
package com.zomato.reviewsFeed.obp

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResApi

class ObpBaseRepository(@JvmField val obpPageApiService: ResApi) {

    @JvmField
    val restaurantLiveData = MutableLiveData<Resource<NewRestaurant>>()
}
