package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Shows or hides the footer text under a carousel.
 */
data class ToggleCarouselFooterData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("should_hide") val shouldHide: Boolean? = null
) : ActionData, Serializable
