package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** A tag of a review; one with a search id opens the reviews that carry it. */
class SingleTagSnippetDataContainer(
    @Expose @SerializedName("data") var data: Data? = null
) : Serializable {
    class Data(
        @Expose @SerializedName("text") var text: String? = null,
        @Expose @SerializedName("text_color") var textColor: ColorData? = null,
        @Expose @SerializedName("search_id") var searchId: String? = null,
        @Expose @SerializedName("tag_id") var tagId: Int? = null,
        @Expose @SerializedName("post_key") var postKey: String? = null
    ) : Serializable
}
