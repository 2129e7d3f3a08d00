package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The tags of a review of one kind: what the reviewer liked (POSITIVE) or did not (NEGATIVE). */
class FeedTagData(
    @Expose @SerializedName("type") var tagType: TagType? = null,
    @Expose @SerializedName("tags") var tagSnippets: List<SingleTagSnippetDataContainer>? = null
) : Serializable {
    enum class TagType(val value: String) {
        @SerializedName("POSITIVE") POSITIVE("POSITIVE"),
        @SerializedName("NEGATIVE") NEGATIVE("NEGATIVE")
    }
}
