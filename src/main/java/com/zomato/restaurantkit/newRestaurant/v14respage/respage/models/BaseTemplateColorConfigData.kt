/*
 * Describes one color style: background, border, icon and title colors plus an icon string, each
 * nullable and read by Gson from a snake_case key. As a Serializable class, writing it with Java
 * serialization needs its ColorData values to be serializable too.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class BaseTemplateColorConfigData(
    @Expose @SerializedName("bg_color") val bgColor: ColorData?,
    @Expose @SerializedName("border_color") val borderColor: ColorData?,
    @Expose @SerializedName("icon_color") val iconColor: ColorData?,
    @Expose @SerializedName("icon") val icon: String?,
    @Expose @SerializedName("title_color") val titleColor: ColorData?
) : Serializable
