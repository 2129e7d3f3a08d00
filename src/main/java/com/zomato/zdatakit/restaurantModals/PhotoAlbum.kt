package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One album of a restaurant's photos: its category, name, the photos it shows first and how many
 * it holds in all.
 */
class PhotoAlbum : Serializable {
    @SerializedName("category_id")
    @Expose
    var categoryId: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("photos")
    @Expose
    var photos: ArrayList<ZPhotoDetails>? = null

    @SerializedName("total_photo_count")
    @Expose
    var totalPhotoCount: Int = 0
}
