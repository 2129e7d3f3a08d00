package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** The action behind a feed toast: the item it changed and its new state. */
data class ToastType2ActionData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("status") val status: String? = null
) : ActionData, Serializable
