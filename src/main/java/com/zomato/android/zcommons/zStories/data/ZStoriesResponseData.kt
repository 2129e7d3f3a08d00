package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.zStories.ZStoryTypePiggybackData
import java.io.Serializable

/** The stories call's answer: the stories to play; its post-body params go with the next call. */
data class ZStoriesResponseData(
    @SerializedName("postback_params") @Expose val postBodyParams: String? = null,
    @SerializedName("stories") @Expose val stories: List<ZStoryTypePiggybackData>? = null
) : Serializable
