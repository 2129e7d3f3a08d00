package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Shows or hides the sections named in sectionVisibilityList.
 */
data class UpdateSectionVisibilityAction(
    @Expose @SerializedName("sections") val sectionVisibilityList: List<CrystalSectionVisibility>? = null
) : ActionData, Serializable
