package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Opens the stories of a collection, fetched with postBody.
 */
data class OpenStoryClickActionData(
    @Expose @SerializedName("story_id") val storyId: String? = null,
    @Expose @SerializedName("collection_id") val collectionId: String? = null,
    @Expose @SerializedName("post_body") val postBody: String? = null
) : ActionData, Serializable
