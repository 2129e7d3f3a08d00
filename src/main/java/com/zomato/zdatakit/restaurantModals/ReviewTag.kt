package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/**
 * A tag of a restaurant's reviews ("Great ambience"): its pill's text and colours, what tapping it
 * does, and the key that filters the reviews by it.
 */
open class ReviewTag(
    @Expose @SerializedName("tag_id") var tagId: Int? = null,
    @Expose @SerializedName("text") var text: String? = null,
    @Expose @SerializedName("text_object") var textObject: TextData? = null,
    @Expose @SerializedName("post_key") var postKey: String? = null,
    @Expose @SerializedName("click_action") var clickAction: ClickActionData? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    @Expose @SerializedName("tracking_data") var trackingDataList: List<TrackingData>? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean = false,
) : Serializable {
    @Expose
    @SerializedName("shape")
    var reviewTagShapes: ReviewTagShapes? = null

    @Expose
    @SerializedName("is_clickable")
    var isClickable: Boolean = true
}
