package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** The ads section of the reviews page: its title and the ad cards. */
class AdsData : Serializable {
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("snippets") var snippets: List<SnippetResponseData>? = null
}
