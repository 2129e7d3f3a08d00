/*
 * Holds a cell's optional width and height as integers, both null by default; the code sets no
 * unit or range for them.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CellDimensions(
    @SerializedName(
        "width",
    ) @Expose val width: Int? = null,
    @SerializedName(
        "height",
    ) @Expose val height: Int? = null,
) : Serializable
