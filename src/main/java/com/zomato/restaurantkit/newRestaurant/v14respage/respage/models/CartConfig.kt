/*
 * Holds two optional cart flags, both null by default.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key should_by_pass_clear_cart fills shouldAddToBackendOrderItems, so the property name
 * does not match its key.
 */
data class CartConfig(
    @SerializedName(
        "should_fetch_recommendations",
    ) @Expose val shouldFetchRecommendations: Boolean? = null,
    @SerializedName(
        "should_by_pass_clear_cart",
    ) @Expose val shouldAddToBackendOrderItems: Boolean? = null,
) : Serializable
