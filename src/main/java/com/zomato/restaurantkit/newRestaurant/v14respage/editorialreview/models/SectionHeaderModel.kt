package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A section header with an image: its title and subtitle with their colours (hex strings) and the
 * image's url. The header's binding hides the subtitle and the image when they are empty. JSON keys
 * are a guess from the field names.
 */
class SectionHeaderModel : Serializable {
    @SerializedName("title")
    @Expose
    var titleText: String? = null

    @SerializedName("title_color")
    @Expose
    var titleColor: String? = null

    @SerializedName("subtitle")
    @Expose
    var subtitleText: String? = null

    @SerializedName("subtitle_color")
    @Expose
    var subtitleColor: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null
}
