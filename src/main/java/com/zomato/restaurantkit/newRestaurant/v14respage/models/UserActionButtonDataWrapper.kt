/*
 * Holds the list of user action buttons under the "data" key, with each element parsed by
 * UserActionButtonDeserializer.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserActionButtonDataWrapper(
    @SerializedName("data") @Expose val userActions: List<UserActionButton>? = null
) {
    override fun toString(): String = "UserActionButtonDataWrapper(userActionsData=$userActions)"
}
