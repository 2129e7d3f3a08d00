package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A tag picked for a review (e.g. a dish or an aspect), with the key it is posted under. */
data class ReviewTag(
    @Expose @SerializedName("tag_id") val tagId: Int? = null,
    @Expose @SerializedName("text") val text: String? = null,
    @Expose @SerializedName("post_key") val postKey: String? = null
) : Serializable
