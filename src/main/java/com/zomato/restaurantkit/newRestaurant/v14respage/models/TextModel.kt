/*
 * Nullable text and colour strings read from the JSON keys "text" and "color", Java-serializable.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextModel(
    @Expose
    @SerializedName("text")
    val text: String?,
    @Expose
    @SerializedName("color")
    val color: String?
): Serializable
