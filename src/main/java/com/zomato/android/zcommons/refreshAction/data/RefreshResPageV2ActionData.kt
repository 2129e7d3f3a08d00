package com.zomato.android.zcommons.refreshAction.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Asks an open restaurant page to load again, for the restaurant of resId. Key guessed. */
data class RefreshResPageV2ActionData(
    @Expose @SerializedName("res_id") val resId: String? = null
) : ActionData, Serializable
