package com.zomato.ui.lib.organisms.snippets.imagetext.v2type34

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

/** The strip under an image text v2 type 34: its text, colours, separator above it and what a tap on it does. */
data class V2ImageTextSnippetDataType34BottomContainer(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("top_separator") val bottomTopSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable
