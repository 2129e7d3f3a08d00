package com.zomato.chatsdk.chatcorekit.network.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a form's processed file says of itself (its paths before and after processing, size,
 * dimensions, duration, times, place, name and source), as the form's answer sends it with the
 * uploaded file.
 */
data class ChatCoreMediaMetadata(
    @Expose @SerializedName("size") val size: Long? = null,
    @Expose @SerializedName("image_path") val imagePath: String? = null,
    @Expose @SerializedName("output_image_path") val outputImagePath: String? = null,
    @Expose @SerializedName("created_at") val createdAt: Long? = null,
    @Expose @SerializedName("modified_at") val modifiedAt: Long? = null,
    @Expose @SerializedName("latitude") val latitude: Double? = null,
    @Expose @SerializedName("longitude") val longitude: Double? = null,
    @Expose @SerializedName("height") val height: Int? = null,
    @Expose @SerializedName("width") val width: Int? = null,
    @Expose @SerializedName("display_name") val displayName: String? = null,
    @Expose @SerializedName("duration") val duration: Int? = null,
    @Expose @SerializedName("source") val source: String? = null,
) : Serializable
