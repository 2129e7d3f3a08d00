/*
 * Holds a blank state's title, its pills, a pill type code and an optional cap on the length of
 * pill text.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * pillType defaults to 0, while every other field defaults to null.
 */
data class BlankState(
    @SerializedName(
        "title",
    ) @Expose val title: TextData? = null,
    @SerializedName(
        "pill_data",
    ) @Expose val pillData: List<PillData>? = null,
    @SerializedName(
        "pill_type",
    ) @Expose val pillType: Int? = 0,
    @SerializedName(
        "pill_text_max_length",
    ) @Expose val pillTextMaxLength: Int? = null,
) : Serializable
