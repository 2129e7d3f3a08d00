package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * The tabs of a page; the first tab's click action opens it.
 */
data class TabsActionData(
    @Expose @SerializedName("tabs") val tabs: List<ButtonData>? = null
) : ActionData, Serializable
