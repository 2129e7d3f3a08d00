package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The action to run on a positive and on a negative outcome.
 */
data class ResultActionData(
    @Expose @SerializedName("positive_action") val positiveAction: ActionItemData? = null,
    @Expose @SerializedName("negative_action") val negativeAction: ActionItemData? = null
) : ActionData, Serializable
