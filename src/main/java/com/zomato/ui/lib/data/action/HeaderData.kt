package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A page header: its title, the buttons at its end and its subtitle.
 */
data class HeaderData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("buttons") val buttonList: ArrayList<ButtonData>? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null
) : Serializable
