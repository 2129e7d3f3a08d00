/*
 * Records which table categories a restaurant supports and a provider string, read from JSON and
 * Java-serializable.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both booleans default to false yet stay nullable, so readers still handle null; the provider
 * defaults to null.
 */
data class TableCategoryDetails(
    @Expose
    @SerializedName("is_medio_supported")
    val isMedioSupported: Boolean? = false,
    @Expose
    @SerializedName("is_mezzo_supported")
    val isMezzoSupported: Boolean? = false,
    @Expose
    @SerializedName("mezzo_provider")
    val mezzoProvider: String? = null,
) : Serializable
