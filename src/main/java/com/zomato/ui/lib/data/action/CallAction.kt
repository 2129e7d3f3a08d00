package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Dials number.
 */
data class CallAction(
    @Expose @SerializedName("number") val number: String? = null
) : ActionData, Serializable
