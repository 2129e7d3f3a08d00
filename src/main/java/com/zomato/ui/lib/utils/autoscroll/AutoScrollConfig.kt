package com.zomato.ui.lib.utils.autoscroll

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Whether a list scrolls by itself, and every how many seconds.
 */
data class AutoScrollConfig(
    @Expose @SerializedName("auto_scroll_enabled") val autoScrollEnabled: Boolean? = null,
    @Expose @SerializedName("auto_scroll_duration") val autoScrollDuration: Int? = null
) : Serializable
