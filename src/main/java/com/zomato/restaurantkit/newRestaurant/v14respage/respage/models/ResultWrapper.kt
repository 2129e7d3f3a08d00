/*
 * Carries one page section as Gson builds it. ReviewResultWrapperParser fills every field, and the
 * class it chooses for data depends on type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResPillConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

@JsonAdapter(ReviewResultWrapperParser::class)
class ResultWrapper {
    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("title")
    @Expose
    var title: TextData? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null

    @SerializedName("pill_config")
    @Expose
    var pillConfig: ResPillConfig? = null

    @SerializedName("separator")
    @Expose
    var separator: Int? = null

    /**
     * Stays null when type matches none of the parser's cases, so readers must check type before
     * casting this value to a concrete class.
     */
    @SerializedName("data")
    @Expose
    var data: Any? = null
}
