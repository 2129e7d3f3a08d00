package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The pages of one story of the stories pager. */
data class ZVibesList(
    @SerializedName("vibes_list") @Expose val vibesList: List<ZStoriesNetworkData>? = null
) : Serializable
