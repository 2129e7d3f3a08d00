package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** A rating: its value, the text shown for it, a subtitle (the count) and the tag it sits in. */
open class RatingData(
    @Expose @SerializedName("value") var value: Double? = null,
    @Expose @SerializedName("title") var tagText: TextData? = null,
    @Expose @SerializedName("subtitle") var subtitle: TextData? = null,
    @Expose @SerializedName("size") var tagSize: String? = null,
    @Expose @SerializedName("bg_color") var tagColorData: ColorData? = null,
    @Expose @SerializedName("should_underline") var shouldUnderline: Boolean? = null
) : BaseTrackingData() {
    /** The colours of a star rating's filled (also a bar's) and unfilled stars, and what a rating reports. */
    @Expose @SerializedName("star_color") var starColor: ColorData? = null
    @Expose @SerializedName("star_unfilled_color") var starUnfilledColor: ColorData? = null
    @Expose @SerializedName("analytics_info") var analyticsInfo: AnalyticsInfo? = null

    class AnalyticsInfo(@Expose @SerializedName("report_label") val reportLabel: String? = null) : java.io.Serializable
}
