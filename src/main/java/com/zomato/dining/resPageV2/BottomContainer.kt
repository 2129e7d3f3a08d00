package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** The restaurant page's bottom bar: its two buttons, each running its own click action. */
data class BottomContainer(
    @Expose @SerializedName("button1") val button1: ButtonData? = null,
    @Expose @SerializedName("button2") val button2: ButtonData? = null,
) : Serializable
