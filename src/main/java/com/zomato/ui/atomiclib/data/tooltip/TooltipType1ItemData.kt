/*
 * Describes one entry of a listing tooltip: its title, subtitle and image fulfil
 * TitleSubtitleImageData, and it carries the action a tap runs and its tracking data, all read by
 * Gson.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/** One item of a listing tooltip. */
data class TooltipType1ItemData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") val action: ActionItemData? = null,
    @Expose @SerializedName("tracking_data") val trackingId: List<TrackingData>? = null,
) : TitleSubtitleImageData, Serializable {
    /**
     * Has no backing field, so it always returns the current action and is never serialized on its
     * own.
     */
    val actionItemData: ActionItemData? get() = action
}
