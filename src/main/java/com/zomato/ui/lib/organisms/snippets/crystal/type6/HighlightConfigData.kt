package com.zomato.ui.lib.organisms.snippets.crystal.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** A coloured highlight strip drawn on a section; shouldHide turns it off. */
data class HighlightConfigData(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("should_hide") val shouldHide: Boolean? = null
) : Serializable
