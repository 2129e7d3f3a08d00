package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The "more info" list of a restaurant (icons with labels, two to a row): the first
 * [collapsedCount] show until the footer button expands the rest. [expandedModeText] or
 * [expandedModeButton] is the footer while expanded, [button] while collapsed.
 */
class RestaurantIconLabelListModel : RestaurantSectionMultipleItemData<IconLabelModel>() {
    @Expose @SerializedName("collapsed_count") var collapsedCount: Int? = null
    @Expose @SerializedName("expanded_mode_text") var expandedModeText: String? = null
    @Expose @SerializedName("expanded_mode_button") var expandedModeButton: ButtonData? = null
    @Expose @SerializedName("button") var button: ButtonData? = null
}
