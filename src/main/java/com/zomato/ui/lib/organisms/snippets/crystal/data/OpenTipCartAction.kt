package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Action data of "open the tip cart": defaultTipFlag says whether a default tip is preselected. */
data class OpenTipCartAction(
    @Expose @SerializedName("default_tip_flag") val defaultTipFlag: Boolean? = null
) : ActionData
