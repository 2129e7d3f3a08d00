package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A media row's post item, with the photos already posted (each by id and url). */
class FeedbackMediaItem(
    postId: String? = null,
    postbackParams: String? = null,
    @Expose @SerializedName("photos") val photos: List<PostedPhoto>? = null
) : FeedbackPostItem(postId, postbackParams) {
    class PostedPhoto(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("url") val url: String? = null
    ) : Serializable
}
