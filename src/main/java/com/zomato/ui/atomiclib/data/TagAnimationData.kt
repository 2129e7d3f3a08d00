package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The text an animated tag turns to, and how long it waits (ms) before it first animates. */
data class TagAnimationData(
    @Expose @SerializedName("title") val tagText: TextData? = null,
    @Expose @SerializedName("initial_animation_delay") val initialAnimationDelay: Long? = null
) : Serializable
