/*
 * Gson model for a plain list separator row.
 */
package com.zomato.ui.lib.organisms.separator.separatoritem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * side_padding is in dp; SeparatorVR applies it to both sides and treats null as 0.
 */
data class SeparatorItemData(
    @Expose @SerializedName("side_padding") val sidePadding: Int? = null
) : BaseSnippetData(), UniversalRvData
