/*
 * Wraps one FoodDeliveryItemData so it can be an entry in a UniversalRvData list.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FoodDeliveryItemRendererData(val foodDeliveryItemData: FoodDeliveryItemData) : UniversalRvData
