/*
 * Gson model for a bottom prompt made of a title and a background colour, each null when its JSON
 * key is absent.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * bgColor is a var, so the colour can be replaced after parsing.
 */
data class BottomPromptContainer(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("bg_color")
        @Expose
        var bgColor: ColorData? = null
) : Serializable
