/*
 * Gson model for styled action text: a title, a prefix icon, and background and border colors,
 * each read from a snake_case JSON key and marked with Expose. Fields are mutable, nullable and
 * default to null, and tracking data comes from the base class.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ActionTextData(
    @SerializedName("title")
    @Expose
    var title: TextData? = null,
    @SerializedName("prefix_icon")
    @Expose
    var prefixIcon: IconData? = null,
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null
) : BaseTrackingData()
