/*
 * Holds a button's text, type, size, color, prefix and suffix icons, click action and underline
 * style, each read from its JSON key (for example "suffix_icon" or "click_action") and left null
 * when that key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.UnderlineButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every field except underlineData is a var, so it can be changed after parsing. As a data class,
 * its equals, hashCode and copy cover only these eight constructor fields and not any state
 * inherited from BaseTrackingData.
 */
data class DeepLinkButtonData(
    @Expose
    @SerializedName("text")
    var text: String? = null,
    @Expose
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("size")
    var size: String? = null,
    @Expose
    @SerializedName("color")
    var colorData: ColorData? = null,
    @Expose
    @SerializedName("suffix_icon")
    var suffixIcon: IconData? = null,
    @Expose
    @SerializedName("prefix_icon")
    var prefixIcon: IconData? = null,
    @Expose
    @SerializedName("click_action")
    var clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("underline")
    val underlineData: UnderlineButtonData? = null,
): BaseTrackingData(), RestaurantSectionItem
