/*
 * Gson-mapped click action data that carries an optional user id, read from the "user_id" JSON
 * key.
 */
package com.zomato.reviewsFeed.feed.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class FeedLikeFollowClickAction(
    @SerializedName("user_id")
    @Expose
    val userId: String? = null
) : ActionData
