package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** An asset placed on a game snippet (a scratch card's prize), and what a tap on it does. */
open class AssetPosition(
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable
