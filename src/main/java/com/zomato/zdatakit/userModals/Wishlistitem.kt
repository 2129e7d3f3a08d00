package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A restaurant on the user's wishlist: its name, where it is, its picture and whether it is still
 * bookmarked.
 */
class Wishlistitem : Serializable {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("locality")
    @Expose
    var locality: String? = null

    @SerializedName("locality_verbose")
    @Expose
    var localityVerbose: String? = null

    @SerializedName("thumb")
    @Expose
    var thumb: String? = null

    @SerializedName("is_wishlist")
    @Expose
    var isWishList: Boolean = false
}
