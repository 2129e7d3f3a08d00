/*
 * Gson-mapped payment card data: a city id, a subscription id, a deeplink with an Int flag for
 * whether to use it, a click action and string extra parameters.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class ZPayData(
        @SerializedName("city_id") @Expose val resCityId: String?,
        @SerializedName("subscription_id") @Expose val subscriptionId: String?,
        @SerializedName("should_use_deeplink") @Expose val shouldUseDeeplink: Int?,
        @SerializedName("deeplink") @Expose val deeplink: String?,
        @SerializedName("click_action") @Expose val clickAction: ActionItemData?,
        @SerializedName("extra_params") @Expose val extraParams: Map<String, String>?
) : BaseAdditionalActionCardData()
