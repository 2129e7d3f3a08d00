/*
 * Gson model for page-level styling that carries an optional background color.
 */
package com.zomato.dining.diningOfferWall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class PageUIConfig(
    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null
) : Serializable
