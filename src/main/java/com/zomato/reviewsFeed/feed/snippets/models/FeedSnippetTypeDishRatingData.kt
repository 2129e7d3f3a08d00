package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A dish and the stars it was given. */
class FeedSnippetTypeDishRatingData(
    @Expose @SerializedName("dish_name") var dishName: TextData? = null,
    @Expose @SerializedName("rating") var rating: Float = 0f
) : UniversalRvData, Serializable
