package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.button.ToggleButtonData
import java.io.Serializable

/**
 * The restaurant page's (v2) header, as its answer carries it: the name its collapsed toolbar
 * shows and the restaurant's bookmark toggle (its click action keeps a flip with the server).
 */
class ResPageV2Header(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("bookmark") val bookmark: ToggleButtonData? = null
) : Serializable
