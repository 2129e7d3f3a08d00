package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One count of a post or a person ("like", "comment", "follow"...): the feed updates the count as
 * the user acts, and shows it with its text ("12 likes"); a count of 0 shows nothing.
 */
class FeedSubtitleData(
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("count") var count: Int = 0,
    @Expose @SerializedName("text") var text: String? = null
) : Serializable {
    override fun toString(): String = if (count > 0) listOfNotNull(count.toString(), text).joinToString(" ") else ""
}
