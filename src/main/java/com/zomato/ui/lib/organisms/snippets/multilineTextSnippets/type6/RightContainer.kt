/*
 * A Gson-mapped, Serializable model for the right side of the snippet's top area: "image" feeds
 * the Lottie view and "timer" feeds the countdown, and both default to null.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class RightContainer(
    @Expose @SerializedName("image") val rightImageData: ImageData? = null,
    @Expose @SerializedName("timer") val timerData: TimerData? = null
) : Serializable
