package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * One blocker of a page response; blockerData is the action that the page launches for it.
 */
data class BlockerItemData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("data") val blockerData: ActionItemData? = null
) : Serializable
