package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** The info row of the restaurant page's top container; a tap runs its click action. */
data class InfoContainer(
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null
) : Serializable
