/*
 * Wraps a nullable ResStatusDetailsData so it can be used as UniversalRvData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ResStatusDetailsRendererData(var restaurantBasicInfoData: ResStatusDetailsData?)
    : UniversalRvData {

}
