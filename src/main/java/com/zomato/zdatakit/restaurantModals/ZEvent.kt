package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An event a restaurant posts: its title, when it runs (as shown to the user), what it is and its
 * photos.
 */
class ZEvent : Serializable {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("friendly_timing_str")
    @Expose
    var friendlyTiming: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("photos")
    @Expose
    var eventPhotos: ArrayList<ZPhotoDetails>? = null
}
