package com.zomato.chatsdk.chatuikit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * One rating of a feedback row: its value and name, its picture when picked and when not (the
 * picked one's size is the item's), whether it is picked, and the questions that follow it.
 * JSON keys a guess.
 */
data class FeedbackRatingViewData(
    @Expose @SerializedName("rating") val rating: Int,
    @Expose @SerializedName("rating_name") val ratingName: String? = null,
    @Expose @SerializedName("selected") var selected: Boolean = false,
    @Expose @SerializedName("selected_image") val selectedData: ImageData? = null,
    @Expose @SerializedName("unselected_image") val unSelectedData: ImageData? = null,
    @Expose @SerializedName("questions") val questions: List<QuestionsAndTagsData>? = null,
) : Serializable
