package com.zomato.chatsdk.chatuikit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a picked or recorded file says of itself: its paths (before and after compression), size,
 * dimensions, duration, times, place and source. It travels with the message that sends the file.
 */
data class MediaMetaData(
    @Expose @SerializedName("image_path") var image_path: String? = null,
    @Expose @SerializedName("output_image_path") val output_image_path: String? = null,
    @Expose @SerializedName("size") val size: Long? = null,
    @Expose @SerializedName("width") val width: Int? = null,
    @Expose @SerializedName("height") val height: Int? = null,
    @Expose @SerializedName("duration") val duration: Int? = null,
    @Expose @SerializedName("created_at") val created_at: Long? = null,
    @Expose @SerializedName("modified_at") val modified_at: Long? = null,
    @Expose @SerializedName("latitude") val latitude: Double? = null,
    @Expose @SerializedName("longitude") val longitude: Double? = null,
    @Expose @SerializedName("display_name") val display_name: String? = null,
    @Expose @SerializedName("source") val source: String? = null
) : Serializable
