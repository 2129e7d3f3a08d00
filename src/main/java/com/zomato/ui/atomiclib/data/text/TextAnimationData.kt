package com.zomato.ui.atomiclib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A shimmer run over a text: whether it plays, each sweep's length in ms and how often it repeats. */
data class TextAnimationData(
    @Expose @SerializedName("animate") val animate: Boolean? = null,
    @Expose @SerializedName("duration_per_step") val durationPerStep: Long? = null,
    @Expose @SerializedName("repeat_count") val repeatCount: Int? = null
) : Serializable
