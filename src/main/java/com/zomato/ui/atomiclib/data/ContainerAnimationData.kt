package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An animation played on a text's container: its kind ("shimmer", …), its timing and, for kinds
 * that take one, its own data (a ShimmerData's colour).
 */
data class ContainerAnimationData(
    @Expose @SerializedName("type") val containerAnimationType: String? = null,
    @Expose @SerializedName("config") val containerAnimationConfig: Config? = null,
    @Expose @SerializedName("data") val containerAnimationData: Any? = null
) : Serializable {

    /** Duration and repeat interval in seconds, and how many times it repeats. */
    data class Config(
        @Expose @SerializedName("duration") val duration: Float? = null,
        @Expose @SerializedName("repeat_count") val repeatCount: Int? = null,
        @Expose @SerializedName("repeat_interval") val repeatInterval: Float? = null
    ) : Serializable
}
