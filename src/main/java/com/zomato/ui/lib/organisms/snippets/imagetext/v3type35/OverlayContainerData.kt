/*
 * Parses an overlay container from JSON: background and border colours, corner radius and title.
 * Each one is optional and stays null when its key is missing, because every constructor field
 * defaults to null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type35

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class OverlayContainerData(
    @Expose @SerializedName("bg") val bgData: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null
) : BaseSnippetData(), UniversalRvData
