/*
 * Gson model for a bookmark response, with a bookmark id, an entity id and an optional list of
 * actions to run on success.
 */
package com.zomato.android.zcommons.bookmark.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class BookmarkResponseData(
    @Expose
    @SerializedName("bookmark_id")
    val bookmarkId: String?,
    @Expose
    @SerializedName("entity_id")
    val entityId: String?,
    @Expose
    @SerializedName("success_action_list")
    val successActionList: List<ActionItemData?>? = null
) : Serializable
