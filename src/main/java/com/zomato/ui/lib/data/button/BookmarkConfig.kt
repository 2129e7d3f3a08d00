package com.zomato.ui.lib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The bookmark a bookmark toggle stands for: its id once saved (none while not bookmarked). */
data class BookmarkConfig(
    @Expose @SerializedName("bookmark_id") var bookmarkId: String? = null
) : Serializable
