package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The countdown in a multiline text type 6: its label, its length in seconds and its colour. */
data class TimerData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("duration") val duration: Long? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
