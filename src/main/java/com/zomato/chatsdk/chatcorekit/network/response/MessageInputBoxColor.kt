package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** The colours of a chat's message input box. */
data class MessageInputBoxColor(
    @Expose @SerializedName("placeholder_color") val placeHolderColor: ColorData? = null,
    @Expose @SerializedName("text_color") val textColor: ColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("input_bg_color") val inputBgColor: ColorData? = null,
    @Expose @SerializedName("left_icon_color") val leftIconColor: ColorData? = null,
    @Expose @SerializedName("right_icon_color") val rightIconColor: ColorData? = null,
    @Expose @SerializedName("preview_icon_color") val previewIconColor: ColorData? = null,
    @Expose @SerializedName("cursor_color") val cursorColor: ColorData? = null,
) : Serializable
