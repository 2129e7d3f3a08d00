package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zimageloader.CrossFadeConfig
import java.io.Serializable

/** How an image fades in once loaded, as the server asks for it. */
data class CrossFadeConfigData(
    @Expose @SerializedName("enabled") val crossFadeEnabled: Boolean? = null,
    @Expose @SerializedName("duration") val duration: Int? = null,
    @Expose @SerializedName("force") val forceCrossFade: Boolean? = null
) : Serializable {
    fun toImageLoaderCrossFadeConfig(): CrossFadeConfig =
        CrossFadeConfig(crossFadeEnabled, duration, forceCrossFade)
}
