package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A restaurant's photos by category: the category asked for, its albums and the photos of the
 * first page.
 */
class CategoryPhotoResponse : Serializable {
    @SerializedName("category_id")
    @Expose
    var categoryId: String? = null

    @SerializedName("photo_albums")
    @Expose
    var photoAlbums: ArrayList<PhotoAlbum> = ArrayList()

    @SerializedName("photos")
    @Expose
    var photoList: ArrayList<ZPhotoDetails>? = null
}
