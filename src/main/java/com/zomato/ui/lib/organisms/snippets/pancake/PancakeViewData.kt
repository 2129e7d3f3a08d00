/*
 * Gson model for the pancake snippet as read from JSON: a title, a max_limit value and the list of
 * circles as PancakeItem entries.
 */
package com.zomato.ui.lib.organisms.snippets.pancake

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class PancakeViewData(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("max_limit")
    @Expose
    val maxLimit: Int? = null,

    @SerializedName("items")
    @Expose
    val items: List<PancakeItem>? = null

) : Serializable
