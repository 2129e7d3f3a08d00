/*
 * Holds three optional texts that Gson reads from bottom_title, top_title and subtitle. Each stays
 * null when its key is absent, and the class is Serializable.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class AudioInstructionsViewData(
    @SerializedName("bottom_title")
    @Expose
    val bottomTitleData: TextData? = null,
    @SerializedName("top_title")
    @Expose
    val topTitleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subTitleData: TextData? = null) : Serializable
