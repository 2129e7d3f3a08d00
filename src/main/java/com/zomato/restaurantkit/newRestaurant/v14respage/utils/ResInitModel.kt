package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/**
 * What a restaurant or review page is opened with (the intent's `res_menu_init_model`): the
 * restaurant, the flow that opens it, its name as the opener updated it, and the call its data
 * comes from.
 */
data class ResInitModel(
    val resId: Int = 0,
    val flow: Flow? = null,
    val updatedResName: String? = null,
    val apiCallActionData: ApiCallActionData? = null
) : Serializable {
    enum class Flow { REVIEW }
}
