/*
 * Wraps a FunctionBookingData as a UniversalRvData entry, and its var allows swapping the data in
 * place.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FunctionBookingItemRendereData (var restaurantBasicInfoData: FunctionBookingData) : UniversalRvData
