package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The rating stars under a past order: their title, the rating given so far and the action that
 * posts a new rating (its post-review data carries the rating).
 */
data class OrderHistoryType2RatingContainer(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("rating") val rating: Int? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : BaseTrackingData()
