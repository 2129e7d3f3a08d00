package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The tap-to-rate section: the rating given, the one the review had, its label and colour. */
class RatingItemData(
    @Expose @SerializedName("rating") val raing: Int? = null,
    @Expose @SerializedName("original_rating") val originalRating: Int? = null,
    @Expose @SerializedName("experience") val experience: String? = null,
    @Expose @SerializedName("tag_text") val tagText: TextData? = null,
    @Expose @SerializedName("tag_color") val tagColorData: ColorData? = null
) : Serializable
