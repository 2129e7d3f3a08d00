package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButtonDataWrapper
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The restaurant tab of the page: its sections in order, the tab strip above them, the action
 * bar's buttons, the bottom container and the restaurant's meta data. The keys are guesses.
 */
class NewRestaurant : BaseTrackingData() {
    @Expose @SerializedName("id") var id: Int? = null
    @Expose @SerializedName("sections") var sections: List<RestaurantSectionModel>? = null
    @Expose @SerializedName("tab_snippet") var tabSnippet: SnippetResponseData? = null
    @Expose @SerializedName("user_action_button") var userActionButton: UserActionButtonDataWrapper? = null
    @Expose @SerializedName("bottom_container") var bottomContainer: BottomContainer? = null
    @Expose @SerializedName("meta_data") var metaData: RestaurantMetaData? = null

    /** The first section of the given type, or null. */
    fun findSection(sectionType: String?): RestaurantSectionModel? =
        sections?.firstOrNull { it.sectionType == sectionType }
}
