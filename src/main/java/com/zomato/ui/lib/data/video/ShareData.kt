package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * What is shared: a title and a url, and the action a share button runs.
 */
data class ShareData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable
